/*
 * Serves as the base for cleaner screens, pairing a data-binding layout with a ViewModel type and
 * joining Koin through CleanerKoinComponent. onCreate hands the attached context to
 * CleanerApplication.createKoinApp. onInit then calls initViews, bindObservers and the ad setup in
 * that order, and the overridable hooks default to doing nothing. Subclasses can override adId,
 * adSize, onBannerLoadedEvent and getAdContainer.
 */
package com.zenrivan.combination.ui.fragment.cleaner.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.AdSize
import com.zenrivan.base.ui.fragment.BaseFragment
import com.zenrivan.combination.domain.di.CleanerApplication
import com.zenrivan.combination.domain.di.CleanerKoinComponent
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

abstract class CleanerBaseFragment<BINDING : ViewDataBinding, VIEWMODEL : ViewModel>
    : BaseFragment<BINDING>(), CleanerKoinComponent {

    companion object {
        private const val TAG = "CleanerBaseFragment"
    }

    protected open val adId: String = ""
    protected open val adSize: AdSize = AdSize.BANNER
    protected open val onBannerLoadedEvent: String = "Banner_Bottom"

    // Resolves the VIEWMODEL type argument of the concrete subclass
    private val viewModelKClass: KClass<VIEWMODEL>
        @Suppress("UNCHECKED_CAST")
        get() {
            // This reads the direct superclass's type arguments, so the runtime class must extend
            // CleanerBaseFragment directly with concrete types. Index 0 is BINDING and index 1 is
            // VIEWMODEL.
            return (((this::class.java.genericSuperclass as ParameterizedType)
                .actualTypeArguments[1]) as Class<VIEWMODEL>).kotlin
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context is null when the fragment is not attached, and then Koin setup is skipped.
        context?.let {
            CleanerApplication.createKoinApp(it)
        }
    }

    override fun onInit(view: View) {
        initViews()
        bindObservers()
        initAds()
    }

    private fun initAds() {
        getAdContainer()
    }

    protected open fun bindObservers() { }

    protected open fun getAdContainer(): FrameLayout? {
        return null
    }

    protected open fun initViews() { }

}
