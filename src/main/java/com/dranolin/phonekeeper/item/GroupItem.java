package com.dranolin.phonekeeper.item;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One cleaner group with its entries; the type numbers are those of ChildItem. The cleaner screen
 * hands the exposed fields on as JSON.
 */
public class GroupItem {

    private String title;
    @Expose
    private int type;
    private boolean isCheck;
    private long total;
    private long totalChecked;
    @Expose
    private List<ChildItem> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTotalChecked() {
        return totalChecked;
    }

    public void setTotalChecked(long totalChecked) {
        this.totalChecked = totalChecked;
    }

    /**
     * Empty, never null, for a group that got no entries.
     */
    public List<ChildItem> getItems() {
        return items;
    }

    public void setItems(List<ChildItem> items) {
        this.items = items;
    }
}
