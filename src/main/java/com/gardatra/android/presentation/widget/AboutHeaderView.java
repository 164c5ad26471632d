package com.gardatra.android.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardatra.android.R;
import com.gardatra.android.data.model.Statistic;

/**
 * The About screen's collapsing header: catalogue statistics, a fact or show summary, and that
 * show's poster and background. Clicks on the header, the cover and the fact go to one listener,
 * which tells them apart by view id.
 */
public final class AboutHeaderView extends FrameLayout {

	private final ImageView imageBackground;
	private final ImageView imageCover;
	private final LinearLayout layoutInfo;
	private final TextView textStatistic;
	private final TextView textFact;

	public AboutHeaderView(Context context) {
		super(context);
		// Inflates into this view, so the lookups below must come after it. Each id must exist in
		// view_about, or its field stays null.
		View.inflate(context, R.layout.view_about, this);
		imageBackground = findViewById(R.id.imageBackground);
		imageCover = findViewById(R.id.imageCover);
		layoutInfo = findViewById(R.id.layoutInfo);
		textStatistic = findViewById(R.id.textStatistic);
		textFact = findViewById(R.id.textFact);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The header, the cover and the fact share one listener, so the listener must tell them
		// apart by view id.
		super.setOnClickListener(listener);
		imageCover.setOnClickListener(listener);
		textFact.setOnClickListener(listener);
	}

	public void set(Statistic statistic) {
		Resources res = getResources();
		// Each count is passed twice: first to choose the plural form, then as the format
		// argument. For example, a show count of 1 selects the singular form.
		textStatistic.setText(TextUtils.join(", ", new String[]{
				res.getQuantityString(R.plurals.format_d_shows, statistic.getShowCount(), statistic.getShowCount()),
				res.getQuantityString(R.plurals.format_d_seasons, statistic.getSeasonCount(), statistic.getSeasonCount()),
				res.getQuantityString(R.plurals.format_d_episodes, statistic.getEpisodeCount(), statistic.getEpisodeCount()),
				res.getQuantityString(R.plurals.format_d_songs, statistic.getSongCount(), statistic.getSongCount())}));
	}

	/**
	 * Shows the text with the poster and background; the header is expanded again when expand is
	 * true.
	 */
	public void setInfo(String text, String poster, String background, boolean expand) {
		textFact.setText(text);
		// Glide binds each load to its ImageView. A newer load into the same view replaces one
		// still pending.
		Glide.with(getContext()).load(poster).centerCrop().into(imageCover);
		Glide.with(getContext()).load(background).centerCrop().into(imageBackground);
		if (expand) {
			expand();
		}
	}

	/**
	 * Fades the content out as the header collapses (0 = expanded, 1 = collapsed).
	 */
	public void setScrollFraction(float fraction) {
		// For example, a fraction of 0.25 gives an alpha of 0.75.
		layoutInfo.setAlpha(1 - fraction);
	}

	public void expand() {
		setExpanded(true);
	}

	public void collapse() {
		setExpanded(false);
	}

	private void setExpanded(boolean expanded) {
		ViewParent parent = getParent();
		// Walks up any depth of nesting. With no AppBarLayout ancestor, expand and collapse do
		// nothing.
		while (parent != null && !(parent instanceof AppBarLayout)) {
			parent = parent.getParent();
		}
		if (parent != null) {
			((AppBarLayout) parent).setExpanded(expanded, true);
		}
	}
}
