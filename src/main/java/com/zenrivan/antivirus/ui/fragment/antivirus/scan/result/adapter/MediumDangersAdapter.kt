/*
 * Shows apps flagged as medium dangers in a RecyclerView, each row with the app's icon, name,
 * formatted threat count and a checkbox. add replaces the whole list, the two remove methods
 * shrink it, and each change redraws every row. Row and arrow taps go to the listener's
 * description callback, while checkbox taps save the checked state into the row's AppModel and
 * report it to the listener.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.result.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenrivan.antivirus.R
import com.zenrivan.antivirus.domain.model.AppModel
import com.zenrivan.base.util.AppUtils

class MediumDangersAdapter(
    val context: Context,
    val listener: OnItemClickListener
) :
    RecyclerView.Adapter<MediumDangersAdapter.ViewHolder>() {

    val appsList = mutableListOf<AppModel>()

    /**
     * The position must lie in 0 until size or removeAt throws; the full refresh rebinds the later
     * rows, so their captured positions shift down by one.
     */
    public fun removeItem(position: Int) {
        appsList.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Only the first matching entry is removed, and returning right after it stops forEach from
     * iterating on over the list it just changed; with no match, rows still refresh.
     */
    public fun removeItemByPackageName(packageName: String) {
        appsList.forEach {
            if (it.packageName == packageName) {
                appsList.remove(it)
                notifyDataSetChanged()
                return
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Clearing first makes this a replace, not an append, so an empty list empties the adapter.
     */
    public fun add(apps: List<AppModel>) {
        appsList.clear()
        appsList.addAll(apps)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_antivirus_danger, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = appsList[position]

        val icon = AppUtils.getApplicationIconByPackageName(
            holder.imgHeaderIcon.context.packageManager,
            model.packageName
        )
        holder.imgHeaderIcon.setImageDrawable(icon)
        holder.tvHeaderTitle.text = model.name
        holder.tvCountProblems.text = context.getString(
            R.string.app_scanner_scan_result_data_permissions_found_count,
            model.totalCountOfThreats
        )

        holder.container.setOnClickListener { listener.onDescriptionClick(model) }
        holder.imgArrow.setOnClickListener { listener.onDescriptionClick(model) }

        // position is captured at bind time; a CheckBox toggles before its click listener runs, so
        // isChecked is already the new state.
        holder.cbItem.setOnClickListener {
            listener.onMediumSelectItem(
                model.packageName,
                position,
                holder.cbItem.isChecked
            )
        }
        // performClick toggles the checkbox and fires its listeners as if it had been tapped
        // directly.
        holder.containerCbItem.setOnClickListener {
            holder.cbItem.performClick()
        }

        // The state is restored before this bind's listener is attached, so this restore does not
        // reach that listener.
        holder.cbItem.isChecked = model.isChecked
        holder.cbItem.setOnCheckedChangeListener { _, isChecked ->
            try {
                model.isChecked = isChecked
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        return appsList.size
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Detach so a recycled checkbox doesn't write into the previous item's model
        holder.cbItem.setOnCheckedChangeListener(null)
        super.onViewRecycled(holder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cbItem: CheckBox = itemView.findViewById<CheckBox>(R.id.cbItem)
        var imgHeaderIcon: ImageView = itemView.findViewById<ImageView>(R.id.imgHeaderIcon)
        var imgArrow: ImageView = itemView.findViewById<ImageView>(R.id.imgArrow)
        var tvHeaderTitle: TextView = itemView.findViewById<TextView>(R.id.tvHeaderTitle)
        var tvCountProblems: TextView = itemView.findViewById<TextView>(R.id.tvCountProblems)
        var container: View = itemView.findViewById<View>(R.id.container)
        var containerCbItem: FrameLayout = itemView.findViewById<FrameLayout>(R.id.cbItemContainer)
    }

    public interface OnItemClickListener {
        public fun onDescriptionClick(appModel: AppModel)
        public fun onMediumSelectItem(packageName: String, position: Int, isChecked: Boolean)
    }
}
