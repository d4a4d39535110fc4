package com.zenrivan.base.domain.permission

import android.content.Intent

/**
 * A runtime permission: the intent that asks for it, and whether it is held now.
 */
interface Permission {
    fun intent(): Intent
    fun granted(): Boolean
}
