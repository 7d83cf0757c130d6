/*
 * Exercises the report menu in MainActivity's drawer and the report screens it opens, after
 * seeding the backend through the same form posts the app's order screens send. post() writes a
 * URL-encoded body to an endpoint under Config.web_app, and order() fills one order line. click(),
 * dates() and open() move from menu to chooser to report by building each next activity from the
 * intent the last one started. cells() joins chosen table cells into one string per row. Shown
 * values follow from the posts: a line shows its total plus discount, and totals show in
 * thousands.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The report menu of the hub and the reports it opens, computed from what the stand-in stored. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Each test gets its own backend, seeded through post() before any report is opened.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /** The day as the app posts it and as the report menu writes it. */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Unpadded: this is the text the menu's date field holds and what dates() types, while today
     * is zero-padded for posted dates and times.
     */
    private final String reportDay = new SimpleDateFormat("yyyy-M-d").format(new Date());

    @Before
    public void signedIn() {
        // Committed before any activity is built so the reports query SR 1001 on route R1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SR_ID", "1001").putString("New_send_Route_ID", "R1").commit();
    }

    @Test
    public void nonProductiveReportListsTheDaysVisits() throws Exception {
        // One non-productive visit posted for today; the report shows it as id, name and reason.
        post("NON_Productive_Order.php", "SR_ID", "1001", "D_ID", "D1", "OutLet_ID", "O2", "OutLet_Name", "Nabil Traders",
                "Outlet_Mobile_Number", "01911000002", "Reason", "Shop closed", "Order_TimeDate", today + " 10:00:00",
                "Route_ID", "R1", "Outlet_Location", "");
        NoN_Productive_Order_Report report = open(click(R.id.btn_NoN_Productive_Order), NoN_Productive_Order_Report.class);
        TableLayout rows = report.findViewById(R.id.view_table_NON);
        BackendRule.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("O2 Nabil Traders Shop closed", cells(rows, 0, 1, 2, 3));
    }

    @Test
    public void itemReportShowsTheDaysOrderLinesAndTotals() throws Exception {
        // The I1 line has total 180 and discount 20, so the report shows 180 + 20 = 200.
        order("A1", "O1", "I1", 10, 20, 180);
        order("A1", "O1", "I3", 4, 0, 100);
        Item_Wise_Ordered_Activity report = open(click(R.id.btn_Productive_Item_Report), Item_Wise_Ordered_Activity.class);
        TableLayout rows = report.findViewById(R.id.view_table_Item_Order);
        TextView value = report.findViewById(R.id.tv_T_Value_Order);
        BackendRule.waitFor(() -> rows.getChildCount() == 2 && value.getText().length() > 0);
        assertEquals("A1 Mim Store Hot Chanachur 100g 10 200", cells(rows, 0, 0, 1, 2, 3, 4));
        // The value is the sum of totals in thousands: (180 + 100) / 1000 = 0.28, and the discount
        // 20 / 1000 = 0.02.
        assertEquals("0.28", value.getText().toString());
        assertEquals("0.02", ((TextView) report.findViewById(R.id.textViewd_Discount_Order)).getText().toString());
    }

    @Test
    public void outletReportShowsTheChosenOutletsOrders() throws Exception {
        order("A1", "O1", "I1", 10, 0, 200);
        order("A2", "O2", "I2", 2, 10, 80);
        OutLet_Report chooser = open(click(R.id.btn_outlet_wise_Report), OutLet_Report.class);
        Spinner outlets = chooser.findViewById(R.id.spinner_Outlet_Report);
        BackendRule.waitFor(() -> outlets.getAdapter() != null && outlets.getChildCount() > 0);
        BackendRule.choose(outlets, 1);
        Outlet_Wise_Order_Report report = open(dates(chooser, R.id.btn_Outlet_Report_Show), Outlet_Wise_Order_Report.class);
        // Position 1 is O2, whose name the chooser stores for the report screen.
        assertEquals("Nabil Traders", PreferenceManager.getDefaultSharedPreferences(chooser)
                .getString("OutLet_Name_Send_outlet", null));
        TableLayout rows = report.findViewById(R.id.view_table_Item_Order);
        TextView value = report.findViewById(R.id.tv_T_Value_Order);
        BackendRule.waitFor(() -> value.getText().length() > 0);
        // Only one of the two orders belongs to the chosen outlet.
        assertEquals(1, rows.getChildCount());
        // Total 80 plus discount 10 gives 90, and 80 / 1000 gives 0.08.
        assertEquals("A2 Nabil Traders Snacks 2 90", cells(rows, 0, 0, 1, 2, 3, 4));
        assertEquals("0.08", value.getText().toString());
    }

    @Test
    public void outletReportAddsLineValuesWithPaisa() throws Exception {
        // order() takes whole-number totals, so this line with total 80.5 is posted by hand; it
        // shows as 80.5 + 10 = 90.5.
        post("Products_Order.php", "Order_ID", "A2", "SR_ID", "1001", "D_ID", "D1", "Route_id", "R1", "OutLet_ID", "O2",
                "P_ID", "I2", "P_Name", server.backend.value("SELECT item_name FROM item WHERE item_code = ?", "I2").toString(),
                "P_Qty", "2", "P_Discount", "10", "P_Total_Price", "80.5", "Order_Time", today + " 09:00:00",
                "date", today, "Delivery_Date", today, "Payment_Type", "Cash", "Outlet_Location", "");
        OutLet_Report chooser = open(click(R.id.btn_outlet_wise_Report), OutLet_Report.class);
        Spinner outlets = chooser.findViewById(R.id.spinner_Outlet_Report);
        BackendRule.waitFor(() -> outlets.getAdapter() != null && outlets.getChildCount() > 0);
        BackendRule.choose(outlets, 1);
        Outlet_Wise_Order_Report report = open(dates(chooser, R.id.btn_Outlet_Report_Show), Outlet_Wise_Order_Report.class);
        TableLayout rows = report.findViewById(R.id.view_table_Item_Order);
        BackendRule.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("A2 Nabil Traders Snacks 2 90.5", cells(rows, 0, 0, 1, 2, 3, 4));
    }

    @Test
    public void itemAndClassReportSumsOrderedItemsOfTheRange() throws Exception {
        order("A1", "O1", "I1", 10, 0, 200);
        order("A2", "O2", "I1", 5, 0, 100);
        order("A2", "O2", "I3", 4, 0, 100);
        Item_AND_Class_Main_Class_Activity chooser = open(click(R.id.btn_Item_Class_Report_Delivery_Order),
                Item_AND_Class_Main_Class_Activity.class);
        Product_Item_Name_Wise_Order_Report report = open(dates(chooser, R.id.btn_Item_Order_Report),
                Product_Item_Name_Wise_Order_Report.class);
        TableLayout rows = report.findViewById(R.id.view_table_Class_Order);
        BackendRule.waitFor(() -> rows.getChildCount() == 2);
        // I1 is summed across both orders: qty 10 + 5 = 15 and totals 200 + 100 = 300; all three
        // lines give (200 + 100 + 100) / 1000 = 0.4.
        assertEquals("Hot Chanachur 100g 15 300", cells(rows, 0, 0, 1, 2));
        assertEquals("0.4", ((TextView) report.findViewById(R.id.tv_T_Value_order_item)).getText().toString());

        // The same chooser, still holding today's range, opens the delivery report; nothing is
        // delivered yet, so it only toasts.
        open(dates(chooser, R.id.btn_Item_Delivery_Report), Product_Item_Name_Wise_Delivery_Report.class);
        BackendRule.waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void undeliveredOrderIsDeliveredAndCountedByTheDeliveryReport() throws Exception {
        order("A1", "O1", "I1", 10, 0, 200);
        order("A1", "O1", "I3", 4, 0, 100);
        order("A2", "O2", "I2", 2, 0, 90);
        Un_Dlivered_Order_Report undelivered = open(click(R.id.btn_UN_Delivery_Order), Un_Dlivered_Order_Report.class);
        Spinner orders = undelivered.findViewById(R.id.spinner_Order_ID);
        TextView outlet = undelivered.findViewById(R.id.tv_OutLet_Name);
        TableLayout items = undelivered.findViewById(R.id.view_table_Order_Details);
        // Two undelivered orders; A1, shown first, fills three rows for its two lines, with the I3
        // line in row 2.
        BackendRule.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2 && items.getChildCount() == 3);
        assertEquals("Mim Store", outlet.getText().toString());
        assertEquals("Mango Juice 250ml 4 100", cells(items, 2, 0, 1, 2));

        // Sending A1 as delivered drops it from the spinner, leaving A2 selected with its outlet
        // name.
        undelivered.findViewById(R.id.btn_Send_Delivery_Order).performClick();
        BackendRule.waitFor(() -> orders.getAdapter().getCount() == 1 && "Nabil Traders".contentEquals(outlet.getText()));
        assertEquals("A2", orders.getSelectedItem());

        Item_AND_Class_Main_Class_Activity chooser = open(click(R.id.btn_Item_Class_Report_Delivery_Order),
                Item_AND_Class_Main_Class_Activity.class);
        Product_Item_Name_Wise_Delivery_Report report = open(dates(chooser, R.id.btn_Item_Delivery_Report),
                Product_Item_Name_Wise_Delivery_Report.class);
        TableLayout rows = report.findViewById(R.id.view_table_Class_Delivery);
        BackendRule.waitFor(() -> rows.getChildCount() == 2);
        // Only A1 was delivered: (200 + 100) / 1000 = 0.3.
        assertEquals("0.3", ((TextView) report.findViewById(R.id.tv_T_Value_Delivery)).getText().toString());
    }

    @Test
    public void emptyDateIsRefused() {
        MainActivity main = reportMenu();
        EditText date = main.findViewById(R.id.edt_Report_order_date);
        // The default date is cleared to test the empty-date check.
        date.setText("");
        main.findViewById(R.id.btn_NoN_Productive_Order).performClick();
        // The button sets an error on the date field and starts no report.
        assertEquals("Date Empty", date.getError());
        assertNull(shadowOf(main).getNextStartedActivity());

        Item_AND_Class_Main_Class_Activity chooser = Robolectric.buildActivity(Item_AND_Class_Main_Class_Activity.class).setup().get();
        chooser.findViewById(R.id.btn_Item_Order_Report).performClick();
        // The chooser checks its From date first; here no date has been filled at all.
        assertEquals("Enter From Date", ((EditText) chooser.findViewById(R.id.edt_Report_From_date)).getError());
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    /** The hub with the report menu shown from its drawer. */
    private MainActivity reportMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selecting the report item swaps in the report menu; its button is awaited before use.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_report));
        BackendRule.waitFor(() -> main.findViewById(R.id.btn_NoN_Productive_Order) != null);
        return main;
    }

    /** Clicks a report menu button (date left at today) and returns the menu's hub. */
    private Activity click(int button) {
        MainActivity main = reportMenu();
        // The menu's date field defaults to today in the unpadded form.
        assertEquals(reportDay, ((EditText) main.findViewById(R.id.edt_Report_order_date)).getText().toString());
        main.findViewById(button).performClick();
        return main;
    }

    /** Fills today as the range of a chooser and clicks its button. */
    private Activity dates(Activity chooser, int button) {
        ((EditText) chooser.findViewById(R.id.edt_Report_From_date)).setText(reportDay);
        ((EditText) chooser.findViewById(R.id.edt_Report_To_date)).setText(reportDay);
        chooser.findViewById(button).performClick();
        return chooser;
    }

    /** Builds the activity that the given one started last. */
    private <T extends Activity> T open(Activity from, Class<T> cls) {
        // Fails with a null pointer if the given activity started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building from the intent hands the report whatever extras the menu or chooser attached.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String cells(TableLayout table, int row, int... columns) {
        TableRow r = (TableRow) table.getChildAt(row);
        StringBuilder sb = new StringBuilder();
        // Cells are joined by single spaces, so a multi-word name reads the same as several cells.
        for (int c : columns) sb.append(sb.length() > 0 ? " " : "").append(((TextView) r.getChildAt(c)).getText());
        return sb.toString();
    }

    /** One order line as the order screen posts it. */
    private void order(String orderId, String outlet, String item, int qty, int discount, int total) throws Exception {
        // P_Name is read from the backend's item table, so item names in the reports match it.
        post("Products_Order.php", "Order_ID", orderId, "SR_ID", "1001", "D_ID", "D1", "Route_id", "R1", "OutLet_ID", outlet,
                "P_ID", item, "P_Name", server.backend.value("SELECT item_name FROM item WHERE item_code = ?", item).toString(),
                "P_Qty", "" + qty, "P_Discount", "" + discount, "P_Total_Price", "" + total, "Order_Time", today + " 09:00:00",
                "date", today, "Delivery_Date", today, "Payment_Type", "Cash", "Outlet_Location", "");
    }

    private void post(String endpoint, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields alternate name and value; an odd count fails on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            // Only values are URL-encoded; names are written as given.
            body.append(i > 0 ? "&" : "").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Config.web_app + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before a report is opened.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
