package com.zenrivan.base.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrivan.base.android.manager.firebase.analytics.FirebaseAnalyticsManager

/**
 * An activity whose content is a data-binding layout. onCreate binds getLayoutId() and then runs
 * onInit(); every time the screen comes to the front it is reported as viewed.
 */
abstract class SendScreenEventActivity<B : ViewDataBinding> : AppCompatActivity() {

    abstract val screenClass: String?

    abstract val screenName: String?

    protected lateinit var binding: B
        private set

    abstract fun getLayoutId(): Int

    abstract fun onInit()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        onInit()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsManager.getInstance().logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName, FirebaseAnalytics.Param.SCREEN_CLASS to screenClass)
        )
    }
}
