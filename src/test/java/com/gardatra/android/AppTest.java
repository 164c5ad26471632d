package com.gardatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import contentapi.ContentApiServer;

import androidx.work.impl.WorkManagerImpl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.intrinsics.IntrinsicsKt;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * Runs the app in Robolectric against the content API stand-in, started once on a free port; the
 * app finds it through the gardatra.api.url setting.
 */
@RunWith(AppTest.HostRunner.class)
public abstract class AppTest {
    /**
     * Set by stopServer and read by endProcess, so a test that stops the server still leaves it
     * running for the next test.
     */
    private static boolean serverStopped;

    /**
     * Does the device's part: starts the stand-in server before any App, shared by every sandbox,
     * and, as on a device, the manifest's content providers (WorkManager's initializer) before
     * App.onCreate.
     */
    public static final class HostRunner extends RobolectricTestRunner {
        public static ContentApiServer server;

        static {
            try {
                // Port 0 lets the system pick a free port. This block runs once, because
                // HostRunner stays outside the sandbox class loaders, so every test shares one
                // server.
                server = ContentApiServer.start(0);
            } catch (IOException e) {
                // If the server cannot start, class initialization fails and no test runs.
                throw new IllegalStateException(e);
            }
            // Set before any App is created, since the app reads its base URL from this property.
            System.setProperty("gardatra.api.url", server.baseUrl());
        }

        public HostRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // HostRunner and the contentapi package load from the host class loader. Each sandbox
            // then sees the same static server instead of its own copy.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass(HostRunner.class)
                    .doNotAcquirePackage("contentapi")
                    .build();
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // Reflection is used because the environment object comes from the sandbox class
            // loader.
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            // The flag must be set before super.beforeTest, which sets up the application; set
            // afterwards, the providers would not be installed.
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /** Stops the content API stand-in, as when the connection is lost. */
    protected static void stopServer() {
        HostRunner.server.stop();
        serverStopped = true;
    }

    /** Starts the content API stand-in again at the same address. */
    protected static void startServer() throws IOException {
        // Reuses the old port so the URL already in gardatra.api.url still points at it. Start
        // throws IOException if the port was taken in between.
        HostRunner.server = ContentApiServer.start(HostRunner.server.port());
        serverStopped = false;
    }

    /** A device starts each run in a new process: WorkManager's singleton goes with it. */
    @After
    public void endProcess() throws ReflectiveOperationException, IOException {
        if (serverStopped) {
            startServer();
        }
        // Clearing both static fields makes the next test's App build a fresh WorkManager. The
        // names must match WorkManagerImpl's fields, or getDeclaredField throws
        // NoSuchFieldException.
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Starts LaunchActivity as the host does and lets the first screen load. */
    protected static LaunchActivity launch() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Runs posted work, moving the main looper's clock on by 100 ms a step, until the condition
     * holds; background work gets real time in between.
     */
    protected static void await(BooleanSupplier condition) {
        // The 10 s deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Moving the clock 100 ms per step lets delayed posts fire. The condition is checked
            // only after each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // Real sleep lets network and database threads post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Gives the activity's scope a shows repository that answers as the app's does, except that
     * the first call of the named method with the given argument stays in flight until the
     * returned runnable lets it go on.
     */
    protected static Runnable holdShows(LaunchActivity activity, String name, Object argument) {
        // The activity's scope is named by toDebugString(activity), so the same name is needed to
        // reach it.
        Scope scope = Toothpick.openScope(GeneralExtensionsKt.toDebugString(activity));
        // The real repository is taken before the module is installed, so the proxy delegates to
        // it and not to itself.
        ShowRepository shows = scope.getInstance(ShowRepository.class);
        Runnable[] held = new Runnable[1];
        Module module = new Module();
        module.bind(ShowRepository.class).toInstance((ShowRepository) Proxy.newProxyInstance(
                ShowRepository.class.getClassLoader(), new Class<?>[]{ShowRepository.class}, (proxy, method, args) -> {
                    // Only the first matching call is held. Later calls and other methods go
                    // straight through. A matching call must have a non-null first argument equal
                    // to argument.
                    if (held[0] != null || !method.getName().equals(name) || !argument.equals(args[0])) {
                        return method.invoke(shows, args);
                    }
                    // When released, the real method runs with the same continuation. If it
                    // answers without suspending, the continuation is resumed here; if it
                    // suspends, the real call resumes it.
                    held[0] = () -> {
                        try {
                            Object result = method.invoke(shows, args);
                            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                                ((Continuation<Object>) args[args.length - 1]).resume(result);
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    };
                    // Returning COROUTINE_SUSPENDED makes the Kotlin caller wait on its
                    // continuation.
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }));
        scope.installTestModules(module);
        // The runnable must run only after the held call has arrived; before that held[0] is null.
        return () -> held[0].run();
    }

    /**
     * Five rounds drain the main looper with 50 ms of real time between them, so work posted from
     * background threads gets run. The looper clock does not move.
     */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's top and bottom edge in its window, in pixels. */
    protected static int[] edges(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // For example, a top of 120 and a height of 48 give {120, 168}.
        return new int[]{xy[1], xy[1] + view.getHeight()};
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree. Only each view's own flag is
        // checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The walk is depth-first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
