/*
 * Inflates the view_show layout into this RelativeLayout, looks up its image, title and text views
 * once and hands them to callers through getters. The constructor lifts the cover with an
 * elevation and extra top margin. setProgress fades the cover and title block together while
 * sliding the cover left and down and the title right and down.
 */
package com.gardatra.android.presentation.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatra.android.R;

public final class ShowItemView extends RelativeLayout {

	@NonNull private final ImageView imageBackground;
	@NonNull private final ImageView imageCover;
	@NonNull private final LinearLayout layoutTitle;
	@NonNull private final TextView textPrimary;
	@NonNull private final TextView textSecondary;
	@NonNull private final TextView textTertiary;

	public ShowItemView(@NonNull final Context context) {
		this(context, null, 0);
	}

	public ShowItemView(@NonNull final Context context, @Nullable final AttributeSet attrs,
		final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Attaches the layout's children directly to this view; it must run before the
		// findViewById lookups below, which would otherwise find nothing.
		View.inflate(context, R.layout.view_show, this);

		this.imageBackground = findViewById(R.id.imageBackground);
		this.imageCover = findViewById(R.id.imageCover);
		this.layoutTitle = findViewById(R.id.layoutTitle);
		this.textPrimary = findViewById(R.id.textPrimary);
		this.textSecondary = findViewById(R.id.textSecondary);
		this.textTertiary = findViewById(R.id.textTertiary);

		int elevation = getResources().getDimensionPixelOffset(R.dimen.spacing_x2);
		ViewCompat.setElevation(this.imageCover, elevation);
		ViewGroup.LayoutParams layoutParams = imageCover.getLayoutParams();
		// The margin is changed only when the cover's params come from a RelativeLayout parent;
		// other params are left alone rather than cast.
		if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
			layoutParams = null;
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
		if (lp != null) {
			lp.topMargin += getResources().getDimensionPixelOffset(R.dimen.spacing_x4);
		}
	}

	/**
	 * Offsets are in pixels and grow linearly: at 0.5 the alpha is 0.5, the cover moves 75 px left
	 * and 100 px down and the title 75 px right and 100 px down; at 0 nothing moves and both are
	 * opaque.
	 */
	public final void setProgress(float progress) {
		float alpha = 1 - progress;
		float deltaX = progress * 150;
		float deltaY = progress * 200;

		imageCover.setTranslationX(-deltaX);
		imageCover.setTranslationY(deltaY);
		imageCover.setAlpha(alpha);
		layoutTitle.setAlpha(alpha);
		layoutTitle.setTranslationX(deltaX);
		layoutTitle.setTranslationY(deltaY);
	}

	@NonNull
	public final ImageView getImageBackground() {
		return this.imageBackground;
	}

	@NonNull
	public final ImageView getImageCover() {
		return this.imageCover;
	}

	@NonNull
	public final LinearLayout getLayoutTitle() {
		return this.layoutTitle;
	}

	@NonNull
	public final TextView getTextPrimary() {
		return this.textPrimary;
	}

	@NonNull
	public final TextView getTextSecondary() {
		return this.textSecondary;
	}

	@NonNull
	public final TextView getTextTertiary() {
		return this.textTertiary;
	}
}
