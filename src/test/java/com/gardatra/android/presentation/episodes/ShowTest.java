/*
 * Robolectric tests of the show screen, plus shared helpers that EpisodeTest imports. openShow
 * launches the app, taps a Popular row and waits for season 1. row climbs from a matching text to
 * the RecyclerView's direct child. installTextAndMusicApp registers a shadow activity for the send
 * and chooser intents. logged parses lines under the "FA" log tag into event names and key=value
 * params. ShowDetailsRepository is read from the activity-named scope, and its suspend
 * fetchEpisodes is called with a continuation that does nothing.
 */
package com.gardatra.android.presentation.episodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.Episode;
import com.gardatra.android.data.model.Result;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.presentation.episode.EpisodeSheetFragment;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.CoroutineContext;
import kotlin.coroutines.experimental.EmptyCoroutineContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import toothpick.Toothpick;

public class ShowTest extends AppTest {
    /** Launches the app, taps the show's Popular row and waits for its first season's episodes. */
    public static LaunchActivity openShow(String show, String firstEpisode) {
        LaunchActivity activity = launch();
        View decor = activity.getWindow().getDecorView();
        await(() -> texts(decor).contains(show));
        row(decor, show).performClick();
        await(() -> texts(decor).contains("Season 1") && texts(decor).contains(firstEpisode));
        return activity;
    }

    /** The list row that shows the text. */
    public static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the string. With no match, get(0) throws.
        View view = found.get(0);
        // Climbs parent by parent until the parent is a RecyclerView, so the result is the whole
        // row that takes clicks, not the inner text view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Lets the sharing and music-search intents resolve, as on a device with such an app. */
    public static ComponentName installTextAndMusicApp(LaunchActivity activity) throws Exception {
        // Both actions are filtered to the DEFAULT category. SEND is also limited to text/plain,
        // the type the share intent is asserted to carry.
        ComponentName app = new ComponentName("com.example.music", "com.example.music.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        for (String action : new String[]{Intent.ACTION_SEND, Intent.ACTION_CHOOSER}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (action.equals(Intent.ACTION_SEND)) {
                filter.addDataType("text/plain");
            }
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
        }
        return app;
    }

    /**
     * Share texts start with this base URL. It is read from the app scope's Localizer, so
     * expectations follow the configured value.
     */
    public static String header() {
        return Toothpick.openScope(RuntimeEnvironment.getApplication()).getInstance(Localizer.class).getBaseUrl();
    }

    /** Whether an analytics event (or screen) was logged with all the given key=value params. */
    public static boolean logged(String name, String... params) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            // Splitting on " {" and "}" turns a message such as "…: share {item_id=1,
            // content_type=tv_show}" into the head (line[0]) and the comma-separated params
            // (line[1]). A message with no braces yields one part, whose params count as a single
            // empty string.
            String[] line = item.msg.split(" \\{|\\}");
            // An event matches when the head ends in ": name". A screen matches when the head
            // contains "screen: name " with its trailing space, so one screen name is not mistaken
            // for a longer one. Every given param must appear; with no params, only the name is
            // tested.
            if ((line[0].endsWith(": " + name) || line[0].contains("screen: " + name + " "))
                    && Arrays.asList((line.length > 1 ? line[1] : "").split(", ")).containsAll(Arrays.asList(params))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openShowFromPopularShowsHeaderSeasonTabsAndEpisodesInOrder() {
        LaunchActivity activity = openShow("Harbor Lights", "Pilot");
        List<String> screen = texts(activity.getWindow().getDecorView());
        // header lines, one tab per season, then each season's rows: number, title, songs count
        List<String> expected = Arrays.asList("Harbor Lights", "5 episodes, 4 songs", "Season 1", "Season 2",
                "01", "Pilot", "2 songs", "02", "Low Tide", "1 song", "03", "Fog Bank", "0 songs",
                "01", "Return", "1 song", "02", "Storm Warning", "0 songs");
        // An index equal to size minus expected size means the expected run is exactly the last
        // texts on screen, in that order.
        assertEquals(screen.toString(), screen.size() - expected.size(), Collections.indexOfSubList(screen, expected));
        assertTrue(logged("select_content", "item_id=1", "content_type=tv_show"));
        assertTrue(logged("screen_show"));

        // the header's cover and title lines lie between the toolbar and the tab strip
        ViewGroup bar = activity.findViewById(R.id.collapsingToolbarLayout);
        // The strip is taken as the collapsing bar's last child and is checked to be a TabLayout
        // before its top edge is used.
        View tabs = bar.getChildAt(bar.getChildCount() - 1);
        assertTrue(tabs instanceof TabLayout);
        int[] cover = edges(activity.findViewById(R.id.imageCover));
        int[] title = edges(activity.findViewById(R.id.layoutTitle));
        int toolbar = edges(activity.findViewById(R.id.toolbar))[1];
        int strip = edges(tabs)[0];
        // Failure message listing the measured edges, so a layout mismatch shows its numbers.
        String at = Arrays.toString(cover) + Arrays.toString(title) + toolbar + " " + strip;
        assertTrue(at, cover[0] >= toolbar && title[0] >= toolbar && cover[1] <= strip && title[1] <= strip);
    }

    /** The spinner turns on as the show starts loading, and off once it is shown. */
    @Test
    public void spinnerShowsWhileShowLoads() {
        LaunchActivity activity = launch();
        View decor = activity.getWindow().getDecorView();
        await(() -> texts(decor).contains("Harbor Lights"));
        // The show load is held until load.run(), so the spinner can be seen while it is on. After
        // the run, the test waits for both the episodes and the spinner turning off.
        Runnable load = holdShows(activity, "getById", 1);
        row(decor, "Harbor Lights").performClick();
        idle();
        assertTrue(activity.getSwipeRefresh().isRefreshing());
        load.run();
        await(() -> texts(decor).contains("Pilot") && !activity.getSwipeRefresh().isRefreshing());
    }

    @Test
    public void shareMenuSendsShowText() throws Exception {
        LaunchActivity activity = openShow("Harbor Lights", "Pilot");
        installTextAndMusicApp(activity);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the share item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.itemShare, 0));
        idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Songs from the TV show Harbor Lights\n" + header() + "/show/harbor-lights/",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged("share", "item_id=1", "content_type=tv_show", "show_id=1"));
    }

    @Test
    public void episodeWithoutSongsGivesMessageAndRepositoryFindsEpisodesBySeasonThenEpisode() {
        LaunchActivity activity = openShow("Harbor Lights", "Fog Bank");
        View decor = activity.getWindow().getDecorView();
        row(decor, "Fog Bank").performClick();
        await(() -> texts(decor).contains("This episode doesn't have any song"));
        // An episode with no songs only shows the message and adds no sheet fragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(EpisodeSheetFragment.class::isInstance));

        // the show screen has loaded the show; season numbers are zero-based tab indexes
        ShowDetailsRepository repository = Toothpick.openScope(GeneralExtensionsKt.toDebugString(activity))
                .getInstance(ShowDetailsRepository.class);
        // getEpisode takes an episode id and a zero-based season index: 112 in season 0 is "Low
        // Tide" and 121 in season 1 is "Return". getSongs takes the season index first, then the
        // episode id.
        assertEquals("Low Tide", repository.getEpisode(112, 0).getName());
        assertEquals("Return", repository.getEpisode(121, 1).getName());
        assertEquals("Gulls", repository.getSongs(0, 112)[0].getName());
        // Index 1 is the second season, with two episodes. Index 2 has no season, so it answers
        // Result.Failure.
        assertEquals(2, ((Episode[]) ((Result.Success) repository.fetchEpisodes(1, NO_SUSPENSION)).getData()).length);
        assertTrue(repository.fetchEpisodes(2, NO_SUSPENSION) instanceof Result.Failure);

        // the stand-in's episodes come in order: the list's comparator orders any others by number
        Episode[] episodes = {episode(3), episode(10), episode(1), episode(2)};
        // Input 3, 10, 1, 2 must come out 1, 2, 3, 10, which is numeric order rather than the
        // order the strings "10" and "2" would sort.
        Arrays.sort(episodes, new EpisodeNumberComparator());
        assertEquals(Arrays.asList(1, 2, 3, 10), Arrays.stream(episodes).map(Episode::getNumber).collect(Collectors.toList()));
    }

    private static Episode episode(int number) {
        // The number fills both int arguments, so getNumber returns it whichever one it reads. The
        // rest only satisfies the constructor.
        return new Episode(number, "E" + number, null, number, 0, new Song[0]);
    }

    /** fetchEpisodes reads the kept show and answers at once: it never uses its continuation. */
    private static final Continuation<Object> NO_SUSPENSION = new Continuation<Object>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        // Both callbacks ignore what they receive. Results are read from fetchEpisodes' return
        // value, which the tests above cast straight to a Result.
        public void resume(Object value) {
        }

        public void resumeWithException(Throwable exception) {
        }
    };
}
