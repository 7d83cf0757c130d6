/*
 * Gathers the details of a damage report. On creation it reads the stored group, route and SR IDs
 * from the default shared preferences and fills a fixed damage-type spinner. It then posts two
 * form requests whose JSON array replies fill the outlet and product spinners. Choosing a damage
 * type or an outlet writes that choice back to shared preferences. Choosing a product posts a
 * third request, whose rows fill five parallel lists behind the item grid, and a button opens the
 * screen that lists damage items already added.
 */
package com.SolsaDex;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Damage_Activity_With_Image extends AppCompatActivity {
    Button btn_outlet_img_Submit, btn_take_Picture;
    private static ImageView imageView_outlet;
    private static final int CAMERA_REQUEST1 = 188;
    Spinner spinner_Damage_type,spinner_Outlet_damage, spinner_product_damage;
    /**
     * Endpoint URLs are built per instance from the Config.web_app base. Each one is posted form
     * parameters and is parsed as a JSON array of objects.
     */
    String Get_SR_Outlet = Config.web_app + "Get_OutLet.php";
    String Product_Url = Config.web_app + "Get_ProductName.php";
    String P_category_Url = Config.web_app + "GetProduct_Category.php";
    SharedPreferences appData;
    protected Context context;
    protected LocationManager locationManager;
    private ProgressDialog pDialog;
    Check check;
    ArrayAdapter dataAdapter;
    private GridView gridView_Damage;
    /**
     * These are static, so the selections and the values read from preferences outlive this
     * instance and are shared by every instance of the activity. onCreate resets outlet_Location
     * to empty and reloads the preference-backed ones.
     */
    public static String Damage_Type,Damage_OutLet_Name,Damage_Outlet_Id,Damage_Outlet_Mobile_Number,outlet_Location,send_ProductName_Damage;
    public static String Route_ID_get,Group_Id,Attendance_Sr_ID,Attendance_GetBase_Name_get, Attendance_Day_Name_get,Damage_Reminder;
    public ArrayList<String> Array_Damage_Type = new ArrayList<>();
    /**
     * Damage_OutLet_ID, the two outlet name lists and Damage_Outlet_Mobile are parallel. The
     * outlet request appends one entry to each for every JSON row, so a single index identifies
     * one outlet across all four.
     */
    public ArrayList<String> Damage_OutLet_ID = new ArrayList<>();
    public ArrayList<String> Damage_DealerWise_Outlet_name = new ArrayList<>();
    public ArrayList<String> Damage_DealerWise_Outlet_name_Only = new ArrayList<>();
    public ArrayList<String> Damage_Outlet_Mobile = new ArrayList<>();
    /**
     * Product_ID and the four Item_ lists are parallel in the same way. They are refilled row by
     * row from the category response and passed together to the grid adapter.
     */
    public ArrayList<String> Product_ID = new ArrayList<>();
    public ArrayList<String> Product_name_Damage = new ArrayList<>();
    public ArrayList<String> Item_Category = new ArrayList<>();
    public ArrayList<String> Item_Name = new ArrayList<>();
    public ArrayList<String> Item_Price = new ArrayList<>();
    public ArrayList<String> Item_Image = new ArrayList<>();
    public static String GetP_Name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_layout);
        outlet_Location = "";

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_damage);
        toolbar.setTitle("FMS >Damage Activity");
        setSupportActionBar(toolbar);
        // The home-up arrow only finishes this activity, returning to whatever screen lies beneath
        // it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Damage_Activity_With_Image.this.finish();
            }
        });
        gridView_Damage = (GridView) findViewById(R.id.gridView_damage);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        spinner_Damage_type = (Spinner) findViewById(R.id.spinner_Damage_Type);
        spinner_Outlet_damage = (Spinner) findViewById(R.id.spinner_Outlet_damage);
        spinner_product_damage = (Spinner) findViewById(R.id.spinner_product_damage);

        // Each preference key defaults to an empty string, so a missing key becomes an empty
        // request parameter rather than null. Any exception is only logged, and the spinners whose
        // setup it skipped stay empty.
        try {
            Route_ID_get = "";
            Group_Id = appData.getString("Send_SR_Group_ID", "");
            Route_ID_get = appData.getString("New_send_Route_ID", "");
            Attendance_Sr_ID = appData.getString("SR_ID", "");
            Attendance_GetBase_Name_get = appData.getString("Base_Name_Send", "");
            Attendance_Day_Name_get = appData.getString("Day_Name_Send", "");
            Damage_Reminder = appData.getString("Send_Order_For_Damage_Reminder", "");
            SET_Damage_Type();
            Server_Result_OutLet();
            // Cleared before the request because the product success handler only appends to this
            // list.
            Product_name_Damage.clear();
            Server_Result_Product();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button btn_go_Added_Damage = (Button) findViewById(R.id.btn_damage_Added_Show);
        btn_go_Added_Damage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the reminder value "Go From Drawer" this screen stays on the back stack.
                // For any other value, including the empty default, it finishes after launching
                // the list, so Back does not return here.
                if (Damage_Reminder.equals("Go From Drawer")) {
                    Intent DM = new Intent(getApplicationContext(), Damage_Display_Added_Damage_Item_Activity.class);
                    startActivity(DM);
                } else {
                    Intent DM = new Intent(getApplicationContext(), Damage_Display_Added_Damage_Item_Activity.class);
                    startActivity(DM);
                    finish();
                }
            }
        });
    }

    /**
     * Each call appends the three fixed types again, so a second call would show six entries.
     * Selecting one stores it under Send_Damage_Damage_Type.
     */
    public void SET_Damage_Type() {
        Array_Damage_Type.add("Intake Damage");
        Array_Damage_Type.add("Used Damage");
        Array_Damage_Type.add("Others Damage");

        dataAdapter = new ArrayAdapter(Damage_Activity_With_Image.this, android.R.layout.simple_spinner_item, Array_Damage_Type);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Damage_type.setAdapter(dataAdapter);
        spinner_Damage_type
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View v, int i,
                                               long id) {
                        // getChildAt(0) is the view of the selected item. If it is absent or not a
                        // TextView, the exception is caught, so the selection is still recorded
                        // below.
                        try {
                            ((TextView) arg0.getChildAt(0))
                                    .setTextColor(Color.parseColor("#ffffff"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Damage_Type = "";
                        Damage_Type = Array_Damage_Type.get(i);
                        // commit writes synchronously, so the stored type is already saved before
                        // any activity started below can read it.
                        SharedPreferences.Editor editor = appData.edit();
                        editor.putString("Send_Damage_Damage_Type", Damage_Type);
                        editor.commit();

                        // Only "Others Damage" opens a separate item activity. It is started on
                        // top of this one, which stays alive.
                        if (Damage_Type.equals("Others Damage")) {
                            Intent DM = new Intent(getApplicationContext(), Damage_Others_Damage_Item_Activity.class);
                            startActivity(DM);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Posts the SR and route IDs. On success, rows are appended to the four outlet lists without
     * clearing them first, so a second call would list each outlet twice.
     */
    public void Server_Result_OutLet() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Attendance_Sr_ID);
        params.put("Route_ID", Route_ID_get);
        client.post(Get_SR_Outlet, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // For a reply of three outlets, SET_OutLet_name runs three times and builds a
                    // new adapter each time. The last adapter, covering all three entries, is the
                    // one left on the spinner.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                        Damage_OutLet_ID.add(jsonResponse.getString("Outlet_ID"));
                        Damage_DealerWise_Outlet_name.add(jsonResponse.getString("Outlet_Name"));
                        Damage_DealerWise_Outlet_name_Only.add(jsonResponse.getString("Outlet_Name_Only"));
                        Damage_Outlet_Mobile.add(jsonResponse.getString("Outlet_Mobile_No"));

                        SET_OutLet_name();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Failures are only logged, leaving the outlet spinner empty.
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

    /**
     * The spinner shows Outlet_Name, but the stored name comes from Outlet_Name_Only at the same
     * index.
     */
    public void SET_OutLet_name() {
        dataAdapter = new ArrayAdapter(Damage_Activity_With_Image.this, android.R.layout.simple_spinner_item, Damage_DealerWise_Outlet_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Outlet_damage.setAdapter(dataAdapter);
        spinner_Outlet_damage
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View v, int i,
                                               long id) {
                        try {
                            ((TextView) arg0.getChildAt(0))
                                    .setTextColor(Color.parseColor("#ffffff"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Damage_Outlet_Id = "";
                        Damage_OutLet_Name = "";
                        Damage_Outlet_Mobile_Number = "";

                        // Picking position 1 reads entry 1 from each of the three lists, which all
                        // came from the same JSON row. That row's short name, ID and mobile number
                        // are then saved under the three Send_Damage_ keys.
                        Damage_OutLet_Name = Damage_DealerWise_Outlet_name_Only.get(i);
                        Damage_Outlet_Id = Damage_OutLet_ID.get(i);
                        Damage_Outlet_Mobile_Number = Damage_Outlet_Mobile.get(i);

                        SharedPreferences.Editor editor = appData.edit();
                        editor.putString("Send_Damage_OutLet_Name",Damage_OutLet_Name);
                        editor.putString("Send_Damage_Outlet_Id",Damage_Outlet_Id);
                        editor.putString("Send_Damage_Outlet_Mobile_Number",Damage_Outlet_Mobile_Number);
                        editor.commit();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
    }

    /**
     * Posts the group code and appends one name per row to Product_name_Damage, which onCreate
     * cleared just before. A progress dialog shows while the request runs.
     */
    public void Server_Result_Product() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("Group_Code", Group_Id);
        client.post(Product_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // A new dialog is created for this request and stored in the pDialog field. The
                // category request keeps a dialog of its own, so onFinish dismisses this one.
                pDialog = new ProgressDialog(Damage_Activity_With_Image.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                        Product_name_Damage.add(jsonResponse.getString("Product_Name"));
                        // As with outlets, the adapter is rebuilt after every row, and the final
                        // one holds all the names.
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

    /**
     * Every product selection records the chosen name and starts a category request for it.
     */
    public void SET_Product_name() {
        dataAdapter = new ArrayAdapter(Damage_Activity_With_Image.this, android.R.layout.simple_spinner_item, Product_name_Damage);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_product_damage.setAdapter(dataAdapter);
        spinner_product_damage
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View v, int i,
                                               long id) {
                        try {
                            ((TextView) arg0.getChildAt(0))
                                    .setTextColor(Color.parseColor("#ffffff"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        send_ProductName_Damage = "";
                        send_ProductName_Damage = Product_name_Damage.get(i);
                        // The five item lists are emptied at once, before the new request is sent.
                        Product_ID.clear();
                        Item_Name.clear();
                        Item_Category.clear();
                        Item_Price.clear();
                        Item_Image.clear();
                        Server_Result_Product_Category(send_ProductName_Damage);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
    }

    /**
     * Product_Name is final so the handler can compare it with the latest selection when the reply
     * arrives.
     */
    public void Server_Result_Product_Category(final String Product_Name) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("P_Name", Product_Name);
        params.put("Group_Code", Group_Id);
        client.post(P_category_Url, params, new AsyncHttpResponseHandler() {
            // Held by this handler rather than in the shared pDialog field. Overlapping category
            // requests therefore each dismiss their own dialog in onFinish.
            private ProgressDialog requestDialog;

            @Override
            public void onStart() {
                requestDialog = new ProgressDialog(Damage_Activity_With_Image.this);
                requestDialog.setMessage("Sending Request..");
                requestDialog.setIndeterminate(false);
                requestDialog.setCancelable(true);
                requestDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                requestDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                Log.d("Rs Product_Catagory ", response);
                // Discards replies for an earlier selection. If the user picks A and then B, A's
                // reply finds send_ProductName_Damage equal to "B" and returns without touching
                // the lists, so it cannot overwrite B's items. onFinish still closes A's dialog.
                if (!Product_Name.equals(send_ProductName_Damage)) {
                    return;
                }
                // Cleared again so that two replies for the same product, from selecting it twice,
                // do not stack their rows.
                Product_ID.clear();
                Item_Name.clear();
                Item_Category.clear();
                Item_Price.clear();
                Item_Image.clear();
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                        Product_ID.add(jsonResponse.getString("Product_id"));
                        Item_Price.add(jsonResponse.getString("Product_Price"));
                        Item_Category.add(jsonResponse.getString("Item_Category"));
                        Item_Name.add(jsonResponse.getString("Item_Name"));
                        Item_Image.add(jsonResponse.getString("Item_Image"));
                    }
                    // A fresh grid adapter is built only once every row has been parsed, with the
                    // five lists passed in the constructor's order. A JSONException skips this
                    // step, so the grid is not given the partly filled lists.
                    MainFragment_CustomAdapter_Gridview_Damage Mycustomgrid = new
                            MainFragment_CustomAdapter_Gridview_Damage(Damage_Activity_With_Image.this, Product_ID, Item_Image, Item_Category, Item_Name, Item_Price);
                    gridView_Damage.setAdapter(Mycustomgrid);
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Failures are only logged, and the item lists stay as the selection left them,
                // empty.
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

}
