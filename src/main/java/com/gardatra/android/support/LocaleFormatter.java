/*
 * Produces localized display text for shows, movies and episodes: a title line, a secondary line,
 * and, for Russian only, a third line of counts. The locale, Russian flag, date format and base
 * URL are fixed at construction from the default locale. firstLine prefers a non-blank Russian
 * title under Russian; secondLine then shows the original name, otherwise a count summary;
 * thirdLine adds that summary only where secondLine did not return it.
 */
package com.gardatra.android.support;

import android.content.Context;
import android.content.res.Resources;

import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.Episode;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.data.model.WithIdentifier;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class LocaleFormatter implements Localizer {

    private final String baseUrl;

    private final SimpleDateFormat dateFormat;

    private final Locale locale;

    private final boolean russian;

    private final Resources resources;

    public LocaleFormatter(Context context) {
        this.locale = Locale.getDefault();
        this.resources = context.getResources();
        // Uses Locale.US so digits and separators in formatted times do not change with the device
        // locale.
        this.dateFormat = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.US);
        // Only the bare language code is compared, so any Russian region counts as Russian.
        this.russian = "ru".equals(locale.getLanguage());
        // isRussian only reads russian, which is assigned on the line above, so calling it here
        // inside the constructor is in order.
        this.baseUrl = "https://showtunes-" + (isRussian() ? "ru" : "com") + ".example";
    }

    /**
     * For a show, ongoing picks the season count and finished picks the episode count, each joined
     * with the song count through format_s_comma_s. Movies and episodes get the song count alone,
     * and any other model gives null.
     */
    private String describeQuantities(WithIdentifier model, boolean isOngoing) {
        if (model instanceof Show) {
            // Each count is passed twice: once to choose the plural form and once as the number
            // inserted into the text.
            String seasonsLabel = isOngoing
                    ? resources.getQuantityString(R.plurals.format_d_seasons,
                                                  ((Show) model).getSeasonCount(),
                                                  ((Show) model).getSeasonCount())
                    : resources.getQuantityString(R.plurals.format_d_episodes,
                                                  ((Show) model).getEpisodeCount(),
                                                  ((Show) model).getEpisodeCount());

            String format = resources.getString(R.string.format_s_comma_s);
            String songsLabel = resources.getQuantityString(R.plurals.format_d_songs,
                                                            ((Show) model).getSongCount(),
                                                            ((Show) model).getSongCount());
            return String.format(format, seasonsLabel, songsLabel);
        } else if (model instanceof Movie) {
            return resources.getQuantityString(R.plurals.format_d_songs,
                                               ((Movie) model).getSongCount(),
                                               ((Movie) model).getSongCount());
        } else if (model instanceof Episode) {
            return resources.getQuantityString(R.plurals.format_d_songs,
                                               ((Episode) model).getSongCount(),
                                               ((Episode) model).getSongCount());
        }

        return null;
    }

    @Override
    public String formatTime(long time) {
        return dateFormat.format(time);
    }

    @Override
    public String firstLine(WithIdentifier model) {
        if (model instanceof WithAuxiliaryFields) {
            // The Russian title wins only when the language is Russian and the title is non-null
            // and non-blank; a blank Russian title falls back to the name.
            return isRussian() && ((WithAuxiliaryFields) model).getRus() != null
                    && !StringsKt.isBlank(((WithAuxiliaryFields) model).getRus()) ?
                    ((WithAuxiliaryFields) model).getRus() :
                    ((WithAuxiliaryFields) model).getName();
        } else if (model instanceof Episode) {
            return isRussian() && ((Episode) model).getRus() != null
                    && !StringsKt.isBlank(((Episode) model).getRus()) ?
                    ((Episode) model).getRus() :
                    ((Episode) model).getName();
        }

        return null;
    }

    @Override
    public String secondLine(WithIdentifier model, boolean isOngoing) {
        // Uses the same test as firstLine, so whenever the first line shows the Russian title, the
        // second line shows the original name instead of counts.
        if (isRussian() && model instanceof WithAuxiliaryFields
                && ((WithAuxiliaryFields) model).getRus() != null
                && !StringsKt.isBlank(((WithAuxiliaryFields) model).getRus())) {
            return ((WithAuxiliaryFields) model).getName();
        }

        return describeQuantities(model, isOngoing);
    }

    @Override
    public boolean isRussian() {
        return russian;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String thirdLine(WithIdentifier model, boolean isOngoing) {
        // Outside Russian there is never a third line, because secondLine already carries the
        // counts.
        if (!isRussian()) {
            return null;
        }

        // Example: for a Russian show with a Russian title, second is the original name and
        // quantities is a season-and-song summary. They differ, so the summary is returned.
        // Without a Russian title, second equals quantities, so the result is null.
        String second = secondLine(model, isOngoing);
        String quantities = describeQuantities(model, isOngoing);
        // Quantities are shown only when the second line does not already show them
        return (second == null ? quantities == null : second.equals(quantities))
               ? null
               : quantities;
    }
}
