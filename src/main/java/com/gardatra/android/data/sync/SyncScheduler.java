/*
 * Schedules the periodic SynchronizationWork with WorkManager under one unique work name and
 * exposes the stored last sync time. Both methods build a 12-hour periodic request with the same
 * lazily built constraints. observeSync replaces whatever is queued under that name and ties the
 * new request's status to a LifecycleOwner. enqueueKeepSync leaves an existing request in place,
 * so calling it after observeSync keeps the observed request.
 */
package com.gardatra.android.data.sync;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class SyncScheduler implements Scheduler {
    private final WorkManager manager;
    private final SyncPreferences preferences;
    /**
     * The constraints are built once, on the first getConstraints call, through
     * ConstraintsFactory.
     */
    private final Lazy constraints = LazyKt.lazy(ConstraintsFactory.INSTANCE);

    public SyncScheduler(SyncPreferences syncPreferences, WorkManager workManager) {
        Intrinsics.checkParameterIsNotNull(syncPreferences, "preferences");
        Intrinsics.checkParameterIsNotNull(workManager, "manager");
        this.preferences = syncPreferences;
        this.manager = workManager;
    }

    private final Constraints getConstraints() {
        return (Constraints) this.constraints.getValue();
    }

    public long getLastSyncTime() {
        return this.preferences.getLastSyncTime();
    }

    // Replaces any scheduled synchronization and lets the owner observe the new request
    public final void observeSync(LifecycleOwner owner, Observer<WorkInfo> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SynchronizationWork.class, 12L, TimeUnit.HOURS).setConstraints(getConstraints()).build();
        this.manager.enqueueUniquePeriodicWork("Periodic synchronization", ExistingPeriodicWorkPolicy.REPLACE, request);
        // Observes by this request's id, so the observer follows only the newly queued work and
        // not any request it replaced.
        this.manager.getWorkInfoByIdLiveData(request.getId()).observe(owner, observer);
    }

    @Override
    public void enqueueKeepSync() {
        // An 11-hour flex inside the 12-hour interval lets each run happen only in the last hour
        // of its period, between hour 11 and hour 12.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SynchronizationWork.class, 12L, TimeUnit.HOURS, 11L, TimeUnit.HOURS).setConstraints(getConstraints()).build();
        this.manager.enqueueUniquePeriodicWork("Periodic synchronization", ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
