/*
 * Shows today's offline order lines for one outlet, writes a cash-memo PDF from them and stores
 * the order under a newly generated order id. On creation it reads salesman, outlet, dealer and
 * route details from shared preferences. When a connection exists it posts finished offline work
 * to the server, then advances the stored daily counter to form the order id and fills both the
 * on-screen table and the PDF from the local database. Tapping a row opens an edit dialog whose
 * update or delete restarts the screen to rebuild everything. Storing the order stamps the lines
 * and offers to text a summary before closing.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Section;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Much of the state lives in public static fields, so it outlives one instance of this screen. The
 * restart after an edit or delete starts a new instance, and that instance overwrites most of
 * these fields in onCreate.
 */
public class Display_Added_Order_Item_Activity_OffLine extends AppCompatActivity {

   /**
    * tv1, tv2 and tv11 hold the discount total, gross total and net payable. tv4 holds the item
    * list, and send_SMS joins these four into the message. tv3 shows the outlet, and tv5 is looked
    * up only when sending.
    */
   TextView tv,tv1,tv2,tv3,tv4,tv5,tv11;
    public static String Login_Sr_ID_order;
    /**
     * Copied from shared preferences in onCreate. They label the memo, filter database queries by
     * outlet name or id, and name the PDF file.
     */
    public static String Get_Outlet_Id_offline, Get_OutLet_Name_offline, Get_OutLet_Mobile_Number_offline,Get_Base_Name_offline,Get_Dealer_Mobile_offline,Get_Dealer_Name_offline,Get_Route_Name_offline;
    public static String OutLet_Name,Outlet_name,Outlet_Id,Outlet_Mobile;
    /**
     * Whole-unit totals, reset to zero by each memo build. T_D_Amt is the sum of discounts and
     * T_P_Amt the sum of the stored line totals, which are after discount.
     */
    public static int T_P_Amt, T_D_Amt, Net_Payable_Amount;
    public static String ii,send_ProductName;
    public static String order_id_get,DealerName_get,Route_ID_get,Day_Name_get,D_Id_get,P_Quantity,P_Price,P_Discount,GetP_Name,GetBase_Name_get;
    public static String P_Id,PCategoryName,ProductName;
    /**
     * final_counter is the zero-padded daily counter written back to preferences. order_Unique_ID
     * is the full id stamped on the order, printed on the memo and sent in the SMS.
     */
    public static String order_id1,final_counter,order_Unique_ID;
    public static int order_id,order_id_upload;
    public static EditText pQty,D_amt,D_Percent;


    /**
     * Path of the memo PDF, one file per outlet id per day. Both memo builders overwrite the same
     * file.
     */
    public static String FILE;
    EditText tv_Delivery_Date_Offline;
    private Calendar cal;
    /**
     * Today's date parts, captured once in onCreate, seed the date picker each time it opens.
     */
    private int day, month, year;
    /**
     * Delivery date as unpadded year-month-day text, so day 5 of month 3 ends in "-3-5". It is
     * stored with the order and printed on the memo.
     */
    public static String Delivery_Date_offline;
    /**
     * Payment type picked in the spinner and stored with the order.
     */
    public static String payment_Type_Order_offline;
    Button btn_Store_Order_Offline,btn_add_Item,Btn_Show_Memo;
    SharedPreferences appData;
    SQLIteDatabase_LocalDB db;
    /**
     * Filled by SET_Payment_Type. The spinner position indexes straight into this list.
     */
    public ArrayList<String> Payment_Type = new ArrayList<>();
    Spinner spinner_Payment_Type_Offline;
    /**
     * Endpoints for posting order lines and non-productive visits, both built on Config.web_app.
     */
    String Post_Order_Url=Config.web_app+"Products_Order.php";
    String NON_Productive_Order_URL=Config.web_app+"NON_Productive_Order.php";
    String Check_Date_Url="http://203.0.113.10/SSS/sss/Check_Date_For_Order_Counter_Decrise.php";
    private ProgressDialog pDialog;
    TableLayout table,table2;
    EditText EditTextItem_Qty,EditTextDiscount_Amt,EditTextD_Percent,EditTextD_Ut_Mobile;
    Calendar caln = Calendar.getInstance();
    /**
     * currDate is zero-padded yyyy-MM-dd and names the day's memo folder. The database queries in
     * this screen use the unpadded yyyy-M-d form instead.
     */
    String currDate = new SimpleDateFormat("yyyy-MM-dd").format(caln.getTime());
    File myDirectory = new File(Environment.getExternalStorageDirectory(), "SS Automation/" + currDate);
    /**
     * Today's un-uploaded lines for this outlet, reloaded by each memo build.
     */
    ArrayList<Order_Info_for_Local_DB> get_Order_info_offline;
    ArrayList<Order_Info_for_Local_DB> get_Order_For_SMS;


    /**
     * Shared static fonts. The memo builders recolour Column_head to black in place, which affects
     * every later use of it.
     */
    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,Font.BOLD);
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,Font.BOLD);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.BOLD);
    private static Font Column_head= new Font(Font.FontFamily.TIMES_ROMAN, 14,Font.BOLD);

    /**
     * Order matters in this method. The counter and order id must exist before
     * Search_order_Details prints them, and tableheader must add the header row before the data
     * rows are appended. The preference read through the PDF build sits in one try, so an
     * exception there skips the remaining steps. The button listeners and delivery date below are
     * still set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_added_order_item_layout_offline);
        // Local database holding the offline order lines. Every query, update and delete in this
        // screen goes through it.
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        appData= PreferenceManager.getDefaultSharedPreferences(this);

        btn_Store_Order_Offline = (Button) findViewById(R.id.btn_Store_Order_Offline);
        Btn_Show_Memo = (Button) findViewById(R.id.button_Offline_memo_Show);
        tv_Delivery_Date_Offline = (EditText) findViewById(R.id.editText_Delivery_Date_offline);
        spinner_Payment_Type_Offline = (Spinner)findViewById(R.id.spinner_Payment_Type_Order_offline);
        tv1=(TextView) findViewById(R.id.D_amt_off);
        tv2=(TextView) findViewById(R.id.p_amt_off);
        tv3=(TextView) findViewById(R.id.textView_U_Name_off);
        tv4=(TextView) findViewById(R.id.textView14_off_SMS);
        tv11=(TextView) findViewById(R.id.p_payable_amnt);
        //////////////////////Toolbar

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_New);
        toolbar.setTitle("FMS Order From Offline");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow simply finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


          try{

                   // mkdirs creates the whole folder path for today. The FileOutputStream below
                   // needs it to exist to open the memo file.
                   if (!myDirectory.exists()) {
                  myDirectory.mkdirs();//If there is no folder it will be created.
              }

            /////////Get Order Summery/////////
            Login_Sr_ID_order = appData.getString("SR_ID_offline", "");
            Get_Outlet_Id_offline = appData.getString("Send_Order_offline_Outlet_id", "");
            Get_OutLet_Name_offline = appData.getString("Send_Order_offline_OutLet_Name", "");
            Get_OutLet_Mobile_Number_offline = appData.getString("Send_Order_offline_OutLet_Mobile_Number", "");
            Get_Base_Name_offline = appData.getString("Base_Name_Send_offline", "");
            Get_Route_Name_offline = appData.getString("send_Route_Name_offline", "");
            Get_Dealer_Mobile_offline = appData.getString("D_Mobile_Send_offline", "");
            Get_Dealer_Name_offline = appData.getString("D_Name_Send_offline", "");
            // Every key not yet written reads back as an empty string here.
            tv3.setText("Outlet= " + Get_OutLet_Name_offline);
            // Once online, the offline work stored earlier today goes up to the server.
            if (new Check(getApplicationContext()).isConnectedToInternet()) {
                // This only queues asynchronous requests. Their replies arrive later through the
                // response handlers, after the counter and memo steps below have run.
                Server_Upload_Offline_Work();
            }
            // Fills the spinner. Each call to SET_Payment_Type appends its three options again.
            SET_Payment_Type();


            order_id1 = "";
            // The counter is read as text, defaulting to "0". It is saved zero-padded, e.g. "07",
            // which parseInt reads back as 7.
            order_id1 = appData.getString("Send_Order_upload_Counter", "0");
            order_id_upload = Integer.parseInt(order_id1);

            // Order ID = SR id (a 5 digit id gets a leading zero) + yyMMdd + counter (at least 2 digits)
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
            String currentDateandTime = sdf.format(new Date());
            // Advanced on every creation of this screen, including the restarts after an edit or
            // delete, and saved at once below.
            order_id_upload = order_id_upload + 1;
            // Digit count via log10: SR id 12345 gives (int)4.09 + 1 = 5, so ii becomes "012345",
            // while a 6-digit id is used as is. An empty or non-numeric SR id makes parseInt
            // throw, which ends the whole try before the id, header and memo are built.
            int digitorder = (int) Math.log10(Integer.parseInt(Login_Sr_ID_order)) + 1;
            if (digitorder == 5)
            {
                ii = "0" + Login_Sr_ID_order;
            }
            else
            {
                ii = Login_Sr_ID_order;
            }

            String order_id45 = order_id_upload + "";
            // Same digit count for the counter: 8 has 1 digit and becomes "08", while 12 stays
            // "12". Example: SR 12345 with counter 8 gives "012345", then today's yyMMdd, then
            // "08".
            int len_se = (int) Math.log10(Integer.parseInt(order_id45)) + 1;
            if (len_se == 1)
            {
                final_counter = "0" + order_id_upload;

            }
            else
            {
                final_counter = order_id_upload + "";
            }
            // commit writes synchronously, so the next creation of the screen reads the advanced
            // counter.
            SharedPreferences.Editor editor = appData.edit();
            editor.putString("Send_Order_upload_Counter", final_counter);
            editor.commit();
            order_Unique_ID=ii + currentDateandTime + final_counter;

            // The header row must be in place before Search_order_Details appends data rows
            // through tableCreate.
            tableheader();



            // The memo is built once here so the file exists before it is shown.
            // Search_order_Details also fills the on-screen table and labels while reading the
            // lines. The stream is closed in finally, even when the build stops part way.
            FileOutputStream pdf_out = null;
            try {
                FILE = Environment.getExternalStorageDirectory() + "/SS Automation/" + currDate + "/" + Get_Outlet_Id_offline + ".pdf";
                Document document = new Document();
                pdf_out = new FileOutputStream(FILE);
                PdfWriter.getInstance(document, pdf_out);
                document.open();
                Search_order_Details(document);

                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (pdf_out != null) {
                    try { pdf_out.close(); } catch (IOException ignored) { }
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Stores the order: today's lines for this SR and outlet get the order id, delivery date
        // and payment type.
        btn_Store_Order_Offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
                String currentDateandTime = sdf.format(new Date());
                try {
                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
                    String currentDateandTime2 = df.format(c.getTime());
                    long returncode4;

                    // Lines are matched by SR id, outlet id and today's yyyy-M-d date. Only a
                    // return of exactly 1 opens the SMS prompt. In every case that reaches the
                    // lines below, the button is then disabled and blanked and both tables are
                    // emptied.
                    returncode4 = db.Update_order_ID(Login_Sr_ID_order, Get_Outlet_Id_offline, currentDateandTime2.toString(), order_Unique_ID,Delivery_Date_offline,payment_Type_Order_offline);
                    if (returncode4 ==1)
                    {

                      // Both buttons of this dialog finish the activity.
                      showDialog_SMS();
                    }



                    btn_Store_Order_Offline.setEnabled(false);
                    btn_Store_Order_Offline.setText(" ");
                    table.removeAllViews();
                    table2.removeAllViews();
                     Toast.makeText(Display_Added_Order_Item_Activity_OffLine.this, "Store Order Successfully", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //////////////////Show Memo///////////
        Btn_Show_Memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the memo with Search_order_Details1, which leaves the screen alone, so
                // the file picks up the delivery date chosen since creation. The viewer is
                // launched afterwards even if the build threw, in which case the file may be
                // missing or incomplete.
                FileOutputStream pdf_out = null;
                try {
                    FILE = Environment.getExternalStorageDirectory() + "/SS Automation/" + currDate + "/" + Get_Outlet_Id_offline + ".pdf";
                    Document document = new Document();
                    pdf_out = new FileOutputStream(FILE);
                    PdfWriter.getInstance(document, pdf_out);
                    document.open();
                    Search_order_Details1(document);

                    document.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (pdf_out != null) {
                        try { pdf_out.close(); } catch (IOException ignored) { }
                    }
                }
                ShowPdf_Memo();

            }
        });
        // Today's date parts for seeding the picker. They are not updated when a date is picked.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        DateFormat df1 = new SimpleDateFormat("yyyy-M-d");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        // The default delivery date is tomorrow. Calendar.add rolls over month and year ends, so
        // the last day of a month gives the first of the next.
        String currentDateandTime = df1.format(c.getTime());
        tv_Delivery_Date_Offline.setText("" + currentDateandTime);

        tv_Delivery_Date_Offline.setSelection(tv_Delivery_Date_Offline.getText().length());
        // Delivery_Date_offline gets its default only here, after the memo above was built. It is
        // the value that Store and Show Memo later use.
        Delivery_Date_offline = tv_Delivery_Date_Offline.getText().toString();
        //////////////////Delivery Date

        tv_Delivery_Date_Offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog();
            }
        });

    }
    /**
     * Posts today's offline orders that were stored under an order id, a request a line as the
     * online cart does, and today's offline non-productive visits. The local rows of an outlet are
     * cleared once the server has taken all of them.
     */
    public void Server_Upload_Offline_Work() {
        // Database rows are matched on the unpadded yyyy-M-d date, while the server's date field
        // gets the zero-padded yyyy-MM-dd form.
        final String today = new SimpleDateFormat("yyyy-M-d").format(new Date());
        String report = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (final String outlet_name : db.Get_Un_Upload_Outlet_NameList(Login_Sr_ID_order, today)) {
            final ArrayList<Order_Info_for_Local_DB> lines = db.get_All_Un_Upload_Order_Info(Login_Sr_ID_order, outlet_name, today);
            // stored turns false once any line still carries the default id. Such an outlet is
            // skipped whole and its rows stay in the database for a later run.
            boolean stored = true;
            for (Order_Info_for_Local_DB line : lines) {
                // "11" is the default order id of a line not stored yet.
                stored = stored && !line.getOrder_ID().equals("11");
            }
            if (!stored) continue;
            // One-element array, so every anonymous handler for this outlet can bump the same
            // counter. A plain local int could not be changed from inside them.
            final int[] taken = {0};
            for (Order_Info_for_Local_DB line : lines) {
                RequestParams params = new RequestParams();
                params.put("Order_Time", line.getOrder_time());
                params.put("date", report);
                params.put("Delivery_Date", line.getDelivery_Date());
                params.put("Order_ID", line.getOrder_ID());
                params.put("SR_ID", Login_Sr_ID_order);
                params.put("Payment_Type", line.getPayment_Type());
                params.put("D_ID", line.getD_Id());
                params.put("D_Name", line.getD_Name());
                params.put("OutLet_ID", line.getOut_Id());
                params.put("OutLet_Name", line.getOut_Name());
                params.put("Outlet_Mobile_Number", line.getMobile_Number());
                params.put("P_ID", line.getP_Id());
                params.put("P_Name", line.getP_Name());
                params.put("P_Category", line.getP_Item());
                params.put("P_Qty", line.getP_Qty());
                params.put("P_Discount", line.getP_Discount());
                params.put("P_Total_Price", line.getP_T_Price());
                params.put("Route_id", line.getRoute_id());
                params.put("Outlet_Location", line.getLocation());
                new AsyncHttpClient().post(Post_Order_Url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Because && short-circuits, only a reply with message "Send Order
                            // Successful" bumps the count. The outlet's rows are deleted on the
                            // reply that makes the count equal the line count. With 3 lines and 3
                            // such replies, the third reply deletes. If any request fails or its
                            // reply differs or won't parse, nothing is deleted, and every line of
                            // that outlet is posted again on a later run.
                            if (new JSONObject(response).getString("message").equals("Send Order Successful") && ++taken[0] == lines.size()) {
                                db.delete_Order_Last_Upload(Login_Sr_ID_order, outlet_name, today);
                            }
                        } catch (JSONException e) {
                            // A reply that isn't JSON or has no "message" key lands here and
                            // counts as not taken.
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                });
            }
        }
        for (final String outlet_id : db.Get_Un_Upload_Non_Productive_Outlet_ID_List(Login_Sr_ID_order, today)) {
            // visits[0] counts the visits posted for this outlet and visits[1] the accepted
            // replies. The outlet's rows are deleted when the two match.
            final int[] visits = {0, 0};
            for (Order_Info_for_Local_DB1 visit : db.get_All_Un_Upload_Non_Productive_Order_Info(Login_Sr_ID_order, outlet_id, today)) {
                visits[0]++;
                RequestParams params = new RequestParams();
                params.put("SR_ID", Login_Sr_ID_order);
                params.put("D_ID", visit.getD_ID());
                params.put("D_Name", visit.getD_Name());
                params.put("OutLet_ID", visit.getOutlet_ID());
                params.put("OutLet_Name", visit.getOutlet_Name());
                params.put("Outlet_Mobile_Number", visit.getOutLet_Mobile_Number());
                // The visit's reason is read through getP_Name and sent as "Reason".
                params.put("Reason", visit.getP_Name());
                params.put("Order_TimeDate", visit.getOrder_time());
                params.put("Route_ID", visit.getRoute_ID());
                params.put("Outlet_Location", visit.getOutlet_Location());
                new AsyncHttpClient().post(NON_Productive_Order_URL, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Same short-circuit rule as for order lines, with the message "Submit
                            // Order Successful".
                            if (new JSONObject(response).getString("message").equals("Submit Order Successful") && ++visits[1] == visits[0]) {
                                db.delete_Non_P_Order_Last_Upload(Login_Sr_ID_order, outlet_id, today);
                            }
                        } catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                });
            }
        }
    }
    /**
     * Asks whether to text the order summary, with the outlet's number prefilled and editable.
     * Both Send SMS and No finish the activity, so answering this prompt ends the screen.
     */
    public void showDialog_SMS()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        send_SMS();
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;
                }
            }
        };
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
        String currentDateandTime2 = df.format(c.getTime());
        // The number is looked up by outlet name and today's yyyy-M-d date, after the store step
        // has written the order id.
        String Get_Outlet_Mobile_Number=db.get_All_Order_Info_FOR_SMS(Login_Sr_ID_order, Get_OutLet_Name_offline, currentDateandTime2.toString());

        AlertDialog.Builder builder1 = new AlertDialog.Builder(Display_Added_Order_Item_Activity_OffLine.this);
        LinearLayout lila1 = new LinearLayout(this);
        lila1.setOrientation(LinearLayout.VERTICAL);

        TextView titile = new TextView(this);

        titile.setText("Order Details!");
        titile.setGravity(Gravity.CENTER);
        titile.setCompoundDrawablePadding(20);
        titile.setTextColor(Color.parseColor("#FFFFFF"));
        titile.setPadding(10, 10, 10, 10);
        titile.setBackgroundColor(Color.parseColor("#f26522"));
        titile.setTextSize(18);


        TextView tv111 = new TextView(this);
        tv111.setTypeface(Typeface.SERIF);
        tv111.setText("Store Order Successfully"+"\n"+"Are You Want to Send SMS ?");
        tv111.setTextColor(Color.parseColor("#000000"));
        tv111.setPadding(20, 20, 20, 20);
        tv111.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tv111.setTextSize(15);


        lila1.addView(titile);
        lila1.addView(tv111);
        //////////////D_Ut_Mobile///////////////////////////////////
        LinearLayout lila41 = new LinearLayout(this);
        lila41.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv41 = new TextView(this);
        tv41.setText("Type Correct Number: ");
        tv41.setTextColor(Color.BLUE);
        tv41.setPadding(20, 10, 5, 10);

        // Kept in a field because send_SMS, called from the dialog's listener, reads the
        // destination from it.
        EditTextD_Ut_Mobile = new EditText(this);
        EditTextD_Ut_Mobile.setText(Get_Outlet_Mobile_Number);
        EditTextD_Ut_Mobile.setPadding(0, 10, 10, 10);
        EditTextD_Ut_Mobile.setTextColor(Color.RED);
        EditTextD_Ut_Mobile.setSelection(EditTextD_Ut_Mobile.getText().length());
        lila41.addView(tv41);
        lila41.addView(EditTextD_Ut_Mobile);

        lila1.addView(lila41);

        builder1.setView(lila1);
        String str_positive = "<b>Send SMS<b>";
        // Html.fromHtml turns the tags into a bold button label.
        builder1.setPositiveButton(Html.fromHtml(str_positive), dialogClickListener);
        String str_negative = "<b>No<b>";
        builder1.setNegativeButton(Html.fromHtml(str_negative), dialogClickListener);


        builder1.show();

    }

    //////////////DateDialog Work////////
    public void DateDialog() {

        // Opens the picker at the date captured in onCreate, not at the delivery date already
        // chosen.
        DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months are zero-based, so March arrives as 2 and is stored as 3.
                onPopulateSet(year, monthOfYear + 1, dayOfMonth);
            }
        };
        new DatePickerDialog(Display_Added_Order_Item_Activity_OffLine.this, dpl, year, month, day).show();
    }

    /**
     * Writes the picked date in the same unpadded year-month-day shape as the default. It also
     * clears any error shown on the field.
     */
    private void onPopulateSet(int year, int month, int day) {

        tv_Delivery_Date_Offline.setText("" + year + "-" + month + "-" + day);
        Delivery_Date_offline = tv_Delivery_Date_Offline.getText().toString();
        tv_Delivery_Date_Offline.setError(null);

    }
    private void ShowPdf_Memo()
    {
        // Builds the same path as FILE and hands it to a PDF viewer as a file Uri.
        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        File pdfFolder = new File(Environment.getExternalStorageDirectory() + "/SS Automation/" + currDate + File.separator);
        File file = new File(pdfFolder + "/" + Get_Outlet_Id_offline + ".pdf");
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(Uri.fromFile(file),"application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(pdfIntent);
    }
/////////////////////////// Get Payment Type/////////////////////////////////////////////////
    ArrayAdapter dataAdapter;
    /**
     * Options are appended to Payment_Type, so each call adds three more entries. "Credit " keeps
     * its trailing space, and that exact text is saved and stored with the order.
     */
    public void SET_Payment_Type()
    {
        Payment_Type.add("Cash");
        Payment_Type.add("Credit ");
        Payment_Type.add("Check");

        dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,Payment_Type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Payment_Type_Offline.setAdapter(dataAdapter);
        spinner_Payment_Type_Offline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getChildAt(0) is the view showing the selection in the closed spinner. When it
                // is absent, the call on null throws and the catch skips only the recolouring.
                try{
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                payment_Type_Order_offline="";

                    // The choice is also written to preferences under
                    // "Send_payment_Type_Order_offline".
                    payment_Type_Order_offline= Payment_Type.get(position);
                    SharedPreferences.Editor editor = appData.edit();
                    editor.putString("Send_payment_Type_Order_offline", payment_Type_Order_offline);
                    editor.commit();


            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /////////////////Send SMS/////////////////
    public void send_SMS()
    {
        try
        {
           // The destination comes from the SMS dialog's field, so this must run only after
           // showDialog_SMS has built that field.
           String destination = EditTextD_Ut_Mobile.getText().toString();
            //////////SMS Activity//////////////////
            tv5 = (TextView) findViewById(R.id.textView5_Offline_SMS);

            tv5.setText("");
            // Summary text: outlet name, order id, the "name-qty," item list from tv4, then the
            // discount, gross and net labels.
            tv5.setText(Get_OutLet_Name_offline + "\n" + "Order ID:" + order_Unique_ID+"\n" + tv4.getText().toString()+ "\n" + tv1.getText().toString() + "," + tv2.getText().toString() + "," + tv11.getText().toString());


            ///////////////SMS/////////////////////////
            // The text is sent in parts of 159 characters
            String msg = tv5.getText().toString();
            // Trace for a 400-character text: parts 0-159, 159-318 and 318-400 are sent. Each pass
            // sends at most 159 characters and moves count on by 159, until count passes the
            // length. Text of 159 characters or fewer goes in one pass.
            int size = msg.length();
            int count =0;
            String left_msg = msg;
            while (size > count)
            {
                String rest_msg;
                // While more than 159 characters remain, the next 159 are sent and the rest is
                // kept. The last, shorter piece goes as is.
                if (left_msg.length() > 159) {
                    int enval = count + 159;
                    left_msg = msg.substring(count, enval);
                    rest_msg = msg.substring(enval, size);
                } else {
                    rest_msg = left_msg;
                }

                System.out.println("Rs SMS " + destination + " SMS Get_OutLet_Name_offline " + Get_OutLet_Name_offline);
                System.out.println("Rs SMS " + left_msg.length());
                SmsManager smsManager = SmsManager.getDefault();
                // Each part goes out as a separate SMS, with no sent or delivery callbacks.
                smsManager.sendTextMessage(destination, null, left_msg, null, null);
                count = count + 159;
                left_msg = rest_msg;
            }


            // Reached only when every part was handed over without an exception. Any exception
            // skips this toast and the clearing below.
            Toast toast=Toast.makeText(getApplicationContext(),
                    "Send SMS "+ "Success", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // Clears the summary labels once the text has been sent.
            tv5.setText("");
            tv4.setText("");
            tv3.setText("");
            tv1.setText("");
            tv2.setText("");
            tv11.setText("");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the memo into the given document from today's un-uploaded lines for this outlet,
     * without touching the on-screen table or labels. It resets the static totals first, so
     * afterwards they hold this build's sums. With no lines it adds nothing and shows a toast, and
     * the caller still closes the document.
     */
    public void Search_order_Details1(Document document) throws DocumentException {
        String Item_ID;
        String Item_Qty;
        T_D_Amt=0;
        T_P_Amt=0;

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
        String currentDateandTime2 = df.format(c.getTime());
        // Lines are matched by SR id, outlet name and today's yyyy-M-d date.
        get_Order_info_offline=db.get_Un_Upload_Order_Info(Login_Sr_ID_order, Get_OutLet_Name_offline, currentDateandTime2);
        int ord_id = get_Order_info_offline.size();
        if (ord_id > 0)
        {
            /////  Create PDF////////////////////////////////////////////////////
            Paragraph preface = new Paragraph("Cash Memo", catFont);
            Image image = null;
            // The logo is decoded from the app assets and re-encoded as PNG for iText; the quality
            // argument has no effect for PNG. If the asset can't be read, the method returns
            // before adding anything else.
            try {
                AssetManager assetManager = getAssets(); // to load imagw from assetManager
                final InputStream open = assetManager.open("robbani2.png");
                final Bitmap bitmap = BitmapFactory.decodeStream(open);
                open.close();
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                image = Image.getInstance(stream.toByteArray());
                image.setAlignment(Image.ALIGN_CENTER);
                document.add(image);


            } catch (IOException e1) {
                return;
            }





            // Three-column borderless header with widths 48/4/48. The thin middle column stays
            // empty as a spacer. Left cells get 50 points of left padding, right cells none.
            PdfPTable pdfPTable = new PdfPTable(3);

            pdfPTable.setWidthPercentage(100);

            PdfPCell pdfPCell= new PdfPCell(new Phrase("Base:"+Get_Base_Name_offline,Column_head));
            pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPCell.setPaddingLeft(50);
            pdfPCell.setBorder(0);

            pdfPTable.addCell(pdfPCell);

            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));

            PdfPCell pdfPCell1= new PdfPCell(new Phrase("Route:"+Get_Route_Name_offline,Column_head));
            pdfPCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPCell1.setBorder(0);
            pdfPTable.addCell(pdfPCell1);


            pdfPTable.addCell(getCell1("Outlet:"+Get_OutLet_Name_offline,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("Dealer:"+Get_Dealer_Name_offline,Element.ALIGN_LEFT));

            pdfPTable.addCell(getCell1("Order Id:"+order_Unique_ID,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("Dealer Mobile:"+Get_Dealer_Mobile_offline,Element.ALIGN_LEFT));

            pdfPTable.addCell(getCell1("Outlet Mobile:"+Get_OutLet_Mobile_Number_offline,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("Delivery Date:"+Delivery_Date_offline,Element.ALIGN_LEFT));

            pdfPTable.addCell(getCell1("Order Date:"+currentDateandTime2,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));


            pdfPTable.setWidths(new float[]{48,4, 48});

            preface.add(pdfPTable);

            preface.setAlignment(Element.ALIGN_CENTER);

            Paragraph paragraph = new Paragraph();

            addEmptyLine(paragraph, 1);
            preface.add(paragraph);



            /** Creating a chapter **/
            Chapter chapter = new Chapter(new Paragraph(preface), 1);
            // The preface serves as both the chapter title and the section's title. Only section1
            // is added to the document, after the item table is attached to it.
            Section section1=chapter.addSection(preface);
            ////////////////////Order item////////////////////////////////////

            PdfPTable table = new PdfPTable(4);

            // Changes the shared static font, so later uses of Column_head also print black.
            Column_head.setColor(BaseColor.BLACK);

            PdfPCell cell11= new PdfPCell(new Phrase("Item Name",Column_head));
            cell11.setBackgroundColor(BaseColor.GREEN);
            cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell11);

            PdfPCell cell21= new PdfPCell(new Phrase("Qty",Column_head));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(BaseColor.GREEN);

            table.addCell(cell21);

            PdfPCell cell31= new PdfPCell(new Phrase("Rate",Column_head));

            cell31.setBackgroundColor(BaseColor.GREEN);
            cell31.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell31);

            PdfPCell cell41= new PdfPCell(new Phrase("Amount",Column_head));

            cell41.setBackgroundColor(BaseColor.GREEN);
            cell41.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell41);
            table.setWidths(new float[]{30,15,15,20});
            // The first row is a header row and repeats on each page the table spans.
            table.setHeaderRows(1);

            int gross_Total=0;
            // Each stored total is after discount, so gross is total plus discount, and rate is
            // gross divided by quantity with integer division. Example: qty 4, discount 20 and
            // total 380 give gross 400 and rate 100, while gross 100 over qty 3 gives rate 33. A
            // zero quantity throws ArithmeticException, and non-numeric text throws
            // NumberFormatException. Either one leaves this method and ends the build in the
            // caller's catch.
            for (int s = 0; s < ord_id; s++)
            {
                Item_ID = get_Order_info_offline.get(s).getP_Id().toString();
                String Item_Name= get_Order_info_offline.get(s).getP_Item().toString();
                Item_Qty= get_Order_info_offline.get(s).getP_Qty().toString();
                String Item_Discount= get_Order_info_offline.get(s).getP_Discount().toString();
                String Item_P_T_Amt= get_Order_info_offline.get(s).getP_T_Price();

                int D_Qty=Integer.parseInt(Item_Qty);
                int D_Discount=Integer.parseInt(Item_Discount);
                int T_Amt=Integer.parseInt(Item_P_T_Amt);

                int Price_Discount_and_Payable_amt=T_Amt+D_Discount;
                int tp=Price_Discount_and_Payable_amt/D_Qty;
                gross_Total=gross_Total+Price_Discount_and_Payable_amt;
                T_D_Amt=T_D_Amt+D_Discount;
                T_P_Amt=T_P_Amt+T_Amt;

                PdfPCell cell1= new PdfPCell(new Phrase());

                cell1= new PdfPCell(new Phrase(Item_Name));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);

                cell1= new PdfPCell(new Phrase(Item_Qty));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);

                cell1= new PdfPCell(new Phrase(" "+tp));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);


                cell1= new PdfPCell(new Phrase(""+Price_Discount_and_Payable_amt));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);

                // Called for every row, this replaces the header's 30/15/15/20, so any table with
                // rows renders at 30/15/25/18.
                table.setWidths(new float[]{30,15,25,18});


            }
            section1.add(table);
            document.add(section1);

            // By construction, gross_Total minus T_D_Amt equals T_P_Amt, since each gross line is
            // its stored total plus its discount.
            Paragraph preface1 = new Paragraph("Gross Amount = "+gross_Total,smallBold);
            preface1.setAlignment(Element.ALIGN_CENTER);
            preface1.setIndentationLeft(300);
            Paragraph DAmt = new Paragraph("Total Discount = "+T_D_Amt,smallBold);
            DAmt.setAlignment(Element.ALIGN_CENTER);
            DAmt.setIndentationLeft(300);

            Paragraph payable_amount = new Paragraph("Net Payable Amount = "+T_P_Amt,smallBold);
            payable_amount.setAlignment(Element.ALIGN_CENTER);
            payable_amount.setIndentationLeft(270);

            document.add(preface1);
            document.add(DAmt);
            document.add(payable_amount);
        }
        else {

            Toast toast = Toast.makeText(getApplicationContext(),"No Order Found in List", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }
    /**
     * Adds the given number of single-space paragraphs, each taking one line's height as vertical
     * space.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }
    /**
     * Borderless cell with no left padding, used for the spacer and the right-hand header cells.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPaddingLeft(0);

        cell.setHorizontalAlignment(alignment);
        cell.setBorder(0);

        return cell;
    }
    /**
     * Borderless cell with 50 points of left padding, which lines it up with the Base cell in the
     * left column.
     */
    public PdfPCell getCell1(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPaddingLeft(50);

        cell.setHorizontalAlignment(alignment);
        cell.setBorder(0);

        return cell;
    }
    ////////////////// Item Details/////////
    public void Search_order_Details(Document document) throws DocumentException
    {
        // Builds the same memo as Search_order_Details1, but also fills the screen. Each line gets
        // a table row through tableCreate, tv4 collects the item list, and the discount, gross and
        // net labels and the totals row are set. tv1, tv2 and tv11 are cleared first, while tv4 is
        // only appended to.
        String Item_ID;
        String Item_Qty;
        T_D_Amt=0;
        T_P_Amt=0;
        tv1.setText("");
        tv2.setText("");
        tv11.setText("");

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
        String currentDateandTime2 = df.format(c.getTime());
        get_Order_info_offline=db.get_Un_Upload_Order_Info(Login_Sr_ID_order, Get_OutLet_Name_offline, currentDateandTime2);
        int ord_id = get_Order_info_offline.size();
        if (ord_id > 0)
        {
            // When lines exist, the total_layout view is hidden.
            LinearLayout ll2=(LinearLayout) findViewById(R.id.total_layout);
            ll2.setVisibility(View.GONE);
            /////  Create PDF////////////////////////////////////////////////////
            Paragraph preface = new Paragraph("Cash Memo", catFont);
            Image image = null;
            try {
                AssetManager assetManager = getAssets(); // to load imagw from assetManager
                final InputStream open = assetManager.open("robbani2.png");
                final Bitmap bitmap = BitmapFactory.decodeStream(open);
                open.close();
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                image = Image.getInstance(stream.toByteArray());
                image.setAlignment(Image.ALIGN_CENTER);
                document.add(image);


           } catch (IOException e1) {
                return;
            }





            PdfPTable pdfPTable = new PdfPTable(3);

            pdfPTable.setWidthPercentage(100);

            PdfPCell pdfPCell= new PdfPCell(new Phrase("Base:"+Get_Base_Name_offline,Column_head));
            pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPCell.setPaddingLeft(50);
            pdfPCell.setBorder(0);

            pdfPTable.addCell(pdfPCell);

            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));

            PdfPCell pdfPCell1= new PdfPCell(new Phrase("Route:"+Get_Route_Name_offline,Column_head));
            pdfPCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPCell1.setBorder(0);
            pdfPTable.addCell(pdfPCell1);


            pdfPTable.addCell(getCell1("Outlet:"+Get_OutLet_Name_offline,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("Dealer:"+Get_Dealer_Name_offline,Element.ALIGN_LEFT));

            pdfPTable.addCell(getCell1("Order Id:"+order_Unique_ID,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("Dealer Mobile:"+Get_Dealer_Mobile_offline,Element.ALIGN_LEFT));

            pdfPTable.addCell(getCell1("Outlet Mobile:"+Get_OutLet_Mobile_Number_offline,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("Delivery Date:"+Delivery_Date_offline,Element.ALIGN_LEFT));

            pdfPTable.addCell(getCell1("Order Date:"+currentDateandTime2,Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));
            pdfPTable.addCell(getCell("",Element.ALIGN_LEFT));


            pdfPTable.setWidths(new float[]{48,4, 48});

            preface.add(pdfPTable);

            preface.setAlignment(Element.ALIGN_CENTER);

            Paragraph paragraph = new Paragraph();

            addEmptyLine(paragraph, 1);
            preface.add(paragraph);



            /** Creating a chapter **/
            Chapter chapter = new Chapter(new Paragraph(preface), 1);
            Section section1=chapter.addSection(preface);
            ////////////////////Order item////////////////////////////////////

            PdfPTable table = new PdfPTable(4);

            Column_head.setColor(BaseColor.BLACK);

            PdfPCell cell11= new PdfPCell(new Phrase("Item Name",Column_head));
            cell11.setBackgroundColor(BaseColor.GREEN);
            cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell11);

            PdfPCell cell21= new PdfPCell(new Phrase("Qty",Column_head));
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setBackgroundColor(BaseColor.GREEN);

            table.addCell(cell21);

            PdfPCell cell31= new PdfPCell(new Phrase("Rate",Column_head));

            cell31.setBackgroundColor(BaseColor.GREEN);
            cell31.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell31);

            PdfPCell cell41= new PdfPCell(new Phrase("Amount",Column_head));

            cell41.setBackgroundColor(BaseColor.GREEN);
            cell41.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell41);
            table.setWidths(new float[]{30,15,15,20});
            table.setHeaderRows(1);

            int gross_Total=0;
            // tQty sums quantities for the on-screen totals row only; the memo does not print it.
            int tQty=0;
            for (int s = 0; s < ord_id; s++)
            {
                Item_ID = get_Order_info_offline.get(s).getP_Id().toString();
                String Item_Name= get_Order_info_offline.get(s).getP_Item().toString();
                Item_Qty= get_Order_info_offline.get(s).getP_Qty().toString();
                String Item_Discount= get_Order_info_offline.get(s).getP_Discount().toString();
                String Item_P_T_Amt= get_Order_info_offline.get(s).getP_T_Price();

                int D_Qty=Integer.parseInt(Item_Qty);
                int D_Discount=Integer.parseInt(Item_Discount);
                int T_Amt=Integer.parseInt(Item_P_T_Amt);

                int Price_Discount_and_Payable_amt=T_Amt+D_Discount;
                int tp=Price_Discount_and_Payable_amt/D_Qty;
                tQty = tQty + D_Qty;
                gross_Total=gross_Total+Price_Discount_and_Payable_amt;
                T_D_Amt=T_D_Amt+D_Discount;
                T_P_Amt=T_P_Amt+T_Amt;
                // Builds the "name-qty," list used by send_SMS. For example, two lines give
                // "Soap-4,Oil-2," with a trailing comma.
                tv4.append(Item_Name+"-"+Item_Qty+",");
                tv1.setText("D.Amt= "+T_D_Amt);
                tv2.setText("Gross= "+gross_Total);
                // Follows the running T_P_Amt, so after the loop it holds the net of all lines.
                Net_Payable_Amount=T_P_Amt;

                //////////////Create Table View//////////////////////

                tableCreate(Item_ID, tp, Item_Name, Item_Qty, Item_Discount, Item_P_T_Amt);

                PdfPCell cell1= new PdfPCell(new Phrase());

                cell1= new PdfPCell(new Phrase(Item_Name));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);

                cell1= new PdfPCell(new Phrase(Item_Qty));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);

                cell1= new PdfPCell(new Phrase(" "+tp));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);


                cell1= new PdfPCell(new Phrase(""+Price_Discount_and_Payable_amt));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setBorderColor(BaseColor.BLACK);
                table.addCell(cell1);

                table.setWidths(new float[]{30,15,25,18});


            }
            section1.add(table);
            document.add(section1);

            Paragraph preface1 = new Paragraph("Gross Amount = "+gross_Total,smallBold);
            preface1.setAlignment(Element.ALIGN_CENTER);
            preface1.setIndentationLeft(300);
            Paragraph DAmt = new Paragraph("Total Discount = "+T_D_Amt,smallBold);
            DAmt.setAlignment(Element.ALIGN_CENTER);
            DAmt.setIndentationLeft(300);

            Paragraph payable_amount = new Paragraph("Net Payable Amount = "+T_P_Amt,smallBold);
            payable_amount.setAlignment(Element.ALIGN_CENTER);
            payable_amount.setIndentationLeft(270);

            document.add(preface1);
            document.add(DAmt);
            document.add(payable_amount);

            // The net label is set once, after the loop, from the final total.
            tv11.setText("Net Payable Amount=" +Net_Payable_Amount);
            // The totals row gets gross_Total as its amount, while each data row shows that line's
            // stored total in the same column.
            table_total(tQty,T_D_Amt, gross_Total);
        }
        else {

            // With no lines, Store and Show Memo are both hidden, so neither can act on an empty
            // order.
            btn_Store_Order_Offline.setVisibility(View.GONE);
            Btn_Show_Memo.setVisibility(View.GONE);


            Toast toast = Toast.makeText(getApplicationContext(),"No Order Found in List", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }
    //////////////////Table Create/////////////////////////
    private void tableheader() {
        // Adds the five-column header row. Width 0 with equal weight 0.2 splits the row width
        // evenly among the cells. One GradientDrawable is shared by all five cells.
        TableLayout table_h = (TableLayout) findViewById(R.id.header_table);
        TableRow tr = new TableRow(this);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#088A4B")); //   Background
        gd.setCornerRadius(1);
        gd.setStroke(1, Color.parseColor("#9900FF"));

        TextView sn = new TextView(this);
        sn.setText("Name");
        sn.setTextColor(Color.parseColor("#FFC104"));
        sn.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params.weight = 0.2f;
        sn.setLayoutParams(params);
        sn.setBackground(gd);

        TextView period = new TextView(this);
        period.setText("Qty");
        period.setTextColor(Color.parseColor("#FFC104"));
        period.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params1.weight = 0.2f;
        period.setLayoutParams(params1);
        period.setBackground(gd);

        TextView qty = new TextView(this);
        qty.setText("Rate");
        qty.setTextColor(Color.parseColor("#FFC104"));
        qty.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params2.weight = 0.2f;
        qty.setLayoutParams(params2);
        qty.setBackground(gd);

        TextView D_Amt = new TextView(this);
        D_Amt.setText("D.Amt");
        D_Amt.setTextColor(Color.parseColor("#FFC104"));
        D_Amt.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params3.weight = 0.2f;
        D_Amt.setLayoutParams(params3);
        D_Amt.setBackground(gd);

        TextView Price = new TextView(this);
        Price.setText("T.Amt");
        Price.setTextColor(Color.parseColor("#FFC104"));
        Price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params4.weight = 0.2f;
        Price.setLayoutParams(params4);
        Price.setBackground(gd);

        tr.addView(sn);
        tr.addView(period);
        tr.addView(qty);
        tr.addView(D_Amt);
        tr.addView(Price);
        table_h.addView(tr);
    }


    private void table_total(int Qty,int D_Amount, int T_Amount)
    {
        // Keeps the totals table in table2 so the Store button can empty it. The cells are
        // "Total", the quantity sum, an empty Rate cell, the discount sum and the amount passed
        // in.
        table2 = (TableLayout) findViewById(R.id.total_table);
        TableRow tr = new TableRow(this);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#088A4B")); //   Background
        gd.setCornerRadius(1);
        gd.setStroke(1, Color.parseColor("#9900FF"));

        TextView sn = new TextView(this);
        sn.setText("Total");
        sn.setTextColor(Color.parseColor("#FFC104"));
        sn.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params.weight = 0.2f;
        sn.setLayoutParams(params);
        sn.setBackground(gd);

        TextView period = new TextView(this);
        period.setText(""+Qty);
        period.setTextColor(Color.parseColor("#FFC104"));
        period.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params1.weight = 0.2f;
        period.setLayoutParams(params1);
        period.setBackground(gd);

        TextView qty = new TextView(this);
        qty.setText("");
        qty.setTextColor(Color.parseColor("#FFC104"));
        qty.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params2.weight = 0.2f;
        qty.setLayoutParams(params2);
        qty.setBackground(gd);

        TextView D_Amt = new TextView(this);
        D_Amt.setText(""+D_Amount);
        D_Amt.setTextColor(Color.parseColor("#FFC104"));
        D_Amt.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params3.weight = 0.2f;
        D_Amt.setLayoutParams(params3);
        D_Amt.setBackground(gd);

        TextView Price = new TextView(this);
        Price.setText(""+T_Amount);
        Price.setTextColor(Color.parseColor("#FFC104"));
        Price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        params4.weight = 0.2f;
        Price.setLayoutParams(params4);
        Price.setBackground(gd);

        tr.addView(sn);
        tr.addView(period);
        tr.addView(qty);
        tr.addView(D_Amt);
        tr.addView(Price);
        table2.addView(tr);
    }


    ////////////Create Table View//////////////////////////
    private void tableCreate(String item_id,int rate,String item_namee,String item_qtyy,String discount, String price)
    {
        // Appends one tappable data row: name, quantity, rate, the line's discount and its stored
        // total. It also derives the per-unit discount and the discount percent that prefill the
        // edit dialog.
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff"));
        gd.setCornerRadius(5);
        gd.setStroke(1, Color.parseColor("#9900FF"));

        // table is found again for every row and kept so the Store button can empty it.
        table = (TableLayout) findViewById(R.id.view_table);
        TableRow tr = new TableRow(this);
        TextView tv_S_Name = new TextView(this);
        tv_S_Name.setTextColor(Color.BLACK);
        tv_S_Name.setGravity(Gravity.CENTER);
        final TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv_S_Name.setLayoutParams(params);
        // weight is set after setLayoutParams, but on the same params object, so it still applies
        // when the row is laid out.
        params.weight = 0.2f;

        TextView tv_S_Qty = new TextView(this);
        tv_S_Qty.setTextColor(Color.BLACK);
        tv_S_Qty.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv_S_Qty.setLayoutParams(params1);
        params1.weight = 0.2f;

        TextView tv_product_rate = new TextView(this);
        tv_product_rate.setTextColor(Color.BLACK);
        tv_product_rate.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv_product_rate.setLayoutParams(params2);
        params2.weight = 0.2f;

        TextView tv_pran_TARGET = new TextView(this);
        tv_pran_TARGET.setTextColor(Color.BLACK);
        tv_pran_TARGET.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv_pran_TARGET.setLayoutParams(params3);
        params3.weight = 0.2f;

        TextView tv_pran_Price = new TextView(this);
        tv_pran_Price.setTextColor(Color.BLACK);
        tv_pran_Price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv_pran_Price.setLayoutParams(params4);
        params4.weight = 0.2f;

        tv_S_Name.setBackground(gd);
        tv_S_Qty.setBackground(gd);
        tv_product_rate.setBackground(gd);
        tv_pran_TARGET.setBackground(gd);
        tv_pran_Price.setBackground(gd);


        int discount_percent=0;
        int discount_per_unit=0;
        tv_S_Name.setText("" + item_namee);
        tv_S_Qty.setText("" + item_qtyy);
        tv_product_rate.setText("" + rate);

        tv_pran_TARGET.setText("" +discount);
        tv_pran_Price.setText("" + price);
        try {
            // Per-unit discount by integer division: 20 over qty 4 gives 5, and 10 over qty 3
            // gives 3. Unparseable text leaves 0.
            discount_per_unit = Integer.parseInt(discount)/Integer.parseInt(item_qtyy);
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }
        String dd=Integer.toString(discount_per_unit);
        try {
            // Percent of the gross, meaning discount plus stored total, truncated. Example:
            // 20*100/(20+380) = 5. A zero divisor or bad text is caught and leaves 0.
            discount_percent = Integer.parseInt(discount)*100/(Integer.parseInt(discount)+Integer.parseInt(price));
        } catch (Exception e) {

            e.printStackTrace();
        }
        final String percent=Integer.toString(discount_percent);

        // Tapping the row opens the edit dialog with the values derived above.
        tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLogRowData(item_id,item_namee,item_qtyy,dd,percent);


            }
        });
        tr.addView(tv_S_Name);
        tr.addView(tv_S_Qty);
        tr.addView(tv_product_rate);
        tr.addView(tv_pran_TARGET);
        tr.addView(tv_pran_Price);
        table.addView(tr);
    }
    /////////////Delete row////////
    public void delete_row(String item_id) {

        // Deletes the item from the outlet's offline lines by SR id, item id and outlet name.
        int count4 = db.delete_Item_Order_Offline(Login_Sr_ID_order,item_id, Get_OutLet_Name_offline);
        Log.d("Rs deleted :", count4+" Login_Sr_ID_order:"+Login_Sr_ID_order+" item_id:"+item_id+" Get_OutLet_Name:"+Get_OutLet_Name_offline);

        if (count4 > 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG);
            View view = toast.getView(); //This'll return the default View of the Toast.
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            // Starting a fresh copy of the screen and finishing this one re-runs onCreate. The
            // table and totals are rebuilt from the database, and the order counter advances
            // again.
            startActivity(new Intent(this, Display_Added_Order_Item_Activity_OffLine.class));
            finish();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Not Deleted", Toast.LENGTH_LONG).show();

        }
    }
    ///////////////Update Qty in table//////////////////////////
    public static String   Update_Item_Qty;
    /**
     * Recomputes one line from the dialog fields and the database price. It then saves the
     * quantity, total and discount for that item under this outlet.
     */
    public void goto_update(String item_id)
    {

        Update_Item_Qty="";
        // Reads the quantity field of the most recently opened edit dialog.
        Update_Item_Qty=EditTextItem_Qty.getText().toString();
        Log.d("Rs item_id :", item_id+" / item_qty Update:  "+Update_Item_Qty);

        String itemPrice="";
        itemPrice=db.Get_Product_Item_Price(item_id);

        // Both the database price and the edited quantity must be numeric text. Otherwise the
        // update is refused with a "Not Updated" message.
        int Item_Price, Item_Qty;
        try {
            Item_Price=Integer.parseInt(itemPrice);
            Item_Qty=Integer.parseInt(Update_Item_Qty);
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Not Updated", Toast.LENGTH_LONG).show();
            return;
        }
        int Discount_total=0,new_Total_Amount=0;
        String Get_D_Amt=EditTextDiscount_Amt.getText().toString();
        String Get_D_percent=EditTextD_Percent.getText().toString();

        // A per-item discount amount takes precedence over a percent. Examples with price 100 and
        // qty 4: amount 5 gives discount 20 and total 380. With the amount empty, percent 5 gives
        // 400*5/100 = 20 and total 380. With both empty, the total is 400 and the discount 0.
        // Percent results are truncated.
        if(!Get_D_Amt.equals(""))
        {
            int z=Integer.parseInt(Get_D_Amt);
            Discount_total=z*Item_Qty;
            new_Total_Amount=(Item_Qty*Item_Price)-Discount_total;

        }
        else if(!Get_D_percent.equals(""))
        {
            int y=Integer.parseInt(Get_D_percent);
            Discount_total=((Item_Qty*Item_Price)*y)/100;
            new_Total_Amount=(Item_Qty*Item_Price)-Discount_total;
        }
        else {
            new_Total_Amount=Item_Qty*Item_Price;
            Discount_total=0;
        }


        String Discount_total_s=""+Discount_total;
        String T="";
        T=""+new_Total_Amount;
        // The row is matched by item id and outlet name only.
        long returncode4 = db.Update_Item_Qty_And_Price_Offline(item_id, Update_Item_Qty, T, Discount_total_s, Get_OutLet_Name_offline);

        // On success the screen restarts the same way as in delete_row, rebuilding the table and
        // totals.
        if (returncode4 > 0)
        {
            Toast toast = Toast.makeText(getApplicationContext(), "Updated Successful!", Toast.LENGTH_LONG);
            View view = toast.getView(); //This'll return the default View of the Toast.
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            startActivity(new Intent(this, Display_Added_Order_Item_Activity_OffLine.class));
            finish();

        }
        else
        {
            Toast.makeText(getApplicationContext(), "Not Updated", Toast.LENGTH_LONG).show();
        }

    }
    /////////////////Show Alert/////////////////////
    public void showLogRowData(final String item_id,String item_namee,String item_qtyy,String d_amtt,String persent)
    {
        // Edit dialog for one row: Update calls goto_update, Delete calls delete_row, and Cancel
        // only closes because the listener has no neutral case. The three EditTexts are kept in
        // activity fields, which goto_update reads when Update is pressed.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        goto_update(item_id);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        delete_row(item_id);
                        break;
                }
            }
        };
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Display_Added_Order_Item_Activity_OffLine.this);
        LinearLayout lila1= new LinearLayout(this);
        lila1.setOrientation(LinearLayout.VERTICAL);

        TextView titile = new TextView(this);

        titile.setText("Order Details!");
        titile.setGravity(Gravity.CENTER);
        titile.setCompoundDrawablePadding(20);
        titile.setTextColor(Color.parseColor("#FFFFFF"));
        titile.setPadding(10, 10, 10, 10);
        titile.setBackgroundColor(Color.parseColor("#f26522"));
        titile.setTextSize(18);

        // These local TextViews shadow the activity fields of the same names, so the summary
        // labels are left untouched.
        TextView tv1 = new TextView(this);
        tv1.setText("Item_Code: " +item_id);
        tv1.setPadding(20,10,10,10);

        TextView tv2 = new TextView(this);
        tv2.setText("Item_Name: "+item_namee);
        tv2.setPadding(20,10,10,10);
        //////////////QTY////////////////////////////////
        LinearLayout lila2= new LinearLayout(this);


        lila2.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv3 = new TextView(this);
        tv3.setText("Item_Qty: ");
        tv3.setPadding(20,10,10,10);

        EditTextItem_Qty=new EditText(this);
        EditTextItem_Qty.setText(item_qtyy);
        EditTextItem_Qty.setPadding(20,10,10,10);
        EditTextItem_Qty.setWidth(100);
        EditTextItem_Qty.setSelection(EditTextItem_Qty.getText().length());
        lila2.addView(tv3);
        lila2.addView(EditTextItem_Qty);

        /////////////D_Amt/////////////////////////////////////


        LinearLayout lila3= new LinearLayout(this);

        lila3.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv4 = new TextView(this);
        tv4.setText("Discount Amt Per Item: ");
        tv4.setPadding(20,10,10,10);

        EditTextDiscount_Amt=new EditText(this);
        // Prefilled with the per-unit discount, which goto_update uses first. An edited percent
        // takes effect only after this field is emptied.
        EditTextDiscount_Amt.setText(d_amtt);
        EditTextDiscount_Amt.setPadding(20,10,10,10);
        EditTextDiscount_Amt.setWidth(100);
        EditTextDiscount_Amt.setSelection(EditTextDiscount_Amt.getText().length());
        lila3.addView(tv4);
        lila3.addView(EditTextDiscount_Amt);
        /////////////D_Percent///////////////////////////////////
        LinearLayout lila4= new LinearLayout(this);

        lila4.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv5 = new TextView(this);
        tv5.setText("D.Percent in Total Amt % : ");
        tv5.setPadding(20,10,10,10);

        EditTextD_Percent=new EditText(this);
        EditTextD_Percent.setText(persent);
        EditTextD_Percent.setPadding(20,10,10,10);
        EditTextD_Percent.setWidth(100);
        EditTextD_Percent.setSelection(EditTextD_Percent.getText().length());
        lila4.addView(tv5);
        lila4.addView(EditTextD_Percent);


        //////////////OnClick////////////////////
        EditTextItem_Qty.setOnClickListener(new View.OnClickListener() {
            // A click on the quantity field empties both discount fields. An update made after
            // that applies no discount unless one is typed again.
            @Override
            public void onClick(View v) {
                EditTextDiscount_Amt.setText("");
                EditTextD_Percent.setText("");
            }
        });

        lila1.addView(titile);
        lila1.addView(tv1);
        lila1.addView(tv2);
        lila1.addView(lila2);
        lila1.addView(lila3);
        lila1.addView(lila4);

        builder1.setView(lila1);
        String str_positive = "<b>Update<b>";
        builder1.setPositiveButton(Html.fromHtml(str_positive), dialogClickListener);
        String str_negative = "<b>Delete<b>";
        builder1.setNegativeButton(Html.fromHtml(str_negative), dialogClickListener);
        String str_neutral = "<b>Cancel<b>";
        builder1.setNeutralButton(Html.fromHtml(str_neutral), dialogClickListener);

        builder1.show();

    }
}
