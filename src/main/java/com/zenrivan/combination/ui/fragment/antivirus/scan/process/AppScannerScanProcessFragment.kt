/*
 * Runs the app-scan progress screen: it starts the view model's scan, counts each app the view
 * model emits and the ones judged threats, then plays a finish animation, shows an interstitial
 * and opens the result screen with the scanned count. onInit wires the views, a background
 * icon-flicker coroutine, the ad chain and the LiveData observer. onResume starts the scan, and
 * onPause resets the shared counters if the scan had not finished. A null emission ends the scan
 * and leads through goToSecurityResult, the fade-out and startCheckAnimation to showInterstitial.
 * The flags isScanFinished, showAds and isInterstitialShown choose among these paths, and ad
 * callbacks, the launcher result and onResume all end in navigateToResult.
 */
package com.zenrivan.combination.ui.fragment.antivirus.scan.process

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.zenrivan.antivirus.R
import com.zenrivan.antivirus.databinding.FragmentAntivirusScanProcessBinding
import com.zenrivan.antivirus.domain.data.source.local.prefs.PreferenceManager
import com.zenrivan.antivirus.domain.model.AppModel
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.AdFactory
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.base.cascade.AdCascadeCallback
import com.zenrivan.base.domain.ad.manager.id.AdIdAsset
import com.zenrivan.base.domain.ad.manager.provider.AdType
import com.zenrivan.base.domain.ad.manager.provider.admob.AdMobIds
import com.zenrivan.base.domain.ad.manager.provider.alt.AlternativeInterstitial
import com.zenrivan.base.domain.ad.manager.provider.alt.LocalAlternativeInterstitialAdStuff
import com.zenrivan.base.domain.ad.manager.provider.common.ConcreteAdFactory
import com.zenrivan.base.domain.ad.manager.provider.common.ConcreteAdIds
import com.zenrivan.base.domain.ad.manager.provider.common.ConfiguredAdProvider
import com.zenrivan.base.domain.ad.manager.provider.common.NoPremiumInterstitial
import com.zenrivan.base.domain.ad.manager.provider.common.NoPremiumPreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.provider.common.cascade.PreloadedInterstitials
import com.zenrivan.base.domain.ad.manager.provider.common.cascade.PreloadedInterstitialsCascade
import com.zenrivan.base.domain.ad.manager.provider.common.interstitial.CheckedInterstitial
import com.zenrivan.base.domain.ad.manager.provider.common.interstitial.PreloadedInterstitialWithPrefs
import com.zenrivan.base.domain.checker.ad.alt.AlternativeInterstitialEnabledCheck
import com.zenrivan.base.domain.config.remote.RemoteConfigManager
import com.zenrivan.base.ui.fragment.SendScreenEventFragment
import com.zenrivan.base.util.AnimUtils
import com.zenrivan.base.util.AppUtils
import com.zenrivan.base.util.EventUtils
import com.zenrivan.base.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppScannerScanProcessFragment : SendScreenEventFragment<FragmentAntivirusScanProcessBinding>() {

    private lateinit var navController: NavController
    private lateinit var packageManager: PackageManager
    internal var tvTitle: TextView? = null
    private var tvDataApplicationName: TextView? = null
    private var tvDataCheckedApplicationCount: TextView? = null
    private var tvDataThreatsCount: TextView? = null
    private var ivIconApplication: ImageView? = null
    internal var lavAnimationCheckSign: LottieAnimationView? = null
    private var lavAnimationMain: LottieAnimationView? = null

    internal var pbLoading: ProgressBar? = null

    private var clContainerData: ConstraintLayout? = null

    private val viewModel: AppScannerScanProcessViewModel by viewModels()
    /**
     * Set to true only by the null emission and never reset here, so once the scan ends every
     * later onResume goes straight to the result screen.
     */
    private var isScanFinished: Boolean = false

    private lateinit var appModelObserver: Observer<AppModel>

    /**
     * Starts as a plain Job so that isActive and cancel are valid even before initIcons replaces
     * it with the real coroutine.
     */
    private var iconJob: Job = Job()
    /**
     * True while resumed and false after onPause. If the end-of-scan emission arrives while false,
     * only isScanFinished is set, and the next onResume navigates without the finish animation or
     * the ad.
     */
    private var showAds = true

    private val prefs: PreferenceManager by lazy { PreferenceManager.getInstance() }

    /**
     * Assigned in onAttach because the Activity Result API needs registration before the fragment
     * is started. createInterstitial reads it, so onAttach must run first.
     */
    private lateinit var alternativeInterstitialLauncher: ActivityResultLauncher<Intent>

    companion object {

        private const val TAG = "AppScannerScanProcessFragment"

        // These counters live in the companion object, so every instance shares them. They are
        // reset in initCounters, onPause (before the scan finishes) and onDestroyView, so a scan
        // that is paused starts counting again from zero.
        private var countScanningApp = 0
        private var countThreats = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        alternativeInterstitialLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a RESULT_OK return is logged, but any result, including a cancelled one,
                // continues to the result screen.
                if (it.resultCode == Activity.RESULT_OK) {
                    EventUtils.event("alternative_interstitial_go")
                }
                navigateToResult()
            }
    }

    /**
     * Left uninitialized when the configured provider is neither ADMOB nor APPODEAL.
     * showInterstitial and createInterstitial test ::interstitial.isInitialized for that case.
     */
    private lateinit var interstitial: PreloadedInterstitial

    /**
     * Keeps a second call to showInterstitial from showing the same ad twice.
     */
    private var isInterstitialShown = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_antivirus_scan_process
    }

    override fun onInit(rootView: View) {
        EventUtils.event("process_search_threats_screen")
        initViews()
        // initViews runs first because initIcons and the observer use the binding views.
        // initComponents builds the ad chain, sets up the managers, registers the observer and
        // zeroes the counters.
        initComponents()
    }

    override fun onResume() {
        super.onResume()
        // The scan is started on every resume until it finishes. onPause has zeroed the counters
        // and the view model position by then, so a resumed scan restarts from the first app.
        if (!isScanFinished) initData()
        showAds = true
        if (isScanFinished) {
            navigateToResult()
        }
    }

    override fun onPause() {
        // Counters are reset only for an unfinished scan, so a finished scan keeps its count for
        // navigateToResult.
        if (!isScanFinished) clearData()
        showAds = false
        // Disposed on every pause, whether finished or not. onResume calls initSearchDangers again
        // if the scan must continue.
        viewModel.dispose()
        super.onPause()
    }

    private fun initData() {
        // Writes the current counters, zero after a reset, into the text views before the scan
        // emits anything new.
        updateUIData()
        fetchData()
    }

    private fun updateUIData() {
        updateUICounters()
    }

    private fun updateUICounters() {
        updateScannedAppsUICounter()
        updateThreatsUICounter()
    }

    private fun updateScannedAppsUICounter() {
        tvDataCheckedApplicationCount?.text = countScanningApp.toString()
    }

    private fun updateThreatsUICounter() {
        tvDataThreatsCount?.text = countThreats.toString()
    }

    private fun fetchData() {
        // The scan needs the package manager set in initManagers, so onInit must have run before
        // the first onResume.
        viewModel.initSearchDangers(packageManager)
    }

    private fun initComponents() {
        // With no host activity no ad chain is built, and showInterstitial then navigates
        // directly.
        activity?.let { createInterstitial(it) }
        initManagers()
        initViewModel()
        // The counters are companion-level, so they are zeroed here to drop any count left from an
        // earlier instance.
        initCounters()
        initOnBackPressedDispatcher()
    }

    private fun initOnBackPressedDispatcher() {
        // Bound to viewLifecycleOwner, so it is removed with the view. While enabled its empty
        // handler makes the back button do nothing on this screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // block it
                }
            })
    }

    private fun initManagers() {
        navController = findNavController()
        packageManager = requireActivity().packageManager
    }

    private fun initCounters() {
        countScanningApp = 0
        countThreats = 0
    }

    private fun initViewModel() {
        initObservers()
        startObserve()
    }

    private fun initObservers() {
        // Each non-null AppModel is one scanned app. A null value is the view model's end-of-scan
        // signal.
        appModelObserver = Observer {
            if (it != null) {
                // The stored record, not the emitted model, supplies trust and dangerScore. A
                // missing record counts as scanned but never as a threat.
                val application = viewModel.appModelDao.getByPackageName(it.packageName)
                val drawable = AppUtils.getApplicationIconByPackageName(packageManager, it.packageName)
                ivIconApplication?.setImageDrawable(drawable)
                countScanningApp++
                if (application?.trust == 0) {
                    // Integer division: a dangerScore of 5 gives 0 (no threat), 6 gives 1 and 13
                    // gives 2. Either of the last two adds exactly one threat.
                    val totalDanger: Int = application.dangerScore / 6
                    if (totalDanger >= 1) {
                        countThreats++
                        tvDataThreatsCount?.text = countThreats.toString()
                    }
                }
                tvDataApplicationName?.text = it.name
                tvDataCheckedApplicationCount?.text = countScanningApp.toString()

            } else {
                // Marked finished even when paused, so onResume can take the direct navigation
                // path.
                isScanFinished = true
                if (showAds) {
                    goToSecurityResult()
                }
            }
        }
    }

    internal fun saveLastScanDate() {
        prefs.setLastAntivirusScanTimestamp()
    }

    private fun startObserve() {
        // Observed with viewLifecycleOwner, so delivery stops once the view is destroyed.
        viewModel.appModelData.observe(viewLifecycleOwner, appModelObserver)
    }

    private fun initViews() {
        initIcons()
        pbLoading = binding.fragmentAntivirusScanProcessPbProgressLoading
        tvTitle = binding.fragmentAntivirusScanProcessTvTitle
        tvDataApplicationName = binding.fragmentAntivirusScanProcessTvDataApplicationName
        tvDataCheckedApplicationCount = binding.fragmentAntivirusScanProcessTvDataCheckedAppCount
        tvDataThreatsCount = binding.fragmentAntivirusScanProcessTvThreatsCount
        ivIconApplication = binding.fragmentAntivirusScanProcessIvApplicationIcon
        lavAnimationMain = binding.fragmentAntivirusScanProcessLavAnimationMain
        lavAnimationCheckSign = binding.fragmentAntivirusScanProcessLavAnimationCheckSign
        clContainerData = binding.fragmentAntivirusScanProcessClContainerData
        lavAnimationMain?.setAnimation(R.raw.lottie_animation_antivirus)
        lavAnimationCheckSign?.setAnimation(R.raw.lottie_animation_check_sign)
        // A repeat count of 0 plays the check mark once, so its single end event triggers the ad
        // step in startCheckAnimation.
        lavAnimationCheckSign?.setRepeatCount(0)
    }

    private fun initIcons() {
        // Every 500 ms shows the icon of a random installed app on a random placeholder view
        iconJob = CoroutineScope(Dispatchers.IO).launch {
            val currentContext = context ?: return@launch
            val apps = AppUtils.getApps(currentContext)
            val views = listOf(
                binding.iconsAnim1,
                binding.iconsAnim2,
                binding.iconsAnim3,
                binding.iconsAnim4,
                binding.iconsAnim5,
                binding.iconsAnim6,
                binding.iconsAnim7,
                binding.iconsAnim8,
                binding.iconsAnim9,
                binding.iconsAnim10,
                binding.iconsAnim11,
                binding.iconsAnim12,
                binding.iconsAnim13,
                binding.iconsAnim14,
                binding.iconsAnim15
            )
            // delay is cancellable, so cancelling iconJob stops this loop at the next wait.
            while (true) {
                delay(500)
                val animation = AnimationUtils.loadAnimation(currentContext, R.anim.zoom_out)
                val app = apps.random()
                // Failures in this block, such as a package that has since been uninstalled, are
                // swallowed, and the loop tries another app on the next tick.
                runCatching {
                    val icon = currentContext.packageManager.getApplicationIcon(app.packageName)
                    val view = views.random()
                    // This return leaves the whole coroutine, not just this tick, once the
                    // fragment is detached from its activity.
                    val hostActivity = activity ?: return@launch
                    // View updates must happen on the main thread, so only icon lookup and
                    // selection stay on IO.
                    hostActivity.runOnUiThread {
                        view.setImageDrawable(icon)
                        view.startAnimation(animation)
                    }
                }
            }
        }
    }

    internal fun startCheckAnimation() {
        lavAnimationCheckSign?.let { checkSign ->
            AnimUtils.fadeInAnimationWithStartCallback(checkSign, 350) {
                checkSign.playAnimation()
                checkSign.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Shows the loading spinner while the ad is shown, or while the direct
                        // navigation runs.
                        ViewUtils.changeVisibility(pbLoading, true)
                        saveLastScanDate()
                        showInterstitial()
                    }
                })
            }
        }
    }

    fun showInterstitial() {
        // Three cases: an unshown ad is shown once; no ad chain means direct navigation; an ad
        // already shown means nothing happens here, and its close callback handles navigation.
        if (::interstitial.isInitialized && !isInterstitialShown) {
            interstitial.show()
            isInterstitialShown = true
        } else if (!::interstitial.isInitialized) {
            navigateToResult()
        }
    }

    private fun createInterstitial(activity: FragmentActivity) {
        // Callbacks for the alternative interstitial: a close or a failure both lead to the result
        // screen, so that path always leaves this screen.
        val simpleListener = object : AdCallback {
            override fun onShowed() {
                EventUtils.event("alternative_interstitial_open")
            }

            override fun onClosed() {
                navigateToResult()
            }

            override fun onFailed() {
                EventUtils.event("alternative_interstitial_error")
                navigateToResult()
            }
        }
        val interstitial = NoPremiumInterstitial(
            prefs = prefs,
            listener = simpleListener,
            interstitial = CheckedInterstitial(
                check = AlternativeInterstitialEnabledCheck(),
                listener = simpleListener,
                base = AlternativeInterstitial(
                    activity = activity,
                    launcher = alternativeInterstitialLauncher,
                    stuff = LocalAlternativeInterstitialAdStuff(
                        activity = activity,
                        appName = "appscanner",
                        listener = simpleListener
                    )
                )
            )
        )
        val remoteConfigManager = RemoteConfigManager.getInstance()
        // The remote config picks the provider. Each known provider assigns the property, and any
        // other value leaves it unset.
        when (ConfiguredAdProvider(remoteConfigManager).provide()) {
            AdType.Provider.ADMOB -> {
                val simplePreloadedInterstitialListener = object : AdCallback {
                    override fun onShowed() {
                        // Hides the check sign and title once the ad is on screen.
                        lavAnimationCheckSign?.cancelAnimation()
                        lavAnimationCheckSign?.visibility = View.GONE
                        tvTitle?.visibility = View.GONE
                        EventUtils.event("Interstitial_Process", hashMapOf("optimization" to "app_scanner"))
                    }

                    override fun onClosed() {
                        navigateToResult()
                    }

                    override fun onFailed() {
                        EventUtils.event("Interstitial_Process_error")
                        // Refers to the local alternative chain, so a failed AdMob interstitial
                        // falls back to the alternative one instead of reloading AdMob.
                        interstitial.load()
                    }
                }
                val cascadeOnFailedBannerListener = object : AdCascadeCallback {
                    override fun onFailedToShow() {
                        // The qualified name reloads the preloaded chain in the property, unlike
                        // the bare interstitial in the listener above.
                        this@AppScannerScanProcessFragment.interstitial.load()
                    }

                    override fun onShown() {
                        simplePreloadedInterstitialListener.onShowed()
                    }

                    override fun onClosed() {
                        simplePreloadedInterstitialListener.onClosed()
                    }

                    override fun onFailedToLoad() {
                        this@AppScannerScanProcessFragment.interstitial.load()
                    }
                }
                this.interstitial =
                    PreloadedInterstitialWithPrefs(
                        activity = activity,
                        base =
                        NoPremiumPreloadedInterstitial(
                            prefs = prefs,
                            listener = simplePreloadedInterstitialListener,
                            interstitial =
                            PreloadedInterstitialsCascade(
                                cascade =
                                PreloadedInterstitials(
                                    activity = activity,
                                    listener = simplePreloadedInterstitialListener,
                                    cascadeListener = cascadeOnFailedBannerListener,
                                    ids = AdMobIds(
                                        activity = activity,
                                        remoteConfigManager = remoteConfigManager
                                    ).processInterstitialIds()
                                ).also {
                                    // Logged when the cascade object is built, before cascade()
                                    // returns, not when an ad actually loads.
                                    EventUtils.event("Interstitial_Process_requested")
                                }.cascade(),
                                base = simplePreloadedInterstitialListener
                            )
                        )
                    )
            }
            AdType.Provider.APPODEAL -> {
                val simplePreloadedInterstitialListener = object : AdCallback {
                    override fun onShowed() {
                        lavAnimationCheckSign?.cancelAnimation()
                        lavAnimationCheckSign?.visibility = View.GONE
                        tvTitle?.visibility = View.GONE
                        EventUtils.event("Interstitial_Process", hashMapOf("optimization" to "app_scanner"))
                    }

                    override fun onClosed() {
                        navigateToResult()
                    }

                    override fun onFailed() {
                        // As in the AdMob branch, the bare name loads the local alternative chain
                        // after a failure.
                        interstitial.load()
                    }
                }
                val asset: AdIdAsset = ConcreteAdIds(
                    activity,
                    remoteConfigManager,
                    AdType.Provider.APPODEAL
                ).asset()
                // The ids and the factory are both chosen for APPODEAL, and the interstitial is
                // created with the process-screen id.
                val factory: AdFactory = ConcreteAdFactory(AdType.Provider.APPODEAL).produce()
                this.interstitial =
                    PreloadedInterstitialWithPrefs(
                        activity = activity,
                        base =
                        NoPremiumPreloadedInterstitial(
                            prefs = prefs,
                            listener = simplePreloadedInterstitialListener,
                            interstitial = factory.createPreloadedInterstitial(
                                activity,
                                asset.processInterstitialId(),
                                simplePreloadedInterstitialListener
                            )
                        )
                    )
            }
            else -> {
            }
        }

        // Loading starts at onInit, well before the scan ends, so the ad can be ready when
        // showInterstitial runs.
        if (::interstitial.isInitialized) this.interstitial.load()
    }

    /**
     * Public because the launcher result, the ad callbacks, showInterstitial and onResume all call
     * it. More than one of them can fire for the same scan.
     */
    fun navigateToResult() {
        navigateTo(
            AppScannerScanProcessFragmentDirections
                .actionAppScannerScanProcessToResult()
                .also {
                    // This passes the shared counter as it is at navigation time. A pause before
                    // the scan finishes resets it to zero.
                    it.scannedAppCount = countScanningApp
                }
        )
    }

    private fun navigateTo(action: NavDirections) {
        // Posted to the UI thread because callers can run on other threads. If there is no
        // activity, nothing happens.
        activity?.runOnUiThread {
            // Any exception from navigate is dropped, for example when a second call runs after
            // the first has already left this destination.
            kotlin.runCatching {
                findNavController().navigate(action)
            }
        }
    }

    private fun goToSecurityResult() {
        // Stops the icon flicker before the finish animation so no new icons appear over it.
        if (iconJob.isActive) iconJob.cancel()
        startFadeOutLoadingAnimationAndFadeInCheckSignAnimation()
    }

    private fun startFadeOutLoadingAnimationAndFadeInCheckSignAnimation() {
        // The data container and counter fade out over 1000 ms with empty end callbacks. Only the
        // main animation's fade-out below moves the flow forward.
        clContainerData?.let {
            AnimUtils.fadeOutAnimation(
                it,
                duration = 1000L
            ) {}
        }
        tvDataCheckedApplicationCount?.let {
            AnimUtils.fadeOutAnimation(
                it,
                duration = 1000L
            ) {}
        }
        // If lavAnimationMain is null, startCheckAnimation is never reached and no ad or
        // navigation follows from here.
        lavAnimationMain?.let { process ->
            AnimUtils.fadeOutAnimation(
                process,
                duration = 1000L
            ) {
                process.cancelAnimation()
                startCheckAnimation()
            }
        }
    }

    private fun clearData() {
        countScanningApp = 0
        countThreats = 0
        // Resetting the position makes the next initSearchDangers begin from the first app,
        // matching the zeroed counters.
        viewModel.position = 0
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView: start")
        // Clears the companion counters even after a finished scan, so the next instance starts at
        // zero.
        clearData()
        iconJob.cancel()
        super.onDestroyView()
        // The view references are dropped after super.onDestroyView so this fragment does not hold
        // detached views. Any late callback that reaches these fields finds null and skips its
        // update.
        tvTitle = null
        tvDataApplicationName = null
        tvDataCheckedApplicationCount = null
        tvDataThreatsCount = null
        ivIconApplication = null
        pbLoading = null
        lavAnimationMain = null
        lavAnimationCheckSign = null
        clContainerData = null
    }

    /**
     * Both screen values come from this runtime class, so a subclass would report its own names.
     */
    override fun getScreenClass(): String? = this::class.java.canonicalName

    override fun getScreenName(): String? = this::class.java.simpleName
}
