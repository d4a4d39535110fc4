/*
 * Declares a class with no fields or methods, used as the row type by both switch adapters.
 */
package com.dranolin.phonekeeper.ui.switchexterme.adapter;

public class AppItem {
}
