/*
 * Checks background synchronization: the unique periodic work held by WorkManager, and
 * SynchronizationWork run directly through WorkManager's configured worker factory. runWorker
 * builds WorkerParameters by hand with a random id and empty input, then waits on startWork, so
 * the test can read SyncPreferences and Room as soon as it returns. The retry test replaces
 * ApiService in the app scope with one aimed at a closed port before the worker is created, so the
 * worker is built with that binding.
 */
package com.gardatra.android.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.gardatra.android.AppTest;
import com.gardatra.android.R;
import com.gardatra.android.data.local.GardatraDatabase;
import com.gardatra.android.data.remote.ApiService;
import com.gardatra.android.presentation.about.AboutTest;
import com.gardatra.android.presentation.launch.LaunchActivity;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

public class SyncTest extends AppTest {
    private static Scope app() {
        return Toothpick.openScope(RuntimeEnvironment.getApplication());
    }

    private static List<WorkInfo> periodicSync() throws Exception {
        // Looks up the periodic work by its unique name and blocks on the returned future.
        return WorkManager.getInstance().getWorkInfosForUniqueWork("Periodic synchronization").get();
    }

    /** Creates and starts the worker as WorkManager's WorkerWrapper does, with WorkManager's own factory. */
    private static ListenableWorker.Result runWorker() throws Exception {
        WorkManagerImpl manager = WorkManagerImpl.getInstance();
        Configuration configuration = manager.getConfiguration();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, configuration.getExecutor(), manager.getWorkTaskExecutor(),
                configuration.getWorkerFactory());
        ListenableWorker worker = configuration.getWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), SynchronizationWork.class.getName(), parameters);
        // Waits up to ten seconds for the worker's result; a longer run fails with a
        // TimeoutException.
        return worker.startWork().get(10, TimeUnit.SECONDS);
    }

    @Test
    public void tapSyncReplacesThePeriodicWorkAndTheFooterFollowsIt() throws Exception {
        LaunchActivity activity = AboutTest.openAbout();
        await(() -> AboutTest.screen(activity).contains("last sync"));
        // Recorded before the tap so that a replacement can be told apart by its new id.
        UUID kept = periodicSync().get(0).getId(); // enqueued (KEEP) by the first run
        // A fixed past time stored before the tap; after it, the footer must show this value in
        // the screen's own format.
        long synced = 1_500_000_000_000L;
        app().getInstance(SyncPreferences.class).setLastSyncTime(synced);
        shadowOf(activity).clickMenuItem(R.id.itemSync);
        // Locale.US keeps the digits stable; the pattern is the footer's, applied in the default
        // time zone.
        String time = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.US).format(synced);
        await(() -> AboutTest.screen(activity).contains("last sync " + time));
        List<WorkInfo> works = periodicSync();
        assertEquals(1, works.size());
        // After the tap there is still a single unique work, but under a new id and enqueued
        // again.
        assertNotEquals(kept, works.get(0).getId());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
    }

    @Test
    public void workerSyncsAndMovesTheLastSyncTime() throws Exception {
        SyncPreferences preferences = app().getInstance(SyncPreferences.class);
        preferences.setLastSyncTime(1L);
        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertTrue(preferences.getLastSyncTime() > 1L);
        GardatraDatabase database = app().getInstance(GardatraDatabase.class);
        int[] counts = new int[2];
        // Room refuses queries on the main thread, so the counts are read on a separate thread and
        // handed back through the array after join.
        Thread reader = new Thread(() -> {
            counts[0] = database.showDao().getAll().length;
            counts[1] = database.movieDao().getAll().length;
        });
        reader.start();
        reader.join();
        assertEquals(3, counts[0]);
        assertEquals(3, counts[1]);
    }

    @Test
    public void workerWithUnreachableApiAsksForRetryAndKeepsTheTime() throws Exception {
        // Binding and then closing a socket yields a port that was free a moment ago and now has
        // no listener, so connections to it are refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ApiService unreachable = app().getInstance(Retrofit.class).newBuilder()
                .baseUrl("http://127.0.0.1:" + closed + "/").build().create(ApiService.class);
        // Test modules override the app scope's binding, so the worker created afterwards receives
        // the unreachable ApiService.
        app().installTestModules(new Module() {{
                bind(ApiService.class).toInstance(unreachable);
            }});
        SyncPreferences preferences = app().getInstance(SyncPreferences.class);
        preferences.setLastSyncTime(1L);
        // A failed fetch asks WorkManager to retry and leaves the last sync time at 1.
        assertEquals(ListenableWorker.Result.retry(), runWorker());
        assertEquals(1L, preferences.getLastSyncTime());
    }
}
