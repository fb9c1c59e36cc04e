/*
 * Robolectric tests of the austria screen, with texts, keys and links read from the "mobiles"
 * preferences. Each open adds one to "feeling". The screen shows a rate prompt with the roberto
 * image until "feeling" reaches five or "mitra" records a rating. On its turn, a launch ad started
 * through vrajanadan takes the prompt's place, and every open preloads the exit ad. The rate
 * button leads to the store app, the store page, the abhijvala screen or a web page chosen from
 * the "contacted" JSON. The exit button shows the preloaded ad after the loading screen, and a
 * return stays or closes depending on "deck" and adKey.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class austriaTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mobiles", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new austria through create, start and resume; each call counts as one more open.
     */
    private static austria open() {
        return Robolectric.buildActivity(austria.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the rate_5star_img drawable was created from, so a test can tell
     * roberto from friction.
     */
    private static int image(austria screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    private static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void opensWithRatePromptAndPreloadsExitAd() {
        austria screen = open();

        assertEquals(prefs().getString("drawer", ""), text(screen, R.id.recognised));
        assertEquals(prefs().getString("overdose", ""), text(screen, R.id.galav));
        assertEquals(prefs().getString("lead", ""), text(screen, R.id.youths));
        assertEquals(R.drawable.roberto, image(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.werner).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.galav).getVisibility());
        // A first open takes "feeling" from 0 to 1, and the exit ad is preloaded under the
        // "christ" placement.
        assertEquals(1, prefs().getLong("feeling", 0));
        assertTrue(InterstitialHelper.isAdReady(screen));
        assertEquals(prefs().getString("christ", ""), InterstitialHelper.lastPlacement);
    }

    @Test
    public void launchAdOnItsTurnTakesThePromptsPlace() {
        // The second open is the launch ad's turn. adKey becomes the "changed" value, vrajanadan
        // is started, and the friction image replaces the prompt while werner is hidden.
        open();
        austria second = open();

        assertEquals(prefs().getString("changed", ""), InterstitialHelper.adKey);
        assertEquals(vrajanadan.class.getName(), started(second).getComponent().getClassName());
        assertEquals(R.drawable.friction, image(second));
        assertEquals(View.GONE, second.findViewById(R.id.werner).getVisibility());
    }

    @Test
    public void ratePromptStopsAfterFiveOrOnceRated() {
        // With "feeling" already at 5 the prompt is capped: friction shows, werner is hidden, and
        // the count stays at 5 instead of rising to 6.
        prefs().edit().putLong("feeling", 5).apply();
        austria capped = open();
        assertEquals(R.drawable.friction, image(capped));
        assertEquals(View.GONE, capped.findViewById(R.id.werner).getVisibility());
        assertEquals(5, prefs().getLong("feeling", 0));

        // A rating recorded in "mitra" also caps the prompt, even with "feeling" back at 0.
        prefs().edit().putLong("feeling", 0).putLong("mitra", 1).apply();
        assertEquals(R.drawable.friction, image(open()));
    }

    @Test
    public void rateOpensStorePageAndCountsMitra() {
        austria screen = open();
        // When no store app resolves, the rate click opens the "certified" link plus the package
        // name and sets "mitra" to 1.
        screen.findViewById(R.id.recognised).performClick();

        assertEquals(Uri.parse(prefs().getString("certified", "") + screen.getPackageName()), started(screen).getData());
        assertEquals(1, prefs().getLong("mitra", 0));
    }

    @Test
    public void rateOpensStoreAppWhenItResolves() {
        // Registering a ResolveInfo for this package's "allegiance" page makes that intent
        // resolve. The rate click then targets that page with a component in the store package.
        String store = prefs().getString("kendall", "");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.name = store + ".Details";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = store;
        Uri page = Uri.parse(prefs().getString("allegiance", "") + RuntimeEnvironment.getApplication().getPackageName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), app);
        austria screen = open();
        screen.findViewById(R.id.recognised).performClick();

        Intent intent = started(screen);
        assertEquals(page, intent.getData());
        assertEquals(store, intent.getComponent().getPackageName());
    }

    @Test
    public void rateWithoutAStoreHandlerCloses() {
        // checkActivities(true) makes starting an intent with no handler throw. The rate click
        // then closes the screen and leaves "mitra" at 0.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        austria screen = open();
        screen.findViewById(R.id.recognised).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(0, prefs().getLong("mitra", 0));
    }

    @Test
    public void ratedOpensWebPageOrShareScreen() {
        // Once "mitra" is 1, the rate click opens abhijvala.
        prefs().edit().putLong("mitra", 1).apply();
        austria screen = open();
        screen.findViewById(R.id.recognised).performClick();
        assertEquals(abhijvala.class.getName(), started(screen).getComponent().getClassName());

        // The "sundays" field of the "contacted" JSON is rewritten to the upper-cased "decides"
        // value, and it still matches. The click then opens a web page: the "macon" plus
        // "reasonably" link, with flags parsed from "evaluate", and "cafes" written to "deck".
        String web = prefs().getString("decides", "");
        prefs().edit().putString("contacted", prefs().getString("contacted", "")
                .replaceFirst("\"sundays\":\"\\w*\"", "\"sundays\":\"" + web.toUpperCase() + "\"")).apply();
        screen = open();
        screen.findViewById(R.id.recognised).performClick();
        Intent intent = started(screen);
        assertEquals(Uri.parse(prefs().getString("macon", "") + prefs().getString("reasonably", "")), intent.getData());
        assertEquals(Integer.parseInt(prefs().getString("evaluate", "")), intent.getFlags());
        assertEquals(prefs().getString("cafes", ""), prefs().getString("deck", ""));

        // an odd count sum leaves only the praying match for the web page
        prefs().edit().putLong("baccarat", 1).apply();
        screen = open();
        screen.findViewById(R.id.recognised).performClick();
        assertEquals(abhijvala.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void exitShowsPreloadedAdAfterLoadingScreen() {
        austria screen = open();
        // The exit click starts vrajanadan for result with adKey set to the "christ" placement.
        // The screen stays open and the ad stays ready until the result arrives.
        screen.findViewById(R.id.galav).performClick();

        ShadowActivity.IntentForResult loading = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(vrajanadan.class.getName(), loading.intent.getComponent().getClassName());
        assertEquals(prefs().getString("christ", ""), InterstitialHelper.adKey);
        assertTrue(InterstitialHelper.isAdReady(screen));
        assertFalse(screen.isFinishing());

        // receiveResult delivers RESULT_OK to the screen, which then shows the ad: it is no longer
        // ready, and "deck" holds the "recent" value.
        shadowOf(screen).receiveResult(loading.intent, Activity.RESULT_OK, null);
        assertFalse(InterstitialHelper.isAdReady(screen));
        assertEquals(prefs().getString("recent", ""), prefs().getString("deck", ""));
    }

    @Test
    public void exitClosesWhenAGateFails() {
        // With "oppression" set to false, the exit click closes the screen at once and starts no
        // loading screen.
        prefs().edit().putBoolean("oppression", false).apply();
        austria screen = open();
        screen.findViewById(R.id.galav).performClick();

        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void cancelCloses() {
        austria screen = open();
        screen.findViewById(R.id.werner).performClick();

        assertTrue(screen.isFinishing());
    }

    /**
     * Opens a screen, then writes "deck" before the pause and resume so that the return sees the
     * given value. Returns true when the screen stays open.
     */
    private static boolean staysOnReturnWith(String deck) {
        ActivityController<austria> screen = Robolectric.buildActivity(austria.class).setup();
        prefs().edit().putString("deck", deck).apply();
        screen.pause().resume();
        return !screen.get().isFinishing();
    }

    @Test
    public void returnStaysOrClosesByDeck() {
        // The "roof" and "williamson" values keep the screen open; "backbone" closes it.
        assertTrue(staysOnReturnWith(prefs().getString("roof", "")));
        assertTrue(staysOnReturnWith(prefs().getString("williamson", "")));
        assertFalse(staysOnReturnWith(prefs().getString("backbone", "")));

        // For "recent" the outcome depends on adKey: the launch ad's "changed" key keeps the
        // screen open, while the exit ad's "christ" key closes it.
        InterstitialHelper.adKey = prefs().getString("changed", "");
        assertTrue(staysOnReturnWith(prefs().getString("recent", "")));
        InterstitialHelper.adKey = prefs().getString("christ", "");
        assertFalse(staysOnReturnWith(prefs().getString("recent", "")));
    }

    @Test
    public void returnReloadsExitAdWhenTheReadyOneIsForAnotherPlacement() {
        ActivityController<austria> screen = Robolectric.buildActivity(austria.class).setup();
        // Loading another placement replaces the ready ad. On the return the screen loads its exit
        // ad again, and lastPlacement goes back to "christ".
        InterstitialHelper.loadAdWithLog("other-unit", screen.get(), "other");
        screen.pause().resume();

        assertEquals(prefs().getString("christ", ""), InterstitialHelper.lastPlacement);
        assertTrue(InterstitialHelper.isAdReady(screen.get()));
    }
}
