/*
 * Shows three cascading spinners for district, thana and ward, each filled from a server list, and
 * lets the user continue only once all three have a selection. onCreate resets the selection, then
 * asks for districts. Choosing a district asks for its thanas, and choosing a thana asks for its
 * wards. Each choice is kept in static fields, which the continue button checks, and is also
 * written to the default SharedPreferences. Each level keeps two parallel lists of codes and
 * names, and the spinner position indexes both.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back key and the toolbar Refresh item both go through this screen, as a logout confirmation
 * and as a restart of the screen.
 */
public class After_Login_Activity_Census extends AppCompatActivity {
    TextView tv_Login_Type;
    /**
     * These are public static, so they outlive any one instance and can be read without a
     * reference to this activity.
     */
    public static String Group_Name,Group_ID,DealerName,DealerMobile,Mobile,Sr_Login_Access,Sr_ID,Sr_ID1,Sr_Pass,D_Id,send_BaseCode,send_BaseName;
    public static String Login_Sr_ID;
    public static int outlet;
    SharedPreferences appData;
    SQLIteDatabase_LocalDB db;
    Spinner spinnerRoute;
    Spinner spinner_district,spinner_thana,spinner_ward;
    private Button btnGuest,btnLogin;
    private TextInputLayout inputLayoutEmail,inputLayoutPassword;
    /**
     * The current district, thana and ward choice. They are static, so onCreate clears them, and
     * the continue button treats an empty string as "nothing chosen yet".
     */
    public static String district_code,district_name,thana_name,thana_code,ward_name,ward_code;
    /**
     * The lists come in code and name pairs kept in step: entry i of a code list belongs to entry
     * i of the matching name list, because both are appended from the same JSON object.
     */
    public ArrayList<String> District_Code = new ArrayList<String>();
    public ArrayList<String> District_Name = new ArrayList<String>();
    public ArrayList<String> Thana_Code = new ArrayList<String>();
    public ArrayList<String> Thana_Name = new ArrayList<String>();
    public ArrayList<String> Ward_Code = new ArrayList<String>();
    public ArrayList<String> Ward_Name = new ArrayList<String>();
    /**
     * One adapter field is reused by all three spinners. Each SET_ method replaces it, so it
     * always refers to the spinner set up last.
     */
    ArrayAdapter dataAdapter;
    private ProgressDialog pDialog,pDialog_dst,pDialog_tha,pDialog_word;
    /**
     * The endpoint addresses are built from Config.web_app when the activity object is created.
     */
    private String Ulr_District = Config.web_app+ "Get_District.php";
    private String Ulr_Thana    = Config.web_app+ "Get_Thana.php";
    private String Ulr_Ward     = Config.web_app+ "Get_Ward.php";
    public static Button btn_GoToMain;
    private RequestQueue sharedQueue;
    private RequestQueue getSharedQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(this);
        }
        return sharedQueue;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_login);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_after_login);
        setSupportActionBar(toolbar);
        spinner_district=(Spinner)findViewById(R.id.spinner_district);
        spinner_thana=(Spinner)findViewById(R.id.spinner_thana);
        spinner_ward=(Spinner)findViewById(R.id.spinner_ward);
        btn_GoToMain=(Button)findViewById(R.id.btn_GoToMain);
        // The layout is shared with the sales day's screen; its route and dealer stock are not part of the census.
        findViewById(R.id.spinner_route).setVisibility(View.GONE);
        findViewById(R.id.btn_Dealer_Stock).setVisibility(View.GONE);
        try {
            // Without this reset, a choice left by an earlier instance in the static fields could
            // let the button through before this screen has loaded anything.
            district_code="";
            district_name="" ;
            thana_name="" ;
            thana_code="";
            ward_name="" ;
            ward_code="";

            // The SR_ID saved under "SR_ID" (empty if absent) is sent with the district request
            // and copied to "Send_online_sr_id". commit writes it synchronously.
            Login_Sr_ID = appData.getString("SR_ID", "");
            SharedPreferences.Editor data = appData.edit();
            data.putString("Send_online_sr_id", Login_Sr_ID);
            data.commit();

            // The district response appends to these lists without clearing them, so they must be
            // emptied before the request.
            District_Code.clear();
            District_Name.clear();
            // This starts the cascade. Every other request follows from a spinner selection.
            Server_Result_District();

            btn_GoToMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Levels are checked from top to bottom, so the toast names the first level
                    // that has no choice. A level is empty when its list came back empty or its
                    // selection callback has not fired yet.
                    if (district_code.equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "No district Found", Toast.LENGTH_LONG).show();
                    }
                    else if (thana_code.equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "No thana Found", Toast.LENGTH_LONG).show();
                    }
                    else if (ward_code.equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "No ward Found", Toast.LENGTH_LONG).show();
                    }
                    else {
                        gooo();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
 /**
  * Opens the next screen and leaves this one on the back stack, so returning shows the same
  * choices.
  */
 void gooo(){
     Intent intent=new Intent(After_Login_Activity_Census.this,New_OUtLetOpen_Fragment_Activity_New.class);
     startActivity(intent);
    }


    /***************** get_district_list************/
    public void Server_Result_District() {
        // The dialog is cancelable, and it is dismissed once a response or an error arrives.
        pDialog_dst = new ProgressDialog(this);
        pDialog_dst.setMessage("Sending Request..");
        pDialog_dst.setIndeterminate(false);
        pDialog_dst.setCancelable(true);
        pDialog_dst.show();

        // One Volley queue is shared between requests and stopped when the activity is destroyed.
        RequestQueue requestQueue = getSharedQueue();
        StringRequest request = new StringRequest(Request.Method.POST, Ulr_District, new Response.Listener<String>() {
            @Override
            public void onResponse(String Rs) {
                Log.d("Rs Ulr_District: ", Ulr_District);
                Log.d("Rs Ulr_base", Rs);
                try {
                    // The body must be a JSON array of objects with "district_code" and
                    // "district_name". Anything else goes to the JSONException branch and leaves
                    // the lists unchanged.
                    JSONArray jsonArray = new JSONArray(Rs);
                    if (jsonArray.length() >0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            District_Code.add(jo.getString("district_code").toString());
                            District_Name.add(jo.getString("district_name").toString());
                            // This runs once per row, so the spinner is rebuilt after each row,
                            // and its last build shows the whole list.
                            SET_District_Name();
                        }
                    }
                    else {
                        // An empty array clears all three levels and redraws their spinners. That
                        // leaves the static codes as they were reset in onCreate, so the button
                        // reports "No district Found".
                        District_Code.clear();
                        District_Name.clear();
                        Thana_Code.clear();
                        Thana_Name.clear();
                        Ward_Code.clear();
                        Ward_Name.clear();
                        Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                        SET_District_Name();
                        SET_Thana_name();
                        SET_Ward_name();
                    }
                    pDialog_dst.dismiss();
                } catch (JSONException e) {
                    pDialog_dst.dismiss();
                    Toast.makeText(getApplicationContext(), "Could not load district list", Toast.LENGTH_LONG).show();
                    // getLocalizedMessage can be null, and Log.d needs a non-null message.
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request closes the dialog and tells the user. The lists and spinners keep
                // whatever they held.
                pDialog_dst.dismiss();
                Toast.makeText(getApplicationContext(), "Could not load district list", Toast.LENGTH_LONG).show();
                Log.d("login_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                // Sent as a form-encoded POST field, because getParams is used by StringRequest
                // for POST bodies.
                param.put("SR_ID",Login_Sr_ID);
                return param;
            }
        };
        // The first attempt waits 35000 ms, and any retries use Volley's default count and backoff
        // multiplier.
        int socketTimeout = 35000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }
    public void SET_District_Name(){
        // The adapter wraps the live District_Name list, so it shows the list's contents at bind
        // time and at redraw.
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,District_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_district.setAdapter(dataAdapter);
        // Once a non-empty adapter is set, the Spinner reports its initial selection of position
        // 0, so the first district is picked and its thanas are requested without any user action.
        spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                district_code="";
                district_name="" ;
                thana_name="" ;
                thana_code="";
                ward_name="" ;
                ward_code="";
                // pos indexes both parallel lists, so the name and the code stay a matching pair.
                district_name = District_Name.get(pos);
                district_code= District_Code.get(pos);
                // Each new district replaces the thana list. The thana callback then replaces the
                // ward list in turn.
                Server_Result_Thana(district_code);
                Log.d("Rs district_code", district_code.toString());
                Log.d("Rs district_name", district_name.toString());
                // The choice is also saved under "District_Code_Send" and "District_Name_Send", so
                // it is readable from preferences by other code.
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("District_Code_Send",district_code);
                editor.putString("District_Name_Send", district_name);
                editor.commit();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /***************** get_district_list************/


/*****************get_thana_name************/
public void Server_Result_Thana(final String send_district_code) {
    // Works like the district request, but is keyed by the chosen district code and fills the
    // thana level.
    pDialog_tha = new ProgressDialog(this);
    pDialog_tha.setMessage("Sending Request..");
    pDialog_tha.setIndeterminate(false);
    pDialog_tha.setCancelable(true);
    pDialog_tha.show();

    RequestQueue requestQueue = getSharedQueue();
    StringRequest request = new StringRequest(Request.Method.POST, Ulr_Thana, new Response.Listener<String>() {
        @Override
        public void onResponse(String Rs) {
            Log.d("Rs Ulr_dealer res ", Rs);
            try {
                // Unlike the district lists, these are cleared on each response, so switching
                // districts replaces the thanas instead of adding to them.
                Thana_Code.clear();
                Thana_Name.clear();
                JSONArray jsonArray = new JSONArray(Rs);
                if (jsonArray.length() >0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // This response uses the capitalised keys "Thana_Code" and "Thana_Name". A
                        // row without them throws JSONException and stops parsing partway.
                        Thana_Code.add(jo.getString("Thana_Code").toString());
                        Thana_Name.add(jo.getString("Thana_Name").toString());
                        SET_Thana_name();
                    }
                }
                else {
                    // No thanas means no wards either, so both lower levels are emptied and
                    // redrawn, and the choices left by the previous district are dropped.
                    thana_code="";
                    ward_code="";
                    Thana_Code.clear();
                    Thana_Name.clear();
                    Ward_Code.clear();
                    Ward_Name.clear();
                    Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                    SET_Thana_name();
                    SET_Ward_name();
                }
                pDialog_tha.dismiss();
            } catch (JSONException e) {
                pDialog_tha.dismiss();
                Toast.makeText(getApplicationContext(), "Could not load thana list", Toast.LENGTH_LONG).show();
                Log.d("Response Data Status:", e.getLocalizedMessage());
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            pDialog_tha.dismiss();
            thana_code="";
            ward_code="";
            Thana_Code.clear();
            Thana_Name.clear();
            Ward_Code.clear();
            Ward_Name.clear();
            Toast.makeText(getApplicationContext(), "Could not load thana list", Toast.LENGTH_LONG).show();
            SET_Thana_name();
            SET_Ward_name();
            Log.d("login_error", error.toString());
        }
    }) {
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> param = new HashMap<String, String>();
            // The district code goes under the form field "send_district_code".
            param.put("send_district_code",send_district_code);
            return param;
        }
    };
    int socketTimeout = 35000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    request.setRetryPolicy(policy);
    requestQueue.add(request);
}
    public void SET_Thana_name(){
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Thana_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_thana.setAdapter(dataAdapter);
        spinner_thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // As for the district: a new list set before the spinner's next layout has no child yet.
                try { ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff")); } catch (Exception e) { e.printStackTrace(); }
                thana_name="" ;
                thana_code="";
                thana_name = Thana_Name.get(pos);
                thana_code = Thana_Code.get(pos);
                Log.d("Rs thana_code", thana_code.toString());
                Log.d("Rs thana_name", thana_name.toString());
                // Loads the wards for this thana. The result replaces the ward spinner and,
                // through its first selection, the ward choice.
                Server_Result_Ward(thana_code);
                SharedPreferences.Editor editor = appData.edit();
                // Saved under "Thana_Code_Send" and "Thana_Name_Send".
                editor.putString("Thana_Code_Send", thana_code);
                editor.putString("Thana_Name_Send", thana_name);
                editor.commit();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /*****************get_thana_name************/



   /*****************get_ward_name************/
public void Server_Result_Ward(final String thana_code) {
    // Works like the thana request, but is keyed by the thana code, and its results fill the ward
    // level.
    pDialog_word = new ProgressDialog(this);
    pDialog_word.setMessage("Sending Request..");
    pDialog_word.setIndeterminate(false);
    pDialog_word.setCancelable(true);
    pDialog_word.show();

    RequestQueue requestQueue = getSharedQueue();
    StringRequest request = new StringRequest(Request.Method.POST, Ulr_Ward, new Response.Listener<String>() {
        @Override
        public void onResponse(String Rs) {
            Log.d("Rs Ulr_dealer res ", Rs);
            try {
                // The lists are cleared per response, so a new thana replaces the old wards.
                Ward_Code.clear();
                Ward_Name.clear();
                JSONArray jsonArray = new JSONArray(Rs);
                if (jsonArray.length() >0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // The keys are lower case, "ward_code" and "ward_name", like the district
                        // keys.
                        Ward_Code.add(jo.getString("ward_code").toString());
                        Ward_Name.add(jo.getString("ward_name").toString());
                        SET_Ward_name();
                    }
                }
                else {
                    ward_code="";
                    Ward_Code.clear();
                    Ward_Name.clear();
                    Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                    // Redrawing with an empty list leaves the ward spinner blank.
                    SET_Ward_name();
                }
                pDialog_word.dismiss();
            } catch (JSONException e) {
                pDialog_word.dismiss();
                Toast.makeText(getApplicationContext(), "Could not load ward list", Toast.LENGTH_LONG).show();
                Log.d("Response Data Status:", e.getLocalizedMessage());
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            pDialog_word.dismiss();
            ward_code="";
            Ward_Code.clear();
            Ward_Name.clear();
            Toast.makeText(getApplicationContext(), "Could not load ward list", Toast.LENGTH_LONG).show();
            SET_Ward_name();
            Log.d("login_error", error.toString());
        }
    }) {
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> param = new HashMap<String, String>();
            // The thana code goes under "send_thana_code". The parameter here shadows the static
            // thana_code field with the same value.
            param.put("send_thana_code",thana_code);
            return param;
        }
    };
    int socketTimeout = 35000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    request.setRetryPolicy(policy);
    requestQueue.add(request);
}
    public void SET_Ward_name(){
        // The ward is the last level, so its selection only records values and sends no further
        // request.
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Ward_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_ward.setAdapter(dataAdapter);
        spinner_ward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                try { ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff")); } catch (Exception e) { e.printStackTrace(); }
                ward_name="" ;
                ward_code="";
                ward_name = Ward_Name.get(pos);
                ward_code = Ward_Code.get(pos);
                Log.d("Rs ward_name", ward_name.toString());
                Log.d("Rs ward_code", ward_code.toString());

                // Saved under "Ward_Code_Send" and "Ward_Name_Send".
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Ward_Code_Send", ward_code);
                editor.putString("Ward_Name_Send", ward_name);
                editor.commit();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /*****************get_ward_name************/


    private void Dialog() {
        // One listener serves both buttons. Only the positive button finishes the activity, and
        // the negative button just lets the dialog close.
        final DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    finish();
                }
            }
        };
        // The title and message are hand-built TextViews in a vertical layout, passed as the
        // dialog's whole view, so no builder title or message is set.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        TextView title1 = new TextView(this);

        title.setText("Alert Box!");
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(20);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setPadding(20, 10, 10, 10);
        title.setBackgroundColor(Color.parseColor("#f26522"));
        title.setTextSize(22);

        title1.setTypeface(Typeface.SERIF);
        title1.setText("Are You Want to Logout From FMS!");
        title1.setTextColor(Color.parseColor("#000000"));
        title1.setPadding(20, 20, 20, 20);
        title1.setBackgroundColor(Color.parseColor("#F5F5F5"));
        title1.setTextSize(15);
        layout.addView(title);
        layout.addView(title1);

        builder.setView(layout);
        // Html.fromHtml renders the button labels in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Yes<b>"), listener);
        builder.setNegativeButton(Html.fromHtml("<b>No<b>"), listener);
        builder.show();

    }


    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of closing at once. Only "Yes" calls finish.
        Dialog();
    }

    @Override
    protected void onDestroy() {
        if (sharedQueue != null) {
            sharedQueue.stop();
            sharedQueue = null;
        }
        if (btn_GoToMain != null && btn_GoToMain == findViewById(R.id.btn_GoToMain)) {
            btn_GoToMain = null;
        }
        super.onDestroy();
    }

    /**
     * The menu_main item with id Sr_ID is retitled "Refresh" and given the drawable b. Its
     * selection is handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem;
        menuItem = menu.findItem(R.id.Sr_ID);
        menuItem.setTitle("Refresh");
        menuItem.setIcon(R.drawable.b);



        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


         // Finishing and restarting this activity runs onCreate again. That clears the static
         // choices and the lists, and fetches the districts afresh.
         if (id == R.id.Sr_ID) {
            // Refresh: restart this activity
            finish();
            startActivity(new Intent(After_Login_Activity_Census.this,After_Login_Activity_Census.class));

            return true;
        }

        // Returns true for every item, so selections are reported as handled without calling the
        // superclass.
        return true;
    }
}
