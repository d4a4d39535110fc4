package com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement

import android.content.Context

/**
 * The placements and ad unit ids stored on the device, in the preferences file
 * "placements_and_ad_unit_ids" (placement name to ad unit id). Entries that are not strings are
 * left out; a device with none stored gives an empty map.
 */
class LocalPlacementsAndAdUnitIds(
    private val context: Context
) : PlacementsAndAdUnitIds {

    override fun actual(): HashMap<String, String> {
        val placementsAndUnitIds = HashMap<String, String>()
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).all.forEach { (placement, adUnitId) ->
            if (adUnitId is String) {
                placementsAndUnitIds[placement] = adUnitId
            }
        }
        return placementsAndUnitIds
    }

    companion object {
        private const val PREFERENCES_NAME = "placements_and_ad_unit_ids"
    }
}
