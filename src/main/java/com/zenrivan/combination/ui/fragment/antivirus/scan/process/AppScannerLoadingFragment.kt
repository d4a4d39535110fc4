/*
 * Shows the loading screen of an app scan and then opens the result screen. On each resume it
 * plays a Lottie progress animation while a background coroutine flashes random installed-app
 * icons into random icon slots. When the progress animation ends, the icon loop is cancelled, the
 * title and progress animation fade out, and the check-sign fades in and plays. The check-sign's
 * end triggers navigation to the result screen. On pause every animation and the icon loop are
 * cancelled, so the sequence restarts from the beginning on the next resume.
 */
package com.zenrivan.combination.ui.fragment.antivirus.scan.process

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.zenrivan.antivirus.R
import com.zenrivan.antivirus.databinding.FragmentAntivirusLoadingBinding
import com.zenrivan.base.ui.fragment.BaseFragment
import com.zenrivan.base.util.AnimUtils
import com.zenrivan.base.util.AppUtils
import com.zenrivan.base.util.EventUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppScannerLoadingFragment : BaseFragment<FragmentAntivirusLoadingBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_antivirus_loading
    /**
     * Starts as an idle Job so cancelIconJob works before the first launch; startIconAnimation
     * replaces it on every resume.
     */
    private var iconJob: Job = Job()
    /**
     * These three views are bound in initViews from onInit and must be assigned before onResume or
     * onPause touch them, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var tvDataProcessTitle: TextView
    private lateinit var lavAnimationProcess: LottieAnimationView
    private lateinit var lavAnimationCheckSign: LottieAnimationView

    override fun onInit(view: View) {
        initViews()
        initializeOnBackPressedDispatcher()
        sendStartEvent()
    }

    private fun sendStartEvent() {
        EventUtils.event("optimization_process")
    }

    override fun onResume() {
        super.onResume()
        startAnimation()
    }

    override fun onPause() {
        stopAnimation()
        super.onPause()
    }

    /**
     * Отвечает за остановку анимации на onPause
     */
    private fun stopAnimation() {
        cancelIconJob()
        lavAnimationProcess.cancelAnimation()
        lavAnimationCheckSign.cancelAnimation()
    }

    private fun initializeOnBackPressedDispatcher() {
        // Back navigation is blocked while scanning
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }

        })
    }

    private fun initViews() {
        tvDataProcessTitle = binding.fragmentAntivirusLoadingTvTitle
        lavAnimationProcess = binding.fragmentAntivirusLoadingLavAnimationMain
        lavAnimationCheckSign = binding.fragmentAntivirusLoadingLavAnimationCheckSign
    }

    private fun startAnimation() {
        startIconAnimation()
        lavAnimationProcess.playAnimation()
        // Clearing first keeps repeated resumes from stacking several end listeners that would
        // each start the fade-out.
        lavAnimationProcess.removeAllAnimatorListeners()
        lavAnimationProcess.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                cancelIconJob()
                startFadeOutLoadingAnimationAndFadeInCheckSignAnimation()

            }
        })
    }

    private fun startIconAnimation() {
        // Runs on IO because listing apps and loading icons query the package manager;
        // lifecycleScope ties the loop to the fragment's lifecycle.
        iconJob = lifecycleScope.launch(Dispatchers.IO) {
            // If the fragment is already detached, the job ends without doing anything.
            val context = context ?: return@launch
            val appList = AppUtils.getApps(context)

            val iconViews = listOf<ImageView>(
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

            // Loops until cancelled; delay is the cancellation point, so with 500 ms roughly two
            // icons change per second.
            while (true) {
                delay(500)
                val zoomOutAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
                val randomApp = appList.random()
                // A failed icon lookup, such as for a package removed since listing, only skips
                // that tick.
                kotlin.runCatching {
                    val icon = context.packageManager.getApplicationIcon(randomApp.packageName)
                    iconViews.random().apply {
                        // A missing activity ends the whole coroutine, not just this tick.
                        val activity = activity ?: return@launch
                        // Image and animation changes must happen on the main thread.
                        activity.runOnUiThread {
                            setImageDrawable(icon)
                            startAnimation(zoomOutAnim)
                        }
                    }
                }
            }
        }
    }

    private fun cancelIconJob() {
        if (iconJob.isActive) iconJob.cancel()
    }

    private fun startFadeOutLoadingAnimationAndFadeInCheckSignAnimation() {
        // The title fade needs no follow-up; only the progress fade below continues the sequence.
        AnimUtils.fadeOutAnimation(tvDataProcessTitle, 1000) {
        }
        AnimUtils.fadeOutAnimation(
            lavAnimationProcess, 1000
        ) {
            // Dropping the old end listener keeps it from running again if the progress animation
            // is replayed.
            lavAnimationProcess.removeAllAnimatorListeners()
            startCheckAnimation()
        }
    }

    private fun startCheckAnimation() {
        // The check-sign fades in over 350 ms, after the 1000 ms fade-out of the progress
        // animation has finished.
        AnimUtils.fadeInAnimationWithStartCallback(
            lavAnimationCheckSign, 350
        ) {
            lavAnimationCheckSign.playAnimation()
            lavAnimationCheckSign.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val action =
                        AppScannerLoadingFragmentDirections.actionLoadingToResult()
                    navigateTo(action)
                }
            })
        }
    }

    fun navigateTo(action: NavDirections) {
        // Failures in navigate, such as the fragment no longer being attached, are swallowed, so a
        // late call is silently ignored.
        runCatching {

            findNavController().navigate(action)
        }
    }
}
