/*
 * Robolectric tests of the Popular screen and its sync runs. State is read through the activity's
 * Toothpick scope, WorkManager's unique work named "Periodic synchronization", and the first row
 * of each ListFragment page. A first run with the server up loads shows and films, stores a sync
 * time and enqueues one periodic job. A run that starts with a stored time only shows the cache,
 * and a refused connection shows a retry that later succeeds. The last test builds a HomePresenter
 * by hand, with proxy repositories, to check which failure is reported first.
 */
package com.gardatra.android.presentation.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.common.DataSource;
import com.gardatra.android.data.local.GardatraDatabase;
import com.gardatra.android.data.model.Result;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.data.sync.Scheduler;
import com.gardatra.android.data.sync.SyncPreferences;
import com.gardatra.android.presentation.details.DetailFragment;
import com.gardatra.android.presentation.episodes.SeasonsFragment;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;


import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.experimental.JobKt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toothpick.Scope;
import toothpick.Toothpick;

public class PopularTest extends AppTest {
    private static Fragment top(LaunchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String screen(LaunchActivity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    private static Scope scope(LaunchActivity activity) {
        // The scope keyed by the activity's debug string; ShowTest opens the same key for
        // ShowDetailsRepository.
        return Toothpick.openScope(GeneralExtensionsKt.toDebugString(activity));
    }

    private static List<WorkInfo> periodicSync() throws Exception {
        // get blocks until WorkManager answers. An empty list means no periodic job has been
        // enqueued under that name.
        return WorkManager.getInstance().getWorkInfosForUniqueWork("Periodic synchronization").get();
    }

    /** The first row of the Popular tab listing films or shows. */
    private static View firstRow(LaunchActivity activity, boolean films) {
        // Picks the page whose isMovies matches films. The row is null until that list has laid
        // out position 0.
        for (Fragment page : top(activity).getChildFragmentManager().getFragments()) {
            if (((ListFragment) page).isMovies() == films) {
                RecyclerView.ViewHolder row = ((RecyclerView) page.getView().findViewById(R.id.recyclerView))
                        .findViewHolderForAdapterPosition(0);
                return row == null ? null : row.itemView;
            }
        }
        return null;
    }

    @Test
    public void firstRunFetchesEnqueuesPeriodicSyncAndRowsOpenTheirScreens() throws Exception {
        // Checked before launch, so the later size of 1 is caused by this run.
        assertTrue(periodicSync().isEmpty());
        LaunchActivity activity = launch();
        await(() -> screen(activity).contains("Harbor Lights") && screen(activity).contains("Midnight Express"));
        assertNotEquals(0L, scope(activity).getInstance(SyncPreferences.class).getLastSyncTime());
        assertEquals(1, periodicSync().size());

        firstRow(activity, false).performClick();
        idle();
        assertTrue(top(activity) instanceof SeasonsFragment);
        activity.onBackPressed();
        // After going back, the test waits until the film page has a first row again before
        // tapping it.
        await(() -> top(activity) instanceof PopularFragment && firstRow(activity, true) != null);
        firstRow(activity, true).performClick();
        idle();
        assertTrue(top(activity) instanceof DetailFragment);
    }

    @Test
    @Config(qualifiers = "ru")
    public void laterRunOnlyReloadsTheCache() throws Exception {
        Scope app = Toothpick.openScope(RuntimeEnvironment.getApplication());
        // The insert runs on its own thread and is joined, so the cached show is stored before
        // launch begins.
        Thread insert = new Thread(() -> app.getInstance(GardatraDatabase.class).showDao()
                .insert(new Show[]{new Show(9, "Cached", "Из кэша", true, 1, 1, 1, "", "", "")}));
        insert.start();
        insert.join();
        // A non-zero last sync time makes this launch a later run, which only reloads the cache.
        app.getInstance(SyncPreferences.class).setLastSyncTime(1L);
        LaunchActivity activity = launch();
        await(() -> screen(activity).contains("Из кэша"));
        // Waits a further 1.5 seconds so that any fetch would have had time to show before the
        // absence checks below.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        // no films were fetched (the film cache is empty), nothing new was scheduled
        assertFalse(screen(activity).contains("Полуночный экспресс"));
        assertTrue(periodicSync().isEmpty());
        // The ru qualifier makes the Russian names and the Russian title the ones shown.
        assertEquals("Популярное", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void connectionErrorThenRetryLoadsRows() throws Exception {
        // With the server stopped before launch, the first sync fails. No time is recorded and no
        // periodic job is enqueued until the retry succeeds.
        stopServer();
        LaunchActivity activity = launch();
        // a refused connection (not an unknown host) reads as the general error
        await(() -> screen(activity).contains("Something went wrong"));
        assertEquals(0L, scope(activity).getInstance(SyncPreferences.class).getLastSyncTime());
        assertTrue(periodicSync().isEmpty());

        startServer();
        ArrayList<View> retry = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(retry, "Retry", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        await(() -> screen(activity).contains("Harbor Lights") && screen(activity).contains("Midnight Express"));
        assertEquals(1, periodicSync().size());
    }

    @Test
    public void showFailureIsReportedBeforeFilmFailure() {
        LaunchActivity activity = launch();
        await(() -> screen(activity).contains("Harbor Lights"));
        SyncPreferences preferences = scope(activity).getInstance(SyncPreferences.class);
        long synced = preferences.getLastSyncTime();
        PopularFragment view = (PopularFragment) top(activity);

        // Both calls fail: the show timeout is shown and the films' unknown-host message is not,
        // so the show failure is reported first.
        sync(activity, view, new Result.Failure(new SocketTimeoutException()), new Result.Failure(new UnknownHostException()));
        await(() -> screen(activity).contains("Connection timed out"));
        assertFalse(screen(activity).contains("Check your connection"));
        // shows loaded, films failed: the film failure shows and the partial sync is not recorded
        sync(activity, view, new Result.Success<>(new Show[0]), new Result.Failure(new UnknownHostException()));
        await(() -> screen(activity).contains("Check your connection"));
        // The last sync time is unchanged because the sync that loaded shows but failed on films
        // records nothing.
        assertEquals(synced, preferences.getLastSyncTime());
    }

    /**
     * Builds a fresh HomePresenter bound to the on-screen fragment, with the scope's real
     * dependencies and the given repository results, and calls retry to run one sync.
     */
    private static void sync(LaunchActivity activity, PopularFragment view, Result shows, Result films) {
        Scope scope = scope(activity);
        new HomePresenter(view, JobKt.Job(null), scope.getInstance(DataSource.class),
                scope.getInstance(AnalyticsTracker.class), scope.getInstance(SyncPreferences.class),
                scope.getInstance(Scheduler.class), repository(ShowRepository.class, shows),
                repository(MovieRepository.class, films)).retry();
    }

    /** A repository whose getAll answers the given result at once. */
    private static <T> T repository(Class<T> type, Result all) {
        // Every method of the proxy returns the same Result whatever its name or arguments, so
        // getAll answers at once without any network.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> all));
    }
}
