package com.zenrivan.combination.ui.fragment.result.model.recommended

/**
 * What the recommendation card offers next: NONE hides the card, DONE says everything is done.
 */
enum class RecommendedOptimizationType {
    NONE,
    DONE
}
