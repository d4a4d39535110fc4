package com.zenrivan.base.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The gauge that a wave fills up to a value. No value is set on it yet, so it draws as an empty
 * view.
 */
class WaveValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
