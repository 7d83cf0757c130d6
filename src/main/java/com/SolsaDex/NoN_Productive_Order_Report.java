/*
 * Fetches the non-productive orders for one SR_ID and one date from a web endpoint and shows them
 * as a four-column table. onCreate reads SR_ID from the default shared preferences and
 * "Report_date" from the intent extras, then starts the asynchronous POST and builds the header
 * row. On success, each JSON object is appended to four parallel lists and also copied into the
 * static row fields, which tableCreate reads to add one row. A progress dialog is shown in onStart
 * and dismissed in onFinish or onDestroy, and the destroyed flag keeps late callbacks away from
 * the views.
 */
package com.SolsaDex;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoN_Productive_Order_Report extends AppCompatActivity {
    /**
     * Default shared preferences, read once in onCreate for the "SR_ID" value.
     */
    SharedPreferences appData;
    /**
     * Built from the Config.web_app base plus the script name, and every request is POSTed here.
     */
    String NON_Productive_Order_Details_Url = Config.web_app + "NoN_Productive_Report.php";
    /**
     * Set in onCreate and sent as the SR_ID and S_Date POST parameters; being static, they are
     * shared by every instance of this activity.
     */
    public static String Login_Sr_ID_NoN_Report;
    public static String Get_Date;

    //##############//Variable/##############################
    public ArrayList<String> NoN_Report_Order_ID = new ArrayList<>();
    /**
     * The four lists grow together, one entry per JSON object, so index i across all of them
     * describes one record, and Set_Data depends on that.
     */
    public ArrayList<String> NoN_Report_OutLet_ID = new ArrayList<>();
    public ArrayList<String> NoN_Report_Outlet_name = new ArrayList<>();
    public ArrayList<String> NoN_Report_Reason = new ArrayList<>();

    //Progress dialog//
    private ProgressDialog pDialog;
    /**
     * Set true in onDestroy and checked by onFinish and onSuccess, so a response that arrives
     * after the activity is gone does not dismiss the dialog or touch views.
     */
    private boolean destroyed;

    /**
     * Reassigned on every tableCreate call.
     */
    TableLayout table;

    // Values of the row currently being added to the table
    public static String or_id;
    /**
     * tableCreate takes no arguments, so these must hold the wanted values before each call.
     */
    public static String out_id;
    public static String out_name;
    public static String Reaso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_productive_report);

        appData = PreferenceManager.getDefaultSharedPreferences(this);

        //##############//Toolbar//##############################
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitle("NoN_Productive Order Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A null extras Bundle makes b.getString throw, and this catch then skips both the request
        // and the header.
        try {
         //#############//Variable Data//###############################

            Login_Sr_ID_NoN_Report=appData.getString("SR_ID", "");
            Bundle b = getIntent().getExtras();
            Get_Date=b.getString("Report_date");

         //#############// Server Result//###############################
        Server_Result_NON_Productive_Report();
         // The header goes into header_table, which is separate from view_table_NON that receives
         // the data rows.
         tableheader();
            Log.d("Rs res ", Get_Date);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the dismiss so that any callback queued after this point sees it.
        destroyed = true;
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }




    /**
     * Sends SR_ID and S_Date as form parameters; all results are handled in the callbacks below.
     */
    public void Server_Result_NON_Productive_Report(){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_NoN_Report);
        params.put("S_Date", Get_Date);
        client.post(NON_Productive_Order_Details_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                // Showing progress dialog
                pDialog = new ProgressDialog(NoN_Productive_Order_Report.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                // The user can close the dialog with back, and the request keeps running.
                pDialog.setCancelable(true);
                pDialog.show();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Skipped after destroy because onDestroy has already dismissed the dialog.
                if (!destroyed && pDialog != null) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                // A response after destroy is only logged, and no rows are added.
                if (destroyed) {
                    return;
                }
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // An empty array shows the "No Data Found" toast. Text that is not a JSON
                    // array goes to the catch, which logs it and shows an error toast.
                    if (jsonarray.length() >= 1) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobj = jsonarray.getJSONObject(i);

                            // A missing key makes getString throw JSONException into the catch,
                            // and rows already added for earlier objects stay on screen.
                            NoN_Report_Order_ID.add(jsonobj.getString("Order_ID"));
                            NoN_Report_OutLet_ID.add(jsonobj.getString("OutLet_ID"));
                            NoN_Report_Outlet_name.add(jsonobj.getString("OutLet_Name"));
                            NoN_Report_Reason.add(jsonobj.getString("Reason"));

                            //##############// Current row values //##########################
                            or_id= jsonobj.getString("Order_ID");
                            out_id= jsonobj.getString("OutLet_ID");
                            out_name= jsonobj.getString("OutLet_Name");
                            Reaso= jsonobj.getString("Reason");
                            // One row is appended per object, in the order of the response array.
                            tableCreate();


                        }


                    } else {
                        Toast.makeText(NoN_Productive_Order_Report.this, "No Data Found", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                    Toast.makeText(NoN_Productive_Order_Report.this, "Could not read report data", Toast.LENGTH_LONG).show();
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
     * Walks the lists and leaves the static fields holding the last record; with empty lists they
     * keep their previous values. No rows are built here.
     */
    public void Set_Data(){

        for (int i=0; i < NoN_Report_Order_ID.size(); i++){

            or_id=NoN_Report_Order_ID.get(i);
            out_id=NoN_Report_OutLet_ID.get(i);
            out_name=NoN_Report_Outlet_name.get(i);
            Reaso=NoN_Report_Reason.get(i);

        }
    }
    /**
     * Creates the table header row
     */
    private void tableheader() {
        TableLayout t1 = (TableLayout)findViewById(R.id.header_table);
        TableRow row = new TableRow(this);
        TextView t1v1 = new TextView(this);
        TextView t1v2 = new TextView(this);
        TextView t1v3 = new TextView(this);
        TextView t1v4 = new TextView(this);

        // One drawable is shared as the background of all four header cells.
        GradientDrawable gD = new GradientDrawable();
        gD.setColor(Color.parseColor("#088A4B"));
        gD.setCornerRadius(1);
        gD.setStroke(1, Color.parseColor("#9900FF"));

        t1v1.setText("Order_ID");
        t1v1.setTextColor(Color.parseColor("#FFC104"));
        t1v1.setGravity(Gravity.CENTER);
        // Width 0 with a weight lets the row split its width by weight: the weights .15/.2/.25/.3
        // sum to .9, so this column gets .15/.9, one sixth. The weight is set after
        // setLayoutParams on the same object the view keeps, so it still applies at layout.
        TableRow.LayoutParams layoutParams1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v1.setLayoutParams(layoutParams1);
        layoutParams1.weight = .15f;

        t1v1.setBackground(gD);

        t1v2.setText("OutLet_ID");
        t1v2.setTextColor(Color.parseColor("#FFC104"));
        t1v2.setGravity(Gravity.CENTER);

        TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v2.setLayoutParams(layoutParams2);
        layoutParams2.weight = .2f;

        t1v2.setBackground(gD);

        t1v3.setText("OutLet_Name");
        t1v3.setTextColor(Color.parseColor("#FFC104"));
        t1v3.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v3.setLayoutParams(layoutParams3);
        layoutParams3.weight = .25f;

        t1v3.setBackground(gD);

        t1v4.setText("Reason");
        t1v4.setTextColor(Color.parseColor("#FFC104"));
        t1v4.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams4 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v4.setLayoutParams(layoutParams4);
        layoutParams4.weight = .3f;

        t1v4.setBackground(gD);

        row.addView(t1v1);
        row.addView(t1v2);
        row.addView(t1v3);
        row.addView(t1v4);
        t1.addView(row);

    }


    /**
     * Builds one data row from or_id, out_id, out_name and Reaso, using the same column weights as
     * the header so the columns line up.
     */
    private void tableCreate() {


        // cell Design
        GradientDrawable gD = new GradientDrawable();
        gD.setColor(Color.parseColor("#ffffff"));
        gD.setCornerRadius(5);
        gD.setStroke(1, Color.parseColor("#9900FF"));


        // Looked up again on each call.
        table = (TableLayout) findViewById(R.id.view_table_NON);
        TableRow row = new TableRow(this);

        final TextView t1v1 = new TextView(this);
        final TextView t1v2 = new TextView(this);
        final TextView t1v3 = new TextView(this);
        final TextView t1v4 = new TextView(this);


        //row Design

        t1v1.setTextColor(Color.BLACK);
        t1v1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParamstow1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v1.setLayoutParams(layoutParamstow1);
        layoutParamstow1.weight = .15f;

        t1v2.setTextColor(Color.BLACK);
        t1v2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParamstow2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v2.setLayoutParams(layoutParamstow2);
        layoutParamstow2.weight = .2f;

        t1v3.setTextColor(Color.BLACK);
        t1v3.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParamstow3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v3.setLayoutParams(layoutParamstow3);
        layoutParamstow3.weight = .25f;

        t1v4.setInputType(InputType.TYPE_CLASS_NUMBER);
        t1v4.setTextColor(Color.BLACK);
        t1v4.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParamstow2D = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        t1v4.setLayoutParams(layoutParamstow2D);
        layoutParamstow2D.weight = .3f;

        ///Adding Design
        t1v1.setBackground(gD);
        t1v2.setBackground(gD);
        t1v3.setBackground(gD);
        t1v4.setBackground(gD);

        //Enter data

        t1v1.setText(or_id+"");
        t1v2.setText(out_id+"");
        t1v3.setText(out_name+"");
        t1v4.setText(Reaso+"");



        row.addView(t1v1);
        row.addView(t1v2);
        row.addView(t1v3);
        row.addView(t1v4);
        // Appended at the end, so rows keep the response order.
        table.addView(row);


    }
    }
