/*
 * Fills a show's detail header and its collapsing toolbar from a WithAuxiliaryFields item, and
 * fades the toolbar's title and subtitle in as the app bar collapses. findTitleViews must first
 * locate the toolbar's two text views, and setShowView must supply the ShowItemView, because the
 * getters throw while either field is unset. bind writes the cover, the blurred background and
 * three localized text lines into both the show view and the toolbar texts. applyScrollOffset
 * receives app bar offsets and returns the collapse fraction, and detach restores full alpha and
 * unhooks the show view.
 */
package com.gardatra.android.presentation.base;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.ui.extensions.ImageLoaderKt;
import com.gardatra.android.ui.extensions.ToolbarExtensionsKt;
import com.gardatra.android.ui.extensions.ViewOutlineKt;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.presentation.widget.ShowItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public final class TitleHeaderBinder implements FieldsBinder {

    /**
     * Marker texts that findTitleViews compares with each toolbar text view; whatever the call
     * puts on the bar must equal these strings exactly for a view to be picked up.
     */
    private final String titlePlaceholder = "Unknown1";
    private final String subtitlePlaceholder = "Unknown2";

    @Override
    public void bind(WithAuxiliaryFields info, Localizer localizer) {
        // The cover reveal action is handed to the cover load as its callback, and it gives the
        // cover view a padded outline.
        ShowItemView showView = getShowView();
        ImageLoaderKt.loadImageWithCallbacks$default(showView.getImageCover(), info.getPoster(), null, 0, 0.0F, new CoverRevealAction(showView), null, 46, null);

        // Half of the spacing dimension becomes the blur radius, using integer division: 16 px
        // blurs with radius 8, and 15 px blurs with radius 7.
        int spacing = showView.getResources().getDimensionPixelOffset(R.dimen.spacing);

        Context context = showView.getContext();
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // The background is blurred first and then tinted with gray_70pct, and both
        // transformations draw on Glide's shared bitmap pool.
        ImageLoaderKt.loadImage$default(showView.getImageBackground(), info.getBackground(), new Transformation[]{new BlurTransformation(showView.getContext(), pool, spacing/2), new ColorFilterTransformation(pool, ContextCompat.getColor(context, R.color.gray_70pct))}, 0, 0.0F, null, null, 60, null);

        String title = localizer.firstLine(info);
        String subtitle = Localizer.LocalizerExtensionsKt.secondLine$default(localizer, info, false, 2, null);
        String year = Localizer.LocalizerExtensionsKt.thirdLine$default(localizer, info, false, 2, null);

        // The toolbar texts carry the same title and subtitle as the show view, but they stay
        // invisible until applyScrollOffset reveals them near full collapse.
        getTextTitle().setText(title);
        getTextSubtitle().setText(subtitle);

        getShowView().getTextPrimary().setText(title);
        getShowView().getTextSecondary().setText(subtitle);

        getShowView().getTextTertiary().setText(year);
        // The year line is hidden when it is null, empty or only whitespace, so a missing year
        // leaves no blank row.
        GeneralExtensionsKt.setVisible(getShowView().getTextTertiary(), !(year == null || StringsKt.isBlank(year)));
    }

    /**
     * Assigned by findTitleViews from the toolbar's children and left null until then.
     */
    public TextView textTitle;
    public TextView textSubtitle;
    public ShowItemView showView;

    // Fades in and slides the toolbar title and subtitle during the last 20% of the collapse.
    public float applyScrollOffset(AppBarLayout layout, int offset) {
        // AppBarLayout reports offsets from 0 when expanded down to minus the total scroll range
        // when collapsed, so the absolute ratio runs from 0 to 1.
        float totalRange = layout.getTotalScrollRange();
        float offsetFactor = Math.abs(offset / totalRange);

        getShowView().setProgress(offsetFactor);

        if (offsetFactor > 0.8f) {
            float xOffset = 20;
            float revealThreshold = 0.8f;
            // Maps the last fifth of the range onto 0..1. With a range of 100 and an offset of
            // -90, (-90 + 80) / (100 - 80) = -0.5, which gives alpha 0.5 and translation -20 + 10
            // = -10. At an offset of -100, alpha is 1 and the translation is 0.
            float revealFactor = Math.abs((offset+(revealThreshold*totalRange)) / (totalRange-(revealThreshold*totalRange)));
            float translation = (-xOffset + xOffset*revealFactor);
            getTextTitle().setAlpha(revealFactor);
            getTextTitle().setTranslationX(translation);
            getTextSubtitle().setAlpha(revealFactor);
            getTextSubtitle().setTranslationX(translation);
        } else {
            getTextTitle().setAlpha(0f);
            getTextSubtitle().setAlpha(0f);
        }

        return offsetFactor;
    }

    public void detach(LaunchActivity activity, AppBarLayout.OnOffsetChangedListener offsetListener) {
        // Alpha goes back to 1 so the toolbar text views are not left faded out once this header
        // is detached.
        getTextTitle().setAlpha(1f);
        getTextSubtitle().setAlpha(1f);

        if (activity != null) {
            ToolbarExtensionsKt.removeFromCollapsingToolbar(activity, getShowView(), offsetListener);
        }
    }

    // TOOLBAR TITLE AND SUBTITLE :(((
    public void findTitleViews(LaunchActivity activity, ActionBar bar, Function1<? super ActionBar, Unit> call) {
        Intrinsics.checkParameterIsNotNull(bar, "bar");
        Intrinsics.checkParameterIsNotNull(call, "call");

        // Runs only while neither text view is known, so repeated calls neither invoke the call
        // again nor rebind the views; if just one of them was found earlier, nothing happens.
        if (textTitle == null && textSubtitle == null) {
            // The call runs before the scan, so any title and subtitle it gives the bar are
            // already on the toolbar's text children when they are compared with the placeholders.
            call.invoke(bar);
            if (activity != null) {
                Toolbar toolbar = (Toolbar) activity.findCachedView(R.id.toolbar);
                if (toolbar != null) {
                    // RangesKt.until yields the indices 0 up to childCount - 1; only the toolbar's
                    // direct AppCompatTextView children are collected.
                    Iterable<Integer> indices = RangesKt.until(0, toolbar.getChildCount());
                    Collection textViews = new ArrayList();
                    Iterator<Integer> iterator = indices.iterator();

                    while (iterator.hasNext()) {
                        int index = ((IntIterator) iterator).nextInt();
                        View child = toolbar.getChildAt(index);
                        if (child instanceof AppCompatTextView) {
                            textViews.add(child);
                        }
                    }

                    Iterator textViewIterator = textViews.iterator();

                    while (textViewIterator.hasNext()) {
                        AppCompatTextView textView = (AppCompatTextView) textViewIterator.next();
                        CharSequence title = textView.getText();
                        // A text view that matches neither placeholder is ignored, and if two
                        // views carry the same placeholder, the later child wins.
                        if (Intrinsics.areEqual(title, getTitlePlaceholder())) {
                            setTextTitle(textView);
                        } else if (Intrinsics.areEqual(title, getSubtitlePlaceholder())) {
                            setTextSubtitle(textView);
                        }
                    }

                    // The found views start invisible and hold a single space in place of the
                    // marker, so the placeholders never show; bind later writes the real texts.
                    getTextTitle().setAlpha(0f);
                    getTextSubtitle().setAlpha(0f);

                    getTextTitle().setText(" ");
                    getTextSubtitle().setText(" ");
                }
            }
        }
    }

    /**
     * Zero-argument callback for the cover load; the Lambda(0) superclass records its arity.
     */
    private static final class CoverRevealAction extends Lambda implements Function0 {
        final ShowItemView showView;

        CoverRevealAction(ShowItemView showView) {
            super(0);
            this.showView = showView;
        }

        @Override
        public Object invoke() {
           return showCover();
        }

        /**
         * Sets the padded outline on the held cover view and returns false, which invoke passes
         * back boxed.
         */
        public final boolean showCover() {
            ViewOutlineKt.setPaddedOutline(showView.getImageCover(), true);
            return false;
        }
    }

    public String getTitlePlaceholder() {
        return titlePlaceholder;
    }

    public String getSubtitlePlaceholder() {
        return subtitlePlaceholder;
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException if findTitleViews has not yet assigned this view.
     */
    public TextView getTextTitle() {
        TextView textView = this.textTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textTitle");
        }
        return textView;
    }

    public void setTextTitle(TextView textView) {
        this.textTitle = textView;
    }

    public TextView getTextSubtitle() {
        TextView textView = this.textSubtitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textSubtitle");
        }

        return textView;
    }

    public void setTextSubtitle(TextView textView) {
        this.textSubtitle = textView;
    }

    /**
     * Throws through Intrinsics.throwUninitializedPropertyAccessException if no show view has been set.
     */
    public ShowItemView getShowView() {
        ShowItemView view = this.showView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("showView");
        }

        return view;
    }

    public void setShowView(ShowItemView showItemView) {
        this.showView = showItemView;
    }
}
