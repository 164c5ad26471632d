package com.gardatra.android.di.module;

import android.app.Activity;
import android.arch.lifecycle.h_2;

import c.e.b.i;
import c.j;
import c.m;

import com.gardatra.android.R;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.FirebaseAnalyticsTracker;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.data.remote.RemoteApi;
import com.gardatra.android.data.repository.ShowDataRepository;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.data.repository.StatisticsRepository;
import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.presentation.launch.LaunchContract;
import com.gardatra.android.presentation.launch.LaunchPresenter;

/**
 * Binds the launch screen's presenter, repositories, analytics and share texts.
 */
public final class LaunchActivityModule extends AndroidModule {
	public LaunchActivityModule(LaunchActivity activity) {
		super((h_2) activity);
		i.b(activity, "activity");
		this.a(LaunchContract.View.class).a(activity);
		this.a(LaunchContract.Presenter.class).b(LaunchPresenter.class).a();
		this.a(ShowDetailsRepository.class).b(RemoteApi.class).a();
		this.a(StatisticsRepository.class).b(ShowDataRepository.class).a();
		this.a(AnalyticsTracker.class).a(new FirebaseAnalyticsTracker((Activity) activity));
		// Each pair holds the show text first and the movie text second.
		j singleSongTexts = m.a(activity.getString(R.string.share_song_from_show), activity.getString(R.string.share_song_from_movie));
		j multipleSongTexts = m.a(activity.getString(R.string.share_songs_from_show), activity.getString(R.string.share_songs_from_movie));
		// Holds texts for a single song and for several songs.
		this.a(ShareTextBuilder.class).a(new ShareTextBuilder(singleSongTexts, multipleSongTexts));
	}
}
