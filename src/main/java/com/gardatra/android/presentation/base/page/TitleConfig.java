/*
 * Holds a page's title, an optional icon resource and a ViewCreator that builds the page's
 * Fragment. All three are fixed at construction and only exposed through getters.
 */
package com.gardatra.android.presentation.base.page;

import android.support.v4.app.Fragment;

public final class TitleConfig {
    private final CharSequence title;
    private final Integer icon;
    private final ViewCreator creator;

    public TitleConfig(ViewCreator creator, CharSequence title) {
        // The icon is left null in this form.
        this(creator, null, title);
    }

    public TitleConfig(ViewCreator creator, Integer icon, CharSequence title) {
        this.title = title;
        this.icon = icon;
        this.creator = creator;
    }

    // Default-arguments constructor: mask bit 2 resets the icon and bit 4 the title to null.
    public TitleConfig(ViewCreator creator, Integer icon, CharSequence title, int defaultsMask, Object marker) {
        // For example, mask 6 gives (creator, null, null), mask 2 keeps only the title, and mask 0
        // passes both through. The marker argument is not read.
        this(creator, (defaultsMask & 2) != 0 ? null : icon, (defaultsMask & 4) != 0 ? null : title);
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final ViewCreator getCreator() {
        return this.creator;
    }

    /**
     * Callback that builds the Fragment for this title's page.
     */
    public interface ViewCreator {
        Fragment createFragment();
    }
}
