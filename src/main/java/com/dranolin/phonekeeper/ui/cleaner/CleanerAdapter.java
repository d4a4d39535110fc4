/*
 * Binds a list of GroupItem groups and their ChildItem children into expandable header and row
 * views for the cleaner list. It keeps the caller's list by reference and reads it on every bind,
 * so the caller's changes appear at the next refresh. Clicks are not applied to the items here;
 * they go to the OnGroupClickListener as positions plus the requested check state. The views show
 * a new state only after the items change and the list is bound again.
 */
package com.dranolin.phonekeeper.ui.cleaner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.item.ChildItem;
import com.dranolin.phonekeeper.item.GroupItem;
import com.dranolin.phonekeeper.utils.CleanerUtils;

import java.util.List;

public class CleanerAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private final Context mContext;
    private final List<GroupItem> items;
    private final LayoutInflater inflater;
    private final OnGroupClickListener mOnGroupClickListener;
    /**
     * Decides, when a header view is first inflated, whether it shows the size and check box or
     * the alert icon instead.
     */
    private boolean isPermission;
    private boolean isInitAdapterItems = false;
    private boolean isInitAdapterGroups = false;

    public CleanerAdapter(Context context, boolean isPermission, List<GroupItem> items, OnGroupClickListener onGroupClickListener) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.items = items;
        mOnGroupClickListener = onGroupClickListener;
        this.isPermission = isPermission;
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        // Positions index straight into the lists, so they must be in range for the current items.
        return items.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Reuses convertView through the ChildHolder kept in its tag, so findViewById runs only for
     * new rows; each field is set again on every bind because a recycled row still carries the
     * previous child's state.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        final ChildItem item = getChild(groupPosition, childPosition);
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_cleaner, parent, false);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvName.setSelected(true);
            holder.tvSize =  convertView.findViewById(R.id.tvSize);
            holder.imgIconApp = convertView.findViewById(R.id.imgIconApp);
            holder.imgFileApk = convertView.findViewById(R.id.imgFileApk);
            holder.ckItem = convertView.findViewById(R.id.ckItem);
            holder.baseView = convertView.findViewById(R.id.BaseItemLayout);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.tvName.setText(item.getApplicationName());
        holder.tvSize.setText(CleanerUtils.formatSize(item.getCacheSize()));
        holder.ckItem.setChecked(item.isCheck());
        holder.tvSize.setText(CleanerUtils.formatSize(item.getCacheSize()));
        // The check box has already toggled when its click arrives, so isChecked gives the new
        // state; a tap on the row instead asks for the opposite of the current state, so an
        // unchecked row tapped outside the box reports true.
        holder.ckItem.setOnClickListener(v -> mOnGroupClickListener.onSelectItem(groupPosition, childPosition, holder.ckItem.isChecked()));
        convertView.setOnClickListener(v -> mOnGroupClickListener.onSelectItem(groupPosition, childPosition, !holder.ckItem.isChecked()));

        // Types 3 and 4 show a fixed icon and types 1 and 2 the app's own icon; any other type
        // leaves icons and visibility as the recycled view had them.
        switch (item.getType()) {
            case 3:
                holder.imgIconApp.setVisibility(View.INVISIBLE);
                holder.imgFileApk.setVisibility(View.VISIBLE);
                holder.imgFileApk.setImageDrawable(ContextCompat.getDrawable(convertView.getContext(), R.drawable.ic_apk));
                break;
            case 4:
                holder.imgIconApp.setVisibility(View.INVISIBLE);
                holder.imgFileApk.setVisibility(View.VISIBLE);
                holder.imgFileApk.setImageDrawable(ContextCompat.getDrawable(convertView.getContext(), R.drawable.ic_empty_folder));
                break;
            case 1:
            case 2:
                holder.imgIconApp.setVisibility(View.VISIBLE);
                holder.imgFileApk.setVisibility(View.INVISIBLE);
                holder.imgIconApp.setImageDrawable(item.getApplicationIcon());
                break;
            default:
                break;
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return items.get(groupPosition).getItems().size();
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Headers keep their holder in the tag like child rows; the click listeners are set on every
     * bind because a recycled view may now stand for a different position.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;

        GroupItem item = getGroup(groupPosition);
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_cleaner_header, parent, false);
            convertView.setVisibility(View.VISIBLE);
            holder.tvHeaderSize = convertView.findViewById(R.id.tvHeaderSize);
            holder.imgArrow = convertView.findViewById(R.id.item_arrow);
            holder.tvName = convertView.findViewById(R.id.item_header_name);
            holder.ckHeader = convertView.findViewById(R.id.ckHeader);
            holder.imgAlert = convertView.findViewById(R.id.imgAlert);

            // This branch runs only for new views, so a recycled header keeps the visibility
            // chosen when it was inflated.
            if (isPermission) {
                holder.tvHeaderSize.setVisibility(View.VISIBLE);
                holder.ckHeader.setVisibility(View.VISIBLE);
                holder.imgAlert.setVisibility(View.GONE);
            } else {
                holder.tvHeaderSize.setVisibility(View.GONE);
                holder.ckHeader.setVisibility(View.GONE);
                holder.imgAlert.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        convertView.setOnClickListener(v -> mOnGroupClickListener.onGroupClick(groupPosition));
        holder.ckHeader.setOnClickListener(v -> mOnGroupClickListener.onSelectItemHeader(groupPosition, holder.ckHeader.isChecked()));

        // Expanded headers show the down arrow and collapsed ones the up arrow.
        if (isExpanded) {
            holder.imgArrow.setImageDrawable(ResourcesCompat.getDrawable(convertView.getResources(), R.drawable.ic_arrow_down, null));
        } else {
            holder.imgArrow.setImageDrawable(ResourcesCompat.getDrawable(convertView.getResources(), R.drawable.ic_arrow_up, null));
        }

        holder.tvName.setText(item.getTitle());
        holder.ckHeader.setChecked(item.isCheck());
        // Shows the checked size, a slash, then the group total, both formatted by
        // CleanerUtils.formatSize.
        holder.tvHeaderSize.setText(CleanerUtils.formatSize(item.getTotalChecked()) + "/" + CleanerUtils.formatSize(item.getTotal()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * View references for one child row, created once per inflated row and stored in its tag.
     */
    private static class ChildHolder {

        private FrameLayout baseView;
        private TextView tvName;
        private TextView tvSize;

        private ImageView imgIconApp;
        private ImageView imgFileApk;
        private CheckBox ckItem;

    }

    /**
     * View references for one group header, created once per inflated header and stored in its
     * tag.
     */
    private static class GroupHolder {
        private TextView tvName;
        private TextView tvHeaderSize;
        private ImageView imgArrow;
        private CheckBox ckHeader;
        private ImageView imgAlert;
    }


    /**
     * Callbacks receive positions rather than items; onSelectItemHeader gets the header box's
     * state after its click.
     */
    public interface OnGroupClickListener {
        void onGroupClick(int groupPosition);

        void onSelectItem(int groupPosition, int childPosition, boolean isChecked);

        void onSelectItemHeader(int groupPosition, boolean isChecked);
    }

}
