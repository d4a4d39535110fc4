/*
 * Shows tools in a RecyclerView as expandable views and remembers, per tool type, whether each is
 * expanded so that rebinding restores that state. update diffs the old list against the new one
 * and then swaps the data in. Button clicks go to the listener with the row's adapter position.
 * When scrollView is set, a tool that was just expanded is scrolled into view.
 */
package com.zenrivan.combination.ui.fragment.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivan.combination.R
import com.zenrivan.combination.ui.customviews.home.ExpandableToolView
import com.zenrivan.combination.ui.fragment.home.model.MSCItemToolWrapper

class MSCToolAdapter(private val listener: ToolsAdapter.OnItemClickListener) :
    RecyclerView.Adapter<MSCToolAdapter.ViewHolder>() {

    private val tools = mutableListOf<MSCItemToolWrapper>()
    /**
     * Keyed by tool type, so tools that share a type share one expanded flag; a missing entry
     * counts as collapsed.
     */
    private val states = mutableMapOf<ItemTool.Type, Boolean>()
    var scrollView: NestedScrollView? = null

    fun update(newTools: List<ItemTool>) {
        val oldList = tools.map { it.itemTool }
        // The diff must run before tools is replaced, since oldList has to describe the rows
        // currently shown.
        val diffResult = DiffUtil.calculateDiff(ToolDiffCallback(oldList, newTools))
        tools.clear()
        tools.addAll(MSCItemToolWrapper.wrapToolList(newTools))

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_msc_tool, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tools[position], position)
    }

    override fun getItemCount() = tools.size
    fun getToolAt(pos: Int): ItemTool {
        return tools.get(pos).itemTool
    }

    fun collapseAll() {
        // Only types already recorded are reset; types never expanded stay absent, which bind
        // reads as collapsed.
        for (type in states.keys) {
            states[type] = false
        }
        // Rebinding every row lets bind apply the cleared flags through collapse.
        notifyItemRangeChanged(0, itemCount)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val toolView = itemView.findViewById<ExpandableToolView>(R.id.item_msc_tool_view)

        fun bind(tool: MSCItemToolWrapper, position: Int) {
            toolView.setTool(tool);
            toolView.setExpandListener {
                states[tool.itemTool.type] = it
                // Bring the just expanded tool into view once layout has run
                if (scrollView != null) {
                    scrollView!!.post {
                        if (it) {
                            scrollView?.requestChildFocus(toolView, toolView)
                        }
                    }
                }

            }
            toolView.setButtonClickListener {
                // The position is read when the click happens, so a row that moved since binding
                // reports its current index.
                listener.onClick(bindingAdapterPosition)
            }
            // Both branches run so that a recycled view does not keep the expansion of the tool it
            // showed before.
            if (states[tool.itemTool.type] ?: false) {
                toolView.expand();
            } else {
                toolView.collapse()
            }

        }
    }

}
