package com.zenrivan.base.domain.data.enums

/**
 * Special access grants that a tool may need; each is granted on its own system screen.
 */
enum class Permission {
    NONE,
    USAGE_STATS,
    OVERLAY_DRAWING,
    WHOLE_STORAGE,
    SAF
}
