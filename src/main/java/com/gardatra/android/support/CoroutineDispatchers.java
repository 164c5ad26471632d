/*
 * Supplies the coroutine contexts the data layer runs on. Database work uses the library's default
 * dispatcher, UI work uses the Android main-thread handler context, and network work uses a pool
 * named network. All three are created once in the constructor, and the DataSource getters return
 * the same objects as the typed accessors.
 */
package com.gardatra.android.support;

import kotlin.coroutines.experimental.CoroutineContext;

import kotlinx.coroutines.experimental.CoroutineContextKt;
import kotlinx.coroutines.experimental.CoroutineDispatcher;
import kotlinx.coroutines.experimental.ThreadPoolDispatcher;
import kotlinx.coroutines.experimental.ThreadPoolDispatcherKt;
import kotlinx.coroutines.experimental.android.HandlerContext;
import kotlinx.coroutines.experimental.android.HandlerContextKt;

import com.gardatra.android.common.DataSource;

public final class CoroutineDispatchers implements DataSource {

    private final CoroutineDispatcher defaultContext;

    private final HandlerContext mainContext;

    private final ThreadPoolDispatcher networkContext;

    public CoroutineDispatchers() {
        this.defaultContext = CoroutineContextKt.getDefaultDispatcher();
        this.mainContext = HandlerContextKt.getUI();
        // Each instance creates its own fixed pool of three threads, so network work on one
        // instance runs at most three at a time.
        this.networkContext = ThreadPoolDispatcherKt.newFixedThreadPoolContext(3, "network");
    }

    @Override
    public CoroutineContext getDatabase() {
        // Database work shares the general default dispatcher rather than a dedicated one.
        return defaultDispatcher();
    }

    @Override
    public CoroutineContext getUiContext() {
        return mainDispatcher();
    }

    @Override
    public CoroutineContext getNetwork() {
        return networkDispatcher();
    }

    public CoroutineDispatcher defaultDispatcher() {
        return defaultContext;
    }

    public HandlerContext mainDispatcher() {
        return mainContext;
    }

    public ThreadPoolDispatcher networkDispatcher() {
        return networkContext;
    }
}
