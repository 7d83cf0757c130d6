/*
 * Decides on launch whether a company has already been chosen and, if not, lets the user pick one
 * before moving on to Login_Activity. When the stored "Country_Domain_New" preference is empty,
 * Get_All_OU posts to the list endpoint and fills the parallel lists Country1 and Domain1. It then
 * chains to response(), which fetches the current country and domain and shows the country in
 * txtAppName. Tapping the app name or the login button fills and opens the spinner through
 * SET_SR_ou_code, whose selection writes the static country and domain; a later login press
 * validates that choice, saves it and starts Login_Activity. When offline at start, dialog()
 * offers to exit or to switch on Wi-Fi or mobile data, and once online Splashactive opens
 * Login_Activity after a delay.
 */
package com.SolsaDex;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Landing_Activity_1 extends Activity {
    private ProgressDialog pDialog_login;
    public static String GamePN;
    ArrayAdapter dataAdapter;
    private RequestQueue volleyQueue;

    /**
     * List endpoint posted by Get_All_OU; its reply is read as an array of objects with "country"
     * and "domain" keys.
     */
    String Ulr_Get_User_Country = Config.web_app + "Get_User_Country.php";
    /**
     * Endpoint posted by response(); its reply is read as an array of objects with
     * "Current_country" and "Current_domain" keys.
     */
    String Ulr_Get_User_Country1 = Config.web_app + "Get_User_Country1.php";

    public static String MobileNo;
    private static String imeistring;
    /**
     * 0 until the spinner has been revealed, then 1; the login button uses it to choose between
     * revealing the spinner and saving the choice and leaving.
     */
    public static int firsttime;

    /**
     * Domain of the currently chosen company, written by response() and by spinner selection, and
     * saved as "Country_Domain_New" when the login button proceeds.
     */
    public static String domain = "";

    public static String country = "";

    /**
     * Saved company domain read in onCreate; an empty value or "Select Country" means no choice
     * has been made yet.
     */
    public static String Country_Domain;

    /**
     * Company names shown in the spinner, index-aligned with Domain1: every add to one list is
     * paired with an add to the other, so one spinner position picks both.
     */
    public ArrayList<String> Country1 = new ArrayList<>();
    public ArrayList<String> Domain1 = new ArrayList<>();

    LinearLayout linlaHeaderProgress;
    Button btnLogin;
    Spinner spinner_Domain;

    TextView txtAppName, textView_OU;

    SharedPreferences appData;

    NotificationManager mNotificationManager;
    private static int SPLASH_TIME_OUT = 1000;
    private static final int NOTIFICATION_ID = 1;
    String CheckPurchased, chk;
    SQLIteDatabase_LocalDB db;
    Check check;
    boolean FirstPlay10Minute;
    /**
     * Runtime permissions requested together in onCreate under request code PERMISSION_ALL.
     */
    String[] PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_SYNC_STATS,
            Manifest.permission.READ_SYNC_SETTINGS,
            Manifest.permission.WRITE_SYNC_SETTINGS,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.VIBRATE
    };
    int PERMISSION_ALL = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landing_page_new);

        check = new Check(getApplicationContext());

        // The request is asynchronous, so onCreate goes on without waiting for the user's answer.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        appData = PreferenceManager.getDefaultSharedPreferences(this);

        btnLogin = (Button) findViewById(R.id.btn_GoTo_Login);
        spinner_Domain = (Spinner) findViewById(R.id.spinner_Domain);
        spinner_Domain.setVisibility(View.INVISIBLE);

        txtAppName = (TextView) findViewById(R.id.txtAppName);
        textView_OU = (TextView) findViewById(R.id.textView_OU);
        textView_OU.setVisibility(View.INVISIBLE);

        db = new SQLIteDatabase_LocalDB(getApplicationContext());

        // The offline dialog is only shown; onCreate still continues and may start the
        // company-list request.
        if (!check.isConnectedToInternet()) {
            dialog();
        }
        Country_Domain = "";
        Country_Domain = appData.getString("Country_Domain_New", "");
        firsttime = 0;
        Log.d("Rs Country_Domain", Country_Domain);

        // Runs on every launch, before the branch, so the local login row is written whether or
        // not a company is already stored.
        insert_LoginTable();
        // Example: a stored value "b.x" skips the list and goes straight to Login_Activity, while
        // "" or "Select Country" takes the reset path.
        if (Country_Domain.equals("") || Country_Domain.equals("Select Country")) {
            // No company chosen yet: reset all stored preferences and load the company list
            PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext()).edit().clear().apply();
            Country1.clear();
            Domain1.clear();
            // Written after clear() on the same default preferences, so these three keys end up as
            // empty strings rather than absent.
            SharedPreferences.Editor editor0 = appData.edit();
            editor0.putString("Country_Domain_New", "");
            editor0.putString("Country_Domain", "");
            editor0.putString("Country", "");
            editor0.commit();

            Get_All_OU();


        } else {
            Intent intent = new Intent(Landing_Activity_1.this, Login_Activity.class);
            startActivity(intent);
            finish();
        }

        txtAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting firsttime here means the next login press validates and saves instead of
                // only opening the spinner.
                firsttime = 1;
                textView_OU.setVisibility(View.VISIBLE);
                spinner_Domain.setVisibility(View.VISIBLE);
                // The adapter is rebuilt from Country1 each time before the dropdown is opened.
                SET_SR_ou_code();
                spinner_Domain.performClick();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press (firsttime 0) only reveals and opens the spinner; a later press
                // validates, saves and leaves.
                if (firsttime == 1) {
                    // Stops here, with the dropdown reopened, while the placeholder or nothing is
                    // selected.
                    if (!validate_Country_Domain()) {
                        return;
                    }

                    SharedPreferences.Editor editor00 = appData.edit();
                    // Only "Country_Domain_New" and "Country" are saved here; the next launch
                    // reads the former to skip this screen.
                    editor00.putString("Country_Domain_New", domain);
                    editor00.putString("Country", country);
                    editor00.commit();
                    Country_Domain = appData.getString("Country_Domain_New", "");
                    Intent intent = new Intent(Landing_Activity_1.this, Login_Activity.class);
                    startActivity(intent);
                    finish();
                } else {
                    textView_OU.setVisibility(View.VISIBLE);
                    spinner_Domain.setVisibility(View.VISIBLE);
                    SET_SR_ou_code();
                    spinner_Domain.performClick();
                    firsttime = 1;
                }

            }
        });

    }

    /**
     * Returns true below API 23, or when context or permissions is null, since no check is made
     * then; otherwise it returns false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An empty spinner gives null, and the placeholder "Select Company" counts as no choice; both
     * reopen the dropdown and return false.
     */
    private boolean validate_Country_Domain() {
        Object selectedItem = spinner_Domain.getSelectedItem();
        if (selectedItem == null || "Select Company".equals(selectedItem)) {
            spinner_Domain.performClick();
            return false;
        }

        return true;
    }

    /**
     * Called by Get_All_OU only after a non-empty list has arrived, while pDialog_login is still
     * showing; every path through its success listener dismisses that dialog.
     */
    public void response() {
        String response_geturl_url = Ulr_Get_User_Country1;

        String info_url = response_geturl_url;

        // The activity's shared request queue is used.
        RequestQueue requestQueue = getRequestQueue();
        Log.e("info_url", info_url);
        StringRequest get_info = new StringRequest(
                Request.Method.POST, info_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Get_Current_country", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    if (jsonArray.length() > 0) {
                        // Each entry overwrites country and domain, so with several entries the
                        // last one wins; for example, two entries leave the second entry's values.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray
                                    .getJSONObject(i);
                            country = jsonObject
                                    .getString("Current_country");
                            domain = jsonObject
                                    .getString("Current_domain");

                        }
                        txtAppName.setText(country);
                        Log.d("Ou country", country + "");
                        Log.d("Ou dom", domain + "");
                    } else {
                        // An empty array clears the saved "Country_Domain" and "Country" keys and
                        // leaves the static country and domain unchanged.
                        SharedPreferences.Editor editor0 = appData.edit();
                        editor0.putString("Country_Domain", "");
                        editor0.putString("Country", "");
                        editor0.commit();
                        Toast toast = Toast.makeText(getApplicationContext(), "You Not Get Any Country Access!", Toast.LENGTH_LONG);
                        // The toast's own view is restyled with a bordered background and centered
                        // on screen.
                        View toastView = toast.getView();
                        toastView.setBackgroundResource(R.drawable.textinputborder);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(toastView);
                        toast.show();
                    }
                    // On a network error (whose listener is empty) the dialog stays open until
                    // the user cancels it, which setCancelable(true) allows.
                    pDialog_login.dismiss();
                } catch (JSONException e) {
                    pDialog_login.dismiss();
                    Log.d("Response Data Status:",
                            e.getLocalizedMessage());
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                });
        requestQueue.add(get_info);

    }

    /**
     * Created lazily with the application context, so Get_All_OU and response() share one queue
     * for the activity's lifetime.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        // The queue is null if no request was ever made; otherwise it is stopped before the
        // activity is torn down, which halts its dispatch threads.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Shows a cancelable progress dialog and posts to the list endpoint. The dialog is dismissed
     * on an empty reply, on a parse error, or by response() after a non-empty reply.
     */
    void Get_All_OU() {
        pDialog_login = new ProgressDialog(Landing_Activity_1.this);
        pDialog_login.setMessage("Sending Request...");
        pDialog_login.setIndeterminate(false);
        pDialog_login.setCancelable(true);
        pDialog_login.show();
        Log.d("Rs Get_All_OU", Ulr_Get_User_Country);

        RequestQueue requestQueue = getRequestQueue();

        StringRequest get_info = new StringRequest(
                Request.Method.POST, Ulr_Get_User_Country, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Rs Get_All_OU", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // Worked example: the reply
                    // [{"country":"A","domain":"a.x"},{"country":"B","domain":"b.x"}] gives
                    // Country1 ["Select Company","A","B"] and Domain1 ["","a.x","b.x"].
                    if (jsonArray.length() > 0) {
                        // The placeholder sits at index 0 with an empty domain, so
                        // validate_Country_Domain can reject it. The lists are appended to, not
                        // replaced, so they rely on onCreate having cleared them.
                        Country1.add("Select Company");
                        Domain1.add("");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray
                                    .getJSONObject(i);
                            Country1.add(jsonObject
                                    .getString("country"));
                            Domain1.add(jsonObject
                                    .getString("domain"));
                        }

                        // Chained only after the list is filled, so the current-country request
                        // never starts when the list is empty.
                        response();
                    } else {
                        pDialog_login.dismiss();
                        Toast toast = Toast.makeText(getApplicationContext(), "You Not Get Any Country Access!", Toast.LENGTH_LONG);
                        View toastView = toast.getView();
                        toastView.setBackgroundResource(R.drawable.textinputborder);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(toastView);
                        toast.show();
                    }
                } catch (JSONException e) {
                    pDialog_login.dismiss();
                    Log.d("Response Data Status:",
                            e.getLocalizedMessage());
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only logged; the progress dialog stays up until the user cancels it.
                        Log.d("login_error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                // No form fields are sent, so the POST carries an empty parameter set.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // 35000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        get_info.setRetryPolicy(new DefaultRetryPolicy(35000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(get_info);
    }

    /**
     * Binds Country1 to the spinner and installs the listener that turns a position into the
     * shared country and domain.
     */
    public void SET_SR_ou_code() {

        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Country1);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Domain.setAdapter(dataAdapter);

        spinner_Domain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // The first line below colors the displayed selection yellow; child 0 of the spinner
            // is the view showing the current item.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#FFFF00"));

                // Country_Company is set to "" and then to the selected name in a second commit,
                // so the stored result is the name.
                SharedPreferences.Editor editor0 = appData.edit();
                editor0.putString("Country_Company", "");
                editor0.commit();

                // The same position indexes both lists; in the example above, position 2 yields
                // "B" and "b.x", and position 0 yields the placeholder with an empty domain.
                country = Country1.get(position);
                domain = Domain1.get(position);

                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Country_Company", country);
                editor.commit();

                txtAppName.setText(country);
                Log.d("Rs Ou coun", country + "");
                Log.d("Rs Ou dom", domain + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Passes three "1" strings to the local database's InsertLoginInfo; it is called from onCreate
     * and from Splashactive.
     */
    public void insert_LoginTable() {

        String prev1 = "1";
        String prev2 = "1";

        String prev3 = "1";


        db.InsertLoginInfo(prev1, prev2, prev3);
    }

    /**
     * Writes the login row again, then opens Login_Activity after a fixed 3000 ms delay on a
     * Handler bound to the calling thread.
     */
    public void Splashactive() {
        insert_LoginTable();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over

                Intent intent = new Intent(Landing_Activity_1.this,
                        Login_Activity.class);
                startActivity(intent);
                // close this activity
                finish();
            }
        }, 3000);

    }

    /**
     * Reads the private "mService" field of ConnectivityManager by reflection and invokes its
     * setMobileDataEnabled(boolean) method. Each reflective failure is caught and printed, so when
     * the field or method is absent the call returns with no effect and no error.
     */
    private void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager conman = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Class conmanClass = Class.forName(conman.getClass().getName());
            Field iConnectivityManagerField = conmanClass
                    .getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            Object iConnectivityManager = iConnectivityManagerField.get(conman);
            Class iConnectivityManagerClass = Class
                    .forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = iConnectivityManagerClass
                    .getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void dialog() {
        // One listener serves all three buttons and branches on which button was pressed.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Exit closes this activity.
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        turnWifi();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        turn3GOn();
                        break;

                }

            }
        };
        // A custom view holds a red title banner and a grey message in place of the builder's own
        // title and message.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView titlebox = new TextView(this);
        titlebox.setText("No Internet Connection!");
        titlebox.setGravity(Gravity.CENTER);
        titlebox.setCompoundDrawablePadding(20);
        titlebox.setTextColor(Color.parseColor("#FFFFFF"));
        titlebox.setPadding(20, 10, 10, 10);
        titlebox.setBackgroundColor(Color.parseColor("#df0100"));
        titlebox.setTextSize(22);

        TextView messagebox = new TextView(this);
        messagebox.setTypeface(Typeface.SERIF);
        messagebox.setText("Please Turn On Your Internet Connection.");
        messagebox.setTextColor(Color.parseColor("#000000"));
        messagebox.setPadding(20, 20, 20, 20);
        messagebox.setBackgroundColor(Color.parseColor("#F5F5F5"));
        messagebox.setTextSize(15);

        linearLayout.addView(titlebox);
        linearLayout.addView(messagebox);
        dialog.setView(linearLayout);

        dialog.setPositiveButton(Html.fromHtml("<b>Turn 3G<b>"), listener);

        dialog.setNeutralButton(Html.fromHtml("<b>Turn Wi-fi<b>"), listener);

        dialog.setNegativeButton(Html.fromHtml("<b>Exit<b>"), listener);
        dialog.show();
    }

    public void turn3GOn() {
        // When connected to Wi-Fi, Wi-Fi is switched off first so that the connection goes over
        // mobile data.
        if (check.isConnectedToWifi()) {
            try {
                WifiManager wifiManager = (WifiManager) getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setMobileDataEnabled(Landing_Activity_1.this, true);
        // Connectivity is checked right after the switch: if still offline, this dialog is shown
        // again; otherwise the delayed move to Login_Activity starts.
        if (!check.isConnectedToInternet()) {
            dialog();
        } else {
            Splashactive();
        }
    }

    /**
     * Enables Wi-Fi, then checks connectivity; if offline, the dialog is shown again, and if
     * online, Splashactive is called.
     */
    void turnWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);

        if (!check.isConnectedToInternet()) {
            dialog();
        } else {
            Splashactive();
        }
    }
}
