package com.zenrivan.combination.ui.fragment.home.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A tool keeps its identity through its type; its row changes when the alert icon or the badge
 * value changes.
 */
class ToolDiffCallback(
    private val oldList: List<ItemTool>,
    private val newList: List<ItemTool>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].type == newList[newItemPosition].type

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldTool = oldList[oldItemPosition]
        val newTool = newList[newItemPosition]
        return oldTool.iconAlertRes == newTool.iconAlertRes &&
            oldTool.extraValue?.value == newTool.extraValue?.value
    }
}
