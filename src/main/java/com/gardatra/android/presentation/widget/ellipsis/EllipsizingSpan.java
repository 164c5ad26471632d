/*
 * Draws a span's text itself and cuts it off with an ellipsis where it would pass the canvas
 * clip's right edge. drawBackground stores each line's clip bounds and draw reads clipRight from
 * them, so this relies on Layout drawing line backgrounds before text. getSize reports the full
 * unclipped width, so layout measures the whole text and only drawing truncates it.
 */
package com.gardatra.android.presentation.widget.ellipsis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.LineBackgroundSpan;
import android.text.style.ReplacementSpan;

public final class EllipsizingSpan extends ReplacementSpan implements LineBackgroundSpan {

	private static final String ELLIPSIS = "\u2026";

	private final int color;
	private final Rect clipBounds;

	private int clipLeft;
	private int clipRight;

	public EllipsizingSpan(int color) {
		// Integer.MIN_VALUE marks "keep the paint's own color"
		this.color = color == Color.TRANSPARENT ? Integer.MIN_VALUE : color;
		clipBounds = new Rect();
	}

	@Override
	public void draw(@NonNull final Canvas canvas, @NonNull final CharSequence text,
		final int start, final int end, final float x, final int top, final int y,
		final int bottom, @NonNull final Paint paint) {
		double textWidth = paint.measureText(text, start, end);
		if (color != Integer.MIN_VALUE) {
			paint.setColor(color);
		}
		// For example, with the clip's right edge at 200, x at 20 and an ellipsis 10 px wide, 170
		// px are left; breakText counts the characters from start that fit in 170 px, those are
		// drawn and the ellipsis follows at their measured width.
		if (x + (int) Math.ceil(textWidth) < clipRight) {
			canvas.drawText(text, start, end, x, y, paint);
		} else {
			float ellipsisWidth = paint.measureText(ELLIPSIS);
			float textPixelsAvailable = clipRight - x - ellipsisWidth;
			int lengthOrig = paint.breakText(text, start, end, true, textPixelsAvailable,
				null);
			canvas.drawText(text, start, start + lengthOrig, x, y, paint);
			canvas.drawText(ELLIPSIS, x + paint.measureText(text, start, start + lengthOrig),
				y, paint);
		}
	}

	@Override
	public void drawBackground(@NonNull Canvas c, @NonNull Paint p, int left, int right, int top,
		int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lnum) {
		c.getClipBounds(clipBounds);
		clipLeft = clipBounds.left;
		clipRight = clipBounds.right;
	}

	@Override
	public int getSize(@NonNull Paint paint, @NonNull CharSequence text, int start, int end,
		@Nullable Paint.FontMetricsInt fm) {
		if (fm != null) {
			paint.getFontMetricsInt(fm);
		}
		return Math.round(paint.measureText(text, start, end));
	}
}
