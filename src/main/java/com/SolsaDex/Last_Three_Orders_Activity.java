/*
 * Loads the last orders of one outlet from a server, keeps them in a local SQLite table and shows
 * them as an editable table with discount and price totals. onCreate reads the session values (SR,
 * route, dealer, outlet) from default shared preferences and starts Server_Result_Get_Last_Order,
 * whose response replaces the local lines and builds the rows through tableCreate. Tapping a row
 * opens showLogRowData: Update fetches the item price and then runs goto_update, and Delete runs
 * delete_row; both rebuild the table through go_To_DisPlay_Updated_Data. The add button copies
 * every local line into the order table, and the confirmation's OK clears the local table and
 * closes the screen. Static fields and the dialog's EditText fields carry state between these
 * steps, so the dialog must be shown before an update runs.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Last_Three_Orders_Activity extends AppCompatActivity {

    /**
     * Results of the last calculation in goto_update. They are static, so they keep their values
     * between calls and across instances of this activity in the same process.
     */
    static int total_price;
    static int D_amount;
    /**
     * Static session and item values. onCreate fills the SR, route, dealer and outlet values, and
     * Get_Item_Price_From_Server writes Get_Item_Price. Being public static, they outlive any
     * single instance of the screen.
     */
    public static String
    P_Discount,
    ProductName,
    OutLet_Name,
    Outlet_Id,
    order_id_get,
    order_Unique_ID,
    PCategoryName,
    P_Id,
    GetBase_Name_get,
    Get_Outlet_Id,
    Get_OutLet_Name,
    final_counter,
    GetP_Name,
    send_ProductName,
    P_Quantity,
    ii,
    Login_Sr_ID_order,
    Route_ID_get,
    D_Id_get,
    DealerName_get,
    Update_Item_Qty,
    Update_Item_Discount_Amt,
    Update_Item_Discount_Percent,
    Get_Item_Price,
    Day_Name_get;

    public static EditText pQty,D_amt,D_Percent;
    /**
     * Set only inside tableCreate, so it stays null until the first row is built. That is why
     * every removeAllViews call on it sits inside a try block.
     */
    TableLayout table;
    TextView tv,tv1,tv2,tv3;
    /**
     * Recreated each time showLogRowData opens a dialog. goto_update reads whichever fields were
     * created last, so it needs a dialog to have been shown first.
     */
    EditText EditTextItem_Qty,EditText_Discount_Amt,EditTextD_Percent;
    /**
     * Running sums of discount and total price over the shown lines, written into tv1 and tv2.
     * They are reset to 0 before each recount so that a rebuild does not add onto the old totals.
     */
    public static int order_id1,All_D,All_tp;
    Button Add_to_OrderList,btn_add_Item;

    /**
     * Each database read replaces this reference with a new list, so a clear() before the read
     * only empties the old list.
     */
    ArrayList<Order_Info_for_Local_DB> get_last_Three_Order_All = new ArrayList<Order_Info_for_Local_DB>();

    /**
     * Shared by both HTTP calls. Each onStart creates a new dialog, and each onFinish dismisses
     * whichever dialog the field holds at that moment.
     */
    private ProgressDialog pDialog;
    String Post_Order_Url = Config.web_app + "Products_Order.php";
    /**
     * Posted with Item_Code. A JSON array carrying Item_Price is expected back.
     */
    String Ulr_Get_Item_Price_From_Server = Config.web_app + "Get_Item_Price_From_Server.php";
    /**
     * Posted with SR_ID and Outlet_ID. A JSON array of order lines is expected back.
     */
    String Ulr_Get_Last_Order_Item_id_Name_From_Server=Config.web_app+"Last_Three_Orders_Outlet_Wise.php";

    SQLIteDatabase_LocalDB db;
    SharedPreferences appData ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_three_order_item_layout);
        // The helper and the preferences must exist before the server call, because its callback
        // and the table builders use both.
        db=new SQLIteDatabase_LocalDB(getApplicationContext());
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Add_to_OrderList = (Button) findViewById(R.id.btn_Add_to_OrderList_last);
        tv1 = (TextView) findViewById(R.id.D_amt);
        tv2 = (TextView) findViewById(R.id.p_amt);
        tv3=(TextView)findViewById(R.id.textView_U_Name);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_New);
        toolbar.setTitle("FMS>Last Three Order");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Missing preference keys default to "", so an empty outlet or SR id is still sent to the
        // server rather than stopping the load.
        try {
            Login_Sr_ID_order=appData.getString("SR_ID", "");
            Route_ID_get = appData.getString("New_send_Route_ID", "");
            D_Id_get = appData.getString("D_ID_Send", "");
            DealerName_get = appData.getString("D_Name_Send", "");
            Get_Outlet_Id = appData.getString("Send_Order_online_Outlet_id","");
            Get_OutLet_Name=appData.getString("Send_Order_online_OutLet_Name","");

            // The total labels stay blank until the server response fills them.
            tv1.setText("");
            tv2.setText("");
            tv3.setText("Outlet Name: "+Get_OutLet_Name);

            // The header goes into its own header_table, while data rows go into view_table.
            // Clearing the rows therefore never removes the header.
            tableheader();
            // The call is asynchronous and returns at once. Rows and totals appear only later, in
            // its onSuccess callback.
            Server_Result_Get_Last_Order();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Add_to_OrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_Order_ALL_details();
            }
        });
    }
    /**
     * Each column has width 0 and a weight, so the row width is split by weight. The weights total
     * 0.8, so the name column gets 0.25/0.8 = 31.25% and the quantity column 18.75%. tableCreate
     * uses the same weights so that its cells line up under these headings.
     */
    private void tableheader(){

        TableLayout tableLayout=(TableLayout)findViewById(R.id.header_table);
        TableRow row=new TableRow(this);
        // One drawable instance is set as the background of all four header cells.
        GradientDrawable gd = new GradientDrawable();

        gd.setColor(Color.parseColor("#088A4B"));
        gd.setCornerRadius(1);
        gd.setStroke(1, Color.parseColor("#9900FF"));

        TextView t=new TextView(this);
        t.setText("Item Cd-Name");
        t.setTextColor(Color.parseColor("#FFC104"));
        t.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        paramsExample.weight=(float).25;
        t.setLayoutParams(paramsExample);
        t.setBackground(gd);

        TextView t1=new TextView(this);
        t1.setText("Qty");
        t1.setTextColor(Color.parseColor("#FFC104"));
        t1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample1 = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        paramsExample1.weight=(float).15;
        t1.setLayoutParams(paramsExample1);
        t1.setBackground(gd);

        TextView t3=new TextView(this);
        t3.setText("D.Amt");
        t3.setTextColor(Color.parseColor("#FFC104"));
        t3.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample3 = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        paramsExample3.weight=(float).15;
        t3.setLayoutParams(paramsExample3);
        t3.setBackground(gd);

        TextView t2=new TextView(this);
        t2.setText("Total Price");
        t2.setTextColor(Color.parseColor("#FFC104"));
        t2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample2 = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        paramsExample2.weight=(float).25;
        t2.setLayoutParams(paramsExample2);
        t2.setBackground(gd);

        row.addView(t);
        row.addView(t1);
        row.addView(t3);
        row.addView(t2);
        tableLayout.addView(row);
    }
    /**
     * Copies each local line for this outlet, read with today's date in yyyy-MM-dd form, into the
     * order table through Insert_Order_Info_IN_Locally, together with the session ids. A line
     * counts as added only when the insert returns 1. Any other result shows a failure toast for
     * that line, and the loop goes on. Example: with three lines whose results are 1, 0 and 1,
     * there is one failure toast and one confirmation dialog.
     */
    public void Show_Order_ALL_details()
    {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        get_last_Three_Order_All.clear();
        get_last_Three_Order_All=db.get_Last_Three_Order_Table_Info(Get_Outlet_Id,formattedDate);
        int new_Value=get_last_Three_Order_All.size();
        boolean added=false;
        for(int i=0;i<new_Value;i++){

            String id=Integer.toString(get_last_Three_Order_All.get(i).getId()).toString();
            String item_id=get_last_Three_Order_All.get(i).getP_Id().toString();
            String item_namee=get_last_Three_Order_All.get(i).getP_Name().toString();
            String item_cls=get_last_Three_Order_All.get(i).getP_Item().toString();
            String item_qtyy=get_last_Three_Order_All.get(i).getP_Qty().toString();
            String discount=get_last_Three_Order_All.get(i).getP_Discount();
            String totalPrice=get_last_Three_Order_All.get(i).getP_T_Price();

            // The item fields are passed as plain strings, exactly as they were read back from the
            // local table.
            long data=db.Insert_Order_Info_IN_Locally(Login_Sr_ID_order,D_Id_get,DealerName_get,Get_Outlet_Id,
                    Get_OutLet_Name,(item_id),(item_cls),(item_namee),(item_qtyy),(discount),(totalPrice),Route_ID_get);
            if(data==1)
            {
                try {

                    // The displayed rows are cleared on each successful insert. If no row was ever
                    // built, the null table throws, and the catch swallows it.
                    table.removeAllViews();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // The confirmation dialog is opened once, after the loop, if any line
                // passes the check above.
                added=true;
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Add Order Fail!",Toast.LENGTH_LONG).show();
            }

        }
        if(added){
            Dialog();
        }
    }

    /**
     * The confirmation has only an OK button. OK empties Last_Three_Order_Table and finishes the
     * activity, so the copied lines are not shown or copied again.
     */
    void Dialog(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:

                        SQLiteDatabase wrds = db.getWritableDatabase();
                        wrds.execSQL("delete from Last_Three_Order_Table;");
                        // Removing the table's sqlite_sequence entry restarts its AUTOINCREMENT
                        // ids from 1 on the next insert.
                        wrds.execSQL("delete from sqlite_sequence where name='Last_Three_Order_Table';");
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder newwAlert = new AlertDialog.Builder(this);
        LinearLayout lay = new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);

        TextView tv1=new TextView(this);
        tv1.setText("Confirmation Box!");
        tv1.setGravity(Gravity.CENTER);
        tv1.setCompoundDrawablePadding(20);
        tv1.setTextColor(Color.parseColor("#FFFFFF"));
        tv1.setPadding(20,10,10,10);
        tv1.setBackgroundColor(Color.parseColor("#83BB66"));
        tv1.setTextSize(22);

        TextView mess=new TextView(this);
        mess.setTypeface(Typeface.SERIF);
        mess.setText("Add To Order List Successfully!");
        mess.setTextColor(Color.parseColor("#000000"));
        mess.setPadding(20,20,20,20);
        mess.setBackgroundColor(Color.parseColor("#F5F5F5"));
        mess.setTextSize(15);

        lay.addView(tv1);
        lay.addView(mess);

        newwAlert.setView(lay);
        // Html.fromHtml turns the markup into styled text, so the button label is drawn bold.
        newwAlert.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);

        newwAlert.show();
    }

    /**
     * Builds one table row and appends it to view_table, which it also stores in the table field.
     * The id argument is not shown in the row. Quantity, discount and total are parsed only to
     * work out the values the edit dialog starts with. A value that fails to parse stays 0.
     */
    private void tableCreate(String id,final String item_id, final String item_cls, final String item_namee, final String item_qtyy,
                             final String discount, final String totalPrice) {

        GradientDrawable gd = new GradientDrawable();

        gd.setColor(Color.parseColor("#ffffff"));
        gd.setCornerRadius(5);
        gd.setStroke(1, Color.parseColor("#9900FF"));

        table = (TableLayout) findViewById(R.id.view_table);
        TableRow row=new TableRow(this);

        TextView t1=new TextView(this);
        t1.setTextColor(Color.BLACK);
        t1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        // The same params object is changed after setLayoutParams, and the weight is read when the
        // row is laid out, so the later weight assignment still takes effect.
        t1.setLayoutParams(paramsExample);
        paramsExample.weight=(float).25;

        TextView t2=new TextView(this);
        t2.setTextColor(Color.BLACK);
        t2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample2 = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        t2.setLayoutParams(paramsExample2);
        paramsExample2.weight=(float).15;

        TextView t5=new TextView(this);
        t5.setTextColor(Color.BLACK);
        t5.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample5 = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        t5.setLayoutParams(paramsExample5);
        paramsExample5.weight=(float).15;

        TextView t3=new TextView(this);
        t3.setTextColor(Color.BLACK);
        t3.setGravity(Gravity.CENTER);
        TableRow.LayoutParams paramsExample3 = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT);
        t3.setLayoutParams(paramsExample3);
        paramsExample3.weight=(float).25;

        t1.setBackground(gd);
        t2.setBackground(gd);
        t5.setBackground(gd);
        t3.setBackground(gd);

        t1.setText(item_id+" - "+item_namee);
        t2.setText(""+item_qtyy);
        t5.setText(""+discount);
        t3.setText(""+totalPrice);

        int qty=0;

        // A non-numeric quantity leaves qty at 0, and the per-item discount below then becomes 0
        // instead of dividing by zero.
        try {
            qty=Integer.parseInt(item_qtyy);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // Both values are parsed in one try block, so a bad discount also leaves tp at 0. Example:
        // qty 4, discount 40, total 360 gives 10 per item and 40*100/400 = 10 percent. Integer
        // division truncates, so a discount of 10 over 3 items gives 3.
        int disc=0,tp=0;
        try {
            disc=Integer.parseInt(discount);
            tp=Integer.parseInt(totalPrice);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // discount per single item
        final String dd=Integer.toString(qty==0 ? 0 : disc/qty);

        // discount as a percentage of the gross amount (price + discount)
        int ww=(tp+disc)==0 ? 0 : disc*100/(tp+disc);


        final String percent=Integer.toString(ww);
        // The click captures the row's own values, so every row opens its dialog with its own item
        // and precomputed discounts.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogRowData(item_id,item_cls,item_namee,item_qtyy,dd, percent);
            }
        });

        row.addView(t1);
        row.addView(t2);
        row.addView(t5);
        row.addView(t3);
        // Rows only accumulate here. Callers must clear the table first, or the same lines appear
        // twice.
        table.addView(row);
    }

    /**
     * Deletes this item's local lines for the current outlet. When one or more rows are removed,
     * the table and totals are rebuilt from the database. A count of 0 only shows a "Not Deleted"
     * toast.
     */
    public void delete_row(String item_id){

        int deletedRows=db.delete_Item_Last_Three_Order(item_id,Get_Outlet_Id);
        Log.d("Rs deleted :",deletedRows+" Login_Sr_ID_order:"+Login_Sr_ID_order+" item_id:"+item_id+" Get_Outlet_Id:"+Get_Outlet_Id);
        if (deletedRows > 0) {

            Toast toast= Toast.makeText(getApplicationContext(),"Data Deleted", Toast.LENGTH_LONG);
            // The success toast reuses the default toast view, swapping in the textinputborder
            // background and centring it on screen.
            View view1 = toast.getView();
            view1.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view1);
            toast.show();
            go_To_DisPlay_Updated_Data();
        } else {
            Toast.makeText(getApplicationContext(),"Not Deleted",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Recalculates one line from the dialog fields and the server price. A non-empty discount
     * amount (per item) takes precedence over the percent field. Example with quantity 5 and price
     * 100: an amount of 10 gives a discount of 50 and a total of 450; with the amount empty and a
     * percent of 10, 500*10/100 gives a discount of 50 and a total of 450; with both empty, the
     * discount is 0 and the total 500.
     */
    public void goto_update(String item_id,String Get_Item_Price) {
        Update_Item_Qty="";
        Update_Item_Discount_Amt="";
        Update_Item_Discount_Percent="";
        Update_Item_Qty= EditTextItem_Qty.getText().toString();
        Update_Item_Discount_Amt= EditText_Discount_Amt.getText().toString();
        Update_Item_Discount_Percent= EditTextD_Percent.getText().toString();

        // The quantity and price must parse as integers, otherwise nothing is updated. The
        // discount fields may be empty.
        int item_qty_up,item_p_price;
        try {
            item_qty_up=Integer.parseInt(Update_Item_Qty);
            item_p_price=Integer.parseInt(Get_Item_Price);
        }catch (NumberFormatException e){
            Toast.makeText(getApplicationContext(),"Not Updated",Toast.LENGTH_LONG).show();
            return;
        }

        if(!Update_Item_Discount_Amt.equals("")){
            D_amount=item_qty_up*Integer.parseInt(Update_Item_Discount_Amt);
            total_price=item_qty_up*item_p_price-(D_amount);
        }else if(!Update_Item_Discount_Percent.equals("")) {
            // The percent is applied to the gross amount before discount, matching how tableCreate
            // derives the percent it shows.
            int D_Percent =Integer.parseInt(Update_Item_Discount_Percent);
            int gtotal=item_qty_up*item_p_price;
            D_amount=D_Percent*gtotal/100;
            total_price = gtotal - (D_amount);

        } else{
            D_amount=0;
            total_price=item_qty_up*item_p_price;

        }
        String D_Amount=""+D_amount;
        String D_Total_Price=""+total_price;

        Log.d("Rs item_id :",item_id+" / item_qty Update:  "+ Update_Item_Qty);
        // The quantity is stored as the text the user typed, while the discount and total go in as
        // the freshly computed values. Any count above 0 counts as success and triggers a rebuild.
        long updatedCount = db.Update_Last_Order_Table(item_id,Update_Item_Qty,D_Total_Price,D_Amount,Get_Outlet_Id);
        if (updatedCount > 0) {
            Toast toast= Toast.makeText(getApplicationContext(),"Updated Successful!", Toast.LENGTH_LONG);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            go_To_DisPlay_Updated_Data();
        } else {
            Toast.makeText(getApplicationContext(),"Not Updated",Toast.LENGTH_LONG).show();
        }

    }
    //-----------Update And Delete Functions End------//

    public void go_To_DisPlay_Updated_Data(){
        try {
            table.removeAllViews();
        }catch (Exception e){
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        get_last_Three_Order_All.clear();
        get_last_Three_Order_All=db.get_Last_Three_Order_Table_Info(Get_Outlet_Id,formattedDate);

        int new_Value=get_last_Three_Order_All.size();
        All_D=0;
        All_tp=0;
        for(int i=0;i<new_Value;i++){

            String id=Integer.toString(get_last_Three_Order_All.get(i).getId()).toString();
            String item_id=get_last_Three_Order_All.get(i).getP_Id().toString();
            String item_cls=get_last_Three_Order_All.get(i).getP_Name().toString();
            String item_namee=get_last_Three_Order_All.get(i).getP_Item().toString();
            String item_qtyy=get_last_Three_Order_All.get(i).getP_Qty().toString();
            String discount=get_last_Three_Order_All.get(i).getP_Discount();
            String totalPrice=get_last_Three_Order_All.get(i).getP_T_Price();

            // These parses have no guard, unlike the ones in tableCreate and the server callback.
            int d_amount1=Integer.parseInt(discount);
            int TotalPriceAmt1=Integer.parseInt(totalPrice);
            All_D=All_D+d_amount1;
            All_tp=All_tp+TotalPriceAmt1;
            tableCreate(id,item_id, item_cls,item_namee,item_qtyy, discount,totalPrice);
        }

        tv1.setText("");
        tv2.setText("");
        tv1.setText("Total D.Amt="+All_D);
        tv2.setText("Total P.Amt="+All_tp);

    }

    /**
     * Asks the server for the price of one item code. Each array element overwrites the static
     * Get_Item_Price, so when several prices come back, the last one is used. A JSON error or a
     * network failure is only logged, so the line is left unchanged with no message to the user.
     */
    public void Get_Item_Price_From_Server(final String item_id){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("Item_Code",item_id);
        client.post(Ulr_Get_Item_Price_From_Server, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // The progress dialog is cancelable, which hides it but does not stop the request.
                // onFinish still calls dismiss later.
                pDialog = new ProgressDialog(Last_Three_Orders_Activity.this);
                pDialog.setMessage("Sending Request...");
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
            public void onSuccess(String responseString) {
                Log.d("Rs service_ReloadSqlDB res " ,responseString);
                try {
                    JSONArray json = new JSONArray(responseString);
                    for(int i = 0; i < json.length(); i++) {
                        JSONObject jsonRquest = json.getJSONObject(i);

                            Get_Item_Price = jsonRquest.getString("Item_Price");

                    }
                    // The update runs once, after the loop, only when a price was returned, and
                    // uses the shared static price field.
                    if(json.length()>0){
                        goto_update(item_id,Get_Item_Price);
                    }else{
                        Toast.makeText(getApplicationContext(),"Not Updated",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d( " RS onFailure " ,error.toString() );
            }
        });
    }
    /**
     * Opens the added-orders screen and finishes this one, so back navigation does not return
     * here.
     */
    void go(){
        Intent intent=new Intent(this,Display_Added_Order_Item_Activity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Shows a toast with the row's percent, then a dialog with the item's code, class and name and
     * editable quantity, per-item discount and percent. Update goes through the price request to
     * goto_update, Delete goes to delete_row, and Cancel does nothing. The dialog's EditTexts
     * replace the activity fields, which is how goto_update later reads what the user typed.
     */
    public void showLogRowData(final String item_id, final String item_cls, final String item_namee, final String item_qtyy,
                               final String discount, final String percent) {
        Toast.makeText(getApplicationContext(),"Percent "+ percent,Toast.LENGTH_LONG).show();

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        Get_Item_Price_From_Server(item_id);
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:

                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        delete_row(item_id);
                        break;
                }
            }

        };

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LinearLayout lay2=new LinearLayout(this);
        lay2.setOrientation(LinearLayout.VERTICAL);

        TextView Title=new TextView(this);
        Title.setText("Order Details!");
        Title.setGravity(Gravity.CENTER);
        Title.setCompoundDrawablePadding(20);
        Title.setTextColor(Color.parseColor("#FFFFFF"));
        Title.setPadding(10,10,10,10);
        Title.setBackgroundColor(Color.parseColor("#f26522"));
        Title.setTextSize(18);

        TextView Code=new TextView(this);
        Code.setText("Item_Code: "+item_id);
        Code.setPadding(20,10,10,10);

        final TextView Name=new TextView(this);
        Name.setText("Item_Class_Name: "+item_cls);
        Name.setPadding(20,10,10,10);

        final TextView Op=new TextView(this);
        Op.setText("Item_Name: "+ item_namee);
        Op.setPadding(20,10,10,10);

        LinearLayout lay1=new LinearLayout(this);
        lay1.setOrientation(LinearLayout.HORIZONTAL);

        final TextView Date_n=new TextView(this);
        Date_n.setText("Item_Qty: ");
        Date_n.setPadding(20,10,10,10);

        EditTextItem_Qty=new EditText (this);
        EditTextItem_Qty.setText(item_qtyy);
        EditTextItem_Qty.setPadding(20,10,10,10);
        EditTextItem_Qty.setWidth(100);
        // Placing the cursor at the end lets the user append to or erase the value starting from
        // its last digit.
        EditTextItem_Qty.setSelection(EditTextItem_Qty.getText().length());

        lay1.addView(Date_n);
        lay1.addView(EditTextItem_Qty);
        LinearLayout lay21=new LinearLayout(this);
        lay21.setOrientation(LinearLayout.HORIZONTAL);

        final TextView Date_n2=new TextView(this);
        Date_n2.setText("Discount Amt Per Item: ");
        Date_n2.setPadding(20,10,10,10);

        EditText_Discount_Amt=new EditText (this);
        EditText_Discount_Amt.setText(discount);
        EditText_Discount_Amt.setPadding(20,10,10,10);
        EditText_Discount_Amt.setWidth(100);

        EditText_Discount_Amt.setSelection(EditText_Discount_Amt.getText().length());

        lay21.addView(Date_n2);
        lay21.addView(EditText_Discount_Amt);

        LinearLayout lay62=new LinearLayout(this);
        lay62.setOrientation(LinearLayout.HORIZONTAL);

        final TextView D_Percent1=new TextView(this);
        D_Percent1.setText("D.Percent in Total Amt % : ");
        D_Percent1.setPadding(20,10,10,10);

        EditTextD_Percent=new EditText (this);
        EditTextD_Percent.setText(percent);
        EditTextD_Percent.setPadding(20,10,10,10);
        EditTextD_Percent.setWidth(100);

        EditTextD_Percent.setSelection(EditTextD_Percent.getText().length());

        lay62.addView(D_Percent1);
        lay62.addView(EditTextD_Percent);

        // Clicking the quantity field empties both discount fields. Unless one is typed again,
        // goto_update then takes its no-discount branch and stores the full quantity times price.
        EditTextItem_Qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText_Discount_Amt.setText("");
                EditTextD_Percent.setText("");

            }
        });

        lay2.addView(Title);
        lay2.addView(Code);
        lay2.addView(Name);
        lay2.addView(Op);
        lay2.addView(lay1);

        lay2.addView(lay21);
        lay2.addView(lay62);

        dialog.setView(lay2);
        dialog.setPositiveButton(Html.fromHtml("<b>Update<b>"),dialogClickListener);
        dialog.setNegativeButton(Html.fromHtml("<b>Delete<b>"), dialogClickListener);
        dialog.setNeutralButton(Html.fromHtml("<b>Cancel<b>"),dialogClickListener);
        dialog.show();

    }

    /**
     * Sends the SR and outlet ids. On a non-empty array, it replaces the local table with the
     * returned lines, sums their discounts and totals, and rebuilds the rows from the stored data.
     * On an empty array, it disables the add button and blanks the totals. A JSON error is only
     * logged.
     */
    public void Server_Result_Get_Last_Order(){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_order);
        params.put("Outlet_ID", Get_Outlet_Id);

        client.post(Ulr_Get_Last_Order_Item_id_Name_From_Server, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                pDialog = new ProgressDialog(Last_Three_Orders_Activity.this);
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
            public void onSuccess(String responseString) {
                Log.d("Rs RES RES res " ,responseString);
                try {
                    JSONArray json = new JSONArray(responseString);
                    if(json.length() > 0) {

                        // The wipe happens only after data has arrived, so an empty response
                        // leaves any earlier local lines in the table.
                        SQLiteDatabase wrds = db.getWritableDatabase();
                        wrds.execSQL("delete from Last_Three_Order_Table;");
                        wrds.execSQL("delete from sqlite_sequence where name='Last_Three_Order_Table';");

                        All_D=0;
                        All_tp=0;
                        for(int i = 0; i < json.length(); i++) {
                            JSONObject jsonRquest = json.getJSONObject(i);
                            // getString throws JSONException on a missing key. That ends the loop,
                            // skips the row building and leaves the lines inserted so far in the
                            // table.
                            String Product_id= jsonRquest.getString("Product_id");
                            String Product_Catagory= jsonRquest.getString("Product_Catagory");
                            String Product_Name= jsonRquest.getString("Product_Name");
                            String Product_Quantity= jsonRquest.getString("Product_Quantity");
                            String Discount = jsonRquest.getString("Discount");
                            String Total_Item_Price = jsonRquest.getString("Total_Item_Price");
                            int discount1=0,total_Price=0;
                            // A value that does not parse adds 0 to the totals, but its raw string
                            // is still inserted below. Because both values share one try block, a
                            // bad Discount also drops that line's price from the total.
                            try {
                                discount1 = Integer.parseInt(Discount);
                                total_Price=Integer.parseInt(Total_Item_Price);

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            All_D=All_D+discount1;
                            All_tp=All_tp+total_Price;

                            db.Insert_Last_Three_Order_Table_Locally(Get_Outlet_Id,
                                    Product_id,Product_Catagory,Product_Name,
                                    Product_Quantity, Discount,Total_Item_Price);
                        }
                        // The rows come from the local read filtered by outlet and today's date,
                        // while the totals come from the server values summed above. The two can
                        // differ if the read returns other lines.
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String formattedDate = df.format(c.getTime());
                        get_last_Three_Order_All=db.get_Last_Three_Order_Table_Info(Get_Outlet_Id,formattedDate);
                        int new_Value=get_last_Three_Order_All.size();
                        for(int i=0;i<new_Value;i++){
                            String id=Integer.toString(get_last_Three_Order_All.get(i).getId()).toString();
                            String item_id=get_last_Three_Order_All.get(i).getP_Id().toString();
                            String item_cls=get_last_Three_Order_All.get(i).getP_Name().toString();
                            String item_namee=get_last_Three_Order_All.get(i).getP_Item().toString();
                            String item_qtyy=get_last_Three_Order_All.get(i).getP_Qty().toString();
                            String discount=get_last_Three_Order_All.get(i).getP_Discount();
                            String totalPrice=get_last_Three_Order_All.get(i).getP_T_Price();
                            tableCreate(id,item_id, item_cls,item_namee,item_qtyy, discount,totalPrice);
                        }

                        tv1.setText("");
                        tv2.setText("");
                        tv1.setText("Total D.Amt="+All_D);
                        tv2.setText("Total P.Amt="+All_tp);

                    }else { // disable the add button when nothing was found
                        // With nothing to add, the button is disabled and its label emptied, so
                        // Show_Order_ALL_details cannot run on an empty list.
                        Add_to_OrderList.setEnabled(false);
                        Add_to_OrderList.setText("");
                        Toast toast= Toast.makeText(getApplicationContext(),"Data Not Found", Toast.LENGTH_LONG);
                        View view = toast.getView();
                        view.setBackgroundResource(R.drawable.textinputborder);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(view);
                        toast.show();

                        All_D=0;
                        All_tp=0;
                        tv1.setText("");
                        tv2.setText("");
                    }

                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }

            }
            @Override
            public void onFailure(Throwable error) {
                // A network failure is only logged. The progress dialog still closes in onFinish,
                // and the screen stays on its empty table.
                super.onFailure(error);
                Log.d( " RS onFailure " ,error.toString());
            }
        });

    }//----------------End Server_Result_Get_Last_Order----------------//
}
