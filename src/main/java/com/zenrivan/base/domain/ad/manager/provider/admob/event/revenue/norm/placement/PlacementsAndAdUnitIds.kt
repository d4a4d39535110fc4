package com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement

/**
 * Placement names mapped to the ad unit ids that serve them.
 */
interface PlacementsAndAdUnitIds {
    fun actual(): Map<String, String>
}
