package com.gardatra.android.presentation.fragment;

import android.os.Bundle;
import android.support.design.widget.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.e.b.i;

import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.ActiveView;

import h.f_2;
import h.j;

import java.util.HashMap;

/**
 * Ties a Toothpick scope to the fragment's lifetime and caches view lookups until the view is
 * destroyed.
 */
public abstract class BaseFragment extends d_2 implements ActiveView {
    private HashMap viewCache;
    private boolean viewCreated;

    public abstract int getLayoutId();

    @Override
    public boolean isActive() {
        return this.viewCreated;
    }

    public void setViewCreated(boolean z) {
        this.viewCreated = z;
    }

    /**
     * The parent scope comes from the first of v() or q() that is non-null; if both are null,
     * opening fails.
     */
    protected f_2 openScope() {
        Object obj = v();
        if (obj == null) {
            obj = q();
        }
        if (obj == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Scope names come from debug strings, so the same name is passed to the close call in
        // c().
        f_2 scope = j.a(GeneralExtensionsKt.toDebugString(obj), GeneralExtensionsKt.toDebugString(this));
        i.a(scope, "Toothpick.openScopes(parent, uniqueName)");
        return scope;
    }

    protected void onCreateScope(f_2 scope) {
        i.b(scope, "scope");
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        i.b(layoutInflater, "inflater");
        return layoutInflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        i.b(view, "view");
        setViewCreated(true);
        super.a(view, savedInstanceState);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // The scope is opened and set up before super's create step, and this fragment is injected
        // only afterwards.
        f_2 openScope = openScope();
        onCreateScope(openScope);
        super.b(savedInstanceState);
        j.a((Object) this, openScope);
    }

    @Override
    public void c() {
        j.b(GeneralExtensionsKt.toDebugString(this));
        super.c();
    }

    @Override
    public void k() {
        // Cleared before super so isActive reports false while teardown runs, and the cache is
        // emptied so no stale views stay held.
        setViewCreated(false);
        super.k();
        clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * A null view is cached too, so a missing id triggers repeated lookups rather than returning a
     * cached miss.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View z = z();
            // Returns null before the view exists, without caching anything.
            if (z == null) {
                return null;
            }
            view = z.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
