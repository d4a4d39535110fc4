package com.zenrivan.combination.ui.fragment.home.adapter

/**
 * Holds the click contract shared by the home tool lists.
 */
class ToolsAdapter {

    interface OnItemClickListener {
        fun onClick(position: Int)
    }
}
