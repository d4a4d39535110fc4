/*
 * Fills RecyclerView rows from a list of Threat items, each row showing an optional title, a
 * description and a coloured dot. onCreateViewHolder inflates a row, ViewHolder looks up its three
 * views once, and onBindViewHolder refills them for each position. The dot follows the adapter's
 * single dangerScore, not the individual threat, so every row shows the same risk level.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenrivan.antivirus.R
import com.zenrivan.antivirus.ui.fragment.antivirus.scan.detail.model.Threat
import com.zenrivan.base.util.ViewUtils

import java.util.ArrayList

/**
 * The context given here loads the dot drawables in onBindViewHolder, while inflation uses the
 * parent's context. Changes to threats or dangerScore show on screen only after RecyclerView is
 * notified.
 */
class ThreatsAdapter(var context: Context, val threats: ArrayList<Threat>, var dangerScore:Int) : RecyclerView.Adapter<ThreatsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val whatInflater = LayoutInflater.from(context)
        val whatView = whatInflater.inflate(R.layout.item_antivirus_threat_with_title, parent, false)

        return ViewHolder(whatView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val title = threats[position].title
        // An empty title hides the title view, so a recycled row does not keep an earlier title.
        if (title.isNotEmpty()) {
            holder.tvDataThreatTitle.text = title
            ViewUtils.changeVisibility(holder.tvDataThreatTitle, true)
        } else ViewUtils.changeVisibility(holder.tvDataThreatTitle, false)
        holder.tvProblemDescription.text = threats[position].description

        // Example: dangerScore 2 picks the medium-risk dot, while 0, 4 or any other unmatched
        // value falls to else and shows the low-risk dot, the same as 1.
        when (dangerScore) {
            1 -> holder.imgRedDot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.item_antivirus_threat_icon_dot_low_risk))
            2 -> holder.imgRedDot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.item_antivirus_threat_icon_dot_medium_risk))
            3 -> holder.imgRedDot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.item_antivirus_threat_icon_dot_high_risk))
            else -> holder.imgRedDot.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.item_antivirus_threat_icon_dot_low_risk))
        }
    }

    override fun getItemCount(): Int {
        return threats.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * These lookups run once per inflated row; if an id is missing from the layout,
         * findViewById returns null and the non-null property throws.
         */
        var tvDataThreatTitle: TextView = itemView.findViewById(R.id.itemAntivirusThreatWithTitleTvDataThreatTitle)
        var tvProblemDescription: TextView = itemView.findViewById(R.id.tvProblemDescription)
        var imgRedDot: ImageView = itemView.findViewById(R.id.imgRedDot)

    }
}
