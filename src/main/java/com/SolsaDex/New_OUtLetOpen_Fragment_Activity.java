/*
 * Runs a sales rep's form for registering a new retail outlet. It loads shop categories,
 * sub-categories, the rep's markets and the count of outlets already opened, takes two camera
 * photos and a device location, validates the fields, and posts everything as one JSON record.
 * Each market row carries its district, thana, zone and region. Volley callbacks fill parallel
 * ArrayLists whose indexes line up with spinner positions, and spinner listeners copy the chosen
 * row into static fields that Submit_data_Open_Outlet reads later. Location reaches
 * outlet_Location through the LocationListener callbacks once the six runtime permissions are
 * granted, and a scanned QR code hands an outlet id to a separate verify screen.
 */
package com.SolsaDex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class New_OUtLetOpen_Fragment_Activity extends AppCompatActivity implements LocationListener {
    /**
     * Request code for the system location-settings screen opened from showSettingsAlert(); no
     * branch in onActivityResult checks it, so returning from settings triggers nothing here.
     */
    private static final int GPS_REQUEST = 100;
    /**
     * Last known fixes read in onCreate and entranceMainScreen; being static, they outlive this
     * instance and are seen by any new one started through a refresh.
     */
    public static Location gpsLocation, NetworkLocation;
    /**
     * outlet_Location holds the "latitude,longitude" text that is shown on screen and sent with a
     * submission; every location callback rewrites it.
     */
    public static String location, Market_code, outlet_Location, outlet_id, outlet_name;
    public static LocationManager locationManager;

    /**
     * CAMERA_REQUEST marks a capture of the owner (PO) photo and CAMERA_REQUEST1 a capture of the
     * outlet photo; onActivityResult branches on these two codes to pick which ImageView and which
     * Base64 field receive the picture.
     */
    private static final int CAMERA_REQUEST = 1880;
    private static final int CAMERA_REQUEST1 = 188;
    /**
     * Shared by requestPermission() and onRequestPermissionsResult() so the result handler
     * recognises the six-permission request.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    SharedPreferences appData;
    public static final String TAG = "MY MESSAGE";
    private static ImageView imageView_po,imageView_outlet;
    /**
     * po_image receives the Base64 text of the owner photo, and Region_Id and Zone_Id are copied
     * from the selected market row. These fields are static, so they survive finish() and a
     * restart until something overwrites them.
     */
    public static String po_image, Outlet_image, Region_Id, Zone_Id;
    Button po_img_btn,btn_outlet_img;
    ProgressBar progressBar;
    Button btn_sub,button_Verify;
    Spinner sp_District,sp_Thana,sp_Market,SP_Shop_Category,SP_Shop_SUB_Category;
    /**
     * Most of these are read from the default SharedPreferences in onCreate; Sr_ID goes into every
     * server request, and outle_image carries the Base64 outlet photo that is submitted.
     */
    public  static  String Sr_ID,Company,outle_image,company_ID,SR_Group_ID,Base_Code,Base_Name,Route_Name,get_send_Route_ID,get_SR_Day;
    public  static  int Mobile_no,T_Target,achiv,rest_trg;
    public static TextView TextView_Location;
    private Uri filePath;
    /**
     * tv1 is the outlet name, tv4 the owner name, tv5 and tv55 the first and second mobile numbers
     * and tv6 the address; the _BN fields are a second outlet-name and address pair, and both are
     * also required.
     */
    public EditText tv1,tv10,tv2,tv3,tv4,tv5,tv55,tv6,tv7,tv8,tv9,Outlet_name_BN,Address_BN;
    ArrayAdapter dataAdapter;
    Button button_Counter;
    private ProgressDialog pDialog;
    /**
     * Connectivity helper, created again on each submit before any network call.
     */
    Check check;
    private RequestQueue volleyQueue;
    private Bitmap bitmap1, bitmap2;
    // creating a string to put the url
    private String Ulr_SP_Shop_Category = Config.web_app + "Get_Shop_Category_For_New_Outlet_DPL.php";
    /**
     * Endpoint URLs built from Config.web_app; each one is posted to by exactly one method below.
     */
    private String Ulr_SP_Sub_Shop_Category = Config.web_app + "Get_Sub_Shop_Category_For_New_Outlet.php";
    private String Ulr_Find_District = Config.web_app + "Find_District_Thana_Market_For_New_Outlet_Open_DPL.php";
    private String Ulr_Opened_Outlet_Qty = Config.web_app + "Find_Opened_Outlet_Qty.php";
    private String Add_Outlet_Into_Current_Route = Config.web_app + "Add_Outlet_Into_Census_verified_From_Census.php";
    private String Ulr_Open_OutLet_Submit = Config.web_app + "Open_New_Oultet_Submit_DPL1.php";

    /**
     * Shop_Category_Name and Shop_Category_ID are parallel: entry i of each describes the same
     * category and matches spinner position i. The same pairing holds for Shop_Near_Code and
     * Shop_Near_Location_Name.
     */
    public ArrayList<String> Shop_Category_Name = new ArrayList<String>();
    public ArrayList<String> Shop_Category_ID = new ArrayList<String>();
    public ArrayList<String> Shop_Near_Code = new ArrayList<String>();
    public ArrayList<String> Shop_Near_Location_Name = new ArrayList<String>();

    /**
     * Market-row lists filled by Server_Result_District. After a non-empty reply, index 0 of every
     * list is a placeholder (the "Select Market Name" label with empty ids) and index i is one
     * server row, so a single spinner position selects the matching market, district, thana, zone
     * and region.
     */
    public ArrayList<String> District_Name = new ArrayList<String>();
    public ArrayList<String> District_ID = new ArrayList<String>();
    public ArrayList<String> Thana_Name = new ArrayList<String>();
    public ArrayList<String> Thana_ID = new ArrayList<String>();

    /**
     * One-element lists rebuilt on each market selection; they feed the district and thana
     * spinners so those show only the district and thana of the chosen market.
     */
    public ArrayList<String> District_Name1 = new ArrayList<String>();
    public ArrayList<String> District_ID1 = new ArrayList<String>();
    public ArrayList<String> Thana_Name1 = new ArrayList<String>();
    public ArrayList<String> Thana_ID1 = new ArrayList<String>();

    public ArrayList<String> Market_Name = new ArrayList<String>();
    public ArrayList<String> Market_ID = new ArrayList<String>();
    public ArrayList<String> Market_Code = new ArrayList<String>();
    public ArrayList<String> Zone_ID     = new ArrayList<String>();
    public ArrayList<String> Region_ID   = new ArrayList<String>();

    public ArrayList<String> Zone_ID1 = new ArrayList<String>();
    public ArrayList<String> Region_ID1 = new ArrayList<String>();

    /**
     * Current selections and flags read by Submit_data_Open_Outlet. CHK_Shop_Closed is "Yes" or
     * "No" and decides whether the owner name and mobile number are required.
     */
    public static String District_id,  District_name,Thana_id, Thana_name,Market_name, Market_id,Shop_Category_id,Shop_Category_name,Shop_Sub_Category_id,Shop_sub_Category_name,Address,
            CHK_Shop_Closed,Route_id,New_Outlet_ID;

    public static final String UPLOAD_KEY = "image";
    public static final String UPLOAD_URL = "http://upload.example/ImageUpload/upload.php";
    CheckBox ch_notification;

    /**
     * Binds the views and wires the buttons, then loads the rep's saved ids, starts the four list
     * requests and finally sets up location.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_outlet_open_fragment);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Company  = appData.getString("Country_Company","");
        imageView_po = (ImageView) findViewById(R.id.po_picture);
        imageView_outlet = (ImageView) findViewById(R.id.outlet_picture);

        sp_District  = (Spinner) findViewById(R.id.sp_District);
        sp_Thana     = (Spinner) findViewById(R.id.sp_Thana);
        sp_Market    = (Spinner) findViewById(R.id.sp_Market);

        Outlet_name_BN    = (EditText) findViewById(R.id.outlet_name_bn);
        Address_BN    = (EditText) findViewById(R.id.address_bn);

        SP_Shop_Category   = (Spinner) findViewById(R.id.sp_Category_Shop);
        SP_Shop_SUB_Category = (Spinner) findViewById(R.id.sp_Sub_Category_Shop);

        TextView_Location     = (TextView) findViewById(R.id.TextView_Location);

        tv1 = (EditText) findViewById(R.id.outlet_name);
        tv4 = (EditText) findViewById(R.id.po_name);
        tv5 = (EditText) findViewById(R.id.mobile_no);
        tv55 = (EditText) findViewById(R.id.mobile_no_2);
        tv6 = (EditText) findViewById(R.id.address);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_openoutlet);
        // The title is prefixed with the company name saved in preferences, which is empty if none
        // was stored.
        toolbar.setTitle(Company+" > Open New Outlet");
        setSupportActionBar(toolbar);

        // Defaults to an open shop, so the owner name and mobile number are mandatory until the
        // box is checked.
        CHK_Shop_Closed="No";
        ch_notification   = (CheckBox) findViewById(R.id.checkBox_Notification);
        ch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box makes the owner and mobile fields optional, so any error
                // markers already on those two fields are removed; the toast then shows the new
                // flag value.
                if (isChecked) {
                    CHK_Shop_Closed     = "Yes";
                    tv4.setError(null);
                    tv5.setError(null);
                } else {

                    CHK_Shop_Closed     = "No";
                }

                Toast toast= Toast.makeText(getApplicationContext(), CHK_Shop_Closed, Toast.LENGTH_SHORT);
                View view = toast.getView();
                toast.setGravity(Gravity.CENTER, 0, 10);
                toast.setView(view);
                toast.show();
            }
        });

        btn_sub    =  (Button) findViewById(R.id.button_submit_new_outlet);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        po_img_btn = (Button) findViewById(R.id.po_image);

        po_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get_Po_image();
            }
        });

        button_Counter = (Button) findViewById(R.id.button_Counter);
        // Shows 0 until Server_Result_Opened_Outlet_Qty replies with the real count.
        button_Counter.setText("0");

        button_Counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the report screen for the outlets this rep has opened.
                Intent intend = new Intent(New_OUtLetOpen_Fragment_Activity.this.getApplication(),Opened_New_Outlet_Qty_Report.class);
                startActivity(intend);
            }
        });

        button_Verify = (Button) findViewById(R.id.button_Verify);
        button_Verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });

        btn_outlet_img = (Button) findViewById(R.id.Outlet_image);
        btn_outlet_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get_Outlet_image();
            }
        });

        // The ids must be read from preferences before the requests are queued, because the
        // request bodies read Sr_ID when Volley builds them. The requests run asynchronously and
        // their replies may arrive in any order.
        try {
            Sr_ID              = appData.getString("SR_ID","");
            SR_Group_ID        = appData.getString("Send_SR_Group_ID","");
            Base_Code          = appData.getString("Base_Code_Send","");
            Base_Name          = appData.getString("Base_Name_Send","");
            Route_Name         = appData.getString("New_send_Route_Name","");
            get_send_Route_ID  = appData.getString("New_send_Route_ID","");

            Server_Result_SP_Shop_Category();
            Server_Result_SUB_Shop_Category();

            Server_Result_Opened_Outlet_Qty();

            // Clearing first keeps the placeholder at index 0, because Server_Result_District
            // appends to these lists rather than replacing them.
            Market_ID.clear();
            Market_Name.clear();

            District_ID.clear();
            District_Name.clear();

            Thana_Name.clear();
            Thana_ID.clear();

            Server_Result_District();

        } catch (Exception e) {
            e.printStackTrace();
        }


        /*_______________gps location____________*/
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later, location and camera access need runtime grants. With all six
            // already granted, location starts at once; otherwise the system request dialog is
            // shown and onRequestPermissionsResult continues the flow.
            if (checkPermission()) {
                entranceMainScreen();
            } else {
                requestPermission();
            }
        } else {
            // Below API 23 permissions are granted at install, so updates start directly. Both
            // providers are registered with a 1 ms and 0 m minimum, so every fix a provider
            // produces is delivered to onLocationChanged.
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0,
                    this);

            NetworkLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A last known GPS fix is preferred over a network one, and with neither the user is
            // pointed to location settings. For example, a fix of 1.5 and 2.25 gives
            // outlet_Location "1.5,2.25".
            if (gpsLocation != null) {

                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                String Text = new Double(latitude).toString();
                String Text2 = new Double(longitude).toString();

                Toast.makeText(
                        this,
                        "Mobile Location (22GPS): \nLatitude: " + latitude
                                + "\nLongitude: " + longitude,
                        Toast.LENGTH_LONG).show();

                outlet_Location = "";
                outlet_Location = Text + "," + Text2;

                // Passing the fix through onLocationChanged also writes it into TextView_Location;
                // that method rebuilds the same string itself.
                onLocationChanged(gpsLocation);
            } else if (NetworkLocation != null) {
                double latitude = NetworkLocation.getLatitude();
                double longitude = NetworkLocation.getLongitude();
                String Text = new Double(latitude).toString();
                String Text2 = new Double(longitude).toString();

                Toast.makeText(
                        this,
                        "Mobile Location (22NTW): \nLatitude: " + latitude
                                + "\nLongitude: " + longitude,
                        Toast.LENGTH_LONG).show();

                outlet_Location = "";
                outlet_Location = Text + "," + Text2;

                onLocationChanged(NetworkLocation);
            } else {
                Toast.makeText(this, "22 GPS nnnn", Toast.LENGTH_LONG).show();
                showSettingsAlert();
            }
        }
    }

    /**
     * Launches the camera barcode scanner with the back camera, autofocus and a beep. The decoded
     * raw text of the code is passed to Dialog_Verify as the outlet id.
     */
    private void startScan() {
        /**
         * Build a new MaterialBarcodeScanner
         */
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(New_OUtLetOpen_Fragment_Activity.this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        Log.d("Rs bbbbbb",barcode.rawValue.toString());
                        String actual_outlet_id  = barcode.rawValue.toString();
                        Dialog_Verify(actual_outlet_id);

                    }
                })
                .build();
        materialBarcodeScanner.startScan();
    }

    /**
     * Asks the user to confirm the scanned id. Yes opens the verify screen with the id under the
     * extra "Scanned_outlet_id", and No only shows a toast; the title and message are built as a
     * custom view.
     */
    private void Dialog_Verify(final String bar_code){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:

                        Intent intend = new Intent(getApplicationContext(), New_OUtLetOpen_Fragment_Activity_Update_Verify.class);
                        intend.putExtra("Scanned_outlet_id", bar_code);
                        startActivity(intend);

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        Toast.makeText(getBaseContext(), "Thank you for keep in touch with us!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView tvTitle = new TextView(this);
        tvTitle.setText("Alert Box!");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setCompoundDrawablePadding(20);
        tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        tvTitle.setPadding(20, 10, 10, 10);
        tvTitle.setBackgroundColor(Color.parseColor("#83BB66"));
        tvTitle.setTextSize(22);

        final TextView msg = new TextView(this);
        msg.setTypeface(Typeface.SERIF);
        msg.setText("Do You wan to verify '"+bar_code+"' outlet????");
        msg.setTextColor(Color.parseColor("#000000"));
        msg.setPadding(20, 20, 20, 20);
        msg.setBackgroundColor(Color.parseColor("#F5F5F5"));
        msg.setTextSize(15);

        layout.addView(tvTitle);
        layout.addView(msg);
        builder.setView(layout);

        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener);
        builder.show();
    }

    /**
     * Posts SR_ID, the given outlet id and the current outlet_Location to add a census outlet to
     * the rep's route. The reply must be JSON with an integer "success" and a string "message".
     * For success 1, 10 or 0 the message is shown in a centred bordered toast, and any other code
     * shows nothing.
     */
    public void Server_Result_OutLet_From_Census( final String Outlet_id) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        /*creating a new volley string request*/
        RequestQueue requestQueue = getVolleyQueue();
        StringRequest MyRequest = new StringRequest(Request.Method.POST, Add_Outlet_Into_Current_Route,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Outlet_Verified res", response);
                        try {
                            // Dismissed before parsing, so the progress dialog closes even when
                            // the reply is not valid JSON.
                            pDialog.dismiss();
                            JSONObject obj = new JSONObject(response);
                            int success = obj.getInt("success");
                            String error_message = obj.getString("message");

                            if (success == 1) {

                                Toast toast = Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_LONG);
                                View view = toast.getView();
                                view.setBackgroundResource(R.drawable.textinputborder);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(view);
                                toast.show();
                            } else if (success == 10) {

                                Toast toast = Toast.makeText(getApplicationContext(),error_message, Toast.LENGTH_LONG);
                                View view = toast.getView();
                                view.setBackgroundResource(R.drawable.textinputborder);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(view);
                                toast.show();

                            } else if (success == 0) {

                                Toast toast = Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_LONG);
                                View view = toast.getView();
                                view.setBackgroundResource(R.drawable.textinputborder);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(view);
                                toast.show();
                            }

                        } catch (Exception exception) {
                            Log.d("Response Data Status:", exception.getLocalizedMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure only a log line is written, and pDialog stays open
                        // until the user cancels it.
                        Log.d("login_error", error.toString());

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating Map to store parameters.
                Map<String, String> params = new HashMap<String, String>();
                //Adding All values to Params.
                params.put("SR_ID", Sr_ID);
                params.put("Outlet_id", Outlet_id);
                params.put("Outlet_Lat_Lon", outlet_Location);

                return params;
            }
        };
        // 35 s timeout, one retry and a backoff multiplier of 1.0. Volley adds timeout times
        // multiplier on each retry, so the retry waits 70 s, about 105 s in all before the error
        // listener runs.
        MyRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1,
                1.0f));
        requestQueue.add(MyRequest);
    }

    /*_____________gps location______________*/
    public void requestPermission () {

        // The order of this array matters: onRequestPermissionsResult reads grantResults[0] to [5]
        // by position, so a reordered or added permission must be matched there.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // An empty result array means the request was interrupted, so nothing happens and
                // the flow must be started again. Location starts only if all six permissions are
                // granted; a single denial shows a toast.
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
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only if all six permissions are already granted; one missing permission makes
     * the caller ask for all six again.
     */
    public boolean checkPermission() {

        int INTERNET = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int CAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return INTERNET == PackageManager.PERMISSION_GRANTED
                && ACCESS_NETWORK_STATE == PackageManager.PERMISSION_GRANTED
                && ACCESS_FINE_LOCATION == PackageManager.PERMISSION_GRANTED
                && CAMERA == PackageManager.PERMISSION_GRANTED
                && READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED
                && WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Function to show settings alert dialog On pressing Settings button will
     * lauch Settings Options
     * */
    public void showSettingsAlert() {
        // The dialog cannot be cancelled, so the user has to press SETTINGS, which opens the
        // system location settings through startActivityForResult. Coming back from there does not
        // re-read the location by itself.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,android.R.style.Theme_Material_Light_Dialog_Alert);
        // Setting Dialog Title
        alertDialog.setTitle("GPS" + " SETTINGS");
        // Setting Dialog Message
        alertDialog
                .setMessage("GPS" + " is not enabled! Want to go to settings menu?");
        // On pressing Settings button
        alertDialog.setPositiveButton("SETTINGS",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST);
                    }
                });

        // Showing Alert Message
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Starts both location providers and takes an immediate last known fix, following the same
     * steps as onCreate but without its toasts. On API 23 and later it checks permissions again
     * first and asks for them if any is missing; exceptions from the location manager are only
     * printed.
     */
    private void entranceMainScreen() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPermission()) {
                try {

                    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            1, 0, this);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            1, 0,
                            this);

                    NetworkLocation = locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    gpsLocation = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (gpsLocation != null) {

                        double latitude = gpsLocation.getLatitude();
                        double longitude = gpsLocation.getLongitude();
                        String Text = new Double(latitude).toString();
                        String Text2 = new Double(longitude).toString();

                        outlet_Location = "";
                        outlet_Location = Text + "," + Text2;
                        onLocationChanged(gpsLocation);
                    } else if (NetworkLocation != null) {
                        double latitude = NetworkLocation.getLatitude();
                        double longitude = NetworkLocation.getLongitude();
                        String Text = new Double(latitude).toString();
                        String Text2 = new Double(longitude).toString();

                        outlet_Location = "";
                        outlet_Location = Text + "," + Text2;
                          onLocationChanged(NetworkLocation);
                    } else {

                        showSettingsAlert();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                requestPermission();
            }
        } else {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0,
                    this);

            NetworkLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLocation != null) {

                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                String Text = new Double(latitude).toString();
                String Text2 = new Double(longitude).toString();

                outlet_Location = "";
                outlet_Location = Text + "," + Text2;
                onLocationChanged(gpsLocation);
            } else if (NetworkLocation != null) {
                double latitude = NetworkLocation.getLatitude();
                double longitude = NetworkLocation.getLongitude();
                String Text = new Double(latitude).toString();
                String Text2 = new Double(longitude).toString();

                outlet_Location = "";
                outlet_Location = Text + "," + Text2;
                onLocationChanged(NetworkLocation);
            } else {

                showSettingsAlert();
            }
        }
    }

    /**
     * Called by the providers for every new fix and called directly with a last known fix. It
     * overwrites outlet_Location, so the value submitted is whichever fix arrived last, from
     * either provider.
     */
    public void onLocationChanged(Location location) {
        outlet_Location = location.getLatitude() + ","
                + location.getLongitude();
        TextView_Location.setText(outlet_Location);
    }

    /**
     * The provider status and enable/disable callbacks only write log lines.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.d("Latitude", "status");
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.d("Latitude", "enable");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.d("Latitude", "disable");
    }
    /*_____________gps location______________*/
    public void showSettingsAlert(final String name) {
        // Variant with a Cancel button and a provider name in the text. Its Settings button uses
        // startActivity, so no result is expected back.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(name + " SETTINGS");
        builder.setMessage(name + " is not enabled! Want to go to settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Loads shop categories: it clears both lists, posts an empty body and expects a JSON array of
     * objects with "Category_Code" and "Category_Name". A reply that is not an array, or lacks a
     * key, is logged and leaves the lists filled only up to that row.
     */
    public void Server_Result_SP_Shop_Category() {

        Shop_Category_ID.clear();
        Shop_Category_Name.clear();

        RequestQueue requestQueue = getVolleyQueue();
        StringRequest MyRequest = new StringRequest(Request.Method.POST, Ulr_SP_Shop_Category,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Ulr_SP_Shop_Category  ",Ulr_SP_Shop_Category);
                        Log.d("Rs SP_Shop_Category ",response);

                        try {
                            JSONArray jsonarray = new JSONArray(response);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                Shop_Category_ID.add(jsonobject.getString("Category_Code"));
                                Shop_Category_Name.add(jsonobject.getString("Category_Name"));
                                // The selection is reset and the spinner adapter rebuilt for every
                                // row, so after the loop the adapter holds the full list, and the
                                // selection listener sets the id and name again.
                                Shop_Category_id = "";
                                Shop_Category_name = "";
                                SET_Category_Shop_Name();
                            }
                        } catch (JSONException exception) {
                            Log.d("Response Data Status:", exception.getLocalizedMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating Map to store parameters.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        MyRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1,
                1.0f));
        requestQueue.add(MyRequest);

    }

    /**
     * Loads shop sub-categories in the same way, from objects with "Shop_Near_Code" and
     * "Shop_Near_Location_Name", into the sub-category spinner.
     */
    public void Server_Result_SUB_Shop_Category() {

        Shop_Near_Code.clear();
        Shop_Near_Location_Name.clear();
        Log.d("Rs Ulr_SP_Sub_Shop_Category ",Ulr_SP_Sub_Shop_Category);
        RequestQueue requestQueue = getVolleyQueue();
        StringRequest MyRequest = new StringRequest(Request.Method.POST, Ulr_SP_Sub_Shop_Category,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // These log calls print the category URL and tag, not the sub-category
                        // ones.
                        Log.d("Rs Ulr_SP_Shop_Category  ",Ulr_SP_Shop_Category);
                        Log.d("Rs SP_Shop_Category ",response);

                        try {
                            JSONArray jsonarray = new JSONArray(response);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                Shop_Near_Code.add(jsonobject.getString("Shop_Near_Code"));
                                Shop_Near_Location_Name.add(jsonobject.getString("Shop_Near_Location_Name"));
                                Shop_sub_Category_name   = "";
                                Shop_Sub_Category_id     = "";
                                SET_Shop_Near_Name();
                            }
                        } catch (JSONException exception) {
                            Log.d("Response Data Status:", exception.getLocalizedMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {


                //Creating Map to store parameters.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        MyRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1,
                1.0f));
        requestQueue.add(MyRequest);

    }

    /**
     * Binds the category names to their spinner. The list has no placeholder, so position i maps
     * straight to Shop_Category_ID.get(i).
     */
    public void SET_Category_Shop_Name() {

        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Shop_Category_Name);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        SP_Shop_Category.setAdapter(dataAdapter);

        SP_Shop_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                 Shop_Category_name  = Shop_Category_Name.get(i);
                 Shop_Category_id    = Shop_Category_ID.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Same binding for sub-categories; the chosen code and name go into the static selection
     * fields that submission reads.
     */
    public void SET_Shop_Near_Name() {

        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Shop_Near_Location_Name);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        SP_Shop_SUB_Category.setAdapter(dataAdapter);

        SP_Shop_SUB_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                Shop_sub_Category_name  = Shop_Near_Location_Name.get(i);
                Shop_Sub_Category_id = Shop_Near_Code.get(i);

                Log.d("Rs Shop_sub_Category_name",Shop_sub_Category_name.toString());
                Log.d("Rs Shop_Sub_Category_id",Shop_Sub_Category_id.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Sends only after the market spinner and the input fields pass; with no connection a dialog
     * is shown and nothing is sent. The submit button is disabled before posting, so a second tap
     * cannot send a duplicate, and the response handler enables it again.
     */
    private void submitForm() {
        if (!validate_sp_Market()) {
            return;
        }

        if (!validateInputField()) {
            return;
        }

        check = new Check(this);
        if (!check.isConnectedToInternet()) {
            Dialog();
        }
        else {
              btn_sub.setEnabled(false);
              Submit_data_Open_Outlet();
        }
    }

    /**
     * Opens the spinner's drop-down when its placeholder label is still selected, forcing a
     * choice; submitForm calls only the market check.
     */
    private boolean validate_sp_District(){
        if(sp_District.getSelectedItem()== "Select District Name"){
            sp_District.performClick();
            return false;
        }
        return true;
    }

    private boolean validate_sp_Thana(){
        if(sp_Thana.getSelectedItem()== "Select Thana Name"){
            sp_Thana.performClick();
            return false;
        }
        return true;
    }

    /**
     * The placeholder is the "Select Market Name" entry that Server_Result_District puts at index
     * 0.
     */
    private boolean validate_sp_Market(){
        if(sp_Market.getSelectedItem()== null || sp_Market.getSelectedItem()== "Select Market Name"){
            sp_Market.performClick();
            return false;
        }
        return true;
    }

    /**
     * Checks the fields in screen order and stops at the first failure, marking that field and
     * focusing it. For example, a first mobile number of ten characters fails the length check
     * with "Enter Correct Mobile No".
     */
    private boolean validateInputField(){
        if(tv1.getText().toString().trim().isEmpty()){
            tv1.setError("Enter Outlet Name");
            requestFocus(tv1);
            return false;
        }
        if(Outlet_name_BN.getText().toString().trim().isEmpty()){
            Outlet_name_BN.setError("দোকানের নাম লিখুন");
            requestFocus(Outlet_name_BN);
            return false;
        }

        // The owner name and first mobile number are required only when the shop is not marked
        // closed.
        if(!CHK_Shop_Closed.equals("Yes")){
            if(tv4.getText().toString().trim().isEmpty()){
                tv4.setError("Enter Owner Name");
                requestFocus(tv4);
                return false;
            }
            if(tv5.getText().toString().trim().isEmpty()){
                tv5.setError("Enter Mobile No");
                requestFocus(tv5);
                return false;
            }
            if(tv5.getText().toString().trim().length() < 11){
                tv5.setError("Enter Correct Mobile No");
                requestFocus(tv5);
                return false;
            }
        }
        // The second mobile number is optional, but the empty test is not trimmed. A value of only
        // spaces is not "", its trimmed length 0 is below 11, and it is rejected.
        if(!tv55.getText().toString().equals("")){

            if(tv55.getText().toString().trim().length()<11){
                tv55.setError("Enter Correct Mobile No");
                requestFocus(tv55);
                return false;
            }
        }
        if(tv6.getText().toString().trim().isEmpty()){
            tv6.setError("Enter Address");
            requestFocus(tv6);
            return false;
        }
        if(Address_BN.getText().toString().trim().isEmpty()){
            Address_BN.setError("দোকানের ঠিকানা লিখুন");
            requestFocus(Address_BN);
            return false;
        }
        // A photo counts as taken once its ImageView has a drawable, which onActivityResult sets
        // after a successful capture.
        if (imageView_outlet.getDrawable() == null){
            Toast.makeText(this, "Please take Outlet Image !", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (imageView_po.getDrawable() == null){
            Toast.makeText(this, "Please take Po Image !", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (outlet_Location == null){
            Toast.makeText(this, "Location not found !", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reset on every successful validation, just before submission.
        New_Outlet_ID = "";
        return true;
    }

    private void requestFocus(View view) {
        // When focus reaches the field, the soft keyboard is forced visible so the user can
        // correct the entry.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Tells the user there is no connection. Both button cases are empty, so pressing Ok only
     * closes the dialog.
     */
    private void Dialog(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:


                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView tvTitle = new TextView(this);
        tvTitle.setText("Alert Box!");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setCompoundDrawablePadding(20);
        tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        tvTitle.setPadding(20, 10, 10, 10);
        tvTitle.setBackgroundColor(Color.parseColor("#83BB66"));
        tvTitle.setTextSize(22);

        final TextView msg = new TextView(this);
        msg.setTypeface(Typeface.SERIF);
        msg.setText("You Have Not Internet Connection!");
        msg.setTextColor(Color.parseColor("#000000"));
        msg.setPadding(20, 20, 20, 20);
        msg.setBackgroundColor(Color.parseColor("#F5F5F5"));
        msg.setTextSize(15);

        layout.addView(tvTitle);
        layout.addView(msg);
        builder.setView(layout);

        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();
    }

    /**
     * Fetches the markets assigned to SR_ID. A placeholder row is prepended to all the market
     * lists, then one row per reply object is appended, which keeps the lists aligned by index.
     */
    public void Server_Result_District() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        RequestQueue requestQueue = getVolleyQueue();
        StringRequest MyRequest = new StringRequest(Request.Method.POST, Ulr_Find_District,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs District res ",response);
                        try {
                            JSONArray jsonarray = new JSONArray(response);
                            // The placeholder entries are added before the length check, so they
                            // exist even for an empty reply until the else branch clears the
                            // market, district and thana lists.
                            Market_Name.add("Select Market Name");
                            Market_ID.add("");

                            Thana_ID.add("");
                            Thana_Name.add("");
                            District_ID.add("");
                            District_Name.add("");
                            Zone_ID.add("");
                            Region_ID.add("");

                            if(jsonarray.length()>0){
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                                    Market_ID.add(jsonobject.getString("market_id"));
                                    Market_Name.add(jsonobject.getString("market_name"));


                                    District_ID.add(jsonobject.getString("district_id"));
                                    District_Name.add(jsonobject.getString("district_name"));
                                    Thana_ID.add(jsonobject.getString("thana_id"));
                                    Thana_Name.add(jsonobject.getString("thana_name"));
                                    Zone_ID.add(jsonobject.getString("zone_id"));
                                    Region_ID.add(jsonobject.getString("region_id"));
                                    // Called once per row, so the market adapter is rebuilt each
                                    // time and, after the last row, shows the placeholder plus
                                    // every market. The progress dialog is dismissed at the first
                                    // row.
                                    SET_Market_Name();
                                    pDialog.dismiss();
                                  }

                              }  else {
                                // For an empty array the lists are emptied and all three spinners
                                // are rebound to empty data, so no earlier choice stays
                                // selectable. Zone_ID and Region_ID keep their placeholder entry.
                                Toast.makeText(getApplicationContext(), "No Data Found!", Toast.LENGTH_SHORT).show();
                                pDialog.dismiss();
                                District_ID.clear();
                                District_Name.clear();
                                Thana_Name.clear();
                                Thana_ID.clear();

                                Market_ID.clear();
                                Market_Name.clear();
                                SET_District_Name();
                                SET_Thana_Name();
                                SET_Market_Name();
                            }
                        } catch (JSONException exception) {
                            // Invalid JSON is only logged, and the progress dialog stays up until
                            // cancelled.
                            Log.d("Response Data Status:", exception.getLocalizedMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only logs, and pDialog remains until the user cancels
                        // it.
                        Log.d("login_error", error.toString());

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating Map to store parameters.
                Map<String, String> params = new HashMap<String, String>();
                //Adding All values to Params.
                params.put("SR_ID", Sr_ID);
                return params;
            }
        };
        MyRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1,
                1.0f));
        requestQueue.add(MyRequest);

    }

    /**
     * Binds the one-entry district list built by the market listener; selecting it copies that
     * entry into District_id and District_name.
     */
    public void SET_District_Name() {
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, District_Name1);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_District.setAdapter(dataAdapter);

        sp_District.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                District_name = ""; District_id = "";
                District_name     = District_Name1.get(i);
                District_id         = District_ID1.get(i);
                Log.e(" Rs dist_id ", "District_id >" + District_id);
                Log.e(" Rs dist_name ", "District_name >" + District_name);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fetches how many outlets this rep has opened and shows the number on the counter button.
     * Rows are read in order and only the last "Open_Outlet_Qty" is kept, so two rows with 5 and 7
     * show 7. An empty array shows 0 and a toast.
     */
    public void Server_Result_Opened_Outlet_Qty(){
        RequestQueue requestQueue = getVolleyQueue();
        StringRequest MyRequest = new StringRequest(Request.Method.POST, Ulr_Opened_Outlet_Qty,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Opened_Outlet_Qty", response);
                        try {
                            String get_Total_Val    = "";

                            JSONArray jsonarray = new JSONArray(response);
                            if(jsonarray.length()>0){
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    get_Total_Val   = jsonobject.getString("Open_Outlet_Qty");
                                }
                                button_Counter.setText(get_Total_Val);
                            } else {
                                button_Counter.setText("0");
                                Toast.makeText(getApplicationContext(), "No Data Found!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException exception) {
                            Log.d("Response Data Status:", exception.getLocalizedMessage());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating Map to store parameters.
                Map<String, String> params = new HashMap<String, String>();
                //Adding All values to Params.
                params.put("SR_ID", Sr_ID);
                return params;
            }
        };
        MyRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1,
                1.0f));
        requestQueue.add(MyRequest);

    }

    /**
     * Thana counterpart of SET_District_Name, filling Thana_id and Thana_name from the one-entry
     * thana list.
     */
    public void SET_Thana_Name() {
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Thana_Name1);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_Thana.setAdapter(dataAdapter);

        sp_Thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                  Thana_name = ""; Thana_id = "";
                  Thana_name     = Thana_Name1.get(i);
                  Thana_id       = Thana_ID1.get(i);

                Log.e(" Rs thna_id ", "Thana_id >" + Thana_id);
                Log.e(" Rs thana_name ", "Thana_name >" + Thana_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Binds the market list; on each selection it copies that row's market, zone and region into
     * the statics and rebuilds the one-entry district and thana lists. Example: markets A and B
     * give Market_Name [placeholder, A, B], and choosing position 2 takes index 2 from every
     * parallel list, so the district and thana spinners show B's values. Choosing the placeholder
     * sets everything to empty strings.
     */
    public void SET_Market_Name() {
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Market_Name);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_Market.setAdapter(dataAdapter);

        sp_Market.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                 Market_name = ""; Market_id = ""; Zone_Id = ""; Region_Id = "";
                // The lists ending in 1 are cleared first, so each always holds exactly the chosen
                // market's district and thana.
                Thana_Name1.clear();     Thana_ID1.clear();
                District_ID1.clear();    District_Name1.clear();

                 Market_name = Market_Name.get(i);
                 Market_id   = Market_ID.get(i);

                String thna_name     = Thana_Name.get(i);
                String thna_id       = Thana_ID.get(i);

                String dist_id        = District_ID.get(i);
                String dist_name      = District_Name.get(i);

                Zone_Id      = Zone_ID.get(i);
                Region_Id    = Region_ID.get(i);

                Thana_Name1.add(thna_name);
                Thana_ID1.add(thna_id);

                District_ID1.add(dist_id);
                District_Name1.add(dist_name);

                SET_Thana_Name();
                SET_District_Name();

                Log.e(" Rs Market_name ", "Market_name >" + Market_name);
                Log.e(" Rs Market_id ", "Market_id >" + Market_id);

                Log.e(" Rs thna_id ", "thna_id >" + thna_id);
                Log.e(" Rs thana_name ", "thana_name >" + thna_name);

                Log.e(" Rs dist_id ", "dist_id >" + dist_id);
                Log.e(" Rs dist_name ", "dist_name >" + dist_name);

                Log.e(" Rs Zone_Id ", "Zone_Id >" + Zone_Id);
                Log.e(" Rs Region_Id ", "Region_Id >" + Region_Id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Opens a camera app for the owner photo, tagging the request with CAMERA_REQUEST; devices
     * without a camera get a toast instead.
     */
    public void Get_Po_image() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } else {
            Toast.makeText(this, "This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles both photo captures. The capture intent names no output file, so "data" holds the
     * small Bitmap the camera app returns. It is shown, compressed to JPEG at quality 100 and
     * Base64-encoded into the field that submission sends. A cancelled capture, whose result is
     * not RESULT_OK, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageView_po.setImageBitmap(photo);

            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos1);

            // imageBytes is your byte array of image
            byte[] imageBytes = baos1.toByteArray();
            // Base64.DEFAULT inserts line breaks into the text, and the text is sent exactly as
            // produced.
            po_image = Base64.encodeToString(imageBytes, Base64.DEFAULT);

            // A second compression produces the bytes written to a file in a hidden directory on
            // external storage. The fixed file name means each new photo overwrites the previous
            // one, and a write failure is only printed and leaves the Base64 value intact.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/.sss" + File.separator);

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir();
            }

            File mediaFile = new File(mediaStorageDir, "po_img" + ".jpg");

            FileOutputStream fos = null;
            try {
                mediaStorageDir.createNewFile();
                fos = new FileOutputStream(mediaFile);

                fos.write(baos.toByteArray());
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
                }
            }

        }
        // The same steps for the outlet photo, feeding imageView_outlet, outle_image and the file
        // outlet_img.jpg.
        if (requestCode == CAMERA_REQUEST1 && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageView_outlet.setImageBitmap(photo);

          ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
          photo.compress(Bitmap.CompressFormat.JPEG, 100, baos1);

          // imageBytes is your byte array of image
          byte[] imageBytes1 = baos1.toByteArray();
          outle_image = Base64.encodeToString(imageBytes1, Base64.DEFAULT);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/.sss" + File.separator);

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir();
            }

            File mediaFile = new File(mediaStorageDir, "outlet_img" + ".jpg");

            FileOutputStream fos = null;
            try {
                mediaStorageDir.createNewFile();
                fos = new FileOutputStream(mediaFile);

                fos.write(baos.toByteArray());
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
                }
            }

        }
    }

    /**
     * Opens a camera app for the outlet photo, tagging the request with CAMERA_REQUEST1.
     */
    public void Get_Outlet_image() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST1);

        } else {
            Toast.makeText(this, "This device doesn't have a Camera", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds one JSON object from the selections, text fields, location and both Base64 images,
     * wraps it in a one-element array and posts it as the form field "data_Open_New_Outlet". Every
     * static read here must be non-null, or toString() throws before anything is sent; the spinner
     * listeners and onActivityResult set them, and validation ensures both photos were taken.
     */
    public void Submit_data_Open_Outlet() {
        final HashMap<String, String> data = new HashMap<>();
        data.put("SR_ID", Sr_ID.toString());

        data.put("District_ID", District_id.toString());
        data.put("District_Name", District_name.toString());
        data.put("Thana_ID", Thana_id.toString());
        data.put("Thana_Name", Thana_name.toString());
        data.put("Market_ID", Market_id.toString());
        data.put("Market_Name", Market_name.toString());
        data.put("Region_Code", Region_Id.toString());
        data.put("Zone_Code", Zone_Id.toString());
        data.put("Outlet_Name", tv1.getText().toString());
        data.put("Outlet_Name_BN",Outlet_name_BN.getText().toString());
        data.put("PO_Name", tv4.getText().toString());
        data.put("Mobile_No", tv5.getText().toString());
        data.put("Mobile_No_2", tv55.getText().toString());

        data.put("Location", outlet_Location.toString());
        data.put("Shop_Category_id", Shop_Category_id.toString());
        data.put("Shop_Sub_Category_id",Shop_Sub_Category_id.toString());
        data.put("Address",tv6.getText().toString());
        data.put("Address_BN", Address_BN.getText().toString());
        data.put("CHK_Shop_Closed", CHK_Shop_Closed.toString());
        data.put("Po_Image", po_image.toString());
        data.put("Outlet_Image", outle_image.toString());

        // Built from a String map, so every value, ids included, reaches the server as a JSON
        // string.
        JSONObject obj = new JSONObject(data);
        final JSONArray Order_dataList = new JSONArray().put(obj);
        Log.e("AAAA damageList", Order_dataList.toString());
        Log.e("AAAA outlet_Location", outlet_Location.toString());

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        RequestQueue rs = getVolleyQueue();

        StringRequest sr = new StringRequest(Request.Method.POST, Ulr_Open_OutLet_Submit, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Open_OutLet",response);
                try {
                    // The reply must be JSON with an integer "success" and a string "message".
                    // Code 4 shows the message in a purple toast, 1 means saved and restarts the
                    // screen through clearField, and any other code just shows the message; every
                    // case enables the submit button again.
                    JSONObject obj = new JSONObject(response);
                    int success =  obj.getInt("success");
                      String error_message = obj.getString("message");

                    if (success==4) {

                        pDialog.dismiss();

                        Toast toast= Toast.makeText(getApplicationContext(), error_message, Toast.LENGTH_LONG);
                        View view = toast.getView();
                        view.setBackgroundColor(Color.parseColor("#9550f5"));
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(view);
                        toast.show();

                        btn_sub.setEnabled(true);
                    }
                    else if(success==1){
                        Toast.makeText(getApplicationContext(),""+error_message , Toast.LENGTH_LONG).show();

                        pDialog.dismiss();
                        clearField();
                        btn_sub.setEnabled(true);
                    } else{
                        btn_sub.setEnabled(true);
                        Toast.makeText(getApplicationContext(),""+error_message , Toast.LENGTH_LONG).show();

                        pDialog.dismiss();
                    }

                } catch (JSONException exception) {
                    // A reply that is not JSON is logged and the button is enabled again; the
                    // progress dialog stays open until cancelled.
                    Log.d("Response Data Status:", exception.getLocalizedMessage());
                    btn_sub.setEnabled(true);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the dialog closes and the submit button is enabled again.
                pDialog.dismiss();
                btn_sub.setEnabled(true);
                Log.d("login_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("data_Open_New_Outlet", Order_dataList.toString());
                return params;
            }

        };

        // 90 s timeout with one retry; with a multiplier of 1.0 the retry waits 180 s.
        sr.setRetryPolicy(new DefaultRetryPolicy(90000, 1,
                1.0f));
        rs.add(sr);
    }

    /**
     * Finishes this screen and starts a fresh one, which reloads every list from the server. The
     * field resets that follow act on this finishing instance, and emptying the static image
     * strings keeps the new screen from carrying the old photos.
     */
    void clearField(){
        finish();
        startActivity(new Intent(this,New_OUtLetOpen_Fragment_Activity.class));
        tv1.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
        po_image              = "";
        outle_image           = "";
        imageView_po.setImageBitmap(null);
        imageView_outlet.setImageBitmap(null);
    }

    /**
     * Asks for confirmation to leave, naming the company in the message. Yes finishes this screen
     * and No only closes the dialog.
     */
    private void Dialog_logout(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:

                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView tvTitle = new TextView(this);
        tvTitle.setText("Alert Box!");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setCompoundDrawablePadding(20);
        tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        tvTitle.setPadding(20, 10, 10, 10);
        tvTitle.setBackgroundColor(Color.parseColor("#f26522"));
        tvTitle.setTextSize(22);

        final TextView msg = new TextView(this);
        msg.setTypeface(Typeface.SERIF);
        msg.setText("Are You Want to Logout From "+Company+" Outlet Census!");
        msg.setTextColor(Color.parseColor("#000000"));
        msg.setPadding(20, 20, 20, 20);
        msg.setBackgroundColor(Color.parseColor("#F5F5F5"));
        msg.setTextSize(15);

        layout.addView(tvTitle);
        layout.addView(msg);
        builder.setView(layout);

        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener);
        builder.show();
    }
    /**
     * Default back handling, which finishes this screen.
     */
    @Override
    public void  onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getVolleyQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return volleyQueue;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The menu's Sr_ID item is relabelled as a refresh action with its own icon.
        MenuItem item1 = menu.findItem(R.id.Sr_ID);
        item1.setTitle("Refresh");
        item1.setIcon(R.drawable.b);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Refresh restarts the screen, reloading all the lists. Any other item does nothing, yet
        // it is still reported as handled because true is returned.
        if (id == R.id.Sr_ID) {
            this.finish();
            startActivity(new Intent(this,New_OUtLetOpen_Fragment_Activity.class));
        }

        return true;
    }
}
