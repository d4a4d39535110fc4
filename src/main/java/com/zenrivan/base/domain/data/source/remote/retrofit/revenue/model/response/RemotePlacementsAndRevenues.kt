package com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response

/**
 * Placement revenues from the revenue service; none have been received.
 */
class RemotePlacementsAndRevenues : PlacementsAndRevenues
