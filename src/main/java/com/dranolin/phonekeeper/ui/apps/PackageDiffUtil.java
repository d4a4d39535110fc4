/*
 * A DiffUtil callback that compares two snapshots of Task rows. Two rows count as the same item
 * when their package names match, and as unchanged when their date, size and checked state all
 * match.
 */
package com.dranolin.phonekeeper.ui.apps;

import androidx.recyclerview.widget.DiffUtil;

import com.dranolin.phonekeeper.item.Task;

import java.util.ArrayList;
import java.util.List;

public class PackageDiffUtil extends DiffUtil.Callback {

    /**
     * Both setters copy into these lists, so later clearing of a source list, as adapter.add does,
     * does not alter the snapshot.
     */
    private final List<Task> oldTask = new ArrayList<>();
    private final List<Task> newTask = new ArrayList<>();

    @Override
    public int getOldListSize() {
        return oldTask.size();
    }

    @Override
    public int getNewListSize() {
        return newTask.size();
    }

    public void setOldTask(List<Task> oldTask) {
        this.oldTask.clear();
        this.oldTask.addAll(oldTask);
    }

    public void setNewTask(List<Task> newTask) {
        this.newTask.clear();
        this.newTask.addAll(newTask);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Task oldSimpleWifiP2pDevice = oldTask.get(oldItemPosition);
        Task newSimpleWifiP2pDevice = newTask.get(newItemPosition);
        return oldSimpleWifiP2pDevice.getPackageName().equals(newSimpleWifiP2pDevice.getPackageName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Task oldTasks = oldTask.get(oldItemPosition);
        Task newTasks = newTask.get(newItemPosition);
        // Non-short-circuit & evaluates all three comparisons. Any difference marks the row as
        // changed, so it is rebound.
        return areDateEquals(oldTasks.getDate(), newTasks.getDate())
                & areSizeEquals(oldTasks.getSize(), newTasks.getSize())
                & areCheckedEquals(oldTasks.isChecked(), newTasks.isChecked());
    }

    private boolean areSizeEquals(long oldSize, long newSize) {
        return oldSize == newSize;
    }

    private boolean areDateEquals(String oldDate, String newDate) {
        return oldDate.equals(newDate);
    }

    private boolean areCheckedEquals(boolean oldcChecked, boolean newChecked) {
        return oldcChecked == newChecked;
    }
}
