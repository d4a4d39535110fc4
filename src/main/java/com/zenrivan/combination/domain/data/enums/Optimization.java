package com.zenrivan.combination.domain.data.enums;

/**
 * The optimization a process or result screen reports on; passed as a navigation argument.
 */
public enum Optimization {
    BOOST,
    CLEANER
}
