package com.gardatra.android.common;

import kotlin.coroutines.experimental.CoroutineContext;

/**
 * Exposes three sources in order of priority.
 */
public interface DataSource {
   CoroutineContext getPrimary();

   CoroutineContext getSecondary();

   CoroutineContext getTertiary();
}
