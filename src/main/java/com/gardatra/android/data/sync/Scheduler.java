/*
 * Lets callers queue periodic synchronization without depending on WorkManager.
 */
package com.gardatra.android.data.sync;

public interface Scheduler {
    void enqueueKeepSync();
}
