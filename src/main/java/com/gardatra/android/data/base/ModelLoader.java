package com.gardatra.android.data.base;

import com.gardatra.android.data.model.WithIdentifier;

import kotlinx.coroutines.experimental.au;

/**
 * EXTENDED must be a subtype of MODEL, so an extended result can be used wherever the base model
 * is expected.
 */
public interface ModelLoader<MODEL extends WithIdentifier, EXTENDED extends MODEL> {
  au<EXTENDED> loadExtended(int id);

  au<MODEL[]> loadAll(Boolean popular);
}
