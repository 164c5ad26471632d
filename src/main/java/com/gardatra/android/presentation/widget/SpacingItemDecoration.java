package com.gardatra.android.presentation.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public SpacingItemDecoration(final int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
		@NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
		outRect.left = spacing;
		outRect.right = spacing;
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
