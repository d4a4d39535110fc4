/*
 * The three special access grants the app checks and requests.
 */
package com.dranolin.phonekeeper.utils.permission;

public enum Permission {
    USAGE_STATS,
    WRITE_SETTINGS,
    MUTE;
}
