/*
 * Shows a small banner window at the top of the screen, filled from a BetterPushNotification built
 * from intent extras; tapping it opens the app's launch activity. onCreate picks a layout, shapes
 * the window, binds views and listeners, schedules a self-close and then reads the model and
 * format arguments into fields. onStart runs afterwards, draws the model into the views and wires
 * the action button. The swipe-area tap and the action button each rebuild the app's launch intent
 * and forward the same extras, so both paths must be kept in step whenever extras change.
 */
package com.zenrivan.combination.settings.notification.background.activity.betterpush

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.zenrivan.base.background.service.model.betterpush.BetterPushNotification
import com.zenrivan.base.util.IntentUtils
import com.zenrivan.base.util.SystemUtils
import com.zenrivan.combination.R
import com.zenrivan.combination.settings.notification.background.activity.OnSwipeTouchListener

class BetterPushNotificationActivity : AppCompatActivity() {

    private lateinit var root: FrameLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var ivButtonClose: ImageView
    private lateinit var btnButtonAction: TextView
    /**
     * Set in onCreate and read lazily by both tap paths.
     */
    private var model: BetterPushNotification? = null
    /**
     * Format arguments for the title and hint. When an array is empty, its resource is shown
     * unformatted, so a string with placeholders needs its arguments supplied here.
     */
    private var titleArgs: Array<String> = emptyArray()
    private var hintArgs: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The thin layout is used only when both SystemUtils checks hold. Both layouts must define
        // every id that initViews looks up, or the lateinit assignments fail.
        if (SystemUtils.isMIUIDevice(this) && SystemUtils.isMIUI(this)) {
            setContentView(R.layout.activity_better_push_notification_thin)
        } else {
            setContentView(R.layout.activity_better_push_notification)
        }
        // The window is shaped before the views are bound; initViews relies on the content view
        // set above.
        changeUI()
        initViews()
        // Dismiss automatically after 10 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // Any exception from finishing is swallowed, and the isFinishing check skips a second
            // finish if the banner was already closed.
            runCatching {
                if (!isFinishing) {
                    finish()
                }
            }
        }, 10000)

        // A missing bundle falls back to an empty one, so model is assigned here either way;
        // missing arrays become empty.
        model = BetterPushNotification(intent.getBundleExtra("KEY_MODEL_BUNDLE") ?: bundleOf())
        titleArgs = intent.getStringArrayExtra("KEY_ARGS_TITLE") ?: emptyArray()
        hintArgs = intent.getStringArrayExtra("KEY_ARGS_HINT") ?: emptyArray()
    }

    private fun initViews() {
        root = findViewById(R.id.activity_notification_better_push_root)
        tvTitle = findViewById(R.id.activity_notification_better_push_title)
        tvDescription = findViewById(R.id.activity_notification_better_push_hint)
        ivIcon = findViewById(R.id.activity_notification_better_push_icon)
        ivButtonClose = findViewById(R.id.activity_notification_better_push_close)
        btnButtonAction = findViewById(R.id.activity_notification_better_push_button)

        ivButtonClose.setOnClickListener {
            finish()
        }

        // One listener serves the root, icon and description: a swipe in either direction closes
        // the banner, and a tap opens the app.
        val listener = OnSwipeTouchListener(this@BetterPushNotificationActivity, object : OnSwipeTouchListener.OnSwipeListener {
            override fun onSwipeRight() {
                finish()
            }

            override fun onSwipeLeft() {
                finish()
            }

            override fun onClick() {
                val originalIntent = intent ?: return // Guard against null intent
                // The model is read at tap time, so the tap does nothing until onCreate has
                // assigned it.
                val currentModel = model ?: return

                val tool = currentModel.tool
                val isAutoRunning = originalIntent.getBooleanExtra("isAutoRunning", false)
                val eventExtra = originalIntent.getStringExtra("KEY_ARGUMENT_EVENT")
                // An empty string marks the extra as absent, so packageName is forwarded only when
                // it was given.
                val packageExtra = originalIntent.getStringExtra("packageName") ?: ""

                val launchIntent = IntentUtils.provideLaunchIntentForPackage(
                    this@BetterPushNotificationActivity,
                    this@BetterPushNotificationActivity.packageName
                )

                launchIntent.apply {
                    // CLEAR_TASK together with NEW_TASK clears any existing task of the app and
                    // starts the launch activity fresh. Unlike the action button, this path does
                    // not forward MODE.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("KEY_IS_NOTIFICATION_SOURCE", true)
                    putExtra("isAutoRunning", isAutoRunning)
                    putExtra("key_should_show_interstitial", true)
                    putExtra("type", tool)

                    if (eventExtra != null) {
                        putExtra("KEY_ARGUMENT_EVENT", eventExtra)
                    }
                    if (packageExtra.isNotEmpty()) {
                        putExtra("packageName", packageExtra)
                    }
                }
                startActivity(launchIntent)
            }
        })

        root.setOnTouchListener(listener)
        ivIcon.setOnTouchListener(listener)
        tvDescription.setOnTouchListener(listener)
    }

    override fun onStart() {
        super.onStart()
        // The let yields this.model when both the intent and the model exist, and null otherwise.
        // This local shadows the field and only drives the finish check below.
        val model = intent?.let { currentIntent ->
            // Extract necessary extras
            val isAutoRunning = currentIntent.getBooleanExtra("isAutoRunning", false)
            // These extras are read at onStart time and captured by the button listener.
            val eventExtra = currentIntent.getStringExtra("KEY_ARGUMENT_EVENT")
            val packageExtra = currentIntent.getStringExtra("packageName") ?: ""

            this.model?.apply {
                ivIcon.setImageDrawable(ContextCompat.getDrawable(this@BetterPushNotificationActivity, icon))
                ivIcon.imageTintList = ColorStateList.valueOf(getColor(color))
                root.backgroundTintList = ColorStateList.valueOf(getColor(color))
                // The model's string resources are formatted with the arrays from onCreate only
                // when those arrays are non-empty. For example, one title argument fills a single
                // placeholder.
                tvTitle.text = if (titleArgs.isEmpty()) getString(titleBig) else getString(titleBig, *titleArgs)
                tvDescription.text = if (hintArgs.isEmpty()) getString(hintBig) else getString(hintBig, *hintArgs)
                btnButtonAction.setText(button)

                // Reassigned on every onStart, replacing the previous listener.
                btnButtonAction.setOnClickListener {
                    val launchIntent = IntentUtils.provideLaunchIntentForPackage(
                        this@BetterPushNotificationActivity,
                        this@BetterPushNotificationActivity.packageName
                    )

                    launchIntent.apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("KEY_IS_NOTIFICATION_SOURCE", true)
                        putExtra("isAutoRunning", isAutoRunning)
                        putExtra("key_should_show_interstitial", true)
                        putExtra("type", tool)

                        // MODE is forwarded under the lowercase key mode, and only when it is
                        // present.
                        val modeExtra =
                            currentIntent.getSerializableExtra("MODE")
                        if (modeExtra != null) {
                            putExtra("mode", modeExtra)
                        }

                        if (eventExtra != null) {
                            putExtra("KEY_ARGUMENT_EVENT", eventExtra)
                        }
                        if (packageExtra.isNotEmpty()) {
                            putExtra("packageName", packageExtra)
                        }
                    }
                    startActivity(launchIntent)
                }
            }
        }
        // Closes the banner when there is no intent or no model to show.
        if (model == null) {
            finish()
        }
    }

    /**
     * Pins the window to the top and makes it nearly as wide as the screen; the final
     * window.attributes assignment applies the width written to lp.
     */
    private fun changeUI() {
        windowManager.defaultDisplay.getMetrics(DisplayMetrics())
        val lp = window.attributes
        lp.gravity = Gravity.TOP
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // Example: a 1080 px display at density 2.75 gives 18 dp = 49 px, so the width is 1031 px.
        lp.width = displayWidth(this) - dpToPx(18)
        window.attributes = lp
        // Touches outside this window pass to the windows behind it, so the rest of the screen
        // stays usable while the banner shows.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    private fun displayWidth(activity: Activity): Int {
        return try {
            val size = Point()
            activity.windowManager.defaultDisplay.getSize(size)
            size.x
        } catch (e: Exception) {
            // If reading the activity's display fails, falls back to the system display width.
            Resources.getSystem().displayMetrics.widthPixels
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Uses the system density and truncates: 18 dp at density 2.625 is 47.25, giving 47 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * For the back key this returns false without calling super, so this override starts no
     * default back handling; all other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
