/*
 * Lists the outlets the server returns for the stored SR_ID and a chosen date, and prints a QR
 * label for any one of them. onCreate presets the date field to today, builds the header row and
 * binds the print service. The search button posts SR_ID and the date to a PHP endpoint, and each
 * object in the JSON array reply becomes one table row, with the row count shown in Qty. Tapping a
 * row previews a QR code of that outlet's Outlet_ID; Yes turns a label into ESC printer commands
 * and sends them through the bound GpService. The static counter tells the reply handler whether
 * the result table already holds rows to clear, and mGpService stays null until the asynchronous
 * bind completes.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.SolsaDex.Printer.PrinterConnectDialog;
import com.SolsaDex.aidl.GpService;
import com.SolsaDex.command.EscCommand;
import com.SolsaDex.command.GpCom;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widgets and report inputs live in static fields, so a new instance shares them with any earlier
 * one. onCreate resets counter so the reply handler never acts on a table this instance has not
 * yet found.
 */
public class Opened_New_Outlet_Qty_Report extends AppCompatActivity {

    /**
     * Report endpoint built on Config.web_app. Server_Result_Find_Opened_Outlet_Qty_Details posts
     * SR_ID and Date to it and expects a JSON array of outlet objects back.
     */
    String  Find_Opened_Outlet_Qty_Details_Url=Config.web_app+"Find_Opened_Outlet_Qty_Details.php";


    /**
     * A new dialog is created for each search, and the listeners dismiss whichever dialog this
     * field refers to when they run.
     */
    private ProgressDialog pDialog;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy, so all searches from one screen
     * share this queue.
     */
    private RequestQueue volleyQueue;
    /**
     * After each reply, shows counter1: the number of rows the last search added, or 0 when the
     * reply array was empty.
     */
    public static TextView Qty;
    public static TextView Date;
    public static EditText Edt_Date_qty;
    String date;
    /**
     * Today's date as read in onCreate. DateDialog always opens the picker on these values,
     * because the picker listener writes only the text field and Report_date_qty.
     */
    private int day;
    private int month;
    private int year;
    private Calendar cal;
    /**
     * Report_date_qty mirrors the date field text and is read by getParams. SR_ID comes from
     * shared preferences, and a missing key yields the empty string.
     */
    public static String Report_date_qty,SR_ID;
    public static Button search_outlet;
    /**
     * counter becomes 1 once tableCreate has run, which tells the next reply to clear the result
     * table first. counter1 counts the rows added by the current search.
     */
    public static int counter=0,counter1=0;

    public ArrayList<String> NoN_Report_Order_ID=new ArrayList<>();
    public ArrayList<String> NoN_Report_OutLet_ID=new ArrayList<>();
    public ArrayList<String> NoN_Report_Outlet_name=new ArrayList<>();
    public ArrayList<String> NoN_Report_Reason=new ArrayList<>();
    SharedPreferences appData;
    /**
     * Result table, looked up in tableCreate. It stays null until the first row is built, which is
     * why clearing it is gated on counter.
     */
    TableLayout table;
    public static String Get_Form_Date_Ordered_Report,Get_To_Date_Ordered_Report,Get_outlet_Name;





    //QR
    public static final String CONNECT_STATUS = "connect.status";
    /**
     * Remote print service, set in onServiceConnected and cleared in onServiceDisconnected.
     * Printing and the printer menu both check it for null first.
     */
    private GpService mGpService = null;
    private PrinterServiceConnection conn = null;
    /**
     * Printer slot passed to sendEscCommand; getConnectState reports on slots 0 to 2.
     */
    private int mPrinterIndex = 0;
    public static String Outlet_Name,Item_Name,Item_Qty,Item_Price,Total_price;



    /**
     * Wires the toolbar, titled from the Country_Company preference, and presets the date field to
     * today. It then attaches the date and search listeners and builds the fixed header row. The
     * print-service bind comes last, outside the try, so it runs even if the block above throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.open_outlet_qty_details_layout);
        Qty=(TextView)findViewById(R.id.textView101);
        Edt_Date_qty=(EditText)findViewById(R.id.edt_date_qty);
        search_outlet=(Button)findViewById(R.id.btn_search_outlet);


        appData = PreferenceManager.getDefaultSharedPreferences(this);
        String Country_Company=appData.getString("Country_Company", "");

        Toolbar getLeave = (Toolbar) findViewById(R.id.toolbar1);
        getLeave.setTitle(Country_Company+" > Outlet Details Report");
        setSupportActionBar(getLeave);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getLeave.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        try {
            SR_ID=appData.getString("SR_ID", "");
            // counter is static, so a value left by an earlier instance would make the first reply
            // call removeAllViews on this instance's still-null table; resetting it here prevents
            // that.
            counter=0;


            // Current day, month and year for the date picker
            cal = Calendar.getInstance();
            day = cal.get(Calendar.DATE);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);

            // This pattern gives an unpadded month and a two-digit day, while onPopulateSet pads
            // neither, so the server can receive both shapes of date string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");

            Date date = new Date();
            Edt_Date_qty.setText(""+sdf.format(date));
            // Keeps the posted date in step with the preset text before the user picks anything.
            Report_date_qty=Edt_Date_qty.getText().toString();


            Edt_Date_qty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateDialog();
                }
            });


            search_outlet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Restarts the row count so Qty reflects only this search.
                    counter1=0;
                    Server_Result_Find_Opened_Outlet_Qty_Details();
                }
            });


            // The header sits in its own header_table, so clearing the result table never removes
            // it.
            tableheader();

        }catch (Exception e){
            e.printStackTrace();
        }

        // The bind completes later; until then a print attempt only reports that no printer is
        // connected.
        connection();
    }



    /**
     * Opens a date picker preset to the date read in onCreate and hands the chosen date to
     * onPopulateSet.
     */
    public void DateDialog(){

        DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                // DatePicker months run from 0 to 11, so the +1 makes the text show the calendar
                // month; picking December gives 12.
                onPopulateSet(year, month+1, day);
            }


        };
        DatePickerDialog dpDialog=new DatePickerDialog(this, listener, year, month, day);
        dpDialog.show();

    }
    /**
     * Writes year-month-day with no padding, so month 3 and day 7 end in "-3-7". Copies the text
     * into Report_date_qty for the next search, and setError(null) clears any error mark on the
     * field.
     */
    private void onPopulateSet(int year, int month, int day) {
        Edt_Date_qty.setText(year + "-" + month + "-" + day);
        Report_date_qty=Edt_Date_qty.getText().toString();
        Edt_Date_qty.setError(null);
    }


    /**
     * Posts one search and rebuilds the result table from the reply. Rows are appended through
     * tableCreate, and counter1 ends at the number of objects read, which is then shown in Qty.
     */
    public void Server_Result_Find_Opened_Outlet_Qty_Details() {
        pDialog = new ProgressDialog(this);

        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        // Cancelable, so the user can close the dialog on paths that never dismiss it, such as a
        // body that is not a JSON array.
        pDialog.setCancelable(true);
        pDialog.show();

        RequestQueue queue = getRequestQueue();

        StringRequest stringRequest= new StringRequest(Request.Method.POST, Find_Opened_Outlet_Qty_Details_Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Outlet_Qty_Details  ",response);
                        try {
                            // Throws JSONException when the body is not a JSON array. That skips
                            // dismiss and leaves both the table and Qty untouched.
                            JSONArray jsonArray = new JSONArray(response);

                            // Clearing happens before the length check, so an empty reply after an
                            // earlier search still empties the table.
                            if (counter==1){
                                table.removeAllViews();
                            }

                            pDialog.dismiss();


                            if (jsonArray.length() >= 1) {
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // Each element needs all four keys, because getString throws
                                    // on a missing one; rows added up to that point stay, and Qty
                                    // is not updated. Outlet_Name, Address and Outlet_ID land in
                                    // ROM_ID, Page and Req_Qty, the order in which tableCreate
                                    // takes them.
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    final String MarketName = object.getString("Market_Name");
                                    final String ROM_ID = object.getString("Outlet_Name");
                                    final String Page = object.getString("Address");
                                    final String Req_Qty=object.getString("Outlet_ID");
                                    counter1++;


                                    tableCreate(MarketName,ROM_ID,Page,Req_Qty);
                                }

                                Log.d("Rs counter1  ",""+counter1);

                            }else{
                                // An empty array sets the count to 0 and tells the user with a
                                // toast.
                                counter1=0;
                                Toast.makeText(Opened_New_Outlet_Qty_Report.this,"No Data Found nnn",Toast.LENGTH_LONG).show();
                            }

                            // A reply of three objects leaves counter1 at 3, so Qty shows 3.
                            Qty.setText(""+counter1);




                        } catch (JSONException e) {

                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
                // A failed or timed-out search closes the dialog and tells the user. The table
                // keeps whatever it held.
                pDialog.dismiss();
                Toast.makeText(Opened_New_Outlet_Qty_Report.this,"Could not load outlet list",Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params

                Map<String, String> params = new HashMap<String, String>();
                // Both values are read from the static fields when Volley asks for the request
                // body, not when the request object is built.
                params.put("SR_ID", SR_ID);
                params.put("Date", Report_date_qty);

                return params;
            }

        };
        // The first attempt times out after 35000 ms, with one retry and multiplier 1. On retry
        // Volley adds timeout times multiplier, so the retry waits 70000 ms before onErrorResponse
        // runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                35000,
                1,
                (float) 1
        ));
        // Adding request to request queue
        queue.add(stringRequest);

    }


    /**
     * Builds the single header row in header_table, with one green bordered background shared by
     * all cells. Zero width plus weight 0.25 splits the row evenly among the cells that are added.
     */
    private void tableheader(){
        TableLayout table= (TableLayout)findViewById(R.id.header_table);
        TableRow row = new TableRow(this);///new Row


        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#088A4B"));
        drawable.setCornerRadius(1);
        drawable.setStroke(1, Color.parseColor("#9900FF"));

        TextView tv = new TextView(this);///new Textview
        tv.setText("Market Name");
        tv.setTextColor(Color.parseColor("#FFC104"));
        tv.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tlp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tlp.weight = (float) 0.25;
        tv.setLayoutParams(tlp);
        tv.setBackground(drawable);
        ///.......................

        TextView tv1 = new TextView(this);///new Textview
        tv1.setText("Outlet Name");
        tv1.setTextColor(Color.parseColor("#FFC104"));
        tv1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tlp1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tlp1.weight = (float) 0.25;
        tv1.setLayoutParams(tlp1);
        tv1.setBackground(drawable);

        TextView tv2 = new TextView(this);///new Textview
        tv2.setText("Address");
        tv2.setTextColor(Color.parseColor("#FFC104"));
        tv2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tlp2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tlp2.weight = (float) 0.25;
        tv2.setLayoutParams(tlp2);
        tv2.setBackground(drawable);


        TextView tv5 = new TextView(this);///new Textview
        tv5.setText("Item Value");
        tv5.setTextColor(Color.parseColor("#FFC104"));
        tv5.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tlp5 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tlp5.weight = (float) 0.25;
        tv5.setLayoutParams(tlp5);
        tv5.setBackground(drawable);



        // Add some text dynamically
        row.addView(tv);
        row.addView(tv1);
        row.addView(tv2);

        // Add the TableRow to the TableLayout
        table.addView(row);
    }

    /**
     * Appends one result row: market name, outlet name and address as visible cells, plus a hidden
     * Outlet_ID cell, all sharing one white bordered background. It sets counter so the next reply
     * clears the table, and it looks up table here, which is what makes that field non-null.
     */
    private void tableCreate(String MarketName,final String ROM_Name,String ROM_page,String Outlet_ID) {
        counter =1;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#ffffff"));
        drawable.setCornerRadius(5);
        drawable.setStroke(1, Color.parseColor("#9900FF"));


        table = (TableLayout) findViewById(R.id.view_table_Item_delivery);

        TableRow row = new TableRow(this);///new Row



        TextView tv = new TextView(this);///new Textview
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        TableRow.LayoutParams tlp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(tlp);
        // The weight is set after setLayoutParams, but the view holds this same params object, so
        // the value still applies at layout.
        tlp.weight = (float) 0.25;


        TextView tv1 = new TextView(this);///new Textview
        tv1.setTextColor(Color.BLACK);
        tv1.setGravity(Gravity.CENTER_VERTICAL);
        TableRow.LayoutParams tlp1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tv1.setLayoutParams(tlp1);
        tlp1.weight = (float) 0.25;


        TextView tv2 = new TextView(this);///new Textview
        tv2.setTextColor(Color.BLACK);
        tv2.setGravity(Gravity.CENTER_VERTICAL);
        TableRow.LayoutParams tlp2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tv2.setLayoutParams(tlp2);
        tlp2.weight = (float) 0.25;


        TextView tv4 = new TextView(this);///new Textview
        tv4.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv4.setTextColor(Color.BLACK);
        tv4.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tlp4 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tv4.setLayoutParams(tlp4);
        tlp4.weight = (float) (0.25);

        TextView tXtreq_Qty = new TextView(this);///new Textview
        tXtreq_Qty.setTextColor(Color.BLACK);
        tXtreq_Qty.setGravity(Gravity.CENTER);
        // GONE keeps the Outlet_ID cell out of layout, so its 0.12 weight takes no space. The ID
        // reaches the QR dialog through the row's click listener instead.
        tXtreq_Qty.setVisibility(View.GONE);
        TableRow.LayoutParams tXtreq_Qty_ = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tXtreq_Qty.setLayoutParams(tXtreq_Qty_);
        tXtreq_Qty_.weight = (float) 0.12;



        tv.setBackground(drawable);
        tv1.setBackground(drawable);
        tv2.setBackground(drawable);
        tv4.setBackground(drawable);



        // Add some text dynamically
        tv.setText(""+MarketName);
        tv1.setText(""+ROM_Name);
        tv2.setText(""+ROM_page);
        tXtreq_Qty.setText(""+Outlet_ID);




        // Each row captures its own ROM_Name and Outlet_ID, so tapping it opens the dialog for
        // that outlet, with Outlet_ID as the QR content.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog_Generate_QR_Code(ROM_Name, Outlet_ID);

            }
        });


        row.addView(tv);
        row.addView(tv1);
        row.addView(tv2);
        row.addView(tXtreq_Qty);

        // Add the TableRow to the TableLayout
        table.addView(row);


    }

    /**
     * Shows a confirm dialog with the outlet name and a 400x400 QR preview of Zqr_Code. Yes builds
     * a fresh 350x350 code for printing and lays out centered text lines above the image. It then
     * Base64-encodes the ESC bytes and hands them to the print service. No only shows a toast.
     */
    private void Dialog_Generate_QR_Code(String Selected_Outlet_Name, String Zqr_Code) {
        DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked

                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                        Bitmap bitmap = null;
                        try {
                            // The print image is encoded on its own at 350x350, separately from
                            // the 400-pixel preview.
                            BitMatrix bitMatrix = multiFormatWriter.encode(Zqr_Code, BarcodeFormat.QR_CODE, 350, 350);
                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                            bitmap = barcodeEncoder.createBitmap(bitMatrix);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }

                        EscCommand esc = new EscCommand();
                        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF,
                                EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                        String stylestring="PRAN\n";
                        // getOptimizedText cuts each text line to at most 48 characters before it
                        // is added.
                        esc.addText(getOptimizedText(48, stylestring));

                        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                        esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF,
                                EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                        esc.addText(getOptimizedText(48, Selected_Outlet_Name) + "\n");

                        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                        esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF,
                                EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                        esc.addText(getOptimizedText(48, Zqr_Code)+"\n");

                        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

                        esc.addRastBitImage(bitmap, bitmap.getWidth(), 0);


                        // Feeds three lines after the image.
                        esc.addPrintAndFeedLines((byte) 3);

                        Vector<Byte> datas = esc.getCommand();

                        // Send Data byte[]
                        Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
                        // The service takes the command as a String, so the boxed bytes are
                        // unboxed and Base64-encoded. Base64.DEFAULT inserts line breaks into long
                        // output.
                        String bytesToString = Base64.encodeToString(ArrayUtils.toPrimitive(Bytes), Base64.DEFAULT);
                        try {
                            // mGpService is set only once the bind in connection() has completed,
                            // and is null before that, after a failed bind or after a disconnect.
                            // Then nothing is sent and the user is told.
                            if (mGpService == null) {
                                Toast.makeText(getApplicationContext(), "Printer Not Connected !", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            int rs = mGpService.sendEscCommand(mPrinterIndex, bytesToString);
                            // The returned int indexes ERROR_CODE in declaration order, so the
                            // service's codes must match that enum's ordinals.
                            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
                            if (r != GpCom.ERROR_CODE.SUCCESS) {
                                Toast.makeText(getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }



                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        Toast.makeText(getBaseContext(),"Thank you for keep in touch with us!", Toast.LENGTH_SHORT).show();

                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Alert Box!");
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(20);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setPadding(20, 10, 10, 10);
        title.setBackgroundColor(Color.parseColor("#83BB66"));
        title.setTextSize(22);

        TextView msg = new TextView(this);
        msg.setTypeface(Typeface.SERIF);
        msg.setText("Do You wan to Print this Generated QR Code ***" + Selected_Outlet_Name + "*** ?");
        msg.setTextColor(Color.parseColor("#000000"));
        msg.setPadding(20, 20, 20, 20);
        msg.setBackgroundColor(Color.parseColor("#F5F5F5"));
        msg.setTextSize(15);

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        ImageView imageViewQrCode=new ImageView(this);

        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(Zqr_Code, BarcodeFormat.QR_CODE,400,400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imageViewQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        layout.addView(title);
        layout.addView(msg);
        layout.addView(imageViewQrCode);
        builder.setView(layout);

        // Both buttons share dialogClickListener1, which tells them apart by its which argument.
        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), dialogClickListener1);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener1);
        builder.show();

    }


    /**
     * Caps src at maxLineLen characters: with 48, a 60-character name keeps its first 48, and a
     * 10-character one comes back unchanged.
     */
    public String getOptimizedText(int maxLineLen, String src) {
        return src.length() > maxLineLen ? src.substring(0, maxLineLen) : src;
    }


    /*qrcode Printer*/
    private void connection() {
        // Binds by action name, limited to this app's package, and BIND_AUTO_CREATE starts the
        // service if needed. bindService returns before the connection exists, so mGpService stays
        // null until onServiceConnected runs.
        conn = new PrinterServiceConnection();
        Intent intent = new Intent("aidl.GpPrintService");
        intent.setPackage(getPackageName());

        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Asks the service about slots 0, 1 and 2 and marks a slot true only for status 3; a
     * RemoteException leaves that slot false. It needs mGpService to be non-null, which
     * onOptionsItemSelected checks before calling it.
     */
    public boolean[] getConnectState() {
        boolean[] state = new boolean[3];
        for (int i = 0; i < 3; i++) {
            state[i] = false;
        }
        for (int i = 0; i < 3; i++) {
            try {
                // status 3 means the printer is connected
                if (mGpService.getPrinterConnectStatus(i) == 3) {
                    state[i] = true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    /**
     * Receives the bind callbacks on the main thread and keeps mGpService in step with the
     * service's lifetime.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder in the GpService proxy that all print calls go through.
            mGpService = GpService.Stub.asInterface(service);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.printer_menu, menu);
        return true;
    }
    /**
     * Opens PrinterConnectDialog with the three slot states under CONNECT_STATUS. With no bound
     * service, the tap is still consumed but nothing opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case R.id.printer_menu:
                if (mGpService != null) {
                    Intent intent1 = new Intent(getApplicationContext(), PrinterConnectDialog.class);
                    intent1.putExtra(CONNECT_STATUS, getConnectState());
                    startActivity(intent1);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One queue per activity instance, created on the first search.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(this);
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the screen is destroyed; the check covers
        // screens where no search was ever made.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }
}
