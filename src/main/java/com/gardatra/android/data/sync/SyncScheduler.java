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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.concurrent.TimeUnit;

/**
 * Schedules periodic synchronization as one unique work named "Periodic synchronization".
 */
public final class SyncScheduler implements Scheduler {
    static final /* synthetic */ KProperty[] constraintsProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SyncScheduler.class), "constraints", "getConstraints()Landroidx/work/Constraints;"))};
    public static final Companion Companion = new Companion();
    private final WorkManager manager;
    private final SyncPreferences preferences;
    /**
     * Constraints are built lazily once per scheduler and then reused.
     */
    private final Lazy constraints = LazyKt.lazy((Function0) ConstraintsFactory.INSTANCE);

    public SyncScheduler(SyncPreferences syncPreferences, WorkManager workManager) {
        Intrinsics.checkParameterIsNotNull(syncPreferences, "preferences");
        Intrinsics.checkParameterIsNotNull(workManager, "manager");
        this.preferences = syncPreferences;
        this.manager = workManager;
    }

    private final Constraints getConstraints() {
        Lazy lazyConstraints = this.constraints;
        KProperty property = constraintsProperties[0];
        return (Constraints) lazyConstraints.getValue();
    }

    public long getLastSyncTime() {
        return this.preferences.getLastSyncTime();
    }

    // Replaces any scheduled synchronization and lets the owner observe the new request
    public final void observeSync(LifecycleOwner owner, Observer<WorkInfo> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Every 12 hours with no flex interval; REPLACE cancels any existing work under the same
        // name.
        PeriodicWorkRequest request = (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) new PeriodicWorkRequest.Builder(SynchronizationWork.class, 12L, TimeUnit.HOURS).setConstraints(getConstraints())).build();
        this.manager.enqueueUniquePeriodicWork("Periodic synchronization", ExistingPeriodicWorkPolicy.REPLACE, request);
        WorkManager workManager = this.manager;
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        // Observes this request's id, so the observer follows only the newly enqueued work.
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(owner, observer);
    }

    @Override
    public void enqueueKeepSync() {
        // Period 12 hours with an 11 hour flex, so a run may start any time in the last 11 hours
        // of each period.
        PeriodicWorkRequest request = (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) new PeriodicWorkRequest.Builder(SynchronizationWork.class, 12L, TimeUnit.HOURS, 11L, TimeUnit.HOURS).setConstraints(getConstraints())).build();
        // KEEP leaves an already scheduled work untouched, so repeated calls do not reset its
        // timer.
        this.manager.enqueueUniquePeriodicWork("Periodic synchronization", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
