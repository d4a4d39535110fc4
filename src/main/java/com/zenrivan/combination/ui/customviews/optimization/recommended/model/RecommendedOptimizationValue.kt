/*
 * Carries the resource ids of a recommendation card and sets each on the view passed in; the card
 * itself decides which views receive them.
 */
package com.zenrivan.combination.ui.customviews.optimization.recommended.model

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrivan.combination.ui.fragment.result.model.recommended.RecommendedOptimizationType

/**
 * Content of the recommendation card: its type and the texts and image shown for it.
 */
class RecommendedOptimizationValue(
    val type: RecommendedOptimizationType,
    @StringRes private val titleRes: Int,
    @StringRes private val descriptionRes: Int,
    @DrawableRes private val imageRes: Int,
    @StringRes private val buttonTextRes: Int
) {

    /**
     * setText with an id resolves the string through the view's resources when called, not when
     * this object is made.
     */
    fun applyToTitle(view: TextView) {
        view.setText(titleRes)
    }

    fun applyToDescription(view: TextView) {
        view.setText(descriptionRes)
    }

    fun applyToImage(view: ImageView) {
        view.setImageResource(imageRes)
    }

    fun applyToButton(view: Button) {
        view.setText(buttonTextRes)
    }
}
