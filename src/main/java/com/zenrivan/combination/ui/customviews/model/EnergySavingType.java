package com.zenrivan.combination.ui.customviews.model;

/**
 * The battery saving mode the energy saving screen opens with; passed as a navigation argument.
 */
public enum EnergySavingType {
    OPTIMAL
}
