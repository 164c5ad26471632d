package com.gardatra.android.data.sync;

import androidx.work.Constraints;
import androidx.work.i;

import c.e.b.j;

/**
 * Supplies the sync constraints to the lazy property in SyncScheduler.
 */
final class ConstraintsFactory extends j implements c.e.a.a_2 {
    public static final ConstraintsFactory INSTANCE = new ConstraintsFactory();

    ConstraintsFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return createConstraints();
    }

    public final Constraints createConstraints() {
        // Requires a connected network; the boolean flag is passed as true.
        return new Constraints.Builder().a(i.CONNECTED).a(true).a();
    }
}
