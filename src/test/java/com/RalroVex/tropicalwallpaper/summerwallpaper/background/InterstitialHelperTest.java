/*
 * Robolectric tests of InterstitialHelper's static ad flow, run against a plain host activity and
 * the "mobiles" preferences. Each test sets an ad type, then loads an ad or preloads one for a
 * named placement, and reads back the stored "deck" value and the daily show and click counts,
 * both per placement and under the key held at "liberals". The tests also cover the round trip
 * through the vrajanadan loading screen, the pacing of shouldShowInterstitial, and when failures
 * show a toast. Expected strings are read from the preferences rather than written as literals.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
    /**
     * The activity that hosts every load and show; a new one is built before each test.
     */
    private Activity host;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it can start activities
        // for result the way the loading-screen test expects.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = host.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        // init gets the newly built host before every test, so no test works with an earlier
        // test's activity.
        InterstitialHelper.init(host);
    }

    @Test
    public void loadAdShowsAtOnceAndCountsDailyShows() {
        // With a loading time of 0 no loading screen is started and each load shows at once. Two
        // loads therefore put each placement's daily show count at 1, and the count under the
        // "liberals" key at 2.
        InterstitialHelper.setAdType(prefs.getString("motivation", ""));
        InterstitialHelper.loadAd("unit", host, 0L, "one");
        InterstitialHelper.loadAd("unit", host, 0L, "two");

        assertEquals(prefs.getString("recent", ""), prefs.getString("deck", ""));
        assertEquals(1, InterstitialHelper.getDailyOstgCount(host, "one"));
        assertEquals(1, InterstitialHelper.getDailyOstgCount(host, "two"));
        assertEquals(2, InterstitialHelper.getDailyOstgCount(host, prefs.getString("liberals", "")));
    }

    @Test
    public void unityLoadPlaysItsPlacementAtOnce() {
        InterstitialHelper.setAdType(prefs.getString("probate", ""));
        // The unit id uses the gameId#placementId form, and the placement plays through right
        // away.
        InterstitialHelper.loadAd("game#video", host, 0L, "one");

        // a Unity ad that plays to the end counts like a click
        assertEquals(1, InterstitialHelper.getDailyCharterCount(host, "one"));
        // The count kept under the "liberals" key rises with it, here from 0 to 1.
        assertEquals(1, InterstitialHelper.getDailyCharterCount(host, prefs.getString("liberals", "")));
    }

    @Test
    public void preloadIsReadyForItsScreenUntilShown() {
        InterstitialHelper.setAdType(prefs.getString("genius", ""));
        // loadAdWithLog only preloads. The ad counts as ready for the activity it was loaded with,
        // but not for another screen such as vrajanadan.
        InterstitialHelper.loadAdWithLog("placement", host, "one");

        assertTrue(InterstitialHelper.isAdReady(host));
        assertFalse(InterstitialHelper.isAdReady(Robolectric.buildActivity(vrajanadan.class).get()));
        InterstitialHelper.showAd(host, 0, "one");
        // showAd uses up the ready ad, so isAdReady turns false and this placement's show count
        // becomes 1.
        assertFalse(InterstitialHelper.isAdReady(host));
        assertEquals(prefs.getString("recent", ""), prefs.getString("deck", ""));
        assertEquals(1, InterstitialHelper.getDailyOstgCount(host, "one"));
    }

    @Test
    public void loadingScreenReturnsOkAfterMeasuredThenAdShows() {
        InterstitialHelper.setAdType(prefs.getString("motivation", ""));
        // A loading time of 1500 ms makes loadAd start vrajanadan for result instead of showing.
        // Meanwhile "deck" takes the "roof" value.
        InterstitialHelper.loadAd("unit", host, 1500L, "one");
        assertEquals(prefs.getString("roof", ""), prefs.getString("deck", ""));

        // The recorded intent carries the "coventry" text and the "measured" delay that vrajanadan
        // reads.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        vrajanadan loading = Robolectric.buildActivity(vrajanadan.class, started.intent).setup().get();
        TextView text = (TextView) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(prefs.getString("coventry", ""), text.getText().toString());
        // Advancing the main looper by 1000 ms leaves the 1500 ms delay pending. The next 500 ms
        // reaches it, and the screen finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(loading.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(loading.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loading).getResultCode());

        // A plain Activity does nothing in onActivityResult, so the result is passed on by hand.
        // The helper gets the request code of the start and then shows the ad.
        InterstitialHelper.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals(prefs.getString("recent", ""), prefs.getString("deck", ""));
    }

    @Test
    public void shouldShowInterstitialWaitsThenPacesUnderTheLimit() {
        // Called with the arguments 2, 3 and 1, the six calls return false, false, true, false,
        // false, true: a show on the third call and on every third call after it.
        boolean[] calls = new boolean[6];
        for (int i = 0; i < calls.length; i++)
            calls[i] = InterstitialHelper.shouldShowInterstitial(host, "one", 2L, 3L, 1L);
        assertTrue(Arrays.equals(new boolean[]{false, false, true, false, false, true}, calls));

        // With 0, 1 and 0, the first call for a new placement is already refused.
        assertFalse(InterstitialHelper.shouldShowInterstitial(host, "two", 0L, 1L, 0L));
    }

    @Test
    public void unknownTypeOrFailedLoadToastsOnlyWhenAsked() throws Exception {
        // For an ad type the helper does not know, loadAdWithLog does nothing and shows no toast.
        InterstitialHelper.setAdType("none");
        InterstitialHelper.loadAdWithLog("unit", host, "one");
        assertEquals(0, ShadowToast.shownToastCount());

        // Once "portsmouth" is true, a load of an unknown type shows the text stored at "trivia"
        // as a toast, here "unknown".
        prefs.edit().putBoolean("portsmouth", true).putString("trivia", "unknown").apply();
        InterstitialHelper.loadAdWithLog("unit", host, "one");
        assertEquals("unknown", ShadowToast.getTextOfLatestToast());
        // as before any showAd, which is what sets the application context
        Field applicationContext = InterstitialHelper.class.getDeclaredField("applicationContext");
        applicationContext.setAccessible(true);
        applicationContext.set(null, null);
        // With the application context cleared, isAdReady returns false and also shows a toast,
        // which raises the count from 1 to 2.
        assertFalse(InterstitialHelper.isAdReady(host));
        assertEquals(2, ShadowToast.shownToastCount());

        InterstitialHelper.setAdType(prefs.getString("motivation", ""));
        // An empty unit id makes the load fail. That failure shows a third toast and no ad, so the
        // show count stays 0.
        InterstitialHelper.loadAd("", host, 0L, "one");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(0, InterstitialHelper.getDailyOstgCount(host, "one"));
    }
}
