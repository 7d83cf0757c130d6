/*
 * Gets the launch intent that the package manager reports for the app and builds the activity it
 * names under Robolectric, with BackendRule in place. It waits until the company name view has
 * text, prints the screen's class and that name, and then checks that the launcher screen is
 * Landing_Activity_1.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher, as the README's start command does, and prints where it got. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void launcherOpensTheCompanyPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The screen class comes from the intent's component, so the test follows whatever the
        // manifest marks as launcher instead of naming it up front.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(screen, launch).setup().get();
        TextView company = start.findViewById(R.id.txtAppName);
        // Polls until the name view holds text, so the printed line carries the company name and
        // not an empty one.
        BackendRule.waitFor(() -> company.getText().length() > 0);
        System.out.println("Screen reached: " + start.getClass().getSimpleName() + " (company " + company.getText() + ")");
        assertEquals(Landing_Activity_1.class, screen);
    }
}
