/*
 * Pairs the interfaces of the movie detail screen. Presenter joins retry, share, refresh and the
 * episode song-list contract, and is the type DetailFragment holds; View joins error messages,
 * refresh state, header-field binding and paging, and DetailFragment implements it.
 */
package com.gardatra.android.presentation.details;

import com.gardatra.android.presentation.base.AuxiliaryFieldsBinder;
import com.gardatra.android.presentation.base.Shareable;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.ErrorMessageView;
import com.gardatra.android.presentation.base.Refreshable;
import com.gardatra.android.presentation.base.RefreshableView;
import com.gardatra.android.presentation.base.Retryable;
import com.gardatra.android.presentation.episode.EpisodeContract;

public interface MovieDetailContract {

    interface Presenter extends Retryable, Shareable, Refreshable, EpisodeContract.SongListContract {
    }

    interface View extends ErrorMessageView, RefreshableView, AuxiliaryFieldsBinder,
            PagedView {
    }
}
