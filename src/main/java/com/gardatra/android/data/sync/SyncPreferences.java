/*
 * Reads and stores the time of the last synchronization as a long.
 */
package com.gardatra.android.data.sync;

public interface SyncPreferences {
    long getLastSyncTime();

    void setLastSyncTime(long time);
}
