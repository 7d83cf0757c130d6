/*
 * Two chained POST requests fill this screen. First, the SR group's product names fill a spinner;
 * then choosing a name fetches that product's items into a grid. onActivityCreated saves the
 * customer type to preferences and reads the group id into a static field that both requests send.
 * The five item lists are parallel, so index i of each describes the same item, and they are
 * passed to the grid adapter together.
 */
package com.SolsaDex;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Direct sale to a customer of the chosen type: the customer type goes to Send_CS_Type for the
 * product details screen, and the group's products fill the grid.
 */
public class Direct_Others_Sales_Fragment extends Fragment {

    Spinner spinnerProduct_ID;
    GridView gridView;
    SharedPreferences appData;
    /**
     * The field is static, so every instance of this fragment and of its subclass shares it; the
     * last onActivityCreated to run sets the group that both requests send.
     */
    public static String SR_Group_ID;

    String Product_Url = Config.web_app + "Get_ProductName.php";
    String P_category_Url = Config.web_app + "GetProduct_Category.php";

    public ArrayList<String> Product_name = new ArrayList<>();
    public ArrayList<String> Product_ID = new ArrayList<>();
    /**
     * These lists are cleared and refilled together on each category reply, and the grid adapter
     * reads them by position.
     */
    public ArrayList<String> Item_Category = new ArrayList<>();
    public ArrayList<String> Item_Name = new ArrayList<>();
    public ArrayList<String> Item_Price = new ArrayList<>();
    public ArrayList<String> Item_Image = new ArrayList<>();

    public Direct_Others_Sales_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.direct_others_sales_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appData = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // commit writes synchronously, so the type is stored before this method goes on. A
        // subclass's CS_Type, such as "Dealer", is stored here in place of "Others".
        appData.edit().putString("Send_CS_Type", CS_Type()).commit();
        // The id is read before the request below, which sends it as Group_Code; when no group was
        // saved, an empty string is sent.
        SR_Group_ID = appData.getString("Send_SR_Group_ID", "");

        gridView = (GridView) getView().findViewById(R.id.gridView_direct);
        spinnerProduct_ID = (Spinner) getView().findViewById(R.id.spinner_product_direct);
        Server_Result_Product();
    }

    /**
     * This package-private hook is read once, in onActivityCreated; Direct_Dealer_Sales_Fragment
     * overrides it to return "Dealer".
     */
    String CS_Type() {
        return "Others";
    }

    public void Server_Result_Product() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("Group_Code", SR_Group_ID);

        client.post(Product_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // The list is cleared only after the reply parses as an array, so a reply that
                    // is not an array keeps the previous names.
                    Product_name.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        Product_name.add(jsonarray.getJSONObject(i).getString("Product_Name"));
                    }
                    // The listener is set after the adapter, and a spinner reports its initial
                    // selection at layout, so the first product's items load without a tap.
                    SET_Product_name();
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Failures are only logged, and the spinner keeps whatever it showed before.
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }

    public void SET_Product_name() {
        // The reply can arrive after the fragment has left its activity; with no context to build
        // the adapter from, the names stay in the list unused.
        if (getActivity() == null) {
            return;
        }
        ArrayAdapter dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, Product_name);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct_ID.setAdapter(dataAdapter);

        spinnerProduct_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int posi, long arg3) {
                // posi indexes Product_name, the same list the adapter was built from. For
                // example, picking the third entry sends Product_name.get(2) as P_Name.
                Server_Result_Product_Category(Product_name.get(posi));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Sends the chosen product name together with the shared group id. The reply is expected to be
     * an array of objects with the five item keys read below.
     */
    public void Server_Result_Product_Category(String P_Name) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("P_Name", P_Name);
        params.put("Group_Code", SR_Group_ID);

        client.post(P_category_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    // All five lists are cleared before the loop and filled in the same pass, one
                    // entry each per row. A missing key stops the loop, and the grid keeps its
                    // previous adapter.
                    Product_ID.clear();
                    Item_Price.clear();
                    Item_Category.clear();
                    Item_Name.clear();
                    Item_Image.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        Product_ID.add(jsonobj.getString("Product_id"));
                        Item_Price.add(jsonobj.getString("Product_Price"));
                        Item_Category.add(jsonobj.getString("Item_Category"));
                        Item_Name.add(jsonobj.getString("Item_Name"));
                        Item_Image.add(jsonobj.getString("Item_Image"));
                    }
                    // The arguments go in the order id, image, category, name, price, the same
                    // order MainFragment_CustomAdapter_Gridview passes to this constructor.
                    gridView.setAdapter(new Direct_Sales_MainFragment_CustomAdapter_Gridview(getActivity(), Product_ID, Item_Image, Item_Category, Item_Name, Item_Price));
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // As with the product list, a failure is only logged and the grid keeps its
                // previous items.
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }
}
