package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Ships the "mobiles" settings: writes the defaults of res/xml/mobiles.xml once, before any screen
 * reads them.
 */
public class mobiles extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // readAgain false writes the defaults only on the first run, so values changed later are
        // kept.
        PreferenceManager.setDefaultValues(this, "mobiles", Context.MODE_PRIVATE, R.xml.mobiles, false);
    }
}
