package com.gardatra.android.presentation.base;

public interface Refreshable2 {
    void refresh();
}
