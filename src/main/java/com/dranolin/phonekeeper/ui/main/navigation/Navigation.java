/*
 * Destinations the main ViewModel can ask the UI to open.
 */
package com.dranolin.phonekeeper.ui.main.navigation;

public enum Navigation {
    SUBSCRIPTION_DIALOG
}
