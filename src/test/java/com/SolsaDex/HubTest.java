/*
 * Drives the screens from sales-day setup to the hub under Robolectric, against the server that
 * BackendRule starts. After_Login_Activity fills base, dealer, day and route from server replies
 * and saves them in default preferences. The attendance screen then records status, outlet,
 * position and a photo, and MainActivity builds its header, dashboards and drawer from those
 * preferences and from server rows. Most tests begin with salesDay(), which waits until the
 * replies have filled the route list and the saved values, because later screens read them. Rows
 * inserted through server.backend before a screen opens decide what that screen offers, such as
 * whether attendance is already given today.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * The rule starts a server for each test and sets Config to its address before any screen is
     * built.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The default preferences that the screens write into and the test reads back.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** SR 1001 signs in and the after-login screen fills base, dealer, day and the day's first route. */
    private After_Login_Activity salesDay() {
        // Only the SR id is seeded; every other saved value has to come from the after-login
        // screen's server replies.
        prefs.edit().putString("SR_ID", "1001").commit();
        After_Login_Activity day = Robolectric.buildActivity(After_Login_Activity.class).setup().get();
        Spinner route = day.findViewById(R.id.spinner_route);
        // Route R1, dealer D1 and a non-empty SR name each come from a separate reply, so all of
        // them are awaited together with the route spinner's rows.
        BackendRule.waitFor(() -> route.getChildCount() > 0 && "R1".equals(prefs.getString("New_send_Route_ID", ""))
                && "D1".equals(prefs.getString("D_ID_Send", "")) && !prefs.getString("SEND_SR_Name", "").isEmpty());
        return day;
    }

    /** The name of the screen the activity opens next. */
    private static String next(Activity activity) {
        // peek leaves the intent in place while waiting, and getNextStartedActivity then takes it,
        // so the next call sees the following start.
        BackendRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void salesDayChoicesAreSavedAndGoAsksForTodaysAttendance() throws Exception {
        // Checks the saved base, dealer, day and route, then checks where Go leads without and
        // with today's attendance.
        After_Login_Activity day = salesDay();
        assertEquals("B1", prefs.getString("Base_Code_Send", ""));
        assertEquals("Dhaka North", prefs.getString("Base_Name_Send", ""));
        assertEquals("Karim Traders", prefs.getString("D_Name_Send", ""));
        // The day saved is today's weekday in English, as the formatter shows.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), prefs.getString("Day_Name_Send", ""));
        assertEquals("Mirpur", prefs.getString("New_send_Route_Name", ""));
        assertEquals("G1", prefs.getString("Send_SR_Group_ID", ""));
        // The SR-info download wrote the SR's name, designation, mobile and group name.
        assertEquals("SR", prefs.getString("SEND_SR_designation", ""));
        assertEquals("Snacks", prefs.getString("SEND_SR_Group_Name", ""));

        day.findViewById(R.id.btn_GoToMain).performClick();
        // With no attendance row for today, Go asks for attendance first.
        assertEquals(Attendance_Status_Fragment_Activity.class.getName(), next(day));

        // Once a Start Work row exists for today, the same button skips attendance and opens the
        // hub.
        server.backend.update("INSERT INTO attendance (sr_id, outlet_id, attendance_date, status) VALUES ('1001', 'O1', CURRENT_DATE, 'Start Work')");
        day.findViewById(R.id.btn_GoToMain).performClick();
        assertEquals(MainActivity.class.getName(), next(day));
    }

    @Test
    public void goWithNoRouteShowsTheMessage() {
        After_Login_Activity day = salesDay();
        // The dialog of the first base's request is kept, so the wait below can tell when a newer
        // one has come and gone.
        Dialog routesOfFirstBase = ShadowDialog.getLatestDialog();
        // SR 1001 has no route at the second base on any day.
        BackendRule.choose(((Spinner) day.findViewById(R.id.spinner_district)), 1);
        // A newer dialog that is no longer showing means the second base's request has been
        // answered.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != routesOfFirstBase && !ShadowDialog.getLatestDialog().isShowing());
        day.findViewById(R.id.btn_GoToMain).performClick();
        assertEquals("You Have No Route Today !  ", ShadowToast.getTextOfLatestToast());
        // With no route, Go shows the toast and starts nothing.
        assertEquals(null, shadowOf(day).getNextStartedActivity());
    }

    @Test
    public void routeListHoldsOnlyTheRoutesOfTheLatestDay() {
        After_Login_Activity day = salesDay();
        Spinner days = day.findViewById(R.id.spinner_ward);
        Spinner route = day.findViewById(R.id.spinner_route);
        // Monday (Mirpur, Uttara) and then Tuesday (Mirpur) are picked before either answers.
        days.getOnItemSelectedListener().onItemSelected(days, null, day.Day_Name.indexOf("Monday"), 0);
        days.getOnItemSelectedListener().onItemSelected(days, null, day.Day_Name.indexOf("Tuesday"), 0);
        BackendRule.waitFor(() -> route.getAdapter().getCount() > 0);
        // Half a second more lets a later Monday reply arrive; the list must still hold only
        // Tuesday's one route.
        long settled = System.currentTimeMillis() + 500;
        BackendRule.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, route.getAdapter().getCount());
        assertEquals("Mirpur", route.getAdapter().getItem(0));
    }

    @Test
    public void backAsksToLogOut() {
        After_Login_Activity day = salesDay();
        // Back opens a logout dialog, and its positive button finishes the screen.
        day.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(day::isFinishing);
    }

    @Test
    public void dealerStockButtonShowsTheChosenDealersStock() {
        After_Login_Activity day = salesDay();
        // The dealer stock button opens the report for the dealer saved in preferences.
        day.findViewById(R.id.btn_Dealer_Stock).performClick();
        Intent intent = shadowOf(day).getNextStartedActivity();
        Dealer_Stock_Details_Report report = Robolectric.buildActivity(Dealer_Stock_Details_Report.class, intent).setup().get();
        ListView list = report.findViewById(R.id.listView_dealer_stock);
        // The report's three rows arrive from the server, each as the name, a newline, then stock
        // and sold.
        BackendRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Hot Chanachur 100g\nStock: 500  Sold: 0", list.getAdapter().getItem(0));
        // The subtitle is the dealer's name saved by salesDay().
        assertEquals("Karim Traders", ((Toolbar) report.findViewById(R.id.toolbar_dealer_stock)).getSubtitle());
    }

    /**
     * Gives the app a GPS provider that is on and a camera feature, seeds the preferences that
     * attendance reads, then waits until the server has filled the status spinner.
     */
    private Attendance_Status_Fragment_Activity attendance() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        prefs.edit().putString("SR_ID", "1001").putString("New_send_Route_ID", "R1").putString("Send_SR_Group_ID", "G1").commit();
        Attendance_Status_Fragment_Activity screen = Robolectric.buildActivity(Attendance_Status_Fragment_Activity.class).setup().get();
        Spinner status = screen.findViewById(R.id.spinner_attendance_status);
        BackendRule.waitFor(() -> status.getChildCount() > 0);
        return screen;
    }

    @Test
    public void attendanceWithPhotoAndPositionIsStoredAndOpensTheHub() throws Exception {
        // Attendance needs a position and a photo; once both are given, it stores one row with a
        // non-empty picture, records an outlet visit and opens the hub.
        Attendance_Status_Fragment_Activity screen = attendance();
        // With nothing given today, three statuses are offered, along with two outlets.
        assertEquals(3, ((Spinner) screen.findViewById(R.id.spinner_attendance_status)).getAdapter().getCount());
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spinner_attendance_Outlet)).getAdapter().getCount());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.81);
        here.setLongitude(90.41);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The location field shows latitude and longitude joined by a comma.
        BackendRule.waitFor(() -> "23.81,90.41".contentEquals(((TextView) screen.findViewById(R.id.TextView_Location)).getText()));

        screen.findViewById(R.id.button_attendance_submit).performClick();
        // Submitting without a photo is refused with this toast.
        assertEquals("Please take Outlet Image !", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_attendance_take_picture).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result is answered as a capture app would, with a small bitmap under the
        // "data" extra.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));

        screen.findViewById(R.id.button_attendance_submit).performClick();
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
        // The stored status, outlet and position are read back in one string, and LENGTH(picture)
        // > 0 shows that the photo bytes were saved.
        assertEquals("O1 Start Work 23.81,90.41 TRUE", server.backend.value(
                "SELECT outlet_id || ' ' || status || ' ' || location || ' ' || (LENGTH(picture) > 0) FROM attendance"
                        + " WHERE sr_id = '1001' AND attendance_date = CURRENT_DATE"));
        assertEquals(1L, ((Number) server.backend.value("SELECT COUNT(*) FROM outlet_visit WHERE outlet_id = 'O1'")).longValue());
    }

    @Test
    public void startWorkGivenLeavesOthersAndEndWork() throws Exception {
        // With Start Work already given today, only two statuses are offered, and Others Work is
        // first.
        server.backend.update("INSERT INTO attendance (sr_id, outlet_id, attendance_date, status) VALUES ('1001', 'O1', CURRENT_DATE, 'Start Work')");
        Attendance_Status_Fragment_Activity screen = attendance();
        Spinner status = screen.findViewById(R.id.spinner_attendance_status);
        assertEquals(2, status.getAdapter().getCount());
        assertEquals("Others Work", status.getAdapter().getItem(0));
    }

    @Test
    @Config(shadows = NoteTest.PlaceGeocoder.class)
    public void positionOnAStreetWithoutAPlaceNameIsShown() {
        Attendance_Status_Fragment_Activity screen = attendance();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.81);
        here.setLongitude(90.41);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        BackendRule.waitFor(() -> "23.81,90.41".contentEquals(((TextView) screen.findViewById(R.id.TextView_Location)).getText()));
    }

    /**
     * Runs the sales-day setup, so the hub finds its saved values, and then builds MainActivity.
     */
    private MainActivity hub() {
        salesDay();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /**
     * The hub opens on the Today fragment, and its header joins SR id, designation and name, then
     * mobile and group id, all saved by the sales day.
     */
    @Test
    public void hubOpensOnTodayWithTheSrInItsHeaderAndDrawerItems() {
        MainActivity hub = hub();
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.frame) instanceof Info_Fragment_Activity_Today);
        Toolbar toolbar = hub.findViewById(R.id.toolbar);
        assertEquals("Home FMS < Info Form", toolbar.getTitle());
        NavigationView drawer = hub.findViewById(R.id.nav_view);
        assertEquals("1001-SR--Rahim Uddin", ((TextView) drawer.getHeaderView(0).findViewById(R.id.username)).getText());
        assertEquals("01711000001--G1", ((TextView) drawer.getHeaderView(0).findViewById(R.id.email)).getText());

        drawer.getMenu().performIdentifierAction(R.id.nav_note_book, 0);
        // Pending fragment transactions are run at once, so the swapped fragment can be checked
        // straight away.
        hub.getFragmentManager().executePendingTransactions();
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.frame) instanceof Note_Book_Main_Fragment_Activity);
        assertEquals("Note Book", toolbar.getTitle());

        drawer.getMenu().performIdentifierAction(R.id.nav_damage, 0);
        // The drawer's damage item marks the reminder preference before it starts the damage
        // screen.
        assertEquals("Go From Drawer", prefs.getString("Send_Order_For_Damage_Reminder", ""));
        assertEquals(Damage_Activity_With_Image.class.getName(), next(hub));
    }

    @Test
    public void dashboardsShowTodaysAndTheMonthsFiguresFromTheStandIn() throws Exception {
        server.backend.update("INSERT INTO sales_order (order_id, sr_id, outlet_id, item_code, qty, discount, total, order_date,"
                + " delivered, delivered_date) VALUES ('A1', '1001', 'O1', 'I1', 10, 0, 200, CURRENT_DATE, TRUE, CURRENT_DATE),"
                + " ('A1', '1001', 'O1', 'I3', 4, 0, 100, CURRENT_DATE, FALSE, NULL)");
        server.backend.update("INSERT INTO outlet_visit VALUES ('1001', 'O1', CURRENT_DATE)");
        server.backend.update("INSERT INTO attendance (sr_id, outlet_id, attendance_date, status) VALUES ('1001', 'O1', CURRENT_DATE, 'Start Work')");
        MainActivity hub = hub();

        hub.findViewById(R.id.Button_today).performClick();
        BackendRule.waitFor(() -> text(hub, R.id.Achievement).length() > 0);
        assertEquals("0.3", text(hub, R.id.Achievement));
        assertEquals("0.2", text(hub, R.id.todSale));
        assertEquals("20000.0", text(hub, R.id.Target));
        assertEquals("50%", text(hub, R.id.Covered_percent));
        // LPC 2.0 matches the two item lines on order A1.
        assertEquals("2.0", text(hub, R.id.LPC));
        assertEquals("20.0", text(hub, R.id.tv_task));
        assertEquals("0.0", text(hub, R.id.Rest_Category));
        assertEquals("1001-SR--Rahim Uddin", text(hub, R.id.username));

        hub.findViewById(R.id.Button_cumulative).performClick();
        hub.getFragmentManager().executePendingTransactions();
        BackendRule.waitFor(() -> hub.findViewById(R.id.till_ToDSale) != null && text(hub, R.id.till_ToDSale).length() > 0);
        assertEquals("0.3", text(hub, R.id.till_ToDSale));
        // The month view joins the target and the working-day count, here 1.0 from today's
        // attendance.
        assertEquals("20000.0 - Working day:1.0", text(hub, R.id.As_of_today_Target));
        assertEquals("2.0/2.0", text(hub, R.id.Category_Covered));

        // The attendance button starts its screen, and the Today and Order buttons swap the hub's
        // fragment.
        hub.findViewById(R.id.button_attendance).performClick();
        assertEquals(Attendance_Status_Fragment_Activity.class.getName(), next(hub));
        hub.findViewById(R.id.Button_today).performClick();
        hub.getFragmentManager().executePendingTransactions();
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.frame) instanceof Info_Fragment_Activity_Today);
        hub.findViewById(R.id.button_Order).performClick();
        hub.getFragmentManager().executePendingTransactions();
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.frame) instanceof New_Order_Activity_By_Image);
    }

    @Test
    public void notificationServiceBadgesTheSrUntilTheNextLogin() {
        // salesDay() starts the notification service, which is taken from the application's
        // started services.
        salesDay();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Service_Notification_To_SR.class.getName(), started.getComponent().getClassName());
        // count is static, so it is reset to make the one start below the only one counted.
        Service_Notification_To_SR.count = 0;
        // One start command raises the count to 1 and posts a notification carrying that number.
        Robolectric.buildService(Service_Notification_To_SR.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Service_Notification_To_SR.count);
        assertEquals(1, shadowOf(manager).getAllNotifications().get(0).number);

        // Building the login screen sets count back to 0 and clears the posted notification.
        Robolectric.buildActivity(Login_Activity.class).setup();
        assertEquals(0, Service_Notification_To_SR.count);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
