/*
 * A fragment that lets a sales rep pick an outlet and a product name, then shows that product's
 * items in a grid. onActivityCreated reads the session values from the default SharedPreferences,
 * clears the lists and sends the outlet, product and date-check requests. The outlet response
 * fills index-aligned lists and binds the outlet spinner. Picking an outlet saves it to
 * preferences and asks the server whether it was visited. Picking a product clears the item lists
 * and requests its items, which are bound to the grid adapter.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Direcr_Sale_Fragment_Activity extends Fragment {

	public static EditText pQty;
	Spinner spinnerOutlet_ID,spinnerProduct_ID,spinnerP_Category_ID;
	ArrayAdapter dataAdapter;

	private ProgressDialog pDialog;
	private GridView gridView;

	ProgressBar progressBar;
	SQLIteDatabase_LocalDB db;

	TextView tv;
	public static EditText D_Percent, D_amt;

	Button btn_add_Item, btn_Order;

	/**
	 * Static, so the values outlive this fragment instance and other classes can read them.
	 * Session values are set in onActivityCreated and selection values by the spinner listeners.
	 */
	public static String SR_Group_ID, GetBase_Name_get, Login_Sr_ID_order, Day_Name_get, D_Id_get, DealerName_get, Outlet_id,
			Outlet_Mobile_Number, OutLet_Name, send_ProductName, ProductName, GetP_Name, P_Quantity, P_Price,
			P_Discount;

	public static String Outlet_Id, P_Id;

	/**
	 * order_id11 holds the raw preference string and order_id its parsed int.
	 */
	public static String order_id11;
	public static String final_counter;
	public static int order_id;

	public static String ii, order_Unique_ID;

	/**
	 * Endpoint URLs are built by appending a script name to the Config.web_app base.
	 */
	String Get_SR_Outlet = Config.web_app + "Get_OutLet.php";
	String Product_Url = Config.web_app + "Get_ProductName.php";
	String P_category_Url = Config.web_app + "GetProduct_Category.php";

	String Post_Order_Url = Config.web_app + "Products_Order.php";

	String Check_Date_Url = Config.web_app + "Check_Date_For_Order_Counter_Decrise.php";
	String Get_SR_Outlet_Visited_Status = Config.web_app + "SR_Outlet_Visited_Status.php";

	/**
	 * These four lists are index-aligned, so spinner position i maps to entry i of each.
	 * DealerWise_Outlet_name is the text shown in the spinner; DealerWise_Outlet_name_Only is what
	 * gets saved on selection.
	 */
	public ArrayList<String> OutLet_ID = new ArrayList<>();
	public ArrayList<String> DealerWise_Outlet_name = new ArrayList<>();
	public ArrayList<String> DealerWise_Outlet_name_Only = new ArrayList<>();

	/**
	 * Product_name feeds the product spinner. The other five lists hold one entry per item of the
	 * chosen product and are passed together to the grid adapter.
	 */
	public ArrayList<String> Product_ID = new ArrayList<>();
	public ArrayList<String> Product_name = new ArrayList<>();
	public ArrayList<String> Item_Category = new ArrayList<>();
	public ArrayList<String> Item_Name = new ArrayList<>();
	public ArrayList<String> Item_Price = new ArrayList<>();
	public ArrayList<String> Item_Image = new ArrayList<>();
	public ArrayList<String> Outlet_Mobile = new ArrayList<>();

	SharedPreferences appData;
	TableLayout table;

	public Direcr_Sale_Fragment_Activity() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		return inflater.inflate(R.layout.direct_sale_layout_by_image, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up through the activity's hierarchy, which already holds this
		// fragment's layout by the time onActivityCreated runs.
		gridView = (GridView) getActivity().findViewById(R.id.gridView1);
		db = new SQLIteDatabase_LocalDB(getActivity());
		appData = PreferenceManager.getDefaultSharedPreferences(getActivity());
		spinnerOutlet_ID = (Spinner) getActivity().findViewById(R.id.spinner_Outlet_order);
		spinnerProduct_ID = (Spinner) getActivity().findViewById(R.id.spinner_product_order);

		try {

			// A missing key yields "", so the requests below still go out, just with empty
			// parameters.
			SR_Group_ID = appData.getString("Send_SR_Group_ID", "");
			GetBase_Name_get = appData.getString("Base_Name_Send", "");
			Login_Sr_ID_order = appData.getString("SR_ID", "");
			Day_Name_get = appData.getString("Day_Name_Send", "");
			D_Id_get = appData.getString("D_ID_Send", "");
			DealerName_get = appData.getString("D_Name_Send", "");

			order_id11 = "";
			// The default "0" makes the first run parse to 0. A non-numeric stored value makes
			// parseInt throw, and the catch below then skips both the outlet and product requests.
			order_id11 = appData.getString("Send_Order_upload_Counter", "0");
			order_id = Integer.parseInt(order_id11);

			Product_name.clear();
			OutLet_ID.clear();
			DealerWise_Outlet_name_Only.clear();
			Outlet_Mobile.clear();
			Server_Result_OutLet();

			// The outlet response arrives asynchronously, so this clear still runs before that
			// callback appends to the list.
			DealerWise_Outlet_name.clear();
			Server_Result_Product();

		} catch (Exception localException) {
			localException.printStackTrace();
		}
		try {
			// This request is fire-and-forget. Its own handler writes the counter later, and
			// exceptions here are only logged. It runs once the SR id above is read.
			Server_Result_Check_Date();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Opens Display_Added_Order_Item_Activity so the rep can see the items already added.
		final Button btn_GotoOrder_new_Fragment_Activity = (Button) getView().findViewById(R.id.btn_GoToOrder_new);
		btn_GotoOrder_new_Fragment_Activity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), Display_Added_Order_Item_Activity.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * Posts the SR id and the day's route and builds the outlet spinner from the returned array.
	 * Entries are appended, so calling this twice would duplicate outlets.
	 */
	public void Server_Result_OutLet() {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("SR_ID", Login_Sr_ID_order);
		// The route id comes from a preference stored elsewhere; "" is sent if it is absent.
		params.put("Route_ID", appData.getString("New_send_Route_ID", ""));

		client.post(Get_SR_Outlet, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String response) {

				Log.d("Rs service_ReloadSqlDB res ", response);

				JSONArray jsonarray;
				try {
					jsonarray = new JSONArray(response);
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobj = jsonarray.getJSONObject(i);

						// Clears the shared selection fields while the list is being refilled.
						Outlet_Id = "";
						OutLet_Name = "";

						OutLet_ID.add(jsonobj.getString("Outlet_ID"));
						DealerWise_Outlet_name.add(jsonobj.getString("Outlet_Name"));
						DealerWise_Outlet_name_Only.add(jsonobj.getString("Outlet_Name_Only"));
						Outlet_Mobile.add(jsonobj.getString("Outlet_Mobile_No"));

						// The adapter is rebuilt after every row, so with N outlets N adapters are
						// created and only the last holds the full list. An empty array leaves the
						// spinner without an adapter.
						SET_OutLet_name();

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

	public void SET_OutLet_name() {

		// The response can arrive after the fragment has detached, when there is no context for an
		// adapter.
		if (getActivity() == null) {
			return;
		}
		// The adapter wraps the list itself, so later appends to DealerWise_Outlet_name show up in
		// it.
		dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
				DealerWise_Outlet_name);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerOutlet_ID.setAdapter(dataAdapter);

		spinnerOutlet_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int posi, long arg3) {

				((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));

				Outlet_id = "";
				OutLet_Name = "";
				Outlet_Mobile_Number = "";

				// posi indexes all three lists, so they must stay the same length as the displayed
				// list.
				OutLet_Name = DealerWise_Outlet_name_Only.get(posi);
				Outlet_Id = OutLet_ID.get(posi);
				Outlet_id = OutLet_ID.get(posi);
				Outlet_Mobile_Number = Outlet_Mobile.get(posi);

				// commit writes synchronously, so the outlet is already stored when the status
				// request and any later screen read it.
				SharedPreferences.Editor editor = appData.edit();
				editor.putString("Send_Order_online_Outlet_id", Outlet_id);
				editor.putString("Send_Order_online_OutLet_Name", OutLet_Name);
				editor.putString("Send_Order_online_Outlet_Mobile_Number", Outlet_Mobile_Number);
				editor.commit();

				// The visited status is fetched again each time an outlet is selected.
				Server_Result_OutLet_Visited_Status(Outlet_id);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	public void Server_Result_OutLet_Visited_Status(final String outlet) {

		// Today's date from the device clock in the default time zone, formatted as yyyy-MM-dd.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormatWIthTime = new SimpleDateFormat("yyyy-MM-dd");
		final String currentdate = dateFormatWIthTime.format(cal.getTime());

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("SR_ID", Login_Sr_ID_order);
		params.put("Outlet_Id", outlet);
		params.put("Date", currentdate);

		client.post(Get_SR_Outlet_Visited_Status, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String response) {

				Log.d("Rs service_ReloadSqlDB res ", response);

				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);

					// A reply without "message" throws JSONException, which is only logged and
					// leaves the label unchanged.
					String getResult = jsonObject.getString("message");

					if (getActivity() == null) {
						return;
					}

					// Only the exact string "Yes" counts as visited. Any other message shows "Not
					// Visited".
					if (getResult.equals("Yes")) {
						TextView txtOutLetStatus =(TextView)getActivity().findViewById(R.id.textView3);
						txtOutLetStatus.setText(""+"Outlet Visited");

					} else {

						TextView txtOutLetStatus =(TextView)getActivity().findViewById(R.id.textView3);
						txtOutLetStatus.setText(""+"Outlet Not Visited");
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

	public void Server_Result_Product() {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The product list is filtered by the SR group id read from preferences.
		params.put("Group_Code", SR_Group_ID);

		client.post(Product_Url, params, new AsyncHttpResponseHandler() {

			// Before the network request begins, show a progress dialog.
			@Override
			public void onStart() {
				// This handler and the category handler both assign the one pDialog field, so each
				// onFinish dismisses whichever dialog was assigned last.
				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Sending Request..");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}

			// Hide the progress dialog, either when the request succeed or
			// fail.
			@Override
			public void onFinish() {
				super.onFinish();
				pDialog.dismiss();
			}

			@Override
			public void onSuccess(String response) {

				Log.d("Rs service_ReloadSqlDB res ", response);

				JSONArray jsonarray;
				try {
					jsonarray = new JSONArray(response);
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobj = jsonarray.getJSONObject(i);

						// Adding each product name to the spinner list
						Product_name.add(jsonobj.getString("Product_Name"));
						// As with outlets, the spinner is rebound once per row, and the last
						// binding holds every name.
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
		dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
				Product_name);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProduct_ID.setAdapter(dataAdapter);

		spinnerProduct_ID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int posi, long arg3) {

				((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));


				ProductName = "";
				send_ProductName = "";
				// The selected product name is what gets sent as P_Name in the category request.
				send_ProductName = Product_name.get(posi);
				P_Price = "";
				P_Id = "";

				// These are the same list instances the previous grid adapter holds. Clearing them
				// keeps the grid from mixing items of two products when the response refills them.
				Product_ID.clear();
				Item_Name.clear();
				Item_Category.clear();
				Item_Price.clear();
				Item_Image.clear();

				Server_Result_Product_Category(send_ProductName);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	public void Server_Result_Product_Category(String P_ID) {
		GetP_Name = appData.getString("Product_Name", "Default");

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// P_ID carries a product name here, not an id.
		params.put("P_Name", P_ID);
		params.put("Group_Code", SR_Group_ID);

		client.post(P_category_Url, params, new AsyncHttpResponseHandler() {

			// Before the network request begins, show a progress dialog.
			@Override
			public void onStart() {
				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Sending Request..");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}

			// Hide the progress dialog, either when the request succeed or
			// fail.
			@Override
			public void onFinish() {
				super.onFinish();
				pDialog.dismiss();
			}

			@Override
			public void onSuccess(String response) {
				Log.d("Rs Product_Catagory ", response);

				JSONArray jsonarray;
				try {
					jsonarray = new JSONArray(response);
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobj = jsonarray.getJSONObject(i);

						Product_ID.add(jsonobj.getString("Product_id"));
						Item_Price.add(jsonobj.getString("Product_Price"));
						Item_Category.add(jsonobj.getString("Item_Category"));
						Item_Name.add(jsonobj.getString("Item_Name"));
						Item_Image.add(jsonobj.getString("Item_Image"));

					}

					// The adapter is built once, after the loop, from the five index-aligned
					// lists. An empty array gives an empty grid.
					MainFragment_CustomAdapter_Gridview adapter = new MainFragment_CustomAdapter_Gridview(getActivity(), Product_ID,  Item_Image, Item_Category, Item_Name, Item_Price);
					gridView.setAdapter(adapter);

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

	public void Server_Result_Check_Date() {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The server is asked whether this SR already has an order dated today in yyyy-MM-dd form.
		String S_Date = sdf.format(new Date());

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("SR_ID_Online_Order", Login_Sr_ID_order);
		params.put("S_Date", S_Date);
		client.post(Check_Date_Url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(final String response) {
				Log.d("Rs Send_Order_online_Counter upload res ", response);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					String getResult = jsonObject.getString("message");

					// Reset the upload counter when the server reports no order for today
					if (getResult.equals("No")) {
						SharedPreferences.Editor editor = appData.edit();
						// Stored as the string "0" so the parseInt in onActivityCreated reads 0
						// next time. Any message other than "No" leaves the counter as it was.
						editor.putString("Send_Order_upload_Counter", "0");
						editor.commit();
					}
				} catch (JSONException e) {
					Log.d("Response Data Status:", e.getLocalizedMessage());
				}

			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				// A failure leaves the stored counter unchanged.
				Log.d(" RS onFailure ", error.toString());
			}

		});
	}
}
