/*
 * Wires the catalog screen with the fragment as CatalogView. The presenter is not built directly:
 * it comes from CatalogPresenterProvider, and that binding is marked singletonInScope.
 */
package com.gardatra.android.di.module;


import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.catalog.CatalogContract;
import com.gardatra.android.presentation.catalog.CatalogFragment;

public final class CatalogFragmentModule extends AndroidModule {
	public CatalogFragmentModule(CatalogFragment fragment) {
		super(fragment);
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		this.bind(CatalogContract.CatalogView.class).toInstance(fragment);
		this.bind(CatalogContract.CatalogPresenter.class).toProvider(CatalogPresenterProvider.class).singletonInScope();
	}
}
