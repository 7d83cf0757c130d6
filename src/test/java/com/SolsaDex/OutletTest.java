/*
 * Drives the outlet-opening screens under Robolectric against the backend held by the BackendRule
 * field: the census area chooser, the QR outlet form, the full outlet form, the update form
 * reached by a verify scan, and the opened-outlet report with its label printing. phone() seeds
 * the signed-in preferences, a simulated GPS fix and a camera feature. census() and qrForm() build
 * on phone() and chain screens by building each next activity from the intent the previous one
 * started. Tests check what the screens show (toasts, field errors, dialogs, counters) and the
 * rows read back from census_outlet.
 */
package com.SolsaDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.SolsaDex.Printer.GpPrintService;
import com.SolsaDex.Printer.PrinterConnectDialog;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutletTest {

    /**
     * A fresh rule instance per test; outlet() queries its backend, and one test stops it to make
     * the search fail.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The one application context used for preferences, the location and package managers, service
     * binding and the print output file.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScanner() {
        // The scanner is driven through static calls in several tests, so it is reset after every
        // test whatever the outcome.
        MaterialBarcodeScanner.reset();
    }

    /** A signed-in SR whose phone has a GPS fix and a camera. */
    private void phone() {
        // commit() writes synchronously, so the SR id and company are in place before any activity
        // built afterwards reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SR_ID", "1001")
                .putString("Country_Company", "PRAN").commit();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.81);
        fix.setLongitude(90.41);
        fix.setTime(System.currentTimeMillis());
        // The fix's coordinates come back in the stored outlet: 23.81 and 90.41 become the
        // LOCATION value "23.81,90.41" asserted in the QR form test.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Declares a camera on the shadow package manager before any photo button is pressed.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    private After_Login_Activity_Census census() {
        phone();
        // setup() takes the activity through create, start and resume, so its loading of
        // districts, thanas and wards has begun.
        After_Login_Activity_Census census = Robolectric.buildActivity(After_Login_Activity_Census.class).setup().get();
        Spinner wards = census.findViewById(R.id.spinner_ward);
        // Both the ward spinner's count and the class's static ward_code are read; W1 reaches the
        // submitted outlet's WARD_CODE through this choice.
        BackendRule.waitFor(() -> wards.getCount() == 2 && "W1".equals(After_Login_Activity_Census.ward_code));
        return census;
    }

    /** The QR outlet form as the census area's "Go" opens it (Dhaka > Mirpur > Ward 2). */
    private New_OUtLetOpen_Fragment_Activity_New qrForm() {
        After_Login_Activity_Census census = census();
        // Go with the default choice leads to the QR form, whose intent is taken from the census
        // activity's shadow and replayed below.
        census.findViewById(R.id.btn_GoToMain).performClick();
        New_OUtLetOpen_Fragment_Activity_New form = Robolectric.buildActivity(New_OUtLetOpen_Fragment_Activity_New.class,
                shadowOf(census).getNextStartedActivity()).setup().get();
        Spinner markets = form.findViewById(R.id.sp_Market);
        Spinner categories = form.findViewById(R.id.sp_Category_Shop);
        // A child view on the market spinner means it has been laid out, which BackendRule.choose
        // on it relies on later; C1 is the category the form starts on.
        BackendRule.waitFor(() -> markets.getCount() == 3 && markets.getChildCount() > 0
                && "C1".equals(New_OUtLetOpen_Fragment_Activity_New.Shop_Category_id));
        return form;
    }

    /** The camera hands back a picture for the photo button. */
    private void photo(Activity activity, int button) {
        // The click must come first: it starts the camera for a result, and that intent is what
        // receiveResult answers.
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The 8x8 bitmap goes in the "data" extra, the key a camera thumbnail result uses, and
        // reaches the activity's onActivityResult with RESULT_OK.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown in a dialog's own view. */
    private static String dialogText() {
        StringBuilder out = new StringBuilder();
        // Reads the latest alert dialog's custom view; it throws if no alert dialog has been
        // shown.
        collect(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Buttons extend TextView, so their labels are collected too; each text is followed by a
        // newline, which is why expected texts contain "\n".
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            // Depth-first walk in child order, so the collected text follows layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private Map<String, Object> outlet(String id) throws Exception {
        // get(0) throws when no row has the id, so a missing outlet fails the test here rather
        // than at a later assert.
        return server.backend.rows("SELECT * FROM census_outlet WHERE outlet_id = ?", id).get(0);
    }

    @Test
    public void censusAreaGoesOnToTheQrFormOnlyWithAFullChoiceAndRefreshes() {
        After_Login_Activity_Census census = census();
        Button go = census.findViewById(R.id.btn_GoToMain);
        go.performClick();
        assertEquals(New_OUtLetOpen_Fragment_Activity_New.class.getName(),
                shadowOf(census).getNextStartedActivity().getComponent().getClassName());
        // The ward name preference reads "Ward 2" while the static ward_code is W1, so name and
        // code are stored separately.
        assertEquals("Ward 2", PreferenceManager.getDefaultSharedPreferences(app).getString("Ward_Name_Send", ""));

        // Gazipur's only thana, Tongi, has no wards yet.
        Spinner districts = census.findViewById(R.id.spinner_district);
        Spinner wards = census.findViewById(R.id.spinner_ward);
        // District position 1 leads to thana T3 with no wards; the wait needs both to know the
        // ward list was reloaded empty.
        BackendRule.choose(districts, 1);
        BackendRule.waitFor(() -> "T3".equals(After_Login_Activity_Census.thana_code) && wards.getCount() == 0);
        go.performClick();
        assertEquals("No ward Found", ShadowToast.getTextOfLatestToast());
        // Go is refused with a toast and no activity is started.
        assertNull(shadowOf(census).getNextStartedActivity());

        // The Sr_ID menu item finishes the census screen and starts a new census screen.
        shadowOf(census).clickMenuItem(R.id.Sr_ID);
        assertTrue(census.isFinishing());
        assertEquals(After_Login_Activity_Census.class.getName(),
                shadowOf(census).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrFormChecksScansPhotographsAndOpensTheOutlet() throws Exception {
        New_OUtLetOpen_Fragment_Activity_New form = qrForm();
        // The counter starts at 2, the number of census_outlet rows the refusal test counts, and
        // reads 3 on the next form after this test adds an outlet.
        BackendRule.waitFor(() -> text(form, R.id.button_Counter).equals("2"));

        form.findViewById(R.id.button_Check).performClick();
        // QR-0001 already belongs to an outlet, so Check answers with a dialog naming that outlet
        // instead of filling the form.
        MaterialBarcodeScanner.show("QR-0001");
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && dialogText().contains("QRCode *QR-0001*\nUsed in *Bismillah Store* Outlet"));

        form.findViewById(R.id.button_Scan).performClick();
        // An unused code is written into outlet_Code, which the submitted row then carries as its
        // outlet_id.
        MaterialBarcodeScanner.show("QR-0100");
        BackendRule.waitFor(() -> text(form, R.id.outlet_Code).equals("QR-0100"));
        type(form, R.id.outlet_name, "Rahman Store");
        // Market position 2 is stored as M2 and category position 2 as C3.
        BackendRule.choose(((Spinner) form.findViewById(R.id.sp_Market)), 2);
        BackendRule.choose(((Spinner) form.findViewById(R.id.sp_Category_Shop)), 2);
        photo(form, R.id.Outlet_image);
        // A ticked refrigerator box is stored as "Yes".
        form.findViewById(R.id.checkBox_Refrigerator).performClick();
        form.findViewById(R.id.button_submit_new_outlet).performClick();
        // The form finishes only once the submission has gone through.
        BackendRule.waitFor(form::isFinishing);

        Map<String, Object> row = outlet("QR-0100");
        assertEquals("Rahman Store", row.get("OUTLET_NAME"));
        assertEquals("M2", row.get("MARKET_ID"));
        // Ward and thana are not picked on this form; they come from the census choice made in
        // qrForm().
        assertEquals("W1", row.get("WARD_CODE"));
        assertEquals("T1", row.get("THANA_ID"));
        assertEquals("C3", row.get("CATEGORY_ID"));
        assertEquals("Yes", row.get("REFRIGERATOR"));
        assertEquals("23.81,90.41", row.get("LOCATION"));
        // Only the start of the stored image text is checked, against the prefix the assertion
        // message calls a JPEG.
        assertTrue("a JPEG", ((String) row.get("OUTLET_IMAGE")).startsWith("/9j/"));

        // A successful submit also starts a fresh form, built here from the finished one's next
        // intent.
        New_OUtLetOpen_Fragment_Activity_New next = Robolectric.buildActivity(New_OUtLetOpen_Fragment_Activity_New.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        BackendRule.waitFor(() -> text(next, R.id.button_Counter).equals("3"));
    }

    @Test
    public void qrFormRefusesAMissingNameOrPhoto() throws Exception {
        New_OUtLetOpen_Fragment_Activity_New form = qrForm();
        // With a market chosen and no name typed, submit sets an error on the name field.
        BackendRule.choose(((Spinner) form.findViewById(R.id.sp_Market)), 1);
        form.findViewById(R.id.button_submit_new_outlet).performClick();
        assertEquals("Enter Outlet Name", ((EditText) form.findViewById(R.id.outlet_name)).getError().toString());

        form.findViewById(R.id.button_Scan).performClick();
        MaterialBarcodeScanner.show("QR-0101");
        // Typing the name waits until the scan has enabled the name field.
        BackendRule.waitFor(() -> form.findViewById(R.id.outlet_name).isEnabled());
        type(form, R.id.outlet_name, "Rahman Store");
        form.findViewById(R.id.button_submit_new_outlet).performClick();
        // With a name but no photo the submit is refused with a toast.
        assertEquals("Please take Outlet Image !", ShadowToast.getTextOfLatestToast());
        // The table still holds its two seeded rows, so neither refused submit posted anything.
        assertEquals(2L, ((Number) server.backend.value("SELECT COUNT(*) FROM census_outlet")).longValue());
    }

    @Test
    public void fullFormOpensAnOutletWithItsMarketAreaCategoriesAndPhotos() throws Exception {
        phone();
        // The full form is built directly, without the census screen, so its area comes from the
        // market chosen below.
        New_OUtLetOpen_Fragment_Activity form = Robolectric.buildActivity(New_OUtLetOpen_Fragment_Activity.class).setup().get();
        Spinner markets = form.findViewById(R.id.sp_Market);
        Spinner subCategories = form.findViewById(R.id.sp_Sub_Category_Shop);
        // Five markets, laid-out market and sub-category spinners, category C1 and a counter of 2
        // must all be in place before choosing.
        BackendRule.waitFor(() -> markets.getCount() == 5 && markets.getChildCount() > 0 && subCategories.getChildCount() > 0
                && "C1".equals(New_OUtLetOpen_Fragment_Activity.Shop_Category_id) && text(form, R.id.button_Counter).equals("2"));
        // Market position 4 (M4) pulls in thana T2 and district DS1 on its own; the thana spinner
        // then shows its name.
        BackendRule.choose(markets, 4);
        BackendRule.waitFor(() -> "T2".equals(New_OUtLetOpen_Fragment_Activity.Thana_id)
                && "DS1".equals(New_OUtLetOpen_Fragment_Activity.District_id));
        assertEquals("Uttara", ((Spinner) form.findViewById(R.id.sp_Thana)).getSelectedItem());
        // Sub-category position 2 is stored as S3.
        BackendRule.choose(subCategories, 2);
        type(form, R.id.outlet_name, "Uttara Tea House");
        type(form, R.id.outlet_name_bn, "উত্তরা টি হাউস");
        type(form, R.id.po_name, "Habib Khan");
        type(form, R.id.mobile_no, "01911000031");
        type(form, R.id.address, "Sector 7");
        type(form, R.id.address_bn, "সেক্টর ৭");
        // This box sets SHOP_CLOSED to "Yes" in the stored row.
        form.findViewById(R.id.checkBox_Notification).performClick();
        photo(form, R.id.po_image);
        photo(form, R.id.Outlet_image);
        form.findViewById(R.id.button_submit_new_outlet).performClick();
        BackendRule.waitFor(form::isFinishing);

        // The outlet id is never typed on this form; the row is looked up under CO1001, the id the
        // form submits under.
        Map<String, Object> row = outlet("CO1001");
        assertEquals("Uttara Tea House", row.get("OUTLET_NAME"));
        assertEquals("উত্তরা টি হাউস", row.get("OUTLET_NAME_BN"));
        assertEquals("M4", row.get("MARKET_ID"));
        // Zone Z2 is not picked anywhere; it arrives with market M4.
        assertEquals("Z2", row.get("ZONE_CODE"));
        assertEquals("S3", row.get("SUB_CATEGORY_ID"));
        assertEquals("Yes", row.get("SHOP_CLOSED"));
        assertTrue("a JPEG", ((String) row.get("PO_IMAGE")).startsWith("/9j/"));
    }

    @Test
    public void verifyScanOpensTheUpdateFormWhoseChangesTheStandInKeeps() throws Exception {
        New_OUtLetOpen_Fragment_Activity_New form = qrForm();
        // Verify scans an outlet that already exists and answers with a dialog whose positive
        // button is awaited before pressing it.
        form.findViewById(R.id.button_Verify).performClick();
        MaterialBarcodeScanner.show("QR-0002");
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place; the wait only needs it to exist before
        // getNextStartedActivity takes it.
        BackendRule.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent verify = shadowOf(form).getNextStartedActivity();
        assertEquals("QR-0002", verify.getStringExtra("Scanned_outlet_id"));

        // The same intent is built twice, once to edit and once to read back the saved values.
        New_OUtLetOpen_Fragment_Activity_Update_Verify update = openUpdate(verify);
        assertEquals("Pallabi Pharmacy", text(update, R.id.outlet_name));
        assertEquals("01911000012", text(update, R.id.mobile_no));
        assertEquals("পল্লবী ১১", text(update, R.id.address_bn));
        // The update form arrives filled from the stored outlet QR-0002, its market spinner set on
        // the outlet's market.
        assertEquals("Pallabi Bazar", ((Spinner) update.findViewById(R.id.sp_Market)).getSelectedItem());
        type(update, R.id.outlet_name, "Pallabi Medicine Corner");
        type(update, R.id.mobile_no_2, "01911000099");
        update.findViewById(R.id.checkBox_Refrigerator).performClick();
        update.findViewById(R.id.button_submit_new_outlet).performClick();
        BackendRule.waitFor(update::isFinishing);

        Map<String, Object> row = outlet("QR-0002");
        // The market stays M3 because it was not changed; the refrigerator box flips to "Yes".
        assertEquals("M3", row.get("MARKET_ID"));
        assertEquals("Yes", row.get("REFRIGERATOR"));
        // Name and second mobile are not in the row asserts; reopening the form checks that they
        // were saved.
        New_OUtLetOpen_Fragment_Activity_Update_Verify again = openUpdate(verify);
        assertEquals("Pallabi Medicine Corner", text(again, R.id.outlet_name));
        assertEquals("01911000099", text(again, R.id.mobile_no_2));
    }

    private New_OUtLetOpen_Fragment_Activity_Update_Verify openUpdate(Intent verify) {
        New_OUtLetOpen_Fragment_Activity_Update_Verify update = Robolectric.buildActivity(
                New_OUtLetOpen_Fragment_Activity_Update_Verify.class, verify).setup().get();
        Spinner markets = update.findViewById(R.id.sp_Market);
        // Thana T1 and sub-category S1 are the stored outlet's values, loaded into static fields
        // before the form is used.
        BackendRule.waitFor(() -> markets.getCount() > 0 && markets.getChildCount() > 0
                && "T1".equals(New_OUtLetOpen_Fragment_Activity_Update_Verify.Thana_id)
                && "S1".equals(New_OUtLetOpen_Fragment_Activity_Update_Verify.Shop_Sub_Category_id));
        return update;
    }

    /** The opened-outlet report searched for 2024-5-7, whose one outlet is Bismillah Store. */
    private Opened_New_Outlet_Qty_Report openedOutletReport() {
        Opened_New_Outlet_Qty_Report report = Robolectric.buildActivity(Opened_New_Outlet_Qty_Report.class).setup().get();
        // Clicking the date field opens a DatePickerDialog, taken as the latest dialog.
        report.findViewById(R.id.edt_date_qty).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based: 4 shows up as 5 in the field text checked below.
        picker.updateDate(2024, 4, 7);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> text(report, R.id.edt_date_qty).equals("2024-5-7"));
        report.findViewById(R.id.btn_search_outlet).performClick();
        // textView101 holds the number of outlets found, 1 for this day.
        BackendRule.waitFor(() -> text(report, R.id.textView101).equals("1"));
        return report;
    }

    @Test
    public void reportListsTheOutletsOfADayAndPrintsAnOutletsQrLabel() throws Exception {
        phone();
        // The print service runs in-process; mapping the bind intent to its onBind binder lets the
        // report's bindService reach it.
        GpPrintService printer = Robolectric.buildService(GpPrintService.class).create().get();
        Intent bind = new Intent("aidl.GpPrintService").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, GpPrintService.class), printer.onBind(bind));
        Opened_New_Outlet_Qty_Report report = openedOutletReport();
        // First row of the outlet table; its child 1 holds the outlet name.
        ViewGroup row = (ViewGroup) ((ViewGroup) report.findViewById(R.id.view_table_Item_delivery)).getChildAt(0);
        assertEquals("Bismillah Store", ((TextView) row.getChildAt(1)).getText().toString());

        row.performClick();
        // Clicking the row opens a label dialog with the name in asterisks.
        assertTrue(dialogText().contains("***Bismillah Store***"));
        ViewGroup qr = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Child 2 of the dialog's root view must be an ImageView that was given a drawable.
        assertTrue(((android.widget.ImageView) qr.getChildAt(2)).getDrawable() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Printing writes to a file under the app's files directory, so its appearance shows the
        // job went through.
        BackendRule.waitFor(() -> new File(app.getFilesDir(), GpPrintService.OUTPUT_FILE).exists());
        byte[] printed = Files.readAllBytes(new File(app.getFilesDir(), GpPrintService.OUTPUT_FILE).toPath());
        // Only the first three printed bytes are compared, against a fixed sequence.
        assertArrayEquals(new byte[] {0x1b, 0x61, 1}, java.util.Arrays.copyOf(printed, 3));
        // ISO-8859-1 maps every byte to one char, so arbitrary printer bytes decode without loss
        // before the text search.
        String label = new String(printed, StandardCharsets.ISO_8859_1);
        // The label carries the company preference, the outlet name and its QR code, each ending
        // in a newline.
        assertTrue(label.contains("PRAN\n") && label.contains("Bismillah Store\n") && label.contains("QR-0001\n"));

        shadowOf(report).clickMenuItem(R.id.printer_menu);
        Intent dialog = shadowOf(report).getNextStartedActivity();
        assertEquals(PrinterConnectDialog.class.getName(), dialog.getComponent().getClassName());
        // The printer menu opens the connect dialog with a status extra of three true values.
        assertArrayEquals(new boolean[] {true, true, true}, dialog.getBooleanArrayExtra("connect.status"));
    }

    @Test
    public void reportSearchWithoutTheServerClosesItsDialogAndSaysSo() throws Exception {
        phone();
        Opened_New_Outlet_Qty_Report report = Robolectric.buildActivity(Opened_New_Outlet_Qty_Report.class).setup().get();
        // The backend is stopped after the report is built, so only the search request fails.
        server.backend.stop();
        report.findViewById(R.id.btn_search_outlet).performClick();
        // Taken right after the click: the dialog shown while the search is sent must be closed
        // when it fails.
        android.app.Dialog sending = ShadowDialog.getLatestDialog();
        BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load outlet list", ShadowToast.getTextOfLatestToast());
        assertFalse(sending.isShowing());
    }

    @Test
    public void printingWithoutThePrintServiceSaysSo() {
        // No print service answers the bind, so the report has none to send to.
        phone();
        // Unlike the label-printing test, no binder is mapped for the print intent.
        Opened_New_Outlet_Qty_Report report = openedOutletReport();
        ((ViewGroup) report.findViewById(R.id.view_table_Item_delivery)).getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Confirming the label then ends in a toast instead of a printed file.
        assertEquals("Printer Not Connected !", ShadowToast.getTextOfLatestToast());
    }
}
