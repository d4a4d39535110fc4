package com.zenrivan.mobile.applocker.domain.data.enums.locker.caller

/**
 * Who opened the key screen.
 */
enum class Caller {
    DEFAULT
}
