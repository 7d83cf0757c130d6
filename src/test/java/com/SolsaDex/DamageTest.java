/*
 * Drives the damage screens end to end under Robolectric, against the server that BackendRule
 * starts and points Config at. Damage items are added from the entry screen's grid, or as
 * free-form "others" lines, into the phone's local database. The added-items list then edits,
 * deletes and submits them to the server, and the delivery screen hands submitted damage back and
 * records that on the server. Each test seeds, through drawer(), the preferences that login and
 * the after-login screen would leave, then walks the screens by building each next activity from
 * the intent the previous one started. Results are read from the local database through
 * localLines() and from the server's tables through stored().
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DamageTest {

    /**
     * The rule starts a server before each test and stops it after; activities built in the test
     * take its address from Config, which the rule sets before any of them exists.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The test's application: it owns the default preferences and the local database that the
     * screens and localLines() share.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The sales day as login and After_Login leave it, then the hub's drawer item picked. */
    private Intent drawer(int item) {
        // commit() writes synchronously, so MainActivity sees SR, group, base, day, route and
        // dealer when setup() runs; outlet lists and damage queries later key on these values.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SR_ID", "1001")
                .putString("Send_SR_Group_ID", "G1").putString("Base_Name_Send", "Dhaka North")
                .putString("Day_Name_Send", "Sunday").putString("New_send_Route_ID", "R1")
                .putString("D_ID_Send", "D1").putString("D_Name_Send", "Karim Traders").commit();
        // setup() runs create, start and resume, so the drawer and its menu exist before an item
        // is picked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Calls the activity's own item handler, which is what a drawer tap ends in; Robolectric
        // only records the activity it starts, and the next line takes that intent.
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Opens damage entry from the drawer and returns once both server replies have landed: the
     * outlet spinner has an adapter and the item grid has drawn at least one cell.
     */
    private Damage_Activity_With_Image openDamage() {
        Intent intent = drawer(R.id.nav_damage);
        assertEquals(Damage_Activity_With_Image.class.getName(), intent.getComponent().getClassName());
        Damage_Activity_With_Image damage = Robolectric.buildActivity(Damage_Activity_With_Image.class, intent).setup().get();
        Spinner outlets = damage.findViewById(R.id.spinner_Outlet_damage);
        GridView grid = damage.findViewById(R.id.gridView_damage);
        // Both the outlets and the grid items come back asynchronously, so reading either one
        // before this wait would see an empty screen.
        BackendRule.waitFor(() -> outlets.getAdapter() != null && grid.getChildCount() > 0);
        return damage;
    }

    /**
     * Clicks the image inside the given grid cell, which is the view that carries the click
     * handler, and returns the intent that the click started.
     */
    private Intent tapItem(Damage_Activity_With_Image damage, int cell) {
        GridView grid = damage.findViewById(R.id.gridView_damage);
        grid.getChildAt(cell).findViewById(R.id.imageView_Im).performClick();
        return shadowOf(damage).getNextStartedActivity();
    }

    /**
     * Adds one grid item as a user would: opens its details screen, fills quantity and note, and
     * taps add; it does not wait for or answer any dialog that follows.
     */
    private Damage_Product_Details_Activity addItem(Damage_Activity_With_Image damage, int cell, String qty, String note) {
        Damage_Product_Details_Activity details = Robolectric
                .buildActivity(Damage_Product_Details_Activity.class, tapItem(damage, cell)).setup().get();
        ((EditText) details.findViewById(R.id.damage_quantity_edit)).setText(qty);
        ((EditText) details.findViewById(R.id.damage_Note)).setText(note);
        // Validation runs on this click, so a blank field leaves an error on its EditText and no
        // local line.
        details.findViewById(R.id.button_add_Item_damage).performClick();
        return details;
    }

    /**
     * With button false, the screen is expected to have started the list itself: a list that edits
     * or deletes a line reopens itself, so its own next intent is the new list.
     */
    private Damage_Display_Added_Damage_Item_Activity list(android.app.Activity from, boolean button) {
        if (button) from.findViewById(R.id.btn_damage_Added_Show).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Damage_Display_Added_Damage_Item_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Damage_Display_Added_Damage_Item_Activity.class, intent).setup().get();
    }

    /**
     * Lines are looked up by SR 1001, outlet O1 and today's date as yyyy-MM-dd, so only lines
     * stored today for that outlet show up.
     */
    private ArrayList<Order_Info_for_Local_DB> localLines() {
        return new SQLIteDatabase_LocalDB(app).get_Damage_Order_Info("1001", "O1", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /**
     * Rows come back as a list of column maps whose keys are upper case, as the asserts spell
     * them; an SQL error fails the test as an unchecked exception.
     */
    private String stored(String sql) {
        try {
            return server.backend.rows(sql).toString();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks a button of the newest alert dialog, then idles the main looper so any work that the
     * click posts runs before the next check.
     */
    private static void press(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Text of the TextView at one row and column of a table whose rows are TableRows of TextViews.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    /**
     * Checks the drawer path: it marks the damage reminder preference, picks and saves the first
     * outlet, shows two catalogue items, and a tapped item carries code, name, price, category and
     * image to the details screen.
     */
    @Test
    public void drawerOpensDamageEntryWithOutletsAndItemGrid() {
        Damage_Activity_With_Image damage = openDamage();
        assertEquals("Go From Drawer", PreferenceManager.getDefaultSharedPreferences(app).getString("Send_Order_For_Damage_Reminder", ""));
        Spinner outlets = damage.findViewById(R.id.spinner_Outlet_damage);
        assertEquals("O1 - Mim Store", outlets.getSelectedItem());
        assertEquals("O1", PreferenceManager.getDefaultSharedPreferences(app).getString("Send_Damage_Outlet_Id", ""));
        assertEquals(2, ((GridView) damage.findViewById(R.id.gridView_damage)).getAdapter().getCount());

        Intent item = tapItem(damage, 0);
        assertEquals(Damage_Product_Details_Activity.class.getName(), item.getComponent().getClassName());
        assertEquals("I1", item.getStringExtra("code"));
        assertEquals("Hot Chanachur 100g", item.getStringExtra("name"));
        assertEquals("20", item.getStringExtra("price"));
        assertEquals("Snacks", item.getStringExtra("category"));
        assertFalse(item.getStringExtra("image").isEmpty());

        // The drawer path keeps the entry screen open under the list.
        list(damage, true);
        assertFalse(damage.isFinishing());
    }

    /**
     * Blank quantity and then blank note are each refused with a field error and no stored line;
     * once both are filled, one line is stored.
     */
    @Test
    public void damageItemRefusesBlankQuantityAndNoteThenStoresTheLine() {
        Damage_Activity_With_Image damage = openDamage();
        Damage_Product_Details_Activity details = addItem(damage, 0, "", "broken pack");
        // The stock figure 500 arrives in a server reply; waiting for it lets that reply settle
        // before the field error is read.
        BackendRule.waitFor(() -> "500".contentEquals(((TextView) details.findViewById(R.id.textView_Stock)).getText()));
        assertNotNull(((EditText) details.findViewById(R.id.damage_quantity_edit)).getError());
        ((EditText) details.findViewById(R.id.damage_quantity_edit)).setText("3");
        ((EditText) details.findViewById(R.id.damage_Note)).setText("");
        details.findViewById(R.id.button_add_Item_damage).performClick();
        assertNotNull(((EditText) details.findViewById(R.id.damage_Note)).getError());
        // Neither refused click may have written anything locally.
        assertTrue(localLines().isEmpty());

        ((EditText) details.findViewById(R.id.damage_Note)).setText("broken pack");
        details.findViewById(R.id.button_add_Item_damage).performClick();
        Order_Info_for_Local_DB line = localLines().get(0);
        assertEquals("I1", line.getP_Id());
        assertEquals("3", line.getP_Qty());
        // 60 = quantity 3 × price 20, the price passed in the tap's extras.
        assertEquals("60", line.getP_T_Price());
        // The damage type spinner was left at position 0, which stores this type.
        assertEquals("Intake Damage", line.getDamage_Type());
        // Answering yes in the dialog shown after the add closes the details screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(details.isFinishing());
    }

    /**
     * Damage type position 2 opens the others screen, where each line has a typed price; lines are
     * added, edited and deleted there and then edited from the damage list.
     */
    @Test
    public void othersDamageAddsEditsAndDeletesALine() {
        Damage_Activity_With_Image damage = openDamage();
        BackendRule.choose(((Spinner) damage.findViewById(R.id.spinner_Damage_Type)), 2);
        Intent intent = shadowOf(damage).getNextStartedActivity();
        assertEquals(Damage_Others_Damage_Item_Activity.class.getName(), intent.getComponent().getClassName());
        Damage_Others_Damage_Item_Activity others = Robolectric.buildActivity(Damage_Others_Damage_Item_Activity.class, intent).setup().get();

        others.findViewById(R.id.btn_Add_Others_Item_Dmg).performClick();
        // Add with every field empty is refused at quantity first.
        assertNotNull(((EditText) others.findViewById(R.id.edtx_qnty_dmg)).getError());
        addOthers(others, "1", "seat torn", "");
        // Quantity and note alone are not enough: a blank price stores no line.
        assertTrue("a blank price is refused", localLines().isEmpty());
        addOthers(others, "1", "seat torn", "150");
        ((TableLayout) others.findViewById(R.id.view_table)).getChildAt(0).performClick();
        // A tapped row opens a dialog whose negative button deletes that line; the screen then
        // restarts itself, which is the intent built below.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(localLines().isEmpty());

        Damage_Others_Damage_Item_Activity again = Robolectric
                .buildActivity(Damage_Others_Damage_Item_Activity.class, shadowOf(others).getNextStartedActivity()).setup().get();
        addOthers(again, "2", "leg broken", "200");
        TableLayout table = again.findViewById(R.id.view_table);
        // Column 4 is the line total: 2 × 200 = 400.
        assertEquals("400", cell(table, 0, 4));
        assertEquals("Others Damage", localLines().get(0).getDamage_Type());
        table.getChildAt(0).performClick();
        // The activity exposes the dialog's quantity field, so the test sets it directly before
        // pressing yes.
        again.EditTextItem_Qty.setText("3");
        press(DialogInterface.BUTTON_POSITIVE);
        // The edit re-prices the line from its own rate: 3 × 200 = 600.
        assertEquals("600", localLines().get(0).getP_T_Price());

        // In the damage list the line's code is in no catalogue, so its own rate prices the edit.
        Damage_Display_Added_Damage_Item_Activity list = list(damage, true);
        ((TableLayout) list.findViewById(R.id.view_table)).getChildAt(0).performClick();
        list.EditTextItem_Qty.setText("4");
        press(DialogInterface.BUTTON_POSITIVE);
        // The list finishes after an edit, so the local line is read only once that has happened.
        BackendRule.waitFor(() -> list.isFinishing());
        // 4 × 200 = 800, the others rate again, because the line's code matches no catalogue item.
        assertEquals("800", localLines().get(0).getP_T_Price());
    }

    /**
     * Two others lines may share one code, yet an edit or delete touches only the tapped row, in
     * both the others screen and the damage list.
     */
    @Test
    public void othersDamageLinesShareACodeYetEditAndDeleteOnlyTheTappedOne() {
        Damage_Activity_With_Image damage = openDamage();
        BackendRule.choose(((Spinner) damage.findViewById(R.id.spinner_Damage_Type)), 2);
        Damage_Others_Damage_Item_Activity others = Robolectric
                .buildActivity(Damage_Others_Damage_Item_Activity.class, shadowOf(damage).getNextStartedActivity()).setup().get();
        addOthers(others, "1", "seat torn", "150");
        addOthers(others, "2", "leg broken", "200");
        ((TableLayout) others.findViewById(R.id.view_table)).getChildAt(0).performClick();
        others.EditTextItem_Qty.setText("5");
        press(DialogInterface.BUTTON_POSITIVE);
        // Row 0 becomes 5 × 150 = 750, and row 1 keeps 2 × 200 = 400, so the edit did not reach
        // the other line with the same code.
        assertEquals("5 750 2 400", localLines().get(0).getP_Qty() + " " + localLines().get(0).getP_T_Price()
                + " " + localLines().get(1).getP_Qty() + " " + localLines().get(1).getP_T_Price());

        Damage_Display_Added_Damage_Item_Activity list = list(damage, true);
        ((TableLayout) list.findViewById(R.id.view_table)).getChildAt(0).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        // The delete from the list removed only the first line and left the second as it was.
        assertEquals(1, localLines().size());
        assertEquals("2 400", localLines().get(0).getP_Qty() + " " + localLines().get(0).getP_T_Price());
    }

    /**
     * Fills the three fields of the others screen and taps add; blank values go through as given,
     * so callers can test refusals.
     */
    private static void addOthers(Damage_Others_Damage_Item_Activity others, String qty, String note, String price) {
        ((EditText) others.findViewById(R.id.edtx_qnty_dmg)).setText(qty);
        ((EditText) others.findViewById(R.id.edText_Note_dmg)).setText(note);
        ((EditText) others.findViewById(R.id.edText_price_dmg)).setText(price);
        others.findViewById(R.id.btn_Add_Others_Item_Dmg).performClick();
    }

    /**
     * Two grid items are added, and the list shows them with totals; an edit and a delete each
     * reopen the list, and a submit sends the one remaining line to the server and empties the
     * table.
     */
    @Test
    public void damageListShowsTodaysLinesEditsDeletesAndSubmits() {
        Damage_Activity_With_Image damage = openDamage();
        addItem(damage, 0, "3", "torn");
        addItem(damage, 1, "2", "wet");
        Damage_Display_Added_Damage_Item_Activity list = list(damage, true);
        TableLayout table = list.findViewById(R.id.view_table);
        assertEquals(2, table.getChildCount());
        assertEquals("Hot Chanachur 100g", cell(table, 0, 0));
        assertEquals("20", cell(table, 0, 2));
        // Gross amount is the sum of the two line totals, the first being 3 × 20 = 60.
        assertEquals("Gross Amount=150", ((TextView) list.findViewById(R.id.p_payable_amnt)).getText().toString());
        // Total quantity 5 = 3 + 2.
        assertEquals("5", cell((TableLayout) list.findViewById(R.id.total_table), 0, 1));

        table.getChildAt(0).performClick();
        list.EditTextItem_Qty.setText("4");
        press(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> list.isFinishing());
        // 4 × 20 = 80 after the edit.
        assertEquals("80", localLines().get(0).getP_T_Price());
        Damage_Display_Added_Damage_Item_Activity edited = list(list, false);

        ((TableLayout) edited.findViewById(R.id.view_table)).getChildAt(1).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        // Deleting the second row confirms with this toast and then reopens the list.
        assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
        Damage_Display_Added_Damage_Item_Activity last = list(edited, false);
        assertEquals(1, ((TableLayout) last.findViewById(R.id.view_table)).getChildCount());

        last.findViewById(R.id.button_Damage_Submit).performClick();
        // The submit is answered asynchronously; the dialog that shows afterwards marks the reply
        // as handled.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Exactly one server row, carrying the edited quantity and total and the outlet and dealer
        // from preferences.
        assertEquals("[{SR_ID=1001, DAMAGE_TYPE=Intake Damage, DEALER_ID=D1, OUTLET_ID=O1, OUTLET_NAME=Mim Store, ITEM_CODE=I1,"
                + " ITEM_CLASS=Snacks, ITEM_NAME=Hot Chanachur 100g, QTY=4, TOTAL=80, NOTE=torn}]", stored("SELECT sr_id, damage_type,"
                + " dealer_id, outlet_id, outlet_name, item_code, item_class, item_name, qty, total, note FROM damage_order"));
        // After a successful submit the list's table is emptied.
        assertEquals(0, ((TableLayout) last.findViewById(R.id.view_table)).getChildCount());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(last.isFinishing());
    }

    /**
     * Used damage is submitted, and the delivery screen lists it with the amount due; confirming
     * records one delivery row, and reopening finds nothing left to deliver.
     */
    @Test
    public void damageDeliveryListsSubmittedDamageAndConfirmsIt() {
        Damage_Activity_With_Image damage = openDamage();
        // Position 1 of the damage type spinner is the type that the delivery screen later shows
        // as Used Damage.
        BackendRule.choose(((Spinner) damage.findViewById(R.id.spinner_Damage_Type)), 1);
        addItem(damage, 0, "3", "torn");
        Damage_Display_Added_Damage_Item_Activity list = list(damage, true);
        list.findViewById(R.id.button_Damage_Submit).performClick();
        // Waits until the submit has reached the server, so the delivery screen has a row to list.
        BackendRule.waitFor(() -> stored("SELECT COUNT(*) AS n FROM damage_order").equals("[{N=1}]"));

        Damage_Delivery_Activity delivery = Robolectric.buildActivity(Damage_Delivery_Activity.class,
                drawer(R.id.nav_damage_delivery)).setup().get();
        TableLayout table = delivery.findViewById(R.id.table_damage_delivery);
        BackendRule.waitFor(() -> table.getChildCount() > 0);
        assertEquals("Mim Store", ((Spinner) delivery.findViewById(R.id.spinner_OutLet_name_dm_delivery)).getSelectedItem());
        assertEquals("Used Damage", ((Spinner) delivery.findViewById(R.id.spinner_delivery_Damage_Type)).getSelectedItem());
        // Used damage: half the quantity (rounded up) is handed back; the extra half unit is due.
        assertEquals("I1 Hot Chanachur 100g 3 2 10.0", cell(table, 0, 0) + " " + cell(table, 0, 1) + " "
                + cell(table, 0, 2) + " " + cell(table, 0, 3) + " " + cell(table, 0, 4));
        // The payable amount sums the due column, here a single row of 10.0.
        assertEquals("Total Payable Amount:10.0", ((TextView) delivery.findViewById(R.id.textView_tv_Payable_amount)).getText().toString());

        // Once the confirmation reply has landed, the delivered row leaves the table.
        delivery.findViewById(R.id.btn_Delivery_Damage_Order).performClick();
        BackendRule.waitFor(() -> table.getChildCount() == 0);
        assertEquals("Send Delivery Successful", ShadowToast.getTextOfLatestToast());
        assertEquals("[{OUTLET_ID=O1, ITEM_CODE=I1, DELIVERED_QTY=2, DUE_AMOUNT=10.0, DEALER_ID=D1}]", stored(
                "SELECT outlet_id, item_code, delivered_qty, due_amount, dealer_id FROM damage_delivery"));

        // The second opening lists nothing, since the one order is now delivered.
        Robolectric.buildActivity(Damage_Delivery_Activity.class, drawer(R.id.nav_damage_delivery)).setup();
        BackendRule.waitFor(() -> "No Un Delivery Order in List".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The order row is inserted on the server directly, and the delivery is confirmed once or
     * twice depending on whether the button stays enabled; either way one delivery row is stored.
     */
    @Test
    public void damageDeliveryTappedTwiceIsSentOnce() throws Exception {
        server.backend.update("INSERT INTO damage_order (sr_id, damage_type, dealer_id, dealer_name, outlet_id, outlet_name, item_code,"
                + " item_class, item_name, qty, total, note, payment_type, damage_date) VALUES ('1001', 'Used Damage', 'D1',"
                + " 'Karim Traders', 'O1', 'Mim Store', 'I1', 'Snacks', 'Hot Chanachur 100g', 3, 60, 'torn', 'Cash', CURRENT_DATE)");
        Damage_Delivery_Activity delivery = Robolectric.buildActivity(Damage_Delivery_Activity.class,
                drawer(R.id.nav_damage_delivery)).setup().get();
        TableLayout table = delivery.findViewById(R.id.table_damage_delivery);
        BackendRule.waitFor(() -> table.getChildCount() > 0);

        // A second tap before the reply gets through only while the button is enabled.
        View confirm = delivery.findViewById(R.id.btn_Delivery_Damage_Order);
        confirm.performClick();
        // If the first click disabled the button, a second tap would not reach the handler, so
        // only one send is expected.
        int taps = confirm.isEnabled() ? 2 : 1;
        if (taps == 2) confirm.performClick();
        // Each send's reply is logged under this tag with Total_Rise_Amount in it; counting those
        // log lines waits until every send has been answered.
        BackendRule.waitFor(() -> ShadowLog.getLogsForTag("Rs service_ReloadSqlDB res ").stream()
                .filter(log -> log.msg.contains("Total_Rise_Amount")).count() == taps);
        assertEquals("[{N=1}]", stored("SELECT COUNT(*) AS n FROM damage_delivery"));
    }

    /**
     * The server stores the delivery of I1 but not that of I2; the screen names the refused item,
     * keeps only its row, and re-enables the button for another try.
     */
    @Test
    public void damageDeliveryKeepsTheRowTheServerRefused() throws Exception {
        for (String item : new String[]{"I1", "I2"}) {
            server.backend.update("INSERT INTO damage_order (sr_id, damage_type, dealer_id, dealer_name, outlet_id, outlet_name,"
                    + " item_code, item_class, item_name, qty, total, note, payment_type, damage_date) VALUES ('1001', 'Used Damage',"
                    + " 'D1', 'Karim Traders', 'O1', 'Mim Store', ?, 'Snacks', 'Chanachur', 3, 60, 'torn', 'Cash', CURRENT_DATE)", item);
        }
        // The server refuses the delivery of I2 and takes that of I1.
        server.backend.update("ALTER TABLE damage_delivery ADD CHECK (item_code <> 'I2')");
        Damage_Delivery_Activity delivery = Robolectric.buildActivity(Damage_Delivery_Activity.class,
                drawer(R.id.nav_damage_delivery)).setup().get();
        TableLayout table = delivery.findViewById(R.id.table_damage_delivery);
        BackendRule.waitFor(() -> table.getChildCount() == 2);

        View confirm = delivery.findViewById(R.id.btn_Delivery_Damage_Order);
        confirm.performClick();
        // Waits for both the toast naming the refused item and the logged reply, so the table is
        // read after the reply has been handled.
        BackendRule.waitFor(() -> ShadowToast.showedToast("Delivery not sent: Chanachur") && ShadowLog.getLogsForTag(
                "Rs service_ReloadSqlDB res ").stream().anyMatch(log -> log.msg.contains("Total_Rise_Amount")));
        assertEquals("[{ITEM_CODE=I1}]", stored("SELECT item_code FROM damage_delivery"));
        assertEquals(1, table.getChildCount());
        assertEquals("I2", cell(table, 0, 0));
        // The button is enabled again, so the kept row can be sent again.
        assertTrue(confirm.isEnabled());
    }
}
