/*
 * Shows today's locally stored order lines for one outlet, writes them as a PDF cash memo on
 * external storage, and posts them to a web endpoint. onCreate copies SR, outlet, dealer and route
 * values from default SharedPreferences into static fields. Show_Order_ALL_details then fills the
 * on-screen table and totals, writes the PDF and sets order_Unique_ID, which later posts reuse.
 * Tapping a row opens a dialog that updates the line after fetching its price, or deletes it, and
 * then restarts the activity to redraw. The order button posts each line as its own request, and
 * the first success offers to text a summary.
 */
package com.SolsaDex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.Section;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationListener so the same instance that registers with LocationManager receives
 * the fixes in onLocationChanged; onDestroy unregisters it.
 */
public class Display_Added_Order_Item_Activity extends AppCompatActivity implements LocationListener{


    /**
     * Static string state shared across methods. order_Unique_ID is set when the memo is built and
     * is sent with every posted line. The Update_Item_* fields hold the edit dialog's values for
     * the price request. Delivery_Date follows the date field's text.
     */
    public  static  String   order_Unique_ID,Update_Item_Qty,Update_Item_Discount_Amt,Update_Item_Discount_Percent,Delivery_Date,order_id_get,ii;
    /**
     * Parsed from the Send_Order_upload_Counter preference and incremented once for each memo
     * build that finds at least one line.
     */
    public  static int order_id;

     public  static  EditText pQty,D_Percent,D_amt;

     TextView   tv,tv1,tv2,tv3,tv4,tv10,tv11;

     /**
      * Login_Sr_ID_order holds the SR_ID preference, payment_Type_Order the spinner choice, and
      * Get_Item_Price the last Item_Price read from the price response.
      */
     public  static  String Login_Sr_ID_order,payment_Type_Order,Get_Item_Price;
     /**
      * Header values copied from SharedPreferences in onCreate. They are printed on the memo, and
      * the outlet name and id select which local rows are shown, deleted and posted.
      */
     public  static  String Get_Outlet_Id,Get_OutLet_Name,Get_Base_Name,Get_Route_Name,Get_Dealer_Name,
             Get_Dealer_Mobile,Get_Outlet_Mobile_Number;
     /**
      * Per-line values. The display loops leave P_Discount1 and P_T_Price holding the current line
      * so that tableCreate can read them.
      */
     public  static  String P_Id,P_Discount1,P_Discount,P_Quantity,P_T_Price,ProductName;
     /**
      * Running sums rebuilt on each memo build. T_D_Amt sums line discounts. T_P_Amt sums the
      * stored line prices, which are after discount. Damage_T_P_Amt sums only rows typed "Others
      * Damage".
      */
     public  static  int T_D_Amt,T_P_Amt,Damage_T_P_Amt;
    /**
     * Written to the Send_Order_upload_Counter preference after the first successful post of a
     * submission.
     */
    public  static String final_counter;

    Button btn_Order,btn_add_Item;
    EditText EditTextItem_Qty, EditTextDiscount_Amt,EditTextD_Percent,tv_Delivery_Date,EditTextD_Ut_Mobile;


    /**
     * Path of the memo PDF: external storage, then FMS, today's date folder, and the outlet id
     * with a .pdf suffix. Each build for the same outlet and day overwrites the same file.
     */
    public  static   String FILE;
    /**
     * The four fonts are static. Column_head and subFont are recoloured with setColor during memo
     * builds, so the colour change carries over to every later use while the process lives.
     */
    private static Font smallBold  = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.BOLD);
    private static Font Column_head  = new Font(Font.FontFamily.TIMES_ROMAN, 14,Font.BOLD);
    private static Font catFont   = new Font(Font.FontFamily.TIMES_ROMAN, 18,Font.BOLD);
    private static Font subFont   = new Font(Font.FontFamily.TIMES_ROMAN, 16,Font.BOLD);


    SQLIteDatabase_LocalDB db ;
    /**
     * get_Order_All holds the rows fetched for posting, get_Order_All_Show the rows fetched for
     * display and the memo, and get_Damage_Order_All the damage rows; all three are cleared after
     * a successful post.
     */
    ArrayList<Order_Info_for_Local_DB> get_Order_All ;
    ArrayList<Order_Info_for_Local_DB> get_Order_All_Show ;
    ArrayList<Order_Info_for_Local_DB> get_Damage_Order_All ;


    /**
     * table receives one on-screen row per order line and table2 the totals row; both are emptied
     * after a successful post.
     */
    TableLayout table,table2,view_table_Total;
    SharedPreferences appData;

    Spinner spinner_Payment_Type;

    /**
     * Strings shared between the display loop, tableCreate and the posting code.
     * outlet_Location_productive_onLine_order holds the latest "latitude,longitude" text sent with
     * each line.
     */
    public static String outlet_Location_productive_onLine_order,GetP_Name,send_ProductName,GetBase_Name_get,Day_Name_get,Route_ID_get,DealerName_get,D_Id_get,Outlet_Id,OutLet_Name,Outlet_name_sw,item_name_sw,item_qty_sw;
    /**
     * Response_Counter is reset before each order submission, so only the first successful line
     * response shows the SMS dialog. total_amnt is discount plus price, the gross figure shown on
     * screen.
     */
    public  static   int Response_Counter,Damage_P_QTY,total_amnt = 0;

    /**
     * Net_Pable_amonut is T_P_Amt minus Damage_T_P_Amt and is recomputed on each memo build. P_QTY
     * is the total ordered quantity across lines.
     */
    public  static  int Net_Pable_amonut,P_QTY;

    TextView tv5;

    ArrayAdapter dataAdapter;

    /**
     * Filled by SET_Payment_Type; spinner positions index directly into this list.
     */
    public ArrayList<String> Payment_Type = new ArrayList<String>();


    /**
     * Today's day, month and year, captured in onCreate, seed the date picker.
     */
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    private ProgressDialog pDialog;

    /**
     * Endpoints are formed by appending script names to Config.web_app. The first receives the
     * memo PDF, the second returns an item price, and the third takes one order line per request.
     */
    String Ulr_Upload_Memo_to_Server = Config.web_app+"aa.php";
    String Ulr_Get_Item_Price_From_Server = Config.web_app+"Get_Item_Price_From_Server.php";
    String Post_Order_Url = Config.web_app+"Products_Order.php";
    /**
     * caln and currDate are fixed when the activity instance is created. The memo folder therefore
     * stays on that day for as long as this instance lives.
     */
    Calendar caln = Calendar.getInstance();
    String currDate = new SimpleDateFormat("yyyy-MM-dd").format(caln.getTime());
    /**
     * Folder for today's memos; onCreate creates it with mkdirs before the first PDF is written
     * into it.
     */
    File   myDirectory = new File(Environment.getExternalStorageDirectory(), "FMS/"+ currDate);


    /////GPS

    public static Location NetworkLocation;
    /**
     * Static, so the latest fixes outlive the instance; locationManager is also the handle that
     * onDestroy unregisters from.
     */
    public static LocationManager locationManager;
    public static Location gpsLocation;
    private static final int GPS_REQUEST = 100;
    ////////

    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;

    int row=0;



    /**
     * Order matters here. Preferences are read into the static fields before the memo is built,
     * because the queries, header cells and file name all use them. The order button is wired last
     * and relies on the order_Unique_ID set by that build.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_added_order_item_layout);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        appData = PreferenceManager.getDefaultSharedPreferences(this);

        btn_Order = (Button) findViewById(R.id.btn_GoToOrder_Online_order);
        btn_Order.setEnabled(true);
        tv1 = (TextView) findViewById(R.id.D_amt);
        tv2 = (TextView) findViewById(R.id.p_amt);
        tv3 = (TextView) findViewById(R.id.textView_U_Name);
        tv4 = (TextView) findViewById(R.id.textView14);
        tv10 = (TextView) findViewById(R.id.qty);
        tv11 = (TextView) findViewById(R.id.p_payable_amnt);
        tv_Delivery_Date = (EditText) findViewById(R.id.editText_Delivery_Date);
        spinner_Payment_Type = (Spinner) findViewById(R.id.spinner_Payment_Type_Order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_New);
        toolbar.setTitle("Show Added Order Item");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow only finishes this activity; it does not start a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try
        {
            // mkdirs creates both FMS and the dated folder in one call. Without them the
            // FileOutputStream below would fail, and the catch would skip the whole build.
            if (!myDirectory.exists()) {
                myDirectory.mkdirs();

            }

            // Outlet name and mobile are blanked first so the preference reads below decide them;
            // each read falls back to an empty string.
            String out_Name_send = "";
            Get_OutLet_Name = out_Name_send;
            Get_Outlet_Mobile_Number ="";
            // SR_ID also becomes the prefix of order_Unique_ID, so it must be numeric before any
            // memo build that finds lines.
            Login_Sr_ID_order = appData.getString("SR_ID", "");

            Get_Base_Name = appData.getString("Base_Name_Send", "");
            Get_Route_Name = appData.getString("New_send_Route_Name", "");
            Get_Dealer_Name = appData.getString("D_Name_Send", "");
            Get_Dealer_Mobile = appData.getString("Dealer_Mobile_Send", "");
            Get_Outlet_Id = appData.getString("Send_Order_online_Outlet_id", "");
            Get_OutLet_Name = appData.getString("Send_Order_online_OutLet_Name", "");
            Get_Outlet_Mobile_Number = appData.getString("Send_Order_online_Outlet_Mobile_Number", "");



            // With no outlet name there is nothing to order, so the order button is hidden.
            if(Get_OutLet_Name.equals("")){
                btn_Order.setVisibility(View.GONE);
            }

            order_id_get = "";
            // The counter defaults to "0". A non-numeric stored value throws here, and the outer
            // catch then skips the rest of this block, including the memo build.
            order_id_get = appData.getString("Send_Order_upload_Counter","0");
            order_id = Integer.parseInt(order_id_get);
            SET_Payment_Type();
            tableheader();

            cal = Calendar.getInstance();
            day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);

            // The default delivery date is tomorrow. Month and day are not zero-padded, which
            // matches the shape that onPopulateSet writes.
            DateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);


            String date = format.format(c.getTime());

            tv_Delivery_Date.setText(""+date);
            tv_Delivery_Date.setSelection(tv_Delivery_Date.getText().length());
            // Delivery_Date is captured now, so a post sent without opening the picker still
            // carries tomorrow's date.
            Delivery_Date = tv_Delivery_Date.getText().toString();
            tv_Delivery_Date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateDialog();
                }
            });


            // This first build fills the on-screen table, the totals and order_Unique_ID as side
            // effects of writing the PDF. The finally block closes the document so the file is
            // finished even if a later step throws.
            Document document = new Document();
            try {

                // The file is named by outlet id, so memos for different outlets on the same day
                // sit side by side in the dated folder.
                FILE = Environment.getExternalStorageDirectory() + "/FMS/"+ currDate + "/"+Get_Outlet_Id + ".pdf";
                PdfWriter.getInstance(document, new FileOutputStream(FILE));
                document.open();
                Show_Order_ALL_details(document);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (document.isOpen()) {
                    document.close();
                }
            }



        }catch (Exception e){
            e.printStackTrace();
        }


         /////  gps   paermision  and enable

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPermission()) {
                entranceMainScreen();
            } else {
                requestPermission();
            }
        } else {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Both providers are asked for updates with a 1 ms interval and zero distance, so
            // onLocationChanged overwrites the coordinates on every fix.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1,0,this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1,0,this);
            NetworkLocation  = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A last known GPS fix is preferred over a network fix; with neither, the settings
            // dialog is shown. For example, a fix at latitude 23.8 and longitude 90.4 gives the
            // text "23.8,90.4".
            if(gpsLocation!=null){
                final double latitude = gpsLocation.getLatitude();
                final double longitude = gpsLocation.getLongitude();
                final String latLongString_latitude = new Double(latitude).toString();
                final String latLongString_longitude = new Double(longitude).toString();
                Toast.makeText(getApplicationContext(), "Mobile Location (22GPS): \nLatitude: "+latitude+"\nLongitude: "+longitude, Toast.LENGTH_LONG).show();
                outlet_Location_productive_onLine_order = "";
                outlet_Location_productive_onLine_order = latLongString_latitude+","+latLongString_longitude;
                onLocationChanged(gpsLocation);

            }else if(NetworkLocation!=null){
                final double latitude = NetworkLocation.getLatitude();
                final double longitude = NetworkLocation.getLongitude();
                final String latLongString_latitude = new Double(latitude).toString();
                final String latLongString_longitude = new Double(longitude).toString();
                Toast.makeText(getApplicationContext(), "Mobile Location (22NTW): \nLatitude: "+latitude+"\nLongitude: "+longitude, Toast.LENGTH_LONG).show();
                outlet_Location_productive_onLine_order = "";
                outlet_Location_productive_onLine_order = latLongString_latitude+","+latLongString_longitude;
                onLocationChanged(NetworkLocation);
            }else{
                Toast.makeText(getApplicationContext(), "22 GPS nnnn", Toast.LENGTH_LONG).show();
                showSettingsAlert();
            }
        }

        // Resetting Response_Counter lets the first success open the SMS dialog. Disabling the
        // button keeps a second tap from resending while requests are out; onFailure enables it
        // again.
        btn_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Response_Counter = 0;
                btn_Order.setEnabled(false);
                get_Order_From_LocalDB();
            }
        });

        Button button_Memo_Show = (Button) findViewById(R.id.button_Memo_Show);
        button_Memo_Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds only the PDF, without adding on-screen rows, and then opens it. This
                // overwrites the same outlet file and assigns a fresh order_Unique_ID, which any
                // later post then carries.
                Document document = new Document();
                try {

                    FILE = Environment.getExternalStorageDirectory() + "/FMS/"+ currDate + "/"+Get_Outlet_Id + ".pdf";
                    PdfWriter.getInstance(document, new FileOutputStream(FILE));
                    document.open();
                    Show_Order_ALL_details1(document);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (document.isOpen()) {
                            document.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // ShowPdf_Memo runs after the finally block whether or not the build succeeded.
                ShowPdf_Memo();
            }
        });


        Button button_go_to_Damage = (Button)  findViewById(R.id.button_go_to_Damage);
        button_go_to_Damage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the damage reminder preference before handing over to the damage screen,
                // then finishes so that Back does not return here.
                SharedPreferences.Editor editor = appData.edit();
                String  out_Name_send = "";
                editor.putString("Send_Order_For_Damage_Reminder",out_Name_send);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(),Damage_Activity_With_Image.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_go_to_Cash= (Button)  findViewById(R.id.btn_go_to_Cash);
        btn_go_to_Cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes this screen after starting the cash screen, so Back from there skips
                // this one.
                Intent intent = new Intent(getApplicationContext(),Cash_Receive_Activity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Unregisters the listener, because the static locationManager would otherwise keep delivering
     * fixes to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Requests all six permissions in one prompt. onRequestPermissionsResult reads the grants by
     * these same positions, so the array order must stay in step with it.
     */
    public  void requestPermission(){
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
    }
    /**
     * Grants are read by position, index 0 for INTERNET through index 5 for
     * WRITE_EXTERNAL_STORAGE. Location setup continues only when all six are granted; any denial
     * shows a toast and closes the screen. An empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                if (grantResults.length > 0) {
                    boolean INTERNET = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_NETWORK_STATE = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_FINE_LOCATION = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean CAMERA = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean READ_EXTERNAL_STORAGE = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean WRITE_EXTERNAL_STORAGE = grantResults[5] == PackageManager.PERMISSION_GRANTED;
                    if (INTERNET && ACCESS_NETWORK_STATE && ACCESS_FINE_LOCATION && CAMERA && READ_EXTERNAL_STORAGE && WRITE_EXTERNAL_STORAGE) {
                        entranceMainScreen();
                    } else {
                        Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                break;
        }
    }
    /**
     * Returns true only when every one of the six permissions requested above is already granted.
     */
    public boolean checkPermission(){
        int INTERNET = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET);
        int ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int CAMERA = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return INTERNET == PackageManager.PERMISSION_GRANTED && ACCESS_NETWORK_STATE==PackageManager.PERMISSION_GRANTED && ACCESS_FINE_LOCATION==PackageManager.PERMISSION_GRANTED &&CAMERA==PackageManager.PERMISSION_GRANTED &&READ_EXTERNAL_STORAGE==PackageManager.PERMISSION_GRANTED &&WRITE_EXTERNAL_STORAGE==PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Non-cancelable dialog with only a SETTINGS button, so it can only be left by opening the
     * location settings screen.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,android.R.style.Theme_Material_Light_Dialog_Alert);
        alertDialog.setTitle("GPS"+" SETTINGS");
        alertDialog.setMessage("GPS"+" is not enabled! Want to go to settings menu?");
        alertDialog.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST);
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Also reached from the permission callback, so it checks permission again. On API 23 and up,
     * registration sits inside a try so that a failure is only logged; below 23 it runs unguarded,
     * as in onCreate.
     */
    private void entranceMainScreen() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPermission()) {
                try {
                    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1,0,this);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1,0,this);
                    NetworkLocation  = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if(gpsLocation!=null){
                        final double latitude = gpsLocation.getLatitude();
                        final double longitude = gpsLocation.getLongitude();
                        final String latLongString_latitude = new Double(latitude).toString();
                        final String latLongString_longitude = new Double(longitude).toString();
                        outlet_Location_productive_onLine_order = "";
                        outlet_Location_productive_onLine_order = latLongString_latitude+","+latLongString_longitude;
                        onLocationChanged(gpsLocation);
                    }else if(NetworkLocation!=null){
                        final double latitude = NetworkLocation.getLatitude();
                        final double longitude = NetworkLocation.getLongitude();
                        final String latLongString_latitude = new Double(latitude).toString();
                        final String latLongString_longitude = new Double(longitude).toString();
                        outlet_Location_productive_onLine_order = "";
                        outlet_Location_productive_onLine_order = latLongString_latitude+","+latLongString_longitude;
                        onLocationChanged(NetworkLocation);
                    }  else{
                        showSettingsAlert();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                requestPermission();
            }
        }else{
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1,0,this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1,0,this);
            NetworkLocation  = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(gpsLocation!=null){
                final double latitude = gpsLocation.getLatitude();
                final double longitude = gpsLocation.getLongitude();
                final String latLongString_latitude = new Double(latitude).toString();
                final String latLongString_longitude = new Double(longitude).toString();
                outlet_Location_productive_onLine_order = "";
                outlet_Location_productive_onLine_order = latLongString_latitude+","+latLongString_longitude;
                onLocationChanged(gpsLocation);
            }else if(NetworkLocation!=null){
                final double latitude = NetworkLocation.getLatitude();
                final double longitude = NetworkLocation.getLongitude();
                final String latLongString_latitude = new Double(latitude).toString();
                final String latLongString_longitude = new Double(longitude).toString();
                outlet_Location_productive_onLine_order = "";
                outlet_Location_productive_onLine_order = latLongString_latitude+","+latLongString_longitude;
                onLocationChanged(NetworkLocation);
            }else{
                showSettingsAlert();
            }
        }
    }


    /**
     * Uploads today's memo PDF for the current outlet as the multipart field "memo". If the file
     * is missing, params.put throws FileNotFoundException and the request is posted without the
     * file.
     */
    public void Server_Upload_memo() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
            File f = new File(Environment.getExternalStorageDirectory()+"/FMS/"+ currDate + File.separator);
            File file1 = new File(f+"/"+Get_Outlet_Id+".pdf");
            params.put("memo", file1);
        } catch (FileNotFoundException e) {
        }
        // Success and failure are only logged; the user sees nothing either way.
        client.post(Ulr_Upload_Memo_to_Server, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs Upload_Memo res ",response);

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

    /**
     * Opens a date picker seeded with today's date from onCreate, not with the value currently in
     * the field.
     */
    public   void    DateDialog(){
        DatePickerDialog.OnDateSetListener listener =  new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added before display.
                onPopulateSet(year,month+1,dayOfMonth);
            }

        };
        DatePickerDialog dpDialog = new DatePickerDialog(this,listener,year,month,day);
        dpDialog.show();
    }

    /**
     * Writes the chosen date as year-month-day without padding, keeps Delivery_Date in step with
     * the field, and clears any error shown on it.
     */
    private void onPopulateSet(int year, int month, int dayOfMonth) {
        tv_Delivery_Date.setText(year + "-" +
                month + "-" + dayOfMonth);
        Delivery_Date = tv_Delivery_Date.getText().toString();
        tv_Delivery_Date.setError(null);
    }

    /**
     * Appends the given number of one-space paragraphs to make vertical space in the PDF.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }



    /**
     * Opens the outlet's memo in an external PDF viewer, with the path built the same way as FILE.
     * FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack.
     */
    private  void ShowPdf_Memo(){

        File f1 = new File(Environment.getExternalStorageDirectory()+"/FMS/"+ currDate + File.separator);
        File file = new File(f1+"/"+Get_Outlet_Id+".pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }


    /**
     * Binds the three payment types to the spinner. Each selection is mirrored into
     * payment_Type_Order and into the Send_Payment_Type_oder_damage preference.
     */
    public void SET_Payment_Type(){

        Payment_Type.add("Cash");
        // The trailing space stays in the value that is stored and posted.
        Payment_Type.add("Credit ");
        Payment_Type.add("Check");

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Payment_Type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Payment_Type.setAdapter(dataAdapter);
        spinner_Payment_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first child of the spinner is the view showing the selection. Recolouring it
                // is wrapped in a try so that a missing view only prints a trace.
                try{
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

                }catch(Exception e){
                    e.printStackTrace();
                }
                // Spinners report their initial position once laid out, so payment_Type_Order is
                // normally "Cash" before the user chooses anything.
                payment_Type_Order ="";
                payment_Type_Order = Payment_Type.get(position).toString();

                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Send_Payment_Type_oder_damage",payment_Type_Order);
                editor.commit();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    ///////////////GPS Reader //////
    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the coordinate string sent with the next posted line, in the form
        // latitude, comma, longitude.
        String Latitude = String.valueOf(location.getLatitude());
        String Longitude = String.valueOf(location.getLongitude());
        outlet_Location_productive_onLine_order = "";
        outlet_Location_productive_onLine_order = Latitude+","+Longitude;
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Provider and status changes are only logged; nothing here prompts the user again.
        Log.d("Latitude", "disable");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("Latitude", "enable");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("Latitude", "status");
    }
    /**
     * Variant titled with the provider name. Its Cancel button calls finishAffinity, which closes
     * this activity and those below it in the same task.
     */
    public void showSettingsAlert(String PROVIDER) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(PROVIDER + " SETTINGS");
        alertDialog.setMessage(PROVIDER + " is not enabled! Want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finishAffinity();
            }
        });
        alertDialog.show();
    }
    //////////end Gps

    private void tableheader() {
        // Builds the single header row of the on-screen table; the loop body runs once.
        TableLayout headerTable = (TableLayout) findViewById(R.id.header_table);
        TableRow tbrowhe = new TableRow(this);

        for (int r = 0; r < 1; r++) {
            // shape for background
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#088A4B"));
            shape.setCornerRadius(1);
            shape.setStroke(1, Color.parseColor("#9900FF"));

            ///////
            TextView txt_name = new TextView(this);
            txt_name.setText("Name");
            txt_name.setTextColor(Color.parseColor("#FFC104"));
            txt_name.setGravity(Gravity.CENTER);
            // A width of 0 with equal weights of 0.2 splits the row into five equal columns. The
            // weight is set after setLayoutParams, but on the same params object, so it still
            // applies.
            TableRow.LayoutParams tlp = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_name.setLayoutParams(tlp);
            tlp.weight = 0.2f;
            txt_name.setBackground(shape);
            ////
            TextView txt_Qty = new TextView(this);
            txt_Qty.setText("Qty");
            txt_Qty.setTextColor(Color.parseColor("#FFC104"));
            txt_Qty.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_Qty = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Qty.setLayoutParams(tlp_Qty);
            tlp_Qty.weight = 0.2f;
            txt_Qty.setBackground(shape);
            ////
            TextView txt_Rate = new TextView(this);
            txt_Rate.setText("Rate");
            txt_Rate.setTextColor(Color.parseColor("#FFC104"));
            txt_Rate.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_Rate = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Rate.setLayoutParams(tlp_Rate);
            tlp_Rate.weight = 0.2f;
            txt_Rate.setBackground(shape);

            ////
            TextView txt_D_Amt = new TextView(this);
            txt_D_Amt.setText("D.Amt");
            txt_D_Amt.setTextColor(Color.parseColor("#FFC104"));
            txt_D_Amt.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_dAmt = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_D_Amt.setLayoutParams(tlp_dAmt);
            tlp_dAmt.weight = 0.2f;
            txt_D_Amt.setBackground(shape);

            ////
            TextView txt_T_Amt = new TextView(this);
            txt_T_Amt.setText("T.Amt");
            txt_T_Amt.setTextColor(Color.parseColor("#FFC104"));
            txt_T_Amt.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_T_Amt = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_T_Amt.setLayoutParams(tlp_T_Amt);
            tlp_T_Amt.weight = 0.2f;
            txt_T_Amt.setBackground(shape);
            tbrowhe.addView(txt_name);
            tbrowhe.addView(txt_Qty);
            tbrowhe.addView(txt_Rate);
            tbrowhe.addView(txt_D_Amt);
            tbrowhe.addView(txt_T_Amt);

        }
        headerTable.addView(tbrowhe);
    }
    /**
     * Builds only the PDF memo for the memo button, using the same queries and sums as
     * Show_Order_ALL_details. On screen it only clears tv1 and tv2, sets the outlet label and
     * hides the totals panel; no rows are added.
     */
    public void Show_Order_ALL_details1(Document document) throws DocumentException {

        // The totals are static and are reset so they do not accumulate across builds.
        T_D_Amt = 0;
        T_P_Amt= 0;
        P_QTY= 0;
        tv1.setText("");
        tv2.setText("");
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String report = formatter.format(date);
        // Lines are selected by SR id, outlet name and today's date; the damage rows further down
        // are selected by outlet id instead.
        get_Order_All_Show = db.get_Order_Info(Login_Sr_ID_order,Get_OutLet_Name,report);
        int size = get_Order_All_Show.size();


        // With no lines nothing is added to the PDF, and the order button is disabled and blanked.
        if(size>0){

            // order_Unique_ID is the SR id followed by a 12-digit yyMMddHHmmss timestamp, so each
            // build produces a new id that differs down to the second.
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            String currentDateandTime = sdf.format(new Date());
            ++order_id;


            int Sr_ID_get = Integer.parseInt(Login_Sr_ID_order);
            // Counts the digits of the SR id. For 12345, log10 is about 4.09; adding 1 and
            // truncating gives 5, so the prefix becomes 012345. For 123456 the count is 6 and the
            // id is used unchanged. A non-numeric id throws NumberFormatException to the caller.
            int data = (int) (Math.log10(Sr_ID_get) + 1);
            // a five-digit SR id is padded with a leading zero
            if(data==5){
                ii = "0"+Login_Sr_ID_order;
            }else{
                ii = Login_Sr_ID_order;
            }
            order_Unique_ID = ii+currentDateandTime;

            LinearLayout table_total = (LinearLayout)findViewById(R.id.total);
            // The totals panel is hidden in both branches of this method.
            table_total.setVisibility(View.GONE);

            Paragraph preface = new Paragraph("Cash Memo", catFont);

            InputStream ims = null;
            try {
                // The logo is decoded and recompressed to PNG bytes for iText. If the asset cannot
                // be read, the method returns before adding anything.
                ims = getAssets().open("brand_logo2.png");
                Bitmap bmp = BitmapFactory.decodeStream(ims);
                ims.close();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // PNG compression is lossless, so the quality argument of 50 has no effect here.
                bmp.compress(Bitmap.CompressFormat.PNG, 50, stream);

                Image image = Image.getInstance(stream.toByteArray());
                image.setAlignment(Image.ALIGN_CENTER);
                document.add(image);

            }catch (IOException ex) {
                return;
            }

            // Three columns with widths 48, 4 and 48 form a left block, a narrow gap and a right
            // block. The fifteen cells fill five complete rows, which matters because iText does
            // not render an incomplete last row.
            PdfPTable table_report = new PdfPTable(3);
            table_report.setWidthPercentage(100);
            // The rows read Base | Route, Outlet | Dealer, Order Id | Dealer Mobile, Outlet Mobile
            // | Delivery Date, and Order Date | blank. The left padding of 50 in getCell1 lines up
            // left-column text with this Base cell.
            PdfPCell c1 = new PdfPCell(new Phrase("Base:"+Get_Base_Name, Column_head));
            c1.setHorizontalAlignment(Element.ALIGN_LEFT);
            c1.setPaddingLeft(50);
            c1.setBorder(Rectangle.NO_BORDER);
            table_report.addCell(c1);

            PdfPCell c2 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c2);


            PdfPCell c3 = new PdfPCell(new Phrase("Route:"+Get_Route_Name ,Column_head));
            c3.setHorizontalAlignment(Element.ALIGN_LEFT);
            c3.setBorder(Rectangle.NO_BORDER);
            table_report.addCell(c3);

            PdfPCell c4 = getCell1("Outlet:"+Get_OutLet_Name,Element.ALIGN_LEFT);
            table_report.addCell(c4);

            PdfPCell c5 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c5);
            PdfPCell c6 = getCell("Dealer:"+Get_Dealer_Name,Element.ALIGN_LEFT);
            table_report.addCell(c6);
            PdfPCell c7 = getCell1("Order Id:"+order_Unique_ID ,Element.ALIGN_LEFT);
            table_report.addCell(c7);


            PdfPCell c8 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c8);
            PdfPCell c9 = getCell("Dealer Mobile:"+Get_Dealer_Mobile,Element.ALIGN_LEFT);
            table_report.addCell(c9);
            PdfPCell c10 = getCell1("Outlet Mobile:"+Get_Outlet_Mobile_Number,Element.ALIGN_LEFT);
            table_report.addCell(c10);

            PdfPCell c11 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c11);
            PdfPCell  PdfPCell_fil1 = getCell("Delivery Date:"+tv_Delivery_Date.getText().toString(),Element.ALIGN_LEFT);
            table_report.addCell(PdfPCell_fil1);
            PdfPCell  PdfPCell_fil2 = getCell1("Order Date:"+report,Element.ALIGN_LEFT);
            table_report.addCell(PdfPCell_fil2);


            PdfPCell c12 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c12);
            PdfPCell c13 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c13);
            table_report.setWidths(new float[] {48, 4,48});
            preface.add(table_report);
            preface.setAlignment(Element.ALIGN_CENTER);

            Paragraph empty_gap_line = new Paragraph();
            addEmptyLine(empty_gap_line, 1);
            preface.add(empty_gap_line);
            // The preface serves as both the chapter title and the section title, and only the
            // section is added to the document.
            Chapter catPart = new Chapter(new Paragraph(preface), 1);
            Section subCatPart = catPart.addSection(preface);


            // Five columns: item name, quantity, rate, discount and amount. setHeaderRows(1) makes
            // iText repeat the green header row on each page the table spans.
            PdfPTable item_info = new PdfPTable(5);
            // Recolours the shared static font, which affects every later use of Column_head.
            Column_head.setColor(BaseColor.BLACK);
            PdfPCell  cell_fil0 = new PdfPCell(new Phrase("Item Name", Column_head));
            cell_fil0.setBackgroundColor(BaseColor.GREEN);
            cell_fil0.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil0);
            PdfPCell  cell_fil1 = new PdfPCell(new Phrase("Qty", Column_head));
            cell_fil1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell_fil1.setBackgroundColor(BaseColor.GREEN);
            item_info.addCell(cell_fil1);
            PdfPCell  cell_fil_r = new PdfPCell(new Phrase("Rate", Column_head));
            cell_fil_r.setBackgroundColor(BaseColor.GREEN);
            cell_fil_r.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil_r);
            PdfPCell  cell_fil2 = new PdfPCell(new Phrase("Discount", Column_head));
            cell_fil2.setBackgroundColor(BaseColor.GREEN);
            cell_fil2.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil2);
            PdfPCell  cell_fil3 = new PdfPCell(new Phrase("Amount", Column_head));
            cell_fil3.setBackgroundColor(BaseColor.GREEN);
            cell_fil3.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil3);


            item_info.setWidths(new float[] {30, 15,15,15,20});
            item_info.setHeaderRows(1);
            int gross_amount = 0;

            // Enabled whenever at least one line exists, undoing a disable left by an earlier
            // empty build or a post.
            btn_Order.setEnabled(true);



            // The stored price is after discount. With quantity 10, discount 50 and price 450, the
            // amount is 500 and the rate is 500 / 10 = 50. The sums grow by 50 discount, 450 price
            // and 500 gross. Integer division truncates the rate and needs a nonzero quantity.
            for(int r=0; r < size; r++) {
                Outlet_name_sw = get_Order_All_Show.get(r).getOut_Name();
                item_name_sw =  get_Order_All_Show.get(r).getP_Name().toString();
                item_qty_sw =  get_Order_All_Show.get(r).getP_Qty().toString();
                P_Discount1 =  get_Order_All_Show.get(r).getP_Discount();
                P_T_Price =  get_Order_All_Show.get(r).getP_T_Price();
                int Dis_amt = Integer.parseInt(P_Discount1);
                int p_tot_Price = Integer.parseInt(P_T_Price);
                int quan = Integer.parseInt(item_qty_sw);
                int total_amount = p_tot_Price + Dis_amt;
                int get_Rate = total_amount / quan;
                gross_amount += total_amount;
                get_Order_All_Show.get(r).getP_Id().toString();
                T_D_Amt += Dis_amt;
                T_P_Amt += p_tot_Price;
                P_QTY += quan;
                total_amnt = T_D_Amt + T_P_Amt;



                tv3.setText("Outlet= "+Outlet_name_sw);


                PdfPCell  cell_item1 = new PdfPCell(new Phrase());
                PdfPCell  cell_item0 = new PdfPCell(new Phrase(item_name_sw));
                cell_item0.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item0.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item0);
                PdfPCell  cell_item11 = new PdfPCell(new Phrase(item_qty_sw));
                cell_item11.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item11.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item11);
                PdfPCell  cell_item2 = new PdfPCell(new Phrase(" "+get_Rate));
                cell_item2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item2.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item2);
                PdfPCell  p_qty = new PdfPCell(new Phrase(" "+Dis_amt));
                p_qty.setHorizontalAlignment(Element.ALIGN_CENTER);
                p_qty.setBorderColor(BaseColor.BLACK);
                item_info.addCell(p_qty);
                PdfPCell  cell_item3 = new PdfPCell(new Phrase(""+total_amount));
                cell_item3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item3.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item3);
            }

            Paragraph ppp = new Paragraph();
            // Net payable starts at zero and is derived from T_P_Amt only after every order line
            // has been summed, so the damage pass sees the final totals.
            Net_Pable_amonut    = 0;
            Damage_T_P_Amt = 0;
            get_Damage_Order_All = db.get_Damage_Order_Info(Login_Sr_ID_order,Get_Outlet_Id,report);
            int size_Damage = get_Damage_Order_All.size();

             // Damage rows are appended to the same PDF table, after a blank spacer row and a
             // Damage Info title row that each span all five columns.
             if(size_Damage>0) {

                 PdfPCell  cell_item21 = new PdfPCell(new Phrase());
                 PdfPCell  cell_item22 = new PdfPCell(new Phrase(""));
                 cell_item22.setHorizontalAlignment(Element.ALIGN_CENTER);
                 cell_item22.setColspan(5);
                 cell_item22.setBorderColor(BaseColor.WHITE);
                 item_info.addCell(cell_item22);
                 subFont.setColor(BaseColor.BLUE);
                 PdfPCell  cell_f = new PdfPCell(new Phrase("Damage Info", subFont));
                 cell_f.setHorizontalAlignment(Element.ALIGN_CENTER);
                 cell_f.setColspan(5);
                 cell_f.setBorderColorTop(BaseColor.RED);
                 cell_f.setBorderColor(BaseColor.WHITE);
                 item_info.addCell(cell_f);


                 for (int r1 = 0; r1 < size_Damage; r1++) {

                     String Damage_name = get_Damage_Order_All.get(r1).getP_Item().toString();
                     String Damage_qty = get_Damage_Order_All.get(r1).getP_Qty().toString();
                     String Damage_amount = get_Damage_Order_All.get(r1).getP_T_Price();
                     String Damage_type = get_Damage_Order_All.get(r1).getDamage_Type().toString();

                     // Only rows typed "Others Damage" reduce the net payable. With T_P_Amt 450
                     // and one such row of 100, net becomes 350; rows of other types leave it at
                     // T_P_Amt minus the sum so far. The summary paragraph is rebuilt on each
                     // match, so it ends with the full Others Damage total.
                     if(Damage_type.equals("Others Damage")) {
                         int Damage_amount_get = Integer.parseInt(Damage_amount);
                         int Damage_qty_get = Integer.parseInt(Damage_qty);

                         Damage_T_P_Amt += Damage_amount_get;
                         Damage_P_QTY += Damage_qty_get;


                         Net_Pable_amonut = T_P_Amt - Damage_T_P_Amt;

                         ppp = new Paragraph("Others Damage T.Amount = " + Damage_T_P_Amt, smallBold);
                         ppp.setAlignment(Paragraph.ALIGN_CENTER);
                         ppp.setIndentationLeft(240);

                     }else{
                         Net_Pable_amonut = T_P_Amt - Damage_T_P_Amt;
                     }

                     PdfPCell  cell_item11 = new PdfPCell(new Phrase());
                     PdfPCell  cell_item10 = new PdfPCell(new Phrase(Damage_name));
                     cell_item10.setHorizontalAlignment(Element.ALIGN_CENTER);
                     item_info.addCell(cell_item10);

                     PdfPCell  cell_item12 = new PdfPCell(new Phrase(Damage_qty));
                     cell_item12.setHorizontalAlignment(Element.ALIGN_CENTER);
                     item_info.addCell(cell_item12);
                     // Damage rows reuse the five columns: the damage type goes under Rate, a
                     // fixed 0 under Discount, and the stored amount under Amount.
                     PdfPCell  cell_item13 = new PdfPCell(new Phrase(" "+Damage_type));
                     cell_item13.setHorizontalAlignment(Element.ALIGN_CENTER);
                     item_info.addCell(cell_item13);
                     PdfPCell  cell_item14 = new PdfPCell(new Phrase("0"));
                     cell_item14.setHorizontalAlignment(Element.ALIGN_CENTER);
                     item_info.addCell(cell_item14);
                     PdfPCell  cell_item15 = new PdfPCell(new Phrase(""+Damage_amount));
                     cell_item15.setHorizontalAlignment(Element.ALIGN_CENTER);
                     item_info.addCell(cell_item15);
                 }

             }else{
                 // Without damage rows, the net payable equals the summed line prices.
                 Net_Pable_amonut = T_P_Amt;
                 item_info.setWidths(new float[] {30, 15,15,15,20});
             }

            // The item table goes into the section and the section into the document before the
            // totals paragraphs are added.
            subCatPart.add(item_info);
            document.add(subCatPart);
            // Totals print in this order: gross, discount, the Others Damage line, then net
            // payable. The Others Damage paragraph stays empty when no row had that type.
            Paragraph ppp1 = new Paragraph("Gross Amount = " + gross_amount, smallBold);
            ppp1.setAlignment(Paragraph.ALIGN_CENTER);
            ppp1.setIndentationLeft(300);
            Paragraph ppp2 = new Paragraph("Total Discount = " + T_D_Amt, smallBold);
            ppp2.setAlignment(Paragraph.ALIGN_CENTER);
            ppp2.setIndentationLeft(300);

            Paragraph ppp3 = new Paragraph("Net Payable Amount = " + Net_Pable_amonut, smallBold);
            ppp3.setAlignment(Paragraph.ALIGN_CENTER);
            ppp3.setIndentationLeft(270);
            document.add(ppp1);
            document.add(ppp2);
            document.add(ppp);
            document.add(ppp3);


        }else{
            // With no lines: hide the totals, show a centred toast whose default view gets a
            // bordered background, and disable and blank the order button.
            LinearLayout table_total = (LinearLayout)findViewById(R.id.total);
            table_total.setVisibility(View.GONE);

            Toast toast = Toast.makeText(getApplicationContext(), "No Item In Add List", Toast.LENGTH_LONG);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            btn_Order.setEnabled(false);
            btn_Order.setText("");
        }
    }
    /**
     * Called by onCreate. Builds the same PDF as Show_Order_ALL_details1 and also adds an
     * on-screen row per line through tableCreate and the totals row through table_total. It also
     * fills the D.Amt, Gross and Net Payable labels, which send_SMS later copies into the message.
     */
    public void Show_Order_ALL_details(Document document) throws DocumentException {

        T_D_Amt = 0;
        T_P_Amt= 0;
        P_QTY= 0;
        tv1.setText("");
        tv2.setText("");
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String report = formatter.format(date);
        get_Order_All_Show = db.get_Order_Info(Login_Sr_ID_order,Get_OutLet_Name,report);
        int size = get_Order_All_Show.size();


        if(size>0){

            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            String currentDateandTime = sdf.format(new Date());
            // Each call advances order_id, so onCreate's build and every later memo build each
            // move it on by one.
            ++order_id;


            int Sr_ID_get = Integer.parseInt(Login_Sr_ID_order);
            int data = (int) (Math.log10(Sr_ID_get) + 1);
            // a five-digit SR id is padded with a leading zero
            if(data==5){
                ii = "0"+Login_Sr_ID_order;
            }else{
                ii = Login_Sr_ID_order;
            }
            order_Unique_ID = ii+currentDateandTime;

            LinearLayout table_total = (LinearLayout)findViewById(R.id.total);
            table_total.setVisibility(View.GONE);

            Paragraph preface = new Paragraph("Cash Memo", catFont);

            InputStream ims = null;
            try {
                ims = getAssets().open("brand_logo2.png");
                Bitmap bmp = BitmapFactory.decodeStream(ims);
                ims.close();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                bmp.compress(Bitmap.CompressFormat.PNG, 50, stream);

                Image image = Image.getInstance(stream.toByteArray());
                image.setAlignment(Image.ALIGN_CENTER);
                document.add(image);
            }catch (IOException ex) {
                return;
            }
            PdfPTable table_report = new PdfPTable(3);
            table_report.setWidthPercentage(100);
            PdfPCell c1 = new PdfPCell(new Phrase("Base:"+Get_Base_Name, Column_head));
            c1.setHorizontalAlignment(Element.ALIGN_LEFT);
            c1.setPaddingLeft(50);
            c1.setBorder(Rectangle.NO_BORDER);
            table_report.addCell(c1);
            PdfPCell c2 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c2);
            PdfPCell c3 = new PdfPCell(new Phrase("Route:"+Get_Route_Name ,Column_head));
            c3.setHorizontalAlignment(Element.ALIGN_LEFT);
            c3.setBorder(Rectangle.NO_BORDER);
            table_report.addCell(c3);
            PdfPCell c4 = getCell1("Outlet:"+Get_OutLet_Name,Element.ALIGN_LEFT);
            table_report.addCell(c4);
            PdfPCell c5 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c5);
            PdfPCell c6 = getCell("Dealer:"+Get_Dealer_Name,Element.ALIGN_LEFT);
            table_report.addCell(c6);
            PdfPCell c9 = getCell1("Order Id:"+order_Unique_ID ,Element.ALIGN_LEFT);
            table_report.addCell(c9);
            PdfPCell c10 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c10);
            PdfPCell c11 = getCell("Dealer Mobile:"+Get_Dealer_Mobile,Element.ALIGN_LEFT);
            table_report.addCell(c11);
            PdfPCell c12 = getCell1("Outlet Mobile:"+Get_Outlet_Mobile_Number,Element.ALIGN_LEFT);
            table_report.addCell(c12);
            PdfPCell c13 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c13);
            PdfPCell  PdfPCell_fil1 = getCell("Delivery Date:"+tv_Delivery_Date.getText().toString(),Element.ALIGN_LEFT);
            table_report.addCell(PdfPCell_fil1);
            PdfPCell  PdfPCell_fil2 = getCell1("Order Date:"+report,Element.ALIGN_LEFT);
            table_report.addCell(PdfPCell_fil2);
            PdfPCell  c14 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c14);
            PdfPCell  c15 = getCell("",Element.ALIGN_LEFT);
            table_report.addCell(c15);




            table_report.setWidths(new float[] {48, 4,48});
            preface.add(table_report);
            preface.setAlignment(Element.ALIGN_CENTER);
            Paragraph empty_gap_line = new Paragraph();
            addEmptyLine(empty_gap_line, 1);
            preface.add(empty_gap_line);
            Chapter catPart = new Chapter(new Paragraph(preface), 1);
            Section subCatPart = catPart.addSection(preface);
            PdfPTable item_info = new PdfPTable(5);
            Column_head.setColor(BaseColor.BLACK);
            PdfPCell  cell_fil0 = new PdfPCell(new Phrase("Item Name", Column_head));
            cell_fil0.setBackgroundColor(BaseColor.GREEN);
            cell_fil0.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil0);
            PdfPCell  cell_fil1 = new PdfPCell(new Phrase("Qty", Column_head));
            cell_fil1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell_fil1.setBackgroundColor(BaseColor.GREEN);
            item_info.addCell(cell_fil1);
            PdfPCell  cell_fil_r = new PdfPCell(new Phrase("Rate", Column_head));
            cell_fil_r.setBackgroundColor(BaseColor.GREEN);
            cell_fil_r.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil_r);
            PdfPCell  cell_fil2 = new PdfPCell(new Phrase("Diccount", Column_head));
            cell_fil2.setBackgroundColor(BaseColor.GREEN);
            cell_fil2.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil2);
            PdfPCell  cell_fil3 = new PdfPCell(new Phrase("Amount", Column_head));
            cell_fil3.setBackgroundColor(BaseColor.GREEN);
            cell_fil3.setHorizontalAlignment(Element.ALIGN_CENTER);
            item_info.addCell(cell_fil3);
            item_info.setWidths(new float[] {30, 15,15,15,20});
            item_info.setHeaderRows(1);

            btn_Order.setEnabled(true);

            int gross_amount = 0;
            // Same arithmetic as the memo-only build. The labels are rewritten on every pass, so
            // after the last line they hold the final sums. For example, discounts 50 and 20 with
            // prices 450 and 180 end at D.Amt= 70 and Gross= 700.
            for(int r=0; r < size; r++) {
                Outlet_name_sw = get_Order_All_Show.get(r).getOut_Name();
                item_name_sw =  get_Order_All_Show.get(r).getP_Name().toString();
                item_qty_sw =  get_Order_All_Show.get(r).getP_Qty().toString();
                P_Discount1 =  get_Order_All_Show.get(r).getP_Discount();
                P_T_Price =  get_Order_All_Show.get(r).getP_T_Price();
                int Dis_amt = Integer.parseInt(P_Discount1);
                int p_tot_Price = Integer.parseInt(P_T_Price);
                int quan = Integer.parseInt(item_qty_sw);
                int total_amount = p_tot_Price + Dis_amt;
                int get_Rate = total_amount / quan;
                String item_id =  get_Order_All_Show.get(r).getP_Id().toString();
                T_D_Amt += Dis_amt;
                T_P_Amt += p_tot_Price;
                P_QTY += quan;
                total_amnt = T_D_Amt + T_P_Amt;
                gross_amount += total_amount;


                tv3.setText("Outlet= "+Outlet_name_sw);
                tv1.setText("D.Amt= "+T_D_Amt);
                tv2.setText("Gross= "+total_amnt);
                // tableCreate reads item_name_sw, item_qty_sw, P_Discount1 and P_T_Price from the
                // static fields, so it must run inside the loop after they are assigned.
                tableCreate(item_id,get_Rate);
                PdfPCell  cell_item1 = new PdfPCell(new Phrase());
                PdfPCell  cell_item0 = new PdfPCell(new Phrase(item_name_sw));
                cell_item0.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item0.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item0);
                PdfPCell  cell_item11 = new PdfPCell(new Phrase(item_qty_sw));
                cell_item11.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item11.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item11);
                PdfPCell  cell_item2 = new PdfPCell(new Phrase(" "+get_Rate));
                cell_item2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item2.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item2);
                PdfPCell  p_qty = new PdfPCell(new Phrase(" "+Dis_amt));
                p_qty.setHorizontalAlignment(Element.ALIGN_CENTER);
                p_qty.setBorderColor(BaseColor.BLACK);
                item_info.addCell(p_qty);
                PdfPCell  cell_item3 = new PdfPCell(new Phrase(""+total_amount));
                cell_item3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item3.setBorderColor(BaseColor.BLACK);
                item_info.addCell(cell_item3);
            }

            // The on-screen totals row, with quantity, discount and gross, is added once after the
            // loop.
            table_total(P_QTY,T_D_Amt,total_amnt);
            Paragraph ppp = new Paragraph();
            Net_Pable_amonut    = 0;
            Damage_T_P_Amt = 0;
            get_Damage_Order_All = db.get_Damage_Order_Info(Login_Sr_ID_order,Get_Outlet_Id,report);
            int size_Damage = get_Damage_Order_All.size();

            if(size_Damage>0) {

                PdfPCell  cell_item21 = new PdfPCell(new Phrase());
                PdfPCell  cell_item22 = new PdfPCell(new Phrase(""));
                cell_item22.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_item22.setColspan(5);
                cell_item22.setBorderColor(BaseColor.WHITE);
                item_info.addCell(cell_item22);
                subFont.setColor(BaseColor.BLUE);
                PdfPCell  cell_f = new PdfPCell(new Phrase("Damage Info", subFont));
                cell_f.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_f.setColspan(5);
                cell_f.setBorderColorTop(BaseColor.RED);
                cell_f.setBorderColor(BaseColor.WHITE);
                item_info.addCell(cell_f);
                for (int r1 = 0; r1 < size_Damage; r1++) {

                    String Damage_name = get_Damage_Order_All.get(r1).getP_Item().toString();
                    String Damage_qty = get_Damage_Order_All.get(r1).getP_Qty().toString();
                    String Damage_amount = get_Damage_Order_All.get(r1).getP_T_Price();
                    String Damage_type = get_Damage_Order_All.get(r1).getDamage_Type().toString();

                    if(Damage_type.equals("Others Damage")) {
                        int Damage_amount_get = Integer.parseInt(Damage_amount);
                        int Damage_qty_get = Integer.parseInt(Damage_qty);

                        Damage_T_P_Amt += Damage_amount_get;
                        Damage_P_QTY += Damage_qty_get;


                        Net_Pable_amonut = T_P_Amt - Damage_T_P_Amt;
                        ppp = new Paragraph("Others Damage T.Amount = " + Damage_T_P_Amt, smallBold);
                        ppp.setAlignment(Paragraph.ALIGN_CENTER);
                        ppp.setIndentationLeft(240);
                        String  damage_Amt = Integer.toString(Damage_T_P_Amt);

                        // Appends to the D.Amt label on each Others Damage row. Two such rows of
                        // 100 and 60 add two fragments showing running totals of 100 and 160.
                        tv1.append(",Others DamageT.Amt="+damage_Amt);
                        tv11.setText("Net Payable Amount=" + Net_Pable_amonut);
                    }else{
                        Net_Pable_amonut = T_P_Amt - Damage_T_P_Amt;
                        tv11.setText("Net Payable Amount=" + Net_Pable_amonut);
                    }

                    PdfPCell  cell_item11 = new PdfPCell(new Phrase());
                    PdfPCell  cell_item10 = new PdfPCell(new Phrase(Damage_name));
                    cell_item10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    item_info.addCell(cell_item10);

                    PdfPCell  cell_item12 = new PdfPCell(new Phrase(Damage_qty));
                    cell_item12.setHorizontalAlignment(Element.ALIGN_CENTER);
                    item_info.addCell(cell_item12);
                    PdfPCell  cell_item13 = new PdfPCell(new Phrase(" "+Damage_type));
                    cell_item13.setHorizontalAlignment(Element.ALIGN_CENTER);
                    item_info.addCell(cell_item13);
                    PdfPCell  cell_item14 = new PdfPCell(new Phrase("0"));
                    cell_item14.setHorizontalAlignment(Element.ALIGN_CENTER);
                    item_info.addCell(cell_item14);
                    PdfPCell  cell_item15 = new PdfPCell(new Phrase(""+Damage_amount));
                    cell_item15.setHorizontalAlignment(Element.ALIGN_CENTER);
                    item_info.addCell(cell_item15);
                }

            }else{
                // Without damage rows, the net payable label shows the summed line prices.
                Net_Pable_amonut = T_P_Amt;
                tv11.setText("Net Payable Amount=" + Net_Pable_amonut);
                item_info.setWidths(new float[] {30, 15,15,15,20});
            }

            subCatPart.add(item_info);
            document.add(subCatPart);

            Paragraph ppp1 = new Paragraph("Gross Amount = " + gross_amount, smallBold);
            ppp1.setAlignment(Paragraph.ALIGN_CENTER);
            ppp1.setIndentationLeft(300);
            Paragraph ppp2 = new Paragraph("Total Discount = " + T_D_Amt, smallBold);
            ppp2.setAlignment(Paragraph.ALIGN_CENTER);
            ppp2.setIndentationLeft(300);
            Paragraph ppp3 = new Paragraph("Net Payable Amount = " + Net_Pable_amonut, smallBold);
            ppp3.setAlignment(Paragraph.ALIGN_CENTER);
            ppp3.setIndentationLeft(270);
            document.add(ppp1);
            document.add(ppp2);
            document.add(ppp);
            document.add(ppp3);




        }else{
            LinearLayout table_total = (LinearLayout)findViewById(R.id.total);
            table_total.setVisibility(View.GONE);


            Toast toast = Toast.makeText(getApplicationContext(), "No Item In Add List", Toast.LENGTH_LONG);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            btn_Order.setEnabled(false);
            btn_Order.setText("");
        }
    }

    /**
     * Borderless cell with no left padding, used for right-column text and for the blank gap
     * cells.
     */
    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPaddingLeft(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }

    /**
     * Like getCell but with 50 points of left padding. Used for left-column cells so they line up
     * with the Base cell.
     */
    public PdfPCell getCell1(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPaddingLeft(50);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }



    /**
     * Builds the totals strip in table2 as five equal columns: a Total label, the quantity, a
     * blank rate, the discount sum and the gross. Each call adds another row; a successful post
     * clears them.
     */
    private void table_total(int p_qty,int T_D_AMT,int T_P_AMT) {
        table2 = (TableLayout) findViewById(R.id.total_table);
        TableRow tbrow2 = new TableRow(this);

        for (int r2 = 0; r2 < 1; r2++) {
            // shape for background
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#088A4B"));
            shape.setCornerRadius(1);
            shape.setStroke(1, Color.parseColor("#9900FF"));

            ///////
            TextView tv_T_otal = new TextView(this);
            tv_T_otal.setText("Total");
            tv_T_otal.setTextColor(Color.parseColor("#FFC104"));
            tv_T_otal.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_tot = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            tv_T_otal.setLayoutParams(tlp_tot);
            tlp_tot.weight = 0.2f;
            tv_T_otal.setBackground(shape);
            ////
            TextView txt_P_Qty = new TextView(this);
            txt_P_Qty.setText(""+p_qty);
            txt_P_Qty.setTextColor(Color.parseColor("#FFC104"));
            txt_P_Qty.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_P_Qty = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_P_Qty.setLayoutParams(tlp_P_Qty);
            tlp_P_Qty.weight = 0.2f;
            txt_P_Qty.setBackground(shape);
            ////
            TextView txt_Rate = new TextView(this);
            txt_Rate.setText("");
            txt_Rate.setTextColor(Color.parseColor("#FFC104"));
            txt_Rate.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_Rate = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Rate.setLayoutParams(tlp_Rate);
            tlp_Rate.weight = 0.2f;
            txt_Rate.setBackground(shape);
            ////
            TextView tv_D_Amnt = new TextView(this);
            tv_D_Amnt.setText(""+T_D_AMT);
            tv_D_Amnt.setTextColor(Color.parseColor("#FFC104"));
            tv_D_Amnt.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_D_Amount = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            tv_D_Amnt.setLayoutParams(tlp_D_Amount);
            tlp_D_Amount.weight = 0.2f;
            tv_D_Amnt.setBackground(shape);

            ////
            TextView txt_Price = new TextView(this);
            txt_Price.setText(""+T_P_AMT);
            txt_Price.setTextColor(Color.parseColor("#FFC104"));
            txt_Price.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_Price = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Price.setLayoutParams(tlp_Price);
            tlp_Price.weight = 0.2f;
            txt_Price.setBackground(shape);
            tbrow2.addView(tv_T_otal);
            tbrow2.addView(txt_P_Qty);
            tbrow2.addView(txt_Rate);
            tbrow2.addView(tv_D_Amnt);
            tbrow2.addView(txt_Price);
        }
        table2.addView(tbrow2);

    }

    /**
     * Adds one on-screen row for the current line from the static per-line fields. It also
     * precomputes the per-item discount and the discount percentage that the edit dialog opens
     * with.
     */
    private void tableCreate(String item_id11, final int get_Rate) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#ffffff"));
        shape.setCornerRadius(5);
        shape.setStroke(1, Color.parseColor("#9900FF"));

        // Rows go into view_table in call order, which follows the order of the rows returned by
        // the query.
        table = (TableLayout) findViewById(R.id.view_table);

            TableRow row = new TableRow(this);
            TextView txt_name = new TextView(this);
            txt_name.setTextColor(Color.parseColor("#000000"));
            txt_name.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_NAME = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_name.setLayoutParams(tlp_NAME);
            tlp_NAME.weight = 0.2f;
            ////
            TextView txt_Qty = new TextView(this);
            txt_Qty.setTextColor(Color.parseColor("#000000"));
            txt_Qty.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_QTy = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Qty.setLayoutParams(tlp_QTy);
            tlp_QTy.weight = 0.2f;
            ////
            TextView txt_Rate = new TextView(this);
            txt_Rate.setTextColor(Color.parseColor("#000000"));
            txt_Rate.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_Rate = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Rate.setLayoutParams(tlp_Rate);
            tlp_Rate.weight = 0.2f;
            ////
            TextView txt_Amount = new TextView(this);
            txt_Amount.setTextColor(Color.parseColor("#000000"));
            txt_Amount.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_Amount = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Amount.setLayoutParams(tlp_Amount);
            tlp_Amount.weight = 0.2f;
            ///
            TextView txt_Total = new TextView(this);
            txt_Total.setTextColor(Color.parseColor("#000000"));
            txt_Total.setGravity(Gravity.CENTER);
            TableRow.LayoutParams tlp_ToTal = new TableRow.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            txt_Total.setLayoutParams(tlp_ToTal);
            tlp_ToTal.weight = 0.2f;

            ///////////////////////
            txt_name.setBackground(shape);
            txt_Qty.setBackground(shape);
            txt_Rate.setBackground(shape);
            txt_Amount.setBackground(shape);
            txt_Total.setBackground(shape);

            ///////////////////////////settext
            txt_name.setText("" + item_name_sw);
            txt_Qty.setText("" + item_qty_sw);
            txt_Rate.setText("" + get_Rate);
            txt_Amount.setText("" + P_Discount1);
            txt_Total.setText("" + P_T_Price);
        // Copied into final locals because the click listener runs later, after the static fields
        // have moved on to other lines.
        final String itemName = item_name_sw;
        final String itemQty =  item_qty_sw;
        final String itemDisAmt = P_Discount1;
        final  String PT_T_Price = P_T_Price;
        final String item_id = item_id11;
        int tot;
        int z,pro;
        // A non-numeric quantity is logged and leaves 0; the per-item division below needs a
        // nonzero quantity.
        int intItemQty = 0;
        try {
            intItemQty= Integer.parseInt(itemQty);
        } catch(NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        int intDisAmnt=0;
        try {
            // Per-item discount: 50 over a quantity of 10 gives 5. Integer division drops any
            // remainder, so 55 over 10 also gives 5.
            intDisAmnt= Integer.parseInt(itemDisAmt) / intItemQty;

        } catch(NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        final String amtPerItem = Integer.toString(intDisAmnt);
        ///////// discount percent of the gross amount
        tot=Integer.parseInt(itemDisAmt);
        z=Integer.parseInt(PT_T_Price);
        // The discount is taken as a share of price plus discount: 50 * 100 / (450 + 50) = 10, so
        // the dialog offers 10 percent. The division sits in a try, so a zero sum leaves 0.
        pro = tot*100;
        int proDamages=0;
        try{
            proDamages = pro/(z+tot);

        }catch (Exception e){
            e.printStackTrace();
        }

        final  String get_Percent = Integer.toString(proDamages);

            ////////////////

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tapping the row opens the edit dialog with this line's id, name and quantity
                    // and the two precomputed discount values.
                    showLogRowData(item_id,itemName,itemQty,amtPerItem,get_Percent);
                }
            });


            row.addView(txt_name);
            row.addView(txt_Qty);
            row.addView(txt_Rate);
            row.addView(txt_Amount);
            row.addView(txt_Total);
            table.addView(row);

    }

    /**
     * Deletes the line matching the SR id, item id and outlet name. On success the activity
     * restarts itself, so the tables, totals and PDF are rebuilt from the remaining rows.
     */
    public void delete_row(String item_id){
        SharedPreferences goc_fragment = PreferenceManager.getDefaultSharedPreferences(this);
        String item_id_D = goc_fragment.getString("item_id_Dialog", "");
        int total_Row_Deleted = db.delete_Item_Order(Login_Sr_ID_order,item_id,Get_OutLet_Name);
        Log.d("Rs deleted :", total_Row_Deleted+" Login_Sr_ID_order:"+Login_Sr_ID_order+" item_id:"+item_id+" Get_OutLet_Name:"+Get_OutLet_Name) ;
        if (total_Row_Deleted > 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            Intent in = new Intent(this, Display_Added_Order_Item_Activity.class);
            startActivity(in);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Not Deleted", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Takes the quantity typed into the edit dialog and requests the item's price. The update
     * itself happens in the response handler.
     */
    public void goto_update(String item_id){

        Update_Item_Qty = "";
        String get_item_id = item_id;
        Update_Item_Qty = EditTextItem_Qty.getText().toString();
        Log.d("Rs item_id :", get_item_id+" / item_qty Update:  "+Update_Item_Qty);

        Get_Item_Price_From_Server(get_item_id,Update_Item_Qty);

    }

    /**
     * Fetches the item's price, recomputes the line amount from the dialog's values, and writes it
     * through db.Update_Item_Qty_And_Price, restarting the activity on success. onStart shows the
     * progress dialog and onFinish dismisses it.
     */
    public void Get_Item_Price_From_Server(final String item_id,final String Update_Item_Qty) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("Item_Code", item_id);
        client.post(Ulr_Get_Item_Price_From_Server, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initialize ProgressDialog
                pDialog = new ProgressDialog(Display_Added_Order_Item_Activity.this);
                // Set Progress Dialog Text
                pDialog.setMessage("Sending Request...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                // Show Progress Dialog
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pDialog.dismiss();
            }
            @Override
            public void onSuccess(String response) {
                Log.d("Rs Item_Price_From res ",response);

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // When the array has several entries, the last Item_Price wins. An empty array
                    // leaves Get_Item_Price at its previous value.
                    for (int r = 0; r < jsonArray.length(); r++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(r);
                        Get_Item_Price = jsonObject.getString("Item_Price");
                    }
                    int item_price = Integer.parseInt(Get_Item_Price);
                    int item_Qty = Integer.parseInt(Update_Item_Qty);
                    int Net_Total_Item_Amt=0,Dis_percent_total_price=0;
                    Update_Item_Discount_Amt = EditTextDiscount_Amt.getText().toString();
                    Update_Item_Discount_Percent = EditTextD_Percent.getText().toString();
                    // The per-item discount amount takes precedence. Price 50, quantity 12 and 5
                    // off per item give a discount of 60 and a net of 600 - 60 = 540.
                    if(!Update_Item_Discount_Amt.equals("")){
                        Dis_percent_total_price=Integer.parseInt(Update_Item_Discount_Amt);
                        Dis_percent_total_price=Dis_percent_total_price*item_Qty;
                        Net_Total_Item_Amt =Integer.parseInt(Update_Item_Qty)*item_price;
                        Net_Total_Item_Amt=Net_Total_Item_Amt-Dis_percent_total_price;

                    }else if(!Update_Item_Discount_Percent.equals("")){

                        // Used only when the amount field is empty. Ten percent of 12 * 50 = 600
                        // is 6000 / 100 = 60, giving a net of 540; the division truncates.
                        Dis_percent_total_price = Integer.parseInt(Update_Item_Discount_Percent);
                        int get_Quan_Rate = Integer.parseInt(Update_Item_Qty)*item_price;
                        Dis_percent_total_price=Dis_percent_total_price*get_Quan_Rate;
                        Dis_percent_total_price =Dis_percent_total_price/100;
                        Net_Total_Item_Amt=get_Quan_Rate-Dis_percent_total_price;
                    }
                    else{
                        // With both discount fields empty, the line is charged at full price and a
                        // discount of 0 is stored.
                        Net_Total_Item_Amt =Integer.parseInt(Update_Item_Qty)*item_price;
                    }
                    String dis_t_P = "";
                    String Net_Total = "";
                    Net_Total = ""+Net_Total_Item_Amt;
                    dis_t_P = "" +Dis_percent_total_price;





                    // The row is matched by item id and outlet name. A positive count means it was
                    // updated, and go restarts the activity.
                    int Delete_Item_Order = db.Update_Item_Qty_And_Price(item_id,Update_Item_Qty,Net_Total,
                            dis_t_P,Get_OutLet_Name);

                    if (Delete_Item_Order > 0) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Updated Successful!", Toast.LENGTH_LONG);
                        View view = toast.getView();
                        view.setBackgroundResource(R.drawable.textinputborder);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(view);
                        toast.show();
                        go();

                    } else {
                        Toast.makeText(getApplicationContext(), "Not Updated", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                } catch (NumberFormatException e) {
                    // A non-numeric price, quantity or discount ends up here and shows Not
                    // Updated; JSON errors above are only logged.
                    Log.d("Response Data Status:", ""+e.getLocalizedMessage());
                    Toast.makeText(getApplicationContext(), "Not Updated", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }
    /**
     * Restarts this activity by launching a new instance and finishing the current one, so
     * onCreate reads and redraws everything again.
     */
    void go(){
        Intent in = new Intent(this, Display_Added_Order_Item_Activity.class);
        startActivity(in);
        finish();
    }


    /**
     * Reads today's lines for the SR and outlet again and posts each as its own request. It also
     * appends name-quantity pairs to tv4, for example "ItemA-10,ItemB-5,", which send_SMS puts
     * into the message.
     */
    public void get_Order_From_LocalDB(){
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String report = formatter.format(date);
        get_Order_All = db.get_Order_Info(Login_Sr_ID_order,Get_OutLet_Name,report);
        int size = get_Order_All.size();
        for(int r=0; r < size; r++) {
            String SR_Id = get_Order_All.get(r).getSR_Id().toString();
            String D_Id = get_Order_All.get(r).getD_Id().toString();
            String D_Name = get_Order_All.get(r).getD_Name().toString();
            String Out_Id = get_Order_All.get(r).getOut_Id();
            String Out_Name = get_Order_All.get(r).getOut_Name();
            String P_Id = get_Order_All.get(r).getP_Id().toString();
            String P_Name = get_Order_All.get(r).getP_Name().toString();
            String P_Item = get_Order_All.get(r).getP_Item().toString();
            String P_Qty = get_Order_All.get(r).getP_Qty().toString();
            String Route_Id = get_Order_All.get(r).getRoute_id();
            String P_Discount = get_Order_All.get(r).getP_Discount();
            String P_T_Price = get_Order_All.get(r).getP_T_Price();

            int Dis_amt = Integer.parseInt(P_Discount1);
            int p_tot_Price = Integer.parseInt(P_T_Price);
            int quan = Integer.parseInt(P_Qty);
            int total_amount = p_tot_Price + Dis_amt;
            int get_Rate = total_amount / quan;
            tv4.append(P_Name+"-"+P_Qty+",") ;
            // Requests go out without waiting for each other, so responses can arrive in any
            // order.
            Server_Result_PostOrder_From_Local_Db(SR_Id,D_Id,D_Name,Out_Id,Out_Name,P_Id,P_Name,P_Item,P_Qty,P_Discount,P_T_Price,Route_Id);
        }


    }

    /**
     * Posts one order line. On a success message it clears this line's local order row and the
     * damage rows for this SR and outlet.
     */
    public void Server_Result_PostOrder_From_Local_Db(String SR_ID,String Dealer_Id,String D_Name,String Out_Id,String Out_Name,String Product_Id,String P_Name,String P_Item,String Quantity,String Dis_amount,String t_amount,String Route_Id) {
        // Order_Time carries the date and time, while date carries only the day. Locale.US keeps
        // the digits ASCII whatever the device locale.
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat date_Order = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String date_Order_Time = date_Order.format(cal.getTime());
        String report = formatter.format(date);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Besides the line's own values, each request carries the shared order_Unique_ID,
        // Delivery_Date, payment_Type_Order, outlet mobile and latest coordinates, so these must
        // be set before posting.
        params.put("Order_Time",""+date_Order_Time);
        params.put("date",report);
        params.put("Delivery_Date",Delivery_Date);
        params.put("Order_ID",""+order_Unique_ID);
        params.put("SR_ID",SR_ID);
        params.put("Payment_Type",payment_Type_Order);
        params.put("D_ID",Dealer_Id);
        params.put("D_Name",D_Name);
        params.put("OutLet_ID",Out_Id);
        params.put("OutLet_Name",Out_Name);
        params.put("Outlet_Mobile_Number",Get_Outlet_Mobile_Number);
        params.put("P_ID",Product_Id);
        params.put("P_Name",P_Name);
        params.put("P_Category",P_Item);
        params.put("P_Qty",Quantity);
        params.put("P_Discount",""+Dis_amount);
        params.put("P_Total_Price",""+t_amount);
        params.put("Route_id",""+Route_Id);
        params.put("Outlet_Location",""+outlet_Location_productive_onLine_order);
        client.post(Post_Order_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // called when response HTTP status is "200 OK"
                Log.d("Rs Post_Order res ",response);
                try {
                    JSONObject  jsonObject = new JSONObject(response);
                    String Message = jsonObject.getString("message");
                    // Only the exact message "Send Order Successful" counts as success. Any other
                    // message leaves the local rows in place and the order button disabled.
                    if(Message.equals("Send Order Successful")) {

                        // Response_Counter goes from 0 to 1 on the first success, so later
                        // successes skip the dialog and the counter write.
                        if (Response_Counter == 0) {
                            Response_Counter++;
                        showDialog_SMS(Message);
                            SharedPreferences.Editor editor = appData.edit();
                            String out_Id_send = final_counter;
                            editor.putString("Send_Order_upload_Counter", out_Id_send);
                            editor.commit();

                        }
                        // Each successful line clears the on-screen tables and the in-memory lists
                        // and leaves the order button disabled and blank.
                        btn_Order.setEnabled(false);
                        btn_Order.setText("");
                        table.removeAllViews();
                        table2.removeAllViews();
                        // This line's order row is deleted by its item id and outlet name,
                        // and the damage rows by the outlet id sent with this line.
                        db.delete_Item_Order(SR_ID,Product_Id,Out_Name);
                        db.delete_Damage_Order(SR_ID,Out_Id);
                        get_Order_All.clear();
                        get_Order_All_Show.clear();
                        get_Damage_Order_All.clear();
                    }

                } catch (final JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                // A failed line enables the order button again. Lines that already succeeded were
                // deleted locally, so a retry reads and posts only the rows that remain.
                btn_Order.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Order not sent, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Deletes Memo.pdf at the root of external storage through DeleteRecursive.
     */
    public void delete_menu(){
        DeleteRecursive(new File(Environment.getExternalStorageDirectory() + "/Memo.pdf"));
    }

    /**
     * Depth-first: children are deleted before their directory, since a directory must be empty
     * before it can be deleted. A plain file takes a single delete call.
     */
    public void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                DeleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Edit dialog for one line: Update calls goto_update, Delete calls delete_row, and Cancel only
     * closes it. The three EditTexts are stored in fields because goto_update and the price
     * response read them after the dialog has closed.
     */
    public void showLogRowData(final String item_id, String itemName, String itemQty,String amtPerItem, String get_Percent1) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        goto_update(item_id);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        delete_row(item_id);
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        break;
                }
            }
        };

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tv_title = new TextView(this);
        tv_title.setText("Order Details!");
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setCompoundDrawablePadding(20);
        tv_title.setTextColor(Color.parseColor("#FFFFFF"));
        tv_title.setPadding(10,10,10,10);
        tv_title.setBackgroundColor(Color.parseColor("#f26522"));
        tv_title.setTextSize(18);
        TextView tv_log_lat = new TextView(this);
        tv_log_lat.setText("Item_Code: "+item_id);
        tv_log_lat.setPadding(20,10,10,10);
        TextView tv_Name = new TextView(this);
        tv_Name.setText("Item_Name: "+itemName);
        tv_Name.setPadding(20,10,10,10);
        LinearLayout linearLayout_for_qty = new LinearLayout(this);
        linearLayout_for_qty.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_id_Qty = new TextView(this);
        tv_id_Qty.setText("Item_Qty: ");
        tv_id_Qty.setPadding(20, 10,10,10);
        EditTextItem_Qty = new EditText(this);
        EditTextItem_Qty.setText(itemQty);
        EditTextItem_Qty.setPadding(20,10,10,10);
        EditTextItem_Qty.setWidth(100);
        EditTextItem_Qty.setSelection(EditTextItem_Qty.getText().length());
        linearLayout_for_qty.addView(tv_id_Qty);
        linearLayout_for_qty.addView(EditTextItem_Qty);


        LinearLayout linearLayout_for_Discount = new LinearLayout(this);
        linearLayout_for_Discount.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_id_dAmt = new TextView(this);
        tv_id_dAmt.setText("Discount Amt Per Item: ");
        tv_id_dAmt.setPadding(20, 10,10,10);
        EditTextDiscount_Amt = new EditText(this);
        EditTextDiscount_Amt.setText(amtPerItem);
        EditTextDiscount_Amt.setPadding(20,10,10,10);
        EditTextDiscount_Amt.setWidth(100);
        EditTextDiscount_Amt.setSelection(EditTextDiscount_Amt.getText().length());
        linearLayout_for_Discount.addView(tv_id_dAmt);
        linearLayout_for_Discount.addView(EditTextDiscount_Amt);

        LinearLayout linearLayout_for_D_Percent = new LinearLayout(this);
        linearLayout_for_D_Percent.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_id_Pammt = new TextView(this);
        tv_id_Pammt.setText("D.Percent in Total Amt % : ");
        tv_id_Pammt.setPadding(20,10,10,10);
        EditTextD_Percent = new EditText(this);
        EditTextD_Percent.setText(get_Percent1);
        EditTextD_Percent.setPadding(20,10,10,10);
        EditTextD_Percent.setWidth(100);
        EditTextD_Percent.setSelection(EditTextD_Percent.getText().length());
        linearLayout_for_D_Percent.addView(tv_id_Pammt);
        linearLayout_for_D_Percent.addView(EditTextD_Percent);


        // Clicking the quantity field clears both discount fields. A changed quantity is then
        // priced in full unless a discount is typed again.
        EditTextItem_Qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextDiscount_Amt.setText("");
                EditTextD_Percent.setText("");
            }
        });

        linearLayout.addView(tv_title);
        linearLayout.addView(tv_log_lat);
        linearLayout.addView(tv_Name);
        linearLayout.addView(linearLayout_for_qty);
        linearLayout.addView(linearLayout_for_Discount);
        linearLayout.addView(linearLayout_for_D_Percent);
        builder.setView(linearLayout);


        builder.setPositiveButton(Html.fromHtml("<b>Update<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>Delete<b>"), dialogClickListener);
        builder.setNeutralButton(Html.fromHtml("<b>Cancel<b>"), dialogClickListener);


        // Show the dialog
        builder.show();
    }

    /**
     * Builds the summary from the outlet name, order_Unique_ID and the tv4, tv1, tv2 and tv11
     * labels, and sends it to the number typed in the SMS dialog. It then clears the labels and
     * closes. Any exception skips the toast, the clearing and the finish.
     */
    public void send_SMS(){
        try
        {
            String phoneNumber =EditTextD_Ut_Mobile.getText().toString();
            tv5 = (TextView) findViewById(R.id.textView5);
            tv5.setText("");
            tv5.setText(Get_OutLet_Name+"\nOrder ID:"+order_Unique_ID+"\n"+tv4.getText().toString()+"\n"+tv1.getText().toString()+","+
                    tv2.getText().toString()+","+tv11.getText().toString());
            String message = tv5.getText().toString();
            int MAX_SMS_MESSAGE_LENGTH = 159;
            int startg = 0;
            int  endg = 159;
            int   maxLength = 159;
            int length = message.length();
            String    messagePart = message;

            // send the text in parts of at most 159 characters
            for (int r=0;r<length;r=r+MAX_SMS_MESSAGE_LENGTH){
                String remaining;
                // While the remaining text is too long, the next slice is cut from the full
                // message at offset r. For 400 characters the slices are 0-159 and 159-318, and
                // the last 82 characters go out unchanged on the third pass.
                if (messagePart.length() > 159)
                {
                    startg=r;
                    endg=startg+maxLength;
                    messagePart = message.substring(startg, endg);
                    remaining = message.substring(endg, length);

                }
                else
                {
                    remaining = messagePart;
                }

                System.out.println("Rs "+ messagePart);
                System.out.println("Rs "+ messagePart.length());
                System.out.println("Rs tv4 "+tv4.getText().toString());
                SmsManager smsManager = SmsManager.getDefault();
                // Each slice is sent as a separate message without sent or delivery callbacks.
                smsManager.sendTextMessage(phoneNumber, null, messagePart, null, null);
                messagePart = remaining;

            }
            Toast toast = Toast.makeText(getApplicationContext(), "Send SMS Success",Toast.LENGTH_LONG );
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            tv5.setText("");
            tv4.setText("");
            tv3.setText("");
            tv1.setText("");
            tv2.setText("");
            tv10.setText("");
            tv11.setText("");
            finish();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Asks whether to text the order summary; the number field starts with the outlet mobile and
     * can be edited. Send SMS calls send_SMS, which reads EditTextD_Ut_Mobile, and No closes the
     * activity.
     */
    public void showDialog_SMS(String Message) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;
                        case DialogInterface.BUTTON_POSITIVE:
                        send_SMS();
                        break;

                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tv_title = new TextView(this);
        tv_title.setText("Order Details!");
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setCompoundDrawablePadding(20);
        tv_title.setTextColor(Color.parseColor("#FFFFFF"));
        tv_title.setPadding(10,10,10,10);
        tv_title.setBackgroundColor(Color.parseColor("#f26522"));
        tv_title.setTextSize(18);

        TextView tv_sms = new TextView(this);
        tv_sms.setTypeface(Typeface.SERIF);
        tv_sms.setText(""+Message+"!\nAre You Want to Send SMS ?\n"+"To This Number : "
        +Get_Outlet_Mobile_Number+" ?");

        tv_sms.setTextColor(Color.parseColor("#000000"));
        tv_sms.setPadding(20,20,20,20);
        tv_sms.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tv_sms.setTextSize(15);

        linearLayout.addView(tv_title);
        linearLayout.addView(tv_sms);

        LinearLayout linearLayout_Outlet_Mobile = new LinearLayout(this);
        linearLayout_Outlet_Mobile.setOrientation(LinearLayout.HORIZONTAL);


        TextView tv_mobile = new TextView(this);
        tv_mobile.setText("Type Correct Number: ");
        tv_mobile.setTextColor(Color.parseColor("#0000FF"));
        tv_mobile.setPadding(20,10,5,10);
        EditTextD_Ut_Mobile = new EditText(this);
        EditTextD_Ut_Mobile.setText(Get_Outlet_Mobile_Number);
        EditTextD_Ut_Mobile.setPadding(0,10,10,10);
        EditTextD_Ut_Mobile.setTextColor(Color.parseColor("#FF0000"));
        EditTextD_Ut_Mobile.setSelection(EditTextD_Ut_Mobile.getText().length());
        linearLayout_Outlet_Mobile.addView(tv_mobile);
        linearLayout_Outlet_Mobile.addView(EditTextD_Ut_Mobile);

        linearLayout.addView(linearLayout_Outlet_Mobile);
        builder.setView(linearLayout);

        builder.setPositiveButton(Html.fromHtml("<b>Send SMS<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener);
        // Show the dialog
        builder.show();
    }

}
