/*
 * Map of SKUs by code that loads its stored copy lazily on the first getSku or putSkus. putSkus
 * merges the store's results into the map and then writes the whole map back. Both public entry
 * points are synchronized, so reading, merging and writing never interleave. A Sku rebuilt from
 * storage holds only product, code, price, amount, currency, title and description; every other
 * constructor argument is empty.
 */
package com.dranolin.phonekeeper.models.billing;

import android.util.Log;

import com.dranolin.phonekeeper.models.SettingsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.checkout.Sku;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * SKU details by SKU code, kept under SettingsUtils.Key.SKU_CACHE so that prices show before the
 * store answers. The stored copy is read on first use, after SettingsUtils.init.
 */
public class SkuCache {
    private static final String TAG = "SkuCache";

    private final Map<String, Sku> skus = new HashMap<>();
    /**
     * Set before parsing, so a missing or broken stored copy is not read again; the map then
     * simply starts empty.
     */
    private boolean isRead = false;

    @CheckForNull
    public synchronized Sku getSku(String code) {
        read();
        return skus.get(code);
    }

    synchronized void putSkus(List<Sku> loaded) {
        read();
        for (Sku sku : loaded) {
            // Store results replace stored entries with the same code, while codes missing from
            // the reply keep their stored copy.
            skus.put(sku.id.code, sku);
        }
        write();
    }

    private void read() {
        if (isRead) {
            return;
        }
        isRead = true;
        String json = SettingsUtils.getString(SettingsUtils.Key.SKU_CACHE);
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            // A JSONException ends the loop but keeps the entries already put: if the third
            // element is broken, the first two stay.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getString and getLong throw when a stored key is missing, while optString gives
                // an empty string for a missing title or description.
                Sku sku = new Sku(item.getString("product"), item.getString("code"),
                        item.getString("price"),
                        new Sku.Price(item.getLong("amount"), item.getString("currency")),
                        item.optString("title"), item.optString("description"),
                        "", Sku.Price.EMPTY, "", "", "", 0);
                skus.put(sku.id.code, sku);
            }
        } catch (JSONException e) {
            Log.d(TAG, "read: error: " + e.getMessage());
        }
    }

    private void write() {
        try {
            JSONArray array = new JSONArray();
            for (Sku sku : skus.values()) {
                array.put(new JSONObject()
                        .put("product", sku.id.product)
                        .put("code", sku.id.code)
                        .put("price", sku.price)
                        .put("amount", sku.detailedPrice.amount)
                        .put("currency", sku.detailedPrice.currency)
                        .put("title", sku.title)
                        .put("description", sku.description));
            }
            // The full map is written each time, so after a put the stored copy matches memory.
            SettingsUtils.put(SettingsUtils.Key.SKU_CACHE, array.toString());
        } catch (JSONException e) {
            Log.d(TAG, "write: error: " + e.getMessage());
        }
    }
}
