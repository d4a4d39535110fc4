/*
 * Supplies a fixed map of four Appodeal placement names, each mapped to itself, reusing one map
 * instance across calls.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.norm.placement

import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement.PlacementsAndAdUnitIds

import java.util.HashMap

class AppodealPlacementsAndAdUnitIds(private val placementsAndUnitsIdsMap: HashMap<String, String>) : PlacementsAndAdUnitIds {

    constructor() : this(HashMap<String, String>())

    override fun actual(): HashMap<String, String> {
        // Clearing first drops entries added since the last call, so each call returns the same
        // four pairs; the caller gets the live map.
        placementsAndUnitsIdsMap.clear()
        placementsAndUnitsIdsMap["Interstitial_Launch"] = "Interstitial_Launch"
        placementsAndUnitsIdsMap["Interstitial_Process"] = "Interstitial_Process"
        placementsAndUnitsIdsMap["Banner_Bottom"] = "Banner_Bottom"
        placementsAndUnitsIdsMap["Banner_Result"] = "Banner_Result"
        return placementsAndUnitsIdsMap
    }
}
