/*
 * Drives the note book that is reached from MainActivity's drawer under Robolectric, with
 * BackendRule supplying a server database that tests seed with rows and read back. noteBook stores
 * a signed-in SR's preferences and opens the hub. open clicks a button, checks which screen the
 * click started and builds that screen from the very same intent. select and tasks wait through
 * BackendRule.waitFor until the lists are filled before they act. The tests cover saving and
 * texting an outlet note, the reminder time format, the task lists, the mobile correction, a
 * refused SMS permission and empty fields.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule, and its
     * backend is read through rows, value and update.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /** The host's geocoder: every position is on Mirpur Road. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setThoroughfare("Mirpur Road");
            return Collections.singletonList(address);
        }
    }

    /** The hub of a signed-in SR on route R1, showing the note book from its drawer. */
    private MainActivity noteBook() {
        // The preferences are committed before the activity is built, so the hub and every screen
        // it opens read this SR, group, base and route R1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SR_ID", "1001").putString("Send_SR_Group_ID", "G1").putString("Base_Name_Send", "Dhaka North")
                .putString("New_send_Route_ID", "R1").putString("New_send_Route_Name", "Mirpur").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The drawer handler is called directly, and the wait for btn_Task means the returned hub
        // already shows the note book's buttons.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_note_book));
        BackendRule.waitFor(() -> main.findViewById(R.id.btn_Task) != null);
        return main;
    }

    private <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // The started intent is reused as it is, so any extras the click put on it reach the new
        // screen; the assertion fails early if a different screen opened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void select(Spinner spinner, int count, int position) {
        // Waiting for the exact count makes sure the spinner was filled from the backend before a
        // position is chosen from it.
        BackendRule.waitFor(() -> spinner.getCount() == count);
        BackendRule.choose(spinner, position);
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void newOutletNoteIsStoredAndTextedWithStampedPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This GPS position is what the saved row's LOCATION later reads back as 23.8,90.36.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.8);
        fix.setLongitude(90.36);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Note_Book_New_Note_Activity note = outletNoteWithReminder("Collect dues on Monday", 9, 30);
        ((CheckBox) note.findViewById(R.id.checkBox_Notification)).setChecked(true);
        ((EditText) note.findViewById(R.id.edt_C_Number)).setText("01711000009");

        note.findViewById(R.id.btn_Note_take_picture).performClick();
        // The reply puts a 64 by 48 bitmap under "data", the extra a camera app uses for its
        // thumbnail; after handling it, tist1 must show the shadow geocoder's street.
        Intent camera = shadowOf(note).getNextStartedActivityForResult().intent;
        shadowOf(note).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        assertTrue(((TextView) note.findViewById(R.id.tist1)).getText().toString().contains("Mirpur Road"));

        note.findViewById(R.id.btn_Note_save).performClick();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Polls until a message is recorded, so the checks below never read null params.
        BackendRule.waitFor(() -> sms.getLastSentTextMessageParams() != null);
        assertEquals("01711000009", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(sms.getLastSentTextMessageParams().getText().contains("Outlet:Nabil Traders Outlet_Mobile:01911000002"));
        assertEquals("Note Data Save Successful", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = server.backend.rows("SELECT * FROM note").get(0);
        // The stored columns are joined with spaces: outlet O2, the subject loaded for it, the
        // note text, the reminder flag as Yse, the date picked in the dialog, hour 9 written
        // without a leading zero as 9:30 AM, and the GPS position.
        assertEquals("O2 Payment due Collect dues on Monday Yse 2030-01-15 9:30 AM 23.8,90.36",
                row.get("OUTLET_ID") + " " + row.get("SUBJECT") + " " + row.get("NOTE") + " " + row.get("REMINDER_CHK")
                        + " " + row.get("REMINDER_DATE") + " " + row.get("REMINDER_TIME") + " " + row.get("LOCATION"));
        // More than 100 characters is enough to show that the photo was stored and not left empty.
        assertTrue(row.get("PICTURE").toString().length() > 100);
    }

    @Test
    public void noonReminderIsStoredAsTwelveThirtyPm() throws Exception {
        // The 24-hour picker value 12 must come out as 12:30 PM; it is the one hour where taking
        // the hour modulo 12 would give 0.
        Note_Book_New_Note_Activity note = outletNoteWithReminder("Collect dues at noon", 12, 30);
        note.findViewById(R.id.btn_Note_save).performClick();
        BackendRule.waitFor(() -> "Note Data Save Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12:30 PM", server.backend.value("SELECT reminder_time FROM note"));
    }

    /** A new note for the second outlet, its subject loaded, with the text and a reminder on 2030-01-15 at the time. */
    private Note_Book_New_Note_Activity outletNoteWithReminder(String text, int hour, int minute) {
        Note_Book_New_Note_Activity note = open(noteBook(), R.id.btn_new_Note, Note_Book_New_Note_Activity.class);
        // Position 1 of route R1's two outlets is O2, the outlet that the stored row shows.
        select(note.findViewById(R.id.spinner_Note_Outlet), 2, 1);
        EditText subject = note.findViewById(R.id.editText);
        // The subject is filled in from the chosen outlet, so the later steps wait for it.
        BackendRule.waitFor(() -> subject.length() > 0);
        ((EditText) note.findViewById(R.id.editText2)).setText(text);
        TimePicker time = note.findViewById(R.id.input_d_time_tpicker);
        // setHour takes 0 to 23, so callers pass 9 for the morning and 12 for noon.
        time.setHour(hour);
        time.setMinute(minute);
        ((CheckBox) note.findViewById(R.id.checkBox_reminder)).setChecked(true);
        // Ticking the reminder box is expected to open a date dialog; the cast fails if the newest
        // dialog is a different kind.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from zero, so 0 is January and the stored date has month 01.
        date.updateDate(2030, 0, 15);
        // Calling onClick with the positive button applies the chosen date, just as tapping OK
        // would.
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        return note;
    }

    private void note(String sr, String outletId, String outletName, String otherType, String reminder, String date, String subject) throws Exception {
        // Every seeded note shares the note text and the time '10:0 AM', so list items differ only
        // in date, name and subject.
        server.backend.update("INSERT INTO note (sr_id, outlet_id, outlet_name, other_type, subject, note, reminder_chk,"
                + " reminder_date, reminder_time) VALUES (?, ?, ?, ?, ?, 'See the owner', ?, ?, '10:0 AM')",
                sr, outletId, outletName, otherType, subject, reminder, java.sql.Date.valueOf(date));
    }

    private static ListView tasks(Activity screen, int count) {
        ListView list = screen.findViewById(R.id.list_task);
        // The count is checked as soon as the adapter is set, so a task too many or too few fails
        // here.
        BackendRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(count, list.getCount());
        return list;
    }

    @Test
    public void tasksAreTheSrsRemindersByDateAndThoseOfTheOrderScreensOutlet() throws Exception {
        // Only the first two notes are tasks: the third has reminder_chk No, and the fourth
        // belongs to SR 1002 and not to the signed-in 1001.
        note("1001", "O1", "Mim Store", "", "Yse", "2030-02-01", "Display check");
        note("1001", "", "", "Market", "Yse", "2030-01-10", "Stock demand");
        note("1001", "O2", "Nabil Traders", "", "No", "2030-01-05", "Payment due");
        note("1002", "O1", "Mim Store", "", "Yse", "2030-01-01", "Payment due");
        MainActivity main = noteBook();
        ListView list = tasks(open(main, R.id.btn_Task, Note_Book_Task_Activity.class), 2);
        // Tasks are sorted by reminder date, the earlier first; a note with no outlet name shows
        // its other_type, and the subject and note follow on their own lines.
        assertEquals("2030-01-10 10:0 AM  Market\nStock demand\nSee the owner", list.getItemAtPosition(0));
        assertTrue(list.getItemAtPosition(1).toString().startsWith("2030-02-01 10:0 AM  Mim Store"));

        note("1001", "O2", "Nabil Traders", "", "Yse", "2030-01-20", "Payment due");
        main.show(new New_Order_Activity_By_Image());
        BackendRule.waitFor(() -> main.findViewById(R.id.btn_pending_task) != null);
        // With O2 chosen, only that outlet's notes with a reminder set are pending: the new one,
        // while the older O2 note marked No is left out.
        select(main.findViewById(R.id.spinner_Outlet_order), 2, 1);
        list = tasks(open(main, R.id.btn_pending_task, Note_Book_Outlet_Pending_Task_Activity.class), 1);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("2030-01-20 10:0 AM  Nabil Traders"));
    }

    @Test
    public void openOutletGoesToTheOutletForm() {
        MainActivity main = noteBook();
        main.findViewById(R.id.button_open_outlet).performClick();
        assertEquals(New_OUtLetOpen_Fragment_Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void correctedMobileIsStoredAndListedAfterwards() throws Exception {
        Correction_Outlet_Mobile_Number_Activity correction =
                open(noteBook(), R.id.button_Correction_number, Correction_Outlet_Mobile_Number_Activity.class);
        select(correction.findViewById(R.id.spinner_Correction_Outlet), 2, 1);
        correction.findViewById(R.id.btn_Correction_save).performClick();
        // With the number empty, the save stops and leaves an error on the field.
        assertEquals("Mobile Number Empty", ((EditText) correction.findViewById(R.id.edt_Correct_Number)).getError().toString());
        ((EditText) correction.findViewById(R.id.edt_Correct_Number)).setText("01999000002");
        correction.findViewById(R.id.btn_Correction_save).performClick();
        // The screen finishing marks a successful save, so the toast and the backend are read only
        // after that.
        BackendRule.waitFor(correction::isFinishing);
        assertEquals("Mobile Number Corrected", ShadowToast.getTextOfLatestToast());
        assertEquals("01999000002", server.backend.value("SELECT mobile FROM outlet WHERE outlet_id = 'O2'"));

        // A fresh screen reloads the outlets, and its "id - name : mobile" label shows the new
        // number, so the list reads the updated backend row.
        Spinner again = Robolectric.buildActivity(Correction_Outlet_Mobile_Number_Activity.class).setup().get()
                .findViewById(R.id.spinner_Correction_Outlet);
        BackendRule.waitFor(() -> again.getCount() == 2);
        assertEquals("O2 - Nabil Traders : 01999000002", again.getItemAtPosition(1));
    }

    @Test
    public void correctionOnARouteWithoutOutletsSendsNothing() {
        MainActivity main = noteBook();
        // The route changes after the hub is up but before the correction screen opens, so that
        // screen reads R9, a route with no outlets.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("New_send_Route_ID", "R9").commit();
        Correction_Outlet_Mobile_Number_Activity correction =
                open(main, R.id.button_Correction_number, Correction_Outlet_Mobile_Number_Activity.class);
        Spinner outlets = correction.findViewById(R.id.spinner_Correction_Outlet);
        // The adapter is set even when there is nothing to list, so waiting for it means the load
        // is done before saving.
        BackendRule.waitFor(() -> outlets.getAdapter() != null);
        ((EditText) correction.findViewById(R.id.edt_Correct_Number)).setText("01999000002");
        correction.findViewById(R.id.btn_Correction_save).performClick();
        assertEquals("You Have No Outlet Selected!", ShadowToast.getTextOfLatestToast());
        assertFalse(correction.isFinishing());
    }

    @Test
    public void newNoteClosesWhenSmsIsDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
        Note_Book_New_Note_Activity note = open(noteBook(), R.id.btn_new_Note, Note_Book_New_Note_Activity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(note).getLastRequestedPermission();
        // A new int array holds zeros, which equal PERMISSION_GRANTED, so every requested
        // permission is granted except the one at index 6.
        int[] answers = new int[asked.requestedPermissions.length];
        answers[6] = PackageManager.PERMISSION_DENIED;
        note.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isFinishing());
    }

    @Test
    public void noteWithoutSubjectOrTextIsRefused() throws Exception {
        Note_Book_New_Note_Activity note = open(noteBook(), R.id.btn_new_Note, Note_Book_New_Note_Activity.class);
        EditText subject = note.findViewById(R.id.editText);
        EditText text = note.findViewById(R.id.editText2);
        // The subject is cleared only after it was filled, so the save sees an empty subject and
        // not one that is still loading.
        BackendRule.waitFor(() -> subject.length() > 0);
        subject.setText("");
        text.setText("Collect dues");
        note.findViewById(R.id.btn_Note_save).performClick();
        assertEquals("Note Subject Empty", subject.getError().toString());

        subject.setText("Payment due");
        // A single space counts as an empty text too.
        text.setText(" ");
        note.findViewById(R.id.btn_Note_save).performClick();
        assertEquals("Text Message Empty", text.getError().toString());
        assertTrue(note.findViewById(R.id.btn_Note_save).isEnabled());
        // Lets work already queued on the main looper run, so a save that got through would show
        // up in the count.
        BackendRule.waitFor(() -> true);
        assertEquals(0L, ((Number) server.backend.value("SELECT COUNT(*) FROM note")).longValue());
    }
}
