/*
 * Runs one Android screen on which a field user registers a new outlet. A scanned QR value becomes
 * the outlet code, a name and optional mobile number are typed, and a market and shop category are
 * picked from lists loaded over HTTP. An outlet photo is taken and a location fix is recorded,
 * then everything is posted as one JSON record. Other buttons scan a QR code to ask the server
 * whether it is already assigned, or to open a verification screen. onCreate must read the saved
 * preferences before it fires the Volley requests, because their parameters come from static
 * fields filled from those preferences.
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

import com.android.volley.AuthFailureError;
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
 * Implements LocationListener so the location manager can push fixes straight into
 * onLocationChanged, which keeps outlet_Location current while the screen is open. Most form state
 * is kept in static fields that the scan, spinner, check box, camera and network callbacks write
 * and that submitForm and Submit_data_Open_Outlet read.
 */
public class New_OUtLetOpen_Fragment_Activity_New extends AppCompatActivity implements LocationListener {
    public static final String TAG = "MY MESSAGE";
    /**
     * Read from preferences in onCreate and shown in the toolbar title; an empty string when the
     * key was never saved.
     */
    public static String Company;
    private static final int GPS_REQUEST = 100;
    /**
     * District and thana values are filled from preferences in onCreate, never from a spinner on
     * this screen, and are sent unchanged in the submit payload.
     */
    public static String District_name;
    public static String District_id;
    public static String Thana_name;
    public static String Thana_id;
    public static String Route_Name;
    public static String Route_id;
    public static String Market_code;

    public EditText tv1;
    public EditText Outlet_name_BN;
    public EditText tv2;
    public EditText tv3;
    public EditText tv4;
    public EditText tv5;
    public EditText tv6;
    public EditText tv7;
    public EditText tv8;
    public EditText tv9;
    public EditText tv10;
    public EditText tv55;
    public EditText Address_BN;
    /**
     * Last known fixes read when location starts; when both exist the GPS one is used and the
     * network one is ignored.
     */
    public static Location gpsLocation;
    public static String outlet_id;
    public static String outlet_name;
    private static final int CAMERA_REQUEST = 1880;
    private static final int CAMERA_REQUEST1 = 188;
    private static ImageView imageView_po;
    private static ImageView imageView_outlet;
    public static String po_image;
    public static String location;
    Check check;
    public static Location NetworkLocation;
    /**
     * Each endpoint is Config.web_app with a script name appended, and each is posted to by
     * exactly one Server_Result_* or submit method.
     */
    private  String Ulr_SP_Shop_Category = Config.web_app+"Get_Shop_Category_For_New_Outlet_DPL.php";
    public static String get_send_Route_ID;
    public static String Base_Code;
    public static String Base_Name;
    /**
     * Shared by every spinner: each SET_* method replaces it with a new adapter over its own list,
     * so it always refers to the most recently bound spinner.
     */
    ArrayAdapter dataAdapter;
    Spinner sp_District;
    Spinner sp_Thana;
    Spinner sp_Market;
    Spinner SP_Shop_Category;
    private  String Ulr_SP_Sub_Shop_Category = Config.web_app+"Get_Sub_Shop_Category_For_New_Outlet.php";
    private  String Ulr_Find_District = Config.web_app+"Find_Market_For_New_Outlet_Open_DPL_New.php";
    private  String Ulr_Opened_Outlet_Qty = Config.web_app+"Find_Opened_Outlet_Qty.php";
    private  String Add_Outlet_Into_Current_Route = Config.web_app+"Add_Outlet_Into_Census_verified_From_Census.php";
    private  String Ulr_Open_OutLet_Submit = Config.web_app+"Open_New_Oultet_Submit_DPL_unused.php";
    private final static int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    public static String Sr_ID;
    public static String SR_Group_ID;
    public static String get_SR_Day;
    public static String company_ID;
    SharedPreferences appData;
    Spinner SP_Shop_SUB_Category;
    /**
     * Parallel lists: the spinner position i reads the name from one and the code from the other,
     * so both must always be appended together and cleared together.
     */
    public ArrayList<String> Shop_Category_Name = new ArrayList<>();
    public ArrayList<String> Shop_Category_ID = new ArrayList<>();
    public ArrayList<String> Shop_Near_Code = new ArrayList<>();
    public ArrayList<String> Shop_Near_Location_Name = new ArrayList<>();

    public ArrayList<String> District_Name = new ArrayList<>();
    public ArrayList<String> District_ID = new ArrayList<>();
    public ArrayList<String> Thana_Name = new ArrayList<>();
    public ArrayList<String> Thana_ID = new ArrayList<>();

    public ArrayList<String> District_Name1 = new ArrayList<>();
    public ArrayList<String> District_ID1 = new ArrayList<>();
    public ArrayList<String> Thana_Name1 = new ArrayList<>();
    public ArrayList<String> Thana_ID1 = new ArrayList<>();

    /**
     * Filled by Server_Result_District; once a non-empty response arrives, position 0 holds the
     * placeholder name with ID "0" and every later index pairs a market name with its ID.
     */
    public ArrayList<String> Market_Name = new ArrayList<>();
    public ArrayList<String> Market_ID = new ArrayList<>();
    public ArrayList<String> Market_Code = new ArrayList<>();
    public ArrayList<String> Zone_ID = new ArrayList<>();
    public ArrayList<String> Region_ID = new ArrayList<>();
    public ArrayList<String> Zone_ID1 = new ArrayList<>();
    public ArrayList<String> Region_ID1 = new ArrayList<>();
    public static String Zone_Id;
    public static String Region_Id ;
    public static String Ward_Code_Send;
    public static String Ward_Name_Send;
    public static String District_Code_Send;
    public static String Thana_Code_Send;
    public static String District_Name_Send;
    public static String Thana_Name_Send;
    /**
     * Written by the market spinner's selection callback; it stays null until that spinner reports
     * its first selection, which validate_sp_Market1 checks before submit.
     */
    public static String Market_id;
    public static String Market_name;

    /**
     * Set by the category spinner callback; the category loader resets it to an empty string for
     * each row, and the spinner's reselection of position 0 then writes the first category back.
     */
    public static String Shop_Category_id;
    public static String Shop_Sub_Category_id;
    public static String Shop_Category_name;
    public static String Shop_sub_Category_name;
    public static int Mobile_no;

    private Uri filePath;
    private  String Get_SR_Outlet_Barcode =  Config.web_app+"Add_Outlet_Into_Census_get_all_info_For_Update.php";
    private Bitmap bitmap1, bitmap2;
    public static final String UPLOAD_URL = "http://images.example/ImageUpload/upload.php";
    public static final String UPLOAD_KEY = "image";
    public static int T_Target;
    public static int achiv;
    public static int rest_trg;
    public static TextView TextView_Location;
    ProgressBar progressBar;
    /**
     * Shows the scanned QR value; its text, rather than OUTLET_CODE, is what the submit payload
     * sends as Outlet_Code.
     */
    public static TextView outlet_Code;
    Button btn_outlet_img;
    public static String Outlet_image;
    Button po_img_btn;
    /**
     * Base64 JPEG of the outlet photo, filled in onActivityResult and sent as Outlet_Image.
     */
    public static String outle_image;
    public static String OUTLET_CODE;
    /**
     * "Yes" or "No" strings mirrored from the two check boxes; onCreate sets both to "No" before
     * any listener exists, so an untouched box still submits a value.
     */
    public static String CHK_Shop_Refrigerator ;
    public static String CHK_Shop_Signing ;
    public static CheckBox ch_refrigerator;
    public static CheckBox ch_Sining;

    /**
     * Latitude and longitude joined by a comma; overwritten by every location update and sent as
     * Location in the submit payload.
     */
    public static String outlet_Location;
    public static LocationManager locationManager;
    public static String Address;
    public static String New_Outlet_ID;
    Button btn_sub;
    public static Button button_Scan;
    Button button_Counter;
    public static Button button_Check;
    Button button_Verify;
    /**
     * Shared by all requests: each method that shows a progress dialog assigns a new one here, and
     * the response callbacks dismiss it through this field.
     */
    private ProgressDialog pDialog;

    private RequestQueue sharedRequestQueue;

    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Posts the SR ID and a scanned value to ask the server which outlet, if any, already uses
     * that QR code. A non-empty JSON array means the code is taken and an empty one means it is
     * free; either way a result dialog is shown and the progress dialog is dismissed after
     * parsing. On a parse error or network error no dismiss call is made, and setCancelable(true)
     * lets the user close it.
     */
    public void Server_Result_OutLet_Barcode(final String Bar_Outlet_Id)
    {


        pDialog = new ProgressDialog(New_OUtLetOpen_Fragment_Activity_New.this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        // Logs the scanned value before sending; a null value would throw here, before any request
        // is queued.
        Log.d("Rs GGGEEETT  Bar_Outlet_Id:", Bar_Outlet_Id.toString());
        RequestQueue requestQueue = getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,Get_SR_Outlet_Barcode , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Barcode res ", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // One result dialog per returned row; with several rows the dialogs open one
                    // after another, each naming the row's Outlet_ID and Outlet_Name.
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject c = jsonArray.getJSONObject(i);
                            String Status = c.getString("Outlet_ID");
                            String Outlet_Name = c.getString("Outlet_Name");

                            Dialog_After_Scan_Barcode( "QRCode *"+Status+"*\nUsed in *"+Outlet_Name +"* Outlet");
                        }

                    } else {

                        // An empty array means no outlet uses the scanned value, so the message
                        // repeats the scanned value itself.
                        Dialog_After_Scan_Barcode("QRCode *"+Bar_Outlet_Id+"* Not Used");
                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("SR_ID",Sr_ID);
                param.put("Scanned_outlet_id",Bar_Outlet_Id);

                return param;
            }
        };
        // Each attempt waits up to 35 seconds; retry count and backoff multiplier are Volley's
        // defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }
    /**
     * Builds a three-part alert by hand: a green header, a fixed caption and the passed message in
     * a third text view. The OK listener does nothing; pressing any builder button closes an
     * AlertDialog on its own.
     */
    private void Dialog_After_Scan_Barcode(String text_dialog) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Head TextView
        final TextView textView_head = new TextView(this);
        textView_head.setText("Alert Box!");
        textView_head.setGravity(Gravity.CENTER);
        textView_head.setCompoundDrawablePadding(20);
        textView_head.setTextColor(Color.parseColor("#FFFFFF"));
        textView_head.setPadding(20, 10, 10, 10);
        textView_head.setBackgroundColor(Color.parseColor("#83BB66"));

        textView_head.setTextSize(22);
        // message TextView
        final TextView textView_des = new TextView(this);
        textView_des.setTypeface(Typeface.SERIF);
        textView_des.setText("Scan QRCode Result !!!");
        textView_des.setTextColor(Color.parseColor("#000000"));
        textView_des.setPadding(20, 20, 20, 20);
        textView_des.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView_des.setTextSize(15);

        // message TextView
        final TextView textView_text = new TextView(this);
        textView_text.setTypeface(Typeface.SERIF);
        textView_text.setText(text_dialog);
        textView_text.setTextColor(Color.parseColor("#ce00ce"));
        textView_text.setPadding(20, 20, 20, 20);
        textView_text.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView_text.setTextSize(15);





        layout.addView(textView_head);
        layout.addView(textView_des);
        layout.addView(textView_text);

        builder.setView(layout);
        // Html.fromHtml renders the button label in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();
    }

    /**
     * Asks whether to verify the scanned outlet. Yes starts the update-and-verify screen with the
     * scanned value under the extra key "Scanned_outlet_id"; No only shows a short toast. The
     * server is not contacted here.
     */
    private void Dialog_Verify(final String bar_code) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent intent = new Intent(getApplicationContext(),New_OUtLetOpen_Fragment_Activity_Update_Verify.class);
                        intent.putExtra("Scanned_outlet_id",bar_code);

                        startActivity(intent);

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        Toast.makeText(getBaseContext(), "Thank you for keep in touch with us!"   , Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Head TextView
        final TextView textView_head = new TextView(this);
        textView_head.setText("Alert Box!");
        textView_head.setGravity(Gravity.CENTER);
        textView_head.setCompoundDrawablePadding(20);
        textView_head.setTextColor(Color.parseColor("#FFFFFF"));
        textView_head.setPadding(20, 10, 10, 10);
        textView_head.setBackgroundColor(Color.parseColor("#83BB66"));

        textView_head.setTextSize(22);
        // message TextView
        final TextView textView_des = new TextView(this);
        textView_des.setTypeface(Typeface.SERIF);
        // The scanned value is shown inside quotes so an empty or space-only scan is still visible
        // to the user.
        textView_des.setText("Do You wan to verify '"+bar_code+"' outlet????");
        textView_des.setTextColor(Color.parseColor("#000000"));
        textView_des.setPadding(20, 20, 20, 20);
        textView_des.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView_des.setTextSize(15);


        layout.addView(textView_head);
        layout.addView(textView_des);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener);
        builder.show();
    }
    public void Server_Result_OutLet_From_Census(final String Outlet_id)
    {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        RequestQueue requestQueue = getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,Add_Outlet_Into_Current_Route , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Outlet_Verified res", response);

                try {

                    pDialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("success");
                    String message = jsonObject.getString("message");


                    if (status == 1) {

                        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                        View view = toast.getView();
                        view.setBackgroundResource(R.drawable.textinputborder);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(view);
                        toast.show();

                    }
                    else if(status == 10) {
                        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                        View view = toast.getView();
                        view.setBackgroundResource(R.drawable.textinputborder);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(view);
                        toast.show();

                    }
                    else if(status == 0)
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                        View view = toast.getView();
                        view.setBackgroundResource(R.drawable.textinputborder);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(view);
                        toast.show();
                    }



                } catch (Exception e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("SR_ID",Sr_ID);
                param.put("Outlet_id",Outlet_id);
                param.put("Outlet_Lat_Lon",outlet_Location);


                return param;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }
    /**
     * Scans a QR code with the rear camera and makes its raw value the new outlet's code. The
     * outlet name field starts disabled in onCreate and is enabled only here, so a name cannot be
     * typed before a code has been scanned.
     */
    private void startScan_get_ID() {

        final MaterialBarcodeScanner materialBarcodeScanner;
        MaterialBarcodeScannerBuilder materialBarcodeScannerBuilder = new MaterialBarcodeScannerBuilder()
                .withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        Log.d("Rs bbbbbb", barcode.rawValue.toString());
                        String bars =  barcode.rawValue.toString();
                        // Both the visible code label and OUTLET_CODE take the value, but the
                        // submit payload reads the label.
                        outlet_Code.setText(bars);

                        OUTLET_CODE = bars;
                        tv1.setEnabled(true);
                        tv1.setHint("Outlet Name");
                        // Moves the cursor into the newly enabled name field so typing can start
                        // at once.
                        tv1.requestFocus();


                    }
                });

        // The scanner reports through the result listener set above; startScan only opens the
        // camera view and returns.
        materialBarcodeScanner = materialBarcodeScannerBuilder.build();
        materialBarcodeScanner.startScan();
    }


    /**
     * Scans a QR code and passes its raw value to the verify prompt without checking the server
     * first.
     */
    private void startScan() {

        final MaterialBarcodeScanner materialBarcodeScanner;
        MaterialBarcodeScannerBuilder materialBarcodeScannerBuilder = new MaterialBarcodeScannerBuilder()
                .withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        Log.d("Rs bbbbbb", barcode.rawValue.toString());
                        String bars =  barcode.rawValue.toString();
                        Dialog_Verify(bars);


                    }
                });

        materialBarcodeScanner = materialBarcodeScannerBuilder.build();
        materialBarcodeScanner.startScan();
    }

    /**
     * Scans a QR code and hands its raw value to Server_Result_OutLet_Barcode to check whether it
     * is already assigned to an outlet.
     */
    private void startScan_1() {

        final MaterialBarcodeScanner materialBarcodeScanner;
        MaterialBarcodeScannerBuilder materialBarcodeScannerBuilder = new MaterialBarcodeScannerBuilder()
                .withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        Log.d("Rs bbbbbb", barcode.rawValue.toString());
                        String bars =  barcode.rawValue.toString();

                        Server_Result_OutLet_Barcode(bars);


                    }
                });

        materialBarcodeScanner = materialBarcodeScannerBuilder.build();
        materialBarcodeScanner.startScan();
    }
    /**
     * Wires the views and buttons, loads the saved SR, route, area and ward values, starts the
     * three server loads and then obtains a location. The preference reads come first because
     * every request's getParams reads Sr_ID or Ward_Code_Send from the static fields. The location
     * step runs after the requests are queued and does not wait for their answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_outlet_open_fragment_new);

        appData = PreferenceManager.getDefaultSharedPreferences(this);

        // An empty string is used when the key is absent, so the title then starts with " > ".
        Company = appData.getString("Country_Company", "");

        button_Scan  =(Button) findViewById(R.id.button_Scan);
        button_Check  =(Button) findViewById(R.id.button_Check);
        imageView_outlet = (ImageView) findViewById(R.id.outlet_picture);
        sp_Market = (Spinner) findViewById(R.id.sp_Market);
        SP_Shop_Category = (Spinner) findViewById(R.id.sp_Category_Shop);
        TextView_Location = (TextView) findViewById(R.id.TextView_Location);
        outlet_Code  = (TextView) findViewById(R.id.outlet_Code);

        // The name field stays disabled with a "Scan First" hint until startScan_get_ID fills the
        // code.
        tv1 = (EditText) findViewById(R.id.outlet_name);
        tv1.setHint("Scan First");
        tv1.setEnabled(false);
        tv55 = (EditText) findViewById(R.id.mobile_no_2);

        Toolbar toolbar_openoutlet = (Toolbar) findViewById(R.id.toolbar_openoutlet);
        toolbar_openoutlet.setTitle(Company+" > Open New Outlet" );
        setSupportActionBar(toolbar_openoutlet);
        // Defaults are set before the listeners are attached, since the listeners fire only when a
        // box changes state.
        CHK_Shop_Refrigerator = "No";
        OUTLET_CODE = "";
        ch_refrigerator = (CheckBox) findViewById(R.id.checkBox_Refrigerator);
        ch_refrigerator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Maps the check state to the Yes/No string sent in the payload and echoes the new
                // value in a short centred toast.
                if (b) {
                    CHK_Shop_Refrigerator = "Yes";
                } else
                    CHK_Shop_Refrigerator = "No";
                Toast toast = Toast.makeText(New_OUtLetOpen_Fragment_Activity_New.this.getApplicationContext(), CHK_Shop_Refrigerator, Toast.LENGTH_SHORT);
                View view = toast.getView();
                toast.setGravity(Gravity.CENTER, 0, 10);
                toast.setView(view);
                toast.show();
            }
        });

        CHK_Shop_Signing = "No";
        ch_Sining = (CheckBox) findViewById(R.id.checkBox_Sining);
        ch_Sining.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    CHK_Shop_Signing = "Yes";
                } else
                    CHK_Shop_Signing = "No";
                Toast toast = Toast.makeText(New_OUtLetOpen_Fragment_Activity_New.this.getApplicationContext(), CHK_Shop_Signing, Toast.LENGTH_SHORT);
                View view = toast.getView();
                toast.setGravity(Gravity.CENTER, 0, 10);
                toast.setView(view);
                toast.show();
            }
        });

        btn_sub = (Button) findViewById(R.id.button_submit_new_outlet);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
        // Check runs the in-use lookup, Verify opens the verify prompt and Scan assigns a code to
        // the new outlet; all three start the camera scanner with the same settings.
        button_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScan_1();
            }
        });
        button_Counter  =(Button) findViewById(R.id.button_Counter);
        // Shows 0 until Server_Result_Opened_Outlet_Qty replaces it with the server count; tapping
        // it opens the opened-outlet report screen.
        button_Counter.setText("0");
        button_Counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(getApplication(),Opened_New_Outlet_Qty_Report.class);
                startActivity(intent);


            }
        });
        button_Verify  =(Button) findViewById(R.id.button_Verify);
        button_Verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              startScan();


            }
        });
        button_Scan .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startScan_get_ID();


            }
        });



        btn_outlet_img = (Button) findViewById(R.id.Outlet_image);
        btn_outlet_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get_Outlet_image();
            }
        });

        // Any exception while reading preferences or queuing the requests is only printed, and
        // onCreate still goes on to the location step.
        try {
            Sr_ID = appData.getString("SR_ID", "");
            SR_Group_ID = appData.getString("Send_SR_Group_ID", "");
            Base_Code = appData.getString("Base_Code_Send", "");
            Base_Name = appData.getString("Base_Name_Send", "");

            Route_Name = appData.getString("New_send_Route_Name", "");
            get_send_Route_ID = appData.getString("New_send_Route_ID", "");

            District_id = appData.getString("District_Code_Send", "");
            District_name = appData.getString("District_Name_Send", "");

            Thana_id = appData.getString("Thana_Code_Send", "");
            Thana_name = appData.getString("Thana_Name_Send", "");

            Ward_Code_Send = appData.getString("Ward_Code_Send","");
            Ward_Name_Send  = appData.getString("Ward_Name_Send","");

            // A missing ward key yields an empty string, never null, so these logs and the market
            // request's parameter do not fail.
            Log.d("Rs Ward_Code_Send",Ward_Code_Send.toString());
            Log.d("Rs Ward_Name_Send",Ward_Name_Send.toString());

            // The three requests run independently and may answer in any order; each fills its own
            // lists and its own view, so no order among them is needed.
            Server_Result_SP_Shop_Category();
            Server_Result_Opened_Outlet_Qty();
            // Market lists are cleared before the load so that a repeat call does not add a second
            // placeholder and duplicate markets.
            Market_ID.clear();
            Market_Name.clear();
           Server_Result_District();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }




        // From API 23 the permissions must be granted at run time before location is read; below
        // that the manifest grant is enough and the location code runs directly here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {


                entranceMainScreen();

            } else {

                requestPermission();

            }
        } else {

            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

            // A minimum time of 1 ms and a distance of 0 request every update both providers
            // produce; each one reaches onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1,
                    0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1,
                    0, this);
            // Cached fixes give a value at once, before any live update arrives; GPS is preferred
            // and the network fix is used only when GPS has none.
            NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (gpsLocation != null) {
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                Double Latitude_str = new Double(latitude);
                Double Longitude_str = new Double(longitude);
                String qq = Latitude_str.toString();
                String ww = Longitude_str.toString();

                Toast.makeText(this, "Mobile Location (22GPS): \nLatitude: " + latitude+ "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();
                outlet_Location = "";
                // For example, a fix at latitude 23.5 and longitude 90.25 gives "23.5,90.25".
                outlet_Location = qq+","+ww;
                onLocationChanged(gpsLocation);




            } else if (NetworkLocation != null) {
                double latitude = NetworkLocation.getLatitude();
                double longitude = NetworkLocation.getLongitude();
                Double Latitude_str = new Double(latitude);
                Double Longitude_str = new Double(longitude);
                String qq = Latitude_str.toString();
                String ww = Longitude_str.toString();
                Toast.makeText(this, "Mobile Location (22NTW): \nLatitude: " + latitude+ "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();
                outlet_Location = "";
                outlet_Location = qq+","+ww;
                onLocationChanged(NetworkLocation);
            } else {
                // Neither provider has a cached fix, so the user is pointed at the location
                // settings.
                Toast.makeText(this, "22 GPS nnnn", Toast.LENGTH_LONG).show();
                showSettingsAlert();
            }
        }


    }


    /**
     * Handles the answer to requestPermission. The six results are read by position, in the order
     * the permissions were requested: index 0 for internet through index 5 for storage write. Only
     * when all six are granted does the location step run; otherwise a toast reports the denial
     * and no location is taken.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // An empty result array means the request was interrupted, and nothing is done
                // then.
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
     * The order of this array fixes the grantResults indexes read in onRequestPermissionsResult,
     * so both must change together.
     */
    public void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

    }


    /**
     * Returns true only when all six permissions listed in requestPermission are granted; one
     * missing permission is enough to send the caller to requestPermission.
     */
    public boolean checkPermission() {

        int INTERNET = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int CAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int READ_EXTERNAL_STORAGE2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE3 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        return INTERNET == PackageManager.PERMISSION_GRANTED &&
                ACCESS_NETWORK_STATE == PackageManager.PERMISSION_GRANTED &&
                ACCESS_FINE_LOCATION == PackageManager.PERMISSION_GRANTED &&
                CAMERA == PackageManager.PERMISSION_GRANTED &&
                READ_EXTERNAL_STORAGE2 == PackageManager.PERMISSION_GRANTED &&
                WRITE_EXTERNAL_STORAGE3 == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Settings prompt shown when no cached fix exists. setCancelable(false) blocks back and
     * outside taps, so the SETTINGS button is the only way out, and it opens the system location
     * settings.
     */
    public void showSettingsAlert() {

        AlertDialog.Builder fancyAlert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);

        fancyAlert.setTitle("GPS" + " SETTINGS");
        fancyAlert.setMessage("GPS" + " is not enabled! Want to go to settings menu?");
        fancyAlert.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST);

            }
        });

        fancyAlert.setCancelable(false);
        fancyAlert.show();


    }

    /**
     * Starts location updates and records the best cached fix, the same steps onCreate runs on
     * devices below API 23. It checks the permissions again and requests them if any is missing,
     * so callers need not check first. With no cached fix it shows the settings alert.
     */
    private void entranceMainScreen() {


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            if (checkPermission()) {

                // Exceptions from the location manager are printed and ignored, leaving
                // outlet_Location as it was.
                try {
                    locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            1,
                            0, this);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            1,
                            0, this);
                    NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


                    if (gpsLocation != null) {

                        double latitude = gpsLocation.getLatitude();
                        double longitude = gpsLocation.getLongitude();
                        Double Latitude_str = new Double(latitude);
                        Double Longitude_str = new Double(longitude);
                        String qq = Latitude_str.toString();
                        String ww = Longitude_str.toString();

                        outlet_Location = "";
                        outlet_Location = qq+","+ww;
                        // Passing the cached fix through onLocationChanged also shows it on
                        // screen, not only in outlet_Location.
                        onLocationChanged(gpsLocation);


                    } else if (NetworkLocation != null) {
                        double latitude = NetworkLocation.getLatitude();
                        double longitude = NetworkLocation.getLongitude();
                        Double Latitude_str = new Double(latitude);
                        Double Longitude_str = new Double(longitude);
                        String qq = Latitude_str.toString();
                        String ww = Longitude_str.toString();
                        outlet_Location = "";
                        outlet_Location = qq+","+ww;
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
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1,
                    0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1,
                    0, this);
            NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (gpsLocation != null) {
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                Double Latitude_str = new Double(latitude);
                Double Longitude_str = new Double(longitude);
                String qq = Latitude_str.toString();
                String ww = Longitude_str.toString();

                outlet_Location = "";
                outlet_Location = qq+","+ww;

                onLocationChanged(gpsLocation);




            } else if (NetworkLocation != null) {
                double latitude = NetworkLocation.getLatitude();
                double longitude = NetworkLocation.getLongitude();
                Double Latitude_str = new Double(latitude);
                Double Longitude_str = new Double(longitude);
                String qq = Latitude_str.toString();
                String ww = Longitude_str.toString();

                outlet_Location = "";
                outlet_Location = qq+","+ww;
                onLocationChanged(NetworkLocation);
            } else {
                showSettingsAlert();
            }
        }


    }

    /**
     * Called for live updates and directly with cached fixes. Either way the latest fix replaces
     * outlet_Location and is shown in TextView_Location, so the value submitted is the last fix
     * received before the submit button is pressed.
     */
    @Override
    public void onLocationChanged(Location location) {

        outlet_Location = location.getLatitude()+","+location.getLongitude();

        TextView_Location.setText(outlet_Location);
    }

    /**
     * The provider callbacks only log; turning a provider off leaves the last outlet_Location in
     * place.
     */
    @Override
    public void onProviderDisabled(String provider) {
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

    public void showSettingsAlert(String provider) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(provider + " SETTINGS");

        alertDialog.setMessage(provider + " is not enabled! Want to go to settings menu?");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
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

    /**
     * Loads the shop categories with an empty POST body. The lists are cleared first so a repeat
     * call does not duplicate entries. Each parsed row is appended to both parallel lists and the
     * spinner is rebound after every row, so the final bind shows all categories. An empty array
     * leaves the spinner without an adapter and Shop_Category_id unset.
     */
    public void Server_Result_SP_Shop_Category() {
        Shop_Category_ID.clear();
        Shop_Category_Name.clear();
        RequestQueue requestQueue = getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, Ulr_SP_Shop_Category, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Ulr_SP_Shop_Category  ", Ulr_SP_Shop_Category);
                Log.d("Rs SP_Shop_Category ", response);

                try {

                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject c = jsonArray.getJSONObject(i);
                        Shop_Category_ID.add(c.getString("Category_Code"));
                        Shop_Category_Name.add(c.getString("Category_Name"));
                        // Cleared for each row; when the spinner rebinds, it reselects position 0
                        // and its callback writes the first category's ID and name back.
                        Shop_Category_id = "";
                        Shop_Category_name = "";

                        SET_Category_Shop_Name();

                    }


                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();

                return param;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public void Server_Result_SUB_Shop_Category() {
        Shop_Near_Code.clear();
        Shop_Near_Location_Name.clear();
        Log.d("Rs Ulr_SP_Sub_Shop_Category ", Ulr_SP_Sub_Shop_Category);
        RequestQueue requestQueue = getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, Ulr_SP_Sub_Shop_Category, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Ulr_SP_Shop_Category  ", Ulr_SP_Shop_Category);
                Log.d("Rs SP_Shop_Category ", response);

                try {

                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject c = jsonArray.getJSONObject(i);
                        Shop_Near_Code.add(c.getString("Shop_Near_Code"));
                        Shop_Near_Location_Name.add(c.getString("Shop_Near_Location_Name"));
                        Shop_sub_Category_name ="";
                        Shop_Sub_Category_id = "";

                    }


                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();

                return param;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Binds the category names to the spinner and, on selection, reads the name and the code at
     * the same position from the two parallel lists, which therefore must have equal length and
     * matching order.
     */
    public void SET_Category_Shop_Name()
    {

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Shop_Category_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SP_Shop_Category.setAdapter(dataAdapter);
        SP_Shop_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {


                // gets the data associated with a selected entry.
                Shop_Category_name = Shop_Category_Name.get(i);
                Shop_Category_id = Shop_Category_ID.get(i);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Runs the checks in order and stops at the first failure: a real market must be chosen, some
     * market selection must exist, the name, mobile and photo checks must pass, and a location fix
     * and a shop category must be set. Only then is Check.isConnectedToInternet consulted; when it
     * returns false an alert is shown and nothing is sent.
     */
    private void submitForm() {

        if (!validate_sp_Market()) {
            return;
        }
        if (!validate_sp_Market1()) {
            Toast.makeText(this, "No Market Select !!!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validateInputField()) {
            return;
        }
        if (outlet_Location == null) {
            Toast.makeText(this, "Location not found yet !!!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Shop_Category_id == null) {
            Toast.makeText(this, "No Shop Category Select !!!!!", Toast.LENGTH_SHORT).show();
            return;
        }


        check = new Check(New_OUtLetOpen_Fragment_Activity_New.this);
        if (!check.isConnectedToInternet()) {
          Dialog();
        } else {

            // The button is disabled before sending so repeated taps cannot post the form twice;
            // each server reply and each network error enable it again.
            btn_sub.setEnabled(false);
            Submit_data_Open_Outlet();

        }

    }

    private boolean validate_sp_District() {
        if (sp_District.getSelectedItem() == "Select District Name") {
            sp_District.performClick();
            return false;
        } else {
            return true;

        }
    }

    private boolean validate_sp_Thana() {
        if (sp_Thana.getSelectedItem() == "Select Thana Name") {
            sp_Thana.performClick();
            return false;
        } else {

            return true;

        }
    }

    /**
     * Rejects the placeholder entry and opens the spinner so the user can pick. The reference
     * comparison matches because the placeholder added in Server_Result_District is the same
     * interned string literal, while market names parsed from JSON are separate objects.
     */
    private boolean validate_sp_Market() {
        if (sp_Market.getSelectedItem() == "Select Market Name") {
            sp_Market.performClick();
            return false;
        } else {
            return true;

        }
    }

    /**
     * Market_id stays null until the market spinner reports a selection; with an empty market list
     * that never happens, so the spinner is opened and submitForm shows the "No Market" toast.
     */
    private boolean validate_sp_Market1() {
        if (Market_id == null) {
            sp_Market.performClick();
            return false;
        } else {
            return true;

        }
    }

    /**
     * The name is required. The mobile number is optional, but a non-empty value must have at
     * least 11 characters after trimming: "12345678901" passes, "1234567890" fails, and a value of
     * only spaces fails too. An outlet photo must have been taken, judged by whether the image
     * view holds a drawable.
     */
    private boolean validateInputField() {
        if (tv1.getText().toString().trim().isEmpty()) {
            tv1.setError("Enter Outlet Name");
            requestFocus(tv1);
            return false;
        }
        else if (!tv55.getText().toString().equals("") && tv55.getText().toString().trim().length() < 11) {
            tv55.setError("Enter Correct Mobile No");
            requestFocus(tv55);
            return false;
        }
        else  if (imageView_outlet.getDrawable() == null)
        {
            Toast.makeText(this,"Please take Outlet Image !",Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    /**
     * Forces the soft keyboard open only when the view actually took focus, so the user sees the
     * field that was flagged.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Alert shown by submitForm when no internet connection is reported; its OK button only closes
     * it, and the form stays filled so it can be sent again.
     */
    private void Dialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Head TextView
        final TextView textView_head = new TextView(this);
        textView_head.setText("Alert Box!");
        textView_head.setGravity(Gravity.CENTER);
        textView_head.setCompoundDrawablePadding(20);
        textView_head.setTextColor(Color.parseColor("#FFFFFF"));
        textView_head.setPadding(20, 10, 10, 10);
        textView_head.setBackgroundColor(Color.parseColor("#83BB66"));

        textView_head.setTextSize(22);
        // message TextView
        final TextView textView_des = new TextView(this);
        textView_des.setTypeface(Typeface.SERIF);
        textView_des.setText("You Have Not Internet Connection!");
        textView_des.setTextColor(Color.parseColor("#000000"));
        textView_des.setPadding(20, 20, 20, 20);
        textView_des.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView_des.setTextSize(15);
        layout.addView(textView_head);
        layout.addView(textView_des);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();
    }
    /**
     * Posts the ward code and loads that ward's markets into the market spinner. A non-empty array
     * adds the placeholder first and then each market, rebinding the spinner after every row. An
     * empty array clears both lists, placeholder included, shows "No Data Found!" and binds an
     * empty spinner.
     */
    public void Server_Result_District() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        RequestQueue requestQueue = getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, Ulr_Find_District, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs District res ", response);

                try {

                    JSONArray jsonArray = new JSONArray(response);
                    // Added before the rows so it sits at position 0, the position the spinner
                    // selects first; its ID "0" pairs with it, and validate_sp_Market rejects it.
                    Market_Name.add("Select Market Name");
                    Market_ID.add("0");
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject c = jsonArray.getJSONObject(i);
                            Market_ID.add(c.getString("market_id"));
                            Market_Name.add(c.getString("market_name"));
                            SET_Market_Name();
                            // Dismissed inside the loop, so the first row already closes the
                            // dialog; further dismiss calls on a closed dialog have no effect.
                            pDialog.dismiss();

                        }

                    } else {

                        Toast.makeText(getApplicationContext(), "No Data Found!", Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        Market_ID.clear();
                        Market_Name.clear();
                        SET_Market_Name();
                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("Ward_Code_Send",Ward_Code_Send);

                return param;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public void SET_District_Name()
    {

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, District_Name1);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_District.setAdapter(dataAdapter);
        sp_District.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {


                // gets the data associated with a selected entry.
                District_name = "";
                District_id = "";


                District_name = District_Name1.get(i);
                District_id = District_ID1.get(i);
                Log.e(" Rs dist_id " ,"District_id >"+District_id);
                Log.e(" Rs dist_name " ,"District_name >"+District_name);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    /**
     * Posts the SR ID and shows the server's count of opened outlets on the counter button. With
     * several rows only the last row's Open_Outlet_Qty is kept, since each pass overwrites qty. An
     * empty array sets the counter to 0 and shows "No Data Found!".
     */
    public void Server_Result_Opened_Outlet_Qty() {

        RequestQueue requestQueue = getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, Ulr_Opened_Outlet_Qty, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Opened_Outlet_Qty", response);

                try {
                    String qty = "";
                    JSONArray jsonArray = new JSONArray(response);

                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject c = jsonArray.getJSONObject(i);
                            qty = c.getString("Open_Outlet_Qty");


                        }
                        // The count is shown as the raw string the server sent, with no parsing,
                        // so a non-numeric value is displayed as is.
                        button_Counter.setText(qty);

                    } else {
                        button_Counter.setText("0");
                        Toast.makeText(getApplicationContext(), "No Data Found!", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("SR_ID",Sr_ID);

                return param;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
    public void SET_Thana_Name()
    {

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Thana_Name1);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Thana.setAdapter(dataAdapter);
        sp_Thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {


                // gets the data associated with a selected entry.
                Thana_name = "";
                Thana_id = "";


                Thana_name = Thana_Name1.get(i);
                Thana_id = Thana_ID1.get(i);
                Log.e(" Rs thna_id " ,"Thana_id >"+Thana_id);
                Log.e(" Rs thana_name " ,"Thana_name >"+Thana_name);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    /**
     * Binds the market names to the spinner and, on selection, reads the name and ID at the same
     * position; the placeholder at position 0 yields ID "0", which validate_sp_Market1 treats as
     * set.
     */
    public void SET_Market_Name()
    {

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Market_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Market.setAdapter(dataAdapter);
        sp_Market.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {


                // gets the data associated with a selected entry.
                Market_id = "";
                Market_name = "";


                Market_name = Market_Name.get(i);
                Market_id = Market_ID.get(i);
                Log.e(" Rs Market_name " ,"Market_name >"+Market_name);
                Log.e(" Rs Market_id " ,"Market_id >"+Market_id);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    public void Get_Po_image() {
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAMERA_REQUEST);

        } else {

            Toast.makeText(this, "This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles camera results by request code. A result is used only when resultCode is RESULT_OK,
     * so a cancelled capture keeps the previous photo and string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageView_po.setImageBitmap(photo);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            po_image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            File wallpaperDirectory = new File(
                    Environment.getExternalStorageDirectory() + File.separator + "/.sss" + File.separator);
            wallpaperDirectory.mkdir();

            File f = new File(wallpaperDirectory, "po_img.jpg");
            try {
                wallpaperDirectory.createNewFile();

                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
                fo.close();

            } catch (IOException e1) {
                e1.printStackTrace();
            }



        }
        // The outlet photo is the thumbnail Bitmap the camera app returns in the "data" extra. It
        // is shown, compressed to JPEG at quality 100 and Base64-encoded into outle_image for the
        // payload; validateInputField later checks the image view's drawable to accept the form.
        if (requestCode == CAMERA_REQUEST1 && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            imageView_outlet.setImageBitmap(photo);


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // Base64.DEFAULT wraps its output with line breaks, and the string is sent with those
            // breaks included.
            outle_image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // The same JPEG bytes are also written to outlet_img.jpg in a hidden .sss folder on
            // external storage. mkdir simply returns false when the folder already exists, and an
            // IOException is only printed and leaves outle_image unaffected.
            File wallpaperDirectory = new File(
                    Environment.getExternalStorageDirectory() + File.separator + "/.sss" + File.separator);
            wallpaperDirectory.mkdir();

            File f = new File(wallpaperDirectory, "outlet_img.jpg");
            try {
                wallpaperDirectory.createNewFile();

                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
                fo.close();

            } catch (IOException e1) {
                e1.printStackTrace();
            }


        }
    }

    /**
     * Opens the camera app for the outlet photo under CAMERA_REQUEST1, the code onActivityResult
     * matches; a device without a camera gets a toast instead.
     */
    public void Get_Outlet_image() {
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAMERA_REQUEST1);

        } else {

            Toast.makeText(this, "This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Packs the form into one JSON object inside a one-element array, sent as the single POST
     * field data_Open_New_Outlet. Each value is read through toString, so all must be set first:
     * Sr_ID and the area values from preferences, Market_id from the spinner, Shop_Category_id
     * from the category callback, outlet_Location from a fix and outle_image from the camera
     * result.
     */
    public void Submit_data_Open_Outlet()
    {

        HashMap<String, String> hashMap2 = new HashMap();
        hashMap2.put("SR_ID", Sr_ID.toString());
        hashMap2.put("District_ID", District_id.toString());
        hashMap2.put("District_Name", District_name.toString());
        hashMap2.put("Thana_ID", Thana_id.toString());
        hashMap2.put("Thana_Name", Thana_name.toString());
        hashMap2.put("Market_ID", Market_id.toString());
        hashMap2.put("Market_Name", Market_name.toString());

        hashMap2.put("Ward_Code_Send", Ward_Code_Send.toString());
        hashMap2.put("Ward_Name_Send", Ward_Name_Send.toString());
        // Outlet_Code is read from the label filled by startScan_get_ID; if no scan has happened
        // it sends an empty string.
        hashMap2.put("Outlet_Code", outlet_Code.getText().toString());
        hashMap2.put("Outlet_Name", tv1.getText().toString());
        // The second mobile field is sent even when left empty; validateInputField only checks its
        // length when it has text.
        hashMap2.put("Mobile_No_2", tv55.getText().toString());
        hashMap2.put("Location", outlet_Location.toString());
        hashMap2.put("Shop_Category_id",Shop_Category_id.toString());

        hashMap2.put("Refrigerator", CHK_Shop_Refrigerator.toString());
        hashMap2.put("ShopSining", CHK_Shop_Signing.toString());

        hashMap2.put("Outlet_Image",outle_image.toString());


        // The JSON object is built from a HashMap, so the key order in the sent text is not fixed.
        JSONObject jsonObject = new JSONObject(hashMap2);
        final JSONArray Order_dataList = new JSONArray().put(jsonObject);
        Log.e("AAAA damageList", Order_dataList.toString());
        Log.e("AAAA outlet_Location", outlet_Location.toString());

        //creating a progress dialog



        pDialog = new ProgressDialog(New_OUtLetOpen_Fragment_Activity_New.this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        RequestQueue requestQueue = getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,Ulr_Open_OutLet_Submit , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Open_OutLet", response);

                try {

                    JSONObject object = new JSONObject(response);
                    int Status = object.getInt("success");
                    String message = object.getString("message");


                    // The reply's success code picks the branch: 4 shows the message in a purple
                    // toast and re-enables submit, 1 reports success and restarts the screen
                    // through clearField, and any other code shows the message and re-enables
                    // submit. A reply that is not JSON is logged and re-enables submit, leaving
                    // the dialog up.
                    if (Status == 4) {

                        pDialog.dismiss();
                        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                        View view = toast.getView();
                        view.setBackgroundColor(Color.parseColor("#9550f5"));
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(view);
                        toast.show();
                        btn_sub.setEnabled(true);

                    }
                    else if(Status == 1) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                        pDialog.dismiss();
                        // clearField restarts the screen, so the next outlet starts from a fresh
                        // form with the name field locked again until a scan.
                        clearField();
                        btn_sub.setEnabled(true);

                    }
                    else
                    {
                        btn_sub.setEnabled(true);

                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    btn_sub.setEnabled(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                btn_sub.setEnabled(true);
                Log.d("login_error", error.toString());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();

                // The whole record travels as one JSON string in a single form field, not as
                // separate POST fields.
                param.put("data_Open_New_Outlet", Order_dataList.toString());


                return param;
            }
        };
        // Each attempt here waits up to 90 seconds, against 35 for the lookups; this body carries
        // the Base64 photo.
        request.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }
    /**
     * Finishes this instance and starts a fresh copy of the screen, which rereads preferences and
     * reloads every list. The resets that follow act on the finishing instance's views and on the
     * static flags and image string, so the static Yes/No values are "No" again even before the
     * new instance sets them.
     */
    void clearField() {
        finish();
        startActivity(new Intent(this, New_OUtLetOpen_Fragment_Activity_New.class));
        tv1.setText("");
        outlet_Code.setText("");
        tv55.setText("");
        outle_image="";
        imageView_outlet.setImageBitmap(null);
        ch_refrigerator.setSelected(false);
        ch_Sining.setSelected(false);
        CHK_Shop_Refrigerator = "No";
        CHK_Shop_Signing = "No";
        Server_Result_Opened_Outlet_Qty();
    }

    private void Dialog_logout() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Head TextView
        final TextView textView_head = new TextView(this);
        textView_head.setText("Alert Box!");
        textView_head.setGravity(Gravity.CENTER);
        textView_head.setCompoundDrawablePadding(20);
        textView_head.setTextColor(Color.parseColor("#FFFFFF"));
        textView_head.setPadding(20, 10, 10, 10);
        textView_head.setBackgroundColor(Color.parseColor("#f26522"));
        textView_head.setTextSize(22);
        // message TextView
        final TextView textView_des = new TextView(this);
        textView_des.setTypeface(Typeface.SERIF);
        textView_des.setText("Are You Want to Logout From "+Company+ " Outlet Census!");
        textView_des.setTextColor(Color.parseColor("#000000"));
        textView_des.setPadding(20, 20, 20, 20);
        textView_des.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView_des.setTextSize(15);


        layout.addView(textView_head);
        layout.addView(textView_des);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener);
        builder.show();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Reuses the menu item with ID Sr_ID from menu_main as a Refresh action with its own title
        // and icon.
        MenuItem item = (MenuItem) menu.findItem(R.id.Sr_ID);
        item.setTitle("Refresh");
        item.setIcon(R.drawable.b);


        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Refresh restarts the screen the same way clearField does; every other item is consumed with
     * no action because the method returns true for it too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id ==  R.id.Sr_ID) {

            finish();
            startActivity(new Intent(this, New_OUtLetOpen_Fragment_Activity_New.class));
            return true;
        }

        return true;
    }
}
