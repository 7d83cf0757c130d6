/*
 * Covers the SR sales screens: the drawer entries of MainActivity for direct sale, direct sales by
 * customer type, store stock and the web portal, plus retailer ordering reached from
 * Login_Activity. salesDay() seeds the preferences a chosen sales day leaves, and open() builds a
 * fresh hub for a drawer item, keeping its controller in hub so a test can pause and resume it.
 * Outcomes are read from the app's local SQLite helper, the backend's tables, toasts and log tags.
 * orderedToday() and counterChecked() pair up: the first records a server order for today and a
 * counter of 7, the second waits for the counter check and asserts 7 is kept.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Zero-padded, matching the date the local tables are queried by and the server's store_date
     * cast to text.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Set by open(), so it refers to the hub of the last drawer item opened.
     */
    ActivityController<MainActivity> hub;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static SQLIteDatabase_LocalDB db() {
        // A new helper on the application context each call, so the test reads the same local
        // database the screens write.
        return new SQLIteDatabase_LocalDB(RuntimeEnvironment.getApplication());
    }

    /** The sales day SR 1001 chose after login: base Dhaka North, dealer D1, route R1. */
    private static void salesDay() {
        // Committed before the hub is built, since the screens read the route, dealer and company
        // at start.
        prefs().edit().putString("SR_ID", "1001").putString("Send_SR_Group_ID", "G1").putString("Base_Code_Send", "B1")
                .putString("Base_Name_Send", "Dhaka North").putString("Day_Name_Send", "Saturday")
                .putString("New_send_Route_ID", "R1").putString("D_ID_Send", "D1").putString("D_Name_Send", "Karim Traders")
                .putString("Country_Company", "RFL").commit();
    }

    private MainActivity open(int drawerItem) {
        salesDay();
        hub = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = hub.get();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(drawerItem));
        // The drawer selection commits a fragment transaction; running it now puts the fragment's
        // views in place for findViewById.
        main.getFragmentManager().executePendingTransactions();
        return main;
    }

    private static void select(Spinner spinner, int position) {
        BackendRule.choose(spinner, position);
    }

    /** Direct sales by customer type: picks the type and goes on with Next. */
    private MainActivity directSales(int type) {
        MainActivity main = open(R.id.nav_direct_sales);
        // Position 0 is stored as "Dealer" and position 1 as "Others" in Send_CS_Type.
        select(main.findViewById(R.id.spinner_Sale_Type), type);
        main.findViewById(R.id.button_next).performClick();
        main.getFragmentManager().executePendingTransactions();
        return main;
    }

    /** Taps the first item of the product grid (Chanachur: I1, price 20) and opens the screen it starts. */
    private static <T extends Activity> T tapFirstItem(Activity host, Class<T> expected) {
        GridView grid = host.findViewById(R.id.gridView_direct);
        BackendRule.waitFor(() -> grid.getChildCount() > 0);
        // The click is on the item's image, not the grid cell itself.
        grid.getChildAt(0).findViewById(R.id.imageView_Im).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // At price 20 the quantities used later give 3 x 20 = 60 and 4 x 20 = 80.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The SR has ordered today, so the order counter (7) must survive the screen's date check. */
    private void orderedToday() throws Exception {
        // CURRENT_DATE makes the order count as today's, which is what lets the counter of 7
        // survive the check.
        server.backend.update("INSERT INTO sales_order (order_id, sr_id, order_date) VALUES ('10010007', '1001', CURRENT_DATE)");
        prefs().edit().putString("Send_Order_upload_Counter", "7").commit();
    }

    private static void counterChecked() {
        // The tag must match exactly, trailing space included.
        BackendRule.waitFor(() -> !ShadowLog.getLogsForTag("Rs Send_Order_online_Counter upload res ").isEmpty());
        assertEquals("7", prefs().getString("Send_Order_upload_Counter", ""));
    }

    private static void addQty(Activity details, String qty) {
        ((EditText) details.findViewById(R.id.quantity_edit)).setText(qty);
        details.findViewById(R.id.button_add_Item).performClick();
    }

    @Test
    public void directSaleShowsOutletsAndProductsAndOpensTheOrderList() throws Exception {
        // A visit row for O1 today makes the status read "Outlet Visited".
        server.backend.update("INSERT INTO outlet_visit VALUES ('1001', 'O1', ?)", TODAY);
        orderedToday();
        MainActivity main = open(R.id.nav_direct_sale);
        counterChecked();
        TextView status = main.findViewById(R.id.textView3);
        BackendRule.waitFor(() -> "Outlet Visited".contentEquals(status.getText()));
        assertEquals(2, ((Spinner) main.findViewById(R.id.spinner_Outlet_order)).getAdapter().getCount());
        // The outlet spinner starts on O1, whose id and name are written to preferences.
        assertEquals("O1", prefs().getString("Send_Order_online_Outlet_id", ""));
        assertEquals("Mim Store", prefs().getString("Send_Order_online_OutLet_Name", ""));
        GridView grid = main.findViewById(R.id.gridView1);
        BackendRule.waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, ((Spinner) main.findViewById(R.id.spinner_product_order)).getAdapter().getCount());

        main.findViewById(R.id.btn_GoToOrder_new).performClick();
        assertEquals(Display_Added_Order_Item_Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void othersSaleStoresTheLineLocally() throws Exception {
        orderedToday();
        MainActivity main = directSales(1);
        assertEquals("Others", prefs().getString("Send_CS_Type", ""));
        Direct_Others_Sales_Product_Details_Activity details = tapFirstItem(main, Direct_Others_Sales_Product_Details_Activity.class);
        TextView stock = details.findViewById(R.id.textView_Stock);
        BackendRule.waitFor(() -> "500".contentEquals(stock.getText()));
        counterChecked();

        // A blank quantity sets an error and stores no line.
        addQty(details, " ");
        assertNotNull(((EditText) details.findViewById(R.id.quantity_edit)).getError());
        assertTrue(db().get_Direct_Order_Info("1001", "Others", TODAY).isEmpty());

        addQty(details, "3");
        List<Order_Info_for_Local_DB> lines = db().get_Direct_Order_Info("1001", "Others", TODAY);
        assertEquals(1, lines.size());
        assertEquals("I1", lines.get(0).getP_Id());
        assertEquals("3", lines.get(0).getP_Qty());
        // Quantity 3 at 20 gives the stored total 60; the dealer comes from the sales day
        // preferences.
        assertEquals("60", lines.get(0).getP_T_Price());
        assertEquals("D1", lines.get(0).getD_Id());
    }

    @Test
    public void dealerSaleListsTheDealersLinesOfToday() {
        MainActivity main = directSales(0);
        assertEquals("Dealer", prefs().getString("Send_CS_Type", ""));
        addQty(tapFirstItem(main, Direct_Others_Sales_Product_Details_Activity.class), "2");
        // The dealer list is read again only when the hub comes back to the front after the
        // details screen added a line.
        hub.pause().resume();
        ListView lines = main.findViewById(R.id.list_direct_dealer);
        assertEquals(1, lines.getAdapter().getCount());
        // List entries read as item name, " x ", quantity.
        assertEquals("Hot Chanachur 100g x 2", lines.getAdapter().getItem(0));
    }

    @Test
    public void retailerOrdersIntoTheLocalRetailerTable() {
        salesDay();
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        // Retailer login starts the notification service as well as the retailer screen.
        login.findViewById(R.id.btn_retailer_login).performClick();
        assertEquals(Service_Notification_To_SR.class.getName(),
                shadowOf(login).getNextStartedService().getComponent().getClassName());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Retailer_Login_Activity.class.getName(), next.getComponent().getClassName());
        Retailer_Login_Activity retailer = Robolectric.buildActivity(Retailer_Login_Activity.class, next).setup().get();

        EditText outlet = retailer.findViewById(R.id.input_retailer_outlet);
        retailer.findViewById(R.id.btn_retailer_go).performClick();
        assertNotNull(outlet.getError());
        // An empty outlet sets an error and no fragment is placed in the frame.
        assertNull(retailer.getFragmentManager().findFragmentById(R.id.frame));

        outlet.setText("O1");
        retailer.findViewById(R.id.btn_retailer_go).performClick();
        retailer.getFragmentManager().executePendingTransactions();
        assertEquals("Retailer", prefs().getString("Retailer_order", ""));
        Retailer_Product_Details_Activity details = tapFirstItem(retailer, Retailer_Product_Details_Activity.class);

        addQty(details, "4");
        // Retailer lines are stored per outlet and date, not per SR.
        List<Order_Info_for_Local_DB> lines = db().get_Retailer_Order_Info("O1", TODAY);
        assertEquals(1, lines.size());
        assertEquals("I1", lines.get(0).getP_Id());
        assertEquals("4", lines.get(0).getP_Qty());
        assertEquals("80", lines.get(0).getP_T_Price());
        // The details screen finishes itself after adding a line.
        assertTrue(details.isFinishing());
    }

    @Test
    public void storeStockPostsTheAddedLinesAndClearsThem() throws Exception {
        MainActivity main = open(R.id.nav_store_stock);
        TextView code = main.findViewById(R.id.tv_code);
        // The first item's code shows before the dealer name is set; both are needed before
        // adding.
        BackendRule.waitFor(() -> "Code:I1".contentEquals(code.getText()));
        BackendRule.waitFor(() -> "Karim Traders".equals(Store_Item_Stock_Fragment_Activity.DealerName));
        TableLayout table = main.findViewById(R.id.view_table);

        // Storing with nothing added gives a toast, and adding with no quantity sets an error
        // without adding a row.
        main.findViewById(R.id.btn_Store_stock).performClick();
        assertEquals("No Item in Added List", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_Add_stock).performClick();
        assertNotNull(((EditText) main.findViewById(R.id.edtx_qnty_stock)).getError());
        assertEquals(0, table.getChildCount());

        ((EditText) main.findViewById(R.id.edtx_qnty_stock)).setText("12");
        main.findViewById(R.id.btn_Add_stock).performClick();
        assertEquals(1, table.getChildCount());

        main.findViewById(R.id.btn_Store_stock).performClick();
        BackendRule.waitFor(() -> "Stock_Store Successful".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> stored = server.backend.rows("SELECT dealer_id, item_code, qty, CAST(store_date AS VARCHAR) d FROM store_stock");
        assertEquals(1, stored.size());
        // The row's values are expected in the order of the selected columns: dealer, item,
        // quantity, date.
        assertEquals("[D1, I1, 12, " + TODAY + "]", stored.get(0).values().toString());
        // After a successful post the table is emptied and the local lines are deleted.
        assertEquals(0, table.getChildCount());
        assertTrue(db().get_Store_Stock_Info("1001", "Karim Traders", TODAY).isEmpty());
    }

    @Test
    public void storeStockPostsLinesAddedBeforeTheScreenOpened() throws Exception {
        // A line already in the local table when the screen opens is posted with the rest.
        db().Insert_Into_Stock_Store_Locally("1001", "D1", "Karim Traders", "I1", "Snacks", "Hot Chanachur 100g", "12");
        MainActivity main = open(R.id.nav_store_stock);
        BackendRule.waitFor(() -> "Karim Traders".equals(Store_Item_Stock_Fragment_Activity.DealerName));

        main.findViewById(R.id.btn_Store_stock).performClick();
        BackendRule.waitFor(() -> "Stock_Store Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.backend.rows("SELECT qty FROM store_stock").size());
        assertTrue(db().get_Store_Stock_Info("1001", "Karim Traders", TODAY).isEmpty());
    }

    @Test
    public void storeStockKeepsTheLineTheServerRefused() throws Exception {
        db().Insert_Into_Stock_Store_Locally("1001", "D1", "Karim Traders", "I1", "Snacks", "Hot Chanachur 100g", "12");
        // The second line's quantity is not a number; the server refuses it while accepting the
        // first.
        db().Insert_Into_Stock_Store_Locally("1001", "D1", "Karim Traders", "I1", "Snacks", "Hot Chanachur 100g", "ten");
        MainActivity main = open(R.id.nav_store_stock);
        BackendRule.waitFor(() -> "Karim Traders".equals(Store_Item_Stock_Fragment_Activity.DealerName));

        main.findViewById(R.id.btn_Store_stock).performClick();
        // The success toast still shows, so the refusal is only seen through the failure log tag.
        BackendRule.waitFor(() -> "Stock_Store Successful".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowLog.getLogsForTag(" RS onFailure ").isEmpty());
        assertEquals(1, server.backend.rows("SELECT qty FROM store_stock").size());
        List<Order_Info_for_Local_DB> left = db().get_Store_Stock_Info("1001", "Karim Traders", TODAY);
        assertEquals(1, left.size());
        // Only the refused line stays in the local table, ready for another try.
        assertEquals("ten", left.get(0).getP_Qty());
    }

    @Test
    public void webDeliveryOrdersLoadThePortal() {
        MainActivity main = open(R.id.nav_web_do);
        // The portal entry loads its page into the web view; the last loaded address is compared.
        assertEquals("http://apps.example/webapp/", shadowOf((WebView) main.findViewById(R.id.wvHome)).getLastLoadedUrl());
    }
}
