/*
 * Builds and stores a notebook entry for an outlet or an "Others" category while working offline.
 * An entry can carry a stamped photo, a reminder date and time, and an SMS copy. onCreate copies
 * the route, base, dealer and SR values from default shared preferences into static fields, fills
 * the type, subject and outlet spinners from SQLIteDatabase_LocalDB, and starts GPS and network
 * location updates once permissions are held. Location callbacks keep User_Location and a
 * reverse-geocoded Pinpoint_address current, and the camera result stamps the photo with the time
 * and that address before Base64-encoding it into outlet_image. The save button validates the two
 * text fields; Server_Send_Note then writes the note and image locally, sends the SMS, requests a
 * sync and clears the form.
 */
package com.SolsaDex;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;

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
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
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

import com.SolsaDex.DataStore.SyncUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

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

/**
 * The activity registers itself as the listener for both the GPS and the network provider, so
 * onLocationChanged is fed by live updates and is also called directly with the last known
 * location.
 */
public class Note_Book_New_Note_Activity_Offline extends AppCompatActivity implements LocationListener {
    SQLIteDatabase_LocalDB db;
    Spinner spinner_Note_Type, spinner_Outlet_name,spinner_Subject_List,spinnerRoute, spinnerDay;
    EditText ed_Note_Subject, ed_Note_Text, ed_date, ed_time, ed_Notification_number;
    Button btn_Note_save, btn_take_Picture, btn_outlet_img_Submit;
    private Button btnGuest, btnLogin;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    TableLayout table;
    CheckBox ch_reminder, ch_notification;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    /**
     * Request code for the camera intent; onActivityResult handles a photo only when this code
     * comes back with RESULT_OK, while code 222 marks the return from the location settings
     * screen.
     */
    private static final int CAMERA_REQUEST1 = 188;
    private static TextView tv_st, tv_st1;
    private static RelativeLayout linearlayout;
    /**
     * Multi-line address built in onLocationChanged and printed under the photo timestamp; it
     * stays empty until a location has been geocoded, so a photo taken earlier carries only the
     * time.
     */
    private static String Pinpoint_address;
    TextView tv_d, tv_tValue;
    TimePicker timePicker1;
    private static ImageView imageView_outlet;
    /**
     * Static state of the note being composed. Checkbox listeners, spinner listeners and the
     * camera result write these fields, and Server_Send_Note reads them when saving. User_Location
     * stays null until a location arrives, which FieldValidation uses to block saving.
     */
    public static String rem_date, rem_time, User_Location,
            CHK_reminder, CHK_notification, noti_Number, send_Note_Type_Name = "",
            outlet_image, Outlet_Id, OutLet_Name, Others_Note_Type, Outlet_Mobile, SR_Group_ID;
    /**
     * Last known readings from each provider; the GPS one is preferred whenever both exist.
     */
    public static Location gpsLocation,NetworkLocation;
    public static LocationManager locationManager;
    SharedPreferences appData;

    ProgressBar progressBar;
    /**
     * Endpoints built on Config.web_app; Get_SR_Outlet and Note_Get_Others_Note_Type_URL are
     * posted to by Server_Result_OutLet and Server_Result_Others, while saving a note goes through
     * the local database.
     */
    String Get_SR_Outlet    = Config.web_app + "sss/New_Get_Outlet.php";
    String Note_Submit_Data_URL =  Config.web_app + "sss/Note_Submit_Data.php";
    String Note_Get_Others_Note_Type_URL =  Config.web_app + "sss/Note_Get_Others_Note_Type.php";
    private ProgressDialog pDialog;
    RequestQueue requestQueue;
    public  ArrayList<String> NoN_Report_Order_ID = new ArrayList<>();
    public  ArrayList<String> NoN_Report_OutLet_ID = new ArrayList<>();
    public  ArrayList<String> NoN_Report_Outlet_name = new ArrayList<>();
    public ArrayList<String> Others_Not = new ArrayList<>();
    int Total_unDelivery_Amount = 0;
    public static String Item_Name, Item_Qty, Item_Price, Login_Sr_ID_Item_Ordered_Report;
    String AM_PM;
    /**
     * UNIQUE_ID links a saved note row to its image row and is empty when the note has no photo;
     * AM_PM, currentTime and ctime are scratch values for getCurrentTime.
     */
    String UNIQUE_ID = "", currentTime;
    int ctime;

    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 0x0FF;

    public  ArrayList<String> Base_Name = new ArrayList<>();
    public  ArrayList<String> Dealer_ID   = new ArrayList<>();
    public static String GetBase_Name_get;
    public static String Route_ID_get_offline, get_send_Route_Name_offline;

    public static String GetBase_Code_Offline_get, GetBase_Name_Offline_get, Login_Sr_ID_order_Offline, Day_Name_get_Offline, D_Id_get_Offline,
            DealerName_get_Offline, Dealer_Mobile_get_Offline;

    public  ArrayList<String> Note_Subject_List       = new ArrayList<>();
    public  ArrayList<String> Note_Type_Name       = new ArrayList<>();
    ArrayAdapter dataAdapter;
    /**
     * OutLet_ID and DayWise_Outlet_name are index-aligned: the outlet spinner listener reads both
     * at the selected position, so they must always be filled and cleared together.
     */
    public ArrayList<String> OutLet_ID                  = new ArrayList<>();
    public ArrayList<String> DayWise_Outlet_name        = new ArrayList<>();
    public ArrayList<String> Outlet_Mobile_No        = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_book_new_note_layout);
        requestQueue = Volley.newRequestQueue(this);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        spinner_Note_Type = (Spinner)findViewById(R.id.spinner_type);
        spinner_Outlet_name = (Spinner)findViewById(R.id.spinner_Note_Outlet);
        spinner_Subject_List = (Spinner)findViewById(R.id.spinner_Subject_List);
        ed_Note_Subject = (EditText) findViewById(R.id.editText);
        ed_Note_Text = (EditText) findViewById(R.id.editText2);
        ed_date = (EditText) findViewById(R.id.edt_date);
        ed_time = (EditText) findViewById(R.id.edt_time);
        ed_Notification_number = (EditText) findViewById(R.id.edt_C_Number);
        linearlayout =(RelativeLayout)findViewById(R.id.L_Layout);

        tv_st = (TextView)findViewById(R.id.tist);
        tv_st1 = (TextView)findViewById(R.id.tist1);

        // Reminder date, time and SMS number stay disabled until their checkboxes are ticked.
        ed_date.setEnabled(false);
        ed_time.setEnabled(false);
        ed_Notification_number.setEnabled(false);
        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_note);
        toolbar.setTitle("FMS DPL>Note Book >New Note Offline");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow just closes the activity without saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Resets per-note static state and reloads the offline session values; static fields can
        // still hold values left by an earlier instance of this activity.
        try {
            CHK_reminder = "No";
            CHK_notification = "No";
            outlet_image = "";
            rem_time = "";
            Route_ID_get_offline ="";
            // Two base names are read: GetBase_Name_get is stored with the note and put in the
            // SMS, while GetBase_Name_Offline_get is used to query today's outlets.
            GetBase_Name_get = appData.getString("Base_Name_Send", "");
            Route_ID_get_offline = appData.getString("send_Route_ID_offline","");
            get_send_Route_Name_offline = appData.getString("send_Route_Name_offline","");
            GetBase_Code_Offline_get = appData.getString("send_Base_Code_Send_offline","");
            GetBase_Name_Offline_get = appData.getString("Base_Name_Send_offline","");
            Login_Sr_ID_order_Offline = appData.getString("SR_ID_offline","");
            Day_Name_get_Offline = appData.getString("Day_Name_Send_offline","");
            D_Id_get_Offline = appData.getString("D_ID_Send_offline","");
            DealerName_get_Offline = appData.getString("D_Name_Send_offline","");
            Dealer_Mobile_get_Offline = appData.getString("D_Mobile_Send_offline","");

            // The group ID of the logged-in SR is looked up once and saved with every note.
            SR_Group_ID = db.get_Group_ID(Login_Sr_ID_order_Offline);
            // The note type spinner is set up first because its selection callback is what fills
            // the outlet spinner.
            SET_Note_Type();
            SET_Note_Subject_List();
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView_outlet = (ImageView) findViewById(R.id.note_picture);
        btn_take_Picture =   (Button)findViewById(R.id.btn_Note_take_picture);
        btn_take_Picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get_Outlet_image();
            }
        });

        btn_Note_save =   (Button)findViewById(R.id.btn_Note_save);
        btn_Note_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FieldValidation();
            }
        });

        ch_reminder = (CheckBox) findViewById(R.id.checkBox_reminder);
        ch_reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Ticking the reminder enables the date and time fields, opens the date picker and
                // prefills the time from the layout's TimePicker, which must be assigned before
                // getCurrentTime reads it.
                if (isChecked) {
                    ed_date.setEnabled(true);
                    ed_time.setEnabled(true);
                    DateDialog();
                    CHK_reminder = "Yse";
                    timePicker1 = (TimePicker) findViewById(R.id.input_d_time_tpicker);
                    timePicker1.setIs24HourView(false); // used to display AM/PM mode
                    ed_time.setText("");
                    ed_time.setText(getCurrentTime());
                    // rem_date and rem_time are captured at the moment of ticking; rem_time is
                    // what gets saved, so it holds this prefilled time rather than later edits of
                    // ed_time.
                    rem_date = ed_date.getText().toString();
                    rem_time = ed_time.getText().toString();
                }
                else
                {
                    // Unticking clears both fields and the captured values, so a note saved
                    // afterwards has an empty reminder time.
                    CHK_reminder = "No";
                    ed_date.setText("");
                    ed_time.setText("");
                    rem_date = ed_date.getText().toString();
                    rem_time = ed_time.getText().toString();
                    ed_date.setEnabled(false);
                    ed_time.setEnabled(false);

                }
            }
        });
        ch_notification = (CheckBox) findViewById(R.id.checkBox_Notification);
        ch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The value read here is what the field held at the moment of ticking; the save
                // path reads ed_Notification_number directly instead.
                if (isChecked) {
                    ed_Notification_number.setEnabled(true);
                    ed_Notification_number.requestFocus();
                    CHK_notification = "Yse";
                    noti_Number = ed_Notification_number.getText().toString();
                }
                else
                {
                    CHK_notification = "No";
                    ed_Notification_number.setText("");
                    noti_Number = ed_Notification_number.getText().toString();
                    ed_Notification_number.setEnabled(false);
                }
            }
        });

        // Today's date is captured once; DateDialog always opens the picker on this date, not on
        // the last date chosen.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        // The date field defaults to today in yyyy-MM-dd form, with two-digit month and day.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        ed_date.setText(""+df.format(dateobj));

        ed_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DateDialog();
            }
        });
        // From API 23 the permissions are checked at runtime; on older versions they are granted
        // at install, so location updates start at once.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (checkPermission())
            {
                entranceMainScreen();
            }
            else
            {
                requestPermission();// Code for permission
            }
        }
        else
        {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // A minimum time of 1 ms and a minimum distance of 0 ask for updates as often as each
            // provider delivers them.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
            NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


            // The GPS reading is preferred over the network one and passed to onLocationChanged so
            // the address is geocoded immediately; with neither available, the user is sent to the
            // location settings.
            if (gpsLocation != null)
            {
                final double latitude = gpsLocation.getLatitude();
                final double longitude = gpsLocation.getLongitude();
                final String Plat = new Double(latitude).toString();
                final String Plang = new Double(longitude).toString();
                User_Location = "";
                User_Location = Plat + "," + Plang;
                onLocationChanged(gpsLocation);
            }
            else if (NetworkLocation != null)
            {
                final double latitude = NetworkLocation.getLatitude();
                final double longitude = NetworkLocation.getLongitude();
                final String Plat = new Double(latitude).toString();
                final String Plang = new Double(longitude).toString();

                User_Location = "";
                User_Location = Plat + "," + Plang;
                onLocationChanged(NetworkLocation);
            }
            else
            {
                showSettingsAlert();
            }
        }
    }

    //=========== Start Permission==============

    public void requestPermission(){

        // Request code 255 is matched in onRequestPermissionsResult, and this array order
        // (INTERNET, ACCESS_NETWORK_STATE, ACCESS_FINE_LOCATION) fixes the result indexes read
        // there.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        INTERNET,
                        ACCESS_NETWORK_STATE,
                        ACCESS_FINE_LOCATION
                }, 255);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 255:
                // An empty result array means the request was interrupted; nothing is done then.
                if (grantResults.length > 0) {

                    boolean INTERNET = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_NETWORK_STATE = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_FINE_LOCATION = grantResults[2] == PackageManager.PERMISSION_GRANTED;


                    // All three permissions are required, and any denial closes the activity with
                    // a toast.
                    if (INTERNET && ACCESS_NETWORK_STATE && ACCESS_FINE_LOCATION)
                    {
                        entranceMainScreen();
                    }
                    else
                        {
                            Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                            this.finish();
                        }
                }
                break;
        }
    }


    /**
     * Returns true only when all three permissions are already granted.
     */
    public boolean checkPermission()
    {
        int Permission_Internet = ContextCompat.checkSelfPermission(getApplicationContext(), INTERNET);
        int Permission_ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_NETWORK_STATE);
        int Permission_ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION);

        return  Permission_Internet == PackageManager.PERMISSION_GRANTED &&
                Permission_ACCESS_NETWORK_STATE == PackageManager.PERMISSION_GRANTED &&
                Permission_ACCESS_FINE_LOCATION == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts location updates once permission is held. It is reached from onCreate, from the
     * permission result and from the return from settings (code 222). It re-checks permission and
     * asks again when it is missing, then follows the same GPS-then-network choice as onCreate.
     */
    private void entranceMainScreen()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (checkPermission())
            {
                // Any exception from the location calls is printed and leaves User_Location as it
                // was.
                try
                {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
                    NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


                    if (gpsLocation != null)
                    {
                        final double latitude = gpsLocation.getLatitude();
                        final double longitude = gpsLocation.getLongitude();
                        final String Plat = new Double(latitude).toString();
                        final String Plang = new Double(longitude).toString();
                        User_Location = "";
                        User_Location = Plat + "," + Plang;
                        onLocationChanged(gpsLocation);
                    }
                    else if (NetworkLocation != null)
                    {
                        final double latitude = NetworkLocation.getLatitude();
                        final double longitude = NetworkLocation.getLongitude();
                        final String Plat = new Double(latitude).toString();
                        final String Plang = new Double(longitude).toString();

                        User_Location = "";
                        User_Location = Plat + "," + Plang;
                        onLocationChanged(NetworkLocation);
                    }
                    else
                    {
                        // With no stored reading from either provider, the settings prompt is
                        // shown; it cannot be dismissed.
                        showSettingsAlert();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                requestPermission();// Code for permission
            }
        }
        else
        {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
            NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (gpsLocation != null)
            {
                final double latitude = gpsLocation.getLatitude();
                final double longitude = gpsLocation.getLongitude();
                final String Plat = new Double(latitude).toString();
                final String Plang = new Double(longitude).toString();
                User_Location = "";
                User_Location = Plat + "," + Plang;
                onLocationChanged(gpsLocation);
            }
            else if (NetworkLocation != null)
            {
                final double latitude = NetworkLocation.getLatitude();
                final double longitude = NetworkLocation.getLongitude();
                final String Plat = new Double(latitude).toString();
                final String Plang = new Double(longitude).toString();

                User_Location = "";
                User_Location = Plat + "," + Plang;
                onLocationChanged(NetworkLocation);
            }
            else
            {
                showSettingsAlert();
            }
        }
    }

    //=============================End Permission===========

    @Override
    public void onLocationChanged(Location location) {
        // Stored as "lat,lng" with Java's default double formatting; for example, 10.5 and 20.25
        // give "10.5,20.25".
        User_Location = location.getLatitude()+","+location.getLongitude();

        // Reverse-geocode the location into a printable address
        Pinpoint_address = "";
        // getFromLocation runs on the calling thread and may use the network; an IOException, such
        // as having no connection, leaves Pinpoint_address empty.
        try {
            String address, city, state, country, postalCode, knownName, Phone, Premises, SubAdminArea,  SubLocality, Thoroughfare;

            Geocoder geocoder;

            List<Address> addresses;

            geocoder = new Geocoder(this, Locale.getDefault());

            // At most one result is requested, and only the first entry is read below.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);



            if (addresses != null && addresses.size() > 0)
            {

                address      = addresses.get(0).getAddressLine(0);
                city         = addresses.get(0).getLocality();
                state        = addresses.get(0).getAdminArea();
                country      = addresses.get(0).getCountryName();
                postalCode   = addresses.get(0).getPostalCode();
                knownName    = addresses.get(0).getFeatureName();
                Phone        = addresses.get(0).getPhone();
                Premises     = addresses.get(0).getPremises();
                SubAdminArea = addresses.get(0).getSubAdminArea();
                SubLocality  = addresses.get(0).getSubLocality();
                Thoroughfare = addresses.get(0).getThoroughfare();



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


               // When the feature name equals the street name, the street is written once;
               // otherwise both start the first line. For example, knownName "12" and Thoroughfare
               // "Main Road" give "12 Main Road", then sub-locality, "SubAdminArea-postalCode",
               // state and country, each on its own line. Missing parts appear as the text "null".
               if(knownName != null && knownName.equals(Thoroughfare))
                {
                    Pinpoint_address =  Thoroughfare+"\n"+SubLocality+"\n"+SubAdminArea+"-"+postalCode+"\n"+state+"\n"+country;
                }
                else
                {
                    Pinpoint_address =  knownName+" "+Thoroughfare+"\n"+SubLocality+"\n"+SubAdminArea+"-"+postalCode+"\n"+state+"\n"+country;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void onProviderDisabled(String provider) {
        // Provider and status changes are only logged and start or stop nothing.
        Log.d("Latitude","disable");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("Latitude","enable");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("Latitude","status");
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        requestQueue.stop();
        super.onDestroy();
    }


    public void showSettingsAlert()
    {
        // The dialog can't be cancelled and has only a Settings button. On return, request code
        // 222 makes onActivityResult call entranceMainScreen again.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder( this, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Setting Dialog Title
        alertDialog.setTitle("GPS" + " SETTINGS");
        // Setting Dialog Message
        alertDialog.setMessage("GPS" + " is not enabled! Want to go to settings menu?");
        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent,222);

            }
        });
        alertDialog.setCancelable(false);
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Save path: with no location yet, saving is blocked and settings are offered again. Otherwise
     * the subject and then the note text must be non-blank, with whitespace-only counting as
     * empty. The first failure stops here and shows an error on that field.
     */
    public void FieldValidation()
    {
        if (User_Location == null)
        {
            showSettingsAlert();
        }
        else
        {
            if (!validateQty())
            {
                return;
            }

            if (!validateQty1())
            {
                return;
            }
            // The button is disabled before saving to prevent double taps; Server_Send_Note
            // re-enables it as its last step.
            btn_Note_save.setEnabled(false);
            Server_Send_Note();

        }
    }

    private boolean validateQty()
    {
        // Trimming means a subject of only spaces is rejected, but the untrimmed text is what gets
        // saved.
        if (ed_Note_Subject.getText().toString().trim().isEmpty())
        {
            ed_Note_Subject.setError("Note Subject Empty");
            requestFocus(ed_Note_Subject);
            return false;
        }
        ed_Note_Subject.setError(null);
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
        ed_Note_Text.setError(null);
        return true;
    }

    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Stores the note in the local database, sends the SMS copy, requests a sync and resets the
     * form. Both timestamps come from one Calendar reading, so the image ID and the creation time
     * agree to the second.
     */
    public  void Server_Send_Note()
    {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dfd = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dfd.format(c.getTime());
        SimpleDateFormat dfn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Order_Create_D_TIME = dfn.format(c.getTime());

        // An image row is written only when a photo was taken. Its ID is the SR ID followed by the
        // 14-digit yyyyMMddHHmmss stamp; for example, SR "S7" saving at 09:05:03 gives "S7", then
        // eight date digits, then "090503".
        if (!outlet_image.equals("")) {
            UNIQUE_ID = Login_Sr_ID_order_Offline + date;
            db.Insert_Note_Image_Sync(UNIQUE_ID, outlet_image);
        } else {
            UNIQUE_ID = "";
        }

        // Outlet_Id, OutLet_Name and Others_Note_Type come from whichever spinner listener ran
        // last, which leaves the other kind empty. The reminder date is read from ed_date, but the
        // time comes from rem_time as captured when the reminder was ticked.
        db.Insert_Special_Note_Locally(Login_Sr_ID_order_Offline, Outlet_Id, OutLet_Name,  Others_Note_Type,  ed_Note_Subject.getText().toString(), ed_Note_Text.getText().toString(), UNIQUE_ID, CHK_reminder,ed_date.getText().toString(), Order_Create_D_TIME, rem_time, CHK_notification, ed_Notification_number.getText().toString(), SR_Group_ID, GetBase_Name_get, User_Location,"","");

        try
        {
            // An Others note leaves the outlet name and mobile out of the message; both variants
            // end with the base and route names.
            if(send_Note_Type_Name.equals("Others"))
            {
                String OwnerMsg = "Date: " + ed_date.getText().toString()+" " +ed_time.getText().toString()  +" "
                        + "Subject: " + ed_Note_Subject.getText().toString()
                        + "\n" + "SMS: " + ed_Note_Text.getText().toString()
                        + "\n" + "Base:" + GetBase_Name_get   + ", Route:"+get_send_Route_Name_offline;

                // The message goes to the current text of ed_Notification_number.
                SmsManager.getDefault().sendTextMessage(ed_Notification_number.getText().toString(), null, OwnerMsg.toString(), null, null);

            }
            else
            {
                String OwnerMsg = "Date: " + ed_date.getText().toString()+" " +ed_time.getText().toString() +" "
                        + "Outlet:" + OutLet_Name + " Outlet_Mobile:" + Outlet_Mobile
                        + "\n" + "Subject: " + ed_Note_Subject.getText().toString()
                        + "\n" + "SMS: " + ed_Note_Text.getText().toString()
                        + "\n" + "Base:" + GetBase_Name_get   + ", Route:"+get_send_Route_Name_offline;

                SmsManager.getDefault().sendTextMessage(ed_Notification_number.getText().toString(), null, OwnerMsg.toString(), null, null);

            }
        }
        catch (Exception e){

        }

        // The sync is requested only after the note and image rows have been inserted.
        SyncUtils.TriggerRefresh();

        // Clearing outlet_image keeps the next note from reusing this photo. Unchecking the two
        // boxes runs their listeners, which clear the captured reminder and number values and
        // disable those fields.
        outlet_image = "";
        ed_Note_Subject.setText("");
        ed_Note_Text.setText("");
        ed_date.setText("");
        ed_time.setText("");
        ed_Notification_number.setText("");
        imageView_outlet.setImageBitmap(null);
        ch_reminder.setChecked(false);
        ch_notification.setChecked(false);
        btn_Note_save.setEnabled(true);
        tv_st1.setText("");
        tv_st.setText("");
        // Removing the photo background means the next capture starts from a blank stamp view.
        tv_st.setBackgroundResource(0);


    }
    /**
     * Converts the picker's 24-hour value to 12-hour text without padding the minute. For example,
     * 15:05 gives "3:5 PM" and 09:30 gives "9:30 AM"; hours 0 and 12 both show as 12.
     */
    public String getCurrentTime()
    {
        ctime = timePicker1.getCurrentHour();
        if(timePicker1.getCurrentHour() < 12){
            AM_PM = " AM";
        }else{
            AM_PM = " PM";
            ctime = ctime-12;
        }
        if (ctime == 0) {
            ctime = 12;
        }
        currentTime = ctime + ":" + timePicker1.getCurrentMinute()+AM_PM;

        return currentTime;
    }

    /**
     * Resets the field to today before opening the picker, so cancelling the dialog keeps today's
     * date; the picker opens on the date captured in onCreate.
     */
    public  void DateDialog()
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        ed_date.setText(""+df.format(dateobj));
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // DatePicker months run from 0 to 11, so one is added before display.
                onPopulateSet(year, monthOfYear + 1, dayOfMonth);
            }
        };
        DatePickerDialog dpDialog = new DatePickerDialog(this, listener, year, month, day);
        dpDialog.show();
    }

    /**
     * No zero padding is applied, so the 5th day of month index 2 becomes year + "-3-5", unlike
     * the yyyy-MM-dd default set elsewhere.
     */
    private void onPopulateSet(int year, int month, int day)
    {
        ed_date.setText(year + "-" + month + "-" + day);
    }
    //=====================Start Image=============================
    public void Get_Outlet_image()
    {
        // The camera is launched only when the device reports a camera; otherwise a toast is shown
        // and outlet_image keeps its previous value.
        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA))
        {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST1);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == CAMERA_REQUEST1 && resultCode == RESULT_OK)
        {
            // Without an output URI, the "data" extra of ACTION_IMAGE_CAPTURE holds only a small
            // thumbnail bitmap.
            Bitmap photo = (Bitmap) data.getExtras().get("data");

            // Stamp format: day, short month name, year, 24-hour time and an AM/PM marker,
            // followed on new lines by the geocoded address.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
            String currentTime = "";

            String answer = dateFormat.format(Calendar.getInstance().getTime()) + "\n" + Pinpoint_address;
            currentTime  = answer;

            tv_st1.setText(currentTime);

            // Stamp the photo with time and address, then capture the layout as the note image
            tv_st.setBackground(new BitmapDrawable(getResources(), photo));
            tv_st1.setTextColor(Color.WHITE);
            // The drawing cache renders the whole layout, with the photo as tv_st's background and
            // the white stamp text, into one bitmap that is shown and encoded.
            linearlayout.setDrawingCacheEnabled(true);
            linearlayout.buildDrawingCache();
            Bitmap bitmap = linearlayout.getDrawingCache();
            imageView_outlet.setImageBitmap(bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 100; Base64.DEFAULT inserts line breaks into the encoded string that
            // is later stored with the image row.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100 , baos);
            byte [] b = baos.toByteArray();
            outlet_image = Base64.encodeToString(b, Base64.DEFAULT);
        }
        // The return from the location settings screen retries starting location updates.
        if (requestCode == 222)
        {
            entranceMainScreen();
        }
    }

    //==================End Camera image====================
    public  void SET_Note_Subject_List()
    {
        // The list reference is replaced by the database result, so the clear only affects the old
        // list and the adapter is rebuilt around the new one.
        Note_Subject_List.clear();
        Note_Subject_List = db.Get_Note_Subject_List();
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Note_Subject_List);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Subject_List.setAdapter(dataAdapter);
        spinner_Subject_List.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                // A selection copies the subject into the subject field and makes that field
                // non-focusable. Because a spinner selects position 0 on first layout, the first
                // subject is filled in when the screen opens.
                String Dealer_Name = Note_Subject_List.get(position);
                ed_Note_Subject.setText(Dealer_Name);
                ed_Note_Subject.setFocusable(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //======Start Note Type=========
    public  void SET_Note_Type()
    {
        // The list has two fixed entries; "Outlet" at position 0 is selected on first layout,
        // which loads today's outlets.
        Note_Type_Name.add("Outlet");
        Note_Type_Name.add("Others");

        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Note_Type_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Note_Type.setAdapter(dataAdapter);
        spinner_Note_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                send_Note_Type_Name = "";
                send_Note_Type_Name = Note_Type_Name.get(position);

                // Others mode empties the outlet lists and binds them first, then loads the Others
                // types. SET_Others_name then replaces the adapter and listener on the same outlet
                // spinner, so the Others list is what shows.
                if(send_Note_Type_Name.equals("Others"))
                {
                    ((TextView)findViewById(R.id.textView2)).setText(" Others List");
                    OutLet_ID.clear();
                    DayWise_Outlet_name.clear();
                    SET_OutLet_name();
                    Others_Not =   db.Get_Others_Note_Type();
                    SET_Others_name();
                }
                else
                {
                    ((TextView)findViewById(R.id.textView2)).setText(" Outlet List");
                    // Outlet mode binds an empty Others list, then loads today's outlet names and
                    // IDs for the saved base, day and SR. These two queries must return lists in
                    // the same order.
                    Others_Not.clear();
                    SET_Others_name();
                    DayWise_Outlet_name    = db.GetToDay_OutLet_Name(GetBase_Name_Offline_get, Day_Name_get_Offline, Login_Sr_ID_order_Offline);
                    OutLet_ID              = db.GetToDay_OutLet_ID(GetBase_Name_Offline_get, Day_Name_get_Offline, Login_Sr_ID_order_Offline);
                    SET_OutLet_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Posts with no parameters and appends each returned outlet to the three lists, rebinding the
     * spinner after every element. The progress dialog is dismissed once the whole array has
     * parsed.
     */
    public void Server_Result_OutLet()
    {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        StringRequest sr1 = new StringRequest(Request.Method.POST,Get_SR_Outlet, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Sync_t_prices res ", response);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Outlet_Id = "";
                        OutLet_Name = "";
                        Others_Note_Type = "";

                        OutLet_ID.add(obj.getString("Outlet_ID"));
                        DayWise_Outlet_name.add(obj.getString("Outlet_Name"));
                        Outlet_Mobile_No.add(obj.getString("Outlet_Mobile_No"));

                        SET_OutLet_name();
                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError _volleyError)
            {
                Log.d("login_error", _volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // Timeout of 35 s, one retry, and a backoff multiplier of 1.0, so the retry keeps the same
        // timeout.
        sr1.setRetryPolicy(new DefaultRetryPolicy(35000, 1,
                1.0f));

        requestQueue.add(sr1);
    }

    /**
     * Binds outlet names to the shared spinner. A selection takes the name and ID at the same
     * position, fetches the mobile number from the local database, and clears Others_Note_Type so
     * the note carries only outlet data.
     */
    public  void SET_OutLet_name()
    {
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, DayWise_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_name.setAdapter(dataAdapter);
        spinner_Outlet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                Outlet_Id = "";
                OutLet_Name = "";
                Others_Note_Type = "";
                OutLet_Name = DayWise_Outlet_name.get(position);
                Outlet_Id = OutLet_ID.get(position);
                Outlet_Mobile = "";
                Outlet_Mobile = db.Get_OutLet_MobileNumber(Outlet_Id);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Posts with no parameters and appends each returned type to Others_Not, rebinding after each
     * element; the previous contents of the list are kept.
     */
    public void Server_Result_Others()
    {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        StringRequest sr1 = new StringRequest(Request.Method.POST,Note_Get_Others_Note_Type_URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Sync_t_prices res ", response);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Outlet_Id = "";
                        OutLet_Name = "";

                        Others_Not.add(obj.getString("Others_Note_Type"));
                        SET_Others_name();
                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError _volleyError)
            {
                Log.d("login_error", _volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
               Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        sr1.setRetryPolicy(new DefaultRetryPolicy(35000, 1,
                1.0f));

        requestQueue.add(sr1);
    }

    /**
     * Reuses spinner_Outlet_name. A selection clears the outlet ID and name and keeps only the
     * chosen Others type, which Server_Send_Note then saves.
     */
    public void SET_Others_name()
    {
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Others_Not);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_name.setAdapter(dataAdapter);
        spinner_Outlet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                Outlet_Id = "";
                OutLet_Name = "";
                Others_Note_Type = "";
                Others_Note_Type = Others_Not.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
