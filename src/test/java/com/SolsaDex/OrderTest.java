/*
 * Robolectric tests that drive the salesman's order flow screen by screen. They check the screens'
 * views, the local SQLite cart, rows written to the rule's backend database, sent SMS and toasts.
 * The setup method commits the preferences a sales day leaves behind and simulates a GPS position.
 * The helpers then build the hub with the order fragment, follow each started intent by building
 * the next activity from it, press dialog buttons and seed `sales_order` rows. Because `started`
 * reads from `main`, a test must call `orderScreen` (directly or through `firstItem`) before it.
 * Asynchronous loading is awaited with `BackendRule.waitFor` before any assertion.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.SolsaDex.BusinessObject.ChallanLine;
import com.SolsaDex.BusinessObject.ChallanLineList;
import com.SolsaDex.BusinessObject.Memo;
import com.SolsaDex.BusinessObject.MemoLine;
import com.SolsaDex.BusinessObject.MemoList;
import com.SolsaDex.BusinessObject.ReturnLine;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The online order flow from the hub's order screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * JUnit applies the rule around each test. Tests seed its backend with `update` and read it
     * back with `rows` and `value`; `rows` maps use upper-case column names.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Zero-padded `yyyy-MM-dd` form of the run date. It serves as the `order_date` of seeded
     * orders, the date key of the cart query and the folder name of the memo PDF.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private SharedPreferences prefs;
    /**
     * Set only by `orderScreen`; `started` and the hub's view lookups read it.
     */
    private MainActivity main;

    /** What the sales day (login, base, dealer, route) leaves in the preferences; GPS has a fix. */
    @Before
    public void salesDay() {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // `commit` writes synchronously, so every key is present before any activity is built.
        // SR_ID 1001 is the same SR id that `order` inserts and `cart` queries.
        prefs.edit().putString("SR_ID", "1001").putString("Send_SR_Group_ID", "G1").putString("Base_Name_Send", "Dhaka North")
                .putString("Day_Name_Send", "Monday").putString("D_ID_Send", "D1").putString("D_Name_Send", "Karim Traders")
                .putString("Dealer_Mobile_Send", "01811000001").putString("New_send_Route_ID", "R1")
                .putString("New_send_Route_Name", "Mirpur").commit();
        // The tests later expect this position stored as the text "23.8,90.36" in the order and
        // non-productive rows.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.8);
        fix.setLongitude(90.36);
        // Stamped with the current time so the simulated location is recent when the screens ask
        // for it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The hub shows the order screen in its frame, as the dashboard's order button does. */
    private New_Order_Activity_By_Image orderScreen() {
        // `setup()` takes the activity through create, start and resume before the fragment is
        // added.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        New_Order_Activity_By_Image order = new New_Order_Activity_By_Image();
        // `executePendingTransactions` attaches the fragment at once, so its views exist for the
        // `findViewById` calls that follow.
        main.getFragmentManager().beginTransaction().replace(R.id.frame, order).commit();
        main.getFragmentManager().executePendingTransactions();
        GridView grid = main.findViewById(R.id.gridView1);
        // Loading is finished only when the product grid has items and the visit-status text is
        // filled. Assertions made earlier would see empty views.
        BackendRule.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0
                && ((TextView) main.findViewById(R.id.textView3)).length() > 0);
        // Drops any activity the hub started while loading, so the next `started` call sees only
        // what the test's own click launched.
        shadowOf(main).clearNextStartedActivities();
        return order;
    }

    private Intent started(Class<?> screen) {
        // Pops the oldest started intent. If nothing was started this is null and the next line
        // throws, failing the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The first item of the grid (Hot Chanachur 100g, price 20), tapped. */
    private Product_Details_Activity firstItem() {
        orderScreen();
        GridView grid = main.findViewById(R.id.gridView1);
        // `getView(0, null, grid)` builds a fresh row view for position 0; clicking its image is
        // what opens the details screen.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView_Im).performClick();
        Product_Details_Activity details = Robolectric.buildActivity(Product_Details_Activity.class,
                started(Product_Details_Activity.class)).setup().get();
        // The stock text is filled only after the details screen finishes its load.
        BackendRule.waitFor(() -> ((TextView) details.findViewById(R.id.textView_Stock)).length() > 0);
        return details;
    }

    /** A dialog button's click reaches its listener through the main looper. */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The condition holds at once. The call is made only so that queued main-looper work runs
        // before the test continues.
        BackendRule.waitFor(() -> true);
    }

    private List<Order_Info_for_Local_DB> cart(String outletName) {
        // Lines are selected by SR id, outlet name and today's date. The outlet is matched by
        // name, not id, which is why the apostrophe test passes "Mim's Store" here.
        return new SQLIteDatabase_LocalDB(app).get_Order_Info("1001", outletName, today);
    }

    private void choose(Spinner spinner, int position) {
        BackendRule.choose(spinner, position);
    }

    private void order(String outletId, String orderId, String itemCode, String itemName, int qty, int discount, int total)
            throws Exception {
        // Columns and placeholders pair in order: order_id, outlet_id, item_code, item_name, qty,
        // discount, total, order_date. Price is always 0, and SR, dealer and route are fixed to
        // 1001, D1 and R1.
        server.backend.update("INSERT INTO sales_order (order_id, sr_id, dealer_id, route_id, outlet_id, item_code, item_name,"
                + " qty, price, discount, total, order_date) VALUES (?, '1001', 'D1', 'R1', ?, ?, ?, ?, 0, ?, ?, ?)",
                orderId, outletId, itemCode, itemName, qty, discount, total, today);
    }

    @Test
    public void outletVisitStatusProductItemsAndDailyCounterReset() throws Exception {
        // A visit today for O1, the first outlet in the spinner, is why the status reads "Outlet
        // Visited" before any choice is made.
        server.backend.update("INSERT INTO outlet_visit VALUES ('1001', 'O1', ?)", today);
        // Starts the counter at 7 so the reset to "0" shows up. No `sales_order` row exists today,
        // so the screen restarts the day's count.
        prefs.edit().putString("Send_Order_upload_Counter", "7").commit();
        orderScreen();
        TextView status = main.findViewById(R.id.textView3);
        assertEquals("Outlet Visited", status.getText().toString());
        assertEquals("Mim Store", prefs.getString("Send_Order_online_OutLet_Name", ""));
        // no order today: the day's counter starts again
        assertEquals("0", prefs.getString("Send_Order_upload_Counter", ""));

        // Position 1 is outlet O2. It has no visit row, so the status changes, and its id and
        // mobile number replace O1's in the preferences.
        choose(main.findViewById(R.id.spinner_Outlet_order), 1);
        BackendRule.waitFor(() -> "Outlet Not Visited".contentEquals(status.getText()));
        assertEquals("O2", prefs.getString("Send_Order_online_Outlet_id", ""));
        assertEquals("01911000002", prefs.getString("Send_Order_online_Outlet_Mobile_Number", ""));

        GridView grid = main.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        // Product filter position 1 narrows the two grid items to the single Drinks item.
        choose(main.findViewById(R.id.spinner_product_order), 1);
        BackendRule.waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView_Im).performClick();
        Intent details = started(Product_Details_Activity.class);
        assertEquals("I3", details.getStringExtra("code"));
        assertEquals("Mango Juice 250ml", details.getStringExtra("name"));
        assertEquals("25", details.getStringExtra("price"));
        assertEquals("Drinks", details.getStringExtra("category"));
        // The item has no image, so an empty string is passed rather than a missing extra.
        assertEquals("", details.getStringExtra("image"));
    }

    @Test
    public void addToCartStoresTheLineAndOpensTheCart() {
        Product_Details_Activity details = firstItem();
        assertEquals("500", ((TextView) details.findViewById(R.id.textView_Stock)).getText().toString());
        ((EditText) details.findViewById(R.id.quantity_edit)).setText("10");
        ((EditText) details.findViewById(R.id.d_amount)).setText("2");
        details.findViewById(R.id.button_add_Item).performClick();
        List<Order_Info_for_Local_DB> lines = cart("Mim Store");
        assertEquals(1, lines.size());
        assertEquals("I1", lines.get(0).getP_Id());
        assertEquals("20", lines.get(0).getP_Discount());
        assertEquals("180", lines.get(0).getP_T_Price());
        // Adding the line shows an alert dialog; only its presence is checked.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        details.findViewById(R.id.button_Order_List).performClick();
        assertEquals(Display_Added_Order_Item_Activity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankQuantityIsRefused() {
        Product_Details_Activity details = firstItem();
        details.findViewById(R.id.button_add_Item).performClick();
        // An empty quantity puts an error on the field and stores nothing.
        assertNotNull(((EditText) details.findViewById(R.id.quantity_edit)).getError());
        assertEquals(0, cart("Mim Store").size());
    }

    private Display_Added_Order_Item_Activity cartWithTwoLines() {
        // Sets O1 as the current outlet without going through the order screen, so the cart screen
        // can be built directly.
        prefs.edit().putString("Send_Order_online_Outlet_id", "O1").putString("Send_Order_online_OutLet_Name", "Mim Store")
                .putString("Send_Order_online_Outlet_Mobile_Number", "01911000001").commit();
        SQLIteDatabase_LocalDB db = new SQLIteDatabase_LocalDB(app);
        // Arguments after the outlet and item run category, quantity, discount, total and route.
        // This line is 10 units with discount 20 and total 180; the next is 2 units, no discount,
        // total 90. The net payable is 180 + 90 = 270.
        db.Insert_Order_Info_IN_Locally("1001", "D1", "Karim Traders", "O1", "Mim Store", "I1", "Hot Chanachur 100g", "Snacks",
                "10", "20", "180", "R1");
        db.Insert_Order_Info_IN_Locally("1001", "D1", "Karim Traders", "O1", "Mim Store", "I2", "Jhal Chanachur 250g", "Snacks",
                "2", "0", "90", "R1");
        return Robolectric.buildActivity(Display_Added_Order_Item_Activity.class).setup().get();
    }

    @Test
    public void cartOfAnOutletNamedWithAnApostropheListsAndDeletesItsLine() {
        // The apostrophe in the outlet name must survive both the cart listing and the delete.
        prefs.edit().putString("Send_Order_online_Outlet_id", "O1").putString("Send_Order_online_OutLet_Name", "Mim's Store").commit();
        new SQLIteDatabase_LocalDB(app).Insert_Order_Info_IN_Locally("1001", "D1", "Karim Traders", "O1", "Mim's Store", "I1",
                "Hot Chanachur 100g", "Snacks", "10", "20", "180", "R1");
        Display_Added_Order_Item_Activity cart = Robolectric.buildActivity(Display_Added_Order_Item_Activity.class).setup().get();
        TableLayout rows = cart.findViewById(R.id.view_table);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // In this screen's row dialog the negative button deletes the line.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, cart("Mim's Store").size());
    }

    @Test
    public void cartEditsMemoPdfOrderPostAndSms() throws Exception {
        Display_Added_Order_Item_Activity cart = cartWithTwoLines();
        TableLayout rows = cart.findViewById(R.id.view_table);
        assertEquals(2, rows.getChildCount());
        assertEquals("Net Payable Amount=270", ((TextView) cart.findViewById(R.id.p_payable_amnt)).getText().toString());

        // edit the second line's quantity: repriced from the stand-in, then the screen starts again
        rows.getChildAt(1).performClick();
        cart.EditTextItem_Qty.setText("3");
        // After the positive button the line is repriced from the backend and the cart screen
        // restarts itself, so the wait is for the next started activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // 3 × 45 = 135. The net becomes 180 + 135 = 315.
        assertEquals("135", cart("Mim Store").get(1).getP_T_Price());
        Display_Added_Order_Item_Activity edited = Robolectric.buildActivity(Display_Added_Order_Item_Activity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        assertEquals("Net Payable Amount=315", ((TextView) edited.findViewById(R.id.p_payable_amnt)).getText().toString());
        // and delete the first line
        ((TableLayout) edited.findViewById(R.id.view_table)).getChildAt(0).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, cart("Mim Store").size());
        Display_Added_Order_Item_Activity again = Robolectric.buildActivity(Display_Added_Order_Item_Activity.class,
                shadowOf(edited).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.editText_Delivery_Date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 is January. The field shows month + 1 with no
        // zero padding.
        picker.updateDate(2030, 0, 15);
        press(picker, DatePickerDialog.BUTTON_POSITIVE);
        assertEquals("2030-1-15", ((EditText) again.findViewById(R.id.editText_Delivery_Date)).getText().toString());

        again.findViewById(R.id.button_Memo_Show).performClick();
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The memo is written under external storage in FMS, in a folder for today named by the
        // outlet id.
        File pdf = new File(Environment.getExternalStorageDirectory(), "FMS/" + today + "/O1.pdf");
        assertEquals(Uri.fromFile(pdf), viewer.getData());
        // Page 1 holds the memo text, which the test reads back with iText's extractor.
        String memo = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(memo, memo.contains("Cash Memo") && memo.contains("Jhal Chanachur 250g") && memo.contains("Delivery Date:2030-1-15"));

        again.findViewById(R.id.btn_GoToOrder_Online_order).performClick();
        // The cart is emptied once the order has been posted, so an empty cart marks the post as
        // done.
        BackendRule.waitFor(() -> cart("Mim Store").isEmpty());
        List<Map<String, Object>> stored = server.backend.rows(
                "SELECT order_id, item_code, qty, total, delivery_date, payment_type, location FROM sales_order");
        // Only the remaining I2 line is stored, with the edited quantity 3, the picked delivery
        // date and the simulated position.
        assertEquals(1, stored.size());
        assertEquals("I2", stored.get(0).get("ITEM_CODE"));
        assertEquals(3, stored.get(0).get("QTY"));
        assertEquals("2030-1-15", stored.get(0).get("DELIVERY_DATE"));
        assertEquals("23.8,90.36", stored.get(0).get("LOCATION"));
        // The generated order id begins with the SR id.
        assertTrue(stored.get(0).get("ORDER_ID").toString().startsWith("1001"));

        // The positive button of the dialog shown after posting sends the SMS to the outlet's
        // mobile number, with items written as name-quantity, and then closes the screen.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("01911000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText().contains("Jhal Chanachur 250g-3"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void lastThreeOrdersOfTheOutletGoIntoTheCart() throws Exception {
        // Orders A to D belong to O1 and E to O2. The expected sums match B, C and D only:
        // discounts 10 + 0 + 20 = 30 and totals 80 + 100 + 180 = 360. So A and the other outlet's
        // order are left out.
        order("O1", "A", "I4", "Beauty Soap 100g", 5, 0, 175);
        order("O1", "B", "I2", "Jhal Chanachur 250g", 2, 10, 80);
        order("O1", "C", "I3", "Mango Juice 250ml", 4, 0, 100);
        order("O1", "D", "I1", "Hot Chanachur 100g", 10, 20, 180);
        order("O2", "E", "I1", "Hot Chanachur 100g", 1, 0, 20);
        orderScreen();
        main.findViewById(R.id.bnt_last_order).performClick();
        Last_Three_Orders_Activity last = Robolectric.buildActivity(Last_Three_Orders_Activity.class,
                started(Last_Three_Orders_Activity.class)).setup().get();
        TableLayout rows = last.findViewById(R.id.view_table);
        BackendRule.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(3, rows.getChildCount());
        assertEquals("Total D.Amt=30", ((TextView) last.findViewById(R.id.D_amt)).getText().toString());
        assertEquals("Total P.Amt=360", ((TextView) last.findViewById(R.id.p_amt)).getText().toString());

        last.findViewById(R.id.btn_Add_to_OrderList_last).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(last.isFinishing());
        List<Order_Info_for_Local_DB> lines = cart("Mim Store");
        assertEquals(3, lines.size());
        // The first cart line is order D's item. Its category "Snacks" is not in the seeded rows,
        // so it comes from outside them.
        assertEquals("I1", lines.get(0).getP_Id());
        assertEquals("Hot Chanachur 100g", lines.get(0).getP_Name());
        assertEquals("Snacks", lines.get(0).getP_Item());
        assertEquals("180", lines.get(0).getP_T_Price());
    }

    @Test
    public void nonProductiveVisitIsStoredWithReasonAndPosition() throws Exception {
        orderScreen();
        main.findViewById(R.id.button2_Non).performClick();
        NON_Productive_Order_Fragment_Activity visit = Robolectric.buildActivity(NON_Productive_Order_Fragment_Activity.class,
                started(NON_Productive_Order_Fragment_Activity.class)).setup().get();
        // Reason position 2 is "Shop closed"; the label shows it with a "Reason : " prefix.
        choose(visit.findViewById(R.id.spinner_Non_productive_order), 2);
        assertEquals("Reason : Shop closed", ((TextView) visit.findViewById(R.id.textVie_reason)).getText().toString());
        choose(visit.findViewById(R.id.spinner_Outlet_non_order), 1);
        TextView status = visit.findViewById(R.id.textView3);
        BackendRule.waitFor(() -> "Outlet Not Visited".contentEquals(status.getText()));

        visit.findViewById(R.id.btn_SubmitOrder).performClick();
        BackendRule.waitFor(() -> "Submit Order Successful".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = server.backend.rows("SELECT outlet_id, reason, location FROM non_productive").get(0);
        assertEquals("O2", stored.get("OUTLET_ID"));
        assertEquals("Shop closed", stored.get("REASON"));
        assertEquals("23.8,90.36", stored.get("LOCATION"));
        // Submitting also records a visit for O2. `COUNT(*)` comes back as a long.
        assertEquals(1L, server.backend.value("SELECT COUNT(*) FROM outlet_visit WHERE outlet_id = 'O2'"));
    }

    @Test
    public void cashReceivedAgainstTheOutletsDuesAndItsTransactions() throws Exception {
        // O1's dues are 180 + 90 = 270, which the cash screen shows before any payment.
        order("O1", "A", "I1", "Hot Chanachur 100g", 10, 20, 180);
        order("O1", "B", "I2", "Jhal Chanachur 250g", 2, 0, 90);
        Display_Added_Order_Item_Activity cart = Robolectric.buildActivity(Display_Added_Order_Item_Activity.class).setup().get();
        cart.findViewById(R.id.btn_go_to_Cash).performClick();
        Cash_Receive_Activity cash = Robolectric.buildActivity(Cash_Receive_Activity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        TextView due = cash.findViewById(R.id.tv_due);
        BackendRule.waitFor(() -> due.length() > 0);
        assertEquals("270", due.getText().toString());

        ((EditText) cash.findViewById(R.id.edt_receive_cash_amount)).setText("100");
        cash.findViewById(R.id.btn_Cash_Receive_Submit).performClick();
        BackendRule.waitFor(() -> "Cash Received Successful".equals(ShadowToast.getTextOfLatestToast()));
        // The amount column returns as an int, so it is compared with 100 rather than 100L.
        assertEquals(100, server.backend.value("SELECT amount FROM cash_receipt WHERE outlet_id = 'O1'"));

        ((EditText) cash.findViewById(R.id.editText3)).setText("2020-1-1");
        ((EditText) cash.findViewById(R.id.editText4)).setText(new SimpleDateFormat("yyyy-M-d").format(new Date()));
        cash.findViewById(R.id.btn_Cash_Transaction_Show).performClick();
        Cash_Transaction_Details_Activity details = Robolectric.buildActivity(Cash_Transaction_Details_Activity.class,
                shadowOf(cash).getNextStartedActivity()).setup().get();
        TextView total = details.findViewById(R.id.tv_T_Cash);
        BackendRule.waitFor(() -> total.length() > 0);
        assertEquals("Total Received= 100", total.getText().toString());
        // Child 1 is taken, skipping the table's first row. The receipt date is shown in the
        // padded form held by `today`.
        TableRow receipt = (TableRow) ((TableLayout) details.findViewById(R.id.view_table)).getChildAt(1);
        assertEquals(today, ((TextView) receipt.getChildAt(0)).getText().toString());
    }

    @Test
    public void pendingTaskButtonOpensTheOutletsPendingTasks() {
        orderScreen();
        main.findViewById(R.id.btn_pending_task).performClick();
        // Passes if the pending-task screen is the next one started; `started` does the check.
        started(Note_Book_Outlet_Pending_Task_Activity.class);
    }

    @Test
    public void memoWithItsLinesCrossesAParcel() {
        Memo memo = new Memo();
        memo.setOrderId("1001251218113000");
        memo.setOutletName("Mim Store");
        memo.setNetPayableAmount("270");
        memo.getMemoLineList().add(new MemoLine("Hot Chanachur 100g", "10", "20", "20", "200"));
        // The third `ReturnLine` value comes back from `getRate`, as the assertion on "Others
        // Damage" below shows.
        memo.addReturnLine(new ReturnLine("Jhal Chanachur 250g", "1", "Others Damage", "0", "45"));
        MemoList memos = new MemoList();
        memos.add(memo);
        ChallanLineList challan = new ChallanLineList();
        challan.add(new ChallanLine("Mango Juice 250ml", "4", "25", "0", "100"));

        Parcel parcel = Parcel.obtain();
        // Both lists go into one parcel in sequence. They must be read back in the same order
        // after rewinding to position 0, or the second creator reads the wrong bytes.
        memos.writeToParcel(parcel, 0);
        challan.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Memo back = MemoList.CREATOR.createFromParcel(parcel).getMemoArray().get(0);
        ChallanLine challanBack = ChallanLineList.CREATOR.createFromParcel(parcel).getChallanLineArray().get(0);
        parcel.recycle();

        assertEquals("1001251218113000", back.getOrderId());
        assertEquals("270", back.getNetPayableAmount());
        MemoLine line = back.getMemoLineList().getMemoLineArray().get(0);
        // Joining the fields with '|' checks all five values and their order (name, qty, rate,
        // discount, amount) in one assertion.
        assertEquals("Hot Chanachur 100g|10|20|20|200", line.getItemName() + "|" + line.getQty() + "|" + line.getRate()
                + "|" + line.getDiscount() + "|" + line.getAmount());
        ReturnLine returned = back.getReturnLineList().getReturnLineArray().get(0);
        assertEquals("Others Damage", returned.getRate());
        assertEquals("45", returned.getAmount());
        assertEquals("Mango Juice 250ml", challanBack.getItemName());
    }

    @Test
    public void cashIsRecordedOnceWhenSubmitIsTappedTwice() throws Exception {
        Cash_Receive_Activity cash = Robolectric.buildActivity(Cash_Receive_Activity.class).setup().get();
        TextView due = cash.findViewById(R.id.tv_due);
        BackendRule.waitFor(() -> due.length() > 0);
        ((EditText) cash.findViewById(R.id.edt_receive_cash_amount)).setText("100");
        TextView submit = cash.findViewById(R.id.btn_Cash_Receive_Submit);
        // The second tap happens only if the button is still enabled after the first. Both paths
        // must end with exactly one receipt.
        for (int tap = 0; tap < 2; tap++) {
            if (submit.isEnabled()) submit.performClick();
        }
        BackendRule.waitFor(() -> "Cash Received Successful".equals(ShadowToast.getTextOfLatestToast()));
        // Keeps polling for two more seconds after the toast, so a late second insert would show
        // up in the count.
        long settled = System.currentTimeMillis() + 2000;
        BackendRule.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1L, server.backend.value("SELECT COUNT(*) FROM cash_receipt WHERE outlet_id = 'O1'"));
    }

    @Test
    public void cartNetPayableKeepsTheOthersDamageDeductionAfterAnotherDamageLine() {
        SQLIteDatabase_LocalDB db = new SQLIteDatabase_LocalDB(app);
        // Two damage lines: Others Damage worth 20 and Intake Damage worth 45.
        db.Insert_Damage_Info_IN_Locally("1001", "O1", "I1", "Snacks", "Hot Chanachur 100g", "1", "20", "", "Others Damage");
        db.Insert_Damage_Info_IN_Locally("1001", "O1", "I2", "Snacks", "Jhal Chanachur 250g", "1", "45", "", "Intake Damage");
        Display_Added_Order_Item_Activity cart = cartWithTwoLines();
        // 270 − 20 = 250. Only the Others Damage amount is deducted; the Intake Damage line added
        // after it does not change the net.
        assertEquals("Net Payable Amount=250", ((TextView) cart.findViewById(R.id.p_payable_amnt)).getText().toString());
    }
}
