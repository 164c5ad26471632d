/*
 * Drives the search screen end to end, through the launched activity and also through its
 * presenter and debouncer directly. openSearch waits for the catalog to show, picks the toolbar's
 * search item and returns the SearchFragment on top of the container. names turns the presenter's
 * results into strings, so whole result lists can be compared at once. The tests cover grouped
 * rows with headers, a tap while a newer search is still pending, blank, repeated and empty-result
 * queries, and the debouncer passing on only the last text after a quiet spell.
 */
package com.gardatra.android.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.base.collection.IndexedCollection;
import com.gardatra.android.presentation.catalog.CatalogTest;
import com.gardatra.android.presentation.episodes.SeasonsFragment;
import com.gardatra.android.presentation.launch.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class SearchTest extends AppTest {
    /**
     * The fragment now in R.id.container; the tests read it to see which screen is on top.
     */
    private static Fragment top(LaunchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens search from the toolbar's search item once Popular has synced. */
    private static SearchFragment openSearch(LaunchActivity activity) {
        await(() -> texts(activity.getWindow().getDecorView()).contains("Harbor Lights"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.itemSearch));
        // Both must hold, the search fragment on top and the query field in the toolbar, because
        // the tests type into that field.
        await(() -> top(activity) instanceof SearchFragment && toolbar.findViewById(R.id.editText) != null);
        return (SearchFragment) top(activity);
    }

    private static List<String> names(IndexedCollection<WithIdentifier> results) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            WithIdentifier item = results.get(i);
            // Placeholder states come out as their class name, such as StartSearchState or
            // NothingFoundState; any other entry must be a WithAuxiliaryFields, or the cast
            // throws.
            out.add(item instanceof SearchState ? item.getClass().getSimpleName() : ((WithAuxiliaryFields) item).getName());
        }
        return out;
    }

    @Test
    public void searchShowsThenFilmsAndOpensResult() {
        LaunchActivity activity = launch();
        holdShows(activity, "search", "%Summer%");
        SearchFragment fragment = openSearch(activity);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Before any text is typed, the list holds only the start-state row.
        assertTrue(texts(list).contains("Start typing to search"));

        EditText field = activity.findViewById(R.id.toolbar).findViewById(R.id.editText);
        field.setText("ight");
        // Waiting on the child count as well makes sure all three rows are laid out before their
        // texts are read.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // Each row gives its name, then its quantities line; "ight" matches two shows and one
        // film, and the film's line has songs only.
        assertEquals(Arrays.asList("Night Shift Diaries", "5 episodes, 5 songs", "Harbor Lights", "5 episodes, 4 songs",
                "Midnight Express", "2 songs"), texts(list));
        for (int i = 0; i < list.getChildCount(); i++) {
            // a category header (TV shows, then Films) takes room above the first row of each kind
            Rect offsets = new Rect();
            // Decoration 1 is the one checked for headers: rows 0 (first show) and 2 (Midnight
            // Express, first film) get a top offset and row 1 does not, so the expected values are
            // true, false, true.
            list.getItemDecorationAt(1).getItemOffsets(offsets, list.getChildAt(i), list, new RecyclerView.State());
            assertEquals("row " + i, i != 1, offsets.top > 0);
        }

        // while a new search runs, the rows shown stay what a tap opens
        fragment.presenter.onQueryChanged("Summer");
        idle();
        assertTrue(activity.getSwipeRefresh().isRefreshing());
        // Adapter position 1 is Harbor Lights.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(top(activity) instanceof SeasonsFragment);
        // The 1 here agrees with the item_id=1 checked in the logged search event below.
        assertEquals(1, top(activity).getArguments().getInt("sf.EXTRA_0"));
        assertEquals(2, top(activity).getArguments().getInt("sf.EXTRA_1"));
        // The pattern accepts item_id=1 and content_type=tv_show in either order.
        assertTrue(CatalogTest.logged("search").matches(".*(item_id=1.*content_type=tv_show|content_type=tv_show.*item_id=1).*"));
    }

    @Test
    public void presenterIgnoresBlankAndRepeatedQueriesAndReportsNothingFound() {
        LaunchActivity activity = launch();
        SearchContract.SearchCallbacks presenter = openSearch(activity).presenter;
        IndexedCollection<WithIdentifier> results = presenter.getResults();
        // A fresh presenter holds just the start placeholder.
        assertEquals(Arrays.asList("StartSearchState"), names(results));

        presenter.onQueryChanged("zzz");
        // A query with no matches replaces the results with a single NothingFoundState.
        await(() -> names(results).equals(Arrays.asList("NothingFoundState")));
        presenter.onQueryChanged("Summer");
        await(() -> names(results).equals(Arrays.asList("Summer in Odessa")));

        // a blank query keeps the results; the same query again does not search again
        CatalogTest.insert(new Movie(50, "Summer Rain", "", false, 1, "", "", ""));
        presenter.onQueryChanged("  ");
        presenter.onQueryChanged("Summer");
        idle();
        // Summer Rain was inserted before the repeated "Summer", so its absence shows that no new
        // search ran.
        assertEquals(Arrays.asList("Summer in Odessa"), names(results));
        presenter.onQueryChanged("Summe");
        // A different text searches again and now finds both Summer in Odessa and Summer Rain.
        await(() -> names(results).size() == 2);
    }

    /** The debouncer holds its callback weakly; the test holds it as the search screen does. */
    private SearchDebouncer.DebounceCallback callback;

    @Test
    public void debouncerDeliversOnlyTheLatestQuery() {
        LaunchActivity activity = launch();
        View host = activity.getWindow().getDecorView();
        List<String> delivered = new ArrayList<>();
        // The callback records each query it is given and returns the decor view from getView.
        callback = new SearchDebouncer.DebounceCallback() {
            @Override
            public void onQuery(String query) {
                delivered.add(query);
            }

            @Override
            public View getView() {
                return host;
            }
        };
        // a minute's wait: running the main looper can move the clock on by itself, by up to a second
        SearchDebouncer debouncer = new SearchDebouncer(callback, 60_000);
        debouncer.postQuery("a");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(40));
        // At 40 s the wait for "a" has not ended, so this text restarts it, and "abc" right after
        // restarts it again from the same moment.
        debouncer.postQuery("ab");
        debouncer.postQuery("abc");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(40));
        idle();
        // 80 s after "a", past its wait, but each new text restarts the wait
        assertTrue(delivered.isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        // At 110 s, "abc" has waited 70 s, which is past its 60 s.
        await(() -> !delivered.isEmpty());
        // The extra idle() lets any later delivery run, so the check below would catch a stale "a"
        // or "ab" arriving late.
        idle();
        assertEquals(Arrays.asList("abc"), delivered);
        debouncer.release();
    }
}
