/*
 * Drives the About screen through LaunchActivity under Robolectric: openAbout waits until the
 * first-run sync has stored a time, then selects About in the navigation drawer, and screen
 * flattens the window's texts for substring checks. The tests compare the statistics line, the
 * summary or fact under the cover, the footer with version and last sync time, the intents the
 * four items start, and the analytics log. handleIntents registers a handler activity so those
 * intents resolve, and spinnerAtRefresh steps the main looper one task at a time to catch the
 * refresh indicator at the moment a refresh is logged.
 */
package com.gardatra.android.presentation.about;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.data.sync.SyncPreferences;
import com.gardatra.android.presentation.catalog.CatalogTest;
import com.gardatra.android.presentation.episodes.SeasonsFragment;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.presentation.widget.AboutHeaderView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import toothpick.Toothpick;

public class AboutTest extends AppTest {
    /**
     * The English statistics line built from the server's counts; tests wait for it as a sign that
     * the header has loaded.
     */
    private static final String STATISTICS = "3 TV shows, 7 seasons, 13 episodes, 17 songs";

    public static String screen(LaunchActivity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** Waits for the first run's sync (the cache the summary reads), then picks About in the drawer. */
    public static LaunchActivity openAbout() {
        LaunchActivity activity = launch();
        SyncPreferences preferences = Toothpick.openScope(RuntimeEnvironment.getApplication())
                .getInstance(SyncPreferences.class);
        // A last sync time of 0 means no sync has finished yet.
        await(() -> preferences.getLastSyncTime() != 0);
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.itemAbout, 0);
        return activity;
    }

    /** Installs an app that takes the VIEW / SENDTO / SEND intents the app starts (shared helper). */
    public static void handleIntents() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Any component will do; the shadow package manager only needs some activity to own the
        // filters.
        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Main");
        packages.addActivityIfNotPresent(handler);
        IntentFilter byScheme = new IntentFilter(Intent.ACTION_VIEW);
        byScheme.addAction(Intent.ACTION_SENDTO);
        // One filter carries both actions and all three schemes, so VIEW and SENDTO with any of
        // them resolve to the handler.
        for (String scheme : new String[] {"https", "market", "mailto"}) {
            byScheme.addDataScheme(scheme);
        }
        IntentFilter byType = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        // Implicitly started activities match only filters that list CATEGORY_DEFAULT, so both
        // filters get it.
        for (IntentFilter filter : new IntentFilter[] {byScheme, byType}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(handler, filter);
        }
    }

    @Test
    public void aboutShowsStatisticsSummaryItemsAndFooter() {
        LaunchActivity activity = openAbout();
        await(() -> screen(activity).contains(STATISTICS));
        String summary = ((TextView) activity.findViewById(R.id.textFact)).getText().toString();
        // The summary is one show's name, a newline, then season and song counts, each noun with
        // an optional plural s.
        assertTrue(summary, summary.matches("(Harbor Lights|Night Shift Diaries|Greenfield Academy)\n\\d+ seasons?, \\d+ songs?"));
        long synced = Toothpick.openScope(RuntimeEnvironment.getApplication()).getInstance(SyncPreferences.class).getLastSyncTime();
        // The footer repeats the sync time with the same pattern and locale that SyncTest uses.
        String footer = "version 1.0 (release), last sync " + new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.US).format(synced);
        assertTrue(screen(activity), screen(activity).contains("Visit website, Contact us, Rate the app, Privacy policy, " + footer));
    }

    @Test
    public void itemsStartTheirIntentsAndTheCoverOpensTheShow() throws Exception {
        handleIntents();
        LaunchActivity activity = openAbout();
        await(() -> screen(activity).contains(STATISTICS));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Intent[] started = new Intent[4];
        // Each click starts one activity, and getNextStartedActivity returns them in order, so
        // index i holds item i's intent.
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            started[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(asList(Intent.ACTION_VIEW, Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW),
                asList(started[0].getAction(), started[1].getAction(), started[2].getAction(), started[3].getAction()));
        assertEquals("https://showtunes-com.example", started[0].getDataString());
        // The mail item targets a bare mailto: and carries the addresses and the subject as
        // extras.
        assertEquals("mailto:", started[1].getDataString());
        assertArrayEquals(new String[] {"support@mail.example", "developer@mail.example"},
                started[1].getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[Android] Example App", started[1].getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://details?id=com.gardatra.android", started[2].getDataString());
        assertEquals("https://showtunes-com.example/policy/android", started[3].getDataString());

        // The summary's first line is the show's name; the cover tap must open that show's seasons
        // and log the name under interesting_fact.
        String show = ((TextView) activity.findViewById(R.id.textFact)).getText().toString().split("\n")[0];
        activity.findViewById(R.id.imageCover).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeasonsFragment);
        assertTrue(CatalogTest.logged("interesting_fact").contains("item_name=" + show));
    }

    /** Runs the main looper's tasks one at a time until About's n-th refresh starts: is the spinner on then? */
    private static boolean spinnerAtRefresh(LaunchActivity activity, int n) throws InterruptedException {
        // A ten-second limit, so the loop fails instead of hanging if the n-th screen_about line
        // never appears.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("FA").stream().filter(l -> l.msg.contains("screen: screen_about")).count() < n) {
            assertTrue(System.currentTimeMillis() < end);
            // An idle looper means pending work is on other threads, so the loop sleeps briefly;
            // otherwise it runs exactly one task, which lets the check stop right after the task
            // that logged the refresh.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Read before any further task runs, so it reflects the spinner's state at that refresh.
        return activity.getSwipeRefresh().isRefreshing();
    }

    /** The spinner shows while the presenter's repository has fetched no statistics yet. */
    @Test
    public void spinnerOnlyWithoutStatistics() throws InterruptedException {
        LaunchActivity activity = openAbout();
        // The first refresh starts before any statistics exist, so the spinner must be on.
        assertTrue(spinnerAtRefresh(activity, 1));
        await(() -> screen(activity).contains(STATISTICS) && !activity.getSwipeRefresh().isRefreshing());
        View header = activity.findViewById(R.id.textStatistic);
        // Climbs from the statistics text to its AboutHeaderView ancestor, the view that takes the
        // tap.
        while (!(header instanceof AboutHeaderView)) {
            header = (View) header.getParent();
        }
        header.performClick(); // a tap on the header refreshes
        // The second refresh, with statistics already fetched, must run without the spinner.
        assertFalse(spinnerAtRefresh(activity, 2));
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianShowsAFactInsteadOfASummary() {
        LaunchActivity activity = openAbout();
        // With the ru qualifier the statistics line comes from the Russian resources, and textFact
        // holds one of the three facts instead of a summary.
        await(() -> screen(activity).contains("3 сериала, 7 сезонов, 13 серий, 17 песен"));
        assertTrue(asList("Every song in Harbor Lights was recorded in one week.",
                "Песни для «Дневников ночной смены» записывали ночью.",
                "The school hall of Greenfield Academy is a real concert hall.")
                .contains(((TextView) activity.findViewById(R.id.textFact)).getText().toString()));
    }
}
