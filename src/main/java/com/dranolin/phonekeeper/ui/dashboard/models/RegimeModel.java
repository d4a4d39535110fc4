/*
 * Describes one regime the dashboard offers: a numeric id from RegimeOptions, icon and description
 * resource ids, a plain event id string, and a changeable active flag. The static builders create
 * the fixed list of six regimes. The options variant marks as active the entry whose id matches
 * the regime stored through RegimeOptions.
 */
package com.dranolin.phonekeeper.ui.dashboard.models;

import com.dranolin.phonekeeper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class defines Regime state
 */
public class RegimeModel {

    /**
     * Starts false and is written only through setActive, which buildDefaultListWithOptions uses
     * to mark the stored regime.
     */
    private boolean active = false;
    private final int id;
    private final int iconIdRes;
    private final int descriptionIdRes;
    /**
     * Plain string tag exposed through getEventId; unlike the other fields it is not an Android
     * resource id.
     */
    private final String eventId;

    public RegimeModel(int id, int iconIdRes, int descriptionIdRes, String eventId) {
        this.id = id;
        this.iconIdRes = iconIdRes;
        this.descriptionIdRes = descriptionIdRes;
        this.eventId = eventId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getId() {
        return id;
    }

    public int getDescriptionIdRes() {
        return descriptionIdRes;
    }

    public int getIconIdRes() {
        return iconIdRes;
    }

    public String getEventId() {
        return eventId;
    }

    // STATIC HELPERS
    // build regime list
    public static List<RegimeModel> buildDefaultListWithOptions(RegimeOptions options) {
        // Each call builds new model objects, so marking one active never changes a list returned
        // earlier.
        List<RegimeModel> result = buildDefaultList();
        // Returns -1 when no regime has been stored. That matches none of the ids 3 to 8, so the
        // list comes back with every entry inactive.
        final int currentRegime = options.getCurrentRegime();

        for (RegimeModel regimeModel : result) {
            // Ids in the default list are unique, so the loop stops after the single match; for
            // example, a stored 5 activates the game entry.
            if (regimeModel.id == currentRegime) {
                regimeModel.setActive(true);
                break;
            }
        }

        return result;
    }

    public static List<RegimeModel> buildDefaultList() {
        List<RegimeModel> result = new ArrayList<>();

        // Entries are added in id order 3 through 8, and callers receive them in this order.
        result.add(new RegimeModel(RegimeOptions.ID_REGIME_INTERNET, R.drawable.ic_internet, R.string.regim_communicate_network, "socnetworks"));
        result.add(new RegimeModel(RegimeOptions.ID_REGIME_COMMENT, R.drawable.ic_comment, R.string.regim_communicate_comment, "messangers"));
        result.add(new RegimeModel(RegimeOptions.ID_REGIME_GAME, R.drawable.ic_game, R.string.regim_communicate_game, "games"));
        result.add(new RegimeModel(RegimeOptions.ID_REGIME_SHOPPING, R.drawable.ic_shopping, R.string.regim_communicate_shopping, "shopping"));
        result.add(new RegimeModel(RegimeOptions.ID_REGIME_EDUCATION, R.drawable.ic_education, R.string.regim_communicate_education, "study"));
        result.add(new RegimeModel(RegimeOptions.ID_REGIME_SLEEP, R.drawable.ic_sleep, R.string.regim_communicate_sleep, "rest"));

        return result;
    }

}
