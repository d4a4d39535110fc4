/*
 * Binds Task rows to item_package views for the apps list and reports a row tap to its
 * OnItemClickListener with that row's package name. The rows are replaced through add, which sends
 * no notification, so the caller must call notifyDataSetChanged or dispatch a DiffUtil result
 * afterwards. Checkbox changes are written straight into the Task at the holder's current
 * position. Because the fragment's list holds the same Task objects, the fragment sees those
 * checks when deleting.
 */
package com.dranolin.phonekeeper.ui.apps;

import android.content.Context;
import android.text.format.Formatter;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.item.Task;

import java.util.ArrayList;
import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
    /**
     * Holds references to the caller's Task objects; only add changes which rows it contains.
     */
    private final List<Task> packageList = new ArrayList<>();

    private OnItemClickListener listener;
    private Context context;

    public PackageAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the references and notifies nothing.
     */
    public void add(List<Task> packages) {
        this.packageList.clear();
        this.packageList.addAll(packages);
    }

    /**
     * Returns the live list, not a copy; PackageDiffUtil.setOldTask copies it before add
     * overwrites it.
     */
    public List<Task> getPackageList() {
        return packageList;
    }

    @Override
    public PackageAdapter.PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package, parent, false);

        return new PackageViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {

        // When the name is null, the text view is left unchanged.
        if (packageList.get(position).getName() != null) {
            holder.textName.setText(packageList.get(position).getName());
            holder.textName.setMovementMethod(new ScrollingMovementMethod());
            holder.textName.setHorizontallyScrolling(true);
        }
        if (packageList.get(position).getIcon() != null)
            holder.packageIcon.setImageDrawable(packageList.get(position).getIcon());

        // An empty date falls back to the apps_list_no_worked text.
        if (packageList.get(position).getDate().length() > 0) {
            holder.textDate.setText(packageList.get(position).getDate());
            holder.textDate.setMovementMethod(new ScrollingMovementMethod());
            holder.textDate.setHorizontallyScrolling(true);
        } else holder.textDate.setText(R.string.apps_list_no_worked);

        holder.checkBox.setChecked(packageList.get(position).isChecked());

        // Sizes below 18000 bytes are not shown, so textSize is cleared for them.
        if (packageList.get(position).getSize() >= 18000) {
            holder.textSize.setText(Formatter.formatFileSize(context, packageList.get(position).getSize()));
        } else holder.textSize.setText("");

        // The position is read at click time. The bounds check skips clicks on rows no longer
        // in the list.
        holder.container.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos < getItemCount())
                listener.onTaskClick(packageList.get(pos).getPackageName());
        });

        // Writes the new state into the Task at the position current at event time. Exceptions,
        // such as a NO_POSITION index of -1, are caught and printed.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                packageList.get(holder.getAdapterPosition()).setChecked(isChecked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull PackageViewHolder holder) {
        // Cleared before reuse, so the setChecked call in the next bind does not write into the
        // previous row's Task.
        holder.checkBox.setOnCheckedChangeListener(null);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        TextView textVersion, textDate, textSize, textName;
        ImageView packageIcon;
        CheckBox checkBox;
        View container;

        public PackageViewHolder(View itemView) {
            super(itemView);
            packageIcon = itemView.findViewById(R.id.packageIcon);
            textName = itemView.findViewById(R.id.packageName);
            textSize = itemView.findViewById(R.id.packageSize);
            textDate = itemView.findViewById(R.id.packageDate);
            checkBox = itemView.findViewById(R.id.packageCheckBox);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Receives the package name of the tapped row.
     */
    public interface OnItemClickListener {
        void onTaskClick(String packageName);
    }
}
