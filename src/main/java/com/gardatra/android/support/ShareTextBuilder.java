/*
 * Builds share text for a song, or for a show or movie page. updateForMovie and updateForEpisode
 * set the title, the URL and the labels, taking the second element of each pair for movies and the
 * first for episodes. formatSongText depends on that state, while formatDataShare uses only the
 * plural label and its arguments. Both format methods reuse one StringBuilder and clear it after
 * reading, so their calls must not overlap.
 */
package com.gardatra.android.support;

import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.Episode;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.data.model.WithAuxiliaryFields;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ShareTextBuilder {

    private final StringBuilder builder;

    private String pluralLabel;

    private final Pair<String, String> plurals;

    private final Pair<String, String> singulars;

    private String singularLabel;

    private String title;

    private String url;

    public ShareTextBuilder(Pair<String, String> singulars, Pair<String, String> plurals) {
        this.singulars = singulars;
        this.plurals = plurals;
        this.builder = new StringBuilder();
        this.title = "";
        // Title and URL hold these defaults until an update method is called; the labels start as
        // the first element of each pair.
        this.url = "https://showtunes-com.example/";
        this.singularLabel = this.singulars.getFirst();
        this.pluralLabel = this.plurals.getFirst();
    }

    public String formatSongText(Song song) {
        builder.append(this.singularLabel).append(" ");
        builder.append(this.title);
        StringsKt.appendln(builder);
        builder.append(song.getArtist());
        builder.append(" - ");
        builder.append(song.getName());
        StringsKt.appendln(builder);
        // Example: singular label "Song", title "Name s2e5", and a song by artist A named B give
        // "Song Name s2e5", then "A - B", then the URL, each line separated.
        String songText = builder.append(this.url).toString();
        // Clearing the shared builder lets the next format call start from empty text.
        this.builder.setLength(0);
        return songText;
    }

    public String formatDataShare(WithAuxiliaryFields data, Localizer localizer) {
        builder.append(this.pluralLabel).append(" ");

        String text = localizer.firstLine(data);

        if (text == null) {
            text = "";
        }

        builder.append(text);
        StringsKt.appendln(builder);

        builder.append(localizer.getBaseUrl())
                .append('/')
                .append(data instanceof Show ? "show" : "films")
                .append('/')
                .append(data.getLink())
                .append('/');

        String shareText = builder.toString();
        this.builder.setLength(0);

        return shareText;
    }

    public void updateForMovie(Movie movie, Localizer localizer) {
        String text = localizer.firstLine(movie);

        if (text == null) {
            text = "";
        }

        this.title = text;
        this.url = new StringBuilder().append(localizer.getBaseUrl())
                .append("/films/")
                .append(movie.getLink())
                .append("/")
                .toString();
        // Movies switch to the second label of each pair; updateForEpisode switches back to the
        // first.
        this.singularLabel = singulars.getSecond();
        this.pluralLabel = plurals.getSecond();
    }

    public void updateForEpisode(Show show,
                                 Localizer localizer,
                                 int season,
                                 Episode episode) {
        // The season index is zero-based. Example: season 0 with episode number 3 gives the title
        // "Name s1e3" and a URL ending in show/link/season-1/, then the episode id and a slash.
        int seasonNumber = season + 1;

        StringBuilder sb = new StringBuilder();

        String text = localizer.firstLine(show);

        if (text == null) {
            text = "";
        }

        sb.append(text);
        sb.append(" s")
                .append(seasonNumber)
                .append('e')
                .append(episode.getNumber());

        this.title = sb.toString();
        this.url = new StringBuilder().append(localizer.getBaseUrl())
                .append("/show/")
                .append(show.getLink())
                .append("/season-")
                .append(seasonNumber)
                .append("/")
                .append(episode.getId())
                .append("/")
                .toString();

        this.singularLabel = singulars.getFirst();
        this.pluralLabel = plurals.getFirst();
    }
}
