/*
 * Screen for writing a note and posting it as form fields to a web endpoint. The note can carry an
 * optional reminder date and time, a camera picture stamped with time and place, and the device
 * location, and an SMS copy goes to a typed number once the server reports success. On creation it
 * reads identity and route values from default shared preferences, fills a fixed two-entry type
 * spinner and requests a subject list. Choosing a type switches the second spinner between outlets
 * fetched for the stored route and an "Others" list from another endpoint. Spinner listeners,
 * location callbacks and the camera result write static fields that getParams reads when the note
 * is sent. A successful save sends the SMS, clears the form and restarts the activity, and
 * onDestroy releases location updates and the Volley queue.
 */
package com.SolsaDex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Note_Book_New_Note_Activity extends AppCompatActivity implements LocationListener {
    /**
     * Each endpoint is Config.web_app with a script name appended. Get_SR_Outlet is posted SR_ID
     * and Route_ID, Note_Submit_Data_URL receives the whole form, and the other two are posted
     * with no parameters at all.
     */
    String Get_SR_Outlet = Config.web_app+"New_Get_Outlet.php";
    String Note_Submit_Data_URL = Config.web_app+"Note_Submit_Data_1.php";
    String Note_Get_Others_Note_Type_URL = Config.web_app+"Note_Get_Others_Note_Type.php";
    String Note_Get_Activity_Subject_List_URL = Config.web_app+"Note_Get_Activity_Subject_List.php";
    /**
     * spinner_Outlet_name is shared by both note types. SET_OutLet_name and SET_Others_name each
     * install their own adapter and listener on it, and whichever runs last decides what the
     * spinner shows and which fields a selection writes.
     */
    Spinner spinner_Note_Type, spinner_Outlet_name, spinnerRoute, spinnerDay,spinner_Subject_List;
    EditText ed_Note_Subject,ed_Note_Text,ed_date,ed_time, ed_Notification_number;
    TextView tv_d, tv_tValue;
    CheckBox ch_reminder, ch_notification;
    public ArrayList<String> NoN_Report_Order_ID = new ArrayList<String>();
    public ArrayList<String> NoN_Report_OutLet_ID = new ArrayList<String>();
    public ArrayList<String> NoN_Report_Outlet_name = new ArrayList<String>();
    /**
     * Others_Not holds the labels from Note_Get_Others_Note_Type_URL. It is cleared when the
     * Outlet type is chosen and appended to as Others results arrive.
     */
    public ArrayList<String> Others_Not = new ArrayList<String>();
    public ArrayList<String> Note_Subject_List = new ArrayList<String>();
    int Total_unDelivery_Amount = 0;
    public ArrayList<String> Base_Name = new ArrayList<String>();
    public ArrayList<String> Dealer_ID = new ArrayList<String>();
    /**
     * These static fields carry form state between listeners, network callbacks and getParams.
     * Being static, they outlive the activity, and refresh starts a new instance that would
     * otherwise see the previous note's values, so onCreate resets several of them. CHK_reminder
     * and CHK_notification hold the literal strings "Yse" or "No".
     */
    public static String Sr_ID_Note, Outlet_Id,OutLet_Name,send_Note_Type_Name="",Others_Note_Type,outlet_image,CHK_reminder,CHK_notification,noti_Number,rem_date,rem_time,GetBase_Name_get;
    public static String get_send_Route_ID, get_send_Route_Name, SR_Group_ID,outlet_Location,Outlet_Mobile;
    public static String Login_Sr_ID_Item_Ordered_Report,Item_Name, Item_Qty, Item_Price;
    ArrayAdapter dataAdapter;
    public ArrayList<String> Note_Type_Name = new ArrayList<String>();
    /**
     * OutLet_ID, DayWise_Outlet_name and Outlet_Mobile_No are parallel: index i in each describes
     * the same outlet. Server_Result_OutLet appends to all three per row, the Others branch clears
     * all three, and the selection listener reads all three at one position, so they must stay the
     * same length.
     */
    public ArrayList<String> OutLet_ID = new ArrayList<String>();
    public ArrayList<String> DayWise_Outlet_name = new ArrayList<String>();
    public ArrayList<String> Outlet_Mobile_No = new ArrayList<String>();
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int CAMERA_REQUEST1 = 188;
    SharedPreferences appData;
    Button btn_Note_save,btn_take_Picture,btn_outlet_img_Submit;


    TimePicker timePicker1;
    private Calendar cal;
    private static ImageView imageView_outlet;
    private static TextView tv_st,tv_st1;
    private static RelativeLayout linearlayout;
    /**
     * Today's date as captured in onCreate. DateDialog opens its picker on these values, and
     * onDateSet never writes back to them, so every opening starts from the creation date rather
     * than the last choice.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Scratch values rewritten on every getCurrentTime call.
     */
    String currentTime,AM_PM;
    int ctime;
    TableLayout table;
    ProgressBar progressBar;
    /**
     * pDialog covers the note submit and pDialog1 covers the subject list request, so the two can
     * be open at once without dismissing each other.
     */
    private ProgressDialog pDialog, pDialog1;
    RequestQueue requestQueue;
    /**
     * Last-known fixes and the manager are static. locationManager keeps this activity registered
     * as a listener until onDestroy removes it.
     */
    public static Location NetworkLocation, gpsLocation;
    public static LocationManager locationManager;
    private Button btnGuest, btnLogin;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    /**
     * Multi-line address from the latest reverse geocode. onLocationChanged resets it to empty
     * first, so it stays empty when the lookup fails or finds nothing, and the photo stamp then
     * shows only the time line.
     */
    private static String Pinpoint_address;
    /**
     * Request code used when opening location settings. onActivityResult acts only on
     * CAMERA_REQUEST1, so returning from settings starts no step here, and a new fix arrives
     * through the registered listener.
     */
    private static final int GPS_REQUEST = 100;
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_book_new_note_layout);
        // The queue must exist before Server_Result_Subject_List below adds to it, and onDestroy
        // stops it.
        requestQueue = Volley.newRequestQueue(this);

        spinner_Note_Type = (Spinner) findViewById(R.id.spinner_type);
        spinner_Outlet_name = (Spinner) findViewById(R.id.spinner_Note_Outlet);
        spinner_Subject_List = (Spinner) findViewById(R.id.spinner_Subject_List);
        ed_Note_Subject = (EditText)findViewById(R.id.editText);
        ed_Note_Text = (EditText)findViewById(R.id.editText2);
        ed_date = (EditText)findViewById(R.id.edt_date);
        ed_time = (EditText)findViewById(R.id.edt_time);
        ed_Notification_number = (EditText)findViewById(R.id.edt_C_Number);
        linearlayout = (RelativeLayout) findViewById(R.id.L_Layout);
        tv_st = (TextView) findViewById(R.id.tist);
        tv_st1 = (TextView) findViewById(R.id.tist1);
        // Reminder and notification inputs start disabled, and the two check boxes enable and
        // disable them.
        ed_date.setEnabled(false);
        ed_time.setEnabled(false);
        ed_Notification_number.setEnabled(false);
        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = findViewById(R.id.toolbar_note);
        toolbar.setTitle("FMS DPL>Note Book >New Note");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // outlet_Location is reset to an empty string so that getParams, which calls toString on
        // it, has a value even when no fix has arrived yet. The other resets clear values left by
        // a previous instance.
        try{
            outlet_Location="";
            CHK_reminder="No";
            CHK_notification="No";
            outlet_image="";
            rem_time="";
            get_send_Route_ID = "";
            // A missing preference key yields an empty string, which is then posted as is.
            GetBase_Name_get = appData.getString("Base_Name_Send", "");
            Sr_ID_Note = appData.getString("SR_ID", "");
            SR_Group_ID = appData.getString("Send_SR_Group_ID", "");
            get_send_Route_ID = appData.getString("New_send_Route_ID", "");
            get_send_Route_Name = appData.getString("New_send_Route_Name", "");
            // When the adapter is set, the spinner reports its initial selection at position 0,
            // "Outlet", and that callback starts the outlet download. The subject list request
            // runs in parallel.
            SET_Note_Type();
            Server_Result_Subject_List();
        }catch (Exception e){
            // A failure is only printed, and the rest of onCreate still wires the buttons and
            // starts location.
            e.printStackTrace();}

        imageView_outlet = (ImageView) findViewById(R.id.note_picture);
        btn_take_Picture = (Button)findViewById(R.id.btn_Note_take_picture);
        btn_take_Picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get_Outlet_image();
            }
        });

        btn_Note_save = (Button)findViewById(R.id.btn_Note_save);
        btn_Note_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FieldValidation();
            }
        });
        ch_reminder = (CheckBox) findViewById(R.id.checkBox_reminder);
        ch_reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking calls DateDialog, which first resets ed_date to today, and fills ed_time
                // from timePicker1. Unticking blanks both fields, so a later submit posts "No"
                // with an empty date and time.
                if(b){
                    ed_date.setEnabled(true);
                    ed_time.setEnabled(true);
                    DateDialog();
                    CHK_reminder="Yse";
                    // timePicker1 is assigned only here, and getCurrentTime reads it, so this
                    // lookup must stay before that call.
                    timePicker1 = (TimePicker) findViewById(R.id.input_d_time_tpicker);
                    timePicker1.setIs24HourView(false);

                    ed_time.setText("");
                    ed_time.setText(getCurrentTime());
                    // rem_date and rem_time are snapshots taken when the box is ticked.
                    // Reminder_Date and Reminder_Time are read from ed_date and ed_time at send
                    // time.
                    rem_date = ed_date.getText().toString();
                    rem_time = ed_time.getText().toString();

                }else{
                    CHK_reminder="No";
                    ed_date.setText("");
                    ed_time.setText("");
                    // The snapshots are blanked too, so they match the cleared fields.
                    rem_date = ed_date.getText().toString();
                    rem_time = ed_time.getText().toString();

                    ed_date.setEnabled(false);
                    ed_time.setEnabled(false);
                }
            }
        });
        ch_notification = (CheckBox) findViewById(R.id.checkBox_Notification);
        ch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ed_Notification_number.setEnabled(true);
                    ed_Notification_number.requestFocus();
                    // The SMS failure handlers in Server_Send_Note compare CHK_notification to
                    // this same literal "Yse", so the two must stay identical.
                    CHK_notification="Yse";
                    // noti_Number takes the text present at the moment of ticking. The submit and
                    // the SMS read ed_Notification_number directly instead.
                    noti_Number = ed_Notification_number.getText().toString();

                }else{
                    CHK_notification="No";
                    ed_Notification_number.setText("");
                    noti_Number = ed_Notification_number.getText().toString();
                    ed_Notification_number.setEnabled(false);
                }
            }
        });

        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // The pattern pads month and day, so month 3 and day 5 show as 03 and 05. A date picked
        // later is written unpadded by onPopulateSet, so the field can hold either form.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        ed_date.setText(""+dateFormat.format(date));
        // The click only arrives while the field is enabled, which is while the reminder box is
        // ticked.
        ed_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog();
            }
        });

        ///// Gps Activation

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, all seven runtime permissions are checked first.
            // entranceMainScreen registers for location only when they are held. Otherwise
            // requestPermission asks, and onRequestPermissionsResult resumes at entranceMainScreen
            // or closes the screen.
            if (checkPermission()) {
                entranceMainScreen();

            } else {
                requestPermission();
            }
        } else {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Both providers are asked for updates with a 1 ms minimum interval and no distance
            // threshold, so onLocationChanged, and with it a geocoder lookup, can run very often.
            locationManager.requestLocationUpdates("gps", 1L, 0.0F, this);
            locationManager.requestLocationUpdates("network", 1L, 0.0F, this);
            NetworkLocation = locationManager.getLastKnownLocation("network");
            gpsLocation = locationManager.getLastKnownLocation("gps");
            // GPS is preferred over the network fix. When neither provider has a last-known value,
            // the settings dialog is shown instead.
            if (gpsLocation != null) {
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                String Latitude = Double.valueOf(latitude).toString();
                String Longitude = Double.valueOf(longitude).toString();
                Toast.makeText(getApplicationContext(), "Mobile Location (22GPS): \nLatitude: " + latitude + "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();
                outlet_Location = "";
                outlet_Location = Latitude + "," + Longitude;
                // Calling the listener directly fills Pinpoint_address for the photo stamp without
                // waiting for a fresh fix. It also rewrites outlet_Location with the same pair.
                onLocationChanged(gpsLocation);
            } else {
                if (NetworkLocation != null) {
                    double latitude = NetworkLocation.getLatitude();
                    double longitude = NetworkLocation.getLongitude();
                    String Latitude = Double.valueOf(latitude).toString();
                    String Longitude = Double.valueOf(longitude).toString();
                    Toast.makeText(getApplicationContext(), "Mobile Location (22NTW): \nLatitude: " + latitude + "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();
                    outlet_Location = "";
                    outlet_Location = Latitude + "," + Longitude;
                    onLocationChanged(NetworkLocation);

                } else {
                    Toast.makeText(getApplicationContext(), "22 GPS nnnn", Toast.LENGTH_LONG).show();
                    showSettingsAlert();
                }

            }
        }
        //// gps end



    }
    /////////////////////////////////////////
    // Gps Start Code

    public void requestPermission() {
        // Asks for all seven at once. INTERNET and ACCESS_NETWORK_STATE are normal permissions
        // that the system grants without a prompt, so the user sees dialogs only for the rest.
        ActivityCompat.requestPermissions(Note_Book_New_Note_Activity.this, new String[]{
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SEND_SMS,

                }, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grantResults indexes 0 to 6 follow the order of the array in requestPermission, so
        // the two lists must be changed together. Any denial of these seven closes the screen.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS && grantResults.length > 0) {
            boolean GRANT1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean GRANT2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean GRANT3 = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean GRANT4 = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            boolean GRANT5 = grantResults[4] == PackageManager.PERMISSION_GRANTED;
            boolean GRANT6 = grantResults[5] == PackageManager.PERMISSION_GRANTED;
            if (GRANT1 && GRANT2 && GRANT3
                    && GRANT4 && GRANT5 && GRANT6
                    && grantResults[6] == PackageManager.PERMISSION_GRANTED) {
                entranceMainScreen();
            } else {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Returns true only when every one of the seven permissions in requestPermission is held. The
     * two sets must match, or asking and checking would disagree and the screen could keep asking.
     */
    public boolean checkPermission() {
        int INTERNET = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.INTERNET);
        int ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_NETWORK_STATE);
        int ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        int CAMERA = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA);
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return INTERNET == PackageManager.PERMISSION_GRANTED &&
                ACCESS_NETWORK_STATE == PackageManager.PERMISSION_GRANTED &&
                ACCESS_FINE_LOCATION == PackageManager.PERMISSION_GRANTED
                && CAMERA == PackageManager.PERMISSION_GRANTED
                && READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED
                && WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Non-cancelable dialog with only a positive button, so it can be left only by opening
     * location settings. It is shown when neither provider has a last-known fix.
     */
    public void showSettingsAlert() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);

        // Setting Dialog Title
        alertDialog.setTitle("GPS" + " SETTINGS");

        // Setting Dialog Message
        alertDialog.setMessage("GPS" + " is not enabled! Want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST);
            }
        });

        alertDialog.setCancelable(false);
        // Showing Alert Menu
        alertDialog.show();
    }

    /**
     * Checks permissions again because this is also the resume point after the permission dialog.
     * The try catches a SecurityException or an unknown provider from requestLocationUpdates,
     * which then only prints a stack trace and skips the last-fix lookup.
     */
    private void entranceMainScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                try {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    locationManager.requestLocationUpdates("gps", 1L, 0.0F, this);
                    locationManager.requestLocationUpdates("network", 1L, 0.0F, this);
                    NetworkLocation = locationManager.getLastKnownLocation("network");
                    gpsLocation = locationManager.getLastKnownLocation("gps");
                    if (gpsLocation != null) {
                        double latitude = gpsLocation.getLatitude();
                        double longitude = gpsLocation.getLongitude();
                        String Latitude = Double.valueOf(latitude).toString();
                        String Longitude = Double.valueOf(longitude).toString();
                        outlet_Location = "";
                        outlet_Location = Latitude + "," + Longitude;
                        onLocationChanged(gpsLocation);

                    } else {
                        if (NetworkLocation != null) {
                            double latitude = NetworkLocation.getLatitude();
                            double longitude = NetworkLocation.getLongitude();
                            String Latitude = Double.valueOf(latitude).toString();
                            String Longitude = Double.valueOf(longitude).toString();
                            outlet_Location = "";
                            outlet_Location = Latitude + "," + Longitude;
                            onLocationChanged(NetworkLocation);

                        } else {
                            // With no last-known fix from either provider, the settings prompt
                            // appears. Registered updates can still deliver a fix later.
                            showSettingsAlert();
                        }
                    }
                } catch (Exception mapEx) {
                    mapEx.printStackTrace();
                }
            } else {
                requestPermission();
            }
        } else {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates("gps", 1L, 0.0F, this);
            locationManager.requestLocationUpdates("network", 1L, 0.0F, this);
            NetworkLocation = locationManager.getLastKnownLocation("network");
            gpsLocation = locationManager.getLastKnownLocation("gps");
            if (gpsLocation != null) {
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();
                String Latitude = Double.valueOf(latitude).toString();
                String Longitude = Double.valueOf(longitude).toString();
                outlet_Location = "";
                outlet_Location = Latitude + "," + Longitude;
                onLocationChanged(gpsLocation);

            } else {
                if (NetworkLocation != null) {
                    double latitude = NetworkLocation.getLatitude();
                    double longitude = NetworkLocation.getLongitude();
                    String Latitude = Double.valueOf(latitude).toString();
                    String Longitude = Double.valueOf(longitude).toString();
                    outlet_Location = "";
                    outlet_Location = Latitude + "," + Longitude;
                    onLocationChanged(NetworkLocation);

                } else {
                    showSettingsAlert();
                }
            }
        }
    }

    /**
     * Reads the allowed-providers setting and, when it lacks "gps", broadcasts to the settings
     * widget provider. Any exception, including a null setting string, is swallowed without a
     * message.
     */
    public void turnGPSOn() {
        try {
            String provider = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!provider.contains("gps")) { //if gps is disabled
                final Intent poke = new Intent();
                poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
                poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
                poke.setData(Uri.parse("3"));
                sendBroadcast(poke);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        // The coordinate pair is joined by a comma. Latitude 23.5 and longitude 90.25 give
        // "23.5,90.25", which is posted as the Location field.
        outlet_Location = loc.getLatitude() + "," + loc.getLongitude();
        Pinpoint_address="";
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());
            // The lookup asks for at most one result. An IOException leaves Pinpoint_address
            // empty, and the coordinates above are kept.
            addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1); // 1 is the max number of results returned
            if (addresses != null && addresses.size() > 0 ){
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName(); // Only if available
                String Phone = addresses.get(0).getPhone(); // Only if available
                String Premises = addresses.get(0).getPremises();
                String SubAdminArea = addresses.get(0).getSubAdminArea();
                String SubLocality = addresses.get(0).getSubLocality();
                String Thoroughfare = addresses.get(0).getThoroughfare();
                Log.d("Rs", "getAddress:  country:" + country);
                Log.d("Rs", "getAddress:  address:" + address);
                Log.d("Rs", "getAddress:  city:" + city);
                Log.d("Rs", "getAddress:  state:" + state);
                Log.d("Rs", "getAddress:  postalCode:" + postalCode);
                Log.d("Rs", "getAddress:  knownName:" + knownName);
                Log.d("Rs", "getAddress:  Phone:" + Phone);
                Log.d("Rs", "getAddress:  Premises:" + Premises);
                Log.d("Rs", "getAddress:  SubAdminArea:" + SubAdminArea);
                Log.d("Rs", "getAddress:  SubLocality:" + SubLocality);
                Log.d("Rs", "getAddress:  Thoroughfare:" + Thoroughfare);
                // When the feature name is missing or equal to the street, it is left out so the
                // street is not printed twice. Any other null part is concatenated as the text
                // "null". The result has five lines: street, sublocality, subadmin area joined to
                // the postcode with a dash, state, country.
                if( knownName == null || knownName.equals(Thoroughfare) ){

                    Pinpoint_address  = Thoroughfare + "\n" +
                            SubLocality + "\n"+
                            SubAdminArea+"-"+postalCode + "\n"+
                            state + "\n"+
                            country;
                }else {
                    Pinpoint_address  = knownName + " " +Thoroughfare + "\n" +
                            SubLocality + "\n"+
                            SubAdminArea+"-"+postalCode + "\n"+
                            state + "\n"+
                            country;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The three provider callbacks only log. A disabled provider does not unregister or restart
     * updates here.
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

    /**
     * Overload that names the provider in its text and adds Cancel. Cancel calls finishAffinity,
     * which closes this activity and those below it in the same task. Settings are opened without
     * a request code.
     */
    public void showSettingsAlert(String provider) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(provider + " SETTINGS");
        alertDialog.setMessage(provider + " is not enabled! Want to go to settings menu?");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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

    ///// Gps end code
    //////////////////////////////////////////

    @SuppressLint("WrongConstant")
    public void FieldValidation(){

        // Subject is checked before text, so each tap flags and focuses only the first empty
        // field.
        if (!validateQty())
        {
            return;
        }
        if (!validateQty1())
        {
            return;
        }
        // The button is disabled to block a second submit while the request is running. It is
        // re-enabled when a response or a network error arrives.
        btn_Note_save.setEnabled(false);
        Server_Send_Note();
    }

    private boolean validateQty()
    {

        // The trim makes whitespace-only input count as empty, but the untrimmed text is what gets
        // posted.
        if (ed_Note_Subject.getText().toString().trim().isEmpty())
        {
            ed_Note_Subject.setError("Note Subject Empty");
            requestFocus(ed_Note_Subject);
            return false;
        }
        else
        {
            ed_Note_Subject.setError(null);
        }

        return true;
    }

    private boolean validateQty1()
    {
        if (ed_Note_Text.getText().toString().trim().isEmpty())
        {
            ed_Note_Text.setError("Text Message Empty");
            requestFocus(ed_Note_Text);
            return false;
        }
        else
        {
            ed_Note_Text.setError(null);
        }
        return true;
    }


    /**
     * Forces the soft keyboard visible only when the view actually took focus. The mode stays set
     * on the window for later focus changes too.
     */
    private void requestFocus(View view)
    {
        if (view.requestFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Posts the form as URL-encoded fields. Volley calls getParams when it builds the request
     * body, not at this point. The response must be a JSON object with a "message" string, which
     * is always shown as a toast.
     */
    public void Server_Send_Note(){

        pDialog = new ProgressDialog(Note_Book_New_Note_Activity.this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        // Cancelling the dialog does not cancel the request, and the save button stays disabled
        // until a response or error arrives.
        pDialog.setCancelable(true);
        pDialog.show();

        StringRequest sr1 = new StringRequest(Request.Method.POST, Note_Submit_Data_URL,
                new Response.Listener<String>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Sync_SR_Info",response);

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // A missing "message" key throws here and takes the JSONException
                            // path, which keeps the form and re-enables the button.
                            String message = jObj.getString("message");
                            Toast.makeText(Note_Book_New_Note_Activity.this,message,Toast.LENGTH_LONG).show();

                            // Success is recognised only by this exact message text. Any other
                            // message keeps the form as typed, with no SMS.
                            if (message.equals("Note Data Save Successful")){
                                // Others notes omit the outlet line, and both branches build the
                                // SMS before the fields are cleared below. With the notification
                                // box unticked the number is empty, sendTextMessage throws, and
                                // the catch stays silent. The toast appears only when the box was
                                // ticked.
                                if(send_Note_Type_Name.equals("Others")){
                                    try {
                                        String DataReport1 = "Date: " + ed_date.getText().toString()+" "+ ed_time.getText().toString();
                                        String base_name = "Base:" + GetBase_Name_get + ", Route:" + get_send_Route_Name;
                                        String Cash_Report = "Subject: " + ed_Note_Subject.getText().toString();
                                        String Ordered_Report = "SMS: " + ed_Note_Text.getText().toString();
                                        // With date D, time T, subject S, text N, base B and route
                                        // R, this gives "Date: D T Subject: S", then "SMS: N",
                                        // then "Base:B, Route:R" on three lines.
                                        String Tot_sms = DataReport1 + " " + Cash_Report + "\n" + Ordered_Report + "\n" + base_name;
                                        SmsManager smsManager = SmsManager.getDefault();
                                        // Send SMS
                                        smsManager.sendTextMessage(ed_Notification_number.getText().toString(), null, Tot_sms.toString(), null, null);}
                                    catch (Exception e) {
                                        if (CHK_notification.equals("Yse")) {
                                            Toast.makeText(getApplicationContext(), "Notification SMS not sent", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }else {

                                    try {
                                        String DataReport1 = "Date: " + ed_date.getText().toString()+" "+ ed_time.getText().toString();
                                        String base_name = "Base:" + GetBase_Name_get + ", Route:" + get_send_Route_Name;
                                        // OutLet_Name and Outlet_Mobile come from the most recent
                                        // outlet spinner selection.
                                        String Creadit_Report = "Outlet:" + OutLet_Name + " "+"Outlet_Mobile:"+Outlet_Mobile;
                                        String Cash_Report = "Subject: " + ed_Note_Subject.getText().toString();
                                        String Ordered_Report = "SMS: " + ed_Note_Text.getText().toString();
                                        String Tot_sms = DataReport1 + " " + Creadit_Report + "\n" + Cash_Report + "\n" + Ordered_Report + "\n" + base_name;
                                        SmsManager smsManager = SmsManager.getDefault();
                                        // Send SMS
                                        smsManager.sendTextMessage(ed_Notification_number.getText().toString(), null, Tot_sms.toString(), null, null);}
                                    catch (Exception e) {
                                        if (CHK_notification.equals("Yse")) {
                                            Toast.makeText(getApplicationContext(), "Notification SMS not sent", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                }

                                // Unticking the boxes here fires their listeners, which blank and
                                // disable the reminder and number fields again and reset both
                                // flags to "No".
                                outlet_image="";
                                ed_Note_Subject.setText("");
                                ed_Note_Text.setText("");
                                ed_date.setText("");
                                ed_time.setText("");
                                ed_Notification_number.setText("");
                                imageView_outlet.setImageBitmap(null);
                                ch_reminder.setChecked(false);
                                ch_notification.setChecked(false);

                                pDialog.dismiss();
                                btn_Note_save.setEnabled(true);

                            }
                            // Only a successful save recreates the screen through refresh, which
                            // discards the form. Otherwise the form is kept for another try.
                            pDialog.dismiss();
                            btn_Note_save.setEnabled(true);
                            if (message.equals("Note Data Save Successful")) {
                                refresh();
                            }

                        } catch (JSONException e1) {
                            Log.d("Response Data Status:",e1.getLocalizedMessage());
                            pDialog.dismiss();
                            btn_Note_save.setEnabled(true);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error",error.toString());
                        pDialog.dismiss();
                        btn_Note_save.setEnabled(true);
                    }
                }) {

            // For an Outlet note, Other_Type is empty and OutLet_ID and OutLet_Name hold the
            // selection. For Others, the outlet fields are empty and Other_Type holds the chosen
            // label. Picture is the Base64 JPEG from onActivityResult, or empty when no photo was
            // taken.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("SR_ID", Sr_ID_Note);
                params.put("OutLet_ID", Outlet_Id);
                params.put("OutLet_Name", OutLet_Name);
                params.put("Other_Type", Others_Note_Type);
                params.put("Note_Subject", ed_Note_Subject.getText().toString());
                params.put("Note", ed_Note_Text.getText().toString());
                params.put("Picture", outlet_image);
                params.put("Reminder_CHK", CHK_reminder);
                // Until the reminder box is ticked and then unticked, ed_date still holds today's
                // date from onCreate, so Reminder_Date can be non-empty while Reminder_CHK is
                // "No".
                params.put("Reminder_Date", ed_date.getText().toString());
                params.put("Reminder_Time", ed_time.getText().toString());
                params.put("Notification_CHK", CHK_notification);
                params.put("Notification_Number", ed_Notification_number.getText().toString());
                params.put("Group_ID", SR_Group_ID);
                params.put("Base_Name", GetBase_Name_get);
                params.put("Location", outlet_Location.toString());


                return params;
            }

        };
        // 35000 ms per attempt, with Volley's default retry count and backoff. A POST that times
        // out after reaching the server can therefore arrive there twice.
        int socketTimeout = 35000; // 35 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr1.setRetryPolicy(policy);
        requestQueue.add(sr1);


    }

    /**
     * Finishing and starting a fresh instance discards all view state. The static fields survive,
     * and onCreate resets only some of them.
     */
    void refresh(){
        finish();
        startActivity(new Intent(Note_Book_New_Note_Activity.this, Note_Book_New_Note_Activity.class));
    }

        /**
         * Converts the picker's 24-hour value to a 12-hour string without zero padding. Hour 15,
         * minute 5 gives "3:5 PM". Hour 12 gives "12:… PM" and hour 0 gives "12:… AM".
         */
        public String getCurrentTime(){

            ctime=timePicker1.getCurrentHour();

            if(timePicker1.getCurrentHour()<12){
                AM_PM=" AM";
            }
            else{
                AM_PM=" PM";
                ctime=ctime-12;
            }
            if(ctime==0){
                ctime=12;
            }
            currentTime = ctime + ":" + timePicker1.getCurrentMinute() +AM_PM;

            return currentTime;
        }

        /**
         * Resets ed_date to today before the picker opens, so cancelling the picker leaves today's
         * date rather than an earlier pick.
         */
        public void DateDialog(){
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();

            ed_date.setText(""+dateFormat.format(date));

            DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, so January arrives as 0 and is written as
                    // 1.
                    onPopulateSet(year,month+1,dayOfMonth);


                }
            };
            DatePickerDialog dpDialog=new DatePickerDialog(this, listener, year, month, day);
            dpDialog.show();
        }

        /**
         * Writes year-month-day without zero padding, so month 3 and day 5 end in "-3-5".
         */
        private void onPopulateSet(int year, int month, int day) {
            ed_date.setText(year+"-"+month+"-"+day);
        }
        public void Get_Outlet_image(){
            if(getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the
                // "data" extra, which onActivityResult reads.
                startActivityForResult(cameraIntent, CAMERA_REQUEST1);
            }else{
                Toast.makeText(getApplicationContext(), "This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a successful camera result is processed. A cancelled capture leaves the
            // previous picture and outlet_image unchanged.
            if( requestCode == CAMERA_REQUEST1 && resultCode == Activity.RESULT_OK ) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Calendar c = Calendar.getInstance();
                // HH is a 24-hour field combined with an AM/PM marker, so 3 pm prints as "15"
                // followed by "PM".
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                String formattedDate = df.format(c.getTime())+ "\n" + Pinpoint_address;

                // Stamp date and address over the photo, then capture the whole layout as the picture
                tv_st1.setText(formattedDate);
                tv_st.setBackground(new BitmapDrawable(getResources(), photo));

                tv_st1.setTextColor(Color.WHITE);
                // The capture is the on-screen layout at its current size, with the stamp text
                // over the thumbnail background. The uploaded image therefore has the layout's
                // dimensions, not the photo's.
                linearlayout.setDrawingCacheEnabled(true);
                linearlayout.buildDrawingCache();
                Bitmap b = linearlayout.getDrawingCache();

                imageView_outlet.setImageBitmap(b);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 JPEG, then Base64 with the DEFAULT flag, which wraps lines. The
                // string becomes the Picture field of the submit.
                b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();


                outlet_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        }

        /**
         * Adds the two fixed labels, giving position 0 "Outlet" and position 1 "Others". onCreate
         * calls this once, so the list holds just those two entries.
         */
        public void SET_Note_Type(){

            Note_Type_Name.add("Outlet");
            Note_Type_Name.add("Others");

            dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Note_Type_Name);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_Note_Type.setAdapter(dataAdapter);
            spinner_Note_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                    send_Note_Type_Name = "";
                    send_Note_Type_Name=Note_Type_Name.get(position);
                    // Each branch clears the other type's list and points the shared spinner at
                    // its own list before downloading into it. Its own list was cleared when the
                    // user last switched away, which keeps repeated switches from piling up
                    // entries.
                    if(send_Note_Type_Name.equals("Others")){
                        TextView tv2=(TextView) findViewById(R.id.textView2);
                        tv2.setText(" Others List");

                        OutLet_ID.clear();
                        DayWise_Outlet_name.clear();
                        Outlet_Mobile_No.clear();
                        SET_OutLet_name();
                        Server_Result_Others();
                    }else {
                        TextView tv2=(TextView) findViewById(R.id.textView2);
                        tv2.setText(" Outlet List");

                        Others_Not.clear();
                        SET_Others_name();
                        Server_Result_OutLet();}

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        /**
         * Expects a JSON array of objects with Outlet_ID, Outlet_Name and Outlet_Mobile_No,
         * appended to the three parallel lists. A missing key throws on that row and stops the
         * loop, keeping the rows already added.
         */
        public void Server_Result_OutLet() {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("SR_ID", Sr_ID_Note);
            params.put("Route_ID", get_send_Route_ID);
            client.post(Get_SR_Outlet, params ,new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String response) {

                    Log.d("Rs service_ReloadSqlDB res ", response);

                    try {

                        String OutLet_ID_ = "Outlet_ID";
                        String OutLet_Name_= "Outlet_Name";
                        String Outlet_Mobile_No_= "Outlet_Mobile_No";

                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Clearing the selection per row means the outlet fields post empty
                            // until the spinner reports a selection on the new adapter.
                            Outlet_Id="";
                            OutLet_Name="";
                            Others_Note_Type="";

                            OutLet_ID.add(jsonObject.getString(OutLet_ID_));
                            DayWise_Outlet_name.add(jsonObject.getString(OutLet_Name_));
                            Outlet_Mobile_No.add(jsonObject.getString(Outlet_Mobile_No_));
                            // The adapter is rebuilt after every row. With an empty array it is
                            // never called, so the spinner keeps the empty Others adapter set when
                            // Outlet was chosen.
                            SET_OutLet_name();
                        }
                    } catch (JSONException e) {
                        Log.d("Response Data Status:",e.getLocalizedMessage());
                    }



                }

                // Failure is only logged, and the outlet spinner stays empty.
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    Log.d(" RS onFailure ",e.toString());
                }
            });
        }

        /**
         * A new adapter wraps the list itself, and a new one is made on each call, so rows added
         * since the last call appear then. The listener reads the three parallel lists at one
         * index.
         */
        public void SET_OutLet_name(){

            dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, DayWise_Outlet_name);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_Outlet_name.setAdapter(dataAdapter);
            spinner_Outlet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {

                    ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                    Outlet_Id="";
                    OutLet_Name="";
                    Others_Note_Type="";
                    Outlet_Mobile="";
                    OutLet_Name=DayWise_Outlet_name.get(position).toString();
                    Outlet_Id=OutLet_ID.get(position).toString();
                    Outlet_Mobile=Outlet_Mobile_No.get(position).toString();

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

    /**
     * pDialog1 is dismissed only when a response arrives. On a network error it stays up until the
     * user cancels it.
     */
    public void Server_Result_Subject_List(){

        pDialog1 = new ProgressDialog(Note_Book_New_Note_Activity.this);
        pDialog1.setMessage("Sending Request..note list");
        pDialog1.setIndeterminate(false);
        pDialog1.setCancelable(true);
        pDialog1.show();

        StringRequest sr2 = new StringRequest(Request.Method.POST, Note_Get_Activity_Subject_List_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Note_Subject_List",response);

                        try {

                            // Clearing before filling keeps a repeated response from doubling the
                            // entries.
                            Note_Subject_List.clear();
                            pDialog1.dismiss();

                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each object must carry a Note_Subject_List key. A missing key
                                // stops the loop, keeping the earlier rows.
                                Note_Subject_List.add(jsonObject.getString("Note_Subject_List"));
                                SET_Note_Subject_List();

                            }
                        } catch (JSONException e1) {
                            Log.d("Response Data Status:",e1.getLocalizedMessage());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error",error.toString());
                    }
                }) {

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        int socketTimeout = 35000; // 35 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr2.setRetryPolicy(policy);
        requestQueue.add(sr2);

    }

    /**
     * Posts an empty parameter set. Expects a JSON array of objects with an Others_Note_Type key,
     * appended to Others_Not, and the adapter is rebuilt after each row.
     */
    public void Server_Result_Others() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        client.post(Note_Get_Others_Note_Type_URL, params ,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                Log.d("Rs service_ReloadSqlDB res ", response);

                try {

                    String Others_Note_Type_= "Others_Note_Type";

                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Blanking the outlet fields here and in the selection listener makes an
                        // Others note post empty outlet id and name.
                        Outlet_Id="";
                        OutLet_Name="";

                        Others_Not.add(jsonObject.getString(Others_Note_Type_));

                        SET_Others_name();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:",e.getLocalizedMessage());
                }



            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Log.d(" RS onFailure ",e.toString());
            }
        });
    }

    /**
     * Picking a subject copies it into ed_Note_Subject and makes that field non-focusable, so
     * typing is no longer possible. The initial selection reported when the adapter is set does
     * this at once with the first entry.
     */
    public void SET_Note_Subject_List(){

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Note_Subject_List);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Subject_List.setAdapter(dataAdapter);
        spinner_Subject_List.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

                String Subject_List=Note_Subject_List.get(position).toString();
                ed_Note_Subject.setText(Subject_List);
                ed_Note_Subject.setFocusable(false);

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /**
     * Other-type selection blanks the outlet id and name and stores only the label, which
     * getParams posts as Other_Type.
     */
    public void SET_Others_name(){

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Others_Not);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_name.setAdapter(dataAdapter);
        spinner_Outlet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                Outlet_Id="";
                OutLet_Name="";
                Others_Note_Type="";
                Others_Note_Type=Others_Not.get(position).toString();

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Shows the stored SR id as the title of the Sr_ID menu item. It is empty when the preference
     * was missing.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
                getMenuInflater().inflate(R.menu.menu_main,menu);
        MenuItem itemItem = menu.findItem(R.id.Sr_ID);
        itemItem.setTitle(Sr_ID_Note);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Removing updates stops the manager calling this finished activity, and stopping the queue
     * halts Volley dispatch for requests still waiting.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        requestQueue.stop();
        super.onDestroy();
    }


}
