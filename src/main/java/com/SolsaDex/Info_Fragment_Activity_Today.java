/*
 * Shows one SR's figures for the current day and offers buttons to open order entry, the
 * cumulative view and the attendance screen. When the activity is created, views are bound and the
 * SR's ids, route and profile are copied from default shared preferences into static fields that
 * every request reads. The Today button sends a single Volley POST whose JSON reply fills the
 * target, achievement, outlet coverage, category and call-rate views. A second path chains
 * AsyncHttpClient calls: target, today's outlets, today's sales, order count, then successful
 * calls. Each step starts the next on success, and the last one closes the progress dialog the
 * first one opened. Static fields such as T_Target, Today_Outlet and Today_cover_Outlet carry
 * values between these steps, so they only hold meaning when the steps run in that order.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Info_Fragment_Activity_Today  extends Fragment {

	/**
	 * Static, so the value is shared by every instance of this fragment. Each request built here
	 * reads it when it sends its parameters.
	 */
	public static String  Login_Sr_ID;
	/**
	 * Outlet count for today, set by Server_TODay_OutLet. Server_Result_ToDayInfo divides by it to
	 * get the covered percent.
	 */
	public   static int Today_Outlet;
	public TextView tv1,tv2,
	tv3,tv_task,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,label,tv44;
	private ProgressDialog pDialog;
	/**
	 * Static strings shared across the request chain. Several are reset to "" in
	 * onActivityCreated, so an integer or float parse of one that no response has filled fails
	 * with NumberFormatException.
	 */
	public static String Today_Discount,SR_Name,SEND_SR_Mobile,SR_Group_ID,
			SEND_SR_designation,SR_Group_Name,Achievement,get_SR_Base,get_SR_Day,Successful_Call,
			Total_Order_today,Total_Sales,Total_Target,get_send_Route_ID,Today_cover_Outlet,
			Today_Class_Covered,Count_All_Order_Item_Id,Total_Item_Category,Task_Number,
			Covered_Item_Catagory,Total_Target_Send,Till_Today_Sale;
	Button btn;
	ProgressBar progressBar;
	public TextView tvSC,tvplc,Total_Category,Category_Covered;
	public static TextView tv_Struck_Rate;
 /**
  * T_Target holds the target amount divided by 25, set by Server_Target. Server_Result_ToDayInfo
  * later subtracts today's sale from it.
  */
 public   static Float  T_Discount = 0F,T_Target =0F;
 static public  Float  rest_trg =0F;
	/**
	 * Endpoints for the AsyncHttpClient chain, all built on Config.web_app. The Volley dashboard
	 * endpoint uses Config.web_app1 instead.
	 */
	private String Ulr_TodayInfo = Config.web_app +"Info_table_Today_Details_DPL.php";
	private String Ulr_TotalInfo = Config.web_app +"Info_Table_Details.php";
	private String Ulr_TargetInfo = Config.web_app +"Month_Terget_DPL.php";

	private String Ulr_Today_OUTLET_Info = Config.web_app +"Get_Today_OutLet.php";
	private String Ulr_Today_Class_Covered = Config.web_app +"Today_Class_Covered_info.php";
	private String Ulr_Today_Successful_Call_PLC = Config.web_app +"SuccessFul_Call_LPC.php";
	private String Ulr_Today_Count_Order = Config.web_app +"Count_Order_Today.php";
	String Get_Today_Achievement_Amount_Delivery_Url = Config.web_app +"Get_Today_Achievement_Amount_Delivery.php";
	Button btn_attendance,cumulty,today,nonP_btn;
	String dashboardInfo = Config.web_app1 +"Dashboard/dashboardInfo";
	SharedPreferences appData;
	/**
	 * Created lazily by the first dashboardInfo call and reused by later ones. onDestroy stops it
	 * and clears it.
	 */
	private RequestQueue reqq;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_info_today, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// All lookups below depend on the activity's layout already containing these ids. The ids
		// this layout shares with the cumulative one are looked up in this fragment's view: the
		// replaced fragment's view is still attached at this point.
		super.onActivityCreated(savedInstanceState);
		// Every preference read below falls back to an empty string when its key is absent.
		appData = PreferenceManager.getDefaultSharedPreferences(getActivity());
		getActivity().setTitle("Home FMS < Info Form");
		btn = (Button) getView().findViewById(R.id.button_Order);
		tvplc = (TextView) getActivity().findViewById(R.id.LPC);
		tv_Struck_Rate = (TextView) getActivity().findViewById(R.id.Struck_Rate);
		tv2 = (TextView) getActivity().findViewById(R.id.todSale);
		tv_task = (TextView) getActivity().findViewById(R.id.tv_task);
		tvSC = (TextView) getActivity().findViewById(R.id.Successful_Call);
		tv6 = (TextView) getActivity().findViewById(R.id.ToD_Outlet);
		tv7 = (TextView) getActivity().findViewById(R.id.covered_outlet);
		tv8 = (TextView) getActivity().findViewById(R.id.Covered_percent);
		tv9 = (TextView) getView().findViewById(R.id.Target);
		tv10 = (TextView) getView().findViewById(R.id.Achievement);
		tv12 = (TextView) getView().findViewById(R.id.Achievement_percent);
		tv11 = (TextView) getView().findViewById(R.id.Rest_trget);
		Total_Category = (TextView) getActivity().findViewById(R.id.Total_Category);
		Category_Covered = (TextView) getView().findViewById(R.id.Category_Covered);
		tv13 = (TextView) getActivity().findViewById(R.id.Rest_Category);
		label = (TextView) getView().findViewById(R.id.label);
		label.setText("Today All Information");
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Fragment fr = new New_Order_Activity_By_Image();
				FragmentManager fragmentManager = getActivity().getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// replace plus addToBackStack lets the back button return to this fragment.
				fragmentTransaction.replace(R.id.frame, fr);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				getActivity().setTitle("FMS >Order From");
			}

		});

		
		cumulty = (Button) getView().findViewById(R.id.Button_cumulative);
		cumulty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			Fragment	fr = new Info_Fragment_Activity_Cumulative();
				android.app.FragmentManager fragmentManager = getActivity().getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.frame, fr);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();

			}
		});
		
		
		
		today = (Button) getView().findViewById(R.id.Button_today);
		today.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only this path runs the Volley dashboard request. The AsyncHttpClient chain
				// begins at Server_Target.
				dashboardInfo();
			}

		});
		
		btn_attendance = (Button) getView().findViewById(R.id.button_attendance);
		btn_attendance.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Opens a separate activity rather than swapping fragments, so this fragment stays
				// in the frame underneath.
				Intent intent = new Intent(getActivity(),Attendance_Status_Fragment_Activity.class);

				startActivity(intent);
			}
		});
		// Copies the SR's identity and route into the static fields the requests send. It also
		// blanks the running totals so no values from an earlier instance are left over.
		try {
			get_send_Route_ID = "";
			Login_Sr_ID = "";
			Login_Sr_ID =appData.getString("SR_ID","");;
			get_SR_Base = appData.getString("Base_Name_Send","");;
			get_SR_Day = appData.getString("Day_Name_Send","");;
			get_send_Route_ID = appData.getString("New_send_Route_ID","");;
			SR_Name =appData.getString("SEND_SR_Name","");;
			SEND_SR_Mobile = appData.getString("SEND_SR_Mobile","");;
			SR_Group_Name = appData.getString("SEND_SR_Group_Name","");;
			SEND_SR_designation = appData.getString("SEND_SR_designation","");;
			SR_Group_ID =appData.getString("Send_SR_Group_ID","");;
			Total_Target = "";
			Total_Sales = "";
			Today_Discount = "";
			Total_Order_today = "";
			Today_cover_Outlet = "";
		} catch (Exception e) {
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
		// Stopping the queue halts Volley's dispatchers. Clearing the reference makes the next
		// dashboardInfo call build a new queue.
		if (reqq != null) {
			reqq.stop();
			reqq = null;
		}
		super.onDestroy();
	}
	public void dashboardInfo() {
		// A new dialog is made on every call and stored in the shared pDialog field. The response
		// and error listeners both dismiss whichever dialog that field holds.
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Sending Request..");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();

		if (reqq == null) {
			reqq = Volley.newRequestQueue(getActivity());
		}
		StringRequest requi = new StringRequest(Request.Method.POST, dashboardInfo,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("Rs dashboardInfo", response);
						try {
							JSONObject obs = new JSONObject((response));
							// Expects {"tblt_dashboard_info":{"data":[...]}}. Every element
							// rewrites the same views, so with several elements the last one is
							// what stays on screen.
							obs = obs.getJSONObject("tblt_dashboard_info");
							JSONArray arr = obs.getJSONArray("data");
							Log.d("Rs dashboardInfo data:", arr + "");
							for (int i = 0; i < arr.length(); i++) {
								JSONObject ob = arr.getJSONObject(i);
								Double t_Sale = ob.getDouble("t_Sale");
								// Sale is shown in thousands: a t_Sale of 1500000 displays as
								// 1500.0.
								tv10.setText(t_Sale/1000 + "");
								Double Today_Covered_Outlet = ob.getDouble("today_Outlet_covered");
								tv7.setText(Today_Covered_Outlet + "");
								Double Success_Call = ob.getDouble("Successful_Call");
								Double Task = ob.getDouble("Task_Count");
								tv_task.setText(Task + "");
								Double t_Discount = ob.getDouble("t_Discount");
								Double orderCount = ob.getDouble("Order_Count");
								String ss =ob.getDouble("Count_Order_Item")+"";
								Double ddss = Double.valueOf(ss);

								// Lines per call: items counted in today's orders divided by the
								// order count. For example, 36 items over 12 orders gives 3.00.
								// "%1.2f" is formatted with Locale.US, so Double.valueOf always
								// reads a dot as the decimal mark.
								Double LPC = Double.valueOf(String.format(Locale.US, "%1.2f",ddss/orderCount));
								tvplc.setText(LPC+ "");
								Double tar = ob.getDouble("Target_Amount");
								// Target is the raw amount divided by 25: a Target_Amount of 50000
								// shows as 2000.0. The rest-target and achievement-percent lines
								// below use the same divisor.
								tv9.setText(tar/25 + "");
								Double today_outlet = ob.getDouble("Today_outlet");
								// Covered percent, e.g. 9 covered of 12 outlets gives 900/12 = 75
								// and shows "75%". Because the division is on doubles, a zero
								// outlet count does not throw: 0/0 is NaN, which Math.round turns
								// into 0.
								int rr = (int) Math.round((Today_Covered_Outlet*100)/today_outlet);
								tv8.setText(rr + "%");
								tv6.setText(today_outlet + "");
								Double TOtal_Category = ob.getDouble("TOtal_Category");
								Total_Category.setText(TOtal_Category + "");
								Double Covered_Category = ob.getDouble("Covered_Category");
								Category_Covered.setText(Covered_Category + "");
								Double rest = TOtal_Category - Covered_Category;
								tv13.setText(rest + "");
								// Strike rate is successful calls over covered outlets as a
								// rounded percent. For example, 6 calls over 9 outlets gives
								// 66.67, which rounds to 67 and shows "67%".
								int rr1 = (int) Math.round((Success_Call/Today_Covered_Outlet)*100);
								tv_Struck_Rate.setText(rr1 + "%");
								// The Successful_Call view receives the order count here.
								// Success_Call feeds only the strike rate.
								tvSC.setText(orderCount + "");
								Double Delivery_Amt = ob.getDouble("Delivery_Amt");
								tv2.setText(Delivery_Amt/1000+ "");
								// Rest target in thousands, e.g. 2000 - 1500000/1000 = 500 shows
								// "500.00". This format call takes the device's default locale, so
								// the decimal mark follows the device.
								String rr12 = String.format("%1.2f",tar/25 - t_Sale/1000);
								tv11.setText(rr12+ "");
								// Achievement percent: sale times 100 over the divided target,
								// then over 1000. For example, 1500000*100/2000 = 75000, and
								// 75000/1000 gives "75.00%".
								String rr123 = String.format("%1.2f",((t_Sale*100)/(tar/25))/1000);
								tv12.setText(rr123+ "%");
								// These views belong to the activity, not this fragment. The
								// header text is rebuilt from the static profile fields on every
								// element of the array.
								TextView usernameView = (TextView) getActivity().findViewById(R.id.username);
								TextView emailView = (TextView) getActivity().findViewById(R.id.email);
								Log.d("Rs username111: > ", usernameView.getText().toString());
								usernameView.setText(Login_Sr_ID + "-" + SEND_SR_designation + "--" + SR_Name);
								emailView.setText(SEND_SR_Mobile + "--" + SR_Group_ID);
								Log.d("Rs username222: > ", usernameView.getText().toString());
							}
							// The progress dialog is only dismissed after the whole array parses.
							// On a JSONException, it stays up until the user cancels it.
							pDialog.dismiss();
						}catch(JSONException e){
							Log.e("Response Data Status:", e.getLocalizedMessage());
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d("login_error", error.toString());
						pDialog.dismiss();
						// A late error can arrive after the fragment has left its activity. The
						// toast is only shown while getActivity still returns one.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "Could not load dashboard", Toast.LENGTH_SHORT).show();
						}
					}
				}
		){ @Override
		protected Map<String, String> getParams()
		{
			Map<String, String> params = new HashMap<String, String>();
			// Parameters are read when Volley sends the request, not when it is built, so they
			// carry the static values current at send time.
			params.put("sr_id", Login_Sr_ID);
			params.put("route_id", get_send_Route_ID);
			params.put("group_id", SR_Group_ID);
			return params;
		}
		};
		// Sets a 35-second timeout per attempt and keeps Volley's default retry count and backoff
		// multiplier.
		requi.setRetryPolicy(new DefaultRetryPolicy(35000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		reqq.add(requi);
	}
	/**
	 * Fourth step of the chain: fetches today's order count, shows it, then starts the
	 * successful-call step.
	 */
	public  void Server_Result_Today_Count_Order(){
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("SR_ID",Login_Sr_ID);
				client.post(Ulr_Today_Count_Order, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String res) {
						Log.d("Rs Today_Count_Order",res);
						try {
							JSONArray obs = new JSONArray((res));
							for(int i =0; i < obs.length();i++) {
								JSONObject ob = obs.getJSONObject(i);
								// Only the last element's count survives the loop. On an empty
								// array the field keeps its previous value; the "" set in
								// onActivityCreated fails parseInt, so the chain stops here.
								Total_Order_today =  ob.getString("Today_Count_Order");
							}
							int total_Order_today = Integer.parseInt(Total_Order_today);
							tvSC.setText(""+total_Order_today);
							Server_Result_Today_Successful_Call_PLC();
						}catch (JSONException | NumberFormatException e) {

							Log.d("Response Data Status:", e.getLocalizedMessage());
						}
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);

						Log.d(" RS onFailure ", e.toString());
					}

				});
			}
			/**
			 * Last step of the chain. It derives strike rate and lines per call and closes the
			 * progress dialog opened in Server_Target.
			 */
			public  void Server_Result_Today_Successful_Call_PLC(){
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("SR_ID",Login_Sr_ID);

				client.post(Ulr_Today_Successful_Call_PLC, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String res) {
						Log.d("Rs Successful_Call_PLC",res);
						try {
							JSONArray obs = new JSONArray((res));
							if(obs.length() > 0) {
								for (int i = 0; i < obs.length(); i++) {
									JSONObject ob = obs.getJSONObject(i);

									Successful_Call = ob.getString("Successful_Call");
									Count_All_Order_Item_Id = ob.getString("Count_All_Order_Item_Id");

								}
								Float SucCall = Float.parseFloat(Successful_Call);
								Float SIOrder = Float.parseFloat(Count_All_Order_Item_Id);
								// Today_cover_Outlet comes from Server_Result_ToDayInfo, so this
								// step relies on that one having filled it.
								Float toDOutlet = Float.parseFloat(Today_cover_Outlet + "");
								// For example, 8 successful calls over 10 covered outlets gives
								// 0.80. Unlike dashboardInfo, this value is shown as a fraction,
								// not a percent. A zero outlet count gives Infinity in float
								// division rather than an exception.
								Float str_rate = SucCall / toDOutlet;
								// Lines per call: 24 order items over 8 successful calls gives
								// 3.00.
								Float LPC = SIOrder / SucCall;
								// When the successful-call count is "0", plain zeros are shown
								// instead of the formatted ratios.
								if (!Successful_Call.equals("0")) {
									String str_rate1 = String.format("%.2f", str_rate);
									String LPC1 = String.format("%.2f", LPC);

									tvSC.setText(SucCall + "");
									tvplc.setText(LPC1 + "");
									tv_Struck_Rate.setText(str_rate1 + "");
								} else {
									tvSC.setText("0");
									tvplc.setText("0");
									tv_Struck_Rate.setText("0");
								}
							}else{
								tvSC.setText("0");
								tvplc.setText("0");
								tv_Struck_Rate.setText("0");
							}
							// Reached only when the JSON parses. On any earlier failure the dialog
							// stays until the user cancels it.
							pDialog.dismiss();
						}catch (JSONException e) {

							Log.d("Response Data Status:", e.getLocalizedMessage());
						}
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);

						Log.d(" RS onFailure ", e.toString());
					}

				});
			}

	/**
	 * Third step of the chain: fetches today's sale and covered outlets, shows rest target and
	 * covered percent, then starts the order-count step.
	 */
	public  void Server_Result_ToDayInfo(){
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("SR_ID",Login_Sr_ID);
		client.post(Ulr_TodayInfo, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String res) {
				Log.d("Rs TodayInfo ",res);
				try {
					JSONArray obs = new JSONArray((res));
					for(int i =0; i < obs.length();i++) {
						JSONObject ob = obs.getJSONObject(i);
						Total_Sales =  ob.getString("Today_Sale");
						Today_cover_Outlet =  ob.getString("Today_Covered_Outlet");
					}
					// Uses T_Target from Server_Target. For example, 2000 minus a Today_Sale of
					// "1500" shows 500.0, replacing the full target that Server_Target put in
					// tv11.
					float restTarget= T_Target - Float.parseFloat(Total_Sales);
					tv2.setText(Total_Sales);
					tv11.setText(restTarget+"");
					try {
						int toDay_OutLet = Integer.parseInt(Today_cover_Outlet);
						tv7.setText(""+toDay_OutLet);
						// Integer percent, e.g. 9*100/12 = 75 shows "75 %". If Today_Outlet is 0,
						// the ArithmeticException is caught by the surrounding catch, and the
						// chain still goes on to the order count.
						int covred_Out = (toDay_OutLet*100)/Today_Outlet;
						tv8.setText(covred_Out+" %");
					}catch(Exception e){
						e.printStackTrace();
					}
					Server_Result_Today_Count_Order();
				}catch (JSONException | NumberFormatException e) {

					Log.d("Response Data Status:", e.getLocalizedMessage());
				}
			}

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);

				Log.d(" RS onFailure ", e.toString());
			}

		});
	}
	public void SET_Today_InfoData(){
		try {
			Float ToDaySale = Float.parseFloat(Total_Sales);

		}catch (NumberFormatException e) {
			e.printStackTrace();

		}
	}
	/**
	 * Second step of the chain: fetches the number of outlets on the SR's route for today.
	 */
	public  void Server_TODay_OutLet(){
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("SR_ID",Login_Sr_ID);
		params.put("Route_ID",get_send_Route_ID);

		client.post(Ulr_Today_OUTLET_Info, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String res) {
				Log.d("Rs Today_OUTLET_Info",res);
				try {
					JSONArray obs = new JSONArray((res));

					for(int i =0; i < obs.length();i++) {
						JSONObject ob = obs.getJSONObject(i);
						String outletnumber = ob.getString("Outlet");
						try {
							// An outlet count of "0" opens a notice whose OK button ends the
							// process through finish.
							if(outletnumber.equals("0")){
								showDialog_SMS();
							}
							Today_Outlet = Integer.parseInt(outletnumber);
							String s =Integer.toString(Today_Outlet);
							tv6.setText(""+s);
						} catch (NumberFormatException ne) {

							ne.printStackTrace();
						}
                        							
                        
					   // Called inside the loop, so each array element starts its own copy of the
					   // rest of the chain. An empty array starts none and leaves the progress
					   // dialog open.
					   Server_Result_ToDayInfo();
					 

					}
				}catch (JSONException e) {

					Log.d("Response Data Status:", e.getLocalizedMessage());
				}
			}

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);

				Log.d(" RS onFailure ", e.toString());
			}

		});
	}

	void finish() {
		// Ends the whole process with status 0. This is not Activity.finish, so the activity's
		// normal finish path is not used.
		System.exit(0);
	}
	/**
	 * Builds a custom dialog view from a coloured title and a message text. Only a positive button
	 * is set, and it is wired to the listener below.
	 */
	public void showDialog_SMS() {

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog,
								final int whichButton) {
				switch (whichButton) {
					case DialogInterface.BUTTON_NEGATIVE:
						// ignore, just dismiss
						break;
					case DialogInterface.BUTTON_POSITIVE:
						finish();
						break;
					default:
						break;
				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());


		LinearLayout linearLayout = new LinearLayout (getActivity());
		linearLayout.setOrientation(LinearLayout.VERTICAL);

        final TextView title = new TextView(getActivity());
        title.setText("Notice For You!");
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(20);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setPadding(10, 10, 10, 10);
        title.setBackgroundColor(Color.parseColor("#f26522"));
        title.setTextSize(18);

        final TextView subTitle= new TextView(getActivity());
		subTitle.setTypeface(Typeface.SERIF);
		subTitle.setText("You Have Not Any Outlet Toady For Order");
        subTitle.setTextColor(Color.parseColor("#000000"));
        subTitle.setPadding(20, 20, 20, 20);
        subTitle.setBackgroundColor(Color.parseColor("#F5F5F5"));
        subTitle.setTextSize(15);

		linearLayout.addView(title);
		linearLayout.addView(subTitle);


        builder.setView(linearLayout);

		builder.setPositiveButton(Html.fromHtml("<b>"+"ok"+"<b>"), dialogClickListener);
		builder.show();
	}
	/**
	 * First step of the chain: shows the progress dialog, fetches the month target and task
	 * number, then starts the outlet step.
	 */
	public  void Server_Target(){
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("SR_ID",Login_Sr_ID);

		client.post(Ulr_TargetInfo, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// AsyncHttpClient calls onStart before the request goes out, so the dialog is
				// showing while the whole chain runs.
				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Sending Request..");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}

			@Override
			public void onSuccess(String res) {
				Log.d("Rs TargetInfo",res);
				try {
                    // Resets the values before parsing so an empty reply does not leave an earlier
                    // target in place.
                    Total_Target ="";
                    T_Target = 0F;
                    Task_Number = "";
					JSONArray obs = new JSONArray((res));

					for(int i =0; i < obs.length();i++) {
						JSONObject ob = obs.getJSONObject(i);
                        Total_Target =  ob.getString("Target_Amount");
                        Task_Number =  ob.getString("Task_Number");
                        // Same divide-by-25 as dashboardInfo. tv11 first shows the full target as
                        // the rest target until Server_Result_ToDayInfo subtracts the sale.
                        T_Target =  Float.parseFloat(Total_Target)/25;
                        tv9.setText(""+T_Target);
						tv11.setText(""+T_Target);
						tv_task.setText(""+Task_Number);
                    }
					// Runs once after the loop, even for an empty array, in which case T_Target
					// stays 0.
					Server_TODay_OutLet();
				}catch (JSONException e) {

					Log.d("Response Data Status:", e.getLocalizedMessage());
				}
			}

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);

				Log.d(" RS onFailure ", e.toString());
			}

		});
	}
	/**
	 * Only updates the Till_Today_Sale and T_Discount statics and shows nothing on screen.
	 */
	public  void Server_Result_AllInfo(){
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("SR_ID",Login_Sr_ID);

		client.post(Ulr_TotalInfo, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String res) {
				Log.d("Rs service_ReloadSqlDB res ",res);
				try {
					JSONArray obs = new JSONArray((res));

					for(int i =0; i < obs.length();i++) {
						JSONObject ob = obs.getJSONObject(i);
						// The per-element catch lets one bad element be skipped without stopping
						// the loop. The last element that parses supplies the values kept.
						try {
							Till_Today_Sale =  ob.getString("Today_Sale");
							T_Discount =  Float.parseFloat(ob.getString("T_Discount"));
						}catch (JSONException e) {
							e.printStackTrace();
						}catch (NumberFormatException nfe) {
							nfe.printStackTrace();
						}
					}
				}catch (JSONException e) {

					Log.d("Response Data Status:", e.getLocalizedMessage());
				}
			}

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);

				Log.d(" RS onFailure ", e.toString());
			}

		});
	}
}
