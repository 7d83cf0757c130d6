/*
 * Runs the SR's offline path under Robolectric. The login screen's sync fills the local
 * SQLIteDatabase_LocalDB tables from the BackendRule server, then the network goes off, and
 * sign-in, day choice, orders, visits and notes use those tables alone. Setup leaves login and SR
 * rows for 1001 and a GPS position, and keeps the network info so online can restore it. Each
 * screen is built from the intent the previous one started. orderScreen, add, cart, storedOrder
 * and nonProductive build on one another in that order.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline work: master-data download, offline sign-in and day, offline order and visit, upload, menu. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Rule
    public BackendRule server = new BackendRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The pattern yyyy-M-d adds no leading zeros, so month 3, day 5 reads as year-3-5; visit rows
     * are found by this exact form.
     */
    private final String today = new SimpleDateFormat("yyyy-M-d").format(new Date());
    private SharedPreferences prefs;
    private SQLIteDatabase_LocalDB db;
    /**
     * The network that was active at setup; online(true) puts this same object back after
     * online(false) cleared it.
     */
    private NetworkInfo network;

    /** What an online session of SR 1001 left: its id and the login and SR rows it downloaded; GPS has a fix. */
    @Before
    public void onlineSessionBefore() {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("Country_Company", "RFL").putString("Send_online_sr_id", "1001").commit();
        db = new SQLIteDatabase_LocalDB(app);
        // The password goes in as plain text; the hash test shows that the table keeps no plain
        // copy.
        db.InsertLoginInfo("1001", "pass1001", "1");
        db.Insert_SR_Info("1001", "G1", "1", "01711000001");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.8);
        fix.setLongitude(90.36);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        network = connectivity().getActiveNetworkInfo();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void online(boolean on) {
        // With null as the active network, the app sees no connection.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    private int count(String sql) {
        // Only the row count is read, so the selected columns don't matter; try-with-resources
        // closes the cursor.
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, null)) {
            return c.getCount();
        }
    }

    private Intent started(android.app.Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void select(Spinner spinner, Object item) {
        // Every matching position is chosen, so with duplicates the last one wins; if nothing
        // matches, the assertion below fails.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) BackendRule.choose(spinner, i);
        }
        assertEquals(item, spinner.getSelectedItem());
    }

    /** Presses a button of the dialog on top; its click reaches the app through the main looper. */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        BackendRule.waitFor(() -> true);
    }

    /** The login screen's Sync Data button runs the whole download chain. */
    private Login_Activity download() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        login.findViewById(R.id.btn_sync_data).performClick();
        // The wait ends only on the final toast, so every table of the chain is filled when this
        // returns.
        BackendRule.waitFor(() -> "Data Sync Complete".equals(ShadowToast.getTextOfLatestToast()));
        return login;
    }

    /** Downloaded, then offline: sign in, choose Monday's route Mirpur and dealer Karim Traders, Go. */
    private Order_Activity_Offline_New_By_Image orderScreen() {
        Login_Activity login = download();
        // The network goes off after the download, so sign-in has to use the local login rows.
        online(false);
        ((EditText) login.findViewById(R.id.input_login_email)).setText("1001");
        ((EditText) login.findViewById(R.id.input_login_pass)).setText("pass1001");
        login.findViewById(R.id.btn_login_offline).performClick();
        After_Login_Activity_Offline day = Robolectric.buildActivity(After_Login_Activity_Offline.class,
                started(login, After_Login_Activity_Offline.class)).setup().get();
        // The order matters because each spinner is filled from the choice before it: dealers from
        // the base, routes from the day.
        select(day.findViewById(R.id.spinner_district), "Dhaka North");
        select(day.findViewById(R.id.spinner_thana), "Karim Traders");
        select(day.findViewById(R.id.spinner_ward), "Monday");
        select(day.findViewById(R.id.spinner_route), "Mirpur");
        day.findViewById(R.id.btn_GoToMain).performClick();
        Order_Activity_Offline_New_By_Image order = Robolectric.buildActivity(Order_Activity_Offline_New_By_Image.class,
                started(day, Order_Activity_Offline_New_By_Image.class)).setup().get();
        GridView grid = order.findViewById(R.id.gridView_Offline);
        // The screen is ready once O1 is stored as the current outlet and the grid has an adapter;
        // add and store act on that outlet.
        BackendRule.waitFor(() -> "O1".equals(prefs.getString("Send_Order_offline_Outlet_id", "")) && grid.getAdapter() != null);
        return order;
    }

    /** Taps the grid item at the position and adds it with the quantity and per-unit discount. */
    private void add(Order_Activity_Offline_New_By_Image order, int position, String qty, String discount) {
        GridView grid = order.findViewById(R.id.gridView_Offline);
        // getView with no recycled view builds a fresh item whose image is clicked, as a tap
        // would; that click must start the details screen.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.imageView4).performClick();
        Product_Details_Activity_Offline details = Robolectric.buildActivity(Product_Details_Activity_Offline.class,
                started(order, Product_Details_Activity_Offline.class)).setup().get();
        ((EditText) details.findViewById(R.id.quantity_edit)).setText(qty);
        ((EditText) details.findViewById(R.id.d_amount)).setText(discount);
        details.findViewById(R.id.button_add_Item).performClick();
        // The confirm dialog's positive button adds the line, and the details screen then
        // finishes.
        press(AlertDialog.BUTTON_POSITIVE);
        BackendRule.waitFor(details::isFinishing);
    }

    private Display_Added_Order_Item_Activity_OffLine cart(Order_Activity_Offline_New_By_Image order) {
        order.findViewById(R.id.btn_GoToOrder_offline).performClick();
        return Robolectric.buildActivity(Display_Added_Order_Item_Activity_OffLine.class,
                started(order, Display_Added_Order_Item_Activity_OffLine.class)).setup().get();
    }

    /** An order of 5 Hot Chanachur less 2 a piece at Mim Store, stored with no network. */
    private Display_Added_Order_Item_Activity_OffLine storedOrder(Order_Activity_Offline_New_By_Image order) {
        add(order, 0, "5", "2");
        Display_Added_Order_Item_Activity_OffLine cart = cart(order);
        // Payment position 1 reaches the server as Credit, as the upload test shows.
        BackendRule.choose(cart.findViewById(R.id.spinner_Payment_Type_Order_offline), 1);
        cart.findViewById(R.id.btn_Store_Order_Offline).performClick();
        return cart;
    }

    private NON_Productive_Order_Activity_OffLine nonProductive(Order_Activity_Offline_New_By_Image order) {
        order.findViewById(R.id.button_Non_Productive_order).performClick();
        NON_Productive_Order_Activity_OffLine visit = Robolectric.buildActivity(NON_Productive_Order_Activity_OffLine.class,
                started(order, NON_Productive_Order_Activity_OffLine.class)).setup().get();
        select(visit.findViewById(R.id.spinner_Outlet_non_order), "Nabil Traders");
        select(visit.findViewById(R.id.spinner_Non_productive_order), "Shop closed");
        visit.findViewById(R.id.btn_SubmitOrder).performClick();
        return visit;
    }

    @Test
    public void syncDataDownloadsTheMasterDataOfTheSr() {
        download();
        assertEquals(3, count("SELECT * FROM Distribution_Info_Table"));
        assertEquals(3, count("SELECT * FROM Non_Productive_Reason_Table"));
        // Ten route rows are expected for SR 1001 and its base; the other tables are checked only
        // by their total count.
        assertEquals(10, count("SELECT * FROM GroupWiseRoute WHERE SR_ID = '1001' AND Base = 'Dhaka North'"));
        assertEquals(2, count("SELECT * FROM Group_Master_Table"));
        assertEquals(3, count("SELECT * FROM RouteWise_Outlet_Table"));
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT Item_Code, Item_Price, Item_Image FROM Product_Info_Table ORDER BY Item_Code", null)) {
            assertEquals(3, c.getCount());
            c.moveToFirst();
            assertEquals("I1", c.getString(0));
            // The price comes back as the string "20"; the non-empty image is what the order grid
            // later shows as a bitmap.
            assertEquals("20", c.getString(1));
            assertTrue("the image is stored", c.getBlob(2).length > 0);
        }
    }

    @Test
    public void offlineSignInChoosesTheDayFromTheLocalTables() {
        Login_Activity login = download();
        online(false);
        ((EditText) login.findViewById(R.id.input_login_email)).setText("1001");
        ((EditText) login.findViewById(R.id.input_login_pass)).setText("wrong");
        login.findViewById(R.id.btn_login_offline).performClick();
        // A wrong password shows the failure toast and starts no screen.
        assertEquals("Login Failed ! ID or Pass not Match Or Need First time Login Online", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.input_login_pass)).setText("pass1001");
        login.findViewById(R.id.btn_login_offline).performClick();
        After_Login_Activity_Offline day = Robolectric.buildActivity(After_Login_Activity_Offline.class,
                started(login, After_Login_Activity_Offline.class)).setup().get();
        Spinner bases = day.findViewById(R.id.spinner_district);
        Spinner dealers = day.findViewById(R.id.spinner_thana);
        Spinner routes = day.findViewById(R.id.spinner_route);
        assertEquals(1, bases.getCount());
        select(bases, "Dhaka North");
        assertEquals(2, dealers.getCount());
        select(dealers, "Rahman Store");
        select(day.findViewById(R.id.spinner_ward), "Friday");
        // The route list depends on the day: Friday leaves one route and Monday two, of which R2
        // is picked.
        assertEquals("Friday: Mirpur only", 1, routes.getCount());
        select(day.findViewById(R.id.spinner_ward), "Monday");
        assertEquals(2, routes.getCount());
        select(routes, "Uttara");
        day.findViewById(R.id.btn_GoToMain).performClick();
        started(day, Order_Activity_Offline_New_By_Image.class);

        assertEquals("1001", prefs.getString("SR_ID_offline", ""));
        assertEquals("Dhaka North", prefs.getString("Base_Name_Send_offline", ""));
        assertEquals("Monday", prefs.getString("Day_Name_Send_offline", ""));
        // The dealer's id D2 and its mobile are looked up from the chosen name, and R2 from the
        // route name, all under _offline keys.
        assertEquals("D2", prefs.getString("D_ID_Send_offline", ""));
        assertEquals("Rahman Store", prefs.getString("D_Name_Send_offline", ""));
        assertEquals("01811000002", prefs.getString("D_Mobile_Send_offline", ""));
        assertEquals("R2", prefs.getString("send_Route_ID_offline", ""));
        assertEquals("Uttara", prefs.getString("send_Route_Name_offline", ""));
    }

    @Test
    public void offlineSignInMatchesTheWholeIdAndPasswordKeptOnlyAsAHash() {
        // User 100 shares its start with 1001, and the password it's holds a single quote; both
        // must still sign in.
        db.InsertLoginInfo("100", "pass100", "1");
        db.InsertLoginInfo("1002", "it's", "1");
        // In SQL, 'it''s' is the escaped form of it's; no row may hold any of the three passwords
        // as plain text.
        assertEquals(0, count("SELECT * FROM Login_Table WHERE SR_Password IN ('pass1001', 'pass100', 'it''s')"));
        for (String[] user : new String[][] {{"100", "pass100"}, {"1002", "it's"}}) {
            Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
            ((EditText) login.findViewById(R.id.input_login_email)).setText(user[0]);
            ((EditText) login.findViewById(R.id.input_login_pass)).setText(user[1]);
            login.findViewById(R.id.btn_login_offline).performClick();
            started(login, After_Login_Activity_Offline.class);
        }
    }

    @Test
    public void offlineOrderIsAddedEditedStoredTextedAndPrinted() throws Exception {
        Order_Activity_Offline_New_By_Image order = orderScreen();
        Spinner categories = order.findViewById(R.id.spinner_product_order_offline);
        assertEquals(2, categories.getCount());
        select(categories, "Snacks");
        GridView grid = order.findViewById(R.id.gridView_Offline);
        // Choosing a category refills the grid, which is awaited until it holds two products.
        BackendRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        ImageView picture = grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView4);
        assertTrue("the downloaded picture", picture.getDrawable() instanceof BitmapDrawable);

        add(order, 0, "5", "2");
        add(order, 1, "2", "");
        Display_Added_Order_Item_Activity_OffLine cart = cart(order);
        assertEquals(2, ((TableLayout) cart.findViewById(R.id.view_table)).getChildCount());
        // Line one is 5 at 20 less 2 each, so 100 − 10 = 90; a net of 180 leaves 90 for line two,
        // which has no discount; D.Amt is the 5 × 2 = 10 taken off.
        assertEquals("Net Payable Amount=180", ((TextView) cart.findViewById(R.id.p_payable_amnt)).getText().toString());
        assertEquals("D.Amt= 10", ((TextView) cart.findViewById(R.id.D_amt_off)).getText().toString());

        // The second line is deleted, the first edited to 4 with no discount.
        ((TableLayout) cart.findViewById(R.id.view_table)).getChildAt(1).performClick();
        // In the row dialog the negative button deletes, and the cart then restarts itself, so the
        // next instance is built from the intent it started.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
        cart = Robolectric.buildActivity(Display_Added_Order_Item_Activity_OffLine.class,
                started(cart, Display_Added_Order_Item_Activity_OffLine.class)).setup().get();
        ((TableLayout) cart.findViewById(R.id.view_table)).getChildAt(0).performClick();
        // The quantity box is a public field of the cart; it is clicked, given 4, and the positive
        // button saves the edit.
        cart.EditTextItem_Qty.performClick();
        cart.EditTextItem_Qty.setText("4");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Updated Successful!", ShadowToast.getTextOfLatestToast());
        cart = Robolectric.buildActivity(Display_Added_Order_Item_Activity_OffLine.class,
                started(cart, Display_Added_Order_Item_Activity_OffLine.class)).setup().get();
        // Four at 20 with no discount gives 80.
        assertEquals("Net Payable Amount=80", ((TextView) cart.findViewById(R.id.p_payable_amnt)).getText().toString());

        Spinner payment = cart.findViewById(R.id.spinner_Payment_Type_Order_offline);
        // Payment position 2 is stored as Check.
        BackendRule.choose(payment, 2);
        cart.findViewById(R.id.btn_Store_Order_Offline).performClick();
        // The order id and delivery date are static fields of the cart, read here to match the
        // stored row; the id begins with the SR id.
        String orderId = Display_Added_Order_Item_Activity_OffLine.order_Unique_ID;
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT Order_ID, Payment_Type, Delivery_Date, P_Qty, P_T_Price"
                + " FROM OffLine_Order_Table", null)) {
            c.moveToFirst();
            assertEquals(1, c.getCount());
            assertEquals(orderId, c.getString(0));
            assertTrue(orderId.startsWith("1001"));
            assertEquals("Check", c.getString(1));
            assertEquals(Display_Added_Order_Item_Activity_OffLine.Delivery_Date_offline, c.getString(2));
            assertEquals("4", c.getString(3));
            assertEquals("80", c.getString(4));
        }
        // The row was stored before this dialog appeared; its positive button sends the SMS that
        // carries the order id.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("01911000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText().contains("Order ID:" + orderId));

        cart.findViewById(R.id.button_Offline_memo_Show).performClick();
        Intent memo = shadowOf(cart).getNextStartedActivity();
        assertEquals("application/pdf", memo.getType());
        // The memo intent must point at a PDF file that was actually written.
        assertTrue(new File(memo.getData().getPath()).length() > 0);
        assertEquals("nothing went online", 0L, ((Number) server.backend.value("SELECT COUNT(*) FROM sales_order")).longValue());
    }

    @Test
    public void offlineNonProductiveVisitIsStoredOnceAnOutlet() {
        NON_Productive_Order_Activity_OffLine visit = nonProductive(orderScreen());
        assertEquals("Submit Order Successful", ShadowToast.getTextOfLatestToast());
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT Outlet_ID, P_Name, D_ID, Route_ID, OutLet_Mobile_Number, Outlet_Location"
                + " FROM OffLine_Non_Productive_Order_Table WHERE Date = ?", new String[]{today})) {
            c.moveToFirst();
            assertEquals(1, c.getCount());
            assertEquals("O2", c.getString(0));
            assertEquals("Shop closed", c.getString(1));
            // D1 and R1 come from the dealer and route chosen in orderScreen, and the location
            // comes from the GPS position set in setup.
            assertEquals("D1", c.getString(2));
            assertEquals("R1", c.getString(3));
            assertEquals("01911000002", c.getString(4));
            assertEquals("23.8,90.36", c.getString(5));
        }

        // A second submit for the same outlet on the same day shows the visited message and adds
        // no row.
        visit.findViewById(R.id.btn_SubmitOrder).performClick();
        assertEquals("Outlet Visited \nSelect Different Outlet", ((TextView) visit.findViewById(R.id.textView3)).getText().toString());
        assertEquals(1, count("SELECT * FROM OffLine_Non_Productive_Order_Table"));
    }

    @Test
    public void offlineWorkIsUploadedOnceOnline() throws Exception {
        Order_Activity_Offline_New_By_Image order = orderScreen();
        storedOrder(order);
        String orderId = Display_Added_Order_Item_Activity_OffLine.order_Unique_ID;
        nonProductive(order);
        // A line not stored yet at the second outlet stays on the phone.
        select(order.findViewById(R.id.spinner_Outlet_order_offline), "Nabil Traders");
        add(order, 0, "1", "");
        // Its cart, looked at with no network, shows the payment type Cash.
        cart(order);

        online(true);
        // Opening the cart with the network back starts the upload; the wait ends once the stored
        // O1 order and the visit have left the local tables.
        cart(order);
        BackendRule.waitFor(() -> count("SELECT * FROM OffLine_Order_Table WHERE Outlet_ID = 'O1'") == 0
                && count("SELECT * FROM OffLine_Non_Productive_Order_Table") == 0);
        // The unstored O2 line is also a row of this table, yet it stays on the phone; only the
        // stored order is sent.
        assertEquals(1, count("SELECT * FROM OffLine_Order_Table WHERE Outlet_ID = 'O2'"));
        // The server line has discount 10.0 = 5 × 2 and total 90.0 = 5 × 20 − 10, plus the day's
        // dealer and route and Credit; the alias l comes back under the key L.
        assertEquals(orderId + " I1 5 10.0 90.0 D1 R1 Credit ", server.backend.rows("SELECT order_id || ' ' || item_code || ' ' || qty"
                + " || ' ' || discount || ' ' || total || ' ' || dealer_id || ' ' || route_id || ' ' || payment_type AS l FROM sales_order").get(0).get("L"));
        assertEquals(1, server.backend.rows("SELECT * FROM sales_order").size());
        assertEquals("O2 Shop closed", server.backend.rows("SELECT outlet_id || ' ' || reason AS l FROM non_productive").get(0).get("L"));
        assertEquals(2, server.backend.rows("SELECT * FROM outlet_visit WHERE sr_id = '1001'").size());
    }

    @Test
    public void offlineMenuLogsOutAndOpensTheOfflineNotes() {
        Order_Activity_Offline_New_By_Image order = orderScreen();
        RoboMenu menu = new RoboMenu(order);
        // The menu is built by hand so the SR id title can be checked; clickMenuItem then passes
        // each item to the screen.
        order.onCreateOptionsMenu(menu);
        assertEquals("1001", menu.findItem(R.id.Sr_ID).getTitle().toString());

        shadowOf(order).clickMenuItem(R.id.Offline_n_Task);
        started(order, Note_Book_New_Note_Activity_Offline.class);
        shadowOf(order).clickMenuItem(R.id.action_Offline_Task);
        started(order, Note_Book_Special_New_Note_Activity_Offline.class);
        shadowOf(order).clickMenuItem(R.id.action_Log_Out);
        Intent logout = started(order, Login_Activity.class);
        // Logging out must start the login screen with exactly NEW_TASK and CLEAR_TASK, which
        // clears the offline screens from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, logout.getFlags());
    }
}
