/*
 * Exercises the show, movie and statistics repositories taken from the application's Toothpick
 * scope, calling their suspend functions from Java through run, which blocks until the call
 * returns. Results arrive as Result values: data asserts a Success and unwraps it, and ids sorts
 * the identifiers so the order Room or the server returns does not matter. Several tests first
 * synchronize so that later reads come from Room. The error test builds fresh Retrofit instances
 * against an unresolvable host and a silent port to check which message resource each failure maps
 * to.
 */
package com.gardatra.android.data;

import static com.gardatra.android.ui.extensions.GeneralExtensionsKt.errorMessageResId;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.paging.PagedList;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.data.model.InterestingFact;
import com.gardatra.android.data.model.MovieWithSongs;
import com.gardatra.android.data.model.Result;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.ShowWithSeasons;
import com.gardatra.android.data.model.Statistic;
import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.data.remote.ApiService;
import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.data.repository.StatisticsRepository;
import com.gardatra.android.presentation.base.adapter.IdentifierDiffCallback;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.util.AwaitKt;


import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.EmptyCoroutineContext;
import kotlinx.coroutines.experimental.BuildersKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import toothpick.Scope;
import toothpick.Toothpick;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The repositories as the app scope builds them, against the content API stand-in. */
public class DataLayerTest extends AppTest {
    /**
     * The app scope, fetched again before each test; localShows and the error test draw further
     * instances from it.
     */
    private Scope scope;
    private ShowRepository shows;
    private MovieRepository movies;

    @Before
    public void openScope() {
        scope = Toothpick.openScope(RuntimeEnvironment.getApplication());
        shows = scope.getInstance(ShowRepository.class);
        movies = scope.getInstance(MovieRepository.class);
    }

    /** The server answers 401 without the Authorization header: every success here proves it is sent. */
    @Test
    public void getAllFetchesShowsAndFilmsIntoRoom() throws Exception {
        // getAll both fetches and stores, which the local-source reads below rely on.
        assertEquals(asList(1, 2, 3), ids(data(run(shows::getAll))));
        assertEquals(asList(1, 2, 3), ids(data(run(movies::getAll))));
        // Room now holds them: the local sources answer on their own
        assertEquals(asList(1, 2, 3), ids(data(run(localShows()::getAllItems))));
        assertEquals(asList(1, 2, 3), ids(data(run(scope.getInstance(
                com.gardatra.android.data.local.MovieLocalDataSource.class)::getAllItems))));
    }

    @Test
    public void getPopularReadsPopularOnes() throws Exception {
        // synchronize returns a plain boolean rather than a Result; the popular reads after it
        // depend on the rows it has stored.
        assertTrue(run(shows::synchronize));
        assertTrue(run(movies::synchronize));
        assertEquals(asList(1, 2), ids(data(run(shows::getPopular))));
        assertEquals(asList(1, 2), ids(data(run(movies::getPopular))));
    }

    /** As the search screen asks: "%part%" matches the English or the Russian name. */
    @Test
    public void searchMatchesPartOfEitherName() throws Exception {
        run(shows::synchronize);
        run(movies::synchronize);
        // The caller supplies the % wildcards itself; search returns a bare array, and a miss
        // gives an empty one rather than a Failure.
        assertEquals(asList(1), ids(run(c -> shows.search("%гава%", c))));
        assertEquals(asList(2), ids(run(c -> shows.search("%shift%", c))));
        assertEquals(asList(2), ids(run(c -> movies.search("%Одесс%", c))));
        assertEquals(asList(), ids(run(c -> shows.search("%nothing%", c))));
    }

    @Test
    public void observeAllPagesThroughAll() throws Exception {
        // A hundred shows with ids 100 to 199 and zero-padded names such as Show 007, saved
        // straight into Room without the server.
        Show[] many = new Show[100];
        for (int i = 0; i < many.length; i++) {
            many[i] = new Show(100 + i, String.format("Show %03d", i), "Сериал " + i, false, 1, 1, 0, "", "", "s" + i);
        }
        run(c -> localShows().saveItems(many, c));
        // The PagedList's size counts all 100 rows while only the first load is in memory;
        // unloaded slots read as null in the snapshot.
        PagedList<Show> list = run(shows::observeAll);
        assertEquals(100, list.size());
        assertNull(list.snapshot().get(99)); // the first load brings 60
        // Reading index 59, the last loaded item, makes the list load further pages in the
        // background; await polls until slot 99 is filled.
        list.get(59); // reading near the end loads the further pages
        await(() -> list.snapshot().get(99) != null);
        assertEquals("Show 099", list.get(99).getName());
    }

    /** A list diffs a show's contents field by field: "Aa" and "BB" share a hash code, yet a rename is a change. */
    @Test
    public void renamedShowDiffsAsChanged() {
        // Both names hash to 2112 (65*31+97 and 66*31+66), so a comparison by hash code would call
        // them equal; the first assert keeps that premise true.
        Show before = new Show(1, "Aa", "", true, 1, 1, 1, "", "", "");
        Show after = new Show(1, "BB", "", true, 1, 1, 1, "", "", "");
        assertEquals(before.hashCode(), after.hashCode());
        assertFalse(new IdentifierDiffCallback<Show>().areContentsTheSame(before, after));
    }

    @Test
    public void getByIdFallsBackToRemoteDetail() throws Exception {
        // Room is empty: the detail comes from the server
        assertEquals(2, this.<ShowWithSeasons>data(run(c -> shows.getById(1, c))).getSeasons().length);
        // Film details come through getById and fetchMovie alike, each with two songs, while Room
        // is still empty.
        assertEquals(2, this.<MovieWithSongs>data(run(c -> movies.getById(3, c))).getSongs().length);
        assertEquals(2, this.<MovieWithSongs>data(run(c -> movies.fetchMovie(1, c))).getSongs().length);
        // Once synchronized, getById answers from Room with a plain Show instead of
        // ShowWithSeasons, so the concrete class reveals which source answered.
        run(shows::synchronize);
        assertEquals(Show.class, data(run(c -> shows.getById(1, c))).getClass()); // now from Room
    }

    @Test
    public void statisticsAndRandomFact() throws Exception {
        StatisticsRepository repository = Toothpick.openScope(GeneralExtensionsKt.toDebugString(launch()))
                .getInstance(StatisticsRepository.class);
        // The counts 3, 7, 13 and 17 come from the server's data, and hasStatistics is checked
        // only after this fetch has succeeded.
        Statistic statistic = run(repository::fetchStatistics);
        assertEquals(asList(3, 7, 13, 17), asList(statistic.getShowCount(), statistic.getSeasonCount(),
                statistic.getEpisodeCount(), statistic.getSongCount()));
        assertTrue(repository.hasStatistics());
        InterestingFact fact = run(repository::fetchInterestingFact);
        assertTrue(fact.getText().length() > 0);
        assertEquals(fact.getId(), fact.getShow().getId()); // in data.json fact n is about show n
    }

    @Test
    public void errorsMapToMessages() throws Exception {
        // An unknown film id yields a Failure whose exception maps to the not-found message.
        Throwable notFound = ((Result.Failure) run(c -> movies.fetchMovie(99, c))).getException();
        assertEquals(R.string.error_not_found, errorMessageResId(notFound));
        Retrofit retrofit = scope.getInstance(Retrofit.class);
        // The .invalid top-level domain never resolves, so the lookup fails and maps to the
        // check-your-connection message.
        assertEquals(R.string.error_check_your_connection,
                errorMessageResId(failure(retrofit.newBuilder(), "http://no-such-host.invalid/")));
        // a port that accepts connections and never answers
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 with a backlog of 1 gives a free loopback port whose connections are accepted
            // but never answered, so the 300 ms read timeout fires and maps to the timeout
            // message.
            OkHttpClient client = scope.getInstance(OkHttpClient.class).newBuilder()
                    .readTimeout(300, TimeUnit.MILLISECONDS).build();
            assertEquals(R.string.error_connection_timeout, errorMessageResId(
                    failure(retrofit.newBuilder().client(client), "http://127.0.0.1:" + silent.getLocalPort() + "/")));
        }
    }

    /** An empty table reads as a Failure; a failed fetch leaves it empty. */
    @Test
    public void failedFetchSavesNothing() throws Exception {
        // After stopServer the fetch fails and synchronize reports false; after startServer Room
        // must still be empty, so the Popular and local reads fail with DataNotFoundException.
        stopServer();
        assertTrue(run(shows::getAll) instanceof Result.Failure);
        assertFalse(run(shows::synchronize));
        startServer();
        assertTrue(((Result.Failure) run(shows::getPopular)).getException() instanceof DataNotFoundException);
        assertTrue(((Result.Failure) run(localShows()::getAllItems)).getException() instanceof DataNotFoundException);
    }

    private com.gardatra.android.data.local.ShowLocalDataSource localShows() {
        return scope.getInstance(com.gardatra.android.data.local.ShowLocalDataSource.class);
    }

    /**
     * Builds a fresh ApiService from the given builder and base URL, requests the shows and
     * returns the Failure's exception; the cast throws if the call succeeds.
     */
    private static Throwable failure(Retrofit.Builder builder, String url) throws InterruptedException {
        ApiService api = builder.baseUrl(url).build().create(ApiService.class);
        return ((Result.Failure) run(c -> AwaitKt.await(api.getShows(null), c))).getException();
    }

    /**
     * Matches how a Kotlin suspend function is called from Java: the continuation goes in as the
     * last argument and the return value comes back as Object.
     */
    private interface Call {
        Object invoke(Continuation<Object> continuation);
    }

    /** Calls a suspend function from Java and waits for its result. */
    @SuppressWarnings("unchecked")
    private static <T> T run(Call call) throws InterruptedException {
        // runBlocking hands its own continuation to the suspend call and blocks this thread until
        // it completes; the unchecked cast leaves T to the caller, so a wrong type fails only
        // where the value is used.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }

    @SuppressWarnings("unchecked")
    private <T> T data(Object result) {
        // The Result itself serves as the assertion message, so a Failure prints its exception in
        // the test output.
        assertTrue(String.valueOf(result), result instanceof Result.Success);
        return ((Result.Success<T>) result).getData();
    }

    private static List<Integer> ids(WithIdentifier[] items) {
        // Sorting makes the comparison independent of the order in which items come back.
        return Arrays.stream(items).map(WithIdentifier::getId).sorted().collect(Collectors.toList());
    }
}
