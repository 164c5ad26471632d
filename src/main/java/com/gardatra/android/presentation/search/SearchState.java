/*
 * Two fixed placeholder entries shown in the search list instead of results: one before any search
 * and one when nothing matched. Each is a single shared instance with a stable id, a title string
 * resource and an icon resource, and both use the same icon. The private constructor limits
 * subclasses to the two nested ones.
 */
package com.gardatra.android.presentation.search;

import com.gardatra.android.R;
import com.gardatra.android.data.model.WithIdentifier;

public abstract class SearchState implements WithIdentifier {
    /**
     * The ids 0 and 1 tell the two states apart wherever WithIdentifier ids are compared.
     */
    private final int id;

    private final int titleRes;
    private final int iconRes;

    private SearchState(int id, int titleRes, int iconRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public static final class StartSearchState extends SearchState {
        public static final StartSearchState INSTANCE = new StartSearchState();

        private StartSearchState() {
            super(0, R.string.start_search, R.drawable.svg_television);
        }
    }

    public static final class NothingFoundState extends SearchState {
        public static final NothingFoundState INSTANCE = new NothingFoundState();

        private NothingFoundState() {
            super(1, R.string.nothing_was_found, R.drawable.svg_television);
        }
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    @Override
    public int getId() {
        return this.id;
    }
}
