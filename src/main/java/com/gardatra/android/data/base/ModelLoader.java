/*
 * Asynchronous loading contract returning coroutine Deferred values: one extended model by id, or
 * an array of base models.
 */
package com.gardatra.android.data.base;

import com.gardatra.android.data.model.WithIdentifier;

import kotlinx.coroutines.experimental.Deferred;

public interface ModelLoader<MODEL extends WithIdentifier, EXTENDED extends MODEL> {
  Deferred<EXTENDED> loadExtended(int id);

  Deferred<MODEL[]> loadAll(Boolean popular);
}
