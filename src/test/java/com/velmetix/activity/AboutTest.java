/*
 * Robolectric tests of the About screen. start sets CinemaSettings.cinemaId before building the
 * screen, because the texts, website and colours shown follow that id. tearDown restores the id
 * and the stats flag so later tests see defaults. assertWebsite finds the first coloured span in
 * the content and checks both the text it covers and its colour.
 */
package com.velmetix.activity;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velmetix.R;
import com.velmetix.config.AppConfig;
import com.velmetix.util.CinemaSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void tearDown() {
        CinemaSettings.cinemaId = 0;
        AppConfig.baiduStatEnabled = false;
    }

    /**
     * The id is set before setup, since the screen is checked right after it is created.
     */
    private static About start(int cinemaId) {
        CinemaSettings.cinemaId = cinemaId;
        return Robolectric.buildActivity(About.class).setup().get();
    }

    private static String text(About about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    /** Checks the website's place and colour in the content text. */
    private static void assertWebsite(About about, String site, int color) {
        Spanned content = (Spanned) ((TextView) about.findViewById(R.id.aboutContent)).getText();
        // Only the first ForegroundColorSpan is checked; with none the index fails and so does the
        // test.
        ForegroundColorSpan span = content.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        assertEquals(site, content.subSequence(content.getSpanStart(span), content.getSpanEnd(span)).toString());
        assertEquals(color, span.getForegroundColor());
    }

    @Test
    public void showsTheVersionAndTheTextOfTheConfiguredCinema() throws Exception {
        About about = start(0);
        // The expected version is read from the package manager, so the test follows whatever the
        // manifest declares.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // Two spaces separate the label from the version.
        assertEquals("Android  " + version, text(about, R.id.aboutAndroid));
        assertEquals(about.getString(R.string.about_leying), text(about, R.id.about_bottom));
        assertWebsite(about, "www.ticket-portal.example", 0xFFF3A705);

        // Cinema 5 brings its own bottom text, its own website and span colour, and a different
        // content text colour.
        about = start(5);
        assertEquals(about.getString(R.string.about_tianhe), text(about, R.id.about_bottom));
        assertWebsite(about, "www.epsilon-screens.example", 0xFFFFFFFF);
        assertEquals(0xFF0000FF, ((TextView) about.findViewById(R.id.aboutContent)).getCurrentTextColor());
    }

    @Test
    public void theStatIdFollowsTheVersionWhenStatsAreOn() {
        AppConfig.baiduStatEnabled = true;
        // With stats on, a stat id is appended directly after the version text with no separator.
        assertEquals("Android  1.0stat-placeholder", text(start(0), R.id.aboutAndroid));
    }
}
