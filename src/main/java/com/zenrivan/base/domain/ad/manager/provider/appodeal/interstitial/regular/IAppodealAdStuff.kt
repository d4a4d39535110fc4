/*
 * Appodeal-specific AdStuff type, adding no members, that the interstitial classes take.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular

import com.zenrivan.base.domain.ad.manager.base.AdStuff

interface IAppodealAdStuff : AdStuff
