/*
 * Rating-style prompt that shows an image, a title from "lead", a primary button, a secondary
 * button and a cancel button that starts hidden. onCreate loads many string settings and counters
 * from "mobiles" and writes "williamson" into "deck". It then decides three things: whether to
 * load a launch ad under the coloured31 limits for changedValue, whether to show the rating image
 * (and possibly the cancel button), and whether to load a second ad for christValue under the
 * coloured32 limits. From the second resume on, onResume reads the "deck" value left by other
 * screens; it either stays and refreshes the christ ad or finishes, and it writes "williamson"
 * back to "deck" in both cases. The three inner listeners read the outer fields directly: primary
 * opens the store page, a web URI or abhijvala; secondary shows the christ ad or closes; cancel
 * closes.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class austria extends Activity {
    private InterstitialAd interstitial;


    String sajalValue;
    String williamsonValue;
    String changedValue;
	String recentValue;
	String variablesValue;
	String continentsValue;
	String depositsValue;
	String avoidValue;
	String prayingValue;
	String christValue;
	String carverValue;
	String scientificValue;
	String roofValue;
	String decidesValue;
	String cafesValue;
	String shreshtaValue;
	String liberalsValue;
	String targetPackage;
	String marketUriPrefix;
	String fallbackUriPrefix;
	String webUriPrefix;
	String preferredValue;
	String mallikarjunaValue;
	/**
	 * Counts onResume calls since onCreate; the first one, which follows creation, skips all the
	 * logic in onResume.
	 */
	long resumeCount;
	long ecosystemsCount;
    long tricksCount;
	long attemptCount;
    long varosCount;
    long billedCount;
	/**
	 * The "mitra" counter goes up after a store-page click. While it is 0, the rating image and
	 * every ad gate in this class can pass.
	 */
	long mitraCount;
	/**
	 * The "feeling" counter goes up each time the cancel button is shown; the rating branch needs
	 * it to be below 5.
	 */
	long feelingCount;
	/**
	 * Extra flags added to the web intent in PrimaryListener.
	 */
	int intentFlags;

    doppler defaultConfig;
	/**
	 * Shared with PrimaryListener, which uses it to write the incremented "mitra".
	 */
	SharedPreferences.Editor editor;
    SharedPreferences prefs;

    Button primaryButton;
    Button secondaryButton;



    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        resumeCount = 0;
        defaultConfig = new doppler();

		prefs = getSharedPreferences("mobiles", Context.MODE_PRIVATE);
        williamsonValue = prefs.getString("williamson", "");
		changedValue = prefs.getString("changed", "");
		christValue = prefs.getString("christ", "");
		roofValue = prefs.getString("roof", "");
		recentValue = prefs.getString("recent", "");
        cafesValue = prefs.getString("cafes", "");
		liberalsValue = prefs.getString("liberals", "");
		decidesValue = prefs.getString("decides",  "");
		prayingValue = prefs.getString("praying",  "");
		targetPackage = prefs.getString("kendall",  "");
		depositsValue = prefs.getString("deposits", "");
		shreshtaValue = prefs.getString("shreshta", "");
		variablesValue = prefs.getString("variables", "");
		mallikarjunaValue = prefs.getString("mallikarjuna", "");
        scientificValue = prefs.getString("scientific", "");
        sajalValue = prefs.getString("sajal", "");
        avoidValue = prefs.getString("avoid", "");

		marketUriPrefix = prefs.getString("allegiance", "");
		fallbackUriPrefix = prefs.getString("certified", "");
        webUriPrefix = prefs.getString("macon", "");
        preferredValue = prefs.getString("preferred", "");
		carverValue = prefs.getString("carver", "");
		continentsValue = prefs.getString("continents", "");

		// Both "evaluate" and, when that key is absent, "carver" must hold a decimal integer, or
		// parseInt throws NumberFormatException and onCreate fails.
		intentFlags = Integer.parseInt(prefs.getString("evaluate", carverValue));

		// onResume treats a "deck" equal to williamsonValue as a reason to stay open.
		getSharedPreferences("mobiles", Context.MODE_PRIVATE).edit().putString("deck", williamsonValue).apply();


		Gson gson = new Gson();
		doppler config = gson.fromJson(prefs.getString("contacted",""), doppler.class);

		// These counters are read once here; only feelingCount and mitraCount are updated in
		// memory later.
		varosCount = prefs.getLong("secretly", 0);
		attemptCount = prefs.getLong("baccarat", 0);
        billedCount = prefs.getLong("uninstall", 0);
        tricksCount = prefs.getLong("pager", 0);
        ecosystemsCount = prefs.getLong("ecosystems", 0);
        mitraCount  = prefs.getLong("mitra", 0);
        feelingCount  = prefs.getLong("feeling", 0);



		setContentView(R.layout.allies);
		primaryButton = findViewById(R.id.recognised);
        primaryButton.setText(prefs.getString("drawer", ""));
		secondaryButton = findViewById(R.id.galav);
        secondaryButton.setText(prefs.getString("overdose", ""));

		// The listeners are inner classes, so besides the passed activity they also reach this
		// instance's prefs and settings directly.
		primaryButton.setOnClickListener(new PrimaryListener(this));
        secondaryButton.setOnClickListener(new SecondaryListener(this));

		Button cancelbutton = findViewById(R.id.werner);
        // The cancel button starts hidden and is shown only when showCancel holds below.
        cancelbutton.setVisibility(View.GONE);
        cancelbutton.setOnClickListener(new CloseListener(this));
        if (config.coloured31 == null)
            config.coloured31 = "";

        InterstitialHelper.init(this);
        // Set only when the whole gate chain below passes; it also rules out the rating branch.
        boolean showLaunchAd = false;
        watchlist preloading = new watchlist(config.coloured31);


        // The gate chain is keyed by the "changed" package value and uses the coloured31 limits.
        if (InterstitialHelper.getDailyOstgCount(this, changedValue) < preloading.showsPerDay) {

            if (InterstitialHelper.getDailyCharterCount(this, changedValue) < preloading.clicksPerDay) {
                long rateClicks = prefs.getLong("mitra", 0);
                if (rateClicks < 1) {
                    boolean subsIsON = prefs.getBoolean("oppression", false);
                    if (subsIsON) {
                        if (InterstitialHelper.shouldShowInterstitial(this, changedValue, preloading.loadingAfter, preloading.showAfter, preloading.limit)) {
                            showLaunchAd = true;
                        }
                    }
                }
            }
        }

        ImageView image = findViewById(R.id.rate_5star_img);
        // The rating image and the count checks apply only while InterstitialHelper.getDailyOstgCount returns 0 for the
        // "liberals" package, the preload did not pass, "mitra" is 0 and fewer than 5 "feeling"
        // prompts have been shown.
        if (InterstitialHelper.getDailyOstgCount(this, liberalsValue) == 0 && !showLaunchAd &&
                mitraCount < 1 && feelingCount < 5) {
            image.setImageResource(R.drawable.roberto);
            // This replaces the config parsed above, so the coloured32 checks further down use the
            // reparsed object.
            gson = new Gson();
            config = gson.fromJson(prefs.getString("contacted",""), doppler.class);

            if (config.coloured32 == null)
                config.coloured32 = "";
            watchlist dummy = new watchlist(config.coloured32);

            // True when either the subscription flag is off or getDailyOstgCount is 0, the two counters
            // exceed config.fran and config.feat matches "continents"; or when "uninstall" plus
            // "pager" exceed 15 and the two counters exceed 1. For example, 10 + 6 = 16 and 1 + 1
            // = 2 satisfy the second part.
            boolean showCancel = ( (!prefs.getBoolean("oppression", false) || (InterstitialHelper.getDailyOstgCount(this, liberalsValue) == 0))
                    && (varosCount + attemptCount > config.fran) && (config.feat.equals(continentsValue)) ) ||
                    ( (billedCount + tricksCount > 15) && (varosCount + attemptCount > 1));
            // Worked example for the second clause: "uninstall" 10 and "pager" 6 give 16, and
            // "secretly" 1 and "baccarat" 1 give 2, so the cancel button appears whatever the
            // config says.
            if (showCancel) {
                // The secondary button is hidden and the primary button is centred in its place.
                findViewById(R.id.galav).setVisibility(View.GONE);
                primaryButton = findViewById(R.id.recognised);
                RelativeLayout.LayoutParams buttonRlp = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // Passing 0 as the anchor removes the ALIGN_PARENT_RIGHT rule, so the centring
                // rule takes effect.
                buttonRlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                buttonRlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(buttonRlp);
                cancelbutton.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // Both the stored and the in-memory "feeling" go up. For example, 4 becomes 5,
                // which fails the below-5 check in PrimaryListener and in the next onCreate.
                editor.putLong("feeling", prefs.getLong("feeling", 0)+1);
                editor.apply();
                prefs = getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                feelingCount++;
            }
        } else {
            // Image used whenever the rating conditions fail.
            image.setImageResource(R.drawable.friction);
        }

        TextView name = findViewById(R.id.youths);
        name.setText(prefs.getString("lead", ""));




        // The launch ad is requested only after the layout and the rating logic have run.
        if (showLaunchAd) {

            InterstitialHelper.setAdType(preloading.adType);
            InterstitialHelper.loadAd(preloading.adUnitId, this, preloading.measured, changedValue);

        }
        if (config.coloured32 == null)
            config.coloured32 = "";
        preloading = new watchlist(config.coloured32);



        // Same four-gate chain as in onCreate, run for the "christ" package with coloured32
        // limits; it calls loadAdWithLog instead of loadAd.
        if (InterstitialHelper.getDailyOstgCount(this, christValue) < preloading.showsPerDay) {

            if (InterstitialHelper.getDailyCharterCount(this, christValue) < preloading.clicksPerDay) {
                long rateClicks = prefs.getLong("mitra", 0);
                if (rateClicks < 1) {
                    boolean subsIsON =  prefs.getBoolean("oppression", false);
                    if (subsIsON) {

                        InterstitialHelper.setAdType(preloading.adType);
                        // Unlike the launch ad, this request has no shouldShowInterstitial gate.
                        InterstitialHelper.loadAdWithLog(preloading.adUnitId, this, christValue);
                    }

                }

            }
        }
	}

	@Override
	protected void onDestroy() {
		// Leaves "williamson" in "deck" for whichever screen reads it next.
		getSharedPreferences("mobiles", Context.MODE_PRIVATE).edit().putString("deck", williamsonValue).apply();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starts false on every resume, so at resumeCount 2 or more the activity finishes unless
		// one of the "deck" matches below sets it to true.
		boolean keepOpen = false;
        resumeCount++;


        // From the second resume on, stay open only when returning from one of the expected screens
        if (resumeCount > 1) {

            if (resumeCount> 1) {

                // The value another screen left in "deck" decides whether to stay: roof or
                // williamson keep it open; recent keeps it open only when InterstitialHelper.adKey equals
                // changedValue.
                if (getSharedPreferences("mobiles", Context.MODE_PRIVATE).getString("deck", "").equals(roofValue)) {
                    keepOpen = true;

                } else {
                    if (getSharedPreferences("mobiles", Context.MODE_PRIVATE).getString("deck", "").equals(recentValue)) {
                        // For example, if "deck" holds recentValue and adKey equals christValue,
                        // keepOpen stays false and the activity finishes.
                        if (InterstitialHelper.adKey.equals(changedValue))
                            keepOpen = true;
                        else {
                            if (InterstitialHelper.adKey.equals(christValue)) {
                                keepOpen = false;
                            }
                        }
                    } else {
                        if (getSharedPreferences("mobiles", Context.MODE_PRIVATE).getString("deck", "").equals(williamsonValue)) {
                            keepOpen = true;

                        }
                    }
                }
            }


            // Staying open refreshes the christ ad under the same coloured32 limits, reparsed from
            // "contacted".
            if (keepOpen) {

                Gson gson = new Gson();
                doppler config = gson.fromJson(prefs.getString("contacted", ""), doppler.class);
                if (config.coloured32 == null)
                    config.coloured32 = "";
                watchlist preloading = new watchlist(config.coloured32);


                if (InterstitialHelper.getDailyOstgCount(this, christValue) < preloading.showsPerDay) {

                    if (InterstitialHelper.getDailyCharterCount(this, christValue) < preloading.clicksPerDay) {
                        long rateClicks = prefs.getLong("mitra", 0);
                        if (rateClicks < 1) {
                            boolean subsIsON = prefs.getBoolean("oppression", false);
                            if (subsIsON) {

                                // When InterstitialHelper.isAdReady is true the calls run only if InterstitialHelper.lastPlacement
                                // differs from christValue, after InterstitialHelper.destroyAd; otherwise they run
                                // unconditionally.
                                if (InterstitialHelper.isAdReady(this)) {

                                    if (!InterstitialHelper.lastPlacement.equals(christValue)) {
                                        InterstitialHelper.destroyAd(this);


                                        InterstitialHelper.setAdType(preloading.adType);
                                        InterstitialHelper.loadAdWithLog(preloading.adUnitId, this, christValue);
                                    }
                                } else {

                                    InterstitialHelper.setAdType(preloading.adType);
                                    InterstitialHelper.loadAdWithLog(preloading.adUnitId, this, christValue);
                                }

                            }

                        }
                    }
                }

            }

            // Both branches write williamsonValue into "deck", so the next resume starts from that
            // value unless another screen replaces it.
            if (!keepOpen) {

                getSharedPreferences("mobiles", Context.MODE_PRIVATE).edit().putString("deck", williamsonValue).apply();
                finish();
            } else {
                getSharedPreferences("mobiles", Context.MODE_PRIVATE).edit().putString("deck", williamsonValue).apply();
            }
        }
	}


	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent output) {
		// Results go to InterstitialHelper.onActivityResult only; super.onActivityResult is not called.
		InterstitialHelper.onActivityResult(requestCode, resultCode, output);
	}


	// Opens the app page in the configured store app if it is installed, otherwise via the fallback URI
	public void openStorePage(Context context, String pack) {

		boolean created = false;

		// Same resolution as abhijvala.openStorePage: the "kendall" package activity first, else the
		// "certified" fallback URI.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUriPrefix + pack));
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> otherApps = pm.queryIntentActivities(i, 0); 
		for (ResolveInfo otherApp : otherApps) {
			if (otherApp.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
				ActivityInfo otherAppActivity = otherApp.activityInfo;
				ComponentName componentName = new ComponentName(
						otherAppActivity.applicationInfo.packageName, otherAppActivity.name);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.setComponent(componentName);
				context.startActivity(i);
				created = true;
				break;
			}
		}
		// An ActivityNotFoundException thrown here reaches PrimaryListener, which closes the
		// activity when it happens.
		if (!created)
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(fallbackUriPrefix+pack)));
	}

	/**
	 * Closes the prompt; attached to the cancel button, which is visible only when showCancel
	 * held.
	 */
	class CloseListener implements View.OnClickListener {

		final austria activity;


		CloseListener(austria activity) {
			this.activity = activity;
		}


		public void onClick(View v) {
            activity.finish();
		}
	}
	/**
	 * Handles the primary button. The config is parsed when onCreate builds this listener, so
	 * later changes to "contacted" are not seen by clicks.
	 */
	class PrimaryListener implements View.OnClickListener {

		final austria activity;
        doppler config;

		PrimaryListener(austria activity) {
            this.config = new Gson().fromJson(prefs.getString("contacted", ""), doppler.class);

			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
            String myString;

            // Uses the live counters, so after the store page bumps "mitra", later clicks take the
            // else branch.
            if (InterstitialHelper.getDailyOstgCount(activity, liberalsValue) == 0 &&
					(activity.mitraCount < 1) && (activity.feelingCount < 5)) {

                try {
                    // "mitra" is incremented only if opening the store page does not throw. For
                    // example, 0 becomes 1, which then fails every "mitra < 1" ad gate.
                    openStorePage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("mitra", activity.prefs.getLong("mitra", 0)+1);
                    activity.editor.apply();
                    prefs = getSharedPreferences("mobiles", Context.MODE_PRIVATE);
                    activity.mitraCount++;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }


			} else {


                boolean value = true;
                // value is true when the sum is even; for example, 3 + 1 = 4 gives true and 2 + 1
                // = 3 gives false.
                if ((activity.varosCount + activity.attemptCount)%2 != 0)
                    value = false;

                myString = config.sundays;

                // Since && binds tighter than ||, a match with prayingValue opens the web page
                // whatever the parity, while a match with decidesValue needs value to be true.
                if (value && (myString.toLowerCase().equals(decidesValue))
                        || myString.toLowerCase().equals(prayingValue)) {

                    // The web URI is the "macon" prefix followed by the "reasonably" preference.
                    myString = prefs.getString("reasonably", "");

                    Uri uri = Uri.parse(webUriPrefix + myString);

                    Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                    myIntent.addFlags(intentFlags);
                    try {
                        // "deck" is set to cafesValue before leaving; on return, onResume compares
                        // "deck" only with roof, recent and williamson.
                        getSharedPreferences("mobiles", Context.MODE_PRIVATE).edit().putString("deck", cafesValue).apply();
                        activity.startActivity(myIntent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }



                } else {
                    // Every other case goes to abhijvala.
                    Intent myIntent = new Intent(activity, abhijvala.class);
                    activity.startActivity(myIntent);
                }

			}



		}
	}
	/**
	 * Handles the secondary button; the config and limits are reparsed on every click.
	 */
	class SecondaryListener implements View.OnClickListener {

		final austria activity;


		SecondaryListener(austria activity) {

			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			Gson gson = new Gson();
			doppler config = gson.fromJson(prefs.getString("contacted", ""), doppler.class);
            if (config.coloured32 == null)
                config.coloured32 = "";

            watchlist preloading = new watchlist(config.coloured32);




			// Every failed gate closes the activity; only a fully passed chain with InterstitialHelper.isAdReady
			// true reaches InterstitialHelper.showAd.
			if ((InterstitialHelper.getDailyOstgCount(activity, christValue) < preloading.showsPerDay)) {
				if ((InterstitialHelper.getDailyCharterCount(activity, christValue) < preloading.clicksPerDay)) {
					long rateClicks = prefs.getLong("mitra", 0);
					if (rateClicks < 1) {
                        boolean subsIsON = prefs.getBoolean("oppression", false);
                        if (subsIsON) {
                            // Unlike the christ gate chains in onCreate and onResume, this chain
                            // also requires shouldShowInterstitial.
                            if (InterstitialHelper.shouldShowInterstitial(activity, christValue, preloading.loadingAfter, preloading.showAfter, preloading.limit)) {


                                if (InterstitialHelper.isAdReady(activity)) {


                                    // This is the only path through the chain that leaves the
                                    // activity open.
                                    InterstitialHelper.showAd(activity, preloading.measured, christValue);
                                } else {

                                    activity.finish();
                                }
							} else {
								activity.finish();
							}
						} else {
							activity.finish();
						}
					} else {
						activity.finish();
					}
				} else {
					activity.finish();
				}
			} else {
				activity.finish();
			}
		}
	}


}
