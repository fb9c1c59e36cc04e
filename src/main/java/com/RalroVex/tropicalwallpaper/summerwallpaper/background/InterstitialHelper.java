/*
 * Loads and shows full-screen interstitial ads from Google Mobile Ads, Facebook or Unity Ads. The
 * network is picked by matching adType against three type strings that init reads from the
 * "mobiles" preferences file. All state is static and held in two slots: loadAd fills the first
 * slot and shows its ad as soon as it loads, while loadAdWithLog fills the second slot and leaves
 * it loaded until isAdReady and showAd use it. The showAfterLoad flag, set by showAd or showAdNow,
 * tells showLoadedAd which slot to display, either at once or after a vrajanadan screen returns
 * RESULT_OK through onActivityResult. Shows, clicks and some Unity finishes are counted per day in
 * preference keys built from a prefix, the date without dashes and a placement key. setAdType and
 * init must run before any load, because the branches and the date keys read the values they set.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class InterstitialHelper {
    /**
     * Key passed to whichever of loadAd or loadAdWithLog ran last.
     */
    public static String lastPlacement;
    /**
     * Unity ids parsed by loadAdWithLog. isAdReady and showLoadedAd read this placement when
     * showAfterLoad is false.
     */
    public static String unityPlacementAlt = "";
    public static String unityGameIdAlt = "";
    /**
     * Unity ids parsed by loadAd. showLoadedAd and onUnityAdsReady in loadAd read this placement.
     */
    public static String unityPlacement = "";
    public static String unityGameId = "";
    /**
     * Key of the latest loadAdWithLog call. Its callbacks read this field when they fire, so each
     * charter count goes under the key that is current at callback time.
     */
    public static String placement;
    /**
     * Network type strings read by init. adType is compared with them in the order admob,
     * facebook, unity. facebookType also marks init as done.
     */
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    private static String adType;
    /**
     * Set only by showAd. It holds the application context that showAd uses for its toasts and its
     * intent.
     */
    private static Context applicationContext;

    /**
     * Set to true by showAdNow and to false by showAd; showLoadedAd uses it to choose between the
     * loadAd slot and the loadAdWithLog slot.
     */
    private static boolean showAfterLoad;
    /**
     * Placement passed to the latest showAd or showAdNow call.
     */
    public static String adKey;
    /**
     * Key of the latest loadAd call, used by that method's callbacks for charter counts.
     */
    public static String placementName;
    /**
     * The Alt names cross over: admobInterstitial and fbInterstitialAlt belong to loadAd, while
     * admobInterstitialAlt and fbInterstitial belong to loadAdWithLog.
     */
    private static InterstitialAd admobInterstitial;
    public static InterstitialAd admobInterstitialAlt;
    private static com.facebook.ads.InterstitialAd fbInterstitialAlt;
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Activity passed to the latest load call. isAdReady and showAd compare its class name with
     * the caller's, and the Unity callbacks and showLoadedAd show ads on it.
     */
    private static Activity contextActivity;
    /**
     * Activity of the latest showAd call.
     */
    private static Activity currentActivity;
    /**
     * Request code for the vrajanadan screen, parsed by init. onActivityResult acts only on this
     * code.
     */
    private static int requestCode;
    /**
     * Set to "-" by init and removed from java.sql.Date strings, so the yyyy-mm-dd form becomes
     * yyyymmdd inside counter keys.
     */
    private static String dateSeparator;
    private static String empty;
    /**
     * Text from preferences that is appended to logged error codes and messages.
     */
    private static String errorSuffix;
    /**
     * Same activity as contextActivity. The load callbacks use it as their toast context, and
     * showAdNow uses it as its intent context.
     */
    private static Context activityContext;
    /**
     * Handle to the "mobiles" file, reassigned at the start of most methods. showLoadedAd uses
     * whatever value was assigned last.
     */
    private static SharedPreferences prefs;
    /**
     * Number of load calls in this process, reset to 0 only on init's first run. isAdReady answers
     * false while it is zero.
     */
    private static int loadCount;
    private static AdRequest adRequest;
    /**
     * Default that init uses for "officially" when it parses requestCode.
     */
    private static String premiseValue;

    /**
     * Lower-cases the choice, while the type strings from preferences are compared exactly as
     * stored, so a match needs them in lower case. A null source throws here.
     */
    public static void setAdType(String source) {
        adType = source.toLowerCase();
    }

    /**
     * Runs its body only while facebookType is null. getString returns the empty default instead
     * of null, so after the first call later calls change nothing, even if the preferences have
     * changed.
     */
    public static void init(Activity contextActivity) {
        if (facebookType == null) {
            prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);

            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("deposits", empty);
            premiseValue = prefs.getString("premise", empty);
            facebookType = prefs.getString("genius", empty);
            admobType = prefs.getString("motivation", empty);
            unityType = prefs.getString("probate", empty);
            // The "officially" value, or "premise" when that is absent, must be a decimal integer;
            // otherwise parseInt throws NumberFormatException out of init, which has no catch.
            requestCode = Integer.parseInt(prefs.getString("officially", premiseValue));
            dateSeparator = "-";
        }

    }

    /**
     * Returns today's show count for a key, read from "ostg" plus the date in the default time
     * zone as yyyymmdd plus the key. showAd and showAdNow increment the same key, and the result
     * is 0 when nothing was counted today.
     */
    public static long getDailyOstgCount(Activity act, String key) {
        String strDate = "ostg" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + key;
        prefs = act.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        return prefs.getLong(strDate, 0);
    }

    /**
     * Same lookup with the "charter" prefix. The load callbacks increment these keys on clicks, on
     * leaving the app and on Unity finishes.
     */
    public static long getDailyCharterCount(Activity act, String key) {
        String strDate = "charter" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + key;
        prefs = act.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        return prefs.getLong(strDate, 0);
    }

    // Counts a call and allows an ad after the first loadingAfter calls, every showAfter calls, while under limit.
    public static Boolean shouldShowInterstitial(Activity act, String key, Long loadingAfter, Long showAfter, Long limit) {
        prefs = act.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String strDate = "alton" + key;
        // Stored per key under "alton" plus the key, and a missing value reads as 0, so the first
        // call stores 1. The count rises even on calls that return false.
        Long loadCnt = prefs.getLong(strDate, 0);
        loadCnt++;
        editor.putLong(strDate, loadCnt);
        editor.apply();

        prefs = act.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        // This value is only read here; it is compared with limit.
        Long counter = prefs.getLong("fragments" + key, 0);
        // Example with loadingAfter 2, showAfter 3, limit 5 and counter 0: calls 1 and 2 give
        // false; call 3 gives flag 0 and true; calls 4 and 5 give flags 1 and 2 and false; call 6
        // gives flag 3 and true. A showAfter of 0 makes % throw ArithmeticException, and null
        // arguments throw on unboxing.
        Long flag = loadCnt - loadingAfter - 1;
        if (loadCnt > loadingAfter && flag % showAfter == 0 && counter < limit) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Starts a load on the network chosen by adType and shows the ad once it loads. The callbacks
     * read the static fields when they fire, so a later load call changes the activity and key
     * they use. measured reaches showAdNow only on the Google path. Setup exceptions, including a
     * null adType, are caught, printed and, with "portsmouth" on, shown as a toast.
     */
    public static void loadAd(final String adUnitId, final Activity currentActivity, final Long measured, final String key) {
        prefs = currentActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        try {
            contextActivity = currentActivity;
            activityContext = currentActivity;

            placementName = key;
            lastPlacement = key;

            // Counted before the network branch, so an unknown type or a malformed Unity id still
            // counts as a load.
            loadCount++;
            // If two type strings are equal, the earlier branch wins. An adType that matches none
            // of them does nothing in this method.
            if (adType.equals(admobType)) {
                admobInterstitial = new InterstitialAd(currentActivity);
                admobInterstitial.setAdUnitId(adUnitId);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequest = adRequestBuilder.build();

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobInterstitial != null) {
                            // Shows the ad at once through showAdNow, which counts the show and
                            // may first start the vrajanadan screen. contextActivity is read at
                            // this moment, not when the load started.
                            showAdNow(contextActivity, measured, key);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // The "portsmouth" flag turns on diagnostic toasts throughout this class.
                        if (prefs.getBoolean("portsmouth", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app is counted twice under today's date at callback time:
                        // once under this call's key and once under the key stored in "liberals".
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String strDate = new Date(System.currentTimeMillis()).toString();
                        String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placementName;
                        editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                        String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                        editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                        editor.apply();
                        prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // loadAd's Facebook slot, which showLoadedAd pairs with showAfterLoad being true.
                fbInterstitialAlt = new com.facebook.ads.InterstitialAd(currentActivity, adUnitId);
                fbInterstitialAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("portsmouth", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows the ad directly rather than through showAdNow, so this path counts
                        // no show, leaves showAfterLoad unchanged and never starts the vrajanadan
                        // screen.
                        if (fbInterstitialAlt != null) {
                            fbInterstitialAlt.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A click is counted the same way as the Google leave-app event, under
                        // both keys.
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String strDate = new Date(System.currentTimeMillis()).toString();
                        String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placementName;
                        editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                        String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                        editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                        editor.apply();
                        prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitialAlt.loadAd();
            } else if (adType.equals(unityType)) {
                // The unit id holds "gameId#placementId".
                String unityIds[] = adUnitId.split("#");
                // Cleared first, so a malformed id leaves empty ids instead of those from the
                // previous load.
                unityGameId = empty;
                unityPlacement = empty;

                // Example: "g#p" splits into game id "g" and placement "p". An id with no "#" or
                // with two splits into a length other than 2, so nothing loads and at most the
                // toast below appears.
                if (unityIds.length == 2) {
                    unityGameId = unityIds[0];
                    unityPlacement = unityIds[1];
                    // The last argument is the SDK's test-mode flag, tied to the same "portsmouth"
                    // switch as the toasts.
                    UnityAds.initialize(contextActivity, unityGameId, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {
                            // Ready events for other placements are ignored. A match shows the ad
                            // at once without counting a show.
                            if (placementId.equals(unityPlacement))
                                UnityAds.show(contextActivity, unityPlacement);
                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            // COMPLETED and ERROR each add a charter count under both keys;
                            // SKIPPED adds none.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String strDate = new Date(System.currentTimeMillis()).toString();
                                String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placementName;
                                editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                                String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                                editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                                editor.apply();
                                prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {

                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String strDate = new Date(System.currentTimeMillis()).toString();
                                String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placementName;
                                editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                                String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                                editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                                editor.apply();
                                prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);
                            if (prefs.getBoolean("portsmouth", false)) {
                                Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("portsmouth", false));
                    // Only requests the placement; the ad is displayed later in onUnityAdsReady.
                    UnityAds.load(unityPlacement);
                } else {
                    // The toast text comes from the "trivia" preference.
                    if (prefs.getBoolean("portsmouth", false)) {
                        Toast.makeText(activityContext, prefs.getString("trivia", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad into the second slot (admobInterstitialAlt, fbInterstitial,
     * unityPlacementAlt) without showing it; the caller later checks isAdReady and calls showAd.
     * Load failures are written with Log.e. Setup exceptions are caught as in loadAd.
     */
    public static void loadAdWithLog(final String adUnitId, final Activity currentActivity, final String key) {
        prefs = currentActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);

        try {
            contextActivity = currentActivity;
            activityContext = currentActivity;

            placement = key;
            lastPlacement = key;

            loadCount++;
            if (adType.equals(admobType)) {
                admobInterstitialAlt = new InterstitialAd(currentActivity);
                admobInterstitialAlt.setAdUnitId(adUnitId);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequest = adRequestBuilder.build();

                admobInterstitialAlt.setAdListener(new AdListener() {
                    // Nothing happens on load; the ad waits for showAd.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("harinaksh", errorCode + errorSuffix);
                        if (prefs.getBoolean("portsmouth", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String strDate = new Date(System.currentTimeMillis()).toString();
                        // Counted under placement, which is the key of the latest loadAdWithLog
                        // call.
                        String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placement;
                        editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                        String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                        editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                        editor.apply();
                        prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                admobInterstitialAlt.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // Second-slot Facebook ad, checked by isAdReady and shown when showAfterLoad is
                // false.
                fbInterstitial = new com.facebook.ads.InterstitialAd(currentActivity, adUnitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("harinaksh", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("portsmouth", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(final Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String strDate = new Date(System.currentTimeMillis()).toString();
                        String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placement;
                        editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                        String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                        editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                        editor.apply();
                        prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                String unityIds[] = adUnitId.split("#");
                // Cleared first, as in loadAd. Here a malformed id loads nothing and shows no
                // toast, because the toast below belongs to the adType chain.
                unityGameIdAlt = empty;
                unityPlacementAlt = empty;

                if (unityIds.length == 2) {
                    unityGameIdAlt = unityIds[0];
                    unityPlacementAlt = unityIds[1];
                    UnityAds.initialize(contextActivity, unityGameIdAlt, new IUnityAdsListener() {
                        // No show on ready; isAdReady asks UnityAds.isReady for this placement
                        // instead.
                        @Override
                        public void onUnityAdsReady(String placementId) {

                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            // Same counting rule as in loadAd: COMPLETED and ERROR count, SKIPPED
                            // does not.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String strDate = new Date(System.currentTimeMillis()).toString();
                                String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placement;
                                editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                                String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                                editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                                editor.apply();
                                prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {

                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String strDate = new Date(System.currentTimeMillis()).toString();
                                String strDate1 = "charter" + strDate.replace(dateSeparator, empty) + placement;
                                editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
                                String strDate2 = "charter" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
                                editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
                                editor.apply();
                                prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);
                            if (prefs.getBoolean("portsmouth", false)) {
                                Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("portsmouth", false));
                    UnityAds.load(unityPlacementAlt);
                }
            } else
                if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(activityContext, activityContext.getSharedPreferences("mobiles", Context.MODE_PRIVATE).getString("trivia", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("harinaksh", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the preloaded second-slot ad can be shown on this screen. It is false when
     * either activity is null, when the caller's class differs from the activity of the latest
     * load, before any load in this process, or when the network reports nothing loaded. Only the
     * loadAdWithLog slot is checked.
     */
    public static boolean isAdReady(Activity currentActivity) {
        if (contextActivity == null) {
            return false;
        }
        if (currentActivity == null) {
            return false;
        }
        prefs = currentActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        // Compares activity class names, so a new instance of the same screen still passes.
        if (!contextActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
            return false;
        }

        try {
            if (loadCount == 0) {
                return false;
            }
            // Branches in the same order as the load methods, so the same type string selects the
            // same slot.
            if (adType.equals(admobType)) {
                if (admobInterstitialAlt != null) {
                    return admobInterstitialAlt.isLoaded();
                }
                return false;
            } else if (adType.equals(facebookType)) {
                if (fbInterstitial != null) {
                    return fbInterstitial.isAdLoaded();
                }
                return false;
            } else if (adType.equals(unityType)) {
                return UnityAds.isReady(unityPlacementAlt);
            } else {
                if (prefs.getBoolean("portsmouth", false)) {
                    // Toasts on the calling screen, since applicationContext stays null until
                    // showAd has run once.
                    Toast.makeText(currentActivity, prefs.getString("trivia", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("harinaksh", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(currentActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad preloaded by loadAdWithLog, but only on a screen of the same class as the one
     * that loaded it; on a mismatch it returns without counting. The show is counted before
     * anything is displayed, then the ad appears at once when measured is 0, or the vrajanadan
     * screen is started and onActivityResult finishes the show.
     */
    public static void showAd(Activity contextActivity, final long measured, String placement) {
        prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        // Cleared before any check, so afterwards showLoadedAd targets the loadAdWithLog slot.
        showAfterLoad = false;
        try {
            currentActivity = contextActivity;
            applicationContext = contextActivity.getApplicationContext();
            // The parameter hides the static field, so the qualified name is needed to reach the
            // activity of the latest load.
            if (!InterstitialHelper.contextActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("portsmouth", false)) {
                    Toast.makeText(applicationContext, prefs.getString("balakrishna", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            adKey = placement;
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            // Example: with placement "home", a show adds 1 to "ostg" + yyyymmdd + "home" and 1 to
            // the key ending in the "liberals" value; getDailyOstgCount reads the first key.
            String strDate = new Date(System.currentTimeMillis()).toString();
            String strDate1 = "ostg" + strDate.replace(dateSeparator, empty) + placement;
            editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
            String strDate2 = "ostg" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
            editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
            editor.apply();
            prefs = contextActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
            // A nonzero measured is sent with the "coventry" preference. The show then waits until
            // onActivityResult sees requestCode with RESULT_OK.
            if (measured != 0) {
                Intent i = new Intent(applicationContext, vrajanadan.class);
                i.putExtra("measured", measured);
                i.putExtra("coventry", prefs.getString("coventry", empty));
                currentActivity.startActivityForResult(i, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("harinaksh", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from loadAd's Google onAdLoaded to show the first slot. Unlike showAd it makes no
     * class check. It builds and starts the intent from activityContext and contextActivity, the
     * activity of the latest load; its own activity parameter only supplies the preferences file.
     */
    public static void showAdNow(final Activity currentActivity, final long measured, final String key) {
        prefs = currentActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        showAfterLoad = true;
        try {

            adKey = key;
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            String strDate = new Date(System.currentTimeMillis()).toString();
            String strDate1 = "ostg" + strDate.replace(dateSeparator, empty) + key;
            editor.putLong(strDate1, 1 + prefs.getLong(strDate1, 0));
            String strDate2 = "ostg" + strDate.replace(dateSeparator, empty) + prefs.getString("liberals", empty);
            editor.putLong(strDate2, 1 + prefs.getLong(strDate2, 0));
            editor.apply();
            prefs = currentActivity.getSharedPreferences("mobiles", Context.MODE_PRIVATE);
            if (measured != 0) {
                SharedPreferences.Editor editor3 = prefs.edit();
                // Before the screen starts, "deck" is set to the "roof" value; showLoadedAd
                // replaces it with "recent" when the ad is shown.
                editor3.putString("deck", prefs.getString("roof", empty)).apply();

                Intent i = new Intent(activityContext, vrajanadan.class);
                i.putExtra("measured", measured);
                i.putExtra("coventry", prefs.getString("coventry", empty));
                contextActivity.startActivityForResult(i, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the ad objects of the current network. Google objects are only dropped, Facebook
     * objects have destroy called while their fields keep the references, and Unity needs nothing.
     * With a null adType, before setAdType has run, nothing happens.
     */
    public static void destroyAd(Activity destroying) {
        try {
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                    if (fbInterstitialAlt != null) {
                        fbInterstitialAlt.destroy();
                    }
                } else if (adType.equals(unityType)) {

                } else {
                    if (prefs.getBoolean("portsmouth", false)) {
                        Toast.makeText(destroying, prefs.getString("trivia", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception e) {
            Log.e("harinaksh", e.getMessage());
            if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(destroying, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the ad once the screen started by showAd/showAdNow returns OK.
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the code parsed by init. Other codes and any result other than RESULT_OK drop the
        // pending ad; its show was already counted before the screen started.
        if (requestCode == InterstitialHelper.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Displays the slot that showAfterLoad selects for the current network, first storing the
     * "recent" preference in "deck". It relies on the static prefs and contextActivity left by
     * earlier load and show calls. Google and Facebook ads are skipped when null, while Unity's
     * show is called without a readiness check.
     */
    static void showLoadedAd() {
        try {
            String placement = prefs.getString("recent", empty);
            if (adType.equals(admobType)) {
                if (showAfterLoad == true) {
                    if (admobInterstitial != null) {
                        SharedPreferences.Editor editor3 = prefs.edit();
                        editor3.putString("deck", placement).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialAlt != null) {
                        SharedPreferences.Editor editor3 = prefs.edit();
                        editor3.putString("deck", placement).apply();
                        admobInterstitialAlt.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (showAfterLoad == true) {
                    if (fbInterstitialAlt != null) {
                        SharedPreferences.Editor editor3 = prefs.edit();
                        editor3.putString("deck", placement).apply();
                        fbInterstitialAlt.show();
                    }
                } else {
                    if (fbInterstitial != null) {
                        SharedPreferences.Editor editor3 = prefs.edit();
                        editor3.putString("deck", placement).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // True means the last show request came from showAdNow, so loadAd's placement is
                // used; false means showAd, so loadAdWithLog's placement is used.
                if (showAfterLoad == true) {
                    SharedPreferences.Editor editor3 = prefs.edit();
                    editor3.putString("deck", placement).apply();
                    UnityAds.show(contextActivity, unityPlacement);
                } else {
                    SharedPreferences.Editor editor3 = prefs.edit();
                    editor3.putString("deck", placement).apply();
                    UnityAds.show(contextActivity, unityPlacementAlt);
                }
            } else {
                // Reached only when adType matches none of the three type strings.
                if (prefs.getBoolean("portsmouth", false)) {
                    Toast.makeText(contextActivity, prefs.getString("trivia", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // A show call that throws is logged and optionally shown as a toast, with no retry.
            Log.e("harinaksh", e.getMessage());
            if (prefs.getBoolean("portsmouth", false)) {
                Toast.makeText(contextActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
