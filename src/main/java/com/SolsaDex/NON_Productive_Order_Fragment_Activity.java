/*
 * Records that an outlet visit produced no order. The screen loads the outlet list and a list of
 * reasons from the server into two spinners, checks whether the selected outlet was already
 * visited on the current date, and posts the chosen outlet, reason, timestamp and device position.
 * onCreate reads the SR, dealer and route ids from default shared preferences into static fields,
 * starts both list requests, then gets permissions and starts GPS and network location updates.
 * The spinner listeners and onLocationChanged write static fields, and Server_Send_Reason reads
 * them when the button is tapped, so a submit sends whatever was last selected and the latest
 * position. Location updates stop in onDestroy.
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
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class NON_Productive_Order_Fragment_Activity extends AppCompatActivity implements LocationListener{

    TextView tv;

    /**
     * Default shared preferences, read once in onCreate for the SR, dealer and route values.
     */
    SharedPreferences appData;
    /**
     * Static ids filled in onCreate, with "" when a key is missing. get_send_Route_ID and
     * Route_ID_Get come from the same key. The first is sent with the outlet list request and the
     * second with the submit request.
     */
    public static String SR_ID_get, D_Id_get, DealerName_get, get_send_Route_ID,Route_ID_Get;
    public static String  Day_Name_get;

    /**
     * Server endpoints, each a PHP script name appended to Config.web_app. All of them are called
     * with POST through AsyncHttpClient.
     */
    String Get_SR_Outlet = Config.web_app+  "Get_OutLet.php";
    String Get_NoN_P_Reason= Config.web_app+  "NoN_Productive_Reason.php";
    String NON_Productive_Order_URL = Config.web_app+  "NON_Productive_Order.php";
    String Get_SR_Outlet_Visited_Status= Config.web_app+  "SR_Outlet_Visited_Status.php";

    /**
     * Parallel lists filled row by row from the outlet response, so index i in each list belongs
     * to the same outlet. The outlet spinner position is used as the index into all four lists.
     * DealerWise_Outlet_name is what the spinner shows, while the _Only name is what gets
     * displayed below it and sent.
     */
    public   ArrayList<String> OutLet_ID = new ArrayList<>();
    public   ArrayList<String> DealerWise_Outlet_name = new ArrayList<>();
    public  ArrayList<String> DealerWise_Outlet_name_Only = new ArrayList<>();
    /**
     * Reason texts backing the reason spinner, with the spinner position used as the index.
     */
    public   ArrayList<String> Reason = new ArrayList<>();
    public   ArrayList<String> Outlet_Mobile = new ArrayList<>();


    /**
     * Current selection, shared through static fields between the spinner listeners, the location
     * callbacks and Server_Send_Reason. The location value has the form "latitude,longitude".
     */
    public static  String  Outlet_Id,  OutLet_Name,  Outlet_Mobile_Number, Reason_reson,  outlet_Location_productive_onLine_order;

    /**
     * Shared by both spinners, so the field holds whichever adapter was built last. Each spinner
     * keeps its own adapter once it is set.
     */
    ArrayAdapter dataAdapter;
    Spinner spinnerOutlet_Name, spinner_Reason;
    Button btn_submit_Reason;

    /**
     * Progress dialog for the reason and submit requests. Each request's onStart replaces the
     * field, and onFinish dismisses whatever the field holds at that moment.
     */
    private ProgressDialog pDialog;

    /**
     * Static location manager and the last known fixes read during location setup.
     */
    public static LocationManager locationManager ;
    public static Location   NetworkLocation, gpsLocation ;
    /**
     * GPS_REQUEST is the request code sent with the location settings intent. The other code ties
     * the permission request to onRequestPermissionsResult.
     */
    private static final int GPS_REQUEST = 100;
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_productive_order);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_NON);
        toolbar.setTitle("FMS> NON Productive Order");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        appData = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        spinner_Reason = (Spinner) findViewById(R.id.spinner_Non_productive_order);
        spinnerOutlet_Name  = (Spinner) findViewById(R.id.spinner_Outlet_non_order);

        // If reading preferences or starting a request throws, the exception is printed and the
        // screen still goes on to set up the button and location.
        try {

            get_send_Route_ID="";

            SR_ID_get = appData.getString("SR_ID", "");
            D_Id_get = appData.getString("D_ID_Send", "");
            DealerName_get = appData.getString("D_Name_Send", "");
            get_send_Route_ID = appData.getString("New_send_Route_ID", "");
            Route_ID_Get=appData.getString("New_send_Route_ID", "");

            // Both calls return at once because the requests are asynchronous. The spinners are
            // filled later, in the response callbacks.
            Server_Result_OutLet();
            Server_Result_Reason();


        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_submit_Reason = (Button) findViewById(R.id.btn_SubmitOrder);
        btn_submit_Reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap cannot post twice while the request runs; it is
                // turned on again when the request fails, an outlet is selected or the visited
                // check says "Not" visited.
                btn_submit_Reason.setEnabled(false);
                Server_Send_Reason();
            }
        });

        // From API 23 on, the permissions must be granted at run time before location can start.
        // Below that they are granted at install, so location setup runs here directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPermission()) {

                entranceMainScreen();

            } else {
                requestPermission();
            }
        }
        else{

            // Updates are requested from both providers with a minimum time of 1 ms and a distance
            // of 0, so every fix a provider delivers reaches onLocationChanged.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1,0,this);
            // GPS is preferred over network when both last-known fixes exist. If both are null,
            // the settings dialog is shown.
            NetworkLocation = locationManager .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager .getLastKnownLocation(LocationManager.GPS_PROVIDER);


            if(gpsLocation != null){
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();

                String L = new Double(latitude).toString();
                String LL = new Double(longitude).toString();

                Toast.makeText(getApplicationContext(), "Mobile Location (22GPS): \nLatitude: " + latitude + "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();

                outlet_Location_productive_onLine_order="";
                // Double.toString of each coordinate joined by a comma, for example 23.81 and
                // 90.41 give "23.81,90.41".
                outlet_Location_productive_onLine_order=L+","+LL;

                // onLocationChanged writes the same string from this fix. Later provider updates
                // replace it through the same method.
                onLocationChanged(gpsLocation);
            }
            else  if(NetworkLocation != null){
                double latitude = NetworkLocation.getLatitude();
                double longitude = NetworkLocation.getLongitude();

                String L = new Double(latitude).toString();
                String LL = new Double(longitude).toString();

                Toast.makeText(getApplicationContext(), "Mobile Location (22NTW): \nLatitude: " + latitude + "\nLongitude: " + longitude, Toast.LENGTH_LONG).show();

                outlet_Location_productive_onLine_order="";
                outlet_Location_productive_onLine_order=L+","+LL;

                onLocationChanged(NetworkLocation);

            } else {
                Toast.makeText(getApplicationContext(),"22 GPS nnnn", Toast.LENGTH_LONG).show();
                showSettingsAlert();
            }

        }






    }



    /**
     * The order of these six permissions matters: onRequestPermissionsResult reads grantResults by
     * index 0 to 5 in exactly this order.
     */
    public void requestPermission(){
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
    }

    /**
     * Location only starts when all six permissions are granted. Any single denial shows a toast
     * and closes the activity. An empty result array, as for a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                if (grantResults.length > 0) {
                    boolean Internet =  grantResults[0]== PackageManager.PERMISSION_GRANTED;
                    boolean NetworkState = grantResults[1]==PackageManager.PERMISSION_GRANTED;
                    boolean Location = grantResults[2]==PackageManager.PERMISSION_GRANTED;
                    boolean Camera = grantResults[3]==PackageManager.PERMISSION_GRANTED;
                    boolean ReadExternalStorage = grantResults[4]== PackageManager.PERMISSION_GRANTED;
                    boolean WriteExternalStorage = grantResults[5]== PackageManager.PERMISSION_GRANTED;

                    if(Internet
                            &&NetworkState
                            &&Location
                            &&Camera
                            &&ReadExternalStorage
                            &&WriteExternalStorage){

                        entranceMainScreen();

                    }else {
                        Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                       finish();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when all six permissions are granted. A single denied one makes it false.
     */
    public boolean checkPermission(){
        int Internet = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.INTERNET);
        int networkState = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_NETWORK_STATE);
        int location = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        int Camera = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA);
        int ReadExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int WriteExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return Internet == PackageManager.PERMISSION_GRANTED &&
                networkState == PackageManager.PERMISSION_GRANTED &&
                location == PackageManager.PERMISSION_GRANTED &&
                Camera == PackageManager.PERMISSION_GRANTED &&
                ReadExternalStorage == PackageManager.PERMISSION_GRANTED &&
                WriteExternalStorage == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The dialog cannot be cancelled and has only a SETTINGS button, so the only way out of it is
     * the system location settings screen, started with GPS_REQUEST.
     */
    public void showSettingsAlert()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this,android.R.style.Theme_Material_Light_Dialog_Alert);

        alertDialog.setTitle(( "GPS") + " SETTINGS");

        alertDialog
                .setMessage(("GPS") + " is not enabled! Want to go to settings menu?");

        alertDialog.setPositiveButton("SETTINGS",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST);


                    }
                });


        alertDialog.setCancelable(false);

        alertDialog.show();
    }


    /**
     * Repeats the location setup from onCreate once permissions are in place. On API 23 and up it
     * checks the permissions again and asks for them if any is missing. Exceptions thrown during
     * setup are printed and not shown to the user.
     */
    private void entranceMainScreen(){

        if (Build.VERSION.SDK_INT >= 23) {
        if(checkPermission()){
            try {

                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, NON_Productive_Order_Fragment_Activity.this);
                locationManager .requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1,0, NON_Productive_Order_Fragment_Activity.this);
                NetworkLocation = locationManager .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                gpsLocation = locationManager .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if(gpsLocation != null){
                    double latitude = gpsLocation.getLatitude();
                    double longitude = gpsLocation.getLongitude();

                    String L = new Double(latitude).toString();
                    String LL = new Double(longitude).toString();

                    outlet_Location_productive_onLine_order="";
                    outlet_Location_productive_onLine_order=L+","+LL;



                    onLocationChanged(gpsLocation);
                }
                else  if(NetworkLocation != null){
                    double latitude = NetworkLocation.getLatitude();
                    double longitude = NetworkLocation.getLongitude();

                    String L = new Double(latitude).toString();
                    String LL = new Double(longitude).toString();


                    outlet_Location_productive_onLine_order="";
                    outlet_Location_productive_onLine_order=L+","+LL;

                    onLocationChanged(NetworkLocation);

                }
                else {
                    showSettingsAlert();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            requestPermission();
        }}

        else{

            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,1,0,this);
            NetworkLocation = locationManager .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gpsLocation = locationManager .getLastKnownLocation(LocationManager.GPS_PROVIDER);


            if(gpsLocation != null){
                double latitude = gpsLocation.getLatitude();
                double longitude = gpsLocation.getLongitude();

                String L = new Double(latitude).toString();
                String LL = new Double(longitude).toString();



                outlet_Location_productive_onLine_order="";
                outlet_Location_productive_onLine_order=L+","+LL;

                onLocationChanged(gpsLocation);
            }
            else  if(NetworkLocation != null){
                double latitude = NetworkLocation.getLatitude();
                double longitude = NetworkLocation.getLongitude();

                String L = new Double(latitude).toString();
                String LL = new Double(longitude).toString();




                outlet_Location_productive_onLine_order="";
                outlet_Location_productive_onLine_order=L+","+LL;

                onLocationChanged(NetworkLocation);

            } else {

                showSettingsAlert();
            }

        }


    }



    /**
     * Each fix overwrites the previous value, built by string concatenation of the two doubles,
     * for example "23.81,90.41". Server_Send_Reason reads it at the moment of the tap.
     */
    @Override
    public void onLocationChanged(Location location) {

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        outlet_Location_productive_onLine_order=latitude+","+longitude;

    }

    /**
     * The provider callbacks only log. Enabling or disabling a provider does not restart location
     * setup.
     */
    @Override
    public void onProviderDisabled(String provider) {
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

    /**
     * Variant of the settings dialog that names the given provider and can be cancelled. Its
     * Cancel button only closes the dialog, and its Settings button opens the location settings
     * without a request code.
     */
    public void showSettingsAlert(String provider)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle( provider + " SETTINGS");

        alertDialog
                .setMessage( provider + " is not enabled! Want to go to settings menu?");

        alertDialog.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }








    @Override
    public void onStart(){
        super.onStart();

    }

    /**
     * Removing updates stops the static location manager from calling back into this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }


    /**
     * Builds the submit request entirely from the static fields, so the outlet and reason are
     * those last chosen in the spinners and the location is the newest fix. Outlet and reason are
     * "" when the list loads have reset them and nothing has been selected since.
     */
    public  void  Server_Send_Reason(){


        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the device locale is. The pattern gives the
        // date, then 24-hour time to the second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String Order_Date = simpleDateFormat.format(calendar.getTime());


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", SR_ID_get);
        params.put("D_ID", D_Id_get);
        params.put("D_Name", DealerName_get);
        params.put("OutLet_ID",  Outlet_Id);
        params.put("OutLet_Name", OutLet_Name);
        params.put("Outlet_Mobile_Number", Outlet_Mobile_Number);
        params.put("Reason", Reason_reson);
        params.put("Order_TimeDate", Order_Date);
        params.put("Route_ID", Route_ID_Get);
        params.put("Outlet_Location", outlet_Location_productive_onLine_order);


        // The post is asynchronous, and the handler methods below run when the request starts,
        // succeeds, fails and finishes.
        client.post(NON_Productive_Order_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                pDialog = new ProgressDialog(NON_Productive_Order_Fragment_Activity.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pDialog.dismiss();
            }


            @Override
            public void onSuccess(String response) {
                Log.d("Rs NON_Productive_Order", response);
                // called when response HTTP status is "200 OK" success

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String Res_View = jsonObject.getString("message");
                    Toast.makeText(NON_Productive_Order_Fragment_Activity.this, Res_View, Toast.LENGTH_LONG).show();
                    if(Res_View.equals("Submit Order Successful")){
                         btn_submit_Reason.setEnabled(false);
                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }


            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                Toast.makeText(NON_Productive_Order_Fragment_Activity.this, "Request failed, please try again", Toast.LENGTH_LONG).show();
                btn_submit_Reason.setEnabled(true);
            }
        });
    }

    /**
     * Asks for the outlets of this SR and route. The response must be a JSON array of objects,
     * each with Outlet_ID, Outlet_Name, Outlet_Name_Only and Outlet_Mobile_No. Rows are appended
     * to the four parallel lists in the same order, which keeps them aligned by index.
     */
    public  void   Server_Result_OutLet(){

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", SR_ID_get);
        params.put("Route_ID", get_send_Route_ID );
        client.post(Get_SR_Outlet, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs Get_SR_Outlet", response);


                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int r = 0; r < jsonarray.length(); r++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(r);

                        OutLet_ID.add(jsonobject.getString("Outlet_ID"));
                        DealerWise_Outlet_name.add(jsonobject.getString("Outlet_Name"));
                        DealerWise_Outlet_name_Only.add(jsonobject.getString("Outlet_Name_Only"));
                        Outlet_Mobile.add(jsonobject.getString("Outlet_Mobile_No"));



                        // The selection is reset to "" for each row, so the values sent stay empty
                        // until the spinner reports a selection.
                        Outlet_Id = "";
                        OutLet_Name = "";

                        // Runs after every row. The adapter wraps the list itself, so the call
                        // after the last row shows all outlets.
                        SET_OutLet_name();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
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
     * Binds the outlet spinner to the display names. On each selection it copies the id, the plain
     * name and the mobile number from the same position of the parallel lists into the static
     * selection, then asks the server whether that outlet was already visited.
     */
    public    void SET_OutLet_name() {

        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DealerWise_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOutlet_Name.setAdapter(dataAdapter);
        spinnerOutlet_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

                TextView textVie_ID = (TextView) findViewById(R.id.textVie_ID);
                TextView textVie_name = (TextView) findViewById(R.id.textVie_name);

                textVie_ID.setText("");
                textVie_ID.setText("OutLet_ID : " + OutLet_ID.get(arg2));
                textVie_name.setText("OutLet_Name : " + DealerWise_Outlet_name_Only.get(arg2));

                Outlet_Id = "";

                // The button is enabled right away. The visited check can disable it again when
                // its response arrives.
                btn_submit_Reason.setEnabled(true);
                OutLet_Name = DealerWise_Outlet_name_Only.get(arg2);
                Outlet_Id = OutLet_ID.get(arg2);

                Outlet_Mobile_Number="";
                Outlet_Mobile_Number = Outlet_Mobile.get(arg2);

                // The check is asynchronous, so for a short time after a selection the button
                // stays enabled whatever the server later answers.
                Server_Result_OutLet_Visited_Status(Outlet_Id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
    }

    /**
     * Sends the SR id, the outlet id and today's date as yyyy-MM-dd. The reply is a JSON object
     * whose "message" decides the button state.
     */
    public  void   Server_Result_OutLet_Visited_Status(final String Outlet_Id_check){

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String Current_Time = simpleDateFormat.format(calendar.getTime());

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", SR_ID_get);
        params.put("Outlet_Id", Outlet_Id_check);
        params.put("Date", Current_Time);
        client.post(Get_SR_Outlet_Visited_Status, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                // called when response HTTP status is "200 OK" success
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String Res_View = jsonObject.getString("message");

                    // Case-sensitive match: only "Yes" marks the outlet as visited. Any other
                    // message, including "No" or an empty string, counts as not visited.
                    if (Res_View.equals("Yes")) {


                        TextView TV = (TextView) findViewById(R.id.textView3);
                        TV.setText("Outlet Visited \nSelect Different Outlet");

                        // The button is grayed, relabelled and disabled, so no submit is possible
                        // until a different outlet is chosen.
                        btn_submit_Reason.setText("Not Active");
                        btn_submit_Reason.setTextColor(Color.GRAY);
                        btn_submit_Reason.setEnabled(false);

                    } else {

                        TextView TV = (TextView) findViewById(R.id.textView3);
                        TV.setText("Outlet Not Visited");
                        btn_submit_Reason.setText("Submit order");
                        btn_submit_Reason.setTextColor(Color.BLUE);
                        btn_submit_Reason.setEnabled(true);

                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }


            // On failure only a log line is written. The button keeps the enabled state set by the
            // selection.
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

    /**
     * Posts with no parameters and expects a JSON array of objects, each with a "Reason" field. A
     * progress dialog is shown while the request runs.
     */
    public  void  Server_Result_Reason(){

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        client.post(Get_NoN_P_Reason, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                pDialog = new ProgressDialog(NON_Productive_Order_Fragment_Activity.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pDialog.dismiss();
            }


            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);

                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int r = 0; r < jsonarray.length(); r++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(r);

                        Reason.add(jsonobject.getString("Reason"));


                        // Cleared for each row, so no reason is sent until the reason spinner
                        // reports a selection.
                        Reason_reson = "";

                        // Runs after every row. Because the adapter wraps the Reason list, the
                        // call after the last row shows all reasons.
                        SET_Reason();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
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
     * Binds the reason spinner to the Reason list. A selection stores the chosen text for the
     * submit request and shows it in textVie_reason.
     */
    public     void SET_Reason() {



        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Reason);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Reason.setAdapter(dataAdapter);
        spinner_Reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                ((TextView) arg0.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));


                TextView textVie_Reason = (TextView) findViewById(R.id.textVie_reason);

                textVie_Reason.setText("Reason : " + Reason.get(arg2));

                // The chosen reason text itself is what gets submitted, not its position in the
                // list.
                Reason_reson = Reason.get(arg2);


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });



    }








}
