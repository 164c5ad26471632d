package com.gardatra.android.data.base;

import com.gardatra.android.data.model.WithIdentifier;

/**
 * Shared query contract for entity tables keyed by WithIdentifier.
 */
public interface ModelDao<T extends WithIdentifier> {
  T getFirst();

  void insert(T[] items);

  T getById(int id);

  T[] getAll();

  T[] getPopular();

  T[] search(String query);

  android.arch.b.d_2.a_2<Integer, T> getAllPaged();

  android.arch.b.d_2.a_2<Integer, T> getPopularPaged();
}
