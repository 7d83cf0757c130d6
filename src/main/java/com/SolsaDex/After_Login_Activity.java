/*
 * Sets up the SR's working day after login. It first pulls the SR's login rows and profile from
 * the server into the local SQLite store and preferences. It then lets the SR pick a base, a
 * dealer, a day and a route from four linked spinners. Every server call is a Volley POST on one
 * lazily built queue and carries the SR_ID saved in preferences. Choosing a base fetches its
 * dealers and rebuilds the day list, and choosing a day fetches that base's routes for the day;
 * route and dealer choices are kept in static fields and preferences. The continue handler asks
 * the server whether day work has started and opens either the main screen or the attendance
 * screen.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.SolsaDex.DataStore.SyncUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class After_Login_Activity extends AppCompatActivity {
    /**
     * Default preferences; each value written here is committed with commit(), which writes
     * synchronously before the next step runs.
     */
    SharedPreferences appData;
    /**
     * Despite their names, spinner_district lists bases, spinner_thana lists the chosen base's
     * dealers and spinner_ward lists day names.
     */
    Spinner spinner_district,spinner_thana,spinner_ward;
    /**
     * Reused for whichever spinner was filled last; each SET_ method replaces it with a new
     * adapter.
     */
    ArrayAdapter dataAdapter;
    /**
     * Base_Name and Base_Code are filled together for each server row, so one index refers to the
     * same base in both, and the base spinner's position reads both.
     */
    public  ArrayList<String> Base_Name = new ArrayList<String>();
    /**
     * Dealer_ID, BaseWise_Dealer_name and BaseWise_Dealer_Mobile are parallel lists, cleared and
     * refilled together for each dealer reply and indexed by the dealer spinner's position.
     */
    public  ArrayList<String> Dealer_ID = new ArrayList<String>();
    public  ArrayList<String> BaseWise_Dealer_name = new ArrayList<String>();
    public  ArrayList<String> BaseWise_Dealer_Mobile = new ArrayList<String>();
    /**
     * Rebuilt on each base selection, with today's name first.
     */
    public  ArrayList<String> Day_Name = new ArrayList<String>();
    public  ArrayList<String> Base_Code = new ArrayList<String>();
    /**
     * Local SQLite helper; its writable database is used directly to empty Login_Table, and its
     * insert methods store the synced rows.
     */
    SQLIteDatabase_LocalDB db;
    /**
     * These static selection fields are shared by every instance of the class and outlive this
     * one, so a later instance starts with the previous values until a new selection replaces
     * them.
     */
    public static String send_BaseCode;
    public static String send_BaseName;
    public static String send_Route_ID;
    public static String send_Route_Name;
    String Sync_Login_Table_Ulr = Config.web_app +"Sync_Login_Table_Data.php";
    public static int outlet;
    public static String Mobile;
    public static String Sr_ID1;
    public static String Login_Sr_ID;
    public static String Sr_Pass;
    public static String Sr_Login_Access;
    /**
     * DayWise_Route_ID and REt_DayWise_Route_Name_Offline are parallel: a route's id and name
     * share an index, and the route spinner's position reads both.
     */
    public  ArrayList<String> DayWise_Route_ID = new ArrayList<String>();
    public  ArrayList<String> REt_DayWise_Route_Name_Offline = new ArrayList<String>();
    public static String D_Id;
    public static String DealerName;
    public static String DealerMobile;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    private Button btnLogin,btnGuest;
    private ProgressDialog pDialog;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;
    TextView tv_Login_Type;
    Spinner spinnerRoute;
    public static String Sr_ID;
    public static String Group_ID;
    public static String Group_Name;

    /**
     * Answers with a JSON object whose message field decides between the main and attendance
     * screens.
     */
    private String Ulr_Check_DayWork_Status_Pre_Order=Config.web_app +"Check_DayWork_Status_Pre_Order.php";
    private String Ulr_Sync_SR_Info_Table=Config.web_app +"Sync_SR_Info_Table_Data.php";
    private String Ulr_base=Config.web_app +"After_Login_BaseList.php";
    private String Ulr_dealer=Config.web_app +"BaseWise_DealerInfo.php";
    /**
     * Also used as the tag of route requests, so cancelAll with this string reaches only those.
     */
    private String Ulr_Get_Route_Name=Config.web_app +"BaseWise_Get_Route_Name.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_login);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        db = new SQLIteDatabase_LocalDB(this.getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_after_login);
        setSupportActionBar(toolbar);
        spinner_district = (Spinner) findViewById(R.id.spinner_district);
        spinner_thana = (Spinner) findViewById(R.id.spinner_thana);
        spinner_ward = (Spinner) findViewById(R.id.spinner_ward);
        spinnerRoute = (Spinner) findViewById(R.id.spinner_route);
        try{
            // Reset before any base is chosen; the base spinner's handler sets it again.
            send_BaseName="";
            // Starts a sync through SyncUtils when this screen opens, for the account the day starts with.
            SyncUtils.CreateSyncAccount(this);
            SyncUtils.TriggerRefresh();
            // An empty string is sent as SR_ID when no id was saved under this key.
            Login_Sr_ID=appData.getString("SR_ID", "");

            // The SR id is copied under a second key before any request is sent.
            SharedPreferences.Editor editor = appData.edit();
            editor.putString("Send_online_sr_id", Login_Sr_ID);
            editor.commit();
            // The SR's login rows and info (name, mobile, group, designation) come down for this SR.
            Server_Result_Sync_Login_Table();

            Base_Name.clear();
            Server_Result_Base();

        }catch (Exception e){
            e.printStackTrace();
        }

    }


        /**
         * The View argument fits the signature of a click handler and is not read.
         */
        public void Go_To_Dealer_Stock_Details(View view){

            startActivity(new Intent(After_Login_Activity.this,Dealer_Stock_Details_Report.class));
        }



    /**
     * Sends today's date with the SR id, and the reply decides which screen opens. No progress is
     * shown and a network failure is only logged, so the user stays on this screen.
     */
    public void afterLogin() {
        final Calendar cDate = Calendar.getInstance();
        // Formats as a four-digit year, then two-digit month and day, joined by dashes, in the
        // device's default locale.
        final SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
        final String currDate = dfDate.format(cDate.getTime());

        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Ulr_Check_DayWork_Status_Pre_Order, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs DayWork_Status res ",response);
                try {
                    JSONObject jobject = new JSONObject(response);

                    // Only the exact string "Yes" opens the main screen; any other value,
                    // including "yes", opens attendance. A reply without a message field throws,
                    // is logged, and opens nothing.
                    if(jobject.getString("message").equals("Yes")){
                        Go_Mainactivity();
                    }else {
                        Go_attendance();
                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:",e.getLocalizedMessage());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error",error.toString());//print error
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("SR_ID", Login_Sr_ID);
                params.put("Date", currDate.toString());

                return params;
            }
        };
        // 35000 ms first timeout and one retry; with multiplier 1.0 the retry's timeout grows to
        // 35000 + 35000 × 1.0 = 70000 ms, so a silent server is given up on after about 105
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,1,1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Empties Login_Table before asking for the new rows, so if the request or its parsing fails
     * the table stays empty until a later sync succeeds. On success it chains into the SR info
     * sync.
     */
    public void Server_Result_Sync_Login_Table(){
        SQLiteDatabase db2 = db.getWritableDatabase();
        db2.execSQL("delete from Login_Table;");
        // Removing the table's sqlite_sequence row resets its AUTOINCREMENT counter, so the ids of
        // newly inserted rows start again from 1.
        db2.execSQL("delete from sqlite_sequence where name='Login_Table';");

        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Sync_Login_Table_Ulr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Sync_Login_Table", response);
                try {
                    // The reply must be a JSON array; anything else throws and is only logged.
                    JSONArray jarray = new JSONArray(response);
                    for (int i = 0; i < jarray.length(); i++) {

                        JSONObject jobject = jarray.getJSONObject(i);

                        // The static fields end up holding the last row's values, while every row
                        // is stored in the table as it is read.
                        Sr_ID = jobject.getString("SR_ID");
                        Sr_Pass = jobject.getString("Password");
                        Sr_Login_Access = jobject.getString("User_Access");

                        db.InsertLoginInfo(Sr_ID,Sr_Pass,Sr_Login_Access);


                    }
                    // The notification service starts and the SR info sync runs only after every
                    // row has parsed; a JSONException skips both.
                    startService(new Intent(getApplication(), Service_Notification_To_SR.class));
                    Server_Result_Sync_SR_Info_Table();


                } catch (JSONException e) {
                    Log.d("Response Data Status:",e.getLocalizedMessage());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error",error.toString());//print error
            }

        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();

                params.put("SR_ID", Login_Sr_ID);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,1,1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Called only from the login table reply, so it runs after Login_Table has been refilled.
     */
    public void Server_Result_Sync_SR_Info_Table(){
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Ulr_Sync_SR_Info_Table, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Sync_SR_Info res ",response);
                try {
                    JSONArray jarray = new JSONArray(response);
                    for (int i = 0; i < jarray.length(); i++) {

                        JSONObject jobject = jarray.getJSONObject(i);

                        // As in the login sync, these static fields and the preference keys below
                        // keep the last row's values when the array has several rows.
                        Sr_ID1 = jobject.getString("SR_ID");
                        String Sr_Name = jobject.getString("SR_Name");
                        Group_ID = jobject.getString("Group_ID");
                        Group_Name = jobject.getString("Group_Name");
                        Mobile = jobject.getString("Mobile");
                        Sr_Login_Access = jobject.getString("User_Access");
                        String designation = jobject.getString("designation");

                        SharedPreferences.Editor editor = appData.edit();
                        editor.putString("SEND_SR_Name", Sr_Name);
                        editor.putString("SEND_SR_Mobile", Mobile);
                        editor.putString("SEND_SR_Group_Name", Group_Name);
                        editor.putString("SEND_SR_designation", designation);
                        editor.commit();


                        // The status is read once per row; when it is 1 the row is not inserted,
                        // and otherwise a new SR info row is added.
                        int syncStatus= db.get_Sync_Status();

                        if(syncStatus!=1) {
                            db.Insert_SR_Info(Sr_ID1, Group_ID, Sr_Login_Access, Mobile);
                        }



                    }



                } catch (JSONException e) {
                    Log.d("Response Data Status:",e.getLocalizedMessage());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error",error.toString());//print error
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("SR_ID", Login_Sr_ID);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,1,1.0f));
        requestQueue.add(stringRequest);

    }



    public void GoToMainClass(View view) {
        try{
            // send_Route_ID is emptied when a day is selected and set when a route is selected.
            // Before any day it has no value, and the call here throws, which the catch below
            // absorbs. An empty id shows the no-route toast instead of sending the day-work check.
            if(send_Route_ID.equals("")){
                Toast.makeText(After_Login_Activity.this,"You Have No Route Today !  ",Toast.LENGTH_SHORT).show();
            }else{
                afterLogin();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    void Go_Mainactivity(){
        startActivity(new Intent(After_Login_Activity.this,MainActivity.class));
    }
    void Go_attendance(){
        startActivity(new Intent(After_Login_Activity.this,Attendance_Status_Fragment_Activity.class));
    }


    /**
     * Appends to the base lists rather than replacing them, and installs the base spinner only
     * once at least one row has arrived.
     */
    public void Server_Result_Base(){
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Ulr_base, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Ulr_base", response);
                try {
                    JSONArray jarray = new JSONArray(response);
                    for (int i = 0; i < jarray.length(); i++) {

                        JSONObject jobject = jarray.getJSONObject(i);
                        if(response.equals("")){
                            Base_Name.add("No Base Today");
                        }
                        // Code and name are added in the same step to keep the two lists aligned.
                        Base_Code.add(jobject.getString("Base_Code"));
                        Base_Name.add(jobject.getString("Base_Name"));

                        // Each row overwrites Send_SR_Group_ID, so the last base's group is the
                        // one kept.
                        String Send_SR_Group_ID=jobject.getString("Group_ID");

                        SharedPreferences.Editor editor = appData.edit();
                        editor.putString("Send_SR_Group_ID",Send_SR_Group_ID);
                        editor.commit();
                        // The adapter is rebuilt after every row, so the spinner holds the full
                        // list once the loop ends. An empty array never sets an adapter or
                        // listener, so dealers, days and routes never load.
                        SET_Base_Name();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:",e.getLocalizedMessage());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error",error.toString());//print error
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("SR_ID", Login_Sr_ID);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,1,1.0f));
        requestQueue.add(stringRequest);
    }


    /**
     * Installs the base list and the handler that drives the rest of the chain: it clears and
     * refetches dealers, records the base, then rebuilds the day list, whose own handler fetches
     * routes.
     */
    public void SET_Base_Name(){
        // The adapter wraps Base_Name itself, so the spinner shows the list as it stands.
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Base_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_district.setAdapter(dataAdapter);

        spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                // The selected view may not exist yet when the callback runs, so a failure to
                // colour it is caught and ignored.
                try{
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                }catch (Exception e){
                    e.printStackTrace();
                }


                BaseWise_Dealer_name.clear();
                // The dealer spinner shows the emptied list until the base's dealers arrive.
                SET_Dealer_name();

                // textView5 is shared by the base, day and dealer handlers and shows whichever was
                // selected last.
                TextView tv_a=(TextView)findViewById(R.id.textView5);
                tv_a.setText("");
                tv_a.setText((CharSequence)Base_Name.get(position));

                send_BaseCode="";
                send_BaseName="";
                // Reads the same position in Base_Code and Base_Name, which were filled together.
                send_BaseCode=Base_Code.get(position);
                send_BaseName=Base_Name.get(position);
                // The dealer reply replaces the dealer lists and refreshes the dealer spinner.
                Server_Result_Dealer(send_BaseCode);


                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Base_Code_Send", send_BaseCode);
                editor.putString("Base_Name_Send", send_BaseName);
                editor.commit();



                final String finalBase_Name = (String)Base_Name.get(position);

                // Rebuilding the day list resets the day spinner, and its handler then requests
                // routes for this base and the selected day.
                SET_Day_Name(finalBase_Name);

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * The base name is captured by the day handler and sent with every route request it makes.
     */
    public void SET_Day_Name(final String finalBase_Name){

        Date dDate = Calendar.getInstance().getTime();
        // Locale.ENGLISH keeps the names matching the literal comparisons below; in another locale
        // none would match and the list would hold only today.
        String DayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format( dDate.getTime());

        Day_Name.clear();
        // Today first, followed by the remaining working days
        Day_Name.add(DayName);
        // Example: on a Tuesday the list is Tuesday, Saturday, Sunday, Monday, Wednesday,
        // Thursday. Friday appears only when today is Friday, the one day whose list has seven
        // entries.
        if(DayName.equals("Saturday")) {
            Day_Name.add("Sunday");
            Day_Name.add("Monday");
            Day_Name.add("Tuesday");
            Day_Name.add("Wednesday");
            Day_Name.add("Thursday");
        }
        else   if(DayName.equals("Sunday")) {
            Day_Name.add("Saturday");
            Day_Name.add("Monday");
            Day_Name.add("Tuesday");
            Day_Name.add("Wednesday");
            Day_Name.add("Thursday");
        }
        else   if(DayName.equals("Monday")) {
            Day_Name.add("Saturday");
            Day_Name.add("Sunday");
            Day_Name.add("Tuesday");
            Day_Name.add("Wednesday");
            Day_Name.add("Thursday");
        }
        else   if(DayName.equals("Tuesday")) {
            Day_Name.add("Saturday");
            Day_Name.add("Sunday");
            Day_Name.add("Monday");
            Day_Name.add("Wednesday");
            Day_Name.add("Thursday");
        }
        else   if(DayName.equals("Wednesday")) {
            Day_Name.add("Saturday");
            Day_Name.add("Sunday");
            Day_Name.add("Monday");
            Day_Name.add("Tuesday");
            Day_Name.add("Thursday");
        }
        else   if(DayName.equals("Thursday")) {
            Day_Name.add("Saturday");
            Day_Name.add("Sunday");
            Day_Name.add("Monday");
            Day_Name.add("Tuesday");
            Day_Name.add("Wednesday");
        }
        else   if(DayName.equals("Friday")) {
            Day_Name.add("Saturday");
            Day_Name.add("Sunday");
            Day_Name.add("Monday");
            Day_Name.add("Tuesday");
            Day_Name.add("Wednesday");
            Day_Name.add("Thursday");
        }

        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Day_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_ward.setAdapter(dataAdapter);

        spinner_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                try{
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                }catch (Exception e){
                    e.printStackTrace();
                }
                TextView tv_a_1=(TextView)findViewById(R.id.textView5);
                tv_a_1.setText("");
                // Days are sent to the server by the name shown in the list.
                tv_a_1.setText((CharSequence)Day_Name.get(position));

                final String finalDay_Name = (String)Day_Name.get(position);

                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Day_Name_Send", finalDay_Name);
                editor.commit();

                REt_DayWise_Route_Name_Offline.clear();
                DayWise_Route_ID.clear();
                // No route is chosen until the new day's route list arrives, and the route
                // spinner shows the emptied list.
                send_Route_ID="";
                SET_Route_Name();

                // Each day selection sends a new route request for the chosen base and day, and
                // the request of an earlier selection is cancelled.
                Server_Result_Route(finalBase_Name,finalDay_Name);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Appends the routes of one base and day to the route lists, which the day handler has already
     * cleared; the reply must be a JSON array of objects with Route_ID and Route_Name.
     */
    public void Server_Result_Route(final String finalBase_Name, final String finalDay_Name){
        // A new progress dialog is created on each call and is dismissed after the response
        // parses, or on a network error, which also tells the user. On a JSONException it stays
        // open until the user cancels it, which is possible because it is cancelable.
        pDialog = new ProgressDialog(After_Login_Activity.this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        RequestQueue requestQueue = getRequestQueue();
        // A route request still waiting for its answer is cancelled, so its routes of an earlier
        // base or day never reach the lists cleared for this one.
        requestQueue.cancelAll(Ulr_Get_Route_Name);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Ulr_Get_Route_Name, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Get_Route_Name", response);
                try {
                    JSONArray jarray = new JSONArray(response);
                    for (int i = 0; i < jarray.length(); i++) {

                        JSONObject jobject = jarray.getJSONObject(i);
                        DayWise_Route_ID.add(jobject.getString("Route_ID"));
                        REt_DayWise_Route_Name_Offline.add(jobject.getString("Route_Name"));

                        // The spinner is rebuilt after each row. An empty array leaves the lists
                        // empty and send_Route_ID empty, so continuing shows the no-route toast.
                        SET_Route_Name();
                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    Log.d("Response Data Status:",e.getLocalizedMessage());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error",error.toString());//print error
                pDialog.dismiss();
                Toast.makeText(After_Login_Activity.this,"Could not load route list",Toast.LENGTH_LONG).show();
            }


        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("SR_ID", Login_Sr_ID);
                // The base is identified by name here, while the dealer request sends its code.
                params.put("Base_Name", finalBase_Name);
                params.put("Day_Name", finalDay_Name);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,1,1.0f));
        // The tag must match the string passed to cancelAll above, or an earlier route request
        // would not be cancelled.
        stringRequest.setTag(Ulr_Get_Route_Name);

        requestQueue.add(stringRequest);

    }

    /**
     * The route handler copies the chosen route into the static fields and preferences; nothing
     * here contacts the server.
     */
    public void SET_Route_Name(){
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, REt_DayWise_Route_Name_Offline);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRoute.setAdapter(dataAdapter);

        spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#FFFF00"));
                send_Route_ID="";
                send_Route_Name="";

                // Id and name are read at the same index of the two parallel route lists.
                send_Route_ID=DayWise_Route_ID.get(position);
                send_Route_Name=REt_DayWise_Route_Name_Offline.get(position);


                SharedPreferences.Editor editor = appData.edit();
                editor.putString("New_send_Route_ID", send_Route_ID);
                editor.putString("New_send_Route_Name", send_Route_Name);
                editor.commit();


            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }




    /**
     * Fetches the dealers of one base by its code; each reply replaces the three dealer lists.
     */
    public void Server_Result_Dealer(final String finalBase_Code){

        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Ulr_dealer, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Ulr_dealer res ", response);
                try {

                    // The lists are cleared when the reply arrives, so a reply that does not parse
                    // leaves them empty.
                    Dealer_ID.clear();
                    BaseWise_Dealer_name.clear();
                    BaseWise_Dealer_Mobile.clear();

                    JSONArray jarray = new JSONArray(response);
                    for (int i = 0; i < jarray.length(); i++) {

                        JSONObject jobject = jarray.getJSONObject(i);
                        Dealer_ID.add(jobject.getString("Dealer_ID"));
                        BaseWise_Dealer_name.add(jobject.getString("Dealer_name"));
                        BaseWise_Dealer_Mobile.add(jobject.getString("Dealer_Mobile"));
                        // Rebuilt after each row, as with bases and routes.
                        SET_Dealer_name();

                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:",e.getLocalizedMessage());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error",error.toString());//print error
            }

        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                // BS_ID carries the base code taken from Base_Code.
                params.put("BS_ID", finalBase_Code);
                params.put("SR_ID", Login_Sr_ID);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,1,1.0f));
        requestQueue.add(stringRequest);
    }


    /**
     * Dealer spinner; selecting a dealer stores its id, name and mobile in static fields and
     * preferences.
     */
    public void SET_Dealer_name(){
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, BaseWise_Dealer_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_thana.setAdapter(dataAdapter);

        spinner_thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                TextView tv_a_1=(TextView)findViewById(R.id.textView5);
                tv_a_1.setText("");
                tv_a_1.setText((CharSequence)BaseWise_Dealer_name.get(position));

                D_Id="";
                DealerName="";
                DealerMobile="";
                DealerName=BaseWise_Dealer_name.get(position);
                // The same index is read in all three parallel dealer lists.
                D_Id=Dealer_ID.get(position);
                DealerMobile=BaseWise_Dealer_Mobile.get(position);


                SharedPreferences.Editor editor = appData.edit();
                editor.putString("D_ID_Send", D_Id);
                editor.putString("D_Name_Send", DealerName);
                editor.putString("Dealer_Mobile_Send", DealerMobile);
                editor.commit();



            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Sends the user to the home screen in a new task without finishing this activity, so the
     * activity stays in its task.
     */
    void finish_action() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }




    /**
     * Builds a confirmation dialog with a custom title and message view; only Yes closes this
     * activity.
     */
    private void Dialog() {
        DialogInterface.OnClickListener dialogClickListener;
        dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //handle your yes click
                        After_Login_Activity.this.finish();
                        break;
                    // The dialog closes itself after a button press, so No needs no action and the
                    // user stays on this screen.
                    case DialogInterface.BUTTON_NEGATIVE:
                        //handle your no click
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView title = new TextView(this);
        title.setText("Alert Box!");
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(20);
        title.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
        title.setPadding(20, 10, 10, 10);
        title.setBackgroundColor(android.graphics.Color.parseColor("#f26522"));
        title.setTextSize(22);

        final TextView message = new TextView(this);
        message.setTypeface(Typeface.SERIF);
        message.setText("Are You Want to Logout From FMS!");
        message.setTextColor(android.graphics.Color.parseColor("#000000"));
        message.setPadding(20, 20, 20, 20);
        message.setBackgroundColor((android.graphics.Color.parseColor("#F5F5F5")));
        message.setTextSize(15);

        layout.addView(title);
        layout.addView(message);
        builder.setView(layout);
        // Html.fromHtml renders the button labels in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), dialogClickListener);
        builder.show();

    }



    /**
     * Replaces the default back action with the confirmation dialog, so pressing back alone never
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        Dialog();
    }

    /**
     * One queue per activity instance, shared by every request here; the route request's cancelAll
     * works because earlier route requests sit in this same queue.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(this);
        }
        return volleyQueue;
    }

    /**
     * Stopping the queue halts its dispatcher threads, so queued requests are not sent after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }
}
