/*
 * Checks watchlist parsing in two ways. The first test reads the "contacted" JSON from the
 * "mobiles" preferences into a doppler with Gson. It ties the coloured11, coloured31 and
 * coloured32 specs to the ad types named in the preferences, and requires coloured32's day limits,
 * showAfter and limit to be positive. The second test traces a full eight-field spec and an empty
 * spec.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class watchlistTest {

    @Test
    public void shippedConfigReadsIntoWatchlists() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        doppler config = new Gson().fromJson(prefs.getString("contacted", ""), doppler.class);

        assertEquals(prefs.getString("continents", ""), config.feat);
        assertEquals(prefs.getString("genius", ""), new watchlist(config.coloured11).adType);
        assertEquals(prefs.getString("motivation", ""), new watchlist(config.coloured31).adType);
        watchlist exit = new watchlist(config.coloured32);
        assertEquals(prefs.getString("motivation", ""), exit.adType);
        assertTrue(exit.showsPerDay > 0 && exit.clicksPerDay > 0 && exit.showAfter > 0 && exit.limit > 0);
    }

    @Test
    public void specFillsFieldsInOrderAndEmptyOneGatesNothing() {
        // Fields follow the spec's comma order: 1 to 5 fill the five numbers, then come the type
        // and unit id, and 250 ends up in measured.
        watchlist full = new watchlist("1,2,3,4,5,unity,game#video,250");
        assertEquals(1, full.showsPerDay);
        assertEquals(2, full.clicksPerDay);
        assertEquals(3, full.loadingAfter);
        assertEquals(4, full.showAfter);
        assertEquals(5, full.limit);
        assertEquals("unity", full.adType);
        assertEquals("game#video", full.adUnitId);
        assertEquals(250, full.measured);

        // The empty string yields no parts, so the six numbers sum to 0 and both strings stay
        // empty.
        watchlist empty = new watchlist("");
        assertEquals(0, empty.showsPerDay + empty.clicksPerDay + empty.loadingAfter + empty.showAfter + empty.limit + empty.measured);
        assertEquals("", empty.adType + empty.adUnitId);
    }
}
