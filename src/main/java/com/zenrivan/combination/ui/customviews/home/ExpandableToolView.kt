/*
 * Shows one tool card that the user can expand or collapse by tapping a click zone. setTool fills
 * the icon, title, status icon, body text, button label and badges from an MSCItemToolWrapper and
 * keeps that tool for later clicks. The isExpanded setter calls expand or collapse, which show or
 * hide the expandable group and the mini badge and turn the arrow. Each tap on the click zone also
 * tells the expand listener and logs the tool's expand event, and the action button hands the
 * current tool to its listener.
 */
package com.zenrivan.combination.ui.customviews.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group

import com.zenrivan.base.util.EventUtils
import com.zenrivan.combination.R
import com.zenrivan.combination.ui.fragment.home.model.MSCItemToolWrapper

class ExpandableToolView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val root : CardView
    private val icon : ImageView
    private val status : ImageView
    private val title : TextView
    private val arrow : ImageView
    private val badgeMini : TextView
    private val badgeBig : TextView
    private val content : TextView
    private val button : TextView
    private val clickZone : View
    private val expandableGroup : Group

    // Only a real change animates the view and notifies the listener
    private var isExpanded = false
        set(value) {
            // expand or collapse and the listener run before field is updated, so inside them
            // isExpanded still reads the old value.
            if (field != value) {
                if (value) expand() else collapse()
                expandListener?.invoke(value)
                field = value
            }
        }

    private var displayedTool : MSCItemToolWrapper? = null
    private var expandListener : ((value : Boolean) -> Unit)? = null
    private var buttonClickListener : ((value : MSCItemToolWrapper) -> Unit)? = null

    init {
        inflate(context, R.layout.view_expandable_tool, this)
        root = findViewById(R.id.view_expandable_tool_root)
        icon = findViewById(R.id.view_expandable_tool_icon)
        status = findViewById(R.id.view_expandable_tool_status)
        title = findViewById(R.id.view_expandable_tool_title)
        // The title is marked selected, which a TextView needs before marquee ellipsizing, if the
        // layout uses it, will scroll.
        title.isSelected = true
        arrow = findViewById(R.id.view_expandable_tool_arrow)
        badgeMini = findViewById(R.id.view_expandable_tool_badge_mini)
        badgeBig = findViewById(R.id.view_expandable_tool_badge_big)
        content = findViewById(R.id.view_expandable_tool_content)
        button = findViewById(R.id.view_expandable_tool_button)
        clickZone = findViewById(R.id.view_expandable_tool_click_zone)
        expandableGroup = findViewById(R.id.view_expandable_tool_group)

        clickZone.setOnClickListener {
            // Flips the state through the setter. Before setTool is called, the event argument is
            // null.
            isExpanded = isExpanded.not()
            EventUtils.event(displayedTool?.expandEvent)
        }

        button.setOnClickListener {
            // Taps before any setTool call do nothing, because there is no tool to pass on.
            displayedTool?.let { buttonClickListener?.invoke(it) }
        }
    }

    /**
     * Does not change the expanded state. Badges are refreshed so that they match the current
     * state.
     */
    fun setTool(tool : MSCItemToolWrapper) {
        displayedTool = tool

        icon.setImageResource(tool.iconResId)
        title.setText(tool.titleRes)
        status.setImageResource(tool.alertIconRes)
        content.setText(tool.contentTextResId)
        button.setText(tool.buttonTextResId)
        if (tool.isBadgesVisible) {
            badgeBig.visibility = VISIBLE
            // The mini badge is only for the collapsed card. Once expanded, the big badge alone
            // shows the same text.
            badgeMini.visibility = if (isExpanded) GONE else VISIBLE
            badgeBig.text = tool.getBadgeText(context)
            badgeMini.text = tool.getBadgeText(context)
            badgeBig.setBackgroundResource(tool.badgeBackground)
            badgeMini.setBackgroundResource(tool.badgeBackground)
        } else {
            badgeBig.visibility = GONE
            badgeMini.visibility = GONE
        }
    }

    fun setExpandListener(listener : ((value : Boolean) -> Unit)) {
        expandListener = listener
    }

    fun setButtonClickListener(listener : ((value : MSCItemToolWrapper) -> Unit)) {
        buttonClickListener = listener
    }

    /**
     * Calling this directly, rather than through isExpanded, skips the listener and leaves the
     * stored state unchanged.
     */
    fun expand() {
        expandableGroup.visibility = VISIBLE
        badgeMini.visibility = GONE
        // Also true when no tool has been set yet, since null is not equal to true.
        if (displayedTool?.isBadgesVisible != true) {
            badgeBig.visibility = GONE
        }
        // 180 degrees turns the arrow upside down over 200 ms. collapse turns it back to 0.
        arrow.animate().rotation(180f).setDuration(200).start()
    }

    fun collapse() {
        expandableGroup.visibility = GONE
        badgeMini.visibility = VISIBLE
        // The mini badge is first made visible and then hidden again if there are no badges. The
        // big badge is left as setTool set it.
        if (displayedTool?.isBadgesVisible != true) {
            badgeMini.visibility = GONE
        }
        arrow.animate().rotation(0f).setDuration(200).start()
    }
}
