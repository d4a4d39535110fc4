package com.zenrivan.combination.ui.fragment.antivirus.home

import com.zenrivan.antivirus.domain.data.source.local.room.dao.AppModelDao

/**
 * What the last scan left in the database, read when the screen launches, before a stale table is
 * cleared.
 */
class AppScannerLaunchValue(dao: AppModelDao) {
    val totalAppsCount: Int = dao.totalAppsCount
    val problemCount: Int = dao.problemCount
}
