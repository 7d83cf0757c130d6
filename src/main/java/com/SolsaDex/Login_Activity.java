/*
 * Runs the sign-in screen for a sales user. It fills the ID field from saved preferences,
 * validates both fields, and posts the credentials, app version and device IMEI to the server with
 * Volley; the reply then opens the sales-day screen, the password-change screen or an update
 * prompt. A separate offline button checks the typed credentials against the local SQLite helper
 * instead. The sync button writes a local login row and walks six server endpoints in a fixed
 * chain through AsyncHttpClient, where each success starts the next step and any failure closes
 * the shared progress dialog. The update path downloads an APK to external storage and hands it to
 * the installer only when it sits directly in the download folder and carries this app's package
 * name and signatures.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Many fields are shared between the UI thread and asynchronous callbacks. pDialog is the single
 * progress dialog used by both the online login and the sync chain, so whichever flow opened it
 * last is the one whose callbacks close it.
 */
public class Login_Activity extends AppCompatActivity {
    /**
     * Holds the JPEG bytes for the product currently being stored in the product sync loop, and is
     * overwritten for each item.
     */
    private byte[] img;

    private Button btnLogin, btnLogin_offline, Retailer_Login;
    private Button Btn_Sync_Data;
    public EditText inputEmail, inputPassword;
    private ProgressDialog progress;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    /**
     * Assigned afresh in submitForm before each connectivity check.
     */
    Check check;
    SharedPreferences appData;
    public static String SR_ID_pass_Change;
    URL url;
    /**
     * Byte length reported by the server for the APK; it is the divisor of the download
     * percentage.
     */
    int FileSize;
    /**
     * The stream and connection fields belong to the download task, whose catch block closes
     * whichever streams were opened.
     */
    InputStream inputstream;
    OutputStream outputstream;
    URLConnection urlconnection;
    /**
     * Dialog id passed to showDialog and dismissDialog; onCreateDialog builds the horizontal
     * download bar for this id.
     */
    public static final int Progress_Dialog_Progress = 0;
    /**
     * Shared by Login_Action and the sync chain; only the first sync step's onStart and
     * Login_Action create it, and syncFailed, the login listeners and the last sync step dismiss
     * it.
     */
    private ProgressDialog pDialog;
    /**
     * Every endpoint is the Config.web_app base followed by a script name. The login,
     * password-check and version-check URLs go through Volley, and the Sync_ URLs through
     * AsyncHttpClient.
     */
    String Ulr = Config.web_app + "login_form_Collect_Data_New.php";
    String Ulr_Check_pas = Config.web_app + "Check_pas.php";
    String Sync_Distribution_Info_Ulr = Config.web_app + "Sync_Distribution_Info.php"; //local db
    String Sync_GroupWiseRoute_Info_Ulr = Config.web_app + "Sync_GroupWiseRoute_Info.php";
    String Sync_Group_Master_Table_Info_Ulr = Config.web_app + "Sync_Group_Master_Table_Info.php";
    String Sync_RouteWise_Outlet_Table_Info_Ulr = Config.web_app + "Sync_RouteWise_Outlet_Table_Info.php";
    String Sync_Non_Productive_Reason_offline_Ulr = Config.web_app + "Sync_Non_Productive_Reason_offline.php";
    /**
     * Its reply carries each product image as a Base64 string, which the last sync step decodes.
     */
    String Sync_Product_Info_Table_Info_Ulr = Config.web_app + "Sync_Retrieve_Image_Non_Encode_Direct_From_Server_Products_Info_table.php";
    String Check_Current_Version = Config.web_app + "Check_Apps_Version.php";
    private Intent intent = new Intent();
    /**
     * Reusable 1 KB read buffer for the APK download; each pass writes only the bytes that read
     * actually filled.
     */
    byte[] dataArray = new byte[1024];
    /**
     * Running count of downloaded bytes; the numerator of the progress percentage.
     */
    long totalSize = 0;
    /**
     * Static so other screens can read them, and filled from preferences in onCreate. Get_Sr_Id
     * comes from a different preference key than User_name and is the value posted by the sync
     * steps, not the typed ID.
     */
    public static String User_name, Get_Sr_Id; // Global variable Access From All Activity
    ProgressDialog progressdialog;
    TextView textView;
    /**
     * deviceid stays "" when the IMEI cannot be read and is posted with every online login.
     * Get_Server_Version names the downloaded APK file and is set from the server's version
     * replies.
     */
    public static String deviceid, currentVersion = "", Get_Server_Version = "";
    private ProgressDialog progressDialog;
    /**
     * Version code of the installed build; sent as text alongside currentVersion in the login and
     * version-check requests.
     */
    public static int verCode;
    AlertDialog.Builder alertDialogBuilder;
    /**
     * Local database helper used for offline sign-in and as the target of every sync insert.
     */
    SQLIteDatabase_LocalDB db;
    public static TextView tv_imei;
    /**
     * Created lazily by getRequestQueue so all Volley requests share one queue, and stopped in
     * onDestroy.
     */
    private RequestQueue volleyQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        textView = (TextView) findViewById(R.id.textView);
        // The company value saved in preferences becomes the toolbar title. One exact value picks
        // the first logo; every other value, including the empty default, picks the second.
        String Country_Company = appData.getString("Country_Company", "");
        Toolbar toolbar_login = (Toolbar) findViewById(R.id.toolbar_login);
        toolbar_login.setTitle(Country_Company);
        if (Country_Company.equals("RFL")) {

            toolbar_login.setLogo(R.drawable.rfl_1);
        } else {
            toolbar_login.setLogo(R.drawable.pran_1);
        }
        setSupportActionBar(toolbar_login);

        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email_login);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.input_layout_pass_login);

        inputEmail = (EditText) findViewById(R.id.input_login_email);
        inputPassword = (EditText) findViewById(R.id.input_login_pass);
        btnLogin = (Button) findViewById(R.id.btn_login);
        //Set listeners
        inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
        inputPassword.addTextChangedListener(new MyTextWatcher(inputPassword));
        tv_imei = (TextView) findViewById(R.id.tv_imei);
        // Reset before the lookup so that a failure anywhere in the try block leaves an empty IMEI
        // rather than a value from an earlier screen.
        deviceid = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26; older devices use getDeviceId. A missing phone-state
            // permission raises a SecurityException, which the catch below logs, leaving deviceid
            // empty and the IMEI label unchanged.
            if (Build.VERSION.SDK_INT >= 26) {
                deviceid = telephonyManager.getImei();
            } else {
                deviceid = telephonyManager.getDeviceId();
            }
            // Either call can return null, for example on devices without telephony; the empty
            // string keeps the later concatenation and the login parameter from holding null.
            if (deviceid == null) deviceid = "";
            tv_imei.setText("Device IMEI:" + deviceid);
            tv_imei.setTextSize(25);

            Log.d("Rs deviceid:", deviceid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The version name and code read here are shown as name-code (for example 2.1-14) and
            // are posted with every login and version check.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = packageInfo.versionName;
            verCode = packageInfo.versionCode;
            textView.setText(currentVersion + "-" + verCode);
            new Service_Notification_To_SR();
            // Resets the notification badge and the service's static counter to zero each time the
            // login screen is created.
            Service_Notification_To_SR.setBadge(getApplicationContext(), 0);
            Service_Notification_To_SR.count = 0;
            // The ID field is prefilled from "SR_ID", which submitForm saves before every online
            // login, and the cursor is placed after the last character.
            User_name = appData.getString("SR_ID", "");
            Get_Sr_Id = appData.getString("Send_online_sr_id", "");

            inputEmail.setText(User_name);
            inputEmail.setSelection(inputEmail.getText().length());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Online login always passes through submitForm, so no request is sent while either field
        // is blank or the device is offline.
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitForm();  // for Validation use
            }

        });
        Retailer_Login = (Button) findViewById(R.id.btn_retailer_login);
        Retailer_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retaiter_Go();
            }
        });
        // Offline sign-in against the local login table, then the offline day choice.
        btnLogin_offline = (Button) findViewById(R.id.btn_login_offline);
        btnLogin_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "SuccessFul" counts as success; any other string returned
                // by the helper is shown as the error text. The ID is then saved under its own
                // offline key, separate from the online "SR_ID".
                String result = db.getSinIN_Sr(inputEmail.getText().toString(), inputPassword.getText().toString());
                if (result.equals("SuccessFul")) {
                    appData.edit().putString("SR_ID_offline", inputEmail.getText().toString()).commit();
                    startActivity(new Intent(Login_Activity.this, After_Login_Activity_Offline.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Starts the static data sync; the chain needs Get_Sr_Id, which onCreate loaded from
        // preferences.
        Btn_Sync_Data = (Button) findViewById(R.id.btn_sync_data);
        Btn_Sync_Data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert_LoginTable();
            }
        });
    }

    /**
     * Posts this build's version name and code. A reply with success 11 means the build is current
     * and nothing is shown; any other value stores Get_Version_Name in Get_Server_Version and
     * raises the update dialog. A reply that is not JSON, or that lacks a key, is only logged.
     */
    void Check_Current_Version() {

        RequestQueue MyRequestQueue = getRequestQueue();
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, Check_Current_Version,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Check_Current_Version", response);
                        try {
                            JSONObject jobj = new JSONObject(response);
                            String message = jobj.getString("message");
                            int success = jobj.getInt("success");
                            if (success == 11) {

                            } else {
                                Login_Activity.Get_Server_Version = jobj.getString("Get_Version_Name");
                                showUpdateAlert();
                            }
                            // progressDialog is set only in onPreExecute paths elsewhere and may
                            // not exist when this response arrives.
                            if (progressDialog != null) progressDialog.dismiss();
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
            // It is use to add parameters to your HTML Form
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("Version_Name", currentVersion);
                MyData.put("Version_Code", verCode + "");

                return MyData;
            }

        };

        // A 35 s timeout with Volley's default single retry and backoff multiplier of 1: the first
        // attempt waits 35 s and the retry 70 s, so the error listener can take about 105 s to
        // run.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyRequestQueue.add(MyStringRequest);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The dialog can be dismissed with back, and its one button opens this package's store page.
     */
    private void showUpdateAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update Available");
        builder.setMessage("Please Update Application");
        builder.setCancelable(true);
        builder.setPositiveButton("Play Store",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case Progress_Dialog_Progress:
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Please Wait Downloading");
                progressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressdialog.setCancelable(false);
                progressdialog.show();
                return progressdialog;
            default:
                return null;
        }

    }

    /**
     * Hands the named APK in the download folder to the package installer only when the file
     * exists, its canonical parent is that folder, and its signatures match this app's. If any
     * check fails, the method returns without a message.
     */
    public void startShow(String asName) {

        String fileLocation = "/download/Out_Census/" + asName;

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + fileLocation);
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/Out_Census/");
        if (file.exists() && isDirectChild(folder, file) && isSignedLikeThisApp(file)) {
            Intent objIntent = new Intent(Intent.ACTION_VIEW);
            objIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            objIntent.putExtra(Intent.EXTRA_ALLOW_REPLACE, true);
            objIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(objIntent);
        }

    }

    /**
     * Compares canonical forms, so "..", "." and symbolic links are resolved first. For example,
     * "Out_Census/x.apk" passes, while "Out_Census/../x.apk" resolves to a parent of "download"
     * and fails; an IOException also counts as failure.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            return dir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the archive's package name and signatures without installing it. A file that cannot be
     * parsed, is unsigned, or names another package fails before this app's own signatures are
     * read.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same count and order of signatures, so an archive with an
            // extra or reordered signature fails.
            return self.signatures != null && Arrays.equals(self.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Downloads the URL in params[0] into the download folder as Get_Server_Version plus ".apk"
     * while the horizontal dialog shows the percentage. It returns null on success and also when
     * the file name is refused, and "failed" when an exception stops the transfer.
     */
    public class ImageDownloadWithProgressDialog extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(Progress_Dialog_Progress);
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                url = new URL(params[0]);
                urlconnection = url.openConnection();
                urlconnection.connect();
                // Opens a first connection only to learn the content length; the bytes themselves
                // come from the second stream opened on the next line.
                FileSize = urlconnection.getContentLength();

                inputstream = new BufferedInputStream(url.openStream());
                String fileLocation = Environment.getExternalStorageDirectory() + "/download/Out_Census/";
                File file = new File(fileLocation);
                // Creates the folder chain if it is missing; the file stream would fail without
                // it.
                file.mkdirs();
                File outputFile = new File(file, Get_Server_Version + ".apk");
                // Get_Server_Version comes from the server, so a value containing path parts could
                // place the file outside the folder; such a name is refused before anything is
                // written.
                if (!isDirectChild(file, outputFile)) {
                    inputstream.close();
                    return null;
                }
                outputstream = new FileOutputStream(outputFile);

                int readBytes = 0;
                while ((readBytes = inputstream.read(dataArray)) != -1) {
                    totalSize += readBytes;
                    // Percent of bytes so far: 256000 of 1024000 gives 256000 * 100 / 1024000 =
                    // 25. The long product avoids int overflow for large files before the
                    // division.
                    publishProgress("" + (int) ((totalSize * 100) / FileSize));
                    outputstream.write(dataArray, 0, readBytes);
                }

                outputstream.flush();
                outputstream.close();
                inputstream.close();

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (outputstream != null) outputstream.close();
                    if (inputstream != null) inputstream.close();
                } catch (IOException ignored) {
                }
                // The non-null result tells onPostExecute to show the failure toast.
                return "failed";
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The progress string is always built from an int in doInBackground, so parsing it
            // back cannot fail.
            progressdialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            //dismiss the dialog after the file was downloaded
            dismissDialog(Progress_Dialog_Progress);
            // A non-null result shows the failure toast, but startShow is still called; its own
            // file checks decide whether the installer opens, so a refused name or missing file
            // ends with no further message.
            if (unused != null) {
                Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
            }
            startShow(Get_Server_Version + ".apk");
        }


    }

    /**
     * Returns true below API 23, or when the context or the list is null, because no runtime check
     * is made then. Otherwise it returns false at the first permission not granted, and true for
     * an empty list.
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
     * finish() only schedules the close, so the notification service is still started after it.
     */
    public void retaiter_Go() {
        startActivity(new Intent(Login_Activity.this, Retailer_Login_Activity.class));
        finish();
        startService(new Intent(Login_Activity.this, Service_Notification_To_SR.class));
    }

    // Marks the local login and starts the static data sync
    public void insert_LoginTable() {
        // The local login row is written before the first request, so it exists even when the sync
        // later fails.
        db.Sync_InsertLoginInfo("1", "1", "1");
        Server_Result_Sync_Distribution_Info_Table();
    }
    /**
     * Closes the dialog opened by the first step's onStart; every failure in the chain ends here,
     * and no later step runs.
     */
    private void syncFailed() {
        pDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Data Sync Failed", Toast.LENGTH_LONG).show();
    }
    //***************SYNC For Static data starts*********************//

    public void Server_Result_Sync_Distribution_Info_Table() {
        // First of six chained steps. It posts Get_Sr_Id and inserts one distributor row per array
        // element, then starts the reason step. Only this step opens pDialog, and every later step
        // shares it until the product step or syncFailed closes it.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Get_Sr_Id);
        client.post(Sync_Distribution_Info_Ulr, params, new AsyncHttpResponseHandler() {
            @Override public void onStart() {
                // called before request is started
                pDialog = new ProgressDialog(Login_Activity.this);
                pDialog.setMessage("Please Wait !  Sending  Data Sync Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }
            @Override public void onFinish() {
                super.onFinish();

            }
            @Override public void onSuccess(String response) {
                Log.d("Rs Sync_Distribution ", response);
                try {
                    // A reply that is not a JSON array, or an element missing any of the six keys,
                    // throws JSONException and stops the chain at syncFailed; the insert calls
                    // already made for earlier elements are not undone here.
                    JSONArray dataArray = new JSONArray(response);
                    for(int i = 0; i<dataArray.length(); i++) {
                        JSONObject dataobj = dataArray.getJSONObject(i);
                        String Dealer_ID = dataobj.getString("Dealer_ID");
                        String Dealer_Name = dataobj.getString("Dealer_Name");
                        String Base_Name = dataobj.getString("Base_Name");
                        String Group_ID = dataobj.getString("Group_ID");
                        String Address = dataobj.getString("Address");
                        String Mobile = dataobj.getString("Mobile");
                        db.Insert_Distribution_Info_Locally(Dealer_ID, Dealer_Name, Base_Name, Group_ID, Address, Mobile);
                    }
                    Server_Result_Sync_Non_Productive_Reason_Info_Table();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    syncFailed();
                }
            }
            @Override public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                syncFailed();
            }

        });

    }

    /**
     * Second step: posts no parameters, stores each reason string, then starts the route step.
     */
    public void Server_Result_Sync_Non_Productive_Reason_Info_Table() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        client.post(Sync_Non_Productive_Reason_offline_Ulr, params, new AsyncHttpResponseHandler() {

            @Override public void onSuccess(String response) {
                Log.d("Rs Sync_Non_Productive_Reason", response);
                try {
                    JSONArray dataArray = new JSONArray(response);
                    for(int i = 0; i<dataArray.length(); i++) {
                        JSONObject dataobj = dataArray.getJSONObject(i);
                        String Get_Reason = dataobj.getString("Get_Reason");
                        db.Insert_Productive_Reason_Info_Locally(Get_Reason);
                    }
                    Server_Result_Sync_GroupWiseRoute_Info_Table();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    syncFailed();
                }
            }

            @Override public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                syncFailed();
            }
        });

    }

    /**
     * Third step: posts Get_Sr_Id, stores the SR's routes with their day and base, then starts the
     * group step.
     */
    public void Server_Result_Sync_GroupWiseRoute_Info_Table() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Get_Sr_Id);
        client.post(Sync_GroupWiseRoute_Info_Ulr, params, new AsyncHttpResponseHandler() {

            @Override public void onSuccess(String response) {
                Log.d("Rs Sync_GroupWiseRoute", response);
                try {
                    JSONArray dataArray = new JSONArray(response);
                    for(int i = 0; i<dataArray.length(); i++) {
                        JSONObject jObject = dataArray.getJSONObject(i);
                        String SR_ID = jObject.getString("SR_ID");
                        String Group_ID = jObject.getString("Group_ID");
                        String Route_ID = jObject.getString("Route_ID");
                        String Route_Name = jObject.getString("Route_Name");
                        String Day = jObject.getString("Day");
                        String Base_Name = jObject.getString("Base_Name");
                        db.Insert_GroupWiseRoute_Info_Locally(SR_ID, Group_ID, Route_ID, Route_Name, Day, Base_Name);
                    }
                    Server_Result_Sync_Group_Master_Table_Info_Table();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    syncFailed();
                }
            }


            @Override public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                syncFailed();
            }
        });
    }

    /**
     * Fifth step: posts Get_Sr_Id, stores each route's outlets, then starts the product step,
     * which is the last.
     */
    public void Server_Result_Sync_RouteWise_Outlet_Table_Info_Table() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Get_Sr_Id);

        client.post(Sync_RouteWise_Outlet_Table_Info_Ulr, params, new AsyncHttpResponseHandler() {

            @Override public void onSuccess(String response) {
                Log.d("Rs Sync_RouteWise_Outlet", response);
                try {
                    JSONArray dataArray = new JSONArray(response);
                    for(int i = 0; i<dataArray.length(); i++) {
                        JSONObject jObject = dataArray.getJSONObject(i);
                        String Route_ID = jObject.getString("Route_ID");
                        String Outlet_ID = jObject.getString("Outlet_ID");
                        String Outlet_Name = jObject.getString("Outlet_Name");
                        String PO_Name = jObject.getString("PO_Name");
                        String Mobile = jObject.getString("Mobile");
                        db.Insert_RouteWise_Outlet_Table_Info_Locally(Route_ID, Outlet_ID, Outlet_Name, PO_Name, Mobile);
                    }
                    Server_Result_Sync_Product_Info_Table_Info_Table();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    syncFailed();
                }
            }


            @Override public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                syncFailed();
            }
        });

    }

    /**
     * Last step: stores each product with its image and closes the shared dialog, ending the
     * chain.
     */
    public void Server_Result_Sync_Product_Info_Table_Info_Table() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Get_Sr_Id);

        client.post(Sync_Product_Info_Table_Info_Ulr, params, new AsyncHttpResponseHandler() {
            @Override public void onSuccess(String response) {
                Log.d("Rs Sync_Product_Info ", response);
                try {
                    JSONArray dataArray = new JSONArray(response);
                    // An empty array closes the dialog at the outer dismiss without the completion
                    // toast, so no products are stored and the user gets no message.
                    if(dataArray.length()>0) {
                        for(int i = 0; i<dataArray.length(); i++) {
                            JSONObject jObject = dataArray.getJSONObject(i);
                            String Item_code = jObject.getString("Item_code").toString();
                            String Item_Category = jObject.getString("Item_Category").toString();
                            String Item_Name = jObject.getString("Item_Name").toString();
                            String Item_Price = jObject.getString("Item_Price").toString();
                            String Item_Factor = jObject.getString("Item_Factor").toString();
                            String Item_GST = jObject.getString("Item_GST").toString();
                            String Item_Image = jObject.getString("Item_Image"); //Product Image

                            // Base64 image decoded and stored as a JPEG BLOB in db
                            String encodedImage=Item_Image;
                            // Each image is decoded from Base64 into a bitmap, then re-encoded as
                            // JPEG at quality 100 before storage. An item without an image is
                            // stored with no bytes, and the grid shows the placeholder.
                            byte[] decodedString = Base64.decode(encodedImage.getBytes(), Base64.DEFAULT);
                            // Data that is not a decodable image gives a null bitmap; compress is
                            // then skipped, and the product is stored with a zero-length byte
                            // array.
                            Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(decodedString));
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (bmp != null) bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            img = stream.toByteArray();

                            Log.d("Rs sssssssss theImage res", img + "");
                            Log.d("Rs sssssssss Item_code", Item_code + "");
                            db.Insert_Product_Info_Table_Info_Locally(Item_code.toString(), Item_Category.toString(), Item_Name.toString(), Item_Price.toString(), Item_Factor.toString(), Item_GST.toString(),img);
                        }
                        pDialog.dismiss();
                        Toast.makeText(getApplication(), "Data Sync Complete", Toast.LENGTH_LONG).show();
                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    syncFailed();
                }
            }


            @Override public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure OFFF Line Products Sync  ", error.toString());
                syncFailed();
            }
        });

    }

    /**
     * Fourth step: posts no parameters, stores the group id and name pairs, then starts the outlet
     * step.
     */
    public void Server_Result_Sync_Group_Master_Table_Info_Table() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        client.post(Sync_Group_Master_Table_Info_Ulr, params, new AsyncHttpResponseHandler() {

            @Override public void onSuccess(String response) {
                Log.d("Rs Sync_Group_Master", response);
                try {
                    JSONArray dataArray = new JSONArray(response);
                    for(int i = 0; i<dataArray.length(); i++) {
                        JSONObject jObject = dataArray.getJSONObject(i);
                        String Group_ID = jObject.getString("Group_ID");
                        String Group_Name = jObject.getString("Group_Name");
                        db.Insert_Group_Master_Table_Info_Locally(Group_ID,Group_Name);
                    }
                    Server_Result_Sync_RouteWise_Outlet_Table_Info_Table();
                } catch (JSONException e) {

                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    syncFailed();
                }
            }

            @Override public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                syncFailed();
            }
        });

    }
    //*********************SYNC For Static data end*************//

    // LOGIN ACTION
    public void Login_Action() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        SimpleDateFormat formattedDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = formattedDate1.format(c.getTime());
        // Shown before the request is queued; both the reply listener and the error listener
        // dismiss it.
        pDialog = new ProgressDialog(Login_Activity.this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        // Instantiate the RequestQueue
        Log.d("Rs Ulr", Ulr.toString());
        RequestQueue MyRequestQueue = getRequestQueue();
        // Uses the shared queue, so this request stops being processed once onDestroy stops the
        // queue.
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, Ulr,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Login Activity ", response);
                        pDialog.dismiss();
                        try {
                            // A reply that is not JSON, or that lacks success or message, is only
                            // logged; the dialog is already closed, so the screen returns to input
                            // with no message.
                            JSONObject jobj = new JSONObject(response);
                            int success = jobj.getInt("success");
                            String message = jobj.getString("message");
                            // 1 means login accepted and goes on to the sales day's first screen; 22
                            // means the server wants a newer version. The progress dialog is
                            // already closed before this check.
                            if (success == 1) {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                changed();
                            } else if (success == 22) {
                                // version change
                                Login_Activity.Get_Server_Version = jobj.getString("Get_Version_Name");
                                showUpdateAlert();

                            } else {
                                pDialog.dismiss();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }
                            // An empty message adds a second toast whatever the success code, so a
                            // success with no text still reports a server error before the next
                            // screen opens.
                            if (message.equals("")) {
                                Toast.makeText(getApplicationContext(), "Internal Server Error!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("login_error", error.toString());
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Login Request Failed!", Toast.LENGTH_LONG).show();
            }
        }) {
            // It is use to add parameters to your HTML Form
            @Override
            protected Map<String, String> getParams() {
                // Read when Volley builds the request body, so the ID and password as typed at
                // send time are posted, together with the version and the IMEI, which is empty
                // when it could not be read.
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("SR_ID", inputEmail.getText().toString());
                MyData.put("SR_PASS", inputPassword.getText().toString());
                MyData.put("Version_Name", currentVersion);
                MyData.put("Version_Code", verCode + "");
                MyData.put("device_IMEI", deviceid.toString());
                return MyData;

            }

        };
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyRequestQueue.add(MyStringRequest);
    }

    /**
     * Builds the queue on first use and returns the same one afterwards, so every Volley request
     * from this screen shares it.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(Login_Activity.this);
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        if (volleyQueue != null) {
            // Stopping the queue halts its dispatch threads, so queued requests are not sent and
            // their listeners do not touch this destroyed screen.
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Compares the installed version name with the one listed on the public store page and enables
     * login only when they match.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Reads the own text of the softwareVersion element. If the page has no such
                // element, first() returns null and the exception from ownText is caught, so the
                // task returns null; a timeout after 30 s also ends in null.
                newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div[itemprop=softwareVersion]")
                        .first()
                        .ownText();
                return newVersion;
            } catch (Exception e) {
                return newVersion;
            }


        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            progressDialog.cancel();
            // A null or empty store version changes nothing: login keeps its current clickable
            // state and no alert appears.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // The comparison ignores case, so "1.0A" and "1.0a" count as equal; any other
                // difference raises the update alert.
                if (currentVersion.equalsIgnoreCase(onlineVersion)) {
                    btnLogin.setClickable(true);
                } else {
                    showUpdateAlert();
                }

            }
            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
        }
    }

    // After Login
    public void afterLogin() {
        // Posts only the typed ID to the password-check endpoint and routes on the reply's
        // message. A network error or a reply that is not JSON is only logged, and the screen
        // stays as it is.
        RequestQueue MyRequestQueue = getRequestQueue();
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, Ulr_Check_pas,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Login Activity ", response);
                        try {
                            JSONObject jobj = new JSONObject(response);
                            String change = jobj.getString("message");
                            // Only the exact message "Changed" continues to the sales day screen;
                            // anything else forces a password change.
                            if (change.equals("Changed")) {
                                changed();
                            } else {
                                Not_changed();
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
            // It is use to add parameters to your HTML Form
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("SR_ID", inputEmail.getText().toString());

                return MyData;

            }

        };
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(35000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyRequestQueue.add(MyStringRequest);
    }

    /**
     * Opens the password-change screen and closes this one, so back does not return to login.
     */
    void Not_changed() {
        startActivity(new Intent(Login_Activity.this, Change_Password_Activity.class));
        finish();
    }

    /**
     * Opens the sales-day screen and closes this one; both the login reply and the password check
     * lead here.
     */
    void changed() {
        startActivity(new Intent(Login_Activity.this, After_Login_Activity.class));
        finish();
    }

    /**
     * Keeps the view it was attached to, so one class can serve both fields by switching on the
     * view id.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Both fields run their validator on every edit, so clearing a field at once shows its
         * error and moves focus to it.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_login_email:
                    validateEmail();
                    break;
                case R.id.input_login_pass:
                    validatePassword();
                    break;
            }
        }
    }

    /**
     * Validation runs in order and stops at the first failure, so the password error only appears
     * once the ID is filled. Connectivity is checked last, and the offline dialog replaces the
     * request.
     */
    private void submitForm() {

        if (!validateEmail()) {
            return;
        }


        if (!validatePassword()) {
            return;
        }
        check = new Check(getApplicationContext());
        if (!check.isConnectedToInternet()) {
            Dialog();
            return;
        } else {
            String network_status = inputEmail.getText().toString();
            SharedPreferences.Editor editor = appData.edit();
            // commit writes synchronously, so the typed ID is stored before the request starts and
            // is prefilled on the next visit, even if the login fails.
            editor.putString("SR_ID", inputEmail.getText().toString());
            editor.commit();
            Login_Action();
        }
    }

    public void clearField() {
        inputEmail.setText("");
        inputLayoutEmail.setError(null);//for clear error red color after success button
        inputPassword.setText("");
        inputLayoutPassword.setError(null);
        inputEmail.requestFocus();
    }

    private boolean validateEmail() {
        // Only an empty or whitespace-only ID fails; any other text passes, with no format check.
        if (inputEmail.getText().toString().trim().isEmpty()) {
            inputLayoutEmail.setError("Enter Valid ID");
            requestFocus(inputEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * True only for non-empty text that fully matches the platform's email address pattern.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validatePassword() {
        // Same rule as the ID: only a blank or whitespace-only password is rejected, and its
        // length is not checked here.
        if (inputPassword.getText().toString().trim().isEmpty()) {
            inputLayoutPassword.setError("Enter Correct Password");
            requestFocus(inputPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds the no-connection alert from a coloured header line and a message line placed in a
     * vertical layout used as the dialog's custom view.
     */
    private void Dialog() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both cases just break, so pressing the button only closes the dialog and the
                // user has to tap login again.
                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        LinearLayout lila1 = new LinearLayout(this);
        lila1.setOrientation(LinearLayout.VERTICAL);
        TextView Your_Text = new TextView(this);
        Your_Text.setText("Alert Box!");
        Your_Text.setGravity(Gravity.CENTER);
        Your_Text.setCompoundDrawablePadding(20);
        Your_Text.setTextColor(Color.parseColor("#FFFFFF"));
        Your_Text.setPadding(20, 10, 10, 10);
        Your_Text.setBackgroundColor(Color.parseColor("#83BB66"));
        Your_Text.setTextSize(22f);
        final TextView Ttext = new TextView(this);
        Ttext.setTypeface(Typeface.SERIF);
        Ttext.setText("You Have Not Internet Connection!");
        Ttext.setTextColor(Color.parseColor("#000000"));
        Ttext.setPadding(20, 20, 20, 20);
        Ttext.setBackgroundColor(Color.parseColor("#F5F5F5"));

        Ttext.setTextSize(15f);
        lila1.addView(Your_Text);
        lila1.addView(Ttext);
        builder.setView(lila1);
        // The button label is HTML so it shows in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();

    }

}
