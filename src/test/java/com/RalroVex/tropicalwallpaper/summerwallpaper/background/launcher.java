/*
 * Asks the package manager for the activity matching MAIN with the LAUNCHER category in this
 * package, builds that class through setup, and hands its content view to print. print writes one
 * line per view and recurses into each ViewGroup's children with two more spaces of indent, so the
 * output reads as a tree.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric plays the phone. Resolves the launcher activity from the manifest, opens
 * it with the shipped settings and prints each view of its screen. Run with mvn test -Dtest=launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity gives null when no activity in the package matches the launcher intent;
        // the next line then fails on info.activityInfo.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        // The same launcher intent is passed to the activity, so getIntent() inside it sees what a
        // launch from the home screen would send.
        Activity screen = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("screen " + info.activityInfo.name);
        print(screen.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print an empty name. Only TextView and its subclasses, such as
        // Button, print their text, and INVISIBLE views are labelled gone just like GONE ones.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "visible" : "gone";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " " + shown);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
