/*
 * Module for the launch activity's scope. It binds the activity as the view and LaunchPresenter as
 * the presenter. EpisodeRemoteDataSource serves ShowDetailsRepository, StatisticsRepositoryImpl
 * serves StatisticsRepository, and a FirebaseAnalyticsTracker tied to the activity serves
 * AnalyticsTracker. It also builds a ShareTextBuilder from localized strings.
 */
package com.gardatra.android.di.module;


import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.R;
import com.gardatra.android.analytics.AnalyticsTracker;
import com.gardatra.android.analytics.FirebaseAnalyticsTracker;
import com.gardatra.android.support.ShareTextBuilder;
import com.gardatra.android.data.remote.EpisodeRemoteDataSource;
import com.gardatra.android.data.repository.StatisticsRepositoryImpl;
import com.gardatra.android.data.repository.ShowDetailsRepository;
import com.gardatra.android.data.repository.StatisticsRepository;
import com.gardatra.android.di.module.main.AndroidModule;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.presentation.launch.LaunchContract;
import com.gardatra.android.presentation.launch.LaunchPresenter;

public final class LaunchActivityModule extends AndroidModule {
	public LaunchActivityModule(LaunchActivity activity) {
		super(activity);
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		this.bind(LaunchContract.View.class).toInstance(activity);
		this.bind(LaunchContract.Presenter.class).to(LaunchPresenter.class).instancesInScope();
		this.bind(ShowDetailsRepository.class).to(EpisodeRemoteDataSource.class).instancesInScope();
		this.bind(StatisticsRepository.class).to(StatisticsRepositoryImpl.class).instancesInScope();
		this.bind(AnalyticsTracker.class).toInstance(new FirebaseAnalyticsTracker(activity));
		// Each Pair holds the show text first and the movie text second. The first pair is for one
		// song and the second for several, and ShareTextBuilder receives them in that order. The
		// strings are read once, from the activity's resources, when the module is built.
		Pair singleSongTexts = TuplesKt.to(activity.getString(R.string.share_song_from_show), activity.getString(R.string.share_song_from_movie));
		Pair multipleSongTexts = TuplesKt.to(activity.getString(R.string.share_songs_from_show), activity.getString(R.string.share_songs_from_movie));
		this.bind(ShareTextBuilder.class).toInstance(new ShareTextBuilder(singleSongTexts, multipleSongTexts));
	}
}
