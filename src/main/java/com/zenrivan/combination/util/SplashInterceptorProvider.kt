package com.zenrivan.combination.util

import com.zenrivan.base.util.SplashNavigationInterceptor

/**
 * The interceptor the splash screen hands its start-up to, when a feature sets one (null: none,
 * the splash screen starts normally).
 */
object SplashInterceptorProvider {
    var interceptor: SplashNavigationInterceptor? = null
}
