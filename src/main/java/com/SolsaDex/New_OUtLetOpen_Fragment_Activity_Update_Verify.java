/*
 * Loads an existing outlet record, picked by the Scanned_outlet_id intent extra, into an editable
 * form and posts the edited record back to the server together with market, shop category, two
 * camera photos and the device location. onCreate reads identifiers from default shared
 * preferences and starts the category, sub-category and census requests on one Volley queue. The
 * census response fills the text fields and then starts the market lookup, and choosing a market
 * narrows the thana and district spinners to that market's single row. Location fixes arrive
 * through this activity's LocationListener methods into outlet_Location. Submission runs
 * submitForm, then validation, a connectivity check and Submit_data_Open_Outlet, all reading state
 * kept in static fields that every method here shares.
 */
package com.SolsaDex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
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
import com.android.volley.Response;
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

/**
 * Acts as its own LocationListener: onCreate and entranceMainScreen register this instance with
 * both the GPS and network providers, and onDestroy unregisters it.
 */
public class New_OUtLetOpen_Fragment_Activity_Update_Verify extends AppCompatActivity implements LocationListener {

    /**
     * Static, like the other static fields below, so the value is shared by every instance in the
     * process and survives this activity; onLocationChanged writes each new "lat,lon" string into
     * this view.
     */
    public static TextView TextView_Location ;
    /**
     * Only tv1 (outlet name), tv4 (owner name), tv5 (first mobile), tv55 (second mobile) and tv6
     * (address) are bound in onCreate; the other names in this declaration are never assigned
     * here.
     */
    public EditText tv1,tv2,tv3,tv4,tv5,tv55,tv6,tv7,tv8,tv9,tv10;
    /**
     * Filled from default shared preferences in onCreate; Company is also placed into the toolbar
     * title, and each value falls back to an empty string when its key is absent.
     */
    public static String SR_Group_ID, get_send_Route_ID, get_SR_Day,Route_Name,Company , Base_Code, Base_Name ;
    public static int Mobile_no,T_Target, achiv, rest_trg ;
    public static String location;
    /**
     * District, thana, market, zone and region values are set only by spinner selections and are
     * read by Submit_data_Open_Outlet. Because these fields are static, a new instance starts with
     * whatever an earlier one left here until a selection overwrites it.
     */
    public static String Address , CHK_Shop_Signing,CHK_Shop_Refrigerator,Sr_ID,Route_id,District_id,District_name,Thana_id, Thana_name, Market_id, Market_name,Market_code, Zone_Id, Region_Id ;
    /**
     * po_image and outle_image hold Base64 JPEG text from the camera result, or "" when no photo
     * is shown; outlet_Location holds the latest fix as "latitude,longitude".
     */
    public static String Shop_Category_id,Shop_Sub_Category_id, Shop_Category_name, Shop_sub_Category_name, outlet_id,outle_image, Outlet_image, po_image , outlet_name, outlet_Location  ;
    public static String company_ID ;
    /**
     * Last known fixes read from the providers; either may be null when that provider has never
     * produced a fix.
     */
    public static Location NetworkLocation,gpsLocation;
    public static LocationManager locationManager;
    /**
     * Shared by every request method, and each new request replaces the reference, so a callback
     * dismisses whichever dialog the field points to when the callback runs.
     */
    private ProgressDialog pDialog;
    public static final String TAG = "MY MESSAGE";
    public static final String UPLOAD_KEY = "image";
    public static final String UPLOAD_URL = "http://simplifiedcoding.16mb.com/ImageUpload/upload.php";
    /**
     * Market, thana and district spinners are rebuilt from server data; the two category spinners
     * are filled by the two category requests.
     */
    Spinner SP_Shop_Category, SP_Shop_SUB_Category, sp_District, sp_Thana, sp_Market ;
    /**
     * Reassigned by each SET_ method; a spinner keeps the adapter it was given, so reassigning
     * this field does not change spinners that were set up earlier.
     */
    ArrayAdapter dataAdapter;
    /**
     * Each endpoint is the Config.web_app prefix plus a script name, and each one is used by
     * exactly one request method below.
     */
    private String  Ulr_SP_Shop_Category  = Config.web_app + "Get_Shop_Category_For_New_Outlet_DPL.php";
    private String  Ulr_SP_Sub_Shop_Category  = Config.web_app + "Get_Sub_Shop_Category_For_New_Outlet.php";
    private String  Ulr_Find_District_Thana_Market_For_Update       = Config.web_app + "Find_District_Thana_Market_For_Update.php";
    private String  Ulr_Census_all_info_For_Update       = Config.web_app + "Add_Outlet_Into_Census_get_all_info_For_Update.php";
    private String  Add_Outlet_Into_Current_Route       = Config.web_app + "Add_Outlet_Into_Census_verified_From_Census.php";
    private String  Ulr_Open_OutLet_Submit       = Config.web_app + "Open_New_Oultet_Submit_DPL_Update_All_Info_New.php";
    /**
     * Kept parallel with Shop_Category_ID: index i of both lists comes from the same response row,
     * so a spinner position indexes both.
     */
    public ArrayList<String> Shop_Category_Name = new ArrayList<String>();
    public ArrayList<String> Shop_Category_ID   = new ArrayList<String>();
    /**
     * Parallel lists backing the sub-category spinner, with codes in Shop_Near_Code and display
     * names in Shop_Near_Location_Name.
     */
    public ArrayList<String> Shop_Near_Code     = new ArrayList<String>();
    public ArrayList<String> Shop_Near_Location_Name = new ArrayList<String>();
    /**
     * District, thana, market, zone and region lists are filled in step, one entry per row of the
     * district/thana/market response, so one spinner position indexes all of them.
     */
    public ArrayList<String> District_Name = new ArrayList<String>();
    public ArrayList<String> District_ID = new ArrayList<String>();
    public ArrayList<String> Thana_Name = new ArrayList<String>();
    public ArrayList<String> Thana_ID = new ArrayList<String>();
    /**
     * The lists ending in 1 hold only the district and thana of the currently selected market and
     * back the district and thana spinners.
     */
    public ArrayList<String> District_Name1 = new ArrayList<String>();
    public ArrayList<String> District_ID1 = new ArrayList<String>();
    public ArrayList<String> Thana_Name1 = new ArrayList<String>();
    public ArrayList<String> Thana_ID1 = new ArrayList<String>();
    public ArrayList<String> Market_Name = new ArrayList<String>();
    public ArrayList<String> Market_ID = new ArrayList<String>();
    public ArrayList<String> Market_Code = new ArrayList<String>();
    public ArrayList<String> Zone_ID = new ArrayList<String>();
    public ArrayList<String> Region_ID = new ArrayList<String>();
    public ArrayList<String> Zone_ID1 = new ArrayList<String>();
    public ArrayList<String> Region_ID1 = new ArrayList<String>();
    /**
     * Default shared preferences; the keys read here are written elsewhere in the app.
     */
    SharedPreferences appData ;
    /**
     * Created anew on every submit and used only for its isConnectedToInternet result.
     */
    Check check;
    Button button_Counter,button_Verify ,btn_outlet_img, btn_sub, po_img_btn ;
    CheckBox ch_refrigerator, ch_Sining ;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    /**
     * Request code for the location settings screen opened by showSettingsAlert().
     */
    private static final int GPS_REQUEST = 100;
    public EditText Outlet_name_BN , Address_BN;
    ProgressBar progressBar ;

    private Uri filePath;
    private Bitmap bitmap1;
    /**
     * The two camera request codes differ so onActivityResult can route a returned photo to the
     * owner image (CAMERA_REQUEST) or the outlet image (CAMERA_REQUEST1).
     */
    private static final int CAMERA_REQUEST = 1880;
    private Bitmap bitmap2;
    private static final int CAMERA_REQUEST1 = 188;
    /**
     * Submit_data_Open_Outlet checks these views for a drawable to decide whether a photo exists.
     */
    private static ImageView imageView_outlet, imageView_po;
    /**
     * New_Outlet_ID comes from the census response and is sent as Outlet_ID; Scanned_outlet_id
     * comes from the starting intent and keys the census and market lookups.
     */
    public static String New_Outlet_ID ,Scanned_outlet_id;
    /**
     * Created in onCreate before any request is added and stopped in onDestroy.
     */
    RequestQueue requestQueue;


    /**
     * Binds the form, starts the three data requests, then either checks runtime permissions (API
     * 23 and up) or goes straight to reading a location.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_outlet_open_fragment_update);
        // The queue has to exist before the Server_ calls below add requests to it.
        requestQueue = Volley.newRequestQueue(this);
        appData= PreferenceManager.getDefaultSharedPreferences(this);
        // Read before the toolbar is set up because the title is built from it, for example "Acme
        // > Outlet Info Update" when the stored value is "Acme".
        Company = appData.getString("Country_Company", "");
        imageView_po = (ImageView) findViewById(R.id.po_picture);
        imageView_outlet = (ImageView) findViewById(R.id.outlet_picture);
        sp_District = (Spinner) findViewById(R.id.sp_District);
        sp_Thana    = (Spinner) findViewById(R.id.sp_Thana);
        sp_Market   = (Spinner) findViewById(R.id.sp_Market);
        Outlet_name_BN   = (EditText) findViewById(R.id.outlet_name_bn);
        Address_BN   = (EditText) findViewById(R.id.address_bn);
        SP_Shop_Category = (Spinner) findViewById(R.id.sp_Category_Shop);
        SP_Shop_SUB_Category = (Spinner) findViewById(R.id.sp_Sub_Category_Shop);
        TextView_Location = (TextView) findViewById(R.id.TextView_Location);

        tv1 = (EditText) findViewById(R.id.outlet_name);
        tv4 = (EditText) findViewById(R.id.po_name);
        tv5 = (EditText) findViewById(R.id.mobile_no);
        tv55 = (EditText) findViewById(R.id.mobile_no_2);
        tv6 = (EditText) findViewById(R.id.address);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_openoutlet);

        toolbar.setTitle(Company+" > Outlet Info Update");
        setSupportActionBar(toolbar);
        // Set before the listener is attached, so a submit with the box never touched sends "No".
        CHK_Shop_Refrigerator="No";
        ch_refrigerator=(CheckBox)findViewById(R.id.checkBox_Refrigerator);
        // Toggling stores "Yes" or "No" for the Refrigerator field of the submit payload and
        // clears any error shown on the owner-name and first-mobile fields.
        ch_refrigerator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(ch_refrigerator.isChecked()){
                    CHK_Shop_Refrigerator="Yes";
                    tv4.setError(null);
                    tv5.setError(null);
                }
                else{
                    CHK_Shop_Refrigerator="No";
                }
                // Shows the new flag value, for example "Yes", as a centered toast.
                Toast toast = Toast.makeText(getApplicationContext(), CHK_Shop_Refrigerator, Toast.LENGTH_SHORT);
                View toastView = toast.getView(); 	//This'll return the default View of the Toast.
                toast.setGravity(Gravity.CENTER, 0, 10);
                toast.setView(toastView); 	//Set the view
                toast.show();
            }
        });
        // Same pattern as the refrigerator box; this flag is sent under the ShopSining key.
        CHK_Shop_Signing="No";
        ch_Sining=(CheckBox)findViewById(R.id.checkBox_Sining);
        ch_Sining.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(ch_Sining.isChecked()){
                    CHK_Shop_Signing="Yes";
                    tv4.setError(null);
                    tv5.setError(null);
                }
                else{
                    CHK_Shop_Signing="No";
                }
                Toast toast = Toast.makeText(getApplicationContext(), CHK_Shop_Signing, Toast.LENGTH_SHORT);
                View toastView = toast.getView(); //This'll return the default View of the Toast.
                toast.setGravity(Gravity.CENTER, 0, 10);
                toast.setView(toastView); //Set the view
                toast.show();

            }
        });

        // A tap runs the full validate-and-submit path in submitForm.
        btn_sub=(Button) findViewById(R.id.button_submit_new_outlet);
        btn_sub.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        // Starts the camera for the owner photo; the result arrives in onActivityResult under
        // CAMERA_REQUEST.
        po_img_btn =(Button) findViewById(R.id.po_image);
        po_img_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Get_Po_image();
            }
        });

        button_Counter =(Button) findViewById(R.id.button_Counter);
        // Both buttons are bound only to be hidden; no click listener is attached to either here.
        button_Counter.setVisibility(View.INVISIBLE);

        button_Verify =(Button) findViewById(R.id.button_Verify);
        button_Verify.setVisibility(View.INVISIBLE);

        // Starts the camera for the outlet photo; the result arrives under CAMERA_REQUEST1.
        btn_outlet_img =(Button) findViewById(R.id.Outlet_image);
        btn_outlet_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Get_Outlet_image();
            }
        });

        // Any exception while reading preferences or queuing requests is only printed, and the
        // permission and location step below still runs.
        try
        {
            // Sent as SR_ID by the census, market lookup, verify and submit requests.
            Sr_ID           = appData.getString("SR_ID", "");
            SR_Group_ID     = appData.getString("Send_SR_Group_ID", "");

            Base_Code       = appData.getString("Base_Code_Send", "");
            Base_Name       = appData.getString("Base_Name_Send", "");
            Route_Name      = appData.getString("New_send_Route_Name", "");
            get_send_Route_ID      = appData.getString("New_send_Route_ID", "");
            // Null when the starting intent carries no such extra; the value is then read by the
            // census and market request parameters.
            Scanned_outlet_id = getIntent().getStringExtra("Scanned_outlet_id");

            // The three requests share one queue and can still finish in any order. The category
            // and sub-category spinners fill independently of the census form data.
            Server_Result_SP_Shop_Category();
            Server_Result_SUB_Shop_Category();
            Server_Census_all_info_For_Update();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // From API 23 permissions are granted at run time, so they are checked first; on older
        // versions they are granted at install and the location is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // With every permission already granted, entranceMainScreen re-checks them and reads a
            // location; otherwise the system prompt is shown and onRequestPermissionsResult
            // continues the flow.
            if(checkPermission())
            {
                entranceMainScreen();
            }

            else
            {
                requestPermission();

            }

        }
        else
        {
            // Same steps as the pre-API-23 branch of entranceMainScreen, plus toasts that show the
            // coordinates found.
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            // A minimum time of 1 ms and minimum distance of 0 make each provider deliver every
            // update it produces to onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
            NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


            // A GPS last fix is preferred; the network fix is used only when GPS has none.
            if (gpsLocation != null)
            {
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                //Convert the latitude and longitude to strings.

                String latitudeString = new Double(latitude).toString();
                String longitudeString = new Double(longitude).toString();
                //Print a toast with the coordinates on it.
                Toast.makeText(this,"Mobile Location (22GPS): \nLatitude: " + latitude
                        + "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();
                // For latitude 23.75 and longitude 90.39 this gives "23.75,90.39";
                // onLocationChanged then writes the same string again and shows it in
                // TextView_Location.
                outlet_Location = "";
                outlet_Location = latitudeString + "," + longitudeString;
                onLocationChanged(gpsLocation);

            }

            else{
                if(NetworkLocation != null){
                    double latitude = NetworkLocation.getLatitude();
                    double longitude = NetworkLocation.getLongitude();
                    //Convert the latitude and longitude to strings.

                    String latitudeString = new Double(latitude).toString();
                    String longitudeString = new Double(longitude).toString();
                    //Print a toast with the coordinates on it.
                    Toast.makeText(this,"Mobile Location (22NTW): \nLatitude: " + latitude
                            + "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();

                    outlet_Location = "";
                    outlet_Location = latitudeString + "," + longitudeString;
                    onLocationChanged(NetworkLocation);

                }
                else
                {
                    // Neither provider has a last fix, so the user is offered the location
                    // settings; updates are already registered and will fill the location once one
                    // arrives.
                    Toast.makeText(this,"22 GPS nnnn", Toast.LENGTH_LONG).show();
                    showSettingsAlert();
                }

            }

        }

    }

    /**
     * Opens a back-camera barcode scanner with autofocus and a beep, and hands the raw text of the
     * first detected code to Dialog_Verify for confirmation.
     */
    private void startScan(){
        new MaterialBarcodeScannerBuilder().withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener()
                {
                    @Override
                    public void onResult(Barcode barcode)
                    {
                        Log.d("Rs bbbbbb", barcode.rawValue.toString());
                        // The raw value is used unchanged as the outlet id for the verify request.
                        String bar_code = barcode.rawValue.toString();
                        Dialog_Verify(bar_code);

                    }
                }).build().startScan();
    }

    /**
     * Asks the user to confirm before the scanned code is sent; the code is final so the click
     * listener can capture it.
     */
    private void Dialog_Verify(final String bar_code)
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the Yes button sends the request; No shows a thank-you toast and sends
                // nothing.
                switch (which){

                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        Server_Result_OutLet_From_Census(bar_code);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        Toast.makeText(getBaseContext(), "Thank you for keep in touch with us!", Toast.LENGTH_SHORT).show();

                        break;
                }
            }
        };

        // The dialog body is a vertical layout with a coloured title strip and a message that
        // quotes the scanned code.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(this);
        tv.setText("Alert Box!");

        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(20);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setPadding(20, 10, 10, 10);
        tv.setBackgroundColor(Color.parseColor("#83BB66"));
        tv.setTextSize(22);

        TextView tv2 = new TextView(this);
        tv2.setTypeface(Typeface.SERIF);
        tv2.setText("Do You wan to verify '"+bar_code+"' outlet????");

        tv2.setTextColor(Color.parseColor("#000000"));
        tv2.setPadding(20, 20, 20, 20);
        tv2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tv2.setTextSize(15);

        layout.addView(tv);
        layout.addView(tv2);

        builder.setView(layout);
        // Html.fromHtml renders the button labels in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener);
        builder.show();

    }

    /**
     * Posts the scanned outlet id with SR_ID and the current location to the census-verify
     * endpoint and shows the server's message.
     */
    public void Server_Result_OutLet_From_Census( final String Outlet_id)
    {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        // Cancelable, so the user can close it with the back key while the request is pending.
        pDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, Add_Outlet_Into_Current_Route,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Outlet_Verified res", response); // displays the response string.

                        try {
                            // Dismissed before parsing so the dialog closes whether or not the
                            // response parses.
                            pDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);  // convert String to JsonObject
                            int success = jsonObject.getInt("success");
                            String message = jsonObject.getString("message");

                            // Codes 1, 10 and 0 each show the server message in the same centered
                            // bordered toast; any other code shows nothing.
                            if (success == 1) {
                                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                                View toastView = toast.getView(); 	//This'll return the default View of the Toast.
                                toastView.setBackgroundResource(R.drawable.textinputborder);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(toastView); 	//Set the view
                                toast.show();

                            } else if (success == 10) {
                                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                                View toastView = toast.getView(); 	//This'll return the default View of the Toast.
                                toastView.setBackgroundResource(R.drawable.textinputborder);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(toastView); 	//Set the view
                                toast.show();

                            } else if (success == 0) {
                                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                                View toastView = toast.getView(); 	//This'll return the default View of the Toast.
                                toastView.setBackgroundResource(R.drawable.textinputborder);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(toastView); 	//Set the view
                                toast.show();
                            }
                        } catch (Exception e) {
                            // Also catches a missing "success" or "message" key, which JSONObject
                            // reports with a JSONException.
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }
        }) {
            // Volley calls this when it builds the request body, so Sr_ID and outlet_Location are
            // read at send time, not when the request object is created.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("SR_ID",Sr_ID);
                params.put("Outlet_id",Outlet_id);
                params.put("Outlet_Lat_Lon",outlet_Location);
                return params;
            }
        };
        // 35000 ms timeout with one retry; with multiplier 1 Volley adds the full timeout again
        // for the retry, so the second attempt waits 70000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1f));
        requestQueue.add(postRequest);

    }
    /**
     * The order of this array sets the index of each permission's result in
     * onRequestPermissionsResult, so keep both in step when changing it.
     */
    public void requestPermission()
    {
        ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.INTERNET,
                        android.Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

    }

    /**
     * Handles only the multi-permission request; any other request code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // The result arrays are empty when the request was interrupted, in which case
                // nothing happens.
                if (grantResults.length > 0)
                {
                    // Indices 0 to 5 follow the order used in requestPermission: internet, network
                    // state, fine location, camera, read storage, write storage.
                    boolean INTERNET = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_NETWORK_STATE = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_FINE_LOCATION = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    boolean CAMERA = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean READ_EXTERNAL_STORAGE = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean WRITE_EXTERNAL_STORAGE = grantResults[5] == PackageManager.PERMISSION_GRANTED;



                    // All six must be granted; if any one is refused the user sees "Permission
                    // Denied" and no location is read.
                    if (INTERNET && ACCESS_NETWORK_STATE && ACCESS_FINE_LOCATION &&
                            CAMERA && READ_EXTERNAL_STORAGE && WRITE_EXTERNAL_STORAGE )
                    {
                        entranceMainScreen();
                    }
                    else
                    {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * True only when all six permissions requested in requestPermission are currently granted.
     */
    public boolean checkPermission()
    {

        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.INTERNET);
        int result2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE);
        int result3 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        int result4 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int result5 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result6 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return  result == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED &&
                result3 == PackageManager.PERMISSION_GRANTED &&
                result4 == PackageManager.PERMISSION_GRANTED &&
                result5 == PackageManager.PERMISSION_GRANTED &&
                result6 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Non-cancelable dialog whose only button opens the system location settings.
     */
    public void showSettingsAlert()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);

        // Setting Dialog Title
        alertDialog.setTitle("GPS" + " SETTINGS");

        // Setting Dialog Message
        alertDialog.setMessage("GPS" + " is not enabled! Want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // onActivityResult has no branch for GPS_REQUEST, so coming back from settings
                // runs no extra code; a fix then arrives through the updates registered earlier.
                startActivityForResult(intent, GPS_REQUEST);
            }
        });

        // With no negative button and cancel disabled, the dialog closes only through the Settings
        // button.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Registers location updates and seeds outlet_Location from the best last known fix,
     * preferring GPS, then network, and offering settings when neither exists.
     */
    private void entranceMainScreen()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Checked again because this method is also entered from onRequestPermissionsResult,
            // and the provider calls below need location permission.
            if(checkPermission())
            {

                // Any exception from the location manager is only printed and leaves
                // outlet_Location unchanged.
                try
                {
                    locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
                    NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    // Same preference as in onCreate: a GPS fix wins over a network fix.
                    if (gpsLocation != null)
                    {
                        double latitude = gpsLocation.getLatitude();
                        double longitude = gpsLocation.getLongitude();
                        //Convert the latitude and longitude to strings.

                        String latitudeString = new Double(latitude).toString();
                        String longitudeString = new Double(longitude).toString();

                        // Set directly and then again by onLocationChanged, which also updates the
                        // on-screen text.
                        outlet_Location = "";
                        outlet_Location = latitudeString + "," + longitudeString;
                        onLocationChanged(gpsLocation);
                    }
                    else
                        {
                        if(NetworkLocation != null){
                            double latitude = NetworkLocation.getLatitude();
                            double longitude = NetworkLocation.getLongitude();
                            //Convert the latitude and longitude to strings.

                            String latitudeString = new Double(latitude).toString();
                            String longitudeString = new Double(longitude).toString();

                            outlet_Location = "";
                            outlet_Location = latitudeString + "," + longitudeString;
                            onLocationChanged(NetworkLocation);
                        }
                        else {
                            // No last fix from either provider; the updates registered above can
                            // still deliver one later.
                            showSettingsAlert();
                        }
                    }

                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else
            {
                requestPermission();

            }

        }

        else
            {
            // Below API 23 the same steps run without the permission re-check or the try block.
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
            NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


            if (gpsLocation != null)
            {
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                //Convert the latitude and longitude to strings.

                String latitudeString = new Double(latitude).toString();
                String longitudeString = new Double(longitude).toString();

                outlet_Location = "";
                outlet_Location = latitudeString + "," + longitudeString;
                onLocationChanged(gpsLocation);
            }

            else{
                if(NetworkLocation != null){
                    double latitude = NetworkLocation.getLatitude();
                    double longitude = NetworkLocation.getLongitude();
                    //Convert the latitude and longitude to strings.

                    String latitudeString = new Double(latitude).toString();
                    String longitudeString = new Double(longitude).toString();

                    outlet_Location = "";
                    outlet_Location = latitudeString + "," + longitudeString;
                    onLocationChanged(NetworkLocation);
                }
                else {
                    showSettingsAlert();
                }
            }

        }

    }

    /*  Location Update Start from here*/

    @Override
    public void onLocationChanged(Location location) {
        // Each fix from either provider overwrites the previous value, so whichever provider
        // reported last decides the submitted location, not the more accurate one.
        outlet_Location = location.getLatitude() + "," + location.getLongitude();
        TextView_Location.setText(outlet_Location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Provider enable, disable and status callbacks only log and change no state.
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
     * Overload that names the provider in its title and message, opens settings without waiting
     * for a result, and has a Cancel button.
     */
    public void showSettingsAlert(String provider)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(provider + " SETTINGS");

        alertDialog.setMessage(provider + " is not enabled! Want to go to settings menu?");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opened with startActivity, so nothing is returned to onActivityResult from this
                // path.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }

        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /* This is the method to get Shop Category from server*/
    public void Server_Result_SP_Shop_Category() {
        // Cleared before the request so the lists hold only this response's rows, in server order.
        Shop_Category_ID.clear();
        Shop_Category_Name.clear();
        //sending request
        StringRequest postRequest = new StringRequest(Request.Method.POST, Ulr_SP_Shop_Category,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Ulr_SP_Shop_Category  ", Ulr_SP_Shop_Category);
                        Log.d("Rs SP_Shop_Category ", response); // displays the response string.
                        try {
                            JSONArray jsonArray = new JSONArray(response); // Json Array
                            // Expects a JSON array of objects each having Category_Code and
                            // Category_Name; a missing key aborts the rest of the loop through the
                            // JSONException handler.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Shop_Category_ID.add(jsonObject.getString("Category_Code"));
                                Shop_Category_Name.add(jsonObject.getString("Category_Name"));
                                // Reset for every row; the real id is set only when the spinner
                                // reports a selection.
                                Shop_Category_id = "";
                                Shop_Category_name = "";

                                // Called once per row, so an array of 3 rows builds 3 adapters and
                                // the last one shows all 3 entries; with an empty array the
                                // spinner gets no adapter at all.
                                SET_Category_Shop_Name();
                            }// for loop closed
                        } catch (JSONException e) {          // try bracket closed
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }
        }) {
            // Sends an empty parameter map, so the category list does not depend on any user or
            // route value.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        // Same policy as the other lookups: 35000 ms, then 70000 ms for the single retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1f));
        requestQueue.add(postRequest);
    }
    // Get Sub Shop Category from server
    public void Server_Result_SUB_Shop_Category() {
        // Cleared first so repeated calls do not accumulate old sub-category rows.
        Shop_Near_Code.clear();
        Shop_Near_Location_Name.clear();
        //sending request
        Log.d("Rs Ulr_SP_Sub_Shop_Category ", Ulr_SP_Sub_Shop_Category);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Ulr_SP_Sub_Shop_Category,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Ulr_SP_Shop_Category  ", Ulr_SP_Shop_Category);
                        Log.d("Rs SP_Shop_Category ", response); // displays the response string.
                        try {
                            JSONArray jsonArray = new JSONArray(response); // Json Array
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Rows need Shop_Near_Code and Shop_Near_Location_Name; the code
                                // list and the name list stay index-aligned.
                                Shop_Near_Code.add(jsonObject.getString("Shop_Near_Code"));
                                Shop_Near_Location_Name.add(jsonObject.getString("Shop_Near_Location_Name"));
                                Shop_sub_Category_name  = "";
                                Shop_Sub_Category_id  = "";
                                // Rebuilt per row like the category spinner; the final adapter
                                // holds every row.
                                SET_Shop_Near_Name();
                            }// for loop closed
                        } catch (JSONException e) {          // try bracket closed
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }
        }) {
            // Empty parameters, the same as the category request.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1f));
        requestQueue.add(postRequest);
    }

    // Fill the shop category spinner
    public void SET_Category_Shop_Name() {
        //Creating the ArrayAdapter instance having the shop category list
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Shop_Category_Name);
        // Standard platform layouts are used for the closed spinner and its dropdown rows.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        SP_Shop_Category.setAdapter(dataAdapter);
        // The position indexes both parallel lists, so a selection sets the display name and its
        // code together.
        SP_Shop_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For lists ["Grocery","Pharmacy"] and ["G1","P1"], position 1 sets
                // Shop_Category_name "Pharmacy" and Shop_Category_id "P1".
                Shop_Category_name = Shop_Category_Name.get(position);
                Shop_Category_id = Shop_Category_ID.get(position);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Backs the sub-category spinner from Shop_Near_Location_Name, mirroring
     * SET_Category_Shop_Name.
     */
    public void SET_Shop_Near_Name() {
        //  Creating the ArrayAdapter instance having the shop near list
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Shop_Near_Location_Name);
        dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
        //  Setting the ArrayAdapter data on the Spinner
        SP_Shop_SUB_Category.setAdapter(dataAdapter);
        SP_Shop_SUB_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes Shop_Near_Location_Name and Shop_Near_Code together,
                // filling the name and id sent as Shop_Sub_Category_id.
                Shop_sub_Category_name = Shop_Near_Location_Name.get(position);
                Shop_Sub_Category_id = Shop_Near_Code.get(position);

                Log.d("Rs Shop_sub_Category_name",Shop_sub_Category_name.toString());
                Log.d("Rs Shop_Sub_Category_id",Shop_Sub_Category_id.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Stops at the first failing step: market spinner, then text fields, then connectivity; only
     * if all pass does the request go out.
     */
    private void submitForm() {
        // first validate the form then move ahead

        if (!validate_sp_Market()) {
            return;
        }
        // Errors are shown on the first failing field only, so a user fixes one field per tap.
        if (!validateInputField()) {
            return;
        }

        // A new Check is built on each submit, so connectivity is tested at the moment of the tap.
        check = new Check(this);
        if (!check.isConnectedToInternet()) {
            // With no connection the button stays enabled and nothing is sent.
            Dialog();
        }

        else
        {
                // The button is disabled before sending so a second tap cannot post the same
                // outlet twice. It is re-enabled in every branch of the success response, in the
                // JSON error path and in the Volley error listener.
                btn_sub.setEnabled(false);
                Submit_data_Open_Outlet();
        }
    }
    /**
     * Compares the selected item with the prompt text by reference (==) and, on a match, opens the
     * dropdown and reports failure.
     */
    private boolean validate_sp_District() {
        if (sp_District.getSelectedItem()=="Select District Name") {
            sp_District.performClick();
            return false;
        }
        return true;
    }
    /**
     * Same test as the district check, applied to the thana spinner with its own prompt text.
     */
    private boolean validate_sp_Thana() {
        if (sp_Thana.getSelectedItem()=="Select Thana Name") {
            sp_Thana.performClick();
            return false;
        }
        return true;
    }
    /**
     * The only spinner check submitForm runs; on a match with the prompt text it opens the market
     * dropdown and submission stops.
     */
    private boolean validate_sp_Market() {
        if (sp_Market.getSelectedItem()=="Select Market Name") {
            sp_Market.performClick();
            return false;
        }
        return true;
    }

    /**
     * Checks fields top to bottom and returns false at the first problem, after marking that field
     * and moving focus to it.
     */
    private boolean validateInputField() {

        // Trimmed, so a name of only spaces counts as empty.
        String input_outlet = tv1.getText().toString().trim();
        if (input_outlet.isEmpty()) {
            tv1.setError("Enter Outlet Name");
            requestFocus(tv1);
            return false;
        }

        // The Bangla outlet name is required in the same way as the English name.
        String input_outletBN = Outlet_name_BN.getText().toString().trim();
        if (input_outletBN.isEmpty()) {
            Outlet_name_BN.setError("দোকানের নাম লিখুন");
            requestFocus(Outlet_name_BN);
            return false;
        }

        String input_po = tv4.getText().toString().trim();
        if (input_po.isEmpty()) {
            tv4.setError("Enter Owner Name");
            requestFocus(tv4);
            return false;
        }

        // Emptiness is checked first so an empty number gets the "Enter Mobile No" message instead
        // of the length message.
        String input_Mobile_no = tv5.getText().toString().trim();
        if (input_Mobile_no.isEmpty()) {
            tv5.setError("Enter Mobile No");
            requestFocus(tv5);
            return false;
        }

        // Needs at least 11 characters after trimming: "0171234567" (10 characters) is rejected,
        // "01712345678" (11) passes; longer input is not limited.
        String input_Mobile_no_2 = tv5.getText().toString().trim();
        if (input_Mobile_no_2.length()<11) {
            tv5.setError("Enter Full Mobile No");
            requestFocus(tv5);
            return false;
        }

        // The second number is optional: an empty field skips the check below.
        String input_Mobile_no_2w = tv55.getText().toString().trim();

        // The second mobile number is optional, but must be complete if given
        if (!tv55.getText().toString().equals(""))
        {
            // The emptiness test above uses the untrimmed text but this length test uses the
            // trimmed text, so a field holding only spaces counts as given and fails with length
            // 0.
            if (input_Mobile_no_2w.length() < 11)
            {

                tv55.setError("Enter Full Mobile No");
                requestFocus(tv55);
                return false;
            }
        }


        // Both the English and the Bangla address are required, in that order.
        String input_address = tv6.getText().toString().trim();
        if (input_address.isEmpty()) {
            tv6.setError("Enter Address");
            requestFocus(tv6);
            return false;
        }

        String input_address_BN = Address_BN.getText().toString().trim();
        if (input_address_BN.isEmpty()) {
            Address_BN.setError("দোকানের ঠিকানা লিখুন");
            requestFocus(Address_BN);
            return false;
        }

        // Reached only when every required field is filled and each given mobile number has at
        // least 11 characters.
        return true;
    }
    /**
     * When the view takes focus, the soft keyboard is asked to stay visible so the user can type
     * the correction at once.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows the no-internet alert; the Ok button only closes the dialog.
     */
    private void Dialog() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The positive case does nothing more, because an AlertDialog button closes the
                // dialog by itself.
                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        //Ok button clicked

                        break;

                }
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(this);
        tv.setText("Alert Box!");

        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(20);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setPadding(20, 10, 10, 10);
        tv.setBackgroundColor(Color.parseColor("#83BB66"));
        tv.setTextSize(22);

        TextView tv2 = new TextView(this);
        tv2.setTypeface(Typeface.SERIF);
        tv2.setText("You Have Not Internet Connection!");

        tv2.setTextColor(Color.parseColor("#000000"));
        tv2.setPadding(20, 20, 20, 20);
        tv2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tv2.setTextSize(15);

        layout.addView(tv);
        layout.addView(tv2);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();

    }


    /**
     * Fetches the district, thana, market, zone and region rows for the scanned outlet and fills
     * the market spinner; called from the census response.
     */
    public void Server_Result_District_new() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request.. dddd");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        Log.d("Rs url Update", Ulr_Find_District_Thana_Market_For_Update.toString());

        //sending request
        StringRequest postRequest = new StringRequest(Request.Method.POST, Ulr_Find_District_Thana_Market_For_Update,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Find_District Update", response); // displays the response string.
                        try {

                            JSONArray jsonArray = new JSONArray(response); // Json Array
                            // A non-empty array fills the lists; an empty one clears them and
                            // rebuilds the spinners with no entries.
                            if(jsonArray.length() > 0)
                            {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Appends to the lists without clearing them first; each row
                                    // adds one entry to all eight lists, which keeps them
                                    // index-aligned for SET_Market_Name.
                                    Market_ID.add(jsonObject.getString("market_id"));
                                    Market_Name.add(jsonObject.getString("market_name"));
                                    District_ID.add(jsonObject.getString("district_id"));
                                    District_Name.add(jsonObject.getString("district_name"));
                                    Thana_ID.add(jsonObject.getString("thana_id"));
                                    Thana_Name.add(jsonObject.getString("thana_name"));

                                    Zone_ID.add(jsonObject.getString("zone_id"));
                                    Region_ID.add(jsonObject.getString("region_id"));

                                    // Rebuilt and dismissed once per row; dismissing an already
                                    // dismissed dialog has no effect, and the final adapter holds
                                    // every row.
                                    SET_Market_Name();
                                    pDialog.dismiss();


                                }     // loop for closed
                            }// if condition closed
                            else
                            {
                                // Clears the source lists, then rebuilds all three spinners so
                                // none shows stale entries.
                                Toast.makeText(getApplicationContext(), "No Data Found!", Toast.LENGTH_SHORT).show();
                                pDialog.dismiss();
                                District_ID.clear();
                                District_Name.clear();
                                Thana_Name.clear();
                                Thana_ID.clear();
                                Market_ID.clear();
                                Market_Name.clear();
                                // SET_District_Name and SET_Thana_Name read the lists ending in 1,
                                // which are cleared only by a market selection, not here.
                                SET_District_Name();
                                SET_Thana_Name();
                                SET_Market_Name();
                            }
                        } catch (JSONException e) {          // try bracket closed
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            // The key is spelled Scanned_Outlet_ID here, while the census request uses
            // Scanned_outlet_id; each request keeps its own spelling.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("SR_ID",Sr_ID);
                params.put("Scanned_Outlet_ID",Scanned_outlet_id);

                return params;
            }
        };
        // 35000 ms timeout, one retry at 70000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1f));
        requestQueue.add(postRequest);
    }


    /**
     * Backs the district spinner with District_Name1, which a market selection narrows to that
     * market's single district.
     */
    public void SET_District_Name() {
        //Creating the ArrayAdapter instance having the district list
        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, District_Name1);
        dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_District.setAdapter(dataAdapter);
        sp_District.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first, then set from the same position in District_Name1 and
                // District_ID1.
                District_name="";
                District_id="";

                District_name = District_Name1.get(position);
                District_id = District_ID1.get(position);

                Log.e(" Rs dist_id ", "District_id >" + District_id.toString());
                Log.e(" Rs dist_name ", "District_name >" + District_name.toString());

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the stored outlet record for Scanned_outlet_id, fills the form with it and then
     * starts the market lookup.
     */
    public void Server_Census_all_info_For_Update() {

        //sending request
        StringRequest postRequest = new StringRequest(Request.Method.POST, Ulr_Census_all_info_For_Update,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Census_all_info_For_Update", response); // displays the response string.
                        try {

                            JSONArray jsonArray = new JSONArray(response); // Json Array
                            if(jsonArray.length() > 0)
                            {
                                // Every row writes into the same fields, so with several rows the
                                // form shows the last one.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Kept for the submit request, where it is sent as Outlet_ID
                                    // to select the record being updated.
                                    New_Outlet_ID = jsonObject.getString("Outlet_ID");
                                    String Outlet_Name = jsonObject.getString("Outlet_Name");
                                    String Outlet_Name_Bangla = jsonObject.getString("Outlet_Name_Bangla");
                                    String outlet_address_Bangla = jsonObject.getString("outlet_address_Bangla");
                                    String Outlet_Mobile_No = jsonObject.getString("Outlet_Mobile_No");
                                    String Outlet_Mobile_No_2 = jsonObject.getString("Outlet_Mobile_No_2");
                                    String Outlet_Owner_Name = jsonObject.getString("Outlet_Owner_Name");
                                    String Outlet_Address = jsonObject.getString("Outlet_Address");


                                    // Server values replace whatever the user typed; this response
                                    // can arrive after the form is shown.
                                    Address_BN.setText(outlet_address_Bangla);
                                    Outlet_name_BN.setText(Outlet_Name_Bangla);
                                    tv1.setText(Outlet_Name);
                                    tv4.setText(Outlet_Owner_Name);
                                    tv5.setText(Outlet_Mobile_No);
                                    tv55.setText(Outlet_Mobile_No_2);
                                    tv6.setText(Outlet_Address);

                                }     // loop for closed
                            }
                            else                    // if and else condition closed
                            {
                                // The second mobile field and New_Outlet_ID are not reset here, so
                                // they keep their earlier values.
                                Address_BN.setText("");
                                Outlet_name_BN.setText("");
                                tv1.setText("");
                                tv4.setText("");
                                tv5.setText("");
                                tv6.setText("");
                                Toast.makeText(getApplicationContext(), "No Data Found!", Toast.LENGTH_SHORT).show();
                            }

                            // Runs after either branch, so the market lookup starts only after the
                            // census response has parsed; a parse failure skips it.
                            Server_Result_District_new();

                        } catch (JSONException e) {          // try bracket closed
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // Both identifiers are read when Volley builds the body, after onCreate has set
                // them.
                params.put("SR_ID", Sr_ID);
                params.put("Scanned_outlet_id", Scanned_outlet_id);

                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1f));
        requestQueue.add(postRequest);
    }


    /**
     * Backs the thana spinner with Thana_Name1, which holds only the selected market's thana.
     */
    public void SET_Thana_Name() {
        //Creating the ArrayAdapter instance having the thana list
        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, Thana_Name1);
        dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_Thana.setAdapter(dataAdapter);
        sp_Thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Thana_name = "";
                Thana_id="";
                // Index 0 is the only entry once a market is chosen, so this sets the thana of
                // that market.
                Thana_name= Thana_Name1.get(position);
                Thana_id = Thana_ID1.get(position);
                Log.e(" Rs thna_id ", "Thana_id >" + Thana_id.toString());
                Log.e(" Rs thana_name ", "Thana_name >" + Thana_name.toString());

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Backs the market spinner; a selection here drives the thana, district, zone and region
     * values sent on submit.
     */
    public void SET_Market_Name() {
        //Creating the ArrayAdapter instance having the market list
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Market_Name);
        dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_Market.setAdapter(dataAdapter);
        sp_Market.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Cleared before reading so a failure partway through does not leave values from
                // an earlier market.
                Market_id= "";
                Market_name = "";
                Zone_Id = "";
                Region_Id = "";
                // Emptied so each selection leaves exactly one thana and one district in the lists
                // ending in 1.
                Thana_Name1.clear();
                Thana_ID1.clear();
                District_ID1.clear();
                District_Name1.clear();

                Market_name= Market_Name.get(position);
                Market_id = Market_ID.get(position);

                // The same position indexes every parallel list: if row 2 of the response is
                // market M in thana T of district D, choosing position 2 sets Market M,
                // Thana_Name1 [T] and District_Name1 [D].
                String thna_name = Thana_Name.get(position);
                String thna_id = Thana_ID.get(position);
                String dist_id = District_ID.get(position);
                String dist_name = District_Name.get(position);

                // Zone and region are taken from the same row and sent as Zone_Code and
                // Region_Code on submit.
                Zone_Id = Zone_ID.get(position);
                Region_Id = Region_ID.get(position);

                // The thana and district spinners only show the ones of the selected market
                Thana_Name1.add(thna_name);
                Thana_ID1.add(thna_id);
                District_ID1.add(dist_id);
                District_Name1.add(dist_name);

                // Both spinners are rebuilt on every market change, so each always shows only the
                // chosen market's thana and district.
                SET_Thana_Name();
                SET_District_Name();


                Log.e(" Rs Market_name ", "Market_name >" + Market_name.toString());
                Log.e(" Rs Market_id ", "Market_id >" + Market_id.toString());
                Log.e(" Rs thna_id ", "thna_id >" + thna_id.toString());
                Log.e(" Rs thana_name ", "thana_name >" + thna_name.toString());
                Log.e(" Rs dist_id ", "dist_id >" + dist_id.toString());
                Log.e(" Rs dist_name ", "dist_name >" + dist_name.toString());
                Log.e(" Rs Zone_Id ", "Zone_Id >" + Zone_Id.toString());
                Log.e(" Rs Region_Id ", "Region_Id >" + Region_Id.toString());

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Opens the camera for the owner photo only when the device reports a camera feature.
     */
    public void Get_Po_image() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo returns to onActivityResult under CAMERA_REQUEST.
            startActivityForResult(intent, CAMERA_REQUEST); // cameraRequest

        } else {
            Toast.makeText(this,"This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes each camera result by request code; cancelled captures and other request codes,
     * including GPS_REQUEST, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK)
        {
            // Without an output Uri, the capture intent returns a small thumbnail Bitmap in the
            // "data" extra, and that thumbnail is what is shown, encoded and saved.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageView_po.setImageBitmap(photo);

            ByteArrayOutputStream bytes;
            bytes = new ByteArrayOutputStream();
            // JPEG at quality 100, then Base64.DEFAULT, which inserts line breaks into the text;
            // the result is sent as Po_Image.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            po_image = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);

            // Compressed a second time into its own stream for the copy written to storage.
            ByteArrayOutputStream bytes1 = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes1);


            // Save the file in to a local folder
            String outLetPath = Environment.getExternalStorageDirectory()+File.separator+"/.sss" + File.separator;
            // A folder directly under the external storage root; mkdir creates only that last
            // level.
            File file = new File(outLetPath);

            file.mkdir();
            // Fixed file name, so each new owner photo overwrites the previous one.
            File appFile = new File(file, "po_img.jpg");
            try {
                file.createNewFile();
                // Write errors are only printed; the Base64 copy in po_image is already set and is
                // still submitted.
                FileOutputStream fo = new FileOutputStream(appFile);
                fo.write(bytes1.toByteArray());
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Same steps for the outlet photo, stored in outle_image and saved as outlet_img.jpg.
        if (requestCode == CAMERA_REQUEST1 && resultCode == RESULT_OK)
        {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageView_outlet.setImageBitmap(photo);

            ByteArrayOutputStream bytes;
            bytes = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // Sent as Outlet_Image in the submit payload.
            outle_image = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);


            ByteArrayOutputStream bytes1 = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes1);


            // Save the file in to a local folder
            String outLetPath = Environment.getExternalStorageDirectory()+File.separator+"/.sss" + File.separator;
            File file1 = new File(outLetPath);

            file1.mkdir();
            // Overwritten on each outlet capture, alongside po_img.jpg in the same folder.
            File appFile1 = new File(file1, "outlet_img.jpg");
            try {
                file1.createNewFile();
                FileOutputStream fo1 = new FileOutputStream(appFile1);
                fo1.write(bytes1.toByteArray());
                fo1.close();
            }

            catch (IOException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Same camera check as Get_Po_image but uses CAMERA_REQUEST1 so the result fills the outlet
     * image.
     */
    public void Get_Outlet_image()
    {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo returns to onActivityResult under CAMERA_REQUEST1.
            startActivityForResult(intent, CAMERA_REQUEST1); // cameraRequest

        }
        else
        {
            Toast.makeText(this,"This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Builds one JSON record from the form and shared fields, wraps it in an array and posts it as
     * a single form field; btn_sub is disabled by the caller.
     */
    public void Submit_data_Open_Outlet() {

        // With no photo shown the image field is sent as an empty string.
        if(imageView_po.getDrawable() == null)
        {
            po_image = "";
        }
        if ( imageView_outlet.getDrawable() == null)
        {
            outle_image = "";
        }

        // Re-enables the button on this early return because submitForm disabled it before the
        // call.
        if (Sr_ID == null || District_id == null || District_name == null || Thana_id == null
                || Thana_name == null || Market_id == null || Market_name == null
                || Region_Id == null || Zone_Id == null || outlet_Location == null
                || Shop_Category_id == null || Shop_Sub_Category_id == null)
        {
            Toast.makeText(getApplicationContext(), "Location or market information is not available yet. Please try again.", Toast.LENGTH_LONG).show();
            btn_sub.setEnabled(true);
            return;
        }

        Map map = new HashMap();
        // Every value used with toString() here must be non-null when submitting. District, thana,
        // market, zone and region ids are only set by spinner selection. The shop category ids are
        // only set by a category spinner selection, and outlet_Location only by a location fix. A
        // submit before these happen shows a message and sends no request.
        map.put("SR_ID",Sr_ID.toString());
        // District, thana and market values come from the single-entry lists filled by the last
        // market selection.
        map.put("District_ID",District_id.toString());
        map.put("District_Name",District_name.toString());
        map.put("Thana_ID",Thana_id.toString());
        map.put("Thana_Name",Thana_name.toString());
        map.put("Market_ID",Market_id.toString());
        map.put("Market_Name",Market_name.toString());
        map.put("Region_Code",Region_Id.toString());
        map.put("Zone_Code",Zone_Id.toString());
        map.put("Outlet_Name",tv1.getText().toString());
        map.put("Outlet_Name_BN",Outlet_name_BN.getText().toString());
        // Identifies which record the server updates; it holds the value from the last census
        // response.
        map.put("Outlet_ID",New_Outlet_ID);
        map.put("PO_Name",tv4.getText().toString());
        map.put("Mobile_No",tv5.getText().toString());
        map.put("Mobile_No_2",tv55.getText().toString());
        // The "latitude,longitude" string from the most recent fix, for example "23.75,90.39".
        map.put("Location",outlet_Location.toString());
        map.put("Shop_Category_id",Shop_Category_id.toString());
        map.put("Shop_Sub_Category_id",Shop_Sub_Category_id.toString());
        map.put("Address",tv6.getText().toString());
        map.put("Address_BN",Address_BN.getText().toString());
        // Flags are the strings "Yes" or "No" from the checkbox listeners.
        map.put("Refrigerator",CHK_Shop_Refrigerator.toString());
        map.put("ShopSining",CHK_Shop_Signing.toString());
        map.put("Po_Image",po_image.toString());
        map.put("Outlet_Image",outle_image.toString());

        // The posted value has the shape [{"SR_ID":"...","Market_ID":"...",...}], an array with
        // exactly one object.
        JSONObject data_OBJECT = new JSONObject(map);
        JSONArray Order_dataList = new JSONArray();
        Order_dataList.put(data_OBJECT);
        Log.e("AAAA damageList", Order_dataList.toString());
        Log.e("AAAA outlet_Location", outlet_Location.toString());
        // Volley Post Data Start//

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        // Cancelable by the back key; the button stays disabled until a response or error arrives.
        pDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, Ulr_Open_OutLet_Submit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Rs Open_OutLet", response); // displays the response string.

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            String message = jsonObject.getString("message");

                            // Code 4 shows the message on a coloured centered toast and keeps the
                            // form open for another try.
                            if (success == 4) {
                                pDialog.dismiss();
                                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                                View toastView = toast.getView(); //This'll return the default View of the Toast.
                                toastView.setBackgroundColor(Color.parseColor("#9550f5"));
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setView(toastView); //Set the view
                                toast.show();
                                btn_sub.setEnabled(true);

                            }

                            else if (success == 1)
                            {
                                // Code 1 is the only path that calls clearField, which closes this
                                // activity.
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                                clearField();
                                btn_sub.setEnabled(true);
                            }
                            else {
                                // Any other code shows the server message and leaves the form as
                                // it is.
                                btn_sub.setEnabled(true);
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // A response that is not JSON, or lacks "success" or "message", also
                            // re-enables the button.
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                            pDialog.dismiss();
                            btn_sub.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts close the dialog and re-enable the button so the
                // user can retry.
                pDialog.dismiss();
                btn_sub.setEnabled(true);
                Log.d("login_error", error.toString());
            }
        }) {
            protected Map<String, String> getParams() {

                // The whole record travels as JSON text in one parameter, data_Open_New_Outlet.
                Map<String, String> params = new HashMap<String, String>();
                params.put("data_Open_New_Outlet", Order_dataList.toString());
                return params;

            }
        };
        // Longer than the lookups because the body carries two Base64 photos: 90000 ms, then
        // 180000 ms for the single retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
        requestQueue.add(postRequest);

        // Volley Post Data Ends//

    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Stopping the queue means requests still waiting are not sent after this point.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Called only after a successful submit; closes the activity and blanks the main fields and
     * both images.
     */
    void clearField() {
        // finish only schedules the close, so the lines below still run before the activity is
        // destroyed.
        finish();
        tv1.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
        // Reset because these fields are static and would otherwise carry the old photos into the
        // next instance.
        po_image="";
        outle_image="";
        imageView_po.setImageBitmap(null);
        imageView_outlet.setImageBitmap(null);
    }

}
