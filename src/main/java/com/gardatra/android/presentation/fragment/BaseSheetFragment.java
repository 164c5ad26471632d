/*
 * Base bottom sheet that opens a Toothpick child scope in onCreate, injects itself into it, and
 * closes it in onDestroy. It tracks whether its view exists through a flag that isActive()
 * reports. Subclasses supply the layout id and may add bindings in onCreateScope before injection
 * runs. findCachedView memoizes findViewById results until onDestroyView clears them.
 */
package com.gardatra.android.presentation.fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.ActiveView;

import toothpick.Scope;
import toothpick.Toothpick;

import java.util.HashMap;

public abstract class BaseSheetFragment extends BottomSheetDialogFragment implements ActiveView {
    /**
     * Maps view id to view. It is created lazily on the first findCachedView call.
     */
    private HashMap viewCache;
    private boolean viewCreated;

    public abstract int getLayoutId();

    @Override
    public boolean isActive() {
        return this.viewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }

    /**
     * The parent scope comes from the first of getParentFragment() or getActivity() that is non-null; if both are null,
     * opening fails.
     */
    protected Scope openScope() {
        Object parent = getParentFragment();
        if (parent == null) {
            parent = getActivity();
        }
        if (parent == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Scope names come from debug strings, so the same name is passed to the close call in
        // onDestroy().
        return Toothpick.openScopes(GeneralExtensionsKt.toDebugString(parent), GeneralExtensionsKt.toDebugString(this));
    }

    protected void onCreateScope(Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "scope");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        setViewCreated(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Scope scope = openScope();
        // Runs before Toothpick.inject so that any bindings it installs in the scope are available
        // to the injection.
        onCreateScope(scope);
        super.onCreate(savedInstanceState);
        Toothpick.inject(this, scope);
    }

    @Override
    public void onDestroy() {
        Toothpick.closeScope(GeneralExtensionsKt.toDebugString(this));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared before teardown, so isActive() is already false while the view is
        // being destroyed.
        setViewCreated(false);
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null looks the same as a miss, so an id that is not found is searched again on
        // each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
