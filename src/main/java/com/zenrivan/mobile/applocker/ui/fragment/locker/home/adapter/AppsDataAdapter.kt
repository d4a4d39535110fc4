package com.zenrivan.mobile.applocker.ui.fragment.locker.home.adapter

/**
 * Holds the click contract of the app locker list.
 */
class AppsDataAdapter {

    interface OnItemClickListener {
        fun onClick(position: Int)
    }
}
