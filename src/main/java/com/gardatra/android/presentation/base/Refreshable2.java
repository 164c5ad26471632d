package com.gardatra.android.presentation.base;

public interface Refreshable2 {
    /**
     * Triggers a second kind of refresh on the implementer.
     */
    void refresh2();
}
