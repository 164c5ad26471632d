/*
 * Robolectric tests of the film detail screen. Each test launches the app and waits until the
 * first sync has stored a last sync time in SyncPreferences. It then navigates through the
 * app-scope Cicerone Router using the "screen_movie" key and a film id. Assertions read the
 * rendered text through AboutTest.screen, analytics lines through CatalogTest.logged, and started
 * intents through the activity shadow. The third test saves a film into the local cache before
 * launch, so its header comes from the cache while its songs fail, and then checks what retry
 * reloads.
 */
package com.gardatra.android.presentation.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardatra.android.AppTest;
import com.gardatra.android.data.local.MovieLocalDataSource;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.sync.SyncPreferences;
import com.gardatra.android.presentation.about.AboutTest;
import com.gardatra.android.presentation.catalog.CatalogTest;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.R;

import java.util.ArrayList;

import kotlin.coroutines.experimental.EmptyCoroutineContext;
import kotlinx.coroutines.experimental.BuildersKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.terrakok.cicerone.Router;
import toothpick.Scope;
import toothpick.Toothpick;

public class FilmTest extends AppTest {
    /**
     * The application-level Toothpick scope. SyncPreferences, Router and MovieLocalDataSource are
     * all read from it, so the test works on the instances the running app holds.
     */
    private static Scope app() {
        return Toothpick.openScope(RuntimeEnvironment.getApplication());
    }

    /** After the first run's sync has filled the cache, opens the film as the list rows do. */
    private static LaunchActivity openFilm(int id) {
        LaunchActivity activity = launch();
        // Navigation waits until the last sync time is non-zero, so the film screen opens only
        // after the first-run sync has recorded that it finished.
        await(() -> app().getInstance(SyncPreferences.class).getLastSyncTime() != 0);
        app().getInstance(Router.class).navigateTo("screen_movie", id);
        // Runs the pending navigation so the detail screen exists before the caller starts polling
        // its text.
        idle();
        return activity;
    }

    /**
     * Returns the first view in the whole window whose text contains "Retry", or null when none is
     * shown. Tests poll it to see the error state, and compare by identity to tell a re-rendered
     * error row from the old one.
     */
    private static View retry(LaunchActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Retry", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void filmShowsHeaderAndItsSongs() {
        LaunchActivity activity = openFilm(1);
        // "Sleeper Car" appearing marks that the song list has loaded. Only then is a single text
        // snapshot taken for the header and the other songs.
        await(() -> AboutTest.screen(activity).contains("Sleeper Car"));
        String screen = AboutTest.screen(activity);
        assertTrue(screen, screen.contains("Midnight Express, 2 songs")
                && screen.contains("Rail Echo") && screen.contains("Station Lights"));
        assertTrue(CatalogTest.logged("screen_movie").length() > 0);
        // the header's cover and title lines lie below the toolbar
        int toolbar = edges(activity.findViewById(R.id.toolbar))[1];
        assertTrue(edges(activity.findViewById(R.id.imageCover))[0] >= toolbar
                && edges(activity.findViewById(R.id.layoutTitle))[0] >= toolbar);
    }

    @Test
    public void shareMenuSendsTheFilmAndLogsTheShare() throws Exception {
        AboutTest.handleIntents();
        LaunchActivity activity = openFilm(1);
        await(() -> AboutTest.screen(activity).contains("Sleeper Car"));
        shadowOf(activity).clickMenuItem(R.id.itemShare);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Songs from the film Midnight Express\nhttps://showtunes-com.example/films/midnight-express/",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        String share = CatalogTest.logged("share");
        assertTrue(share, share.contains("movie_id=1") && share.contains("content_type=movie")
                && share.contains("item_name=Midnight Express"));
    }

    /** A film the cache has and the server does not: the header stays, the songs fail; retry fetches only them. */
    @Test
    public void cachedHeaderWithFailedSongsAndRetryRefetchesOnlySongs() throws Exception {
        MovieLocalDataSource local = app().getInstance(MovieLocalDataSource.class);
        // runBlocking drives the suspend saveItems from Java, so film 99 is in the cache before
        // launch. The lambda passes its continuation c straight through to saveItems.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> local.saveItems(
                new Movie[] {new Movie(99, "Cached Film", "Фильм из кэша", false, 4, "", "", "cached-film")}, c));
        LaunchActivity activity = openFilm(99);
        // Film 99 exists only in the cache, so the header is drawn from it while the song request
        // ends in a retry control with "Not found".
        await(() -> retry(activity) != null);
        View first = retry(activity);
        String screen = AboutTest.screen(activity);
        assertTrue(screen, screen.contains("Cached Film, 4 songs") && screen.contains("Not found"));

        first.performClick();
        // Requiring a Retry view that differs from the first one proves the song list rendered its
        // error again after the click, rather than still showing the old row.
        await(() -> retry(activity) != null && retry(activity) != first);
        assertTrue(AboutTest.screen(activity).contains("Cached Film, 4 songs"));
        // the header is not read again: the screen was set once
        assertEquals(1, ShadowLog.getLogsForTag("FA").stream().filter(l -> l.msg.contains("screen: screen_movie")).count());
    }
}
