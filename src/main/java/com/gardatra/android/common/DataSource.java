package com.gardatra.android.common;

import kotlin.coroutines.experimental.CoroutineContext;

/**
 * The coroutine contexts for database work, the UI thread and network calls.
 */
public interface DataSource {
   CoroutineContext getDatabase();

   CoroutineContext getUiContext();

   CoroutineContext getNetwork();
}
