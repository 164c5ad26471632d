/*
 * Checks the text rules for titles and share messages against fixed sample titles. The first test
 * reads English lines from the app scope's Localizer, then builds a LocaleFormatter on a Russian
 * configuration to check which name comes first, where the quantities go and the Russian plural
 * forms. The default locale is restored afterwards. The second test gives ShareTextBuilder an
 * episode, then a film, and checks the song text and the title-wide text it builds.
 */
package com.gardatra.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.Configuration;

import com.gardatra.android.AppTest;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.Episode;
import com.gardatra.android.data.model.Movie;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import java.util.Locale;

import toothpick.Scope;
import toothpick.Toothpick;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TextRulesTest extends AppTest {
    /**
     * The assertions read 2, 5 and 4 as seasons, episodes and songs, and the last argument is the
     * slug used in share links.
     */
    private static final Show SHOW = new Show(1, "Harbor Lights", "Огни гавани", true, 2, 5, 4, "", "", "harbor-lights");
    /**
     * The film's 1 comes out as "1 song".
     */
    private static final Movie FILM = new Movie(2, "Summer in Odessa", "Лето в Одессе", true, 1, "", "", "summer-in-odessa");

    @Test
    public void localeFormatterLinesInBothLanguages() {
        Application app = RuntimeEnvironment.getApplication();
        // With the default locale, the scope's Localizer puts the English name first, the
        // quantities second and no third line.
        Localizer en = Toothpick.openScope(app).getInstance(Localizer.class);
        assertEquals("Harbor Lights", en.firstLine(SHOW));
        assertEquals("2 seasons, 4 songs", en.secondLine(SHOW, true)); // ongoing: seasons
        assertEquals("5 episodes, 4 songs", en.secondLine(SHOW, false)); // finished: episodes
        assertNull(en.thirdLine(SHOW, true));
        assertEquals("1 song", en.secondLine(FILM, false));
        assertEquals("https://showtunes-com.example", en.getBaseUrl());

        Locale locale = Locale.getDefault();
        // The default is set before the configuration copies it, so both say Russian; the finally
        // block restores the old default for other tests.
        Locale.setDefault(new Locale("ru"));
        try {
            Configuration configuration = new Configuration(app.getResources().getConfiguration());
            configuration.setLocale(Locale.getDefault());
            LocaleFormatter ru = new LocaleFormatter(app.createConfigurationContext(configuration));
            assertEquals("Огни гавани", ru.firstLine(SHOW));
            assertEquals("Harbor Lights", ru.secondLine(SHOW, true)); // the original name moves down
            // Russian word forms follow the number: 2 takes "сезона", 4 takes "песни" and 1 takes
            // "песня"; 21 ends in 1, so it also takes "песня".
            assertEquals("2 сезона, 4 песни", ru.thirdLine(SHOW, true));
            assertEquals("Лето в Одессе", ru.firstLine(FILM));
            assertEquals("1 песня", ru.thirdLine(FILM, false));
            // a blank Russian name: the English name, quantities second, no third line
            Show blank = new Show(3, "Greenfield Academy", " ", false, 1, 1, 21, "", "", "greenfield-academy");
            assertEquals("Greenfield Academy", ru.firstLine(blank));
            assertEquals("1 серия, 21 песня", ru.secondLine(blank, false));
            assertNull(ru.thirdLine(blank, false));
            // The base link differs by locale.
            assertEquals("https://showtunes-ru.example", ru.getBaseUrl());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void shareTextsForSongAndData() {
        // Both objects come from the scope named by the launched activity's debug string.
        Scope scope = Toothpick.openScope(GeneralExtensionsKt.toDebugString(launch()));
        ShareTextBuilder share = scope.getInstance(ShareTextBuilder.class);
        Localizer localizer = scope.getInstance(Localizer.class);
        Song song = new Song(1, "Rail Echo", "Sleeper Car", null);

        // Season index 0 prints as s1 and season-1, the episode's 4 prints as e4, and its id 111
        // goes at the end of the link.
        share.updateForEpisode(SHOW, localizer, 0, new Episode(111, "Pilot", "Пилот", 4, 2, new Song[0]));
        assertEquals("Song from the TV show Harbor Lights s1e4\nRail Echo - Sleeper Car\n"
                + "https://showtunes-com.example/show/harbor-lights/season-1/111/", share.formatSongText(song));
        // formatDataShare takes the title as an argument and links to the show page, without
        // season or episode.
        assertEquals("Songs from the TV show Harbor Lights\nhttps://showtunes-com.example/show/harbor-lights/",
                share.formatDataShare(SHOW, localizer));

        // The builder keeps the last title it was given, so after this call the same song text
        // names the film and links under /films/ with no season.
        share.updateForMovie(FILM, localizer);
        assertEquals("Song from the film Summer in Odessa\nRail Echo - Sleeper Car\n"
                + "https://showtunes-com.example/films/summer-in-odessa/", share.formatSongText(song));
        assertEquals("Songs from the film Summer in Odessa\nhttps://showtunes-com.example/films/summer-in-odessa/",
                share.formatDataShare(FILM, localizer));
    }
}
