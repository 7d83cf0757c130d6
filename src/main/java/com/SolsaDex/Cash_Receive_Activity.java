/*
 * Screen for recording a cash payment received from an outlet, backed by three form posts to the
 * server. onCreate reads the SR, group and route ids from default shared preferences and requests
 * the outlet list, which fills the outlet spinner. Picking an outlet stores it in static fields
 * and preferences, clears the form and requests that outlet's advance, due and balance figures.
 * The submit button posts the typed amount for the selected outlet, and the show button opens the
 * transaction report for a chosen date range. Submitting is refused until a spinner selection has
 * set Cash_Outlet_Id.
 */
package com.SolsaDex;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cash_Receive_Activity extends AppCompatActivity {

    private static final int CAMERA_REQUEST1 = 188;
    private static ImageView imageView_outlet;

    /**
     * Amount typed by the user, posted as Paid_Amount; it is cleared whenever an outlet is picked
     * and after a successful submit.
     */
    EditText cash_amnt;

    private ProgressDialog pDialog;
    SharedPreferences appData;

    ArrayAdapter dataAdapter;

    Button btn_outlet_img_Submit, btn_take_Picture;
    Check check;
    protected Context context;
    private GridView gridView_Damage;
    protected LocationManager locationManager;

    private Calendar cal;
    private int day, month, year;

    /**
     * Endpoint for the submit post, built by appending the script name to Config.web_app.
     */
    String Url_Submit_Cash_Receive = Config.web_app + "Cash_Receive_Submit.php";

    public ArrayList<String> Product_ID = new ArrayList<String>();
    public ArrayList<String> Product_name_Damage = new ArrayList<String>();
    public ArrayList<String> Item_Category = new ArrayList<String>();
    public ArrayList<String> Item_Name = new ArrayList<String>();
    public ArrayList<String> Item_Price = new ArrayList<String>();
    public ArrayList<String> Item_Image = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_receive_layout);
        // These are static, so they keep values from an earlier instance of this screen; resetting
        // them makes Cash_Outlet_Id null until the spinner reports a selection in this instance.
        outlet_Location ="";
        Cash_Outlet_Id = null;
        Cash_OutLet_Name = null;
        // The date fields are static too and are rebound to this instance's views on every
        // creation.
        Edt_Form_Date=(EditText) findViewById(R.id.editText3);
        Edt_To_Date=(EditText) findViewById(R.id.editText4);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_Cash);
        toolbar.setTitle("FMS>Cash Activity");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        appData = PreferenceManager.getDefaultSharedPreferences(this);

        spinner_Outlet_damage = (Spinner) findViewById(R.id.spinner_Outlet_damage);

        tv1=(TextView) findViewById(R.id.tv_advance);
        tv2=(TextView) findViewById(R.id.tv_due);
        tv3=(TextView) findViewById(R.id.tv_balance);

        cash_amnt=(EditText)findViewById(R.id.edt_receive_cash_amount);
        // Preference keys that are absent yield empty strings, which are then posted as they are.
        try {

            Group_Id = appData.getString("Send_SR_Group_ID", "");

            Cash_Route_ID_get = appData.getString("New_send_Route_ID", "");
            Cash_Sr_ID = appData.getString("SR_ID", "");

            // The outlet request is asynchronous; onCreate carries on and the spinner is filled
            // later from the response.
            Server_Result_OutLet();

        } catch (Exception e) {
            e.printStackTrace();

        }


        // The report needs both dates to be non-empty; their order is not checked, and the texts
        // are passed exactly as the pickers wrote them.
        Button btn_show=(Button) findViewById(R.id.btn_Cash_Transaction_Show);
        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ValidateFromDate()) {
                    return;
                }

                if (!ValidateEndDate()) {
                    return;
                }
                Intent intent = new Intent(Cash_Receive_Activity.this,Cash_Transaction_Details_Activity.class);
                intent.putExtra("Cash_T_Report_From_date",Edt_Form_Date.getText().toString());
                intent.putExtra("Cash_T_Report_To_date",Edt_To_Date.getText().toString());
                startActivity(intent);
            }
        });

        // Kept as a field because the response handlers and the spinner listener enable and
        // disable it.
        button_Cash_receive_Submit=(Button)findViewById(R.id.btn_Cash_Receive_Submit);
        button_Cash_receive_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness of the amount is checked here. Any other text in the field is sent to the
                // server as typed.
                if (!ValidateCash()) {
                    return;
                }

                // Cash_Outlet_Id is assigned only in the spinner's onItemSelected, so an empty or
                // failed outlet load keeps this check failing.
                if (Cash_Outlet_Id == null) {
                    Toast.makeText(getApplicationContext(), "Select an outlet", Toast.LENGTH_LONG).show();
                    return;
                }

                // Disabled before the post so repeated taps cannot send the same payment twice;
                // the response handlers decide whether it comes back on.
                button_Cash_receive_Submit.setEnabled(false);
                Server_Result_Submit_Cash_Received();
            }
        });



        // Today's date, read once at creation, is the starting date for both pickers, not the date
        // last chosen.
        cal    = Calendar.getInstance();
        day    = cal.get(Calendar.DAY_OF_MONTH);
        month  = cal.get(Calendar.MONTH);
        year   =  cal.get(Calendar.YEAR);

        SimpleDateFormat sdf_one = new SimpleDateFormat("yyyy-M-d");
        Date newDate = new Date();



        // The date fields are filled only through the pickers, opened by tapping the field.
        Edt_Form_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog();

            }
        });

        Edt_To_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog2();

            }
        });


    }

    ///////////////////////////////////////////////////////////////////
    ///////////ValidateFromDate//////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    private boolean ValidateFromDate() {
        // Trimming means a field holding only spaces also fails.
        if (Edt_Form_Date.getText().toString().trim().isEmpty()) {
            Edt_Form_Date.setError("Enter From Date");
            requestFocus(Edt_Form_Date);

            return false;
        } else {
            Edt_Form_Date.setError(null);
        }

        return true;
    }
    ///////////////////////////////////////////////////////////////////
    ///////////ValidateEndDate//////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    private boolean ValidateEndDate() {
        if (Edt_To_Date.getText().toString().trim().isEmpty()) {
            Edt_To_Date.setError("Enter End Date");
            requestFocus(Edt_To_Date);

            return false;
        } else {
            Edt_To_Date.setError(null);
        }

        return true;
    }
    ///////////////////////////////////////////////////////////////////
    ///////////ValidateCash//////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    private boolean ValidateCash() {
        if (cash_amnt.getText().toString().trim().isEmpty()) {
            cash_amnt.setError("Enter Cash Amount");
            requestFocus(cash_amnt);

            return false;
        } else {
            cash_amnt.setError(null);
        }

        return true;
    }



    //////////////////////////////////////////////////////////////
    //////// Running Request Force Focus /////////////////////
    //////////////////////////////////////////////////////////////
    private void requestFocus(View view) {
        // The keyboard mode is changed only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    ///////////////////////////////////////////////////////////////////
    ///////////Date Picker////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    public void DateDialog(){

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                // month is zero-based
                onPopulateSet(selectedYear, selectedMonth + 1, selectedDay);
            }
        };
        // The dialog uses the zero-based month stored at creation; the listener adds one before
        // formatting.
        DatePickerDialog datedialog = new DatePickerDialog(this, dateListener, year, month, day);

        datedialog.show();
    }

    private void onPopulateSet(int year2, int month2, int day2) {
        // Fields are not zero-padded, so day 7 of month index 2 produces the text year-3-7.
        Edt_Form_Date.setText(year2 + "-" + month2 + "-" + day2);
        Edt_Form_Date.setError(null);

    }

    public void DateDialog2(){

        DatePickerDialog.OnDateSetListener dateListener3 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                // month is zero-based
                onPopulateSet3(selectedYear, selectedMonth + 1, selectedDay);
            }
        };
        // Same start date as the from-date picker; only the target field differs.
        DatePickerDialog datedialog2 = new DatePickerDialog(this, dateListener3, year, month, day);

        datedialog2.show();
    }

    private void onPopulateSet3(int year2, int month2, int day2) {
        // Same unpadded year-month-day layout as the from date, so both extras share one format.
        Edt_To_Date.setText(year2 + "-" + month2 + "-" + day2);
        Edt_To_Date.setError(null);

    }

    /**
     * Only defers to the superclass; nothing is started here.
     */
    @Override
    public void onStart() {
        super.onStart();
    }



    ////////////////////////////////////////////////
    /////Submit Cash Received/////////////
    ///////////////////////////////////////
    public void Server_Result_Submit_Cash_Received() {

        // A new client is created for each submit.
        AsyncHttpClient client = new AsyncHttpClient();

        RequestParams params = new RequestParams();
        //Adding Values

        params.put("SR_ID", Cash_Sr_ID);
        // The SR and group ids come from preferences read in onCreate; the outlet id and name come
        // from the spinner selection.
        params.put("Group_ID", Group_Id);

        params.put("Outlet_ID", Cash_Outlet_Id);

        params.put("Outlet_Name", Cash_OutLet_Name);

        // The payment type is fixed, so this screen only ever posts cash payments.
        params.put("Payment_Type", "Cash");
        params.put("Paid_Amount", cash_amnt.getText().toString());


        client.post(Url_Submit_Cash_Receive, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // called when response HTTP status is "200 OK"
                Log.d("Rs service_ReloadSqlDB res ", response);

                try {

                    // getString throws JSONException when the key is missing, which sends control
                    // to the catch below.
                    JSONObject jsonObject = new JSONObject(response);

                    String msg = jsonObject.getString("message");

                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                    // Success is recognised only by this exact message text. Any other reply
                    // leaves the amount as it is and enables the button again.
                    if(msg.equals("Cash Received Successful"))
                    {
                        cash_amnt.setText("");
                        // After success the button stays disabled; picking an outlet in the
                        // spinner enables it again, which blocks a second submit of the same
                        // entry.
                        button_Cash_receive_Submit.setEnabled(false);
                    } else {
                        button_Cash_receive_Submit.setEnabled(true);
                    }

                } catch (JSONException er) {
                    // A reply that is not a JSON object with "message" is logged and the button
                    // enabled again. The user still sees no toast in that case.
                    button_Cash_receive_Submit.setEnabled(true);
                    Log.d("Response Data Status:", er.getLocalizedMessage());
                }

            }


            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // Transport or HTTP errors re-enable the button so the user can retry the same
                // amount.
                button_Cash_receive_Submit.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Cash not received. Please try again.", Toast.LENGTH_LONG).show();
                Log.d(" RS onFailure ", throwable.toString());
            }


        });


    }


    Spinner spinner_Outlet_damage, spinner_Damage_type, spinner_product_damage;

    String Get_SR_Outlet = Config.web_app + "Get_OutLet.php";

    public ArrayList<String> Array_Damage_Type = new ArrayList<String>();
    public ArrayList<String> Damage_OutLet_ID = new ArrayList<String>();
    public ArrayList<String> Damage_DealerWise_Outlet_name = new ArrayList<String>();
    public ArrayList<String> Damage_DealerWise_Outlet_name_Only = new ArrayList<String>();
    public ArrayList<String> Damage_Outlet_Mobile = new ArrayList<String>();

    /**
     * Static fields shared by every instance of this class; only the cash and group ones are read
     * or written in this screen.
     */
    public static String get_send_Route_ID, Group_Id, outlet_Location, Cash_Route_ID_get, Attendance_GetBase_Name_get,
            GetP_Name, Attendance_Day_Name_get, Damage_Type, Damage_Reminder, Damage_Outlet_Mobile_Number, Cash_Sr_ID, Cash_Outlet_Id, Cash_OutLet_Name;

    /**
     * Static so that the date picker callbacks and validators reach the fields of the current
     * instance.
     */
    public static EditText Edt_Form_Date,Edt_To_Date;

    /**
     * Posts the SR and route ids and expects a JSON array of outlet objects in reply.
     */
    public void Server_Result_OutLet() {

        AsyncHttpClient client = new AsyncHttpClient();

        RequestParams params = new RequestParams();
        //Adding Values

        params.put("SR_ID", Cash_Sr_ID);
        params.put("Route_ID", Cash_Route_ID_get);


        client.post(Get_SR_Outlet, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // called when response HTTP status is "200 OK"
                Log.d("Rs service_ReloadSqlDB res ", response);

                try {

                    // A non-array reply or an element missing any of the four keys throws; entries
                    // parsed before the failure stay in the lists.
                    JSONArray res = new JSONArray(response);

                    for (int i = 0; i < res.length(); i++) {
                        JSONObject jsonObject = res.getJSONObject(i);

                        String Damage_Outlet_Id = jsonObject.getString("Outlet_ID");
                        String Damag_Outlet_Name = jsonObject.getString("Outlet_Name");
                        String Damage_Userwise_OutName = jsonObject.getString("Outlet_Name_Only");
                        String Damage_Mobile_Number = jsonObject.getString("Outlet_Mobile_No");


                        // These four lists are parallel: index i in each refers to element i of
                        // the response, and the spinner position indexes them.
                        Damage_OutLet_ID.add(Damage_Outlet_Id);
                        Damage_DealerWise_Outlet_name.add(Damag_Outlet_Name);
                        Damage_DealerWise_Outlet_name_Only.add(Damage_Userwise_OutName);
                        Damage_Outlet_Mobile.add(Damage_Mobile_Number);


                        // Runs once per element, rebuilding the adapter and listener each time;
                        // after the last element the spinner shows the full list. An empty array
                        // never sets an adapter.
                        SET_OutLet_name();

                    }


                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }


            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                Log.d(" RS onFailure ", throwable.toString());
            }


        });


    }

    public  void SET_OutLet_name() {


        // The spinner displays Outlet_Name, while the name posted with a payment is the
        // Outlet_Name_Only value at the same index.
        dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Damage_DealerWise_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_damage.setAdapter(dataAdapter);

        spinner_Outlet_damage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

                Cash_Outlet_Id = "";
                Cash_OutLet_Name = "";
                // Position is valid for both lists because each list receives exactly one entry
                // per response element.
                Cash_Outlet_Id = Damage_OutLet_ID.get(position);
                Cash_OutLet_Name = Damage_DealerWise_Outlet_name_Only.get(position);


                // commit writes the selection to preferences synchronously before the details
                // request starts.
                SharedPreferences.Editor  editor = appData.edit();

                editor.putString("Send_Cash_OutLet_Name", Cash_OutLet_Name);
                editor.putString("Send_Cash_Outlet_Id",Cash_Outlet_Id);
                editor.commit();

                // Clears the previous outlet's figures so stale values are not shown while the new
                // request is pending or if it fails.
                tv1.setText("");
                tv2.setText("");
                tv3.setText("");

                cash_amnt.setError(null);
                cash_amnt.setText("");

                // Re-enabling here is the only way the button returns after a successful submit.
                button_Cash_receive_Submit.setEnabled(true);

                // The id is passed explicitly even though it is also held in the static field.
                Server_Result_Cash_Details(Cash_Outlet_Id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


    }

    String Url_Outlet_Cash_Details = Config.web_app +"Outlet_Cash_Details.php";
    TextView tv1,tv2,tv3;
    Button button_Cash_receive_Submit;
    /**
     * Fetches received and payable amounts for one outlet and turns them into the advance, due and
     * balance texts.
     */
    public void Server_Result_Cash_Details(String outletId) {

        AsyncHttpClient client = new AsyncHttpClient();

        RequestParams params = new RequestParams();
        //Adding Values
        params.put("SR_ID", Cash_Sr_ID);
        params.put("Outlet_ID", outletId);
        params.put("Group_ID", Group_Id);


        client.post(Url_Outlet_Cash_Details, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // called when response HTTP status is "200 OK"
                Log.d("Rs service_ReloadSqlDB res ", response);

                try {

                    JSONArray res = new JSONArray(response);

                    // An empty array means nothing is recorded for the outlet, so all three
                    // figures read zero.
                    if(res.length() > 0){

                        // Every element writes the same three views, so with several elements the
                        // last one decides what is shown.
                        for (int i = 0; i < res.length(); i++) {
                            JSONObject jsonObject = res.getJSONObject(i);

                            String M_Rec = jsonObject.getString("M_Receive");
                            String P_amount = jsonObject.getString("Payable_Amount");

                            // parseInt rejects decimals or blanks, e.g. "12.5", throwing
                            // NumberFormatException; that is caught below and the views stay
                            // cleared.
                            int mr = Integer.parseInt(M_Rec);
                            int pa = Integer.parseInt(P_amount);

                            // due and adv are negatives of each other, so at most one is positive.
                            // With received 300 and payable 500, due is 200 and adv is -200,
                            // giving advance 0, due 200, balance 200.
                            int due = pa - mr;
                            int adv = mr - pa;




                            String du_str = due+"";

                            // Equal amounts give all zeros; the adv branch below then writes
                            // advance "0" again.
                            if(pa == mr){

                                tv1.setText("0");
                                tv2.setText("0");
                                tv3.setText("0");
                            }

                            if (due > 0) {

                                tv2.setText(du_str);
                                tv3.setText(du_str);

                            }
                            // With received 500 and payable 300, adv is 200 and due is -200,
                            // giving advance 200, due 0 and balance "-200".
                            if (adv > 0) {

                                String adv_str = adv+"";
                                tv1.setText(adv_str);
                                tv2.setText("0");
                                tv3.setText(du_str);

                            }else{
                                tv1.setText("0");
                            }

                        }
                    }else{

                        tv1.setText("0");
                        tv2.setText("0");
                        tv3.setText("0");
                    }

                } catch (JSONException er) {
                    Log.d("Response Data Status:", er.getLocalizedMessage());
                } catch (NumberFormatException er) {
                    // String.valueOf turns a null message into the text "null" for the log call.
                    Log.d("Response Data Status:", String.valueOf(er.getLocalizedMessage()));
                }

            }


            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // Failures are only logged; the figures remain as cleared by the selection.
                Log.d(" RS onFailure ", throwable.toString());
            }


        });


    }





}
