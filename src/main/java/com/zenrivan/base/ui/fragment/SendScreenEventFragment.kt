/*
 * Logs a Firebase SCREEN_VIEW event on each resume with the subclass's screen name and class;
 * either may be null, and the bundle then holds a null value.
 */
package com.zenrivan.base.ui.fragment

import androidx.databinding.ViewDataBinding
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrivan.base.android.manager.firebase.analytics.FirebaseAnalyticsManager

/**
 * A BaseFragment that is reported as viewed every time it comes to the front.
 */
abstract class SendScreenEventFragment<B : ViewDataBinding> : BaseFragment<B>() {

    abstract fun getScreenClass(): String?

    abstract fun getScreenName(): String?

    override fun onResume() {
        // The base resume runs first, so the event is sent only once the fragment is resumed.
        super.onResume()
        FirebaseAnalyticsManager.getInstance().logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to getScreenName(), FirebaseAnalytics.Param.SCREEN_CLASS to getScreenClass())
        )
    }
}
