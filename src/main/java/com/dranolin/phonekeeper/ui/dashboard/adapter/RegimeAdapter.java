/*
 * Binds a list of mode models to rows and forwards a row tap to the listener given at
 * construction. The fragment replaces the list with set and reports a toggled model with update,
 * which keeps the row states in step and redraws only the rows that changed.
 */
package com.dranolin.phonekeeper.ui.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.ui.dashboard.models.RegimeModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckForNull;

public class RegimeAdapter extends RecyclerView.Adapter<RegimeViewHolder> {
    private List<RegimeModel> regimes = new ArrayList<>();

    public interface OnSelectRegimeListener {
        void onSelectedRegime(RegimeModel model);
    }

    @CheckForNull
    private OnSelectRegimeListener onSelectRegimeListener = null;

    public RegimeAdapter(OnSelectRegimeListener onSelectRegimeListener) {
        this.onSelectRegimeListener = onSelectRegimeListener;
    }

    /**
     * Copies data into the adapter's own list, so later changes to the passed list are not seen;
     * all rows are redrawn.
     */
    public void set(List<RegimeModel> data) {
        regimes.clear();
        regimes.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Matches by id. The matching row takes model's active flag, and every other active row is
     * turned off, so after an activation exactly one row is active. Each changed row is redrawn.
     */
    public void update(RegimeModel model) {
        for (int i = 0; i < regimes.size(); i++) {
            RegimeModel regime = regimes.get(i);
            if (regime.getId() == model.getId()) {
                regime.setActive(model.isActive());
                notifyItemChanged(i);
            } else {
                if (regime.isActive()) {
                    regime.setActive(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public RegimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_regim, parent, false));
    }

    @Override
    public void onBindViewHolder(RegimeViewHolder holder, int position) {
        // A click sends the list element at the position captured when the row was bound.
        holder.bind(regimes.get(position), (v) -> {
            if (onSelectRegimeListener != null)
                onSelectRegimeListener.onSelectedRegime(regimes.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return regimes.size();
    }
}
