/*
 * Holds the visual state of the boost gauge. Setting memoryInPercent picks one of three palettes,
 * and each palette sets the half-ring drawable and both wave colour resources together.
 */
package com.zenrivan.combination.ui.fragment.boost.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zenrivan.combination.R

class BoostUiModel {

    /**
     * Until memoryInPercent is first assigned, the drawable is empty and both colours are
     * transparent. The setters are private, so only the palette methods change them.
     */
    @DrawableRes
    var decorationHalfRingResId: Int = R.drawable.empty
        private set

    @ColorRes
    var waveForegroundColorResId: Int = android.R.color.transparent
        private set
    @ColorRes
    var waveBackgroundColorResId: Int = android.R.color.transparent
        private set

    var memoryInPercent: Int = 0
        set(value) {
            field = value
            // The when takes the first matching branch. So 50 is low, 80 is medium rather than
            // high, and values below 0 or above 100 leave the previous resources unchanged.
            when {
                field in 0..50 -> enableLowMemoryParams()
                field in 51..80 -> enableMediumMemoryParams()
                field in 80..100 -> enableHighMemoryParams()
            }
        }

    private fun enableHighMemoryParams() {
        decorationHalfRingResId = R.drawable.wave_half_ring_stable
        waveForegroundColorResId = R.color.wave_color_stable_foreground
        waveBackgroundColorResId = R.color.wave_color_stable_background
    }

    private fun enableMediumMemoryParams() {
        decorationHalfRingResId = R.drawable.wave_half_ring_caution
        waveForegroundColorResId = R.color.wave_color_caution_foreground
        waveBackgroundColorResId = R.color.wave_color_caution_background
    }

    private fun enableLowMemoryParams() {
        decorationHalfRingResId = R.drawable.wave_half_ring_alarm
        waveForegroundColorResId = R.color.wave_color_alarm_foreground
        waveBackgroundColorResId = R.color.wave_color_alarm_background
    }

    override fun toString(): String {
        return "BoostUiModel(decorationHalfRingResId=$decorationHalfRingResId, waveForegroundColorResId=$waveForegroundColorResId, waveBackgroundColorResId=$waveBackgroundColorResId, memoryInPercent=$memoryInPercent)"
    }
}
