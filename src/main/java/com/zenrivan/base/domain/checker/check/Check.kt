package com.zenrivan.base.domain.checker.check

/**
 * A yes/no gate, for example a remote config flag.
 */
interface Check {
    fun passed(): Boolean
}
