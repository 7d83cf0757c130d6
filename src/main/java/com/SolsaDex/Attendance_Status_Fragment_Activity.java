/*
 * Records the attendance status of the user stored as SR_ID against one outlet. It loads that
 * user's outlets for the stored route, asks the server which status the chosen outlet already has
 * today, limits the status spinner to the next allowed choices, and posts the choice with a
 * stamped camera photo and the current coordinates. Location flows from fused-provider updates
 * into static fields (outlet_Location, Pinpoint_address), which the photo overlay and the submit
 * request read later. One progress dialog field, Dialog, is shared by every network call.
 * Submission needs a photo, a network connection and a selected outlet, checked in that order, and
 * a success reply returns to MainActivity.
 */
package com.SolsaDex;

import android.Manifest;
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the fused LocationListener and the GoogleApiClient callback target. The
 * same instance is passed when updates are requested in onConnected and when they are removed in
 * onDestroy.
 */
public class Attendance_Status_Fragment_Activity extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the camera capture intent. onActivityResult handles a result only when it
     * carries this code together with RESULT_OK.
     */
    private static final int CAMERA_REQUEST1 = 188;
    Spinner spinner_working_Status, spinner_working_Status_OutletName;
    Button btn_take_Picture, btn_outlet_img_Submit;
    ArrayAdapter dataAdapter;
    /**
     * One progress dialog reference, reused by Server_Result_OutLet, Submit_Work_Status_Outlet and
     * Send_To_HR. Each call assigns a new dialog, so a later dismiss acts on whichever dialog was
     * assigned last.
     */
    private ProgressDialog Dialog;
    /**
     * Static view references are set in onCreate and read in onActivityResult. linearlayout is the
     * container captured as the stamped photo, tv_st carries the photo as its background, and
     * tv_st1 carries the overlay text.
     */
    private static RelativeLayout linearlayout;
    private static ImageView imageView_outlet;
    private static TextView tv_st, tv_st1;
    private int day, year;
    /**
     * Base64 JPEG of the stamped photo. It is set in onActivityResult, sent as OutLet_Picture, and
     * reset to an empty string after a successful submit.
     */
    public static String outlet_image;
    /**
     * Latest fused fix in the form "latitude,longitude". onCreate resets it to empty and every
     * onLocationChanged call overwrites it; this is the value posted as Location.
     */
    public static String outlet_Location;
    /**
     * Cached provider fix in the same "latitude,longitude" form, filled by getGPS. It stays empty
     * when no enabled provider has a cached fix.
     */
    public static String outlet_Location_Last;
    public static String REmarks;
    protected Context context;
    /**
     * Multi-line reverse-geocoded address built in onLocationChanged and drawn under the timestamp
     * on the photo. It stays null until a geocode lookup returns at least one result.
     */
    public static String Pinpoint_address;
    /**
     * Request state shared by the spinner listeners, the leave dialogs and the submit request. The
     * group, route and SR values come from SharedPreferences in onCreate, and get_status holds the
     * status text selected last.
     */
    public static String Attendance_Sr_ID, Route_ID_get, Attendance_OutLet_Name, Attendance_Outlet_Id,
            get_status, HR_Attendance, Attendance_GetBase_Name_get,
            get_send_Route_ID, Group_Id, Start_Date, End_Date;
    private int month;
    private Calendar cal;
    /**
     * Each leave dialog builder replaces these, so they always point at the fields of the dialog
     * built most recently. The date pickers write into whatever these refer to when a date is
     * chosen.
     */
    public static EditText EditText_From_Date, EditText_To_Date, EditText_Lv_IOM_Remarks;
    private static final int GPS_REQUEST = 100;//request code for the location settings screen

    Check check;
    SharedPreferences appData;

    //New Process Of Location
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    /**
     * The normal and the fastest fused update interval are both one second; onCreate passes them
     * to mLocationRequest.
     */
    private static final long INTERVAL = 1000;
    private static final long FASTEST_INTERVAL = 1000;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    public static Location gpsLocation;
    public static Location NetworkLocation;

    public static String provider;
    public static LocationManager locationManager, locationMgr;
    public static Location GetLocation;
    public static Location location = new Location("");
    public static long minTime = INTERVAL;

    public static TextView TextView_Location;

    /**
     * Volley queue that carries both POST requests. It is created in onCreate before any request
     * is added and stopped in onDestroy.
     */
    RequestQueue queue;
//End Location

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_fragment_layout);

        //New Location Start
        mLocationRequest = new LocationRequest();
        // The request is configured before the client connects because onConnected passes
        // mLocationRequest straight to requestLocationUpdates. High accuracy at a one-second
        // interval keeps outlet_Location close to the moment of submit.
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        queue = Volley.newRequestQueue(this);

        // The client is built only when the field is null, so this instance keeps one client. Its
        // callbacks go to this activity's onConnected and onConnectionFailed.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Only the GPS provider is tested. When it is off, a non-cancelable dialog offers the
        // system location settings, while the rest of setup continues below.
        Boolean locationCheck = isLocationEnabled(Attendance_Status_Fragment_Activity.this);
        if (locationCheck == false) {
            showSettingsAlert();
        }
        // connect returns at once and onConnected runs later, so the location resets just below
        // take effect before any fix can arrive.
        mGoogleApiClient.connect();

        outlet_Location = "";
        outlet_Location_Last = "";
        // getGPS fills outlet_Location_Last from cached provider fixes; its return value is not
        // stored here.
        getGPS();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_attendance_toolbar);
        toolbar.setTitle("FMS >Attendance Status");

        // Set a toolbar to replace the action bar.
        setSupportActionBar(toolbar);
        // This must follow setSupportActionBar, which installs the toolbar as the action bar. The
        // navigation click below finishes the activity instead of using parent navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These static references must be set before a camera result arrives, since
        // onActivityResult draws into them and snapshots the container.
        imageView_outlet = (ImageView) findViewById(R.id.outlet_attendance_picture);
        linearlayout = (RelativeLayout) findViewById(R.id.L_Layout);
        tv_st = (TextView) findViewById(R.id.tist);
        tv_st1 = (TextView) findViewById(R.id.tist1);
        TextView_Location = (TextView) findViewById(R.id.TextView_Location);

        btn_take_Picture = (Button) findViewById(R.id.btn_attendance_take_picture);
        btn_take_Picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get_Outlet_image();
            }
        });

        btn_outlet_img_Submit = (Button) findViewById(R.id.button_attendance_submit);
        // Submit goes through submitForm, which validates the form first and only then posts.
        btn_outlet_img_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        // Default preferences supply the group, route and SR identifiers. A missing key yields an
        // empty string, which is then sent as is.
        appData = PreferenceManager.getDefaultSharedPreferences(Attendance_Status_Fragment_Activity.this);
        spinner_working_Status = (Spinner) findViewById(R.id.spinner_attendance_status);
        spinner_working_Status_OutletName = (Spinner) findViewById(R.id.spinner_attendance_Outlet);

        try {
            // The chained assignment sets outlet_Location and HR_Attendance to empty strings.
            outlet_Location = HR_Attendance = outlet_Location = "";
            get_send_Route_ID = "";
            Group_Id = appData.getString("Send_SR_Group_ID", "");
            Route_ID_get = appData.getString("New_send_Route_ID", "");
            Attendance_Sr_ID = appData.getString("SR_ID", "");
            get_send_Route_ID = appData.getString("New_send_Route_ID", "");
            // Starts the outlet list request. Its reply fills the outlet spinner, and the spinner
            // selection then fills the status spinner. Any exception during this setup is only
            // printed.
            Server_Result_OutLet();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Criteria critera = new Criteria();
        critera.setAccuracy(Criteria.ACCURACY_FINE);
        critera.setAltitudeRequired(false);
        critera.setBearingRequired(false);
        critera.setCostAllowed(true);
        critera.setPowerRequirement(Criteria.POWER_LOW);


        // Today's date seeds both date pickers. month keeps Calendar's zero-based value, which
        // DatePickerDialog also expects.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

    }

    /**
     * Walks the enabled providers from the last one back to the first and keeps the first non-null
     * cached fix, so a provider later in the list wins. Example: a fix at 12.5, 45.25 gives
     * "12.5,45.25". With no cached fix, or when getLastKnownLocation throws SecurityException for
     * missing permission, the result stays an empty string.
     */
    private String getGPS() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        outlet_Location_Last = "";
        try {
            Location l = null;

            for (int i = providers.size() - 1; i >= 0; i--) {

                l = lm.getLastKnownLocation(providers.get(i));
                if (l != null) break;
            }


            double[] gps = new double[2];
            if (l != null) {
                gps[0] = l.getLatitude();
                gps[1] = l.getLongitude();
                outlet_Location_Last = gps[0] + "," + gps[1];
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return outlet_Location_Last;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Updates are removed only while connected, because that call needs a connected client. The
     * client is then disconnected, and the Volley queue stops dispatching further requests.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mGoogleApiClient.disconnect();
        queue.stop();
        super.onDestroy();
    }

    /**
     * Reports only whether the GPS provider is on, so a device that uses only network location
     * counts as disabled.
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    @Override
    public void onConnected(Bundle bundle) {

        // Returns early only when fine and coarse location are both denied. With either one
        // granted, it requests updates, which are delivered to onLocationChanged at the interval
        // set in onCreate.
        int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int hasWriteContactlocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED && hasWriteContactlocationPermission != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix updates outlet_Location and the on-screen coordinates, then reverse-geocodes
        // the same point to rebuild Pinpoint_address for the photo stamp.
        Log.e("gps traking", location.toString());

        // Example: latitude 12.5 and longitude 45.25 give "12.5,45.25", which is both displayed
        // and later posted as Location.
        outlet_Location = location.getLatitude() + "," + location.getLongitude();
        Log.d("Rs Best outlet_Location>", outlet_Location.toString());
        TextView_Location.setText(outlet_Location);
        Log.d("Rs outlet_Location ", outlet_Location);

        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());

            // Geocoder performs the lookup synchronously on the calling thread and asks for at
            // most one result. An IOException is printed and leaves Pinpoint_address at its
            // previous value.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); // 1 is the maximum number of results returned

            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();

                String d_1 = addresses.get(0).getPhone();
                String d_2 = addresses.get(0).getPremises();
                String d_3 = addresses.get(0).getSubAdminArea();
                String d_4 = addresses.get(0).getSubLocality();
                String d_5 = addresses.get(0).getThoroughfare();


                Log.d("Rs", "getAddress:  country:" + country);
                Log.d("Rs", "getAddress:  address:" + address);
                Log.d("Rs", "getAddress:  city:" + city);
                Log.d("Rs", "getAddress:  state:" + state);
                Log.d("Rs", "getAddress:  postalCode:" + postalCode);
                Log.d("Rs", "getAddress:  knownName:" + knownName);

                Log.d("Rs", "getAddress:  Phone:" + d_1);
                Log.d("Rs", "getAddress:  Premises:" + d_2);
                Log.d("Rs", "getAddress:  SubAdminArea:" + d_3);
                Log.d("Rs", "getAddress:  SubLocality:" + d_4);
                Log.d("Rs", "getAddress:  Thoroughfare:" + d_5);

                // The feature name is left out when it is missing or equals the thoroughfare, so
                // the street is not repeated. Example: feature "12", thoroughfare "Street A",
                // sub-locality "North", sub-admin "East", postal "1000", state "S", country "C"
                // gives five lines: "12 Street A", "North", "East-1000", "S", "C". Null parts
                // appear as the text null.
                if (knownName == null || knownName.equals(d_5)) {
                    Pinpoint_address = d_5 + "\n" + d_4 + "\n" + d_3 + "-" + postalCode + "\n" + state + "\n" + country;
                } else {
                    Pinpoint_address = knownName + " " + d_5 + "\n" + d_4 + "\n" + d_3 + "-" + postalCode + "\n" + state + "\n" + country;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Asks for six permissions in one call. The order of this array fixes the grantResults indices
     * read in onRequestPermissionsResult.
     */
    public void requestPermission() {
        {
            ActivityCompat.requestPermissions(Attendance_Status_Fragment_Activity.this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the requested array, so indices 0 to 5 map to the six
        // permissions in requestPermission. If any of them is denied, a toast is shown and the
        // activity finishes.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS && grantResults.length > 0) {
            boolean INTERNET = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean ACCESS_NETWORK_STATE = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean ACCESS_FINE_LOCATION = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean CAMERA = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            boolean READ_EXTERNAL_STORAGE = grantResults[4] == PackageManager.PERMISSION_GRANTED;
            boolean WRITE_EXTERNAL_STORAGE = grantResults[5] == PackageManager.PERMISSION_GRANTED;

            if (!(INTERNET && ACCESS_NETWORK_STATE && ACCESS_FINE_LOCATION && CAMERA && READ_EXTERNAL_STORAGE && WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Returns true only when all six permissions are granted; a single denial returns false.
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

        return INTERNET == PackageManager.PERMISSION_GRANTED && ACCESS_NETWORK_STATE == PackageManager.PERMISSION_GRANTED && ACCESS_FINE_LOCATION == PackageManager.PERMISSION_GRANTED
                && CAMERA == PackageManager.PERMISSION_GRANTED && READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED && WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED;
    }


    //gps intent code
    public void showSettingsAlert() {
        // The dialog is non-cancelable and has only a settings button, so the only way out is to
        // open the location settings screen. That screen is launched for result under GPS_REQUEST,
        // and onActivityResult takes no action for that code.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Attendance_Status_Fragment_Activity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        alertDialog.setTitle("GPS" + " SETTINGS");
        alertDialog.setMessage("GPS" + " is not enabled! Want to go to settings menu?");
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

    //tries to switch gps on through the settings widget
    public void turnGPSOn() {
        try {
            // Reads the allowed-providers setting and, when it lacks gps, broadcasts to the system
            // settings widget provider. Any exception is caught and ignored, including one from a
            // null setting value, and then nothing happens.
            String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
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

    /**
     * Variant that puts a caller-supplied provider name in the title and message. Settings opens
     * the location settings. Cancel calls finishAffinity, which closes this activity and those
     * below it in the task.
     */
    public void showSettingsAlert(String provider) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Attendance_Status_Fragment_Activity.this);
        alertDialog.setTitle(provider + " SETTINGS");
        alertDialog.setMessage(provider + " is not enabled! Want to go to settings menu?");
        alertDialog.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finishAffinity();
            }
        });
        alertDialog.show();

    }


    /**
     * Appends the options allowed for a server status code to Work_Status_Name and binds them to
     * the status spinner. Code 1 gives Others Work and End Work; 2 gives Start Work and Others
     * Work; 3 gives only Others Work; 0 gives all three. Any other non-null code adds nothing. The
     * list is only appended to, so the caller clears it first.
     */
    public void SET_Work_Status(String statuss) {
        if (statuss != null && statuss.equals("1"))//start work data
        {
            Work_Status_Name.add("Others Work");
            Work_Status_Name.add("End Work");

        } else if (statuss != null && statuss.equals("3")) {
            Work_Status_Name.add("Others Work");
        } else if (statuss != null && statuss.equals("2")) {
            Work_Status_Name.add("Start Work");
            Work_Status_Name.add("Others Work");
        } else if (statuss.equals("0")) {
            Work_Status_Name.add("Start Work");
            Work_Status_Name.add("Others Work");
            Work_Status_Name.add("End Work");
        }

        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Work_Status_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_working_Status.setAdapter(dataAdapter);


        // On selection, the spinner's first child, which is the view showing the chosen item, is
        // recolored. get_status then takes the chosen text, and Leave or IOM opens the leave
        // dialog chain that collects dates and a reason.
        spinner_working_Status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

                get_status = Work_Status_Name.get(position);

                if (get_status.equals("Leave") || get_status.equals("IOM")) {
                    showDialog_Leave_IOM();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });//Work_Status
    }






    /**
     * Checks run in order: a photo is present, Check reports a connection, and an outlet is
     * selected. The first failure shows a message and stops the submit.
     */
    private void submitForm() {

        if (!validateInputField()) {
            return;
        }

        check = new Check(this);
        Boolean isInternetPresent = check.isConnectedToInternet();
        if (!isInternetPresent) {
            Dialog();

        } else {
            // Attendance_Outlet_Id is null or an empty string until an outlet is selected in the
            // spinner, so this blocks a submit before the outlet list has loaded.
            if (Attendance_Outlet_Id != null && !Attendance_Outlet_Id.equals("")) {
                // Disabling the button first keeps a second tap from queuing a duplicate POST.
                // Submit_Work_Status_Outlet enables it again on every failure path, while success
                // leaves the activity.
                btn_outlet_img_Submit.setEnabled(false);
                Submit_Work_Status_Outlet();
            } else {
                Toast.makeText(getBaseContext(), "You Have No Outlet Selected!", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * DatePickerDialog reports months from 0, so mm + 1 gives the calendar month. Values are not
     * zero-padded, so day 5 of month index 2 in year Y becomes "Y-3-5".
     */
    public void DateDialog_FromDate() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int yy, int mm, int dd) {
                onPopulateSet_FromDate(yy, mm + 1, dd);
            }
        };

        // The picker opens on the date captured in onCreate, not on a date already shown in the
        // field.
        DatePickerDialog dpDialog = new DatePickerDialog(this, listener, year, month, day);

        TextView title = new TextView(Attendance_Status_Fragment_Activity.this);
        title.setText("Set From Date");
        title.setBackgroundResource(R.color.orange);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.white));
        title.setTextSize(30);

        dpDialog.setCustomTitle(title);
        dpDialog.setCanceledOnTouchOutside(false);
        dpDialog.show();
    }

    /**
     * Writes into the static field at the moment a date is chosen, so the text lands in whichever
     * leave dialog built that field last.
     */
    private void onPopulateSet_FromDate(int yy, int mm, int dd) {
        EditText_From_Date.setText(yy + "-" + mm + "-" + dd);
    }

    /**
     * Works like the from-date picker, with the same zero-based month correction, but fills
     * EditText_To_Date.
     */
    public void DateDialog_ToDate() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int yy, int mm, int dd) {
                onPopulateSet_ToDate(yy, mm + 1, dd);
            }
        };

        DatePickerDialog dpDialog = new DatePickerDialog(this, listener, year, month, day);

        TextView title = new TextView(Attendance_Status_Fragment_Activity.this);
        title.setText("Set To Date");
        title.setBackgroundResource(R.color.orange);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.white));
        title.setTextSize(30);

        dpDialog.setCustomTitle(title);
        dpDialog.setCanceledOnTouchOutside(false);
        dpDialog.show();
    }

    private void onPopulateSet_ToDate(int yy, int mm, int dd) {
        EditText_To_Date.setText(yy + "-" + mm + "-" + dd);
    }


    /**
     * First dialog in the leave chain, built in code with new From, To and reason fields assigned
     * to the static EditText fields. On Done it checks From, then To, then the reason, and for the
     * first empty one it opens the next step carrying the values already entered. With all three
     * filled it only logs them, leaving them in the fields for Submit_Work_Status_Outlet. Cancel
     * uses the same listener, which acts only on the positive button, so it just closes the
     * dialog.
     */
    public void showDialog_Leave_IOM() {
        DialogInterface.OnClickListener click_Lv_IO_M_Clear = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (EditText_From_Date.getText().toString().equals("")) {
                            Log.d("Rs Leave_IOM dddd11", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                            // The dialog is rebuilt before the picker opens, so the new dialog's
                            // field exists when a date is chosen, and the picker fills that field.
                            showDialog_Leave_IOM();
                            DateDialog_FromDate();

                        } else if (EditText_To_Date.getText().toString().equals("")) {
                            Log.d("Rs Leave_IOM dddd111", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                            // Done has already closed the first dialog, so a second dialog is
                            // built with the chosen start date copied into it.
                            showDialog_Leave_IOM_2(EditText_From_Date.getText().toString());

                        } else if (EditText_Lv_IOM_Remarks.getText().toString().equals("")) {
                            Log.d("Rs Leave_IOM dddd111", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                            showDialog_Leave_IOM_3(EditText_From_Date.getText().toString(), EditText_To_Date.getText().toString());

                        } else {
                            Log.d("Rs Leave_IOM dddd", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                        }

                        break;


                }
            }
        };

        // setCancelable(false) means back presses and outside taps do not close the dialog; only
        // its buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(Attendance_Status_Fragment_Activity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        builder.setCancelable(false);
        textView.setText("Leave Or IOM InPut Details!");
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(20);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(10, 10, 10, 10);
        textView.setBackgroundColor(Color.parseColor("#8c78d9"));
        textView.setTextSize(18);

        TextView textView2 = new TextView(this);
        textView2.setTypeface(Typeface.SERIF);
        textView2.setText("Please Type Requirement Data");
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setPadding(20, 20, 20, 20);
        textView2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView2.setTextSize(15);

        linearLayout.addView(textView);
        linearLayout.addView(textView2);

        LinearLayout linearLayout_Log = new LinearLayout(this);
        linearLayout_Log.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_lv = new TextView(this);
        textView_lv.setText("Select From Date: ");
        textView_lv.setTextColor(Color.BLUE);
        textView_lv.setPadding(20, 10, 5, 10);

        // The field is not focusable, so a tap opens the date picker instead of a keyboard.
        EditText_From_Date = new EditText(this);
        EditText_From_Date.setPadding(0, 10, 10, 10);
        EditText_From_Date.setTextColor(Color.RED);
        EditText_From_Date.setWidth(165);
        EditText_From_Date.setHint("Click here");
        EditText_From_Date.setFocusable(false);
        linearLayout_Log.addView(textView_lv);
        linearLayout_Log.addView(EditText_From_Date);

        EditText_From_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog_FromDate();
            }
        });

        LinearLayout linearLayout_Lv2 = new LinearLayout(this);
        linearLayout_Lv2.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_Lv2 = new TextView(this);
        textView_Lv2.setText("Select To Date: ");
        textView_Lv2.setTextColor(Color.BLUE);
        textView_Lv2.setPadding(20, 10, 5, 10);

        EditText_To_Date = new EditText(this);
        EditText_To_Date.setPadding(0, 10, 10, 10);
        EditText_To_Date.setTextColor(Color.RED);
        EditText_To_Date.setWidth(150);
        EditText_To_Date.setHint("Click here");
        EditText_To_Date.setFocusable(false);
        linearLayout_Lv2.addView(textView_Lv2);
        linearLayout_Lv2.addView(EditText_To_Date);


        EditText_To_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog_ToDate();
            }
        });


        LinearLayout linearLayout_Lv3 = new LinearLayout(this);
        linearLayout_Lv3.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_Lv3 = new TextView(this);
        textView_Lv3.setText("Type Leave/IOM Reason:");
        textView_Lv3.setTextColor(Color.BLUE);
        textView_Lv3.setPadding(20, 10, 5, 10);

        EditText_Lv_IOM_Remarks = new EditText(this);
        EditText_Lv_IOM_Remarks.setPadding(0, 10, 10, 10);
        EditText_Lv_IOM_Remarks.setTextColor(Color.RED);
        EditText_Lv_IOM_Remarks.setWidth(150);
        EditText_Lv_IOM_Remarks.setInputType(InputType.TYPE_CLASS_TEXT);
        EditText_Lv_IOM_Remarks.setHint("Type Reason");

        linearLayout_Lv3.addView(textView_Lv3);
        linearLayout_Lv3.addView(EditText_Lv_IOM_Remarks);

        linearLayout.addView(linearLayout_Log);
        linearLayout.addView(linearLayout_Lv2);
        linearLayout.addView(linearLayout_Lv3);

        builder.setView(linearLayout);

        builder.setPositiveButton(Html.fromHtml("<b>Done<b>"), click_Lv_IO_M_Clear);
        builder.setNegativeButton(Html.fromHtml("<b>Cancel<b>"), click_Lv_IO_M_Clear);

        builder.show();
    }

    /**
     * Second step, shown when the end date is missing, with From prefilled from srtD. It has only
     * a Done button and cannot be cancelled, so it repeats until an end date is set. It then moves
     * to step three if the reason is still empty.
     */
    public void showDialog_Leave_IOM_2(final String srtD) {
        DialogInterface.OnClickListener click_Lv_IO_M_Clear = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                         if (EditText_To_Date.getText().toString().equals("")) {
                            Log.d("Rs Leave_IOM dddd222", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                            // Same order as step one: the dialog is rebuilt first and the picker
                            // opened after, so the date lands in the rebuilt To field.
                            showDialog_Leave_IOM_2(srtD);
                            DateDialog_ToDate();

                        } else if (EditText_Lv_IOM_Remarks.getText().toString().equals("")) {

                            Toast toast = Toast.makeText(getApplicationContext(), "Need REason For Leave Or IOM !!!!!!!!!", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            Log.d("Rs Leave_IOM dddd222", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                            showDialog_Leave_IOM_3(srtD, EditText_To_Date.getText().toString());

                        } else {
                            Log.d("Rs Leave_IOM dddd", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                        }

                        break;


                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(Attendance_Status_Fragment_Activity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        builder.setCancelable(false);
        textView.setText("Leave Or IOM InPut Details!");
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(20);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(10, 10, 10, 10);
        textView.setBackgroundColor(Color.parseColor("#8c78d9"));
        textView.setTextSize(18);

        TextView textView2 = new TextView(this);
        textView2.setTypeface(Typeface.SERIF);
        textView2.setText("Please Type Requirement Data");
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setPadding(20, 20, 20, 20);
        textView2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView2.setTextSize(15);

        linearLayout.addView(textView);
        linearLayout.addView(textView2);

        LinearLayout linearLayout_Log = new LinearLayout(this);
        linearLayout_Log.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_lv = new TextView(this);
        textView_lv.setText("Select From Date: ");
        textView_lv.setTextColor(Color.BLUE);
        textView_lv.setPadding(20, 10, 5, 10);

        EditText_From_Date = new EditText(this);
        EditText_From_Date.setPadding(0, 10, 10, 10);
        EditText_From_Date.setTextColor(Color.RED);
        EditText_From_Date.setWidth(165);
        EditText_From_Date.setFocusable(false);
        EditText_From_Date.setText(srtD);

        linearLayout_Log.addView(textView_lv);
        linearLayout_Log.addView(EditText_From_Date);

        EditText_From_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog_FromDate();
            }
        });

        LinearLayout linearLayout_Lv2 = new LinearLayout(this);
        linearLayout_Lv2.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_Lv2 = new TextView(this);
        textView_Lv2.setText("Select To Date: ");
        textView_Lv2.setTextColor(Color.BLUE);
        textView_Lv2.setPadding(20, 10, 5, 10);

        EditText_To_Date = new EditText(this);
        EditText_To_Date.setPadding(0, 10, 10, 10);
        EditText_To_Date.setTextColor(Color.RED);
        EditText_To_Date.setWidth(150);
        EditText_To_Date.setHint("Click here");
        EditText_To_Date.setFocusable(false);
        linearLayout_Lv2.addView(textView_Lv2);
        linearLayout_Lv2.addView(EditText_To_Date);


        EditText_To_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog_ToDate();
            }
        });


        LinearLayout linearLayout_Lv3 = new LinearLayout(this);
        linearLayout_Lv3.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_Lv3 = new TextView(this);
        textView_Lv3.setText("Type Leave/IOM Reason:");
        textView_Lv3.setTextColor(Color.BLUE);
        textView_Lv3.setPadding(20, 10, 5, 10);

        EditText_Lv_IOM_Remarks = new EditText(this);
        EditText_Lv_IOM_Remarks.setPadding(0, 10, 10, 10);
        EditText_Lv_IOM_Remarks.setTextColor(Color.RED);
        EditText_Lv_IOM_Remarks.setWidth(150);
        EditText_Lv_IOM_Remarks.setInputType(InputType.TYPE_CLASS_TEXT);
        EditText_Lv_IOM_Remarks.setHint("Type Reason");

        linearLayout_Lv3.addView(textView_Lv3);
        linearLayout_Lv3.addView(EditText_Lv_IOM_Remarks);

        linearLayout.addView(linearLayout_Log);
        linearLayout.addView(linearLayout_Lv2);
        linearLayout.addView(linearLayout_Lv3);

        builder.setView(linearLayout);

        builder.setPositiveButton(Html.fromHtml("<b>Done<b>"), click_Lv_IO_M_Clear);

        builder.show();
    }

    /**
     * Final step, with both dates prefilled. Done without a reason shows a toast and rebuilds this
     * dialog with the same dates, repeating until a reason is typed.
     */
    public void showDialog_Leave_IOM_3(final String StrtD, final String EndD) {
        DialogInterface.OnClickListener click_Lv_IO_M_Clear = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                                if (EditText_Lv_IOM_Remarks.getText().toString().equals("")) {

                            Toast toast = Toast.makeText(getApplicationContext(), "Need REason For Leave Or IOM !!!!!!!!!", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            Log.d("Rs Leave_IOM dddd33", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                            showDialog_Leave_IOM_3(StrtD, EndD);
                                    // Focus is requested on the reason field of the dialog just
                                    // built, since the static reference now points there.
                                    EditText_Lv_IOM_Remarks.requestFocus();


                        } else {
                            Log.d("Rs Leave_IOM dddd333", EditText_From_Date.getText().toString() + "::" + EditText_To_Date.getText().toString() + "::" + EditText_Lv_IOM_Remarks.getText().toString());
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(Attendance_Status_Fragment_Activity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        builder.setCancelable(false);
        textView.setText("Leave Or IOM InPut Details!");
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(20);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(10, 10, 10, 10);
        textView.setBackgroundColor(Color.parseColor("#8c78d9"));
        textView.setTextSize(18);

        TextView textView2 = new TextView(this);
        textView2.setTypeface(Typeface.SERIF);
        textView2.setText("Please Type Requirement Data");
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setPadding(20, 20, 20, 20);
        textView2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView2.setTextSize(15);

        linearLayout.addView(textView);
        linearLayout.addView(textView2);

        LinearLayout linearLayout_Log = new LinearLayout(this);
        linearLayout_Log.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_lv = new TextView(this);
        textView_lv.setText("Select From Date: ");
        textView_lv.setTextColor(Color.BLUE);
        textView_lv.setPadding(20, 10, 5, 10);

        EditText_From_Date = new EditText(this);
        EditText_From_Date.setPadding(0, 10, 10, 10);
        EditText_From_Date.setTextColor(Color.RED);
        EditText_From_Date.setWidth(165);
        EditText_From_Date.setText(StrtD);
        EditText_From_Date.setFocusable(false);
        linearLayout_Log.addView(textView_lv);
        linearLayout_Log.addView(EditText_From_Date);

        EditText_From_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog_FromDate();
            }
        });

        LinearLayout linearLayout_Lv2 = new LinearLayout(this);
        linearLayout_Lv2.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_Lv2 = new TextView(this);
        textView_Lv2.setText("Select To Date: ");
        textView_Lv2.setTextColor(Color.BLUE);
        textView_Lv2.setPadding(20, 10, 5, 10);

        EditText_To_Date = new EditText(this);
        EditText_To_Date.setPadding(0, 10, 10, 10);
        EditText_To_Date.setTextColor(Color.RED);
        EditText_To_Date.setWidth(150);
        EditText_To_Date.setText(EndD);
        EditText_To_Date.setFocusable(false);
        linearLayout_Lv2.addView(textView_Lv2);
        linearLayout_Lv2.addView(EditText_To_Date);


        EditText_To_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog_ToDate();
            }
        });


        LinearLayout linearLayout_Lv3 = new LinearLayout(this);
        linearLayout_Lv3.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView_Lv3 = new TextView(this);
        textView_Lv3.setText("Type Leave/IOM Reason:");
        textView_Lv3.setTextColor(Color.BLUE);
        textView_Lv3.setPadding(20, 10, 5, 10);

        EditText_Lv_IOM_Remarks = new EditText(this);
        EditText_Lv_IOM_Remarks.setPadding(0, 10, 10, 10);
        EditText_Lv_IOM_Remarks.setTextColor(Color.RED);
        EditText_Lv_IOM_Remarks.setWidth(150);
        EditText_Lv_IOM_Remarks.setInputType(InputType.TYPE_CLASS_TEXT);
        EditText_Lv_IOM_Remarks.setHint("Type Reason");


        // Setting the selection to the text length puts the cursor at the end, which is position 0
        // because the field is new.
        EditText_Lv_IOM_Remarks.requestFocus();
        EditText_Lv_IOM_Remarks.setSelection(EditText_Lv_IOM_Remarks.getText().length());


        linearLayout_Lv3.addView(textView_Lv3);
        linearLayout_Lv3.addView(EditText_Lv_IOM_Remarks);

        linearLayout.addView(linearLayout_Log);
        linearLayout.addView(linearLayout_Lv2);
        linearLayout.addView(linearLayout_Lv3);

        builder.setView(linearLayout);
        builder.setPositiveButton(Html.fromHtml("<b>Done<b>"), click_Lv_IO_M_Clear);

        builder.show();



    }

    /**
     * Shown by submitForm when Check reports no connection. OK only closes it, and the submit
     * button stays enabled.
     */
    private void Dialog() {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        break;


                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setText("Alert Box!");
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(20);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(20, 10, 10, 10);
        textView.setBackgroundColor(Color.parseColor("#83BB66"));
        textView.setTextSize(22);

        TextView textView2 = new TextView(this);
        textView2.setTypeface(Typeface.SERIF);
        textView2.setText("You Have Not Internet Connection!");
        textView2.setTextColor(Color.parseColor("#000000"));
        textView2.setPadding(20, 20, 20, 20);
        textView2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        textView2.setTextSize(15);

        linearLayout.addView(textView);
        linearLayout.addView(textView2);

        builder.setView(linearLayout);

        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), click);

        builder.show();
    }


    /**
     * The photo counts as present when the image view holds a drawable. onActivityResult sets one,
     * and a successful submit clears it.
     */
    private boolean validateInputField() {

        if (imageView_outlet.getDrawable() == null) {
            Toast.makeText(getApplicationContext(), "Please take Outlet Image !", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }


    /**
     * Launches the camera only if the device reports the camera feature. The result comes back to
     * onActivityResult under CAMERA_REQUEST1.
     */
    public void Get_Outlet_image() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent addDropIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(addDropIntent, CAMERA_REQUEST1);
        } else {
            Toast.makeText(getApplicationContext(), "This device doesn't have a Camera", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored, which leaves any earlier photo and
        // outlet_image in place.
        if (requestCode == CAMERA_REQUEST1 && resultCode == RESULT_OK) {

            // Draw the photo with a timestamp and address overlay, then capture the layout as one bitmap
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // Without EXTRA_OUTPUT, the capture intent returns a small bitmap in the data extra,
            // and that bitmap becomes the background of tv_st. The timestamp shows day, short
            // month name, year and 24-hour time followed by an AM/PM marker, all in the default
            // locale.
            String timeStamp = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a").format(Calendar.getInstance().getTime());
            String param_1 = Pinpoint_address;
            String param_2 = timeStamp + "\n" + param_1;

            tv_st1.setText(param_2);
            tv_st.setBackground(new BitmapDrawable(getResources(), bitmap));
            tv_st1.setTextColor(Color.WHITE);
            // The drawing cache renders the container as laid out, so one snapshot holds both the
            // photo and the overlay text. That composite is what is shown and what is encoded.
            linearlayout.setDrawingCacheEnabled(true);
            linearlayout.buildDrawingCache();
            Bitmap bmap = linearlayout.getDrawingCache();
            imageView_outlet.setImageBitmap(bmap);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps full JPEG quality. Flag 0 is Base64.DEFAULT, which inserts line
            // breaks into the encoded string sent to the server.
            bmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            outlet_image = Base64.encodeToString(byte_arr, 0);
        }
    }


    /**
     * Posts the selected outlet, status, photo and location to the attendance endpoint. The leave
     * fields are reset first and refilled from the leave dialog only for Leave or IOM, so other
     * statuses send empty From_Date, To_Date and Lv_IOM_Remarks.
     */
    public void Submit_Work_Status_Outlet() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Several formats of the same instant are built. Order_TimeDate and N_Date are sent as
        // Date_Time and Order_Date, and Month, the full month name in the default locale, is sent
        // as Current_Month.
        String Order_TimeDate = df.format(c.getTime());

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String N_Date = df1.format(c.getTime());

        SimpleDateFormat df13 = new SimpleDateFormat("yyyyMMdd");
        String N_attd_Date = df13.format(c.getTime());

        SimpleDateFormat df2 = new SimpleDateFormat("HHmmss");
        String N_Time = df2.format(c.getTime());

        SimpleDateFormat thisDate = new SimpleDateFormat("MMMM");
        String Month = thisDate.format(c.getTime());
        Start_Date = "";
        End_Date = "";
        REmarks = "";

        try {

            // get_status is set only by the status spinner. The try block keeps a failure while
            // reading the leave fields from stopping the send.
            if (get_status.equals("Leave") || get_status.equals("IOM")) {
                Start_Date = EditText_From_Date.getText().toString();
                End_Date = EditText_To_Date.getText().toString();
                REmarks = EditText_Lv_IOM_Remarks.getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Dialog = new ProgressDialog(Attendance_Status_Fragment_Activity.this);
        Dialog.setMessage("Sending Request..");
        Dialog.setIndeterminate(false);
        Dialog.setCancelable(true);
        Dialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST,
                Attendance_Table_Data_Send_Ulr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs res res res res res ", get_status + "\nHR_Attendance>  " + HR_Attendance + "\nServer Response:>" + response);
                try {
                    JSONObject jsonObjectrt = new JSONObject(response);
                    String Server_res_Status = jsonObjectrt.getString("success");
                    // The server reports its outcome in the success field as a string, and "1" is
                    // the only value treated as success.
                    if (Server_res_Status.equals("1")) {
                        // Leave values are cleared only for leave statuses. The photo and its
                        // encoded string are cleared on every success, so the next form starts
                        // empty.
                        if (get_status.equals("Leave") || get_status.equals("IOM")) {
                            Start_Date = "";
                            End_Date = "";
                            REmarks = "";
                        }
                        Dialog.dismiss();

                        imageView_outlet.setImageDrawable(null);
                        outlet_image = "";
                        Go_Mainactivity();
                    } else {
                        // The success value itself is shown, so the user sees whatever code or
                        // text the server returned.
                        Dialog.dismiss();
                        btn_outlet_img_Submit.setEnabled(true);
                        Toast.makeText(getApplicationContext(), Server_res_Status, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks success, is handled like a failure:
                    // the dialog is closed and the button enabled again.
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    Dialog.dismiss();
                    btn_outlet_img_Submit.setEnabled(true);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts close the dialog and enable submit again, with only
                // a log line and no message to the user.
                Log.d("login_error", error.toString());
                Dialog.dismiss();
                btn_outlet_img_Submit.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body. Static fields such as
                // outlet_Location and outlet_image are therefore read when the request is sent,
                // not when the request object was created.
                Map<String, String> params = new HashMap<String, String>();

                params.put("Group_Id", Group_Id.toString());
                params.put("Current_Month", Month.toString());

                params.put("SR_ID", Attendance_Sr_ID.toString());
                params.put("Outlet_ID", Attendance_Outlet_Id.toString());
                params.put("Outlet_Name", Attendance_OutLet_Name.toString());
                params.put("OutLet_Picture", outlet_image.toString());
                params.put("Location", outlet_Location.toString());
                params.put("Date_Time", Order_TimeDate.toString());
                params.put("Order_Date", N_Date.toString());
                params.put("Status", get_status.toString());
                params.put("Route_ID", Route_ID_get.toString());
                params.put("From_Date", Start_Date);
                params.put("To_Date", End_Date);
                params.put("Lv_IOM_Remarks", REmarks);

                return params;
            }


        };
        // Each attempt waits up to 35000 ms. Retries are disabled so Volley does not resend the
        // same POST after a timeout.
        int socketTimeout = 35000;//request times out after 35 seconds without a response
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        queue.add(sr);

    }

    /**
     * Starts MainActivity and finishes this activity, so back navigation does not return to the
     * submitted form.
     */
    void Go_Mainactivity()
    {
        Intent i4 = new Intent(Attendance_Status_Fragment_Activity.this, MainActivity.class);
        startActivity(i4);
        finish();
    }
    /**
     * Sends a GET to the URL passed in. On an AttendanceResult of SUCCESS it clears HR_Attendance
     * and the photo and returns to MainActivity. The progress dialog opens in onStart and closes
     * in onFinish, which the client calls after both success and failure.
     */
    void Send_To_HR(final String HR_Attendance1) {
        Log.d("Rs HR_Attendance1  bbbb", HR_Attendance1);

        Calendar c = Calendar.getInstance();

        SimpleDateFormat df13 = new SimpleDateFormat("yyyyMMdd");
        String N_attd_Date = df13.format(c.getTime());

        SimpleDateFormat df2 = new SimpleDateFormat("HHmmss");
        String N_Time = df2.format(c.getTime());

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        client.get(HR_Attendance1, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                Dialog = new ProgressDialog(Attendance_Status_Fragment_Activity.this);
                Dialog.setMessage("Sending Request..");
                Dialog.setIndeterminate(false);
                Dialog.setCancelable(true);
                Dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Dialog.dismiss();
            }


            @Override
            public void onSuccess(String ch) {
                Log.d("Rs ", get_status + "\nHR_Attendance1>  " + HR_Attendance1);
                Log.d("Rs HR_Attendance", ch);
                try {
                    JSONObject jsonObject1 = new JSONObject(ch);
                    // Any other AttendanceResult, or JSON without that key, leaves the screen as
                    // it was apart from a log line.
                    String Attendance12Result = jsonObject1.getString("AttendanceResult");
                    if (Attendance12Result.equals("SUCCESS")) {
                        HR_Attendance = "";
                        imageView_outlet.setImageDrawable(null);
                        outlet_image = "";
                        Go_Mainactivity();
                    }


                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());

                }

            }


            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Log.d(" RS onFailure ", e.toString());
            }
        });
    }


    /**
     * Posts SR_ID and Route_ID and expects a JSON array of outlets, each with Outlet_ID,
     * Outlet_Name and Outlet_Name_Only. These go into three lists at the same index, so one
     * spinner position selects matching entries in all of them. An empty array shows the no-outlet
     * alert and hides submit.
     */
    public void Server_Result_OutLet() {

        Dialog = new ProgressDialog(Attendance_Status_Fragment_Activity.this);
        Dialog.setMessage("Sending Request..");
        Dialog.setIndeterminate(false);
        Dialog.setCancelable(true);
        Dialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST, Get_SR_Outlet, new Response.Listener<String>() {
            @Override
            public void onResponse(String jds) {
                Log.d("Rs Get_SR_Outlet", jds);
                try {
                    JSONArray jsonMainNode = new JSONArray(jds);
                    if (jsonMainNode.length() > 0) {
                        for (int i = 0; i < jsonMainNode.length(); i++) {

                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                            Attendance_OutLet_ID.add(jsonChildNode.getString("Outlet_ID"));
                            Attendance_DealerWise_Outlet_name.add(jsonChildNode.getString("Outlet_Name"));
                            DealerWise_Outlet_name_Only.add(jsonChildNode.getString("Outlet_Name_Only"));
                            // Reset so the identifiers stay empty until a spinner selection sets
                            // them, which submitForm relies on. The spinner adapter is rebound
                            // after each row is added.
                            Attendance_Outlet_Id = Attendance_OutLet_Name = "";
                            SET_OutLet_name();
                        }

                    } else {
                        showDialog_Alert();
                        btn_outlet_img_Submit.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
                Dialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("SR_ID", Attendance_Sr_ID);
                params.put("Route_ID", get_send_Route_ID);

                return params;
            }

        };
        int socketTimeout = 35000;//request times out after 35 seconds without a response
        // Unlike the submit request, this read keeps Volley's default retry count.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        queue.add(sr);
    }

    /**
     * Ends the whole process at once rather than finishing only this activity.
     */
    void finish1() {
        System.exit(0);
    }

    //alert shown when there is no outlet for today
    public void showDialog_Alert() {
        // Alert for an empty outlet list. OK exits the process through finish1, and the builder
        // sets only a positive button.
        DialogInterface.OnClickListener clickalert = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int choice) {
                switch (choice) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish1();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        break;


                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(this);
            textView.setText("Notice For You!");
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablePadding(20);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setPadding(10, 10, 10, 10);
            textView.setBackgroundColor(Color.parseColor("#f26522"));
            textView.setTextSize(18);

            TextView textView2 = new TextView(this);
            textView2.setTypeface(Typeface.SERIF);
            textView2.setText("You Have Not Any Outlet Today For Order");
            textView2.setTextColor(Color.parseColor("#000000"));
            textView2.setPadding(20, 20, 20, 20);
            textView2.setBackgroundColor(Color.parseColor("#F5F5F5"));
            textView2.setTextSize(15);

            linearLayout.addView(textView);
            linearLayout.addView(textView2);


            builder.setView(linearLayout);

            builder.setPositiveButton(Html.fromHtml("<b>ok<b>"), clickalert);

            builder.show();


    }

    /**
     * Work_Status_Name backs the status spinner and is cleared before each status reply refills
     * it. The three outlet lists are parallel and only grow as rows arrive.
     */
    public ArrayList<String> Work_Status_Name = new ArrayList<String>();
    public ArrayList<String> Attendance_OutLet_ID = new ArrayList<String>();
    public ArrayList<String> Attendance_DealerWise_Outlet_name = new ArrayList<String>();
    public ArrayList<String> DealerWise_Outlet_name_Only = new ArrayList<String>();


    /**
     * Endpoints are built from Config.web_app when the activity instance is created: the outlet
     * list, the attendance submit, and the per-outlet status lookup.
     */
    String Get_SR_Outlet = Config.web_app + "Get_OutLet.php";
    String Attendance_Table_Data_Send_Ulr = Config.web_app + "Attendence_Table_Data_Send_Update_DPL.php";
    String Get_SR_Outlet_Attendance_Status = Config.web_app + "SR_Outlet_Attendance_Status_New.php";
    /**
     * Raw success string from the latest status lookup, which is passed on to SET_Work_Status.
     */
    public String Server_response;


    /**
     * Binds the display names to the outlet spinner. Selecting position p reads the short name and
     * identifier at p from the parallel lists and fetches that outlet's status for today, which
     * rebuilds the status spinner.
     */
    public void SET_OutLet_name() {
        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Attendance_DealerWise_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_working_Status_OutletName.setAdapter(dataAdapter);

        spinner_working_Status_OutletName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                Attendance_OutLet_Name = DealerWise_Outlet_name_Only.get(position);
                Attendance_Outlet_Id = Attendance_OutLet_ID.get(position);
                Server_Result_OutLet_Visited_Status(Attendance_Outlet_Id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Posts SR_ID, the outlet and today's date as yyyy-MM-dd. The reply's success code rebuilds
     * the status options and also picks the message and colour shown in textView3 and on the
     * submit button. Codes 1, 2 and 3 each get their own message; anything else is shown as no
     * status submitted.
     */
    public void Server_Result_OutLet_Visited_Status(String Outlet_Id) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String f_Date = df.format(c.getTime());


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Attendance_Sr_ID);
        params.put("Outlet_Id", Outlet_Id);
        params.put("Date", f_Date);
        Log.d("Rs params:", params.toString());

        client.post(Get_SR_Outlet_Attendance_Status, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String ch) {
                Log.d("Rs Attendance_Status:", ch);
                try {
                    JSONObject jsonObject = new JSONObject(ch);
                    Server_response = jsonObject.getString("success");
                    // This dismisses the progress dialog opened by Server_Result_OutLet. Unless a
                    // request fails, that dialog stays visible until the first outlet status reply
                    // arrives, not just until the outlet list loads.
                    Dialog.dismiss();
                    // The list is cleared first because SET_Work_Status appends. Without the
                    // clear, each new outlet selection would add its options after the earlier
                    // ones.
                    Work_Status_Name.clear();
                    SET_Work_Status(Server_response);

                    if (Server_response != null && Server_response.equals("1")) {
                        TextView textView = (TextView) findViewById(R.id.textView3);
                        textView.setText("Already Submit 'Start Work' Status \nSelect Different Work Status");
                        textView.setTextColor(Color.YELLOW);
                        btn_outlet_img_Submit.setTextColor(Color.YELLOW);
                    } else if (Server_response != null && Server_response.equals("2")) {
                        TextView textView = (TextView) findViewById(R.id.textView3);
                        textView.setText("Already Submit 'End Work' Status \nNeed Start Work Status");
                        textView.setTextColor(Color.parseColor("#6000bf"));
                        btn_outlet_img_Submit.setTextColor(Color.parseColor("#6000bf"));


                    } else if (Server_response != null && Server_response.equals("3")) {
                        TextView textView = (TextView) findViewById(R.id.textView3);
                        textView.setText("Already Submit Both 'Start Work AND End Work' Status \nNeed Not Any Task");
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        btn_outlet_img_Submit.setTextColor(Color.parseColor("#FFFFFF"));

                    } else {
                        TextView textView = (TextView) findViewById(R.id.textView3);
                        textView.setText("Not Submit Work Status");
                        btn_outlet_img_Submit.setTextColor(Color.BLUE);
                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());

                }

            }


            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Log.d(" RS onFailure ", e.toString());
                // On failure the shared dialog is closed too, so it does not stay open after the
                // outlet list has loaded.
                Dialog.dismiss();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exit_menu, menu);
        // Shows the SR identifier, read from preferences in onCreate, as the title of that menu
        // item.
        menu.findItem(R.id.Sr_ID).setTitle(Attendance_Sr_ID);
        return super.onCreateOptionsMenu(menu);
    }




}
