package com.gardatra.android.di.module;

import android.arch.lifecycle.h_2;

import c.e.b.i;

import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.catalog.CatalogContract;
import com.gardatra.android.presentation.catalog.CatalogFragment;

public final class CastFragmentModule extends AndroidModule {
	public CastFragmentModule(CatalogFragment fragment) {
		super((h_2) fragment);
		i.b(fragment, "fragment");
		this.a(CatalogContract.CatalogView.class).a(fragment);
		// The presenter comes from a provider factory rather than being bound directly to a class.
		this.a(CatalogContract.Presenter.class).c(CatalogPresenterFactory.class).b();
	}
}
