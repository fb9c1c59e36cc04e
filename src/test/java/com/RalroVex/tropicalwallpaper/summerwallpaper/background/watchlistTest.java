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
        assertEquals(prefs.getString("genius", ""), new watchlist(config.coloured11).orgies);
        assertEquals(prefs.getString("motivation", ""), new watchlist(config.coloured31).orgies);
        watchlist exit = new watchlist(config.coloured32);
        assertEquals(prefs.getString("motivation", ""), exit.orgies);
        assertTrue(exit.larvae > 0 && exit.interest > 0 && exit.halo > 0 && exit.preceding > 0);
    }

    @Test
    public void specFillsFieldsInOrderAndEmptyOneGatesNothing() {
        watchlist full = new watchlist("1,2,3,4,5,unity,game#video,250");
        assertEquals(1, full.larvae);
        assertEquals(2, full.interest);
        assertEquals(3, full.featuring);
        assertEquals(4, full.halo);
        assertEquals(5, full.preceding);
        assertEquals("unity", full.orgies);
        assertEquals("game#video", full.arokya);
        assertEquals(250, full.heidi);

        watchlist empty = new watchlist("");
        assertEquals(0, empty.larvae + empty.interest + empty.featuring + empty.halo + empty.preceding + empty.heidi);
        assertEquals("", empty.orgies + empty.arokya);
    }
}
