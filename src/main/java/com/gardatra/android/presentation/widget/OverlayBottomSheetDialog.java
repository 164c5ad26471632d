/*
 * onCreate adds a plain view to the top of the dialog window's decor, as tall as the platform's
 * status bar dimension. It then routes the sheet behavior's callback through this dialog. Because
 * both steps run in onCreate, getStatusBarOverlay returns null until the dialog has been created.
 * Each callback reads the listener field when it fires, so the listener may be set or replaced at
 * any time; with no listener set, only the hidden state has an effect.
 */
package com.gardatra.android.presentation.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A BottomSheetDialog with a view over the status bar (statusBarOverlay) and a Listener that gets
 * the slide and state callbacks of its BottomSheetBehavior.
 */
public class OverlayBottomSheetDialog extends BottomSheetDialog {

    public interface Listener {
        void onSlide(View bottomSheet, float slideOffset);

        void onStateChanged(View bottomSheet, int newState);
    }

    private Listener listener;
    private View statusBarOverlay;

    public OverlayBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final View getStatusBarOverlay() {
        return statusBarOverlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // getIdentifier returns 0 when no status_bar_height dimension exists, and in that case the
        // overlay gets a height of zero.
        int heightId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = heightId != 0 ? getContext().getResources().getDimensionPixelSize(heightId) : 0;
        statusBarOverlay = new View(getContext());
        // Because the overlay is added after the decor's existing children, the FrameLayout draws
        // it above them, and Gravity.TOP keeps it at the top edge of the window.
        decorView.addView(statusBarOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));

        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        // If there is no design_bottom_sheet view, no callback is set and the listener is never
        // called.
        if (sheet != null) {
            // Replaces the dialog's own callback, so a hidden sheet still cancels the dialog here.
            BottomSheetBehavior.from(sheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // The dialog is cancelled before the listener is told about STATE_HIDDEN.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        cancel();
                    }
                    if (listener != null) {
                        listener.onStateChanged(bottomSheet, newState);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    if (listener != null) {
                        listener.onSlide(bottomSheet, slideOffset);
                    }
                }
            });
        }
    }
}
