/*
 * Shows a full-screen, non-cancelable consent dialog with three parts: a pager of tips with dot
 * indicators and auto-scrolling, a terms label whose two bracketed phrases become links to web
 * pages, and an accept button. Back presses, whether from the dialog window or the activity
 * dispatcher, send the task to the background instead of closing it. Only the accept button
 * dismisses the dialog, after reporting true to a host that implements OnAllowDataResult. The
 * scroller started in onInit is disposed in onDestroy.
 */
package com.zenrivan.core.ui.fragment.allowdata

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.zenrivan.base.ui.fragment.dialog.BaseDialogFragment
import com.zenrivan.base.util.EventUtils
import com.zenrivan.core.R
import com.zenrivan.core.databinding.DialogAllowDataBinding
import com.dranolin.phonekeeper.ui.web.WebActivity

class AllowDataDialogFragment : BaseDialogFragment<DialogAllowDataBinding>() {

    /**
     * Implemented by the hosting context to learn the outcome; the only call in this class passes
     * true.
     */
    interface OnAllowDataResult {
        fun onResult(isAccepted: Boolean)
    }

    override fun getLayoutId(): Int = R.layout.dialog_allow_data

    /**
     * Null when AllowDataAutoScroller.with returns null, in which case both start and dispose are
     * skipped.
     */
    private var scroller: AllowDataAutoScroller? = null
    private var listener: OnAllowDataResult? = null

    /**
     * Registered against the view lifecycle in onInit and disabled on accept, so later back
     * presses reach other handlers.
     */
    private val backPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().moveTaskToBack(true)
                }
            }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog window receives back presses itself, so it repeats the dispatcher callback's
        // behaviour here.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                requireActivity().moveTaskToBack(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with the two back handlers, this leaves the accept button as the only way to
        // close the dialog.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialogFragmentFullScreen)
    }

    override fun onInit(view: View) = with(binding) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        dialogAllowDataButton.setOnClickListener {
            EventUtils.event("personal_approve")
            // Disabled before notifying the listener so the host can handle back presses normally
            // from then on.
            backPressedCallback.isEnabled = false
            listener?.onResult(true)
            // dismissAllowingStateLoss is used once state is saved, because dismiss would throw
            // there; any exception from dismissing is swallowed.
            runCatching {
                if (!isStateSaved) dismiss() else dismissAllowingStateLoss()
            }
        }

        dialogAllowDataViewPager.adapter = AllowDataPagerAdapter()
        dialogAllowDataViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A position with no matching dot leaves the indicators unchanged; otherwise every
                // dot is reset and only the selected one is highlighted.
                if (position < dialogAllowDataDots.childCount) {
                    dialogAllowDataDots.children.forEach {
                        it.setBackgroundResource(R.drawable.img_dot_inactive)
                    }
                    dialogAllowDataDots.getChildAt(position)
                            .setBackgroundResource(R.drawable.img_dot)
                }
            }
        })

        scroller = AllowDataAutoScroller.with(dialogAllowDataViewPager)?.also { it.start() }

        val text: String = getString(R.string.allow_data_terms_label)
        val firstOpenBracket = text.indexOf('[')
        val firstCloseBracket = text.indexOf(']')

        val lastOpenBracket = text.lastIndexOf('[')
        val lastCloseBracket = text.lastIndexOf(']')

        // Requires at least two '[' characters; otherwise no spans are set and
        // dialogAllowDataTerms.text is not assigned here.
        if (firstOpenBracket != -1 && firstOpenBracket != lastOpenBracket) {
            // firstPart lies between the first pair of brackets, secondPart between the last pair.
            val firstPart: String = text.substringAfter('[').substringBefore(']')
            val secondPart: String = text.substringAfterLast('[').substringBeforeLast(']')
            val newText: String = text.replace("[$firstPart]", firstPart)
                    .replace("[$secondPart]", secondPart)
            val spannable = SpannableString(newText)

            // Offsets account for the brackets removed before each link
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(tv: View) =
                        startWebView(getString(R.string.url_terms_of_use))
            }, firstOpenBracket, firstCloseBracket - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // Example: in "Accept [Terms] and [Privacy]" the brackets sit at 7, 13, 19 and 27; in
            // "Accept Terms and Privacy" Terms spans 7 to 12 and Privacy spans 17 to 24, shifted
            // by the two brackets before it.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(tv: View) =
                        startWebView(getString(R.string.url_privacy_policy))
            }, lastOpenBracket - 2, lastCloseBracket - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


            dialogAllowDataTerms.text = spannable
        }
        // Required for the ClickableSpans to receive taps; it is set even when no spans were
        // added.
        dialogAllowDataTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens WebActivity with the address passed under the "url" extra.
     */
    private fun startWebView(value: String) {
        startActivity(Intent(requireContext(), WebActivity::class.java).putExtra("url", value))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, so accepting only
        // dismisses the dialog.
        if (context is OnAllowDataResult) listener = context
    }

    override fun onDestroy() {
        scroller?.dispose()
        super.onDestroy()
    }
}
