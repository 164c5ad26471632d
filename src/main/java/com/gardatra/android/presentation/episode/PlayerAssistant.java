/*
 * Wraps an ExoPlayer so the episode screen can play song URLs with a single toggle call and hear
 * about errors and play-state changes. It observes the fragment lifecycle. Pause saves whether
 * playback was requested and stops it, resume restores that request, and destroy detaches the
 * listener and releases the player. Player events become PlayerListener calls, where "playing"
 * means play-when-ready is set and playback has not ended. Companion.create builds the player and
 * the media source factory for a fragment.
 */
package com.gardatra.android.presentation.episode;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerAssistant implements Player.EventListener, LifecycleObserver, EpisodeContract.PlayerControl {

    public static final Companion Companion = new Companion();

    private final ProgressiveMediaSource.Factory factory;
    private final ExoPlayer player;
    /**
     * Nullable; set by setListener and cleared on destroy, so events after release reach nobody.
     */
    private EpisodeContract.PlayerControl.PlayerListener listener;
    /**
     * Starts false, so a resume before any pause leaves playback off.
     */
    private boolean wasPlaying;
    /**
     * URI of the source last prepared; play compares against it to choose between preparing,
     * restarting and toggling.
     */
    private Uri currentUri;

    public PlayerAssistant(Lifecycle lifecycle, ProgressiveMediaSource.Factory factory, ExoPlayer player) {
        this.factory = factory;
        this.player = player;
        // Registering here binds the pause, resume and destroy handlers below to the given
        // lifecycle with no further calls.
        lifecycle.addObserver(this);
        player.addListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void release() {
        // The listener and the event subscription are both removed before stop and release, so the
        // state change those calls cause is not passed to the screen.
        listener = null;
        player.removeListener(this);
        player.stop();
        player.release();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private final void onResume() {
        player.setPlayWhenReady(wasPlaying);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private final void onPause() {
        // The request is saved before it is cleared; saving it afterwards would always record
        // false.
        wasPlaying = player.getPlayWhenReady();
        player.setPlayWhenReady(false);
    }

    // EpisodeContract.PlayerControl

    @Override
    public void play(String url) {
        // Three cases. A new URI, or the same one after a failed load left the player idle,
        // prepares a fresh source and starts it. The same URI that has ended (STATE_ENDED) restarts
        // from 0. The same URI otherwise toggles play and pause.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            // areEqual accepts a null currentUri, so the first call takes this branch. Example:
            // while A plays, play(A) pauses, play(A) again resumes, and play(B) prepares B and
            // starts it.
            if (!Intrinsics.areEqual(currentUri, uri) || player.getPlaybackState() == Player.STATE_IDLE) {
                currentUri = uri;
                MediaSource mediaSource = factory.createMediaSource(uri);
                player.prepare(mediaSource);
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0L);
            } else {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                return;
            }
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public boolean isPlaying() {
        // Matches the value onPlayerStateChanged reports, so a finished song reads as not playing
        // even though play-when-ready stays set.
        return player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    // Player.EventListener

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        PlayerListener playerListener = listener;
        if (playerListener != null) {
            playerListener.onError(error);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlayerListener playerListener = listener;
        if (playerListener != null) {
            playerListener.onPlayingChanged(playWhenReady && playbackState != Player.STATE_ENDED);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an adaptive track selector, a data source with the app's user agent and a
         * SimpleExoPlayer. The returned assistant is bound to the fragment's lifecycle, so the
         * player is released when that fragment is destroyed. requireContext throws if the
         * fragment is not attached.
         */
        public final PlayerAssistant create(Fragment fragment) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(selectionFactory);
            Context context = fragment.requireContext();
            String userAgent = Util.getUserAgent(context, "com.gardatra.android/1.0 (release)");
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
            SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            ProgressiveMediaSource.Factory mediaFactory = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setExtractorsFactory(extractorsFactory);
            Lifecycle lifecycle = fragment.getLifecycle();
            return new PlayerAssistant(lifecycle, mediaFactory, exoPlayer);
        }
    }
}
