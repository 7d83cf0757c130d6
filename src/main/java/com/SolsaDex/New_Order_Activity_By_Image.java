/*
 * Shows a sales order screen where a logged-in SR picks an outlet and a product name, then browses
 * the matching items in an image grid. onActivityCreated reads the SR id, group, route and order
 * counter from default shared preferences, checks today's date with the server, and starts two
 * POST requests that fill the outlet and product spinners. Choosing an outlet stores its id, name
 * and mobile number back into preferences and asks the server whether the outlet was visited
 * today. Choosing a product fetches its items into parallel lists that back the grid adapter. All
 * replies are JSON, and the callbacks share the lists, the static selection fields and the
 * progress dialog field.
 */
package com.SolsaDex;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the platform android.app.Fragment, so getActivity() returns null once the fragment is
 * detached; the visited-status callback checks for that.
 */
public class New_Order_Activity_By_Image extends Fragment {

    Button btn_add_Item, btn_Order;
    /**
     * Both spinners reuse this field. Each SET_ method replaces it with a fresh adapter over its
     * own list, so it points at whichever list was bound last.
     */
    ArrayAdapter dataAdapter;
    Spinner spinnerOutlet_ID, spinnerP_Category_ID, spinnerProduct_ID;
    /**
     * These fields are static, so they hold one value per process rather than per fragment
     * instance. onActivityCreated fills them from preferences, and the request methods read them.
     */
    public static String Day_Name_get;
    public static String ii, SR_Group_ID, final_counter, get_send_Route_ID;
    public static String Login_Sr_ID_order_online;
    /**
     * Each endpoint is the Config.web_app base plus a PHP script name, and each is called with a
     * form-parameter POST.
     */
    String Get_SR_Outlet = Config.web_app + "Get_OutLet.php";
    String Product_Url = Config.web_app + "Get_ProductName.php";
    String P_category_Url = Config.web_app + "GetProduct_Category_New.php";
    String Post_Order_Url = Config.web_app + "Products_Order.php";
    private ProgressDialog pDialog;
    public static EditText pQty, D_amt, D_Percent;
    public static String Outlet_id;
    public static String OutLet_Name, Outlet_Mobile_Number, send_ProductName, P_Id, P_Price, ProductName, P_Quantity, P_Discount;
    public static String D_Id_get, DealerName_get, order_id11;
    /**
     * Parsed from the stored Send_Order_upload_Counter string; it is 0 when the key is absent.
     */
    public static int order_id;
    SQLIteDatabase_LocalDB db;
    String Check_Date_Url = Config.web_app + "Check_Date_For_Order_Counter_Decrise.php";
    String Get_SR_Outlet_Visited_Status = Config.web_app + "SR_Outlet_Visited_Status.php";
    /**
     * The four outlet lists are parallel: index i in each describes the same outlet. One loop
     * fills them, and the outlet spinner reads them back by position.
     */
    public ArrayList<String> OutLet_ID = new ArrayList<>();
    public ArrayList<String> DealerWise_Outlet_name = new ArrayList<>();
    public ArrayList<String> DealerWise_Outlet_name_Only = new ArrayList<>();
    public ArrayList<String> Product_ID = new ArrayList<>();
    public ArrayList<String> Outlet_Mobile = new ArrayList<>();
    /**
     * Backs the product spinner, with one entry per product name from the server.
     */
    public ArrayList<String> Product_name = new ArrayList<>();
    /**
     * Together with Product_ID, the item lists are parallel, one index per grid cell. They are
     * handed to the grid adapter in this order: ids, images, categories, names, prices.
     */
    public ArrayList<String> Item_Category = new ArrayList<>();
    public ArrayList<String> Item_Name = new ArrayList<>();
    public ArrayList<String> Item_Price = new ArrayList<>();
    public ArrayList<String> Item_Image = new ArrayList<>();


    private GridView gridView;
    ProgressBar progressBar;
    TextView tv;

    SharedPreferences appData;
    TableLayout table;

    public static String GetP_Name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Passing false means the inflater uses the container only for layout parameters; the
        // fragment manager adds the view itself.
        return inflater.inflate(R.layout.new_order_layout_by_image, group, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view and activity are already available at this point, so the findViewById calls
        // below can resolve.
        super.onActivityCreated(savedInstanceState);

        // The SR id is read from preferences first, so this request sends the stored id even on
        // the first launch.
        try {
            // Falls back to an empty string when no SR_ID was saved, and that empty id is then
            // posted.
            Login_Sr_ID_order_online = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("SR_ID", "");
            // This request is sent before the counter is parsed below, but its reply is handled
            // only after this method returns. The parse therefore uses the value stored before
            // this date check.
            Server_Result_Check_Date();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Looked up through the activity, so the grid must be in the activity's view tree. It is
        // first used when category items arrive.
        gridView = (GridView) getActivity().findViewById(R.id.gridView1);
        db = new SQLIteDatabase_LocalDB(getActivity());

        //--------------------------------------------
        appData = PreferenceManager.getDefaultSharedPreferences(getActivity());
        //--------------------------------------------
        spinnerOutlet_ID = (Spinner) getActivity().findViewById(R.id.spinner_Outlet_order);
        spinnerProduct_ID = (Spinner) getActivity().findViewById(R.id.spinner_product_order);
        try {
            get_send_Route_ID = "";
            getActivity().setTitle("FMS>Order From");
            //--------------------------------------------
            SR_Group_ID = appData.getString("Send_SR_Group_ID", "");
            // Each of these keys defaults to an empty string, so a missing route or group is still
            // posted, as an empty value.
            Day_Name_get = appData.getString("Day_Name_Send", "");
            D_Id_get = appData.getString("D_ID_Send", "");
            DealerName_get = appData.getString("D_Name_Send", "");
            get_send_Route_ID = appData.getString("New_send_Route_ID", "");
            order_id11 = "";
            // The default "0" keeps parseInt working when no counter was saved. A stored value
            // that is not a whole number throws here, and the catch below then skips both list
            // requests that follow.
            order_id11 = appData.getString("Send_Order_upload_Counter", "0");
            order_id = Integer.parseInt(order_id11);
            //--------------------------------------------
            Product_name.clear();
            // The outlet lists are cleared after this call is sent but before its reply is
            // handled, so the reply fills empty lists.
            Server_Result_OutLet();

            DealerWise_Outlet_name.clear();
            OutLet_ID.clear();
            DealerWise_Outlet_name_Only.clear();
            Outlet_Mobile.clear();
            // Posts the SR_Group_ID read above; its reply fills the product spinner.
            Server_Result_Product();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // getView() is the layout returned by onCreateView. The four buttons below only open
        // another activity each.
        Button bnt_GoToOrder = (Button) getView().findViewById(R.id.btn_GoToOrder_new);
        // Capture button clicks
        bnt_GoToOrder.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                Intent myIntent = new Intent(getActivity(),
                        Display_Added_Order_Item_Activity.class);
                startActivity(myIntent);

            }
        });


        Button bnt_Last_Order = (Button) getView().findViewById(R.id.bnt_last_order);
        // Capture button clicks
        bnt_Last_Order.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                Intent myIntent = new Intent(getActivity(),
                        Last_Three_Orders_Activity.class);
                startActivity(myIntent);

            }
        });


        Button bnt_pending_task = (Button) getView().findViewById(R.id.btn_pending_task);
        // Capture button clicks
        bnt_pending_task.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                Intent myIntent = new Intent(getActivity(),
                        Note_Book_Outlet_Pending_Task_Activity.class);
                startActivity(myIntent);

            }
        });


        Button Order_Non = (Button) getView().findViewById(R.id.button2_Non);
        // Capture button clicks
        Order_Non.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                Intent myIntent = new Intent(getActivity(),
                        NON_Productive_Order_Fragment_Activity.class);
                startActivity(myIntent);

            }
        });
    }


    /**
     * Posts SR_ID and Route_ID and appends one entry per JSON object to the four outlet lists. The
     * spinner is rebound after each appended row, so after the loop it shows the full list. An
     * empty array leaves the spinner unbound. A missing key or malformed reply throws
     * JSONException, which is logged and ends the loop; rows already added stay in the lists.
     */
    public void Server_Result_OutLet() {

        // Create Http Client
        final AsyncHttpClient httpClient = new AsyncHttpClient();

        // Create Request Params To Attach With Request
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_order_online);
        params.put("Route_ID", get_send_Route_ID);
        //Call Http Request With the Given params
        httpClient.post(Get_SR_Outlet, params,
                new AsyncHttpResponseHandler() {
                    // When Request Completed Successfully
                    @Override
                    public void onSuccess(String response) {
                        // Put Log For onSuccess
                        Log.d("Rs service_ReloadSqlDB res ", response);
                        try {
                            // Parse Json Array
                            JSONArray arr = new JSONArray(response);
                            // Fetch Total Items in Json Array
                            for (int i = 0; i < arr.length(); i++) {
                                // Create new Json Object
                                JSONObject jsonObj = arr.getJSONObject(i);
                                //Put Json Parameters Into Public Variables
                                OutLet_ID.add(jsonObj.getString("Outlet_ID"));
                                DealerWise_Outlet_name.add(jsonObj.getString("Outlet_Name"));
                                DealerWise_Outlet_name_Only.add(jsonObj.getString("Outlet_Name_Only"));
                                Outlet_Mobile.add(jsonObj.getString("Outlet_Mobile_No"));
                                SET_OutLet_name();
                            }
                        }
                        // Catch Errors
                        catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }

                    // A network or HTTP error is only logged, and no adapter is set on the outlet
                    // spinner.
                    @Override
                    public void onFailure(Throwable error) {
                        // For On Failure Methode
                        super.onFailure(error);
                        Log.d(" RS onFailure ", error.toString());
                    }
                });

    }

    /**
     * Binds DealerWise_Outlet_name, the display text, to the spinner. The listener reads the other
     * lists by the same position, so all four lists must keep the same length.
     */
    public void SET_OutLet_name() {

        dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, DealerWise_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOutlet_ID.setAdapter(dataAdapter);

        spinnerOutlet_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                try {
                    TextView text = (TextView) arg0.getChildAt(0);
                    // Paints the shown selection white. Any failure here, such as a null child, is
                    // caught and printed, so the selection below is still stored.
                    text.setTextColor(Color.parseColor("#ffffff"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Outlet_id = "";
                OutLet_Name = "";
                Outlet_Mobile_Number = "";

                // For example, choosing position 1 reads element 1 of the name-only, id and mobile
                // lists. The stored name is therefore Outlet_Name_Only, not the display text the
                // spinner shows.
                OutLet_Name = DealerWise_Outlet_name_Only.get(position);
                Outlet_id = OutLet_ID.get(position);
                Outlet_Mobile_Number = Outlet_Mobile.get(position);
                // The same three values go under both the order keys and the damage keys, so
                // readers of either see this outlet. commit writes them synchronously before the
                // status request starts.
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Send_Order_online_Outlet_id", Outlet_id);
                editor.putString("Send_Order_online_OutLet_Name", OutLet_Name);
                editor.putString("Send_Order_online_Outlet_Mobile_Number", Outlet_Mobile_Number);
                editor.putString("Send_Damage_OutLet_Name", OutLet_Name);
                editor.putString("Send_Damage_Outlet_Id", Outlet_id);
                editor.putString("Send_Damage_Outlet_Mobile_Number", Outlet_Mobile_Number);
                editor.commit();
                Log.d(" RS onFailure ", "Outlet_id Outlet_id Outlet_id >" + Outlet_id);

                // Each selection, including the first one reported when the adapter is set, posts
                // a fresh visited check for that outlet.
                Server_Result_OutLet_Visited_Status(Outlet_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    // get Outlet Visited Status
    public void Server_Result_OutLet_Visited_Status(String Outlet_ID) {
        // Posts the SR id, the outlet id and today's date as yyyy-MM-dd, then sets textView3 from
        // the reply's message field. Locale.US keeps the digits ASCII whatever the device
        // language.
        String strDate;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.US);
        strDate = dateFormat.format(calendar.getTime());
        // Create Http Client
        final AsyncHttpClient httpClient = new AsyncHttpClient();

        // Create Request Params To Attach With Request
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_order_online);
        params.put("Outlet_Id", Outlet_ID);
        params.put("Date", strDate);
        //Call Http Request With the Given params
        httpClient.post(Get_SR_Outlet_Visited_Status, params,
                new AsyncHttpResponseHandler() {
                    // When Request Completed Successfully
                    @Override
                    public void onSuccess(String response) {
                        // Put Log For onSuccess
                        Log.d("Rs service_ReloadSqlDB res ", response);
                        try {

                            JSONObject obj = new JSONObject(response);
                            // Response
                            String status_Code = obj.getString("message");

                            // This check comes after parsing, so a reply for a detached fragment
                            // is still parsed but changes no view.
                            if (getActivity() == null) {
                                return;
                            }
                            // Only the exact string "Yes" counts as visited; any other message,
                            // such as "yes" or "No", shows Not Visited. A reply without a message
                            // field throws, and the label keeps its old text.
                            if (status_Code.equals("Yes")) {
                                // getActivity is not null here; the check above returns when
                                // the fragment was detached before the reply arrived.
                                TextView tv_Status = (TextView) getActivity().findViewById(R.id.textView3);
                                tv_Status.setText("Outlet Visited");

                            } else {
                                TextView tv_Status = (TextView) getActivity().findViewById(R.id.textView3);
                                tv_Status.setText("Outlet Not Visited");
                            }
                            // Catch Errors
                        } catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // For On Failure Methode
                        super.onFailure(error);
                        Log.d(" RS onFailure ", error.toString());
                    }
                });

    }


    /**
     * Posts the group code and appends each Product_Name to Product_name, rebinding the product
     * spinner after each row. A spinner reports its first item as selected once it lays out a new
     * adapter, so this load also starts the category request for the first product.
     */
    public void Server_Result_Product() {


        // Create Http Client
        final AsyncHttpClient httpClient = new AsyncHttpClient();

        // Create Request Params To Attach With Request
        RequestParams params = new RequestParams();
        params.put("Group_Code", SR_Group_ID);
        //Call Http Request With the Given params
        httpClient.post(Product_Url, params,
                new AsyncHttpResponseHandler() {
                    // Holds the dialog this request opened. pDialog is a shared field that a later
                    // request can overwrite before this one finishes, and this copy lets onFinish
                    // close the right dialog.
                    ProgressDialog requestDialog;

                    @Override
                    public void onStart() {
                        // called before request is started
                        pDialog = new ProgressDialog(getActivity());
                        pDialog.setMessage("Sending Request..");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(true);
                        pDialog.show();
                        requestDialog = pDialog;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismiss the progress dialog when the request has finished
                        if (requestDialog != null) {
                            requestDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Put Log For onSuccess
                        Log.d("Rs service_ReloadSqlDB res ", response);
                        try {
                            // Parse Json Array
                            JSONArray arr = new JSONArray(response);
                            // Fetch Total Items in Json Array
                            for (int i = 0; i < arr.length(); i++) {
                                // Create new Json Object
                                JSONObject jsonObj = arr.getJSONObject(i);
                                //Put Json Parameters Into Public Variables
                                Product_name.add(jsonObj.getString("Product_Name"));
                                SET_Product_name();
                            }

                        }
                        // Catch Errors
                        catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // For On Failure Methode
                        super.onFailure(error);
                        Log.d(" RS onFailure ", error.toString());
                    }
                });

    }

    public void SET_Product_name() {

        // Like the outlet spinner, this builds a new adapter over the same Product_name list each
        // time it is called.
        dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, Product_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct_ID.setAdapter(dataAdapter);

        spinnerProduct_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                // Unlike the outlet spinner, this handler guards getChildAt(0) with a null check.
                TextView text = (TextView) arg0.getChildAt(0);
                if (text != null) {
                    text.setTextColor(Color.parseColor("#ffffff"));
                }
                ProductName = "";
                send_ProductName = "";
                {
                    // Position indexes Product_name, the same list the adapter shows, so the name
                    // sent is the one the user sees.
                    send_ProductName = Product_name.get(position);
                    P_Price = "";
                    P_Id = "";
                    // The five item lists are emptied before the request, so the reply replaces
                    // the grid instead of adding to the previous product's items.
                    Product_ID.clear();
                    Item_Name.clear();
                    Item_Category.clear();
                    Item_Price.clear();
                    Item_Image.clear();
                    Server_Result_Product_Category(send_ProductName);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Posts the product name and group code, fills the five parallel item lists, then binds them
     * to the grid in one adapter. For example, a reply with two objects gives each list two
     * entries, and grid cell 1 uses element 1 of every list.
     */
    public void Server_Result_Product_Category(final String send_ProductName) {
        // Reads the Product_Name preference into the static GetP_Name, with "Default" when absent.
        // The request itself posts the name passed in.
        GetP_Name = appData.getString("Product_Name", "Default");
        // Create Http Client
        final AsyncHttpClient httpClient = new AsyncHttpClient();
        // Create Request Params To Attach With Request
        RequestParams params = new RequestParams();
        params.put("P_Name", send_ProductName);
        params.put("Group_Code", SR_Group_ID);
        //Call Http Request With the Given params
        httpClient.post(P_category_Url, params,
                new AsyncHttpResponseHandler() {
                    ProgressDialog requestDialog;

                    @Override
                    public void onStart() {
                        // called before request is started
                        pDialog = new ProgressDialog(getActivity());
                        pDialog.setMessage("Sending Request..");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(true);
                        pDialog.show();
                        requestDialog = pDialog;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismiss the progress dialog when the request has finished
                        if (requestDialog != null) {
                            requestDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Put Log For onSuccess
                        Log.d("Rs Product_Catagory ", response);
                        try {
                            // Parse Json Array
                            JSONArray arr = new JSONArray(response);
                            // Fetch Total Items in Json Array
                            for (int i = 0; i < arr.length(); i++) {
                                // Create new Json Object
                                JSONObject jsonObj = arr.getJSONObject(i);
                                //Put Json Parameters Into Public Variables
                                Product_ID.add(jsonObj.getString("Product_id"));
                                Item_Price.add(jsonObj.getString("Product_Price"));
                                Item_Category.add(jsonObj.getString("Item_Category"));
                                Item_Name.add(jsonObj.getString("Item_Name"));
                                Item_Image.add(jsonObj.getString("Item_Image"));
                            }
                            // If the JSON fails part way, this line is skipped. The catch below
                            // then empties the item lists and the grid.
                            MainFragment_CustomAdapter_Gridview adapterViewStageAndPartyList = new MainFragment_CustomAdapter_Gridview(getActivity(), Product_ID, Item_Image, Item_Category, Item_Name, Item_Price);
                            // Binding a new adapter replaces the previous product's grid in one
                            // step.
                            gridView.setAdapter(adapterViewStageAndPartyList);

                        }
                        // Catch Errors
                        catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                            Product_ID.clear();
                            Item_Name.clear();
                            Item_Category.clear();
                            Item_Price.clear();
                            Item_Image.clear();
                            gridView.setAdapter(null);
                        }
                    }

                    // Only logged; the grid is not rebound here.
                    @Override
                    public void onFailure(Throwable error) {
                        // For On Failure Methode
                        super.onFailure(error);
                        Log.d(" RS onFailure ", error.toString());
                    }
                });

    }

    /**
     * Posts the SR id with today's date. When the reply's message is exactly "No", the stored
     * order counter is reset; any other message leaves it unchanged.
     */
    public void Server_Result_Check_Date() {
        String strDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.US);
        // new Date() is the device's current time, formatted in the default time zone with ASCII
        // digits from Locale.US.
        Date date = new Date();
        strDate = dateFormat.format(date);
        // Create Http Client
        final AsyncHttpClient httpClient = new AsyncHttpClient();

        // Create Request Params To Attach With Request
        RequestParams params = new RequestParams();
        params.put("SR_ID_Online_Order", Login_Sr_ID_order_online);
        params.put("S_Date", strDate);
        //Call Http Request With the Given params
        httpClient.post(Check_Date_Url, params,
                new AsyncHttpResponseHandler() {
                    // When Request Completed Successfully
                    @Override
                    public void onSuccess(String response) {
                        // Put Log For onSuccess
                        Log.d("Rs Send_Order_online_Counter upload res ", response + " SSSSSSSS_RRRRRR > " + Login_Sr_ID_order_online);
                        try {

                            // A reply that is not a JSON object, or has no message field, is
                            // logged and leaves the stored counter unchanged.
                            JSONObject obj = new JSONObject(response);
                            // Response
                            String status_Code = obj.getString("message");

                            if (status_Code.equals("No")) {
                                SharedPreferences.Editor editor = appData.edit();
                                // This resets Send_Order_upload_Counter, the key onActivityCreated reads.
                                editor.putString("Send_Order_upload_Counter", "0");
                                editor.commit();

                            }
                            // Catch Errors
                        } catch (JSONException e) {
                            Log.d("Response Data Status:", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // For On Failure Methode
                        super.onFailure(error);
                        Log.d(" RS onFailure ", error.toString());
                    }
                });

    }


}
