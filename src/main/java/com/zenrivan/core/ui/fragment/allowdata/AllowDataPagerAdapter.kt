/*
 * Supplies the allow-data dialog's ViewPager2 with three fixed pages. Each page is inflated from
 * item_allow_data_tip and filled from one AllowDataTip. The list order is the page order, and page
 * positions match the dialog's dot indicators by index.
 */
package com.zenrivan.core.ui.fragment.allowdata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrivan.core.R
import com.zenrivan.core.databinding.ItemAllowDataTipBinding

class AllowDataPagerAdapter : RecyclerView.Adapter<AllowDataPagerAdapter.ViewHolder>() {

    inner class ViewHolder(
        private val binding: ItemAllowDataTipBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is overwritten on each bind, so a recycled holder shows no stale content.
         */
        fun bind(tip: AllowDataTip): Unit = with(binding) {
            itemAllowDataTipImage.setImageResource(tip.imgId)
            itemAllowDataTipTitle.setText(tip.titleId)
            itemAllowDataTipContent.setText(tip.contentId)
        }
    }

    /**
     * Fixed at construction; an added tip adds a page, but the dialog highlights a dot for it only
     * if the layout has a dot at that index.
     */
    private val items: List<AllowDataTip> = listOf(
        AllowDataTip(
            R.drawable.ic_allow_data_tip_one,
            R.string.allow_data_tip_1_title,
            R.string.allow_data_tip_1_content
        ),
        AllowDataTip(
            R.drawable.ic_allow_data_tip_two,
            R.string.allow_data_tip_2_title,
            R.string.allow_data_tip_2_content
        ),
        AllowDataTip(
            R.drawable.ic_allow_data_tip_three,
            R.string.allow_data_tip_3_title,
            R.string.allow_data_tip_3_content
        )
    )

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_allow_data_tip,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size

}
