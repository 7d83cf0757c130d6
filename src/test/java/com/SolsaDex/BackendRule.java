package com.SolsaDex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Spinner;

import backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Starts the backend stand-in on a free port for one test and points Config at it. */
public class BackendRule extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = new Backend(0);
        Config.web_app = "http://127.0.0.1:" + backend.port() + "/sss/";
        Config.web_app1 = "http://127.0.0.1:" + backend.port() + "/";
        // The test plays the phone: the user has granted what the app asks for, and it has an IMEI.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
    }

    @Override
    protected void after() {
        try {
            backend.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, where Volley and loopj answer, until the condition holds; the clock
     * moves on 10 ms a round, so delayed posts and layout passes run too.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a spinner item as a tap does: the spinner's own layout pass tells its listener once.
     * (Robolectric's setSelection(int) also calls the listener at once, so it would hear twice.)
     */
    public static void choose(Spinner spinner, int position) {
        waitFor(() -> spinner.getChildCount() > 0);
        spinner.setSelection(position, false);
        waitFor(() -> !spinner.isLayoutRequested());
    }
}
