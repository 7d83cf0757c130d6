/*
 * Shows a sales representative's cumulative dashboard figures (target, sales, delivery, covered
 * categories, achievement percent and remaining target), fetched from a server and written into
 * TextViews. When the activity is created it binds the views and wires buttons that either swap
 * the fragment in R.id.frame or open the attendance screen. It then copies identifiers from the
 * default SharedPreferences into static fields and posts them with Volley to the cumulative
 * dashboard endpoint. A second path uses AsyncHttpClient to chain Server_Target,
 * Server_Result_AllInfo and Server_Till_Today_Order, each starting the next on success; these
 * share the static strings and the pDialog field, which the last step dismisses.
 */
package com.SolsaDex;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Info_Fragment_Activity_Cumulative extends Fragment {

    public TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7;
    public TextView tv8, tv9, tv10, tv11, tv111, tv12, tv99;
    /**
     * Static, so values survive across fragment instances. T_Target holds the raw target last
     * parsed by Server_Target; rest_trg is reset to 0 on each delivered-report response and then
     * set to target minus achievement in thousands.
     */
    public static Float T_Discount = 0.0f, T_Target = 0.0f, rest_trg = 0.0f;

    public static int Today_Outlet;

    /**
     * Static and shared by all instances; the Volley getParams below reads them when the request
     * is sent, not when it is built.
     */
    public static String get_send_Route_ID, get_SR_Base, get_SR_Day, SR_Name;
    /**
     * Total_Target is written by Server_Target and read by Server_Result_AllInfo, so that order of
     * calls matters; while Total_Target_Send is null the delivered report shows zeros.
     */
    public static String Total_Target, Total_Target_Send, SR_Group_ID, Total_Sales, Total_Order_today, Achievement;
    public static String Today_Discount, Today_cover_Outlet, Till_Today_Order, Till_Today_Sale, Login_Sr_ID;

    /**
     * The cumulative endpoint lives under Config.web_app1, while the PHP endpoints below use
     * Config.web_app.
     */
    String dashboardInfo = Config.web_app1 + "Dashboard/dashboardInfo_Cumulative";//dashboard

    private String
            Ulr_TotalInfo = Config.web_app + "Info_Table_Details_DPL.php",
            Ulr_TargetInfo = Config.web_app + "Month_Terget_DPL.php",
            Ulr_Till_Today_Total_Outlet = Config.web_app + "Till_Today_Total_Outlet.php",
            Ulr_Product_Category_Count_DPL = Config.web_app + "Get_Product_Category_Count_DPL.php",
            Ulr_Today_Count_Order = Config.web_app + "Count_Order_Today.php";

    String Get_Total_Achievement_Amount_Delivery_Report_Url = Config.web_app + "Get_Total_Achievement_Amount_Delivery_Report.php";

    ProgressBar progressBar;
    Button btn, btn_attendance, nonP_btn, cumulty, today;
    public TextView label;
    SharedPreferences appData;
    ViewPager viewPager;

    /**
     * One field serves both the Volley request and the Server_Target chain; each new request
     * overwrites it, so a later dismiss() closes only the most recently shown dialog.
     */
    private ProgressDialog pDialog;

    /**
     * Created lazily in Get_DashBoard_Cumulative and stopped and nulled in onDestroy, so a call
     * after destruction would build a fresh queue.
     */
    private RequestQueue dashboardQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_cumulative, container, false);
    }

    /**
     * Runs after onCreateView, which is why getView() can be used here; it runs again when the
     * view is recreated after Back pops the back stack, so the dashboard is refetched then.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ids this layout shares with today's are looked up in this fragment's view: the
        // replaced fragment's view is still attached at this point.
        tv9 = (TextView) getView().findViewById(R.id.Target);
        tv99 = (TextView) getActivity().findViewById(R.id.As_of_today_Target);
        tv10 = (TextView) getView().findViewById(R.id.Achievement);
        tv12 = (TextView) getView().findViewById(R.id.Achievement_percent);
        tv11 = (TextView) getView().findViewById(R.id.Rest_trget);
        tv111 = (TextView) getActivity().findViewById(R.id.Rest_trget_monthly);
        tv1 = (TextView) getActivity().findViewById(R.id.till_ToDSale);
        tv8 = (TextView) getView().findViewById(R.id.Category_Covered);

        // Source of the SR, base, day, route and group identifiers read in the try block below.
        appData = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Initilize the Page title


        getActivity().setTitle("Home FMS < Info Form");

        btn = (Button) getView().findViewById(R.id.button_Order);
        label = (TextView) getView().findViewById(R.id.label);
        label.setText("Cumulative All Information");

        // Opens the image-based order screen in place of this dashboard.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fragment;
                fragment = new New_Order_Activity_By_Image();
                // replace() removes whatever fragment is in R.id.frame; addToBackStack(null) lets
                // Back restore this dashboard.
                FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                // The commit is applied asynchronously, so the title changes before the new
                // fragment is shown.
                getActivity().setTitle("FMS >Order From");
            }
        });

        cumulty = (Button) getView().findViewById(R.id.Button_cumulative);
        // Refetches the dashboard, showing a new progress dialog on each click.
        cumulty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Get_DashBoard_Cumulative();
            }
        });

        today = (Button) getView().findViewById(R.id.Button_today);
        // Switches to the today view; the back-stack entry lets Back return to the cumulative
        // view.
        today.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fragment;
                fragment = new Info_Fragment_Activity_Today();
                FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        btn_attendance = (Button)getView().findViewById(R.id.button_attendance);
        btn_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a separate activity rather than swapping fragments, so this fragment
                // stays in place underneath.
                Intent ii= new Intent(getActivity(),Attendance_Status_Fragment_Activity.class);
                startActivity(ii);
            }
        });

        try {
            // Cleared first; if the preference is absent the "" default keeps it empty.
            get_send_Route_ID = ""; //while open reset must be ""
            Login_Sr_ID = appData.getString("SR_ID", "");
            get_SR_Base = appData.getString("Base_Name_Send", "");
            get_SR_Day = appData.getString("Day_Name_Send", "");
            get_send_Route_ID = appData.getString("New_send_Route_ID", "");
            // These statics outlive the fragment, so they are blanked to stop values from an
            // earlier instance from showing through.
            Total_Target = "";
            SR_Group_ID = appData.getString("Send_SR_Group_ID", "");

            Total_Sales = "";
            Today_Discount = "";
            Total_Order_today = ""; //while open reset must be ""
            Today_cover_Outlet = ""; //while open reset must be ""

            // Must follow the assignments above, because getParams reads Login_Sr_ID,
            // get_send_Route_ID and SR_Group_ID.
            Get_DashBoard_Cumulative();

        } catch (Exception e) {
            // Any failure here is only printed, leaving the views with their layout defaults.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatch threads; nulling it makes Get_DashBoard_Cumulative
        // create a new one if it is called again.
        if (dashboardQueue != null) {
            dashboardQueue.stop();
            dashboardQueue = null;
        }
        super.onDestroy();
    }


    /**
     * Posts sr_id, route_id and group_id and fills the target, sales, delivery, category and
     * percent views from every row of tblt_dashboard_info.data. Each call shows a new progress
     * dialog and reuses this fragment's request queue.
     */
    public void Get_DashBoard_Cumulative() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Sending Request..");
        pDialog.setIndeterminate(false);
        // Cancelable because the parse-error and network-error paths never dismiss it; only Back
        // can close it then.
        pDialog.setCancelable(true);
        pDialog.show();
        // One Volley queue is created on first use and reused by later calls; onDestroy stops it.
        if (dashboardQueue == null) {
            dashboardQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        StringRequest postRequest = new StringRequest(Request.Method.POST, dashboardInfo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Rs dashboardInfo", response);

                        try {
                            // Expects {"tblt_dashboard_info":{"data":[...]}}; a missing key or
                            // non-JSON body throws JSONException and skips the dismiss.
                            JSONObject tblt_dashboard_info = new JSONObject(response).getJSONObject("tblt_dashboard_info");

                            JSONArray dashboard = tblt_dashboard_info.getJSONArray("data");
                            Log.d("Rs dashboardInfo data:", ""+dashboard);
                        // Every row writes the same views, so the last row's values are what
                        // remain; an empty array leaves the views unchanged but still dismisses
                        // the dialog.
                        for(int t=0;t<dashboard.length();t++) {

                            JSONObject dashboardJO = dashboard.getJSONObject(t);
                            //server response variable
                            Double Till_Today_Sales = dashboardJO.getDouble("Till_Today_Sales");
                            // getDouble accepts numbers or numeric strings; a missing or
                            // non-numeric field throws and aborts the whole loop.
                            Double Till_Today_Order = dashboardJO.getDouble("Till_Today_Order");
                            Double Target_Amount = dashboardJO.getDouble("Target_Amount");
                            Double Till_Today_Delivery = dashboardJO.getDouble("Till_Today_Delivery");
                            Double Till_Today_Covered_Category = dashboardJO.getDouble("Till_Today_Covered_Category");
                            Double Till_Today_Total_Category = dashboardJO.getDouble("Till_Today_Total_Category");
                            Double Working_Day_Count = dashboardJO.getDouble("Working_Day_Count");

                            // Pro-rates the target over a 25-day month: Target_Amount 250 with
                            // Working_Day_Count 10 gives 250/25*10 = 100.0.
                            Double Target_By_Working_Day = ((Target_Amount/25)*Working_Day_Count);

                            //setting as of today target
                            tv99.setText(Target_By_Working_Day+" - Working day:"+Working_Day_Count);
                            //setting today sales value
                            tv1.setText(""+((Double)Till_Today_Sales/1000));
                            //setting Category_Covered
                            tv8.setText(Till_Today_Covered_Category+"/"+Till_Today_Total_Category);
                            //setting target
                            tv9.setText(""+Target_Amount);
                            //setting today delivery
                            tv10.setText(""+((Double)Till_Today_Delivery/1000));
                            //setting Rest_trget
                            tv11.setText(""+(Target_By_Working_Day-(Double)Till_Today_Sales/1000));
                            //setting rest_trget of total
                            tv111.setText(""+(Target_Amount-(Double)Till_Today_Sales/1000));
                            //setting % Achievement_percent
                            String Achievement_percent = String.format(Locale.US, "%1.2f",(double)(((Double)Till_Today_Sales/1000*100)/Target_Amount));
                            // Example: sales 40000 and target 250 give 40000/1000*100/250 = 16,
                            // formatted "16.00", parsed back and printed as "16.0%"; a zero target
                            // yields "Infinity%" or "NaN%".
                            tv12.setText((Double)Double.valueOf(Achievement_percent)+"%");
                        }
                            // Reached only if every row parsed, so with the example above tv11
                            // shows 100.0-40.0 = 60.0 and tv111 shows 250.0-40.0 = 210.0.
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            Log.e("Response Data Status:", e.getLocalizedMessage());

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged; views keep their old text and
                        // the dialog stays up.
                        Log.d("login_error", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();


                // Called on Volley's network thread when the body is encoded, so these are the
                // static values at send time.
                params.put("sr_id", Login_Sr_ID);
                params.put("route_id", Info_Fragment_Activity_Cumulative.get_send_Route_ID);
                params.put("group_id", Info_Fragment_Activity_Cumulative.SR_Group_ID);

                return params;
            }
        };
        // 35000 ms timeout with one retry; a multiplier of 1.0 doubles the timeout to 70000 ms for
        // the retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1.0f));
        dashboardQueue.add(postRequest);
    }

    /**
     * Posts SR_ID to the delivered-report endpoint and turns the last row's Delivery_Item_T_Price,
     * divided by 1000, into achievement, remaining target and percent against Total_Target_Send.
     */
    public void Server_Result_Item_delivered_Report_T_Price() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Info_Fragment_Activity_Cumulative.Login_Sr_ID);
        client.post(Get_Total_Achievement_Amount_Delivery_Report_Url, params, new AsyncHttpResponseHandler() {
            public void onSuccess(String response) {
                Log.d("Rs Total_Achievement", response);

                try {


                    // Shows the raw static T_Target before parsing, so this text remains if the
                    // response fails to parse.
                    tv11.setText("" + T_Target);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    rest_trg = 0f;
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        // Each row overwrites the static, so the last row wins; an empty array
                        // keeps the value from an earlier call.
                        Achievement = json.getString("Delivery_Item_T_Price");


                    }
                    // Zeros are shown only when both values are null; otherwise parsing continues
                    // below.
                    if (Achievement == null && Total_Target_Send == null) {

                        tv10.setText("0");
                        tv11.setText("0");

                        tv12.setText("0");
                    } else {

                        try {

                            Float dddddddddd = 0f;
                            Float T_Achievement = Float.parseFloat(Achievement);
                            if (Total_Target_Send == null) {

                                tv10.setText("0");
                                tv11.setText("0");

                                tv12.setText("0");
                            } else {
                                // This local shadows the static T_Target, which is left unchanged.
                                Float T_Target = Float.parseFloat(Total_Target_Send);
                                T_Achievement = T_Achievement / 1000;
                                rest_trg = T_Target - T_Achievement;

                                // Example: target "500" and Delivery_Item_T_Price "100000" give
                                // achievement 100.0, rest_trg 400.0 and "20.0 % ".
                                Float TRR = (T_Achievement * 100) / T_Target;
                                tv10.setText("" + T_Achievement);
                                tv11.setText("" + rest_trg);

                                tv12.setText(TRR + " % ");
                            }

                        } catch (NumberFormatException e) {

                            e.printStackTrace();
                        }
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
     * First step of the AsyncHttpClient chain: posts SR_ID, stores the month target in
     * Total_Target and T_Target, shows it in thousands, then starts Server_Result_AllInfo.
     */
    public void Server_Target() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID);
        client.post(Ulr_TargetInfo, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Called before the request is sent; Server_Till_Today_Order at the end of the
                // chain dismisses this dialog.
                pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            public void onSuccess(final String response) {

                Log.d("Rs TargetInfo", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            Total_Target = json.getString("Target_Amount");
                            T_Target = Float.parseFloat(Total_Target);
                            // Last row wins: Target_Amount "250000" shows as 250.0.
                            tv9.setText(""+(T_Target/1000));
                        }
                    } else {
                        // With no rows the target becomes "0", so Server_Result_AllInfo divides by
                        // zero and the percent reads "Infinity%" or "NaN%".
                        Total_Target = "0";
                        tv9.setText(""+Total_Target);
                    }
                    // Chained here so Total_Target is set before Server_Result_AllInfo reads it; a
                    // JSON error stops the chain and the dialog stays up.
                    Server_Result_AllInfo();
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
     * Returns whole days from d1 to d2, negative when d2 is earlier.
     */
    @SuppressWarnings("deprecation")
    public static int daysBetween(Date d1, Date d2) {
        // The millisecond difference is divided by 86400000 with truncation toward zero: 36 hours
        // gives 1, and -36 hours gives -1.
        int dayCount = (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));

        return dayCount;
    }

    /**
     * Second step: posts SR_ID, shows sales in thousands in tv1 and tv10, computes percent and
     * remaining target from Total_Target, then starts Server_Till_Today_Order.
     */
    public void Server_Result_AllInfo() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID);
        client.post(Ulr_TotalInfo, params, new AsyncHttpResponseHandler() {
            public void onSuccess(String response) {

                Log.d("Rs TotalInfo ", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        try {

                            Till_Today_Sale = json.getString("Till_Today_Sale");

                            Float TOT;
                            Float Order_Today = 0f, Total_Discount = 0f;
                            Float Target_Amount = 0f, Till_Today_Sale1 = 0f;

                            try {

                                // The null check covers only null; an empty or non-numeric string
                                // throws NumberFormatException and skips all the view updates for
                                // that row.
                                TOT = Float.parseFloat(Till_Today_Sale != null ? Till_Today_Sale : "0");

                                Float Achievement_total = TOT / 1000;

                                tv1.setText("" + Achievement_total);
                                tv10.setText("" + Achievement_total);

                                // Total_Target is "" after onActivityCreated until Server_Target
                                // sets it; parsing "" throws here, leaving tv1 and tv10 updated
                                // but tv11 and tv12 unchanged.
                                Float Target_Amount_all = Float.parseFloat(Total_Target != null ? Total_Target : "0");

                                // Example: sales 40000 and target 250000 give 40.0*100/250.0 =
                                // "16.00"; without a Locale the device's default locale picks the
                                // decimal separator.
                                String TRR = String.format("%.2f", ((Achievement_total * 100) / (Target_Amount_all / 1000)));
                                // remaining target uses the raw (unscaled) sales value
                                Float rest_trget = Target_Amount_all - TOT;
                                // With the same numbers, (250000-40000)/1000 shows 210.0.
                                tv11.setText("" + (rest_trget / 1000));
                                tv12.setText(TRR + "%");
                            } catch (NumberFormatException e) {

                                e.printStackTrace();
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        } catch (NumberFormatException e) {

                            e.printStackTrace();
                        }
                    }
                    // Runs even when individual rows failed, but not when the body is not a JSON
                    // array.
                    Server_Till_Today_Order();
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
     * Re-renders the sales view from the static Till_Today_Sale left by Server_Result_AllInfo:
     * "40000" shows as 40.0.
     */
    public void SET_All_InfoData() {

        try {

            Float TOT = Float.parseFloat(Till_Today_Sale) / 1000;

            tv1.setText("" + TOT);
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

    }

    /**
     * Last step: posts SR_ID and Group_ID to the category-count endpoint, shows covered and total
     * categories in tv8, and closes the chain's progress dialog.
     */
    public void Server_Till_Today_Order() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("SR_ID", Info_Fragment_Activity_Cumulative.Login_Sr_ID);
        params.put("Group_ID", Info_Fragment_Activity_Cumulative.SR_Group_ID);
        client.post(Ulr_Product_Category_Count_DPL, params, new AsyncHttpResponseHandler() {
            public void onSuccess(String response) {

                Log.d("Rs Category_Count", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        String Category_Covered = json.getString("Covered_Category");
                        String Total_Category = json.getString("Total_Category");
                        // Uses "covered-total", whereas Get_DashBoard_Cumulative writes the same
                        // view as covered/total.
                        tv8.setText(Category_Covered + "-" + Total_Category);
                    }

                    // Closes whichever dialog pDialog holds last, normally the one from
                    // Server_Target's onStart.
                    pDialog.dismiss();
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

}
