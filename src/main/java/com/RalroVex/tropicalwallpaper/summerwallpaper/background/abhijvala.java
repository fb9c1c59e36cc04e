/*
 * Prompt screen with three buttons whose labels come from the "mobiles" preferences: one closes
 * the screen, one shares this app's store link as plain text, and one opens this app's store page.
 * onCreate reads its string settings from that file and writes the "backbone" value into "deck",
 * the slot that austria.onResume reads. It then parses the "contacted" JSON into a doppler and, if
 * a chain of limit and flag checks passes, asks InterstitialHelper to load an ad and sets
 * currentValue to recentValue. onResume uses that marker to decide whether to stay open, and every
 * button click clears it.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;

import java.util.List;

public class abhijvala extends Activity implements View.OnClickListener {
	/**
	 * Counts onResume calls since onCreate; the resume right after creation makes it 1, which
	 * skips the close check.
	 */
	long resumeCount;
	SharedPreferences prefs;
	/**
	 * onCreate sets this to true, so the first onResume, which does not touch it, leaves the
	 * activity open.
	 */
	Boolean keepOpen;

	String trackedPackage;
	String recentValue;
	String roofValue;
	String marketUriPrefix;
	String fallbackUriPrefix;
	String webUriPrefix;
	String preferredValue;
	String targetPackage;
	/**
	 * Holds recentValue only after an ad load was requested in onCreate; each click sets it to "",
	 * and until either happens it stays null.
	 */
	String currentValue;
	String bansilalValue;
	String backboneValue;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resumeCount = 0;

		// Every setting comes from the private "mobiles" file, and a missing string key reads as
		// "".
		prefs = getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        backboneValue = prefs.getString("backbone", "");

        trackedPackage = prefs.getString("stocked", "");
        recentValue = prefs.getString("recent", "");
        roofValue = prefs.getString("roof", "");
		marketUriPrefix = prefs.getString("allegiance", "");
		fallbackUriPrefix = prefs.getString("certified", "");
        webUriPrefix = prefs.getString("macon", "");
        preferredValue = prefs.getString("preferred", "");
        targetPackage = prefs.getString("kendall", "");
        bansilalValue = prefs.getString("bansilal", "");


		setContentView(R.layout.blake);


		Button clickButton = findViewById(R.id.tractors);
		clickButton.setText(prefs.getString("spray", ""));
		clickButton.setOnClickListener(this);

		Button harassmentButton = findViewById(R.id.harassment);
		harassmentButton.setText(prefs.getString("praise", ""));
		harassmentButton.setOnClickListener(this);

		Button stolenButton = findViewById(R.id.stolen);
		stolenButton.setText(prefs.getString("alley", ""));
		stolenButton.setOnClickListener(this);


        // austria.onResume compares "deck" with its roof, recent and williamson values to decide
        // whether it stays open.
        prefs.edit().putString("deck", backboneValue).apply();
		
		keepOpen = true;

		findViewById(R.id.tractors).setOnClickListener(this);


        Gson gson = new Gson();
        // The limits for this screen come from the coloured11 entry of the JSON stored under
        // "contacted".
        doppler config = gson.fromJson(prefs.getString("contacted", ""), doppler.class);

        // A null coloured11 is replaced with "" so the watchlist constructor always gets a string.
        if (config.coloured11 == null)
            config.coloured11 = "";

        // Initialised before any other InterstitialHelper call in this activity.
        InterstitialHelper.init(this);
        watchlist preloading = new watchlist(config.coloured11);



        // All four gates must pass in order: both InterstitialHelper checks below their watchlist limits,
        // "mitra" still 0 (below 1), and the "oppression" flag set.
        if (InterstitialHelper.getDailyOstgCount(this, trackedPackage) < preloading.showsPerDay) {

            if (InterstitialHelper.getDailyCharterCount(this, trackedPackage) < preloading.clicksPerDay) {
                long rateClicks = prefs.getLong("mitra", 0);
                if (rateClicks < 1) {
                    boolean subsIsON =  prefs.getBoolean("oppression", false);
                    if (subsIsON) {
                        // The last gate passes watchlist's loadingAfter, showAfter and limit
                        // values, keyed by the "stocked" package value.
                        if (InterstitialHelper.shouldShowInterstitial(this, trackedPackage, preloading.loadingAfter, preloading.showAfter, preloading.limit)) {

                            // Marks the ad request; from the second resume on, onResume keeps the
                            // activity open only while this marker still equals recentValue.
                            currentValue = recentValue;

                            InterstitialHelper.setAdType(preloading.adType);
                            InterstitialHelper.loadAd(preloading.adUnitId, this, preloading.measured, trackedPackage);
                        }
                    }

                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	protected void onResume() {
		super.onResume();

		super.onResume();
		prefs = getSharedPreferences("mobiles", Context.MODE_PRIVATE);


        resumeCount++;


        // From the second resume on, stay open only while the preloaded content is being shown
        if (resumeCount>1) {

            if (resumeCount > 1) {
                keepOpen = false;

                // For example, if the user returns from the share sheet, resumeCount becomes 2 and
                // recentValue is compared with the value the click set. If no ad was requested,
                // currentValue is null and equals() returns false.
                if (recentValue.equals(currentValue))
                    keepOpen = true;
            }
        }



        if (!keepOpen) {

            // "deck" is reset before finishing, so the screen resumed next sees the backbone
            // value.
            prefs.edit().putString("deck", backboneValue).apply();
            finish();
        }	
		
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tractors:
				// Clearing the marker has no effect on resume here, because this button finishes
				// the activity at once.
				currentValue = "";
				finish();
				break;

			case R.id.harassment:
                currentValue = "";
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the store details URL built from this app's own package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);


                break;

            case R.id.stolen:
                currentValue = "";

                    // The store page opened is the one for this app's own package.
                    openStorePage(this, getPackageName());
                break;

			default:
				break;
		}
	}





    // Opens the app page in the configured store app if it is installed, otherwise via the fallback URI
    public void openStorePage(Context context, String pack) {

        // Records whether a matching store activity was started, so the fallback runs only when
        // none was.
        boolean created = false;

        // The "allegiance" prefix plus the package name forms the URI offered to the store app.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUriPrefix + pack));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> otherApps = pm.queryIntentActivities(i, 0);
        for (ResolveInfo otherApp : otherApps) {
            // Only an activity from the "kendall" package is used, and the first match wins
            // because of the break.
            if (otherApp.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName, otherAppActivity.name);
                // NEW_TASK lets a plain Context start the activity; the other two flags reset or
                // clear that task's existing activities.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(componentName);
                context.startActivity(i);
                created = true;
                break;
            }
        }

        // If nothing handles the fallback URI, startActivity throws ActivityNotFoundException to
        // the caller; austria.PrimaryListener catches it.
        if (!created)
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(fallbackUriPrefix + pack)));
    }

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent output) {
		// Results go to InterstitialHelper.onActivityResult only; super.onActivityResult is not called.
		InterstitialHelper.onActivityResult(requestCode, resultCode, output);
	}

}
