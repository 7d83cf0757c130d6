/*
 * Collects a note (an outlet or "Others" target, subject, text, optional reminder date and time,
 * optional SMS number and photos) and stores it offline through the local database helper.
 * onCreate fills the spinners from that helper and from saved preferences, and starts location
 * updates that keep User_Location as "lat,lng". Save_Note validates the form, then
 * Server_Send_Note inserts the note under a generated UNIQUE_ID, tries an SMS, resets the form and
 * starts MyCountDownTimer. Each timer tick passes one queued photo path to an InsertImageThread,
 * which compresses it to Base64 and hands it to the helper under that same id. The spinner
 * listeners and the save path share the selection through static fields.
 */
package com.SolsaDex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.SolsaDex.DataStore.SyncUtils;
import com.SolsaDex.cameras.AlbumStorageDirFactory;
import com.SolsaDex.cameras.BaseAlbumDirFactory;
import com.SolsaDex.cameras.FroyoAlbumDirFactory;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.itextpdf.text.pdf.codec.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class Note_Book_Special_New_Note_Activity_Offline extends AppCompatActivity implements LocationListener {
    Spinner spinner_Note_Type;
    Spinner spinner_Outlet_name;
    /**
     * Disabled while a save is in progress. Its label is kept in the view tag and put back by
     * MyCountDownTimer once every queued photo has been handed off.
     */
    public static Button btn_Note_save ;
    SQLIteDatabase_LocalDB db;
    EditText ed_Note_Subject;
    EditText ed_Note_Text;
    EditText ed_date;
    EditText ed_time;
    EditText ed_Notification_number;
    CheckBox ch_reminder,ch_notification;

    Spinner spinnerRoute,spinnerDay, spinner_subject_list,spinner_work_type;
    /**
     * Each endpoint is a fixed script path appended to Config.web_app. In this class only the
     * Server_* request methods use them.
     */
    String Get_SR_Outlet = Config.web_app+"sss/New_Get_Outlet.php";
    String Note_Submit_Data_URL = Config.web_app+"sss/Note_Submit_Data_Mulitple.php";
    String Note_Get_Others_Note_Type_URL = Config.web_app+"sss/Note_Get_Others_Note_Type.php";
    String Note_Book_Subject_List_Url = Config.web_app+"sss/note_book_subject_list.php";
    String Note_Book_Work_Type_List_Url = Config.web_app+"sss/note_book_work_type_list.php";
    public ArrayList<String> NoN_Report_Order_ID = new ArrayList<String>();
    public ArrayList<String> NoN_Report_OutLet_ID = new ArrayList<String>();
    public ArrayList<String> NoN_Report_Outlet_name = new ArrayList<String>();
    public ArrayList<String> Others_Not = new ArrayList<String>();
    int Total_unDelivery_Amount=0;
    public ArrayList<String> Base_Name = new ArrayList<String>();
    public ArrayList<String> Dealer_ID = new ArrayList<String>();
    public ArrayList<String> Note_Type_Name = new ArrayList<String>();
    /**
     * Backing list of the subject spinner. SET_Note_Subject_Book_List replaces it from the
     * database, and Server_SET_Note_Subject_Book_List appends to it.
     */
    public ArrayList<String> Note_Subject_Book_List = new ArrayList<String>();
    public ArrayList<String> Note_Work_Type_List = new ArrayList<String>();
    /**
     * OutLet_ID, DayWise_Outlet_name and Outlet_Mobile_No are parallel lists filled row by row
     * from the outlet response, so one index refers to the same outlet in all three.
     */
    public ArrayList<String> OutLet_ID = new ArrayList<String>();
    public ArrayList<String> DayWise_Outlet_name = new ArrayList<String>();
    public ArrayList<String> Outlet_Mobile_No = new ArrayList<String>();
    /**
     * The spinner listeners and onLocationChanged set these static values and Server_Send_Note
     * reads them. Because they are static, they keep their values across instances of this
     * activity within one process.
     */
    public static String OutLet_Name,Outlet_Mobile,Outlet_Id,User_Location;
    String note_subject_book_list,note_work_type_list;
    /**
     * CHK_reminder and CHK_notification hold "No" or "Yse" exactly as the checkbox listeners set
     * them. The note is stored with these strings as they are.
     */
    public static String Others_Note_Type,CHK_reminder,CHK_notification;
    private ProgressDialog pDialog,pDialog1;
    RequestQueue queue;
    ArrayAdapter dataAdapter;
    private String mCurrentPhotoPath;
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";
    public static Location gpsLocation;
    public static Location NetworkLocation;
    public static LocationManager locationManager;
    Location location;
    SharedPreferences appData;
    /**
     * onCreate fills these from default SharedPreferences keys. A key that is absent gives an
     * empty string.
     */
    public static String Route_ID_get_offline, get_send_Route_Name_offline,GetBase_Code_Offline_get,GetBase_Name_Offline_get,Login_Sr_ID_order_Offline,Day_Name_get_Offline,D_Id_get_Offline,DealerName_get_Offline,Dealer_Mobile_get_Offline;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    TimePicker timePicker1;
    Timer timer;
    Button btnSubmit;
    ImageButton btnCamera;
    private boolean side = false;
    Bitmap bmp;
    public static String send_Note_Type_Name="";
    /**
     * The listeners refresh rem_date, rem_time and noti_Number each time the matching checkbox
     * changes state.
     */
    public static String rem_date,rem_time,SR_Group_ID,Item_Name,Item_Price,Item_Qty,Login_Sr_ID_Item_Ordered_Report,noti_Number;
    public static String outlet_image;
    private static ImageView imageView_outlet;
    Button btn_outlet_img_Submit;
    private ProgressBar mProgressBar;
    private AlbumStorageDirFactory mAlbumStorageDirFactory = null;
    Context context;
    String stream;
    /**
     * Progress counters for MyCountDownTimer. is indexes the next path in imgUrlArray to hand off,
     * and size is the list length seen on the last tick. Both return to zero once every path has
     * been handed off.
     */
    int size = 0;
    int is = 0;
    /**
     * Server_Send_Note sets this and passes it to every InsertImageThread, so the note row and its
     * photos share one key.
     */
    String UNIQUE_ID = "";
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    private Button btnLogin, btnGuest;
    int ctime;
    String AM_PM;
    private static final String TAG = "ChatActivity";
    /**
     * Holds the last path given to an InsertImageThread. post_handler_image deletes that file when
     * it gets a SUCCESS message.
     */
    String imageUrlForDelete = "";
    int removieId = 0;
    TableLayout table;
    public static String INSERT_PROJECT = Config.web_app+"sss/note_book_image.php";
    /**
     * FAILURE and SUCCESS are message codes for post_handler_image. SUCCESS has the same value, 1,
     * as IMAGE_SUCCESS and ACTION_TAKE_PHOTO_B, but those two are used as request codes, not as
     * messages.
     */
    public static final int FAILURE = 0;
    public static final int SUCCESS = 1;
    private static final int CAMERA_REQUEST1 = 188;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final int ACTION_TAKE_PHOTO_B = 1;
    /**
     * SELECTED_PICTURE is the request code for both the camera capture and the camera-plus-storage
     * permission request. IMAGE_SUCCESS is the request code for the gallery pick and its
     * permission.
     */
    public static final int SELECTED_PICTURE = 2;
    public static final int IMAGE_SUCCESS = 1;
    ProgressBar progressBar;
    private static final int REQUEST_CODE = 6384; // onActivityResult request
    /**
     * imgArray keeps the decoded previews and imgUrlArray the matching source paths;
     * onActivityResult adds to both together. Only imgUrlArray drives the hand-off in
     * MyCountDownTimer.
     */
    List<Bitmap> imgArray;
    List<String> imgUrlArray;
    String currentTime;
    Uri outputFileUri;
    TextView tv_tValue,tv_d;
    MyCountDownTimer myCountDownTimer;
    private  static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS=255;

    View.OnClickListener mTakePicOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dispatchTakePictureIntent(ACTION_TAKE_PHOTO_B);
        }
    };

    /**
     * Reports the result of an image post. On SUCCESS it also deletes the file whose path
     * InsertImageThread last stored in imageUrlForDelete.
     */
    Handler post_handler_image = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FAILURE:
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_LONG).show();
                    break;
                case SUCCESS:
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
                    new File(imageUrlForDelete).delete();
                    break;
            }
        }
    };

    /**
     * Builds the form in dependency order. db is created before the list setters that query it.
     * Preference values are read before SET_Note_Type, whose listener passes them to db. Location
     * comes last, so User_Location takes a last-known fix when one exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_book_special_new_note_layout);
        queue = Volley.newRequestQueue(this);
        spinner_Note_Type = (Spinner) findViewById(R.id.spinner_type);
        spinner_Outlet_name = (Spinner) findViewById(R.id.spinner_Note_Outlet);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        btn_Note_save =(Button) findViewById(R.id.btn_Note_save);
        ed_Note_Subject = (EditText) findViewById(R.id.editText);
        ed_Note_Text = (EditText) findViewById(R.id.editText2);
        ed_date = (EditText) findViewById(R.id.edt_date);
        ed_time = (EditText) findViewById(R.id.edt_time);
        ed_Notification_number = (EditText) findViewById(R.id.edt_C_Number);
        spinner_work_type = (Spinner) findViewById(R.id.spinner_work_type);
        spinner_subject_list = (Spinner) findViewById(R.id.spinner_subject_list);
        imgArray = new ArrayList<Bitmap>();
        imgUrlArray = new ArrayList<String>();
        btnCamera = (ImageButton) findViewById(R.id.btnCamera);
        context = this;
        // Date, time and SMS number stay disabled until their checkbox is ticked. A disabled
        // EditText also ignores the click listener set on ed_date below.
        ed_date.setEnabled(false);
        ed_time.setEnabled(false);
        ed_Notification_number.setEnabled(false);

        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_note);
        toolbar.setTitle("FMS DPL>Special Note Book Offline");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });
        SET_Note_Work_Type_List();
        SET_Note_Subject_Book_List();
        // If any read in this block throws, the statics after it keep the values they held before,
        // which can include values from an earlier instance.
        try {
            CHK_reminder = "No";
            CHK_notification = "No";
            outlet_image = "";
            rem_time="";

            Route_ID_get_offline = appData.getString("send_Route_ID_offline", "");
            get_send_Route_Name_offline = appData.getString("send_Route_Name_offline", "");
            GetBase_Code_Offline_get = appData.getString("send_Base_Code_Send_offline", "");
            GetBase_Name_Offline_get = appData.getString("Base_Name_Send_offline", "");
            Login_Sr_ID_order_Offline = appData.getString("SR_ID_offline","");
            Day_Name_get_Offline = appData.getString("Day_Name_Send_offline","");
            D_Id_get_Offline = appData.getString("D_ID_Send_offline","");
            DealerName_get_Offline = appData.getString("D_Name_Send_offline","");
            Dealer_Mobile_get_Offline = appData.getString("D_Mobile_Send_offline","");
            // The group id comes from the local helper, keyed by the SR id read just above.
            SR_Group_ID = db.get_Group_ID(Login_Sr_ID_order_Offline);

        } catch (Exception e) {
            e.printStackTrace();
        }
        SET_Note_Type();
        imageView_outlet = (ImageView) findViewById(R.id.note_picture);
        ch_reminder = (CheckBox) findViewById(R.id.checkBox_reminder);
        // Ticking opens the date picker and fills the time from the picker widget. rem_date is
        // read right after DateDialog returns, so it holds the current-date text DateDialog wrote,
        // not a date picked later in the dialog. Unticking clears both fields and the stored
        // copies.
        ch_reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ed_date.setEnabled(true);
                    ed_time.setEnabled(true);
                    DateDialog();
                    CHK_reminder="Yse";
                    timePicker1 = (TimePicker) findViewById(R.id.input_d_time_tpicker);
                    timePicker1.setIs24HourView(false);

                    ed_time.setText("");
                    // getCurrentTime reads timePicker1, so the picker must be looked up before
                    // this call.
                    ed_time.setText(getCurrentTime());

                    rem_date=ed_date.getText().toString();
                    rem_time=ed_time.getText().toString();
                } else {
                    CHK_reminder="No";
                    ed_date.setText("");
                    ed_time.setText("");
                    rem_date=ed_date.getText().toString();
                    rem_time=ed_time.getText().toString();
                    ed_date.setEnabled(false);
                    ed_time.setEnabled(false);
                }
            }
        });
        ch_notification = (CheckBox) findViewById(R.id.checkBox_Notification);
        // noti_Number is copied at the moment the box is ticked, when the field is usually still
        // empty. Server_Send_Note reads the field directly instead.
        ch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ed_Notification_number.setEnabled(true);
                    ed_Notification_number.requestFocus();
                    CHK_notification="Yse";
                    noti_Number=ed_Notification_number.getText().toString();

                } else {
                    CHK_notification="No";
                    ed_Notification_number.setText("");
                    noti_Number=ed_Notification_number.getText().toString();
                    ed_Notification_number.setEnabled(false);
                }
            }
        });
        // These values are captured once here, so every DatePickerDialog opens on this date, not
        // on the last date picked. Calendar.MONTH is zero-based, for example 0 for January.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        // Prefills today in yyyy-MM-dd form, so month 3 and day 5 appear as "-03-05".
        ed_date.setText("" + df.format(dateobj));

        ed_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog();
            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hasPermissionCam = ContextCompat.checkSelfPermission(Note_Book_Special_New_Note_Activity_Offline.this,
                        Manifest.permission.CAMERA);

                if (hasPermissionCam != PackageManager.PERMISSION_GRANTED) {
                    Log.e("Marsmallow", "First");
                    ActivityCompat.requestPermissions(Note_Book_Special_New_Note_Activity_Offline.this, new String[]{
                            Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECTED_PICTURE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.e("Marsmallow", "again");
                        dispatchTakePictureIntentM();
                    } else {
                        Log.e("Low OS", "First");
                        dispatchTakePictureIntent(SELECTED_PICTURE);
                    }
                }
            }
        });
        // API level 8 and above select FroyoAlbumDirFactory, older levels BaseAlbumDirFactory.
        // getAlbumDir relies on one of them being set here.
        if (Build.VERSION.SDK_INT >= 8) {
            mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
            Log.e("Pat", "" + mAlbumStorageDirFactory);
        } else {
            mAlbumStorageDirFactory = new BaseAlbumDirFactory();
            Log.e("Pat", "" + mAlbumStorageDirFactory);
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A minimum time of 1 ms and distance of 0 ask each provider for every update, and each
        // update arrives in onLocationChanged. These calls need location permission already
        // granted, or the platform throws SecurityException.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1 , 0, this);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
        // The GPS fix is preferred, and the network fix is used only when there is no GPS fix.
        // With neither, the settings prompt is shown and User_Location keeps its previous value
        // until an update arrives.
        NetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (gpsLocation != null)
        {
            double lat = gpsLocation.getLatitude();
            double lng = gpsLocation.getLongitude();
            String lattitude = new Double(lat).toString();
            String longitude = new Double(lng).toString();
            User_Location="";
            User_Location =lattitude+","+ longitude;
            // onLocationChanged rebuilds the same "lat,lng" string from the same fix.
            onLocationChanged(gpsLocation);
        }
        else if (NetworkLocation != null )
        {
            double lat = NetworkLocation.getLatitude();
            double lng = NetworkLocation.getLongitude();
            String lattitude = new Double(lat).toString();
            String longitude = new Double(lng).toString();
            User_Location="";
            User_Location =lattitude+","+ longitude;
            onLocationChanged(NetworkLocation);
        }
        else
        {
            showSettingsAlert();
        }


        }
        /**
         * The dialog cannot be cancelled and has only a Settings button, so the user is sent to
         * location settings. The result returns under 222, which matches neither branch of
         * onActivityResult.
         */
        public void showSettingsAlert()
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);

            // Setting Dialog Title
            alertDialog.setTitle("GPS"+" SETTINGS");

            // Setting Dialog Message
            alertDialog.setMessage("GPS"+" is not enabled! Want to go to settings menu?");

            // On pressing Settings button
            alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,222);
                }
            });

            alertDialog.setCancelable(false);
            // Showing Alert Message
            alertDialog.show();
        }
        /**
         * Click handler that takes a View, in the form used as an XML onClick target. It only logs
         * the chosen subject and work type before calling FieldValidation.
         */
        public void Save_Note(View v)
        {
             Log.e("Spinner data",note_subject_book_list+"->"+note_work_type_list);
           FieldValidation() ;
        }
        /**
         * Does nothing at all while User_Location is null, that is, before any fix. Otherwise both
         * text fields must be non-blank. The button is disabled and its label stored in its tag
         * before the save, so a second tap cannot start another save; MyCountDownTimer restores
         * it.
         */
        public void FieldValidation()
        {
            if (User_Location != null ) {
                if (!validateQty()) {
                    return;
                }
                if (!validateQty1()) {
                    return;
                }

                btn_Note_save.setEnabled(false);
                btn_Note_save.setTag(btn_Note_save.getText());
                btn_Note_save.setText("");

                Server_Send_Note();

            }
        }
        /**
         * A whitespace-only subject counts as empty, so "  " fails. The error and the focus go to
         * the subject field, and a passing value clears any earlier error.
         */
        private boolean validateQty() {
            {
                if (ed_Note_Subject.getText().toString().trim().isEmpty()) {
                    ed_Note_Subject.setError("Note Subject Empty");
                    requestFocus(ed_Note_Subject);
                    return false;
                } else {
                    ed_Note_Subject.setError(null);
                }

                return true;
            }

        }
        /**
         * Applies the same rule as validateQty to the note text field.
         */
        private boolean validateQty1() {
            {
                if (ed_Note_Text.getText().toString().trim().isEmpty()) {
                    ed_Note_Text.setError("Text Message Empty");
                    requestFocus(ed_Note_Text);
                    return false;
                } else {
                    ed_Note_Text.setError(null);
                }

                return true;
            }

        }
        /**
         * Forces the soft keyboard visible only when the view actually took focus.
         */
        private void requestFocus (View view){
            if (view.requestFocus()) {
                this.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        /**
         * Makes no network request itself. It writes the note through Insert_Special_Note_Locally,
         * attempts an SMS, resets the form and starts the photo hand-off timer, whose last tick
         * dismisses pDialog.
         */
        public void Server_Send_Note()
    {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        DateFormat dtime = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dtime1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat dtime2 = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar cal1 = Calendar.getInstance();
        String note_date= dtime.format(cal1.getTime());
        String set_current_date= dtime1.format(cal1.getTime());
        String unique_id= dtime2.format(cal1.getTime());
        // Example: SR id "A7" gives "A7" followed by 14 digits running from year to second. Two
        // saves by the same SR within one second therefore get the same id.
        UNIQUE_ID = Login_Sr_ID_order_Offline+unique_id;
        // An empty date, as after unticking the reminder, is replaced by today, so the note is
        // always passed a date.
        if (ed_date.getText().toString().equalsIgnoreCase("")){
            ed_date.setText(note_date);
        }

        // The time comes from rem_time, which the reminder checkbox sets, not from ed_time. The
        // SMS number is read from the field itself.
        db.Insert_Special_Note_Locally(Login_Sr_ID_order_Offline,Outlet_Id,OutLet_Name,Others_Note_Type,ed_Note_Subject.getText().toString(),ed_Note_Text.getText().toString(),UNIQUE_ID,CHK_reminder,ed_date.getText().toString(),set_current_date,rem_time,CHK_notification,ed_Notification_number.getText().toString(),SR_Group_ID,GetBase_Name_Offline_get,User_Location,note_subject_book_list,note_work_type_list);
        // Outlet notes put the outlet name and mobile number in the SMS. Others notes leave them
        // out.
        boolean isOthers=send_Note_Type_Name.equals("Others");
        try {
            String SMS="";
            if (isOthers==false)
            {
                SMS="Date: " + ed_date.getText().toString() + " "+ed_time.getText().toString() + " "+"Outlet:"+OutLet_Name+" Outlet_Mobile:"+Outlet_Mobile+"\n"+"Subject: "+ ed_Note_Subject.getText().toString()+"\n"+"SMS: "+ed_Note_Text.getText().toString()+"\n"+"Base:"+GetBase_Name_Offline_get+", Route:" + get_send_Route_Name_offline;
                SmsManager smsManager = SmsManager.getDefault();
                // Sent on every save, whatever the notification checkbox says. An empty number
                // makes SmsManager throw IllegalArgumentException, which the empty catch swallows,
                // so the note is still kept.
                smsManager.sendTextMessage(ed_Notification_number.getText().toString(), null, SMS.toString(), null, null);
            }
            else if (isOthers==true)
            {
                SMS="Date: " + ed_date.getText().toString() + " "+ed_time.getText().toString() + " "+"Subject: "+ ed_Note_Subject.getText().toString()+"\n"+"SMS: "+ed_Note_Text.getText().toString()+"\n"+"Base:"+GetBase_Name_Offline_get+", Route:" + get_send_Route_Name_offline;
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(ed_Notification_number.getText().toString(), null, SMS.toString(), null, null);
            }
        }catch (Exception e){}

        // Runs after the insert. Unchecking the boxes fires their listeners, which also clear
        // rem_date, rem_time and noti_Number. Photos stay queued in imgUrlArray for the timer.
        outlet_image="";
        ed_Note_Subject.setText("");
        ed_Note_Text.setText("");
        ed_date.setText("");
        ed_time.setText("");
        ed_Notification_number.setText("");

        imageView_outlet.setImageBitmap(null);
        ch_reminder.setChecked(false);
        ch_notification.setChecked(false);

        // Runs 75 s with one tick per second, so roughly 75 photos at most are handed off before
        // onFinish closes the activity. With fewer photos, the final tick cancels the timer early.
        myCountDownTimer = new MyCountDownTimer(75000, 1000);
        myCountDownTimer.start();
    }
        public String getCurrentTime()
        {
            // Converts the picker hour to 12-hour text without zero-padding. Example: 15:05 gives
            // "3:5 PM", and 00:30 gives "12:30 AM".
            ctime=timePicker1.getCurrentHour();
            // Noon hours take the PM branch: 12:40 gives 12 - 12 = 0, which becomes 12, so the
            // result is "12:40 PM".
            if (timePicker1.getCurrentHour() < 12) {
                AM_PM = " AM";
            } else {
                AM_PM = " PM";
                ctime=timePicker1.getCurrentHour() - 12;
            }
            if (ctime == 0) {
                ctime = 12;
            }
            currentTime = ctime + ":"+ timePicker1.getCurrentMinute()+ AM_PM;
            return currentTime;
        }

    /**
     * Writes today's date into ed_date first, so that text stays if the dialog is dismissed. A
     * pick overwrites it through onPopulateSet.
     */
    public void DateDialog() {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date dateobj = new Date();
            ed_date.setText("" + df.format(dateobj));

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker arg0, int year, int month,
                                  int day) {
                // DatePicker months are zero-based, hence the +1: choosing the third month arrives
                // as 2 and is written as 3.
                onPopulateSet(year, month + 1, day);
            }

        };
        // The dialog is created and shown
        DatePickerDialog dialog = new DatePickerDialog(this, listener, year, month, day);
        dialog.show();

    }
    /**
     * No zero padding: month 3 and day 5 are written as "-3-5", unlike the "-03-05" form used for
     * today's date.
     */
    private void onPopulateSet(int year, int month, int day) {
        ed_date.setText(year + "-" + month + "-" + day);
    }
    /**
     * Fills the type spinner with the two fixed entries. Its listener then switches what the
     * second spinner shows.
     */
    public void SET_Note_Type() {
        Note_Type_Name.add("Outlet");
        Note_Type_Name.add("Others");


        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, Note_Type_Name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Note_Type.setAdapter(dataAdapter);

        spinner_Note_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getChildAt(0) is the spinner's selected-item view, and it is recoloured white on
                // every selection.
                TextView tv = (TextView) parent.getChildAt(0);
                tv.setTextColor(Color.parseColor("#ffffff"));

                send_Note_Type_Name="";
                send_Note_Type_Name=Note_Type_Name.get(position);
                // isOutlet is true when "Others" is chosen.
                boolean isOutlet=send_Note_Type_Name.equals("Others");
                if (isOutlet==true)
                {
                    ((TextView) findViewById(R.id.textView2)).setText(" Others List");
                     // The outlet lists are cleared and bound first, then the Others list from the
                     // database replaces them. The second spinner ends up showing Others entries.
                     OutLet_ID_Offline.clear();
                     DealerWise_Outlet_name_Offline.clear();
                    SET_OutLet_name();
                    Others_Not = db.Get_Others_Note_Type();
                    SET_Others_name();
                }
                else
                {
                    ((TextView) findViewById(R.id.textView2)).setText(" Outlet List");
                    // The reverse path: the Others list is cleared and bound. Then today's outlets
                    // for the stored base, day and SR are loaded as parallel name and id lists and
                    // bound.
                    Others_Not.clear();
                    SET_Others_name();
                    DealerWise_Outlet_name_Offline = db.GetToDay_OutLet_Name(GetBase_Name_Offline_get,Day_Name_get_Offline,Login_Sr_ID_order_Offline);
                   OutLet_ID_Offline = db.GetToDay_OutLet_ID(GetBase_Name_Offline_get,Day_Name_get_Offline,Login_Sr_ID_order_Offline);

                    SET_OutLet_name();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
   }
        /**
         * Posts with no parameters and appends every returned outlet to the three parallel lists
         * without clearing them, so repeated calls add to what is already there. The dialog is
         * dismissed only after a full parse. After a JSON or network error it stays up, but it can
         * be cancelled.
         */
        public void Server_Result_OutLet() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..33333");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        StringRequest postReq = new StringRequest(Request.Method.POST, Get_SR_Outlet,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Sync_t_prices res ", response);

                        try {
                            JSONArray postImageJson = new JSONArray(response);
                            for (int i = 0; i < postImageJson.length(); i++) {
                                JSONObject jsmsg = postImageJson.getJSONObject(i);
                                Outlet_Id="";
                                OutLet_Name="";
                                Others_Note_Type="";
                                OutLet_ID.add(jsmsg.getString("Outlet_ID"));
                                DayWise_Outlet_name.add(jsmsg.getString("Outlet_Name"));
                                Outlet_Mobile_No.add(jsmsg.getString("Outlet_Mobile_No"));
                            }
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error", error.toString());
                    }
                }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // Each attempt gets 35 s, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 35000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postReq.setRetryPolicy(policy);
        queue.add(postReq);
    }
    /**
     * Parallel outlet name and id lists bound by SET_OutLet_name. The same index in both must
     * refer to one outlet.
     */
    public ArrayList<String> DealerWise_Outlet_name_Offline = new ArrayList<String>();
    public ArrayList<String> OutLet_ID_Offline = new ArrayList<String>();
    /**
     * Binds the current name list. On selection, it takes the id at the same position, fetches
     * that outlet's mobile number from the database and clears Others_Note_Type, so only one kind
     * of target is set.
     */
    public void SET_OutLet_name() {

        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, DealerWise_Outlet_name_Offline);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_name.setAdapter(dataAdapter);
        spinner_Outlet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) parent.getChildAt(0);
                tv.setTextColor(Color.parseColor("#ffffff"));
                Outlet_Id="";
                OutLet_Name="";
                Others_Note_Type="";
                OutLet_Name = DealerWise_Outlet_name_Offline.get(position);
                Outlet_Id=OutLet_ID_Offline.get(position);
                Outlet_Mobile="";
                Outlet_Mobile=db.Get_OutLet_MobileNumber(Outlet_Id);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Appends each Others_Note_Type value. The dialog is dismissed inside the loop, so an empty
     * array, a parse failure or a network error leaves it showing until cancelled.
     */
    public void Server_Result_Others() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending Request..2222");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        StringRequest postReq = new StringRequest(Request.Method.POST, Note_Get_Others_Note_Type_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs Sync_t_prices res ", response);

                        try {
                            JSONArray postImageJson = new JSONArray(response);
                            for (int i = 0; i < postImageJson.length(); i++) {
                                JSONObject jsmsg = postImageJson.getJSONObject(i);
                                Outlet_Id="";
                                OutLet_Name="";
                                Others_Not.add(jsmsg.getString("Others_Note_Type"));
                                pDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error", error.toString());
                    }
                }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        int socketTimeout = 35000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postReq.setRetryPolicy(policy);
        queue.add(postReq);
    }

    /**
     * Counterpart of SET_OutLet_name: a selection clears the outlet id and name and keeps only the
     * Others type.
     */
    public void SET_Others_name() {

        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, Others_Not);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_name.setAdapter(dataAdapter);
        spinner_Outlet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) parent.getChildAt(0);
                tv.setTextColor(Color.parseColor("#ffffff"));
                Outlet_Id="";
                OutLet_Name="";
                Others_Note_Type="";
                Others_Note_Type = Others_Not.get(position);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }
    /**
     * Loads the subject list from the database. note_subject_book_list stays null until the
     * spinner reports a selection.
     */
    public void SET_Note_Subject_Book_List() {
        Note_Subject_Book_List=db.Get_Note_SubjectList();

        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, Note_Subject_Book_List);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_subject_list.setAdapter(dataAdapter);

        spinner_subject_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) parent.getChildAt(0);
                tv.setTextColor(Color.parseColor("#ffffff"));
                note_subject_book_list = Note_Subject_Book_List.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }
    /**
     * Loads the work types from the database. note_work_type_list stays null until the spinner
     * reports a selection.
     */
    public void SET_Note_Work_Type_List() {
        Note_Work_Type_List= db.Get_Note_Work_Type();
        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, Note_Work_Type_List);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_work_type.setAdapter(dataAdapter);

        spinner_work_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) parent.getChildAt(0);
                tv.setTextColor(Color.parseColor("#ffffff"));

                note_work_type_list = Note_Work_Type_List.get(position);
               }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Expects an object with success set to 1 and a receive_data array of subject_list items,
     * which are appended to the spinner's list. Any other success value shows a toast. No progress
     * dialog is shown.
     */
    public void Server_SET_Note_Subject_Book_List(){
        StringRequest postReq = new StringRequest(Request.Method.POST, Note_Book_Subject_List_Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs subject list res ", response);
                        try {
                            JSONObject jsObject = new JSONObject(response);
                            int result_code = jsObject.getInt("success");
                            boolean result = result_code == 1;

                            if (result == true) {
                                JSONArray book_list=jsObject.getJSONArray("receive_data");
                                int lngth = book_list.length();
                                for (int i = 0; i < lngth; i++) {
                                    JSONObject jo = book_list.getJSONObject(i);
                                    String subject_list = jo.getString("subject_list");

                                     Note_Subject_Book_List.add(subject_list);
                                }


                            } else {
                                Toast.makeText(getApplicationContext(),"Failur", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            Log.e("Response Data Status:", e.getLocalizedMessage());
                       }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error", error.toString());
                    }
                }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        int socketTimeout = 35000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postReq.setRetryPolicy(policy);
        queue.add(postReq);
    }

    /**
     * Uses the same response shape for work types. pDialog1 is dismissed only when success is 1,
     * so a failure or an error leaves it up until cancelled.
     */
    public void Server_SET_Note_Work_Type_List(){
        pDialog1 = new ProgressDialog(this);
        pDialog1.setMessage("Sending Request.. 111 bbbb");
        pDialog1.setIndeterminate(false);
        pDialog1.setCancelable(true);
        pDialog1.show();
        StringRequest postReq = new StringRequest(Request.Method.POST, Note_Book_Work_Type_List_Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Rs Sync_t_prices res ", response);
                        try {
                            JSONObject jsObject = new JSONObject(response);
                            int result_code = jsObject.getInt("success");
                            boolean result = result_code == 1;

                            if (result == true) {
                                pDialog1.dismiss();
                                JSONArray book_list=jsObject.getJSONArray("receive_data");
                                int lngth = book_list.length();
                                for (int i = 0; i < lngth; i++) {
                                    JSONObject jo = book_list.getJSONObject(i);
                                    String work_type = jo.getString("work_type");

                                     Note_Work_Type_List.add(work_type);
                                }


                            } else {
                                Toast.makeText(getApplicationContext(),"Failur", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            Log.e("Response Data Status:", e.getLocalizedMessage());

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("login_error", error.toString());
                    }
                }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        int socketTimeout = 35000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postReq.setRetryPolicy(policy);
        queue.add(postReq);
    }

    /**
     * Offers either location settings or Cancel. checkLocationPermission shows it when the
     * permission is held but the GPS provider is off.
     */
    private void showGPSDisabledAlertToUser() {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        android.support.v7.app.AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    // Photo acquisition via Intent.ACTION_PICK
        public void onActivityResult(int requestCode, int resultCode,
            Intent data) {

        if (requestCode == IMAGE_SUCCESS && resultCode == Activity.RESULT_OK) {

            Log.e("MK1", "MK");

            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            Uri ss = data.getData();

            outputFileUri = Uri.fromFile(new File(getRealPathFromURI(ss)));

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(picturePath, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            // The sample size is the smaller of height/320 and width/240. For example, height 2448
            // and width 3264 give min(7, 13) = 7, which the decoder rounds down to 4. An image
            // under 320x240 gives 0 and is decoded at full size.
            int value = Math.min(imageHeight / 320, imageWidth / 240);
            options.inJustDecodeBounds = false;
            options.inSampleSize = value;

            bmp = BitmapFactory.decodeFile(picturePath, options);

            imgArray.add(bmp);
            imgUrlArray.add(outputFileUri.toString());
        }
        // Photo acquisition using Intents.ACTION_IMAGE_CAPTURE
        if (requestCode == SELECTED_PICTURE && resultCode == Activity.RESULT_OK) {
            if (mCurrentPhotoPath != null) {
                Log.e("MK2", "MK");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mCurrentPhotoPath, options);
                int imageWidth = options.outWidth, imageHeight = options.outHeight;

                int value = Math.min(options.outHeight / 320, options.outWidth / 240);
                options.inJustDecodeBounds = false;
                options.inSampleSize = value;
                options.inPurgeable = true;

                bmp = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
                // keep the image and show it in the preview row
                imgArray.add(bmp);
                imgUrlArray.add(mCurrentPhotoPath);
                Log.e("dd", bmp + "");
                // Adds a wrapped preview to the ll row. The timer's final tick clears that row
                // again.
                LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

                RelativeLayout rr = new RelativeLayout(this);

                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(bmp);

                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams imgLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                imgLayout.setMargins(2, 2, 2, 2);
                rr.setLayoutParams(imgLayout);


                iv.setAdjustViewBounds(true);
                // This scale type replaces the CENTER_CROP set above.
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

                iv.setLayoutParams(param);
                rr.addView(iv);
                ll.addView(rr);
                // Must run before the path is cleared, since it reads mCurrentPhotoPath. Clearing
                // the path keeps a later result that has no new file from reusing this one.
                galleryAddPic();
                mCurrentPhotoPath = null;
            }
        }

    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        String result="";
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;

    }

    /**
     * Always requests under IMAGE_SUCCESS; requestCode is only logged. On M and later without the
     * permission, it asks for it. When the permission is already held, it asks again, which leads
     * onRequestPermissionsResult to open the gallery. Below M without the permission, it does
     * nothing.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ActivityCompat.checkSelfPermission(Note_Book_Special_New_Note_Activity_Offline.this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(Note_Book_Special_New_Note_Activity_Offline.this,
                        new String[]{permission}, IMAGE_SUCCESS);
                Log.e("Req1",requestCode+"");
            }

        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, IMAGE_SUCCESS);
            Log.e("Req2",requestCode+"");
        }

    }
    /**
     * True only for MEDIA_MOUNTED, the read-write state.
     */
    private boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    @SuppressLint("LongLogTag")
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }

    }
    /* Checks if external storage is available to at least read */
    @SuppressLint("LongLogTag")
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
    private static boolean isExternalStorageAvailable2() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }
    /**
     * Creates a uniquely named empty .jpg in the app's own pictures directory and records its path
     * for onActivityResult. createTempFile adds random digits after the prefix.
     */
    private File createImageFileM() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * Used on Android M and later. The file is exposed through a FileProvider with a fixed
     * authority, which must match the provider the app declares, and the result returns under
     * SELECTED_PICTURE. If there is no camera app or the file cannot be created, nothing is
     * launched.
     */
    private void dispatchTakePictureIntentM() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFileM();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.PRAN_Marketing_Data_Collect.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, SELECTED_PICTURE);
            }
        }
    }
    /**
     * SELECTED_PICTURE expects two results, camera then storage, in the order btnCamera asked for
     * them. Both must be granted before the capture starts.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case SELECTED_PICTURE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    dispatchTakePictureIntentM();
                }
                return;
            }
            // Gallery permission: a grant opens the MediaStore picker, whose result comes back
            // under IMAGE_SUCCESS.
            case IMAGE_SUCCESS: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, IMAGE_SUCCESS);
                } else if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION
                        && (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }

            }
        }

    }

    /**
     * True when at least one activity resolves the bare action under MATCH_DEFAULT_ONLY.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }
    private void dispatchTakePictureIntent(int actionCode) {
        Intent takePictureIntent;
        takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File f = setUpPhotoFile();
            mCurrentPhotoPath = f.getAbsolutePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        } catch (IOException e) {
            e.printStackTrace();
            mCurrentPhotoPath = null;
        }

        startActivityForResult(takePictureIntent, SELECTED_PICTURE);
    }
    /**
     * Also sets mCurrentPhotoPath, which dispatchTakePictureIntent then sets again from the same
     * file.
     */
    private File setUpPhotoFile() throws IOException {
        File f = createImageFile();
        mCurrentPhotoPath = f.getAbsolutePath();
        return f;
    }
    /**
     * The name is the IMG_ prefix, a timestamp, an underscore, random digits and .jpg. If the
     * album directory is null, createTempFile uses the default temporary directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
        File albumF = getAlbumDir();
        File imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
        return imageF;
    }
    /**
     * mkdirs also returns false for a directory that already exists, so exists() tells the two
     * cases apart. Returns null when storage is not mounted or creation failed.
     */
    private File getAlbumDir() {
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());
            if (storageDir != null) {
                if (! storageDir.mkdirs()) {
                    if (! storageDir.exists()){
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }
        } else {
            Log.v(getString(R.string.app_name), "External storage is not mounted READ/WRITE.");
        }
        return storageDir;
    }
    private String getAlbumName() {
        return getString(R.string.album_name);
    }
    /**
     * Asks the media scanner to index the new photo so gallery apps can list it.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }
    /**
     * The result comes back under REQUEST_CODE, which neither branch of onActivityResult handles.
     * If no activity can handle the chooser, the exception is ignored.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }
    /**
     * True only when the active network is Wi-Fi or mobile. Any other network type, or no network,
     * gives false.
     */
    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
                return true;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns false whenever fine-location permission is missing, after requesting it under
     * MY_PERMISSIONS_REQUEST_LOCATION; both branches make the same request. When the permission is
     * held, it prompts the user if GPS is off and returns true.
     */
    public  boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
               }
            return false;
        }else {
            if (!locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
                showGPSDisabledAlertToUser();
            }
            return true;
        }

    }
    ByteArrayOutputStream baos;
    ByteArrayOutputStream ba(Uri fileUri) {
        long fileSizeInBytes = new File(fileUri.getPath()).length();
        long fileSizeInKB = fileSizeInBytes / 1024;
        Log.e("size img",fileSizeInKB+"MB");

        if (fileSizeInKB<700)
        {
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 2;
            Bitmap bm= BitmapFactory.decodeFile(fileUri.getPath(),options);
            baos=new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG,70, baos);
        }
        else
        {
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 4;
            Bitmap bm= BitmapFactory.decodeFile(fileUri.getPath(),options);
            baos=new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG,40, baos);
        }
        return baos;
    }
    /**
     * Paces the photo hand-off: one path per tick, then a final tick that tidies up and cancels.
     * onFinish runs only if photos are still left when the time runs out.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {

            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            finish();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example with three paths: the first three ticks start threads for indexes 0, 1 and
            // 2. The fourth tick finds is equal to size 3 and takes the else branch.
            size=imgUrlArray.size();
            if (is!=size) {
                String s_img=imgUrlArray.get(is);
                is++;
                Log.e("TH1++", "TH1+");
                InsertImageThread tr = new InsertImageThread(UNIQUE_ID,s_img);
                tr.start();
                Log.e("data",s_img+"->"+is+"->"+size);
            }
            else {
                // Cleanup resets the queue, the counters and the preview row and re-enables the
                // save button with its stored label. cancel stops onFinish from closing the
                // activity.
                pDialog.dismiss();
                SyncUtils.TriggerRefresh();
                imgUrlArray.clear();
                imgArray.clear();
                is=0;
                size=0;
                Log.e("TH2++", "TH2+");
                LinearLayout myLayout = (LinearLayout)findViewById(R.id.ll );
                myLayout.removeAllViews();
                myCountDownTimer.cancel();
                btn_Note_save.setEnabled(true);
                btn_Note_save.setText((CharSequence) btn_Note_save.getTag());
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops location callbacks and pending Volley requests before the activity is torn down.
        locationManager.removeUpdates(this);
        queue.stop();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The format is latitude, a comma, then longitude in Double.toString form, such as
        // "12.5,-3.25".
        User_Location="";
        User_Location=location.getLatitude()+","+location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
    /**
     * Does the decoding and compression off the UI thread. Each instance carries the note id
     * current when it was created, so its photo stays tied to the note that started the timer.
     */
    class InsertImageThread extends Thread {
        String img_ref_id;
        String imgOne;
        InsertImageThread(String img_ref_id,String imgOne) {
            this.img_ref_id = img_ref_id;
            this.imgOne = imgOne;

        }

        public void run() {

            HashMap<String, String> hashMap = new HashMap<String, String>();
            String ImageUrl = Note_Book_Special_New_Note_Activity_Offline.INSERT_PROJECT;
            Log.e("UNIQ ID",img_ref_id);

            String encodedImage;
            if (imgOne != null && !imgOne.isEmpty()) {
                // Also stores the path in imageUrlForDelete for post_handler_image.
                Uri uriOne = Uri.parse(imageUrlForDelete = imgOne);
                 encodedImage = Base64.encodeBytes(ba(uriOne).toByteArray());
            } else {
                // A null or empty path stores an empty image string under the note id.
                encodedImage = "";
            }
            Log.e("dp",img_ref_id+"?"+encodedImage);
            db.Insert_Note_Image_Sync (img_ref_id,encodedImage);
        }
    }



}
