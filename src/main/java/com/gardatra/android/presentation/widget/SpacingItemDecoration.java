/*
 * Gives each RecyclerView item half the spacing above and below and the full spacing at the list's
 * two ends, so neighbours end up one full spacing apart, like the outer edges; left and right get
 * the full spacing unless vertical-only.
 */
package com.gardatra.android.presentation.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;
	// Vertical-only spacing leaves the left and right edges of the rows untouched.
	private final boolean isVertical;

	public SpacingItemDecoration(final int spacing) {
		this.spacing = spacing;
		this.isVertical = false;
	}

	public SpacingItemDecoration(final Context context, final int dimenRes) {
		this(context, dimenRes, false);
	}

	public SpacingItemDecoration(final Context context, final int dimenRes, final boolean isVertical) {
		this.spacing = context.getResources().getDimensionPixelOffset(dimenRes);
		this.isVertical = isVertical;
	}

	@Override
	public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
		@NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
		outRect.left = isVertical ? 0 : spacing;
		outRect.right = isVertical ? 0 : spacing;
		// With spacing 16, the first item gets 16 top and 8 bottom, middle items 8 and 8, and the
		// last 8 and 16. A one-item list takes the first branch, so its bottom is 8; odd spacing
		// rounds down (15 gives 7).
		int position = parent.getChildLayoutPosition(view);
		if (position == 0) {
			outRect.top = spacing;
			outRect.bottom = spacing / 2;
		} else if (position == parent.getAdapter().getItemCount() - 1) {
			outRect.top = spacing / 2;
			outRect.bottom = spacing;
		} else {
			outRect.top = spacing / 2;
			outRect.bottom = spacing / 2;
		}
	}
}
