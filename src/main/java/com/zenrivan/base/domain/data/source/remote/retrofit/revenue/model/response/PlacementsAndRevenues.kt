package com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response

/**
 * Revenue per placement, as the revenue service answers it. The norm revenues keep one but read
 * nothing from it yet.
 */
interface PlacementsAndRevenues
