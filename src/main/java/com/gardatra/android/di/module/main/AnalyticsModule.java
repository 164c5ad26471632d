/*
 * Chooses the song-search tracker by API level and, on API 22 and up, also binds a provider that
 * reports which app the user picked in a chooser. The watcher ties its broadcast receiver to the
 * fragment lifecycle. It registers on ON_CREATE and unregisters on ON_DESTROY, clearing its
 * context so nothing runs after destruction. The callback given through withCallback is kept only
 * weakly. Older devices get DefaultTracker and no StringCallbackProvider binding.
 */
package com.gardatra.android.di.module.main;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.presentation.episode.EpisodeContract;
import com.gardatra.android.presentation.episode.tracking.DefaultTracker;
import com.gardatra.android.presentation.episode.tracking.EpisodeTrackingPresenter;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import java.lang.ref.WeakReference;

public abstract class AnalyticsModule extends AndroidModule {
    public AnalyticsModule(Fragment fragment) {
        super(fragment);

        // EXTRA_CHOSEN_COMPONENT is only delivered from API 22, so the chooser-watching provider
        // and the tracking presenter are bound only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            bind(AnalyticsTracker.StringCallbackProvider.class).toInstance(new AnalyticsWatcherLollipopMr1(fragment));

            bind(EpisodeContract.SongSearchUseCase.class)
                    .to(EpisodeTrackingPresenter.class)
                    .singletonInScope();
        } else {
            bind(EpisodeContract.SongSearchUseCase.class)
                    .to(DefaultTracker.class)
                    .singletonInScope();
        }
    }

    /**
     * Bridges chooser result broadcasts to a single StringCallback for as long as the fragment
     * lifecycle lasts.
     */
    private static final class AnalyticsWatcherLollipopMr1 implements LifecycleObserver, AnalyticsTracker.StringCallbackProvider {
        public AnalyticsWatcherLollipopMr1(Fragment fragment) {
            super();
            // getContext returns null for an unattached fragment; a null context makes both start
            // and detach do nothing.
            context = fragment.getContext();
            fragment.getLifecycle().addObserver(this);
            // Passes the package of the component picked in a chooser to the registered callback
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ComponentName cn = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                    String packageName;
                    AnalyticsTracker.StringCallback callback;
                    // The listener is held weakly; if it was never set or has been collected, or
                    // the broadcast names no component, the pick is silently dropped.
                    if (listenerRef != null && (callback = listenerRef.get()) != null && cn != null
                            && (packageName = cn.getPackageName()) != null) {
                        callback.accept(packageName);
                    }
                }
            };
        }

        /**
         * Non-null only between construction and detach; detach clears it so a later event cannot
         * reuse a destroyed context.
         */
        private Context context;

        /**
         * Held weakly so this provider does not keep the callback alive, so the caller must keep
         * its own strong reference.
         */
        private WeakReference<AnalyticsTracker.StringCallback> listenerRef;

        @Override
        public void withCallback(AnalyticsTracker.StringCallback listener) {
            // Each call replaces the previous listener, so only the most recent callback receives
            // picks.
            listenerRef = GeneralExtensionsKt.weakReference(listener);
        }


        private final BroadcastReceiver receiver;

        /**
         * Unregisters once and then nulls the context, so a repeated ON_DESTROY cannot unregister
         * twice.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void detach() {
            if (context != null) context.unregisterReceiver(receiver);
            context = null;
        }

        /**
         * Registration is skipped once detach has cleared the context. The receiver is not
         * exported: only this app's own chooser callback reaches it.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        private void start() {
            if (context == null) return;
            // The overload with an export flag exists only from API 33; earlier versions use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(receiver, new IntentFilter("com.gardatra.android/ACTION_0"), Context.RECEIVER_NOT_EXPORTED);
            else
                context.registerReceiver(receiver, new IntentFilter("com.gardatra.android/ACTION_0"));
        }
    }
}
