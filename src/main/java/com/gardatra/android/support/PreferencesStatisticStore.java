/*
 * Stores the last sync time and a Statistic in SharedPreferences, the statistic as Gson JSON under
 * its own key. Writes use apply. Reads give 0 when no sync time is stored, and a fixed Statistic
 * when none is stored or the JSON deserializes to null.
 */
package com.gardatra.android.support;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.gardatra.android.common.StatisticProvider;
import com.gardatra.android.data.model.Statistic;
import com.gardatra.android.data.sync.SyncPreferences;

public final class PreferencesStatisticStore implements StatisticProvider, SyncPreferences {

    private static final String KEY_LAST_SYNC_TIME = "as.KEY_0";

    private static final String KEY_STATISTIC = "as.KEY_1";

    private final Gson gson;

    private final SharedPreferences preferences;

    public PreferencesStatisticStore(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public long getLastSyncTime() {
        return preferences.getLong(KEY_LAST_SYNC_TIME, 0L);
    }

    @Override
    public void setLastSyncTime(long timeMs) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLastSyncTime already sees the new value.
        preferences.edit().putLong(KEY_LAST_SYNC_TIME, timeMs).apply();
    }

    @Override
    public void setStatistic(Statistic statistic) {
        // The statistic is stored as a JSON string, so getStatistic needs the same Gson setup to
        // read it back.
        preferences.edit().putString(KEY_STATISTIC, gson.toJson(statistic)).apply();
    }

    @Override
    public Statistic getStatistic() {
        String json = preferences.getString(KEY_STATISTIC, null);
        Statistic statistic = null;

        if (json != null) {
            statistic = gson.fromJson(json, Statistic.class);
        }

        // Fallback values when nothing has been stored yet
        return statistic != null ? statistic : new Statistic(1931, 555, 33401, 423603);
    }
}
