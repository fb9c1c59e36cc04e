/*
 * Robolectric tests of the abhijvala share screen, with expected strings read from the "mobiles"
 * preferences. Opening the screen sets the helper's lastPlacement and the label of the harassment
 * button. Its three buttons share a link that ends in the package id, open the store page, or
 * close the screen. After a pause and resume, the screen stays open with the shipped settings and
 * closes once "oppression" is false.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class abhijvalaTest {

    /**
     * Reads the application's "mobiles" preferences afresh on each call, so edits made earlier in
     * a test are seen.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mobiles", Context.MODE_PRIVATE);
    }

    @Test
    public void shareScreenSharesRatesAndCloses() {
        abhijvala screen = Robolectric.buildActivity(abhijvala.class).setup().get();
        assertEquals(prefs().getString("stocked", ""), InterstitialHelper.lastPlacement);
        assertEquals(prefs().getString("praise", ""), ((TextView) screen.findViewById(R.id.harassment)).getText().toString());

        // The share is a plain-text ACTION_SEND intent whose body ends with the id query for this
        // package.
        screen.findViewById(R.id.harassment).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + screen.getPackageName()));

        // The store link is the "certified" prefix followed by the package name.
        screen.findViewById(R.id.stolen).performClick();
        assertEquals(Uri.parse(prefs().getString("certified", "") + screen.getPackageName()),
                shadowOf(screen).getNextStartedActivity().getData());

        screen.findViewById(R.id.tractors).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnClosesUnlessItsAdWasShown() {
        ActivityController<abhijvala> withAd = Robolectric.buildActivity(abhijvala.class).setup();
        // A pause followed by a resume stands for coming back from another screen; with the
        // shipped settings the screen stays open.
        withAd.pause().resume();
        assertFalse(withAd.get().isFinishing());

        // Setting "oppression" to false before the screen opens means the return closes the screen
        // and leaves the "backbone" value in "deck".
        prefs().edit().putBoolean("oppression", false).apply();
        ActivityController<abhijvala> withoutAd = Robolectric.buildActivity(abhijvala.class).setup();
        assertFalse(withoutAd.get().isFinishing());
        withoutAd.pause().resume();
        assertTrue(withoutAd.get().isFinishing());
        assertEquals(prefs().getString("backbone", ""), prefs().getString("deck", ""));
    }
}
