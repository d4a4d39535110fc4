/*
 * Shows apps flagged as high danger in a RecyclerView, one row per AppModel with its icon, name
 * and threat count. Row taps and checkbox toggles go to the OnItemClickListener supplied by the
 * host. The adapter owns appsList: add replaces its contents, the remove methods shrink it, and
 * each change is followed by a full notifyDataSetChanged. Checkbox state lives in each AppModel's
 * isChecked field; a change listener set in onBindViewHolder writes it back, and onViewRecycled
 * clears that listener.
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

class HighDangersAdapter(
    val context: Context,
    val listener: OnItemClickListener,
) : RecyclerView.Adapter<HighDangersAdapter.ViewHolder>() {

    val appsList: MutableList<AppModel> = arrayListOf()

    /**
     * Throws IndexOutOfBoundsException if position is outside appsList.
     */
    fun removeItem(position: Int) {
        appsList.removeAt(position)
        notifyDataSetChanged()
    }

    fun removeItemByPackageName(packageName: String) {
        // Removes only the first model with a matching package name. Returning straight after the
        // removal ends the iteration before the changed list is read again, which would otherwise
        // throw ConcurrentModificationException. With no match, the list is unchanged but still
        // refreshed.
        appsList.forEach { model ->
            if (model.packageName == packageName) {
                appsList.remove(model)
                notifyDataSetChanged()
                return
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces rather than appends: the previous rows are cleared first.
     */
    fun add(apps: List<AppModel>) {
        appsList.clear()
        appsList.addAll(apps)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cbItem: CheckBox = itemView.findViewById(R.id.cbItem)
        var imgHeaderIcon: ImageView = itemView.findViewById(R.id.imgHeaderIcon)
        var imgArrow: ImageView = itemView.findViewById(R.id.imgArrow)

        var tvHeaderTitle: TextView = itemView.findViewById(R.id.tvHeaderTitle)
        var tvCountProblems: TextView = itemView.findViewById(R.id.tvCountProblems)
        var container: View = itemView.findViewById(R.id.container)

        var containerCbItem: FrameLayout = itemView.findViewById(R.id.cbItemContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_antivirus_danger, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: AppModel = appsList[position]
        // The icon is looked up by package name through the holder's package manager, so it
        // reflects what is installed at bind time.
        val applicationIconByPackageName = AppUtils.getApplicationIconByPackageName(
            holder.imgHeaderIcon.context.packageManager,
            model.packageName
        )
        holder.imgHeaderIcon.setImageDrawable(applicationIconByPackageName)
        holder.tvHeaderTitle.text = model.name
        holder.tvCountProblems.text = context.getString(
            R.string.app_scanner_scan_result_data_permissions_found_count,
            model.totalCountOfThreats
        )
        // The row body and the arrow both open the same description callback.
        holder.container.setOnClickListener {
            listener.onDescriptionClick(
                model
            )
        }
        holder.imgArrow.setOnClickListener {
            listener.onDescriptionClick(
                model
            )
        }

        // A click listener fires after the checkbox has toggled, so isChecked is the new state.
        // The position passed is the one captured at bind time.
        holder.cbItem.setOnClickListener {
            listener.onHighSelectItem(
                model.packageName,
                position,
                holder.cbItem.isChecked
            )
        }
        // Tapping the surrounding frame simulates a checkbox click, which toggles the box and runs
        // both of its listeners.
        holder.containerCbItem.setOnClickListener {
            holder.cbItem.performClick()
        }
        // The stored state is applied before this bind's change listener is attached, so restoring
        // it is not written back as a user change.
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

    /**
     * Dropping the change listener keeps a recycled holder from writing checkbox changes into the
     * model it showed before.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.cbItem.setOnCheckedChangeListener(null)
        super.onViewRecycled(holder)
    }

    interface OnItemClickListener {
        fun onDescriptionClick(appModel: AppModel)
        fun onHighSelectItem(packageName: String, position: Int, isChecked: Boolean)
    }
}
