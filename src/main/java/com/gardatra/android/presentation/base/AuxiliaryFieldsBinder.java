/*
 * Binds data from a WithAuxiliaryFields model into an implementer, with a Localizer passed
 * alongside.
 */
package com.gardatra.android.presentation.base;

import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.WithAuxiliaryFields;

public interface AuxiliaryFieldsBinder
{
	void bind(WithAuxiliaryFields model, Localizer localizer);
}
