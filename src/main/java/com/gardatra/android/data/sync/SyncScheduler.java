package com.gardatra.android.data.sync;

import android.arch.lifecycle.h_2;
import android.arch.lifecycle.p;

import androidx.work.Constraints;
import androidx.work.j;
import androidx.work.o;
import androidx.work.q;

import c.e.b.g_2;
import c.e.b.i;
import c.e.b.m;
import c.e.b.n;
import c.f_2;

import java.util.concurrent.TimeUnit;

/**
 * Schedules periodic synchronization as one unique work named "Periodic synchronization".
 */
public final class SyncScheduler implements Scheduler {
    static final /* synthetic */ c.h.e_2[] constraintsProperties = {(c.h.e_2) n.a(new m(n.a(SyncScheduler.class), "constraints", "getConstraints()Landroidx/work/Constraints;"))};
    public static final Companion Companion = new Companion(null);
    private final o manager;
    private final SyncPreferences preferences;
    /**
     * Constraints are built lazily once per scheduler and then reused.
     */
    private final c.e_2 constraints = f_2.a((c.e.a.a_2) ConstraintsFactory.INSTANCE);

    public SyncScheduler(SyncPreferences syncPreferences, o workManager) {
        i.b(syncPreferences, "preferences");
        i.b(workManager, "manager");
        this.preferences = syncPreferences;
        this.manager = workManager;
    }

    private final Constraints getConstraints() {
        c.e_2 lazyConstraints = this.constraints;
        c.h.e_2 property = constraintsProperties[0];
        return (Constraints) lazyConstraints.a();
    }

    public long getLastSyncTime() {
        return this.preferences.getLastSyncTime();
    }

    // Replaces any scheduled synchronization and lets the owner observe the new request
    public final void observeSync(h_2 owner, p<q> observer) {
        i.b(owner, "owner");
        i.b(observer, "observer");
        // Every 12 hours with no flex interval; REPLACE cancels any existing work under the same
        // name.
        j request = (j) ((j.a_2) new j.a_2(SynchronizationWork.class, 12L, TimeUnit.HOURS).a(getConstraints())).e();
        this.manager.a("Periodic synchronization", androidx.work.e_2.REPLACE, request);
        o workManager = this.manager;
        i.a(request, "request");
        // Observes this request's id, so the observer follows only the newly enqueued work.
        workManager.a(request.a()).a(owner, observer);
    }

    @Override
    public void enqueueKeepSync() {
        // Period 12 hours with an 11 hour flex, so a run may start any time in the last 11 hours
        // of each period.
        j request = (j) ((j.a_2) new j.a_2(SynchronizationWork.class, 12L, TimeUnit.HOURS, 11L, TimeUnit.HOURS).a(getConstraints())).e();
        // KEEP leaves an already scheduled work untouched, so repeated calls do not reset its
        // timer.
        this.manager.a("Periodic synchronization", androidx.work.e_2.KEEP, request);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(g_2 marker) {
            this();
        }
    }
}
