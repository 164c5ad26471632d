/*
 * Builds the WorkManager constraints for synchronization as a zero-argument Kotlin function. This
 * lets SyncScheduler pass the single INSTANCE to lazy, so the Constraints are built only on first
 * use. invoke just delegates to createConstraints.
 */
package com.gardatra.android.data.sync;

import androidx.work.Constraints;
import androidx.work.NetworkType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConstraintsFactory extends Lambda implements Function0 {
    public static final ConstraintsFactory INSTANCE = new ConstraintsFactory();

    ConstraintsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createConstraints();
    }

    public final Constraints createConstraints() {
        // Requires a connected network and a charging device.
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresCharging(true).build();
    }
}
