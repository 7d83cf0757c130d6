/*
 * Drives the start screens and the login screen under Robolectric against the backend that the
 * BackendRule field provides, one scenario per test. Each test builds an activity and works its
 * views by id. It then checks the next started activity, a field error, the latest toast or the
 * latest dialog. The helpers run in order: login stores a company choice in default shared
 * preferences before building Login_Activity, and signIn fills both fields and presses the button.
 * Results that depend on the backend can arrive later, so those tests pass a condition to
 * BackendRule.waitFor before asserting.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own rule instance and
     * its own backend edits.
     */
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void firstStartPicksCompanyAndOpensLoginWithItsName() {
        Landing_Activity_1 landing = Robolectric.buildActivity(Landing_Activity_1.class).setup().get();
        TextView appName = landing.findViewById(R.id.txtAppName);
        // The clicks below need the landing data in place, and the app name label showing the
        // company code is the signal waited on.
        BackendRule.waitFor(() -> "RFL".contentEquals(appName.getText()));

        Button go = landing.findViewById(R.id.btn_GoTo_Login);
        Spinner companies = landing.findViewById(R.id.spinner_Domain);
        go.performClick();
        // Three entries, of which position 0 is the placeholder refused just below.
        assertEquals(3, companies.getAdapter().getCount());
        BackendRule.choose(companies, 0);
        go.performClick();
        assertNull("the placeholder is refused", shadowOf(landing).getNextStartedActivity());

        // Position 1 is accepted and starts Login_Activity. The login toolbar, built from that
        // same intent, shows the company's display name rather than the spinner's code, so the
        // choice travels with the intent.
        BackendRule.choose(companies, 1);
        go.performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());

        Login_Activity login = Robolectric.buildActivity(Login_Activity.class, next).setup().get();
        assertEquals("PRAN", ((Toolbar) login.findViewById(R.id.toolbar_login)).getTitle());

        // A second landing launch starts Login_Activity with no click at all, so the choice
        // outlives the first activity instance.
        Landing_Activity_1 later = Robolectric.buildActivity(Landing_Activity_1.class).setup().get();
        assertEquals(Login_Activity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plainSplashOpensLogin() {
        Landing_Activity splash = Robolectric.buildActivity(Landing_Activity.class).setup().get();
        // The splash starts login on its own rather than at once, so the test waits for any
        // started activity before reading it.
        BackendRule.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(Login_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Takes the place of the landing choice: Country_Company must hold a company code before
     * Login_Activity is built, and commit finishes the write before the build.
     */
    private Login_Activity login() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Country_Company", "RFL").commit();
        return Robolectric.buildActivity(Login_Activity.class).setup().get();
    }

    private void signIn(Login_Activity login, String id, String password) {
        ((EditText) login.findViewById(R.id.input_login_email)).setText(id);
        ((EditText) login.findViewById(R.id.input_login_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void knownUserGoesOnToTheSalesDay() {
        Login_Activity login = login();
        signIn(login, "1001", "pass1001");
        // A known ID and password lead to After_Login_Activity, which starts only after the
        // backend answers.
        BackendRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(After_Login_Activity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceWithoutImeiStillSignsIn() {
        // With the permission granted the phone-state read goes ahead but yields a null IMEI, and
        // sign-in must still reach the next screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setImei(null);
        Login_Activity login = login();
        signIn(login, "1001", "pass1001");
        BackendRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(After_Login_Activity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankIdOrPasswordIsRefusedBeforeAnyRequest() {
        Login_Activity login = login();
        // A single space counts as blank, and each refusal sets its message on the TextInputLayout
        // wrapping that field.
        signIn(login, " ", "pass1001");
        assertEquals("Enter Valid ID", ((TextInputLayout) login.findViewById(R.id.input_layout_email_login)).getError());
        signIn(login, "1001", "");
        assertEquals("Enter Correct Password", ((TextInputLayout) login.findViewById(R.id.input_layout_pass_login)).getError());
        // The condition is already true, so this gives the rule one waiting pass before checking
        // that no activity was started.
        BackendRule.waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Login_Activity login = login();
        signIn(login, "1001", "wrong");
        // The toast carries the backend's message text, and the login screen stays put.
        BackendRule.waitFor(() -> "Wrong ID or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void outdatedVersionAsksForTheStorePage() throws Exception {
        // Raises the backend's published version to 2.0 so the installed app counts as outdated
        // and login shows an update dialog instead of moving on.
        server.backend.update("UPDATE app_version SET version_name = ?", "2.0");
        Login_Activity login = login();
        signIn(login, "1001", "pass1001");
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leaves for the store page: an ACTION_VIEW intent whose data names
        // this app's package.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.SolsaDex", store.getData().toString());
    }
}
