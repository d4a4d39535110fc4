package com.zenrivan.mobile.applocker.domain.data.enums.locker.type

/**
 * Whether the key screen creates the first key or changes the one that is set.
 */
enum class Type {
    CREATE,
    CHANGE
}
