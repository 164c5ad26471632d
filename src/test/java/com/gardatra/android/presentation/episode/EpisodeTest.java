/*
 * Robolectric tests of the episode bottom sheet. Each test opens a show with ShowTest.openShow,
 * selects a season tab, taps an episode row, and then works inside the sheet dialog's window. find
 * walks a view tree for the first view of a type. popupAction taps a row's action icon and clicks
 * the matching item in the newest window's ListView. icon reports which drawable resource a song's
 * play button was created from. Playback state comes from the sheet fragment's presenter,
 * analytics from ShowTest.logged, and outgoing intents from the activity shadow.
 */
package com.gardatra.android.presentation.episode;

import static com.gardatra.android.presentation.episodes.ShowTest.header;
import static com.gardatra.android.presentation.episodes.ShowTest.installTextAndMusicApp;
import static com.gardatra.android.presentation.episodes.ShowTest.logged;
import static com.gardatra.android.presentation.episodes.ShowTest.openShow;
import static com.gardatra.android.presentation.episodes.ShowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.presentation.launch.LaunchActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class EpisodeTest extends AppTest {
    /** Opens the show from Popular, then the episode on the season's tab; returns the sheet's window. */
    private static View openEpisode(LaunchActivity activity, int season, String episode, String firstSong) {
        View decor = activity.getWindow().getDecorView();
        // Seasons are one-based and tabs zero-based, so season 2 selects tab index 1.
        find(decor, TabLayout.class).getTabAt(season - 1).select();
        idle();
        row(decor, episode).performClick();
        idle();
        // The episode opens as a dialog. Its decor view, not the activity's, holds the sheet's
        // rows, so later lookups start from here.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> texts(sheet).contains(firstSong));
        return sheet;
    }

    /**
     * Depth-first pre-order search. It returns the view itself when it matches, otherwise the
     * first match among its children in order, otherwise null. The loop condition also ends the
     * search at leaf views that are not ViewGroups.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row's action, then the popup menu's item. */
    private static void popupAction(LaunchActivity activity, View row, int itemId) {
        row.findViewById(R.id.imageAction).performClick();
        idle();
        // The popup menu is added as a window of its own, outside the activity's view tree. So the
        // shadow window manager's view list is searched, and its last entry is taken as the newest
        // window.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        // Every menu entry is checked and each one whose item id matches is clicked. When the id
        // is absent, nothing is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * Returns the resource id the play/pause image's drawable was created from. This lets
     * assertions tell svg_play, svg_pause and svg_unplayable apart.
     */
    private static int icon(View sheet, String song) {
        return shadowOf(((ImageView) row(sheet, song).findViewById(R.id.imagePlayPause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openEpisodeShowsTitleSeasonAndEpisodeNumbersAndSongs() {
        LaunchActivity activity = openShow("Harbor Lights", "Pilot");
        View sheet = openEpisode(activity, 2, "Return", "Lighthouse");
        Toolbar toolbar = sheet.findViewById(R.id.toolbar);
        assertEquals("Return", toolbar.getTitle().toString());
        assertEquals("season 2, episode 1", toolbar.getSubtitle().toString());
        List<String> texts = texts(sheet);
        // The sheet's last two texts are the last song row's artist and title, in that order.
        assertEquals(Arrays.asList("Mira Vale", "Lighthouse"), texts.subList(texts.size() - 2, texts.size()));
        assertTrue(logged("select_content", "item_id=121", "content_type=episode"));
        assertTrue(logged("screen_episode"));
    }

    @Test
    public void songPlaysPausesPlaysAndSongWithoutUrlGivesMessage() {
        LaunchActivity activity = openShow("Night Shift Diaries", "Double Shift");
        View sheet = openEpisode(activity, 1, "Double Shift", "Coffee Machine");
        EpisodeContract.SongListContract songs = songs(activity);
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        assertEquals(R.drawable.svg_play, icon(sheet, "Фонари"));
        assertEquals(R.drawable.svg_unplayable, icon(sheet, "Coffee Machine"));
        // Three taps play, pause and play again. isPlaying is therefore expected true on every tap
        // except i == 1, and the icon shows the opposite action: pause, play, pause.
        int[] expected = {R.drawable.svg_pause, R.drawable.svg_play, R.drawable.svg_pause};
        for (int i = 0; i < expected.length; i++) {
            row(sheet, "Фонари").performClick();
            // read before the looper runs on: the stand-in's short tone soon ends, and the player
            // reports that through the looper; the row is bound as the list's next layout binds it
            assertEquals(i != 1, songs.isPlaying());
            list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
            assertEquals(expected[i], icon(sheet, "Фонари"));
        }
        assertTrue(logged("select_content", "item_id=2002", "content_type=track", "episode_id=212", "season_id=21", "show_id=2"));

        // "Coffee Machine" was drawn with svg_unplayable. Tapping it gives a message, leaves the
        // current index and indicator on the first song, and logs no select_content for its item.
        row(sheet, "Coffee Machine").performClick();
        await(() -> texts(sheet).contains("This song can't be played"));
        assertEquals(0, songs.getCurrentIndex());
        assertEquals(View.VISIBLE, row(sheet, "Фонари").findViewById(R.id.viewIndicator).getVisibility());
        assertFalse(logged("select_content", "item_id=2003"));
    }

    /** A song whose load failed loads again on the next tap. */
    @Test
    public void songThatFailedToLoadLoadsAgainOnTap() throws Exception {
        LaunchActivity activity = openShow("Night Shift Diaries", "Double Shift");
        View sheet = openEpisode(activity, 1, "Double Shift", "Coffee Machine");
        // With the server stopped, the tap's load fails with a connection message. After the
        // restart, the same row must load again rather than keep the failure.
        stopServer();
        row(sheet, "Фонари").performClick();
        await(() -> texts(sheet).contains("Check your connection"));
        startServer();
        row(sheet, "Фонари").performClick();
        // Checked straight after the click, with no wait, just as in the play/pause loop.
        assertTrue(songs(activity).isPlaying());
    }

    /**
     * Takes the presenter of the first EpisodeSheetFragment among the activity's fragments. get
     * throws when no sheet is open.
     */
    private static EpisodeContract.SongListContract songs(LaunchActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(EpisodeSheetFragment.class::isInstance).map(f -> ((EpisodeSheetFragment) f).presenter).findFirst().get();
    }

    @Test
    public void findSendsMusicSearchThroughChooserAndLogsChosenApp() throws Exception {
        LaunchActivity activity = openShow("Harbor Lights", "Pilot");
        // Registering the app before the sheet opens lets both the chooser and the send intent
        // resolve.
        ComponentName app = installTextAndMusicApp(activity);
        View sheet = openEpisode(activity, 1, "Pilot", "Open Water");
        popupAction(activity, row(sheet, "Open Water"), R.id.itemFind);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Find on", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent search = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.media.action.MEDIA_PLAY_FROM_SEARCH", search.getAction());
        assertEquals("The Lanterns", search.getStringExtra("android.intent.extra.artist"));
        assertEquals("Open Water", search.getStringExtra("android.intent.extra.title"));

        // the chooser reports the picked app back through the app's broadcast; one that names none is dropped
        activity.sendBroadcast(new Intent("com.gardatra.android/ACTION_0").setPackage(activity.getPackageName()));
        idle();
        // The first broadcast names no chosen component and must log nothing. The second carries
        // EXTRA_CHOSEN_COMPONENT for the installed app and logs search_track with that app's
        // package as application_id.
        assertFalse(logged("search_track"));
        activity.sendBroadcast(new Intent("com.gardatra.android/ACTION_0").setPackage(activity.getPackageName())
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, app));
        idle();
        assertTrue(logged("search_track", "item_id=1001", "application_id=com.example.music", "episode_id=111"));
    }

    @Test
    public void shareSendsSongTextWithShowEpisodeNumbersAndUrl() throws Exception {
        LaunchActivity activity = openShow("Harbor Lights", "Pilot");
        installTextAndMusicApp(activity);
        View sheet = openEpisode(activity, 2, "Return", "Lighthouse");
        popupAction(activity, row(sheet, "Lighthouse"), R.id.itemShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is the show name with s<season>e<episode>, then "artist - title", then
        // Localizer's base URL followed by the show slug, season number and episode id. Episode
        // 121 is season 2, episode 1.
        assertEquals("Song from the TV show Harbor Lights s2e1\nMira Vale - Lighthouse\n"
                + header() + "/show/harbor-lights/season-2/121/", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged("share", "item_id=1004", "content_type=track", "episode_id=121"));
    }
}
