/*
 * Runs app startup behind a splash screen, or hands startup to a splash interceptor. When an
 * interceptor exists and the launch is not flagged app-locked, blockInitOperations is set and no
 * views or observers are set up, so the lifecycle hooks skip animation and view-model teardown.
 * Otherwise it binds views, observes the view model's UI model and navigation events, and shows
 * progress and an allow-data dialog. Once that question is settled, ad SDKs are initialized, and
 * AdMob's completion callback asks the view model to create its components. Each path into
 * MainActivity copies the launch intent's extras and finishes this activity.
 */
package com.zenrivan.core.ui.activity.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.ironsource.mediationsdk.IronSource
import com.zenrivan.base.android.event.Event
import com.zenrivan.base.core.AppVisibility
import com.zenrivan.base.core.BaseApplication
import com.zenrivan.base.domain.data.source.local.prefs.PreferenceHelper
import com.zenrivan.base.ui.activity.SendScreenEventActivity
import com.zenrivan.base.util.SplashNavigationInterceptor
import com.zenrivan.combination.util.SplashInterceptorProvider
import com.zenrivan.core.Application
import com.zenrivan.core.R
import com.zenrivan.core.data.VakuShortcuts
import com.zenrivan.core.databinding.ActivitySplashLoadingBinding
import com.zenrivan.core.ui.activity.main.MainActivity
import com.zenrivan.core.ui.activity.splash.model.SplashUiModel
import com.zenrivan.core.ui.fragment.allowdata.AllowDataDialogFragment

/**
 * Acts as MainActivityStarter so the interceptor can call startMainActivity, and as
 * OnAllowDataResult to receive the dialog's answer.
 */
class SplashActivity : SendScreenEventActivity<ActivitySplashLoadingBinding>(),
    SplashNavigationInterceptor.MainActivityStarter,
    AllowDataDialogFragment.OnAllowDataResult {

    //view model
    private val viewModel: SplashViewModel by viewModels()

    //splash interceptor
    private var splashInterceptor: SplashNavigationInterceptor? = null

    //params
    private var blockInitOperations = false

    //view
    private lateinit var lavAnimationLoader: LottieAnimationView
    private lateinit var tvDataStageDescription: TextView
    private lateinit var pbSplashProgress: ProgressBar

    //observers
    private lateinit var observerUiModel: Observer<SplashUiModel>
    /**
     * Both observers are assigned in initObservers and must exist before startObserve registers
     * them.
     */
    private lateinit var observerNavigation: Observer<Event<Intent>>

    override val screenClass: String? = SplashActivity::class.java.canonicalName

    override val screenName: String = SplashActivity::class.java.simpleName

    override fun getLayoutId(): Int {
        return R.layout.activity_splash_loading
    }

    override fun onInit() {
        //cancel all notifications
        NotificationManagerCompat.from(this).cancelAll()
        //drop pending silent notification messages
        BaseApplication.silentNotificationHandler.removeMessages(420000)

        // Runs on both paths, ahead of the interceptor branch.
        PreferenceHelper.init(this)

        //initialize shortcuts
        with(VakuShortcuts.with(this)) {
            initializeShortcuts()
        }

        //initialize view model
        viewModel.handleIntent(intent)

        //get splash interceptor
        splashInterceptor = SplashInterceptorProvider.interceptor

        // The interceptor takes over only when one is provided and the launch intent has no true
        // IS_APP_LOCKED_KEY extra, so an app-locked launch always runs the local startup.
        if (!intent.getBooleanExtra(KEY_IS_APP_LOCKED, false) && splashInterceptor != null) {
            // This is set before the hand-off so that onResume, onPause and onStop skip work on
            // views and the view model, which this path never sets up.
            blockInitOperations = true
            //set back Main Activity Starter
            splashInterceptor?.setMainActivityStarter(this)
            // The intent has no component yet; the flags make whatever it eventually starts the
            // root of a freshly cleared task, with no transition.
            val destinationIntent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

            // Passes the launch intent, an intent back to this activity and the flagged
            // destination, and the interceptor can later call startMainActivity through the
            // starter registered above.
            splashInterceptor?.onNavigationIntercept(this, intent, Intent(this,
                SplashActivity::class.java), destinationIntent)

        } else {
            initInternal()

        }
    }

    //app initializing
    private fun initInternal() {
        initViews()
        // handleUiModel writes to the view fields, so views are bound before any observer can
        // fire.
        initComponents()
    }

    private fun initComponents() {
        initManagers()
        initViewModelComponents()
    }

    private fun initManagers() {
        initPreferences()
    }

    /**
     * Reached once the allow-data question is settled: from handleUiModel when no dialog is
     * needed, or from onResult after acceptance.
     */
    private fun initAds(activity: Activity) {
        val applicationContext = activity.applicationContext
        initFacebookAudience(applicationContext)
        initAdMob(activity)
        initAppodeal(activity)
    }

    private fun initAdMob(activity: Activity) {
        // The completion callback, not this call, runs createComponents, so view-model component
        // creation waits for AdMob initialization to finish.
        MobileAds.initialize(activity.applicationContext) { createComponents(activity) }
    }

    private fun initFacebookAudience(context: Context) {
        // Skips initialization when the Audience Network SDK reports it is already initialized,
        // for example if initAds runs again in the same process.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener {
                    //init result is ignored
                }
                .initialize()
        }
    }

    private fun initAppodeal(activity: Activity) {
    }

    private fun initPreferences() {
        PreferenceHelper.init(this@SplashActivity)
    }

    private fun initViewModelComponents() {
        initObservers()
        // The order matters: observing before initObservers would read unassigned lateinit
        // observers and throw.
        startObserve()
    }

    private fun createComponents(activity: Activity) {
        viewModel.createComponents(activity)
    }

    private fun startObserve() {
        viewModel.uiModelData.observe(this, observerUiModel)
        viewModel.navigationData.observe(this, observerNavigation)
    }

    private fun initObservers() {
        observerUiModel = Observer {
            handleUiModel(it)
        }

        observerNavigation = Observer { event ->
            val intentFromPush = intent
            // The lambda parameter shadows the activity's intent, which is why the launch intent
            // was saved in intentFromPush first; nothing starts once the activity is finishing or
            // destroyed.
            event?.getContentIfNotHandled()?.let { intent ->
                if (!isDestroyed && !isFinishing) {
                    intent.putExtras(intentFromPush)
                    startMainActivity(intent)
                }

            }
        }
    }

    override fun onForgot(intent: Intent) {
        startMainActivity(intent)
    }

    override fun onSubscription(intent: Intent) {
        Log.d(TAG, "onSubscription: start")
        startMainActivity(intent)
    }

    /**
     * Redirects any given intent to MainActivity, keeping its flags and adding the launch intent's
     * extras, then finishes so the splash does not stay in the back stack.
     */
    override fun startMainActivity(intent: Intent) {
        intent.setClass(this, MainActivity::class.java)
        intent.putExtras(getIntent())
        startActivity(intent)
        finish()
    }

    private fun handleUiModel(data: SplashUiModel?) {
        data?.let {
            updateStageDescription(it)
            updateUiEnabled(it)

            // true shows the dialog and leaves ad startup to onResult; false starts ads at once.
            data.showAllowDataDialogEvent?.getContentIfNotHandled()?.let { isNeedToAllow ->
                if (isNeedToAllow) {
                    val dialogFragment = AllowDataDialogFragment()
                    dialogFragment.show(supportFragmentManager, "allowData")
                    // This hiding runs after updateUiEnabled above, so it overrides enabledUi for
                    // this update, and a later UI model can make the views visible again.
                    lavAnimationLoader.visibility = View.GONE
                    tvDataStageDescription.visibility = View.GONE
                    pbSplashProgress.visibility = View.GONE
                } else {
                    initAds(this@SplashActivity)
                }
            }

            // The animated setProgress overload exists from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pbSplashProgress.setProgress(it.progress, true)
            } else {
                pbSplashProgress.progress = it.progress
            }
        }
    }

    /**
     * Declining closes the splash without initializing ads, while accepting reports to the view
     * model before ads start.
     */
    override fun onResult(isAccepted: Boolean) {
        if (isAccepted) {
            viewModel.handleAllowDataResult(isAccepted)
            initAds(this@SplashActivity)
        } else {
            finish()
        }
    }

    private fun updateUiEnabled(model: SplashUiModel) {
        lavAnimationLoader.visibility = if (model.enabledUi) View.VISIBLE else View.GONE
        tvDataStageDescription.visibility = if (model.enabledUi) View.VISIBLE else View.GONE
        pbSplashProgress.visibility = if (model.enabledUi) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateStageDescription(model: SplashUiModel) {
        tvDataStageDescription.text = model.dataStageDescription
    }

    private fun initViews() {
        lavAnimationLoader = binding.activitySplashLavLoader
        tvDataStageDescription = binding.activitySplashTvDataStageDescription
        pbSplashProgress = binding.activitySplashProgress
    }

    override fun onStart() {
        Log.e(TAG, "onStart: start")
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // IronSource and app visibility are notified on every resume, even when init is blocked;
        // the as? cast yields null if the application is not the core Application, and the
        // nullable extension then does nothing.
        IronSource.onResume(this)
        (application as? Application).applicationResumed()
        // Returning here keeps startAnimation from touching lavAnimationLoader, which is never
        // assigned when init is blocked.
        if (blockInitOperations) return
        startAnimation()
    }

    override fun onPause() {
        IronSource.onPause(this)
        (application as? Application).applicationPaused()
        // super.onPause still runs on both paths; only the animation stop is skipped.
        if (blockInitOperations) {
            super.onPause()
            return
        }
        stopAnimation()
        super.onPause()
    }

    /**
     * The core Application is an AppVisibility, which lets the nullable cast result feed these
     * extensions.
     */
    private fun AppVisibility?.applicationResumed() = this?.visible()

    private fun AppVisibility?.applicationPaused() = this?.gone()

    private fun startAnimation() {
        lavAnimationLoader.playAnimation()
    }

    private fun stopAnimation() {
        lavAnimationLoader.cancelAnimation()
    }

    override fun onStop() {
        // On the blocked path the view model's timer and processes are never touched.
        if (blockInitOperations) {
            super.onStop()
            return
        }

        // On the local path every stop halts the view model's timer and processes, including the
        // stop caused by finishing after navigation.
        viewModel.stopTimer()
        viewModel.stopProcesses()
        super.onStop()
    }

    companion object {
        val TAG: String = SplashActivity::class.java.simpleName
        /**
         * Extra read in onInit; when true, the interceptor is bypassed.
         */
        const val KEY_IS_APP_LOCKED = "IS_APP_LOCKED_KEY"
    }
}
