package com.zenrivan.base.domain.ad.manager.provider.admob

import android.app.Activity
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement.LocalPlacementsAndAdUnitIds
import com.zenrivan.base.domain.config.remote.RemoteConfigManager
import org.json.JSONException
import org.json.JSONObject

/**
 * The AdMob ad unit ids of the interstitial cascade.
 */
class AdMobIds(
    private val activity: Activity,
    private val remoteConfigManager: RemoteConfigManager
) {

    /**
     * Keys are placements and values are ad unit ids, in cascade order. They come from the remote
     * config value "admob_interstitial_ids", a JSON object such as {"Interstitial_Process_high":
     * "<unit id>", "Interstitial_Process": "<unit id>"}. When it is empty or not valid JSON, the
     * interstitial entries stored on the device are used.
     */
    fun processInterstitialIds(): HashMap<String, String> {
        val ids = LinkedHashMap<String, String>()
        val json = remoteConfigManager.getString(KEY_INTERSTITIAL_IDS)
        if (json.isNotEmpty()) {
            try {
                val objectIds = JSONObject(json)
                objectIds.keys().forEach { placement ->
                    ids[placement] = objectIds.getString(placement)
                }
            } catch (e: JSONException) {
                ids.clear()
            }
        }
        if (ids.isEmpty()) {
            LocalPlacementsAndAdUnitIds(activity).actual()
                .filterKeys { it.startsWith(INTERSTITIAL_PREFIX) }
                .toMap(ids)
        }
        return ids
    }

    companion object {
        private const val KEY_INTERSTITIAL_IDS = "admob_interstitial_ids"
        private const val INTERSTITIAL_PREFIX = "Interstitial"
    }
}
