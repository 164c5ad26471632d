/*
 * Exercises the film and TV show catalogs under Robolectric: open waits until Harbor Lights
 * appears on screen, selects a drawer item and waits for the CatalogFragment's list to hold the
 * expected number of rows. The tests check row order, letter headers and section names, the
 * analytics lines that logged reads back from the FA log tag, and the fragment and arguments a row
 * tap opens. insert and the paging test add films straight into Room so that the list holds more
 * rows than the first page load. logged and insert are public, so other tests reuse them.
 */
package com.gardatra.android.presentation.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.local.GardatraDatabase;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.presentation.details.DetailFragment;
import com.gardatra.android.presentation.episodes.SeasonsFragment;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView.SectionedAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import toothpick.Toothpick;

public class CatalogTest extends AppTest {
    private static Fragment top(LaunchActivity activity) {
        // The fragment now in the container, the one that catalog, detail and seasons screens
        // replace.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens a drawer item once Popular has synced; returns the catalog's list once it has rows. */
    private static RecyclerView open(LaunchActivity activity, int itemId, int rows) {
        await(() -> texts(activity.getWindow().getDecorView()).contains("Harbor Lights"));
        NavigationView navigation = activity.findViewById(R.id.navigation);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        // Waits for the adapter count as well as drawn children, since a paged list may report its
        // full count before rows are laid out.
        await(() -> top(activity) instanceof CatalogFragment && list(activity).getChildCount() > 0
                && list(activity).getAdapter().getItemCount() == rows);
        return list(activity);
    }

    private static RecyclerView list(LaunchActivity activity) {
        return top(activity).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Reads only the attached children, the rows on screen, not every adapter item.
     */
    private static List<String> firstLines(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.textPrimary)).getText().toString());
        }
        return out;
    }

    /** The last analytics line that names the event or screen. */
    public static String logged(String name) {
        // Scans every FA line and keeps the last match, or the empty string when nothing matches;
        // the ": " before and the space after stop screen_catalog from matching
        // screen_catalog_movies.
        String line = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            line = item.msg.contains(": " + name + " ") ? item.msg : line;
        }
        return line;
    }

    /** Inserts films into the app's Room database, off the main thread as Room asks. */
    public static void insert(Movie... films) {
        // Room refuses writes on the main thread, so the insert runs on its own thread and join
        // waits for it; an interruption is rethrown unchecked so callers need no throws clause.
        Thread thread = new Thread(() -> Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(GardatraDatabase.class).movieDao().insert(films));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void filmsCatalogListsFilmsByLetterAndOpensFilm() {
        LaunchActivity activity = launch();
        RecyclerView list = open(activity, R.id.itemMovies, 3);
        assertEquals("Films", activity.getSupportActionBar().getTitle().toString());
        // The three synced films come back sorted by name, each under its own first letter.
        assertEquals(Arrays.asList("Midnight Express", "Summer in Odessa", "The Quiet River"), firstLines(list));
        for (int i = 0; i < 3; i++) {
            // each row starts a new letter: its letter header takes room above it
            Rect offsets = new Rect();
            // A positive top offset from the header decoration means a letter header takes room
            // above that row.
            list.getItemDecorationAt(1).getItemOffsets(offsets, list.getChildAt(i), list, new RecyclerView.State());
            assertTrue(offsets.top > 0);
            assertEquals(firstLines(list).get(i).substring(0, 1), ((SectionedAdapter) list.getAdapter()).getSectionName(i));
        }
        assertTrue(logged("screen_catalog_movies").contains(" screen: "));
        // An empty name has no first letter and maps to ?.
        assertEquals("?", ((CatalogFragment) top(activity)).getPresenter().getLetter(movie(9, "")));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(top(activity) instanceof DetailFragment);
        // Row 1 of the sorted list is film 2, whose id the detail fragment receives under
        // mf.EXTRA.
        assertEquals(2, top(activity).getArguments().getInt("mf.EXTRA"));
        // The event's parameters may be logged in either order, so the pattern accepts both.
        assertTrue(logged("select_content").matches(".*(item_id=2.*content_type=movie|content_type=movie.*item_id=2).*"));
    }

    @Test
    public void showsCatalogOpensShowWithSeasonCount() {
        LaunchActivity activity = launch();
        RecyclerView list = open(activity, R.id.itemShows, 3);
        assertEquals("TV shows", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Harbor Lights", firstLines(list).get(1));
        assertTrue(logged("screen_catalog_shows").contains(" screen: "));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(top(activity) instanceof SeasonsFragment);
        // The seasons screen receives the show id and its season count, 2 for show 1, as two
        // arguments.
        assertEquals(1, top(activity).getArguments().getInt("sf.EXTRA_0"));
        assertEquals(2, top(activity).getArguments().getInt("sf.EXTRA_1"));
        assertTrue(logged("select_content").matches(".*(item_id=1.*content_type=tv_show|content_type=tv_show.*item_id=1).*"));
    }

    @Test
    public void headerIdsFollowFirstLetters() {
        Localizer localizer = Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(Localizer.class);
        LetterAdapter adapter = new LetterAdapter(localizer);
        String[] names = {"Alpha", "apex", "Beta", "bravo", "Bee"};
        // Names with the same first letter, case ignored, share one header id: 0 for the two A
        // names and 2, the index of Beta, for the three B names.
        long[] expected = {0, 0, 2, 2, 2};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], expected[i], adapter.getHeaderId(movie(i, names[i]), i));
        }
        // A null item gets header id -1.
        assertEquals(-1L, adapter.getHeaderId(null, 5));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        adapter.onBindViewHolder(1, holder, movie(1, "apex"));
        assertEquals("A", ((TextView) holder.itemView).getText().toString());
        adapter.onBindViewHolder(5, holder, movie(5, "")); // an empty name has no letter
        assertEquals("", ((TextView) holder.itemView).getText().toString());
    }

    @Test
    public void pagingLoadsFurtherPagesAndUnloadedRowsReadAsQuestionMark() {
        // These 130 films plus the three from sync make 133 rows, more than the first page load.
        Movie[] films = new Movie[130];
        for (int i = 0; i < films.length; i++) {
            films[i] = movie(100 + i, String.format("Film %03d", i));
        }
        LaunchActivity activity = launch();
        await(() -> texts(activity.getWindow().getDecorView()).contains("Harbor Lights"));
        insert(films);
        RecyclerView list = open(activity, R.id.itemMovies, 133);
        CatalogFragment fragment = (CatalogFragment) top(activity);

        // the last row lies beyond the first load: no letter yet, and a tap on it is ignored
        assertEquals("?", ((SectionedAdapter) list.getAdapter()).getSectionName(132));
        fragment.getPresenter().onItemClicked(132);
        idle();
        assertTrue(top(activity) == fragment);

        // Scrolling there loads the later pages; the wait ends when row 132 shows The Quiet River,
        // which sorts after Film 000 to Film 129, Midnight Express and Summer in Odessa.
        list.scrollToPosition(132);
        await(() -> list.findViewHolderForAdapterPosition(132) != null
                && "The Quiet River".contentEquals(((TextView) list.findViewHolderForAdapterPosition(132)
                        .itemView.findViewById(R.id.textPrimary)).getText()));
        assertEquals("T", ((SectionedAdapter) list.getAdapter()).getSectionName(132));
        // Row 100 is Film 097, so its section is F.
        assertEquals("F", ((SectionedAdapter) list.getAdapter()).getSectionName(100));
    }

    /**
     * Only id and name vary; the other constructor arguments are fixed.
     */
    private static Movie movie(int id, String name) {
        return new Movie(id, name, "", false, 1, "", "", "");
    }
}
