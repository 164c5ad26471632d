package com.gardatra.android.data.repository;

import android.arch.b.f_2;

import c.c.a.c_2;

import com.gardatra.android.data.model.Result;
import com.gardatra.android.data.model.WithAuxiliaryFields;

/**
 * Shared suspending operations; each method takes a continuation and returns its result through
 * it.
 */
public interface ModelRepository<MODEL extends WithAuxiliaryFields> {

    Object getAll(c_2<? super Result<MODEL[]>> continuation);

    /**
     * The Result may carry a subtype of MODEL, such as an extended model.
     */
    Object getById(int id, c_2<? super Result<? extends MODEL>> continuation);

    Object getFirst(c_2<? super MODEL> continuation);

    Object getPopular(c_2<? super Result<MODEL[]>> continuation);

    Object isEmpty(c_2<? super Boolean> continuation);

    Object observeAll(c_2<? super f_2<MODEL>> continuation);

    Object search(String query, c_2<? super MODEL[]> continuation);
}
