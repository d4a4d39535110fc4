/*
 * One threat row's data; an empty default title hides the title view.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail.model

data class Threat(val title: String = "", val description: String)
