/*
 * Shows one recommended-optimization card and reports taps on its action button. applyValue stores
 * the value's type, uses it to choose between the static and dynamic content blocks, and lets the
 * value fill the title, description, image and button. The type stored by the most recent
 * applyValue call is what the action listener receives when the button is clicked.
 */
package com.zenrivan.combination.ui.customviews.optimization.recommended

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenrivan.base.util.ViewUtils
import com.zenrivan.combination.R
import com.zenrivan.combination.databinding.ViewRecommendedOptimizationBinding
import com.zenrivan.combination.ui.customviews.optimization.recommended.model.RecommendedOptimizationValue
import com.zenrivan.combination.ui.fragment.result.model.recommended.RecommendedOptimizationType

class RecommendedOptimizationView : FrameLayout, View.OnClickListener {

    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var ivImage: AppCompatImageView
    private lateinit var btnAction: Button
    private lateinit var llStaticContent: LinearLayoutCompat
    private lateinit var clDynamicContent: ConstraintLayout

    /**
     * Read by onClick, so a click before any applyValue call reports NONE.
     */
    private var type: RecommendedOptimizationType = RecommendedOptimizationType.NONE

    private var onActionClickListener: OnActionClickListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // In the layout editor, the layout is inflated without binding. The lateinit fields then
        // stay unassigned, and applyValue must not run there.
        if (isInEditMode) {
            inflate(context, R.layout.view_recommended_optimization, this)
        } else {
            bindViews()
        }
    }

    private fun bindViews() {
        val binding = ViewRecommendedOptimizationBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        llStaticContent = binding.viewRecommendedOptimizationLlStaticContent
        clDynamicContent = binding.viewRecommendedOptimizationClDynamicContent
        tvTitle = binding.viewRecommendedOptimizationTvDataTitle
        ivImage = binding.viewRecommendedOptimizationIvDataImage
        tvDescription = binding.viewRecommendedOptimizationTvDataDescription
        btnAction = binding.viewRecommendedOptimizationBtnButtonAction
        btnAction.setOnClickListener(this)
    }

    fun setOnActionClickListener(l: OnActionClickListener?) {
        // A null argument is ignored, so a listener that has been set cannot be cleared through
        // this method.
        if (l != null) {
            onActionClickListener = l
        }
    }

    fun applyValue(value: RecommendedOptimizationValue) {
        type = value.type
        // DONE shows only the static block, NONE hides both, and every other type shows only the
        // dynamic block.
        when (type) {
            RecommendedOptimizationType.DONE -> {
                ViewUtils.changeVisibility(clDynamicContent, false)
                ViewUtils.changeVisibility(llStaticContent, true)
            }
            RecommendedOptimizationType.NONE -> {
                ViewUtils.changeVisibility(clDynamicContent, false)
                ViewUtils.changeVisibility(llStaticContent, false)
            }
            else -> {
                ViewUtils.changeVisibility(clDynamicContent, true)
                ViewUtils.changeVisibility(llStaticContent, false)
            }
        }
        // The value fills all four views whatever the type, including views inside a hidden block.
        value.applyToTitle(tvTitle)
        value.applyToDescription(tvDescription)
        value.applyToImage(ivImage)
        value.applyToButton(btnAction)
    }

    override fun onClick(v: View?) {
        // The action button is the only view registered with this listener, so any other id is
        // ignored.
        when (v?.id) {
            R.id.viewRecommendedOptimizationBtnButtonAction -> {
                onActionClickListener?.onClick(type)
            }
        }
    }

    interface OnActionClickListener {
        fun onClick(type: RecommendedOptimizationType)
    }
}
