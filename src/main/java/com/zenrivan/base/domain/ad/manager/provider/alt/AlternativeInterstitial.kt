package com.zenrivan.base.domain.ad.manager.provider.alt

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.zenrivan.base.domain.ad.manager.base.AdStuff
import com.zenrivan.base.domain.ad.manager.base.Interstitial

/**
 * The app's own full-screen offer, shown in place of a network ad. It opens the app's screen for
 * ACTION through the caller's launcher, whose result handler takes over (RESULT_OK means the user
 * accepted the offer).
 */
class AlternativeInterstitial(
    private val activity: FragmentActivity,
    private val launcher: ActivityResultLauncher<Intent>,
    private val stuff: AdStuff
) : Interstitial {

    override fun load() {
        val intent = Intent(ACTION)
            .setPackage(activity.packageName)
            .putExtra(EXTRA_ID, stuff.id())
        try {
            launcher.launch(intent)
            stuff.callback().onShowed()
        } catch (e: ActivityNotFoundException) {
            // No screen of the app answers the action, so there is nothing to show; the caller
            // moves on as after a closed ad.
            stuff.callback().onClosed()
        }
    }

    companion object {
        const val ACTION = "com.zenrivan.action.ALTERNATIVE_INTERSTITIAL"
        const val EXTRA_ID = "id"
    }
}
