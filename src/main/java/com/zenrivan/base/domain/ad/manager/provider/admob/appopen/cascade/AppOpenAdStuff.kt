package com.zenrivan.base.domain.ad.manager.provider.admob.appopen.cascade

import com.zenrivan.base.domain.ad.manager.base.AdStuff

/**
 * AdStuff of one cascade step, with the placement that its paid events report.
 */
interface AppOpenAdStuff : AdStuff {
    fun placement(): String
}
