/*
 * Generic data-access contract for identifiable models: random, by-id, all, popular and search
 * lookups, a batch insert, and two paged DataSource factories.
 */
package com.gardatra.android.data.base;

import android.arch.paging.DataSource;

import com.gardatra.android.data.model.WithIdentifier;

public interface ModelDao<T extends WithIdentifier> {
  T getRandom();

  void insert(T[] items);

  T getById(int id);

  T[] getAll();

  T[] getPopular();

  T[] search(String query);

  DataSource.Factory<Integer, T> getAllPagedByRusName();

  DataSource.Factory<Integer, T> getAllPagedByName();
}
