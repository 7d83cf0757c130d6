/*
 * Records stock quantities per dealer and item. Replies from web services fill three spinners:
 * dealers, product categories, and the items of the chosen category. Each Add press appends a row
 * to an on-screen table and saves the entry in a local SQLite store. A Store press reads today's
 * saved entries for the logged-in user and the selected dealer and posts each one to the server,
 * deleting the local row when the reply reports success. Spinner listeners write the current
 * selection into static fields, which ADD_Item, tableCreate and Insert_Order_Info_IN_Locally then
 * read, so a meaningful row needs selections made before Add.
 */
package com.SolsaDex;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most selection state sits in static fields, so it is shared by every instance of this fragment
 * and outlives a recreated view; instance fields hold the loaded lists and views.
 */
public class Store_Item_Stock_Fragment_Activity extends Fragment {


    /**
     * The spinners get their adapters only when server replies arrive; until then they are empty
     * and no selection listener is attached.
     */
    Spinner spinnerDealer_Name, spinnerP_Category_ID, spinnerP_Item_Name;
    Button btn_add_Item, btn_Store_Item;
    /**
     * Endpoint that receives one stored stock row per POST request.
     */
    String Stock_Store_Item_Url = Config.web_app + "Stock_Store_Item_Submit.php";

    /**
     * pQty is static, so it may still point at a view of an earlier instance until onDestroyView
     * clears it.
     */
    public static EditText D_amt, D_Percent, pQty;
    /**
     * These are filled from default shared preferences in onActivityCreated and by the spinner
     * listeners; each keeps its last value until overwritten, including across fragment instances.
     */
    public static String SR_Group_ID,
            GetBase_Code_Stock,
            GetBase_Name_Stock,
            Login_Sr_ID_order,
            Day_Name_get,
            D_Id_get,
            D_Id,
            DealerName_get,
            OutLet_Name,
            send_ProductName,
            P_Id,
            Item_Name,
            P_Quantity,
            P_Price,
            P_Discount,
            Route_ID_get,
            DealerName,
            order_id11,
            final_counter,
            ii,
            order_Unique_ID;

    /**
     * Response_Counter is reset to 0 on every Store press and decides whether a success reply
     * shows its toast. order_id is parsed from the stored upload counter preference.
     */
    public static int Response_Counter = 0, order_id = 0;

    SQLIteDatabase_LocalDB db;
    /**
     * Holds the rows returned by get_Store_Stock_Info. Both FieldValidation_for_Order and
     * get_Order_From_LocalDB reload it with the same query.
     */
    ArrayList<Order_Info_for_Local_DB> get_Order_All;

    SharedPreferences appData;

    private ProgressDialog pDialog;
    private ProgressDialog pDialog_Item;
    /**
     * Incremented once per item-name request; a reply compares its own captured value against this
     * to tell whether a newer request has started.
     */
    private int Item_Request_Seq = 0;
    private String Ulr_dealer = Config.web_app + "BaseWise_DealerInfo.php";

    ProgressBar progressBar;


    String
            Product_Url = Config.web_app + "Get_ProductName.php",
            P_category_Url = Config.web_app + "GetProduct_Category.php";

    /**
     * One field reused for all three spinners, so it always refers to whichever adapter was built
     * last.
     */
    ArrayAdapter dataAdapter;

    public static ArrayList<String> OrderWise_Outlet_name = new ArrayList<String>();
    /**
     * Dealer_ID and BaseWise_Dealer_name are parallel lists: index i of each describes the same
     * dealer, and spinner positions index both.
     */
    public ArrayList<String>
            All_Order_ID = new ArrayList<String>(),
            Base_Name = new ArrayList<String>(),
            Dealer_ID = new ArrayList<String>(),
            BaseWise_Dealer_name = new ArrayList<String>();
    /**
     * Product_ID and Product_Item_name are parallel in the same way, filled together from each
     * item record; Product_Category backs the category spinner.
     */
    public ArrayList<String>
            Product_ID = new ArrayList<String>(),
            Product_Item_name = new ArrayList<String>(),
            Product_Category = new ArrayList<String>(),
            Product_Category_P_Price = new ArrayList<String>();

    /**
     * Body table for added rows; tableCreate appends to it and any success reply in the store path
     * empties it.
     */
    TableLayout table;

    TextView tv;
    int row = 0;

    public Store_Item_Stock_Fragment_Activity() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.new_store_item_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The views are looked up through the activity, so the layout must already be attached
        // at this point.
        super.onActivityCreated(savedInstanceState);

        // A new local database helper is created each time the activity is created, and every
        // local insert, query and delete in this class goes through it.
        db = new SQLIteDatabase_LocalDB(getActivity());
        appData = PreferenceManager.getDefaultSharedPreferences(getActivity());

        spinnerDealer_Name = (Spinner) getActivity().findViewById(R.id.spinner_dealer_stock);
        spinnerP_Category_ID = (Spinner) getActivity().findViewById(R.id.spinner_product_Category_stock);
        spinnerP_Item_Name = (Spinner) getActivity().findViewById(R.id.spinner_product_Item_stock);
        pQty = (EditText) getActivity().findViewById(R.id.edtx_qnty_stock);
        table = (TableLayout) getActivity().findViewById(R.id.view_table);


        btn_add_Item = (Button) getActivity().findViewById(R.id.btn_Add_stock);
        // Add checks only that a quantity was typed, then builds a table row and saves the entry
        // locally.
        btn_add_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Insert Order Locally
                FieldValidation();
            }
        });

        btn_Store_Item = (Button) getActivity().findViewById(R.id.btn_Store_stock);
        btn_Store_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Insert Order Server
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
                String today = dateFormat.format(date);
                // Resetting the counter here means each Store press can show one success toast
                // again, however many presses came before.
                Response_Counter = 0;
                FieldValidation_for_Order();
            }
        });


        try {

            // Each key defaults to an empty string when absent, so the requests below then send
            // empty values.
            SR_Group_ID = appData.getString("Send_SR_Group_ID", "");

            GetBase_Code_Stock = appData.getString("Base_Code_Send", "");
            GetBase_Name_Stock = appData.getString("Base_Name_Send", "");
            Login_Sr_ID_order = appData.getString("SR_ID", "");
            Day_Name_get = appData.getString("Day_Name_Send", "");
            D_Id_get = appData.getString("D_ID_Send", "");
            DealerName_get = appData.getString("D_Name_Send", "");


            order_id11 = "";
            // The counter is stored as text, so the string "0" parses to 0. A stored value that
            // isn't a plain integer makes parseInt throw, and the catch below then skips every
            // loading call after it.
            order_id11 = appData.getString("Send_Order_upload_Counter", "0");
            order_id = Integer.parseInt(order_id11);


            // The request runs asynchronously and this returns at once; the dealer spinner is
            // filled only when the reply arrives.
            Server_Result_Dealer_List();

            // The category list is cleared before reloading so that recreating the view does not
            // add duplicate categories. The dealer lists are handled differently: both are
            // cleared when the dealer response arrives.
            Product_Category.clear();
            Server_Result_Product();


            // The header is drawn in its own table, separate from the body table that gets cleared
            // after posting.
            tableheader();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        // Because pQty is static, it is nulled only while it still refers to this fragment's
        // field, so a newer instance that has already set it keeps its reference.
        if (getView() != null && pQty == getView().findViewById(R.id.edtx_qnty_stock)) {
            pQty = null;
        }
        super.onDestroyView();
    }

    /**
     * Only the quantity is validated; the dealer, category and item fields are used as they
     * currently stand.
     */
    public void FieldValidation() {

        if (!validateQty())
            return;
        ADD_Item();
    }

    /**
     * Posting starts only when there is at least one local row for this user, the selected dealer
     * name and today's date, formatted as year-month-day with hyphens to match the stored date.
     */
    public void FieldValidation_for_Order() {

        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String today = dateFormat.format(calendar.getTime());

        // The query keys on DealerName, so entries saved under another dealer are not posted until
        // that dealer is selected again.
        get_Order_All =
                db.get_Store_Stock_Info(Login_Sr_ID_order, DealerName, today);
        if (get_Order_All.size() > 0) {
            get_Order_From_LocalDB();
        } else {

            Toast toast = Toast.makeText(getActivity(), "No Item in Added List", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private boolean validateQty() {
        // Trimming makes a whitespace-only entry count as empty, but ADD_Item stores the untrimmed
        // text, so " 5 " passes and is kept with its spaces.
        if (pQty.getText().toString().trim().isEmpty()) {
            pQty.setError("Enter Number Qty");
            requestFocus(pQty);
            return false;
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the field actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds one header row of four cells, each 0 wide with weight 0.25, so the four columns split
     * the row width evenly and line up with the body rows built the same way.
     */
    private void tableheader() {
        @SuppressLint("WrongViewCast") TableLayout table_header = (TableLayout) getActivity().findViewById(R.id.header_table);

        TableRow tr_head = new TableRow(getActivity());
        // A single drawable serves as the background for all four header cells.
        GradientDrawable gdHeader = new GradientDrawable();
        gdHeader.setColor(Color.parseColor("#088A4B"));
        gdHeader.setCornerRadius(1);
        gdHeader.setStroke(1, Color.parseColor("#9900FF"));


        TextView SR_head_id = new TextView(getActivity());
        SR_head_id.setText("Dealer");
        SR_head_id.setTextColor(Color.parseColor("#FFC104"));
        SR_head_id.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.weight = 0.25f;
        SR_head_id.setLayoutParams(layoutParams1);
        SR_head_id.setBackground(gdHeader);

        TextView Dealer_id = new TextView(getActivity());
        Dealer_id.setText("Item Cat.gry");
        Dealer_id.setTextColor(Color.parseColor("#FFC104"));
        Dealer_id.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.weight = 0.25f;
        Dealer_id.setLayoutParams(layoutParams2);
        Dealer_id.setBackground(gdHeader);


        TextView Product_head_id = new TextView(getActivity());
        Product_head_id.setText("Item Name");
        Product_head_id.setTextColor(Color.parseColor("#FFC104"));
        Product_head_id.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 0.25f;
        Product_head_id.setLayoutParams(layoutParams3);
        Product_head_id.setBackground(gdHeader);

        TextView Qty_head_id = new TextView(getActivity());
        Qty_head_id.setText("Item Qty");
        Qty_head_id.setTextColor(Color.parseColor("#FFC104"));
        Qty_head_id.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams4 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams4.weight = 0.25f;
        Qty_head_id.setLayoutParams(layoutParams4);
        Qty_head_id.setBackground(gdHeader);


        tr_head.addView(SR_head_id);// add the column to the table row here
        tr_head.addView(Dealer_id);
        tr_head.addView(Product_head_id);
        tr_head.addView(Qty_head_id);
        table_header.addView(tr_head);
    }


    /**
     * Builds one body row from the current static selection and quantity, then saves the same
     * values locally; the row is shown whether or not the local insert succeeds.
     */
    private void tableCreate() {

        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setColor(Color.parseColor("#ffffff"));
        gdDefault.setCornerRadius(5);
        gdDefault.setStroke(1, Color.parseColor("#9900FF"));


        // The table is looked up again on the activity each time rather than relying on the field
        // set at creation.
        table = (TableLayout) getActivity().findViewById(R.id.view_table);
        TableRow tr = new TableRow(getActivity());

        TextView SR_id = new TextView(getActivity());
        SR_id.setTextColor(Color.BLACK);
        SR_id.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        SR_id.setLayoutParams(layoutParams1);
        // The weight is set after the params are attached; the view holds that same params object,
        // so the weight still applies when the row is laid out.
        layoutParams1.weight = 0.25f;

        TextView Dealer_id = new TextView(getActivity());
        Dealer_id.setTextColor(Color.BLACK);
        Dealer_id.setGravity(Gravity.CENTER);
        TableRow.LayoutParams layoutParams3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        Dealer_id.setLayoutParams(layoutParams3);
        layoutParams3.weight = 0.25f;


        TextView Product_id = new TextView(getActivity());
        Product_id.setTextColor(Color.BLACK);
        Product_id.setGravity(Gravity.CENTER);

        TableRow.LayoutParams layoutParams4 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        Product_id.setLayoutParams(layoutParams4);
        layoutParams4.weight = 0.25f;

        TextView Qty_id = new TextView(getActivity());
        Qty_id.setTextColor(Color.BLACK);
        Qty_id.setGravity(Gravity.CENTER);

        TableRow.LayoutParams layoutParams5 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        Qty_id.setLayoutParams(layoutParams5);
        layoutParams5.weight = 0.25f;


        SR_id.setBackground(gdDefault);
        Dealer_id.setBackground(gdDefault);
        Product_id.setBackground(gdDefault);
        Qty_id.setBackground(gdDefault);


        // String concatenation turns a field that was never set into the text "null" rather than
        // throwing.
        SR_id.setText("" + DealerName);
        Dealer_id.setText("" + send_ProductName);
        Product_id.setText("" + Item_Name);
        Qty_id.setText("" + P_Quantity);


        tr.addView(SR_id);// add the column to the table row here
        tr.addView(Dealer_id);
        tr.addView(Product_id);
        tr.addView(Qty_id);

        table.addView(tr);
        // Saving happens after the row is added, so the table shows entries even before they are
        // stored.
        Insert_Order_Info_IN_Locally();

    }

    //////=============================for Insert stock item in localDB====================================\\
    public void Insert_Order_Info_IN_Locally() {

        // Only a return value of exactly 1 clears the quantity field and the item code label; any
        // other value leaves both as they are.
        long a = db.Insert_Into_Stock_Store_Locally(Login_Sr_ID_order,
                D_Id,
                DealerName,
                P_Id,
                send_ProductName,
                Item_Name,
                P_Quantity);

        if (a == 1) {

            pQty.setText("");
            ((TextView) getActivity().findViewById(R.id.tv_code)).setText("");
        }
    }


    //////=============================Get today's stock items from local db and post each====================================\\

    public void get_Order_From_LocalDB() {
        // The row count is read once before the loop, and each row goes out as a separate
        // asynchronous request.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String today = dateFormat.format(calendar.getTime());

        get_Order_All =
                db.get_Store_Stock_Info(Login_Sr_ID_order, DealerName, today);
        int j = get_Order_All.size();
        for (int i = 0; i < j; i++) {
            // The row's own id is passed along so that its reply can delete exactly this row.
            Server_Post_Stock_Store_From_Local_Db(get_Order_All.get(i).getSR_Id().toString(),
                    get_Order_All.get(i).getD_Id().toString(),
                    get_Order_All.get(i).getD_Name().toString(),
                    get_Order_All.get(i).getP_Id().toString(),
                    get_Order_All.get(i).getP_Name().toString(),
                    get_Order_All.get(i).getP_Item().toString(),
                    get_Order_All.get(i).getP_Qty().toString(),
                    get_Order_All.get(i).getDate().toString(),
                    get_Order_All.get(i).getId());
        }
    }

    //////=============================Web Service for Post stock item====================================\\

    public void Server_Post_Stock_Store_From_Local_Db(
            final String SR_ID,
            String D_ID,
            String D_Name,
            String productID,
            String productName,
            String ItemName,
            String itemQty,
            String S_Date,
            final int Row_ID
    ) {
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dateFormat.format(calendar.getTime());

        @SuppressLint("SimpleDateFormat") DateFormat dateFormatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String todayTime = dateFormatTime.format(calendar.getTime());

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // The request sends only the dealer id, product id, quantity and the date stored with the
        // row.
        params.put("D_ID", D_ID);
        params.put("P_ID", productID);
        params.put("P_Qty", itemQty);
        params.put("Store_date", S_Date);


        // Each row is posted in its own request, and the responses arrive in any order. A success
        // deletes only the local row of that request, so a row whose request fails stays stored
        // for a later press. The visible table, which lists only the rows added on this screen,
        // is still cleared by any success.
        client.post(Stock_Store_Item_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String result) {

                Log.d("Rs service_ReloadSqlDB res ", result);

                try {
                    JSONObject res_msgObj = new JSONObject(result);

                    // The reply must be a JSON object with a message field; a missing field or a
                    // non-JSON body throws JSONException, which is only logged, and the local row
                    // stays.
                    String msg = res_msgObj.getString("message");
                    if (msg.equals("Stock_Store Successful")) {

                        // With three rows posted and three success replies, only the first reply
                        // finds the counter at 0, so one toast appears instead of three.
                        if (Response_Counter == 0) {
                            Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            Response_Counter++;

                        }

                        table.removeAllViews();
                        // Clearing the quantity means a later Add without reading the field again
                        // would not reuse the posted value.
                        P_Quantity = "";

                        // This deletes by the posted row's own id, so the dealer picked in the
                        // spinner when the response arrives doesn't matter.
                        db.delete_Store_Stock_Item(Row_ID);

                        // Clearing the list does not stop the other posts, since each request
                        // already captured its own values when it was built.
                        get_Order_All.clear();

                    } else {

                        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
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
     * Reads the raw quantity text into the shared field that tableCreate then shows and saves.
     */
    public void ADD_Item() {

        try {
            P_Quantity = pQty.getText().toString();

        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }


        tableCreate();

    }

    /**
     * Requests the dealers for the stored base code and user id; the reply is a JSON array of
     * records with Dealer_ID and Dealer_name.
     */
    public void Server_Result_Dealer_List() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("BS_ID", GetBase_Code_Stock);
        params.put("SR_ID", Login_Sr_ID_order);

        client.post(Ulr_dealer, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String result) {

                Log.d("Rs service_ReloadSqlDB res ", result);

                try {

                    // Dealer_ID and BaseWise_Dealer_name are both cleared here, so on a reload
                    // names and ids stay aligned by position.
                    BaseWise_Dealer_name.clear();
                    Dealer_ID.clear();

                    JSONArray jsonArray_order = new JSONArray(result);

                    for (int i = 0; i < jsonArray_order.length(); ++i) {

                        JSONObject rec = jsonArray_order.getJSONObject(i);

                        Dealer_ID.add(rec.getString("Dealer_ID"));
                        BaseWise_Dealer_name.add(rec.getString("Dealer_name"));

                        // The current dealer selection is reset for each record, so until a
                        // spinner selection event fires, both fields stay empty.
                        D_Id = "";
                        DealerName = "";

                        // The adapter and listener are rebuilt after each record, so a reply with
                        // n dealers builds n adapters, and the last one lists all of them.
                        SET_Dealer_name();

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
     * Replies can arrive after the fragment has left its activity, and in that case there is no
     * context to build an adapter, so nothing is done.
     */
    public void SET_Dealer_name() {
        if (getActivity() == null) {
            return;
        }
        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, BaseWise_Dealer_name);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerDealer_Name.setAdapter(dataAdapter);

        spinnerDealer_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                D_Id = "";
                DealerName = "";
                // The same position indexes both parallel lists, which keeps the name and id of
                // the chosen dealer together.
                DealerName = BaseWise_Dealer_name.get(position);
                D_Id = Dealer_ID.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Requests the product categories for the stored group code. This handler adds to
     * Product_Category without clearing it, relying on the clear done before the call.
     */
    public void Server_Result_Product() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("Group_Code", SR_Group_ID);

        client.post(Product_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String result) {

                Log.d("Rs service_ReloadSqlDB res ", result);
                try {

                    JSONArray jsonArray_product = new JSONArray(result);

                    for (int i = 0; i < jsonArray_product.length(); ++i) {

                        JSONObject rec = jsonArray_product.getJSONObject(i);
                        // Each record's Product_Name becomes one category entry.
                        Product_Category.add(rec.getString("Product_Name"));


                        SET_Product_name();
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

    public void SET_Product_name() {
        if (getActivity() == null) {
            return;
        }
        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Product_Category);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerP_Category_ID.setAdapter(dataAdapter);
        spinnerP_Category_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                send_ProductName = "";
                send_ProductName = Product_Category.get(position);
                // Both item lists are emptied before the new request, so items of the previous
                // category don't mix with the new reply.
                Product_Item_name.clear();
                Product_ID.clear();
                // Each new category selection starts another request. Only the reply to the
                // latest request fills the lists.
                Server_Result_Product_Item_Name(send_ProductName);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    public void Server_Result_Product_Item_Name(String Product_Name) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // For example, choosing category A takes sequence 1 and then choosing B takes 2; when A's
        // reply arrives, 1 no longer equals 2, so it is dropped.
        final int requestSeq = ++Item_Request_Seq;
        params.put("P_Name", Product_Name);
        params.put("Group_Code", SR_Group_ID);

        client.post(P_category_Url, params, new AsyncHttpResponseHandler() {
            // Each request keeps its own dialog reference, so onFinish dismisses the dialog this
            // request showed even if pDialog_Item now points to a newer one.
            private ProgressDialog requestDialog;

            @Override
            public void onStart() {
                pDialog_Item = requestDialog = new ProgressDialog(getActivity());
                pDialog_Item.setMessage("Sending Request..");
                pDialog_Item.setIndeterminate(false);
                pDialog_Item.setCancelable(true);
                pDialog_Item.show();
            }

            @Override
            public void onFinish() {
                // Hide progress dialog
                super.onFinish();
                requestDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {

                Log.d("Rs Product_Catagory ", result);
                // The staleness check comes after logging, so every reply is still written to the
                // log.
                if (requestSeq != Item_Request_Seq) return;

                try {
                    JSONArray jsonArray_product_catagory = new JSONArray(result);
                    for (int i = 0; i < jsonArray_product_catagory.length(); ++i) {

                        JSONObject rec = jsonArray_product_catagory.getJSONObject(i);


                        Product_ID.add(rec.getString("Product_id"));
                        Product_Item_name.add(rec.getString("Item_Name"));

                        // As with dealers, the item adapter is rebuilt after each record, and the
                        // final one holds the full list.
                        SET_Product_Item();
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

    public void SET_Product_Item() {
        if (getActivity() == null) {
            return;
        }
        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Product_Item_name);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerP_Item_Name.setAdapter(dataAdapter);
        spinnerP_Item_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

                // The code label shows "Code:" followed by the selected product id; it is cleared
                // again after a successful local insert.
                TextView tv = (TextView) getActivity().findViewById(R.id.tv_code);
                String Code = Product_ID.get(position);
                tv.setText("Code:" + Code);


                P_Id = "";
                Item_Name = "";
                // P_Id and Item_Name come from the same position in the parallel lists, so they
                // describe the same item.
                P_Id = Product_ID.get(position);
                Item_Name = Product_Item_name.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
