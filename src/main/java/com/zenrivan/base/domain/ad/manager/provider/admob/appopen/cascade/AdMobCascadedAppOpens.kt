/*
 * Turns a map of placement names to ad unit ids into cascade entries. Every entry shares the same
 * activity, callback and cascade callback.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.appopen.cascade

import android.app.Activity
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.AppOpen
import com.zenrivan.base.domain.ad.manager.base.cascade.AdCascadeCallback

class AdMobCascadedAppOpens(
    private val activity: Activity,
    private val callback: AdCallback,
    private val cascadedCallback: AdCascadeCallback,
    private val ids: HashMap<String, String>,
) {

    /**
     * Builds new, unloaded instances on each call, in the map's iteration order. For example, an
     * entry with key "splash" and value "unitA" becomes one AppOpen with placement "splash" and id
     * "unitA"; an empty map gives an empty array.
     */
    fun cascade(): Array<AppOpen> {
        return ids.entries
            .map {
                AdMobCascadedAppOpen(
                    activity,
                    AdMobCascadedAppOpenAdStuff(
                        it.value,
                        it.key,
                        callback
                    ),
                    cascadedCallback
                )
            }.toTypedArray()
    }

}
