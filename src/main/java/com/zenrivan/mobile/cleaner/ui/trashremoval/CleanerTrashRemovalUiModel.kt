package com.zenrivan.mobile.cleaner.ui.trashremoval

/**
 * State of the trash removal screen.
 */
class CleanerTrashRemovalUiModel {

    private var isAnimationChainCompleted = false

    /**
     * Set once the removal animations are over, or an ad has replaced them.
     */
    fun setAnimationChainCompleted(value: Boolean) {
        isAnimationChainCompleted = value
    }
}
