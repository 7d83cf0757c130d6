/*
 * Shows the damage lines saved on the device today for the current sales rep and outlet, lets the
 * user change a line's quantity or delete it, and posts every line to the server. onCreate reads
 * the rep, dealer, outlet and payment type from shared preferences into static fields, then draws
 * a header row, one row per stored line and a totals row. Tapping a row opens a dialog: an update
 * first asks the server for the item's price and then rewrites the line locally, a delete removes
 * the line, and both reopen the screen to redraw it. Submitting sends one request per line, and a
 * shared counter lets only the first success show the confirmation dialog.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Font;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Damage_Display_Added_Damage_Item_Activity extends AppCompatActivity {
    public static String DealerName_get,D_Id_get;
    /**
     * Holds the quantity typed in the row dialog; goto_update fills it just before asking the
     * server for a price.
     */
    public static String Update_Item_Qty;
    public static String Update_Item_Discount_Percent;
    public static String Update_Item_Discount_Amt;
    EditText EditTextD_Percent,EditTextDiscount_Amt;
    ArrayAdapter dataAdapter;
    TextView tv,tv1,tv2,tv3,tv4,tv5,tv10,tv11;
    Button button_Damage_Submit,btn_add_Item;
    public static EditText pQty,D_Percent,D_amt;
    private ProgressDialog pDialog;
    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
            Font.BOLD);
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLD);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);

    public static String FILE;
    TableLayout table,table2;
    TableLayout view_table_Total;

    /**
     * Local store of damage lines. It is read to build the table and to submit, and written by row
     * updates and deletes.
     */
    SQLIteDatabase_LocalDB db;
    /**
     * Default shared preferences, where earlier screens leave the rep, dealer, outlet and payment
     * type under fixed keys.
     */
    SharedPreferences appData;
    public static String Send_Payment_Type_oder_damage;

    public static String payment_Type_Order;
    public static String Login_Sr_ID_order;
    public static String Get_Dealer_ID,Get_Dealer_Name,Get_Dealer_Mobile;
    public static String Get_Outlet_Id,Get_OutLet_Name,Get_Outlet_Mobile_Number;
    public static String Outlet_Id,OutLet_Name,P_Id,GetP_Name,ProductName,send_ProductName,P_Quantity,P_Discount;

    public static String Get_Item_Price;
    /**
     * Rate of the row last tapped. Its click handler sets it, and it is used as the price when the
     * server returns no price for the item.
     */
    int Line_Rate;
    public static String ii;
    public static String final_counter;
    public static int order_id;
    /**
     * Running totals of line amount and quantity for the totals row; they are reset to 0 at the
     * start of each rebuild.
     */
    public static int T_P_Amt_Damage, P_QTY_Damage;
    public static String Day_Name_get,Route_ID_get,GetBase_Name_get;
    /**
     * Endpoints built from Config.web_app. The first takes one damage line per post, the second
     * returns prices for an item code.
     */
    String Damage_Order_Submit_From_Drawer_Url = Config.web_app+"Damage_Order_Submit_From_Drawer.php" ;
    String Ulr_Get_Item_Price_From_Server = Config.web_app+"Get_Item_Price_From_Server.php" ;
    public static String P_T_Price_Damage;

    public ArrayList<String> Payment_Type = new ArrayList<>();

    ArrayList<com.SolsaDex.Order_Info_for_Local_DB> get_Order_All;
    ArrayList<com.SolsaDex.Order_Info_for_Local_DB> get_Damage_Order_All_Show;
    public static String order_Unique_ID;
    /**
     * Counts the successful submit responses that have already shown the dialog. It is static, so
     * every instance shares it, and each submit click resets it.
     */
    public static int Response_Counter;
    /**
     * Scratch values for the line being drawn or sent. tableCreate reads the item name and
     * quantity from here, so they must be set before it is called.
     */
    public static String item_Class_Damage, item_name_Damage, item_qty_Damage, Damage_Type, Damage_Note, Damage_Reminder;

    protected LocationManager locationManager;
    /**
     * Folder under external storage that onCreate creates when it is absent.
     */
    File myDirectory = new File(Environment.getExternalStorageDirectory(), "SS Automation");
    int row = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_display_added_item_layout);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        appData = PreferenceManager.getDefaultSharedPreferences(Damage_Display_Added_Damage_Item_Activity.this);
        button_Damage_Submit = (Button) findViewById(R.id.button_Damage_Submit);
        tv3 = (TextView) findViewById(R.id.textView_U_Name);
        tv11 = (TextView) findViewById(R.id.p_payable_amnt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_damage);
        toolbar.setTitle("FMS Damage Order");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow only closes this screen, returning to the one below it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        try {
            // Creates the folder and any missing parents before the rest of the setup runs.
            if (!myDirectory.exists()) {
                myDirectory.mkdirs();
            }
            // Static fields outlive this screen, so the outlet values are reset here before being
            // read again. Every key falls back to an empty string when absent, and that empty
            // string is then shown or sent as it is.
            Get_Outlet_Id = "";
            Get_OutLet_Name = "";
            Get_Outlet_Mobile_Number = "";

            Login_Sr_ID_order = appData.getString("SR_ID", "");
            Get_Dealer_ID = appData.getString("D_ID_Send", "");
            Get_Dealer_Name = appData.getString("D_Name_Send", "");
            Get_Dealer_Mobile = appData.getString("Dealer_Mobile_Send", "");
            Get_Outlet_Id = appData.getString("Send_Damage_Outlet_Id", "");
            Get_OutLet_Name = appData.getString("Send_Damage_OutLet_Name", "");
            Get_Outlet_Mobile_Number = appData.getString("Send_Damage_Outlet_Mobile_Number", "");

            tv3.setText(Get_OutLet_Name);

            // The payment type read here goes into every submit request.
            Send_Payment_Type_oder_damage = appData.getString("Send_Payment_Type_oder_damage", "");
            Damage_Reminder = "";
            Damage_Reminder = appData.getString("Send_Order_For_Damage_Reminder", "");

            // The header, the line rows and the totals go into three separate tables that share
            // the same five column weights.
            tableheader();

            // A failure while loading or drawing the lines is caught here, so the screen still
            // opens with its header and its submit button wired up.
            try {
                Show_Damage_Order_ALL_details(Get_Outlet_Id);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        button_Damage_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before submitting so the next batch of responses can show the confirmation
                // dialog once more; the button stays disabled unless a request fails.
                Response_Counter = 0;
                button_Damage_Submit.setEnabled(false);
                // Reads today's lines again from the database, rather than using the rows shown,
                // and posts each one.
                get_Order_From_LocalDB();

            }
        });

    }

    /**
     * Adds one header row of five equal columns (Name, Qty, Rate, Note and T.Amt) in the same
     * order that tableCreate and table_total use.
     */
    private void tableheader() {
        TableLayout info = (TableLayout) findViewById(R.id.header_table);
        TableRow row = new TableRow(this);

        // One drawable is shared by all five cells. Each cell has a width of 0 and a weight of
        // 0.2, so the row splits evenly by weight.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor (Color.parseColor("#088A4B"));
        shape.setCornerRadius(1);
        shape.setStroke (1, Color.parseColor ("#9900FF"));

        TextView tv = new TextView(this);
        tv.setText("Name");
        tv.setTextColor(Color.parseColor("#FFC104"));
        tv.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tvP = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tvP.weight = (float) 0.2;
        tv.setLayoutParams(tvP);
        tv.setBackground (shape);

        TextView tv1 = new TextView(this);
        tv1.setText("Qty");
        tv1.setTextColor(Color.parseColor("#FFC104"));
        tv1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv1P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv1P.weight = (float) 0.2;
        tv1.setLayoutParams(tv1P);
        tv1.setBackground (shape);

        TextView tv2 = new TextView(this);
        tv2.setText("Rate");
        tv2.setTextColor(Color.parseColor("#FFC104"));
        tv2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv2P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv2P.weight = (float) 0.2;
        tv2.setLayoutParams(tv2P);
        tv2.setBackground (shape);

        TextView tv3 = new TextView(this);
        tv3.setText("Note");
        tv3.setTextColor(Color.parseColor("#FFC104"));
        tv3.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv3P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv3P.weight = (float) 0.2;
        tv3.setLayoutParams(tv3P);
        tv3.setBackground (shape);

        TextView tv4 = new TextView(this);
        tv4.setText("T.Amt");
        tv4.setTextColor(Color.parseColor("#FFC104"));
        tv4.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv4P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv4P.weight = (float) 0.2;
        tv4.setLayoutParams(tv4P);
        tv4.setBackground (shape);

        row.addView(tv);
        row.addView(tv1);
        row.addView(tv2);
        row.addView(tv3);
        row.addView(tv4);
        info.addView(row);
    }


    /**
     * Loads today's lines for the logged-in rep and the given outlet, draws one row per line while
     * summing amounts and quantities, then adds the totals row. With no lines it only shows a
     * centred toast, and no totals row is added.
     */
    public void Show_Damage_Order_ALL_details(String Outlet_Id) {

        // Today's date in yyyy-MM-dd form is passed to the query together with the rep and the
        // outlet.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String Get_current_date = dateFormat.format(calendar.getTime());

        get_Damage_Order_All_Show = db.get_Damage_Order_Info(Login_Sr_ID_order, Outlet_Id, Get_current_date);

        int value = get_Damage_Order_All_Show.size();
        Log.d("Rs deleted :", "get_Damage_Order_Info " + get_Damage_Order_All_Show);
        // Totals start at 0 on each call; without this reset, a rebuild in the same process would
        // add onto the previous sums.
        T_P_Amt_Damage = 0;
        P_QTY_Damage = 0;

        if ((value)>0)
        {
            for(int i=0;i<value;i++)
            {
                // These values go into shared fields because tableCreate reads the name, quantity
                // and line total from them rather than from its arguments.
                item_Class_Damage = get_Damage_Order_All_Show.get(i).getP_Name().toString();
                item_name_Damage = get_Damage_Order_All_Show.get(i).getP_Item().toString();
                item_qty_Damage = get_Damage_Order_All_Show.get(i).getP_Qty().toString();
                Damage_Type = get_Damage_Order_All_Show.get(i).getDamage_Type();
                P_T_Price_Damage = get_Damage_Order_All_Show.get(i).getP_T_Price();

                // The stored price is the line total, so the unit rate shown in the table is
                // recovered by integer division. For example, a total of 250 for a quantity of 3
                // shows a rate of 83. A quantity of 0 shows a rate of 0.
                int num1_T_P_Amt = Integer.parseInt(P_T_Price_Damage);
                int num2_P_QTY = Integer.parseInt(item_qty_Damage);
                int price = num2_P_QTY == 0 ? 0 : num1_T_P_Amt/num2_P_QTY;
                String item_id = get_Damage_Order_All_Show.get(i).getP_Id().toString();
                Damage_Note = get_Damage_Order_All_Show.get(i).getDamage_Note().toString();

                // For lines of 100 with quantity 2 and 250 with quantity 3, the totals become 350
                // and 5 after the second pass.
                int sum_Val_T_P_Amt = T_P_Amt_Damage + num1_T_P_Amt;
                T_P_Amt_Damage = sum_Val_T_P_Amt; // total price for table total
                int sum_Val_P_QTY = P_QTY_Damage + num2_P_QTY;
                P_QTY_Damage = sum_Val_P_QTY; // total qty for table total

                // Set on every pass, so after the loop it shows the full sum.
                tv11.setText("Gross Amount="+T_P_Amt_Damage);

                // The line's table ID goes with the row, so a tapped row updates or deletes only its
                // own line even when several lines share an item code.
                tableCreate(get_Damage_Order_All_Show.get(i).getID(),item_id,price,Damage_Note);

            }
            // The totals row is added once, after all line rows.
            table_total(P_QTY_Damage,T_P_Amt_Damage);
        }

        else
        {
            // The toast's own view is restyled with the app's border drawable and centred on
            // screen.
            Toast toast = Toast.makeText(getApplicationContext(), "No Item In Add List", Toast.LENGTH_LONG);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * Appends one totals row. It holds the summed quantity in the Qty column and the summed amount
     * in the T.Amt column, with Rate and Note left blank.
     */
    private void table_total(int p_qty, int p_tp) {

        table2 = (TableLayout) findViewById(R.id.total_table);
        TableRow row = new TableRow(this);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor (Color.parseColor("#088A4B"));
        shape.setCornerRadius(1);
        shape.setStroke (1, Color.parseColor ("#9900FF"));

        TextView tv = new TextView(this);
        tv.setText("Total");

        tv.setTextColor(Color.parseColor("#FFC104"));
        tv.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tvP = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tvP.weight = (float) 0.2;
        tv.setLayoutParams(tvP);
        tv.setBackground (shape);

        TextView tv1 = new TextView(this);
        tv1.setText(""+p_qty);
        tv1.setTextColor(Color.parseColor("#FFC104"));
        tv1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv1P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv1P.weight = (float) 0.2;
        tv1.setLayoutParams(tv1P);
        tv1.setBackground (shape);

        TextView tv2 = new TextView(this);
        tv2.setText("");
        tv2.setTextColor(Color.parseColor("#FFC104"));
        tv2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv2P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv2P.weight = (float) 0.2;
        tv2.setLayoutParams(tv2P);
        tv2.setBackground (shape);

        TextView tv3 = new TextView(this);
        tv3.setText("");
        tv3.setTextColor(Color.parseColor("#FFC104"));
        tv3.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv3P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv3P.weight = (float) 0.2;
        tv3.setLayoutParams(tv3P);
        tv3.setBackground (shape);

        TextView tv4 = new TextView(this);
        tv4.setText(""+p_tp);
        tv4.setTextColor(Color.parseColor("#FFC104"));
        tv4.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv4P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv4P.weight = (float) 0.2;
        tv4.setLayoutParams(tv4P);
        tv4.setBackground (shape);

        row.addView(tv);
        row.addView(tv1);
        row.addView(tv2);
        row.addView(tv3);
        row.addView(tv4);
        table2.addView(row);

    }

    /**
     * Appends one line row: name and quantity from the shared fields, the given rate and note, and
     * the line total from P_T_Price_Damage. It must run after the caller has set those fields for
     * the same line.
     */
    private void tableCreate(final String row_id, final String item_id, final int price, final String note){

        GradientDrawable shape = new GradientDrawable();
        shape.setColor (Color.parseColor("#ffffff"));
        shape.setCornerRadius(5);
        shape.setStroke (1, Color.parseColor ("#9900FF"));

        table = (TableLayout) findViewById(R.id.view_table);
        TableRow row = new TableRow(this);

        TextView tv1 = new TextView(this);
        tv1.setTextColor(Color.parseColor("#000000"));
        tv1.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv1P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv1.setLayoutParams(tv1P);
        // Each weight is set after setLayoutParams and still applies, because the view keeps this
        // same params object and is laid out only later.
        tv1P.weight = (float) 0.2;

        TextView tv2 = new TextView(this);
        tv2.setTextColor(Color.parseColor("#000000"));
        tv2.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv2P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv2.setLayoutParams(tv2P);
        tv2P.weight = (float) 0.2;

        TextView tv3 = new TextView(this);
        tv3.setTextColor(Color.parseColor("#000000"));
        tv3.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv3P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv3.setLayoutParams(tv3P);
        tv3P.weight = (float) 0.2;

        TextView tv4 = new TextView(this);
        tv4.setTextColor(Color.parseColor("#000000"));
        tv4.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv4P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv4.setLayoutParams(tv4P);
        tv4P.weight = (float) 0.2;

        TextView tv5 = new TextView(this);
        tv5.setTextColor(Color.parseColor("#000000"));
        tv5.setGravity(Gravity.CENTER);
        TableRow.LayoutParams tv5P = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        tv5.setLayoutParams(tv5P);
        tv5P.weight = (float) 0.2;

        tv1.setBackground(shape);
        tv2.setBackground(shape);
        tv3.setBackground(shape);
        tv4.setBackground(shape);
        tv5.setBackground(shape);

        tv1.setText("" + item_name_Damage);
        tv2.setText("" + item_qty_Damage);
        tv3.setText(""+price);
        tv4.setText(""+note);
        tv5.setText(""+P_T_Price_Damage);

        // Copies of the shared fields are taken now, since the next line's pass overwrites them
        // before any row can be tapped.
        final String item_namee = item_name_Damage;
        final String item_qtyy = item_qty_Damage;
        final int ratee = price;

        // Tapping a row stores its rate for the price fallback and opens the update or delete
        // dialog with this row's table ID, item code, name and quantity.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Line_Rate = ratee;
                showLogRowData(row_id,item_id,item_namee,item_qtyy);
            }
        });

        row.addView(tv1);
        row.addView(tv2);
        row.addView(tv3);
        row.addView(tv4);
        row.addView(tv5);
        table.addView(row);
    }



    /**
     * Deletes the line with this table ID. On success, the screen is reopened so the table is
     * rebuilt from the database.
     */
    public void delete_row(final String row_id){
        // A return above 0 counts as deleted. A return of 0 or less shows Not Deleted and leaves
        // the screen as it is.
        int val = 0;
        val = db.delete_Damage_Order_By_ID(row_id);
        Log.d("Rs deleted :", val + " Login_Sr_ID_order:" + Login_Sr_ID_order + " row_id:" + row_id + " Get_OutLet_Name:" + Get_OutLet_Name);
        if(val>0) {
            Toast toast = Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG);
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.textinputborder);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            // Starting a fresh copy of this screen and finishing this one rebuilds all three
            // tables and the totals from the database.
            startActivity(new Intent(Damage_Display_Added_Damage_Item_Activity.this,Damage_Display_Added_Damage_Item_Activity.class));
            finish();
        }
        else
            Toast.makeText(getApplicationContext(),"Not Deleted",Toast.LENGTH_LONG).show();
    }




    /**
     * Reads the quantity from the edit box of the dialog that showLogRowData built most recently,
     * then asks the server for the item's price. Nothing is written until that answer arrives.
     */
    public void goto_update(final String row_id, final String item_id)
    {
        Update_Item_Qty = "";
        Update_Item_Qty = EditTextItem_Qty.getText().toString();
        Log.d("Rs item_id :",item_id+" / item_qty Update:  "+Update_Item_Qty);

        Get_Item_Price_From_Server(row_id,item_id,Update_Item_Qty);
    }

    /**
     * Posts the item code to the price endpoint. On a 200 reply it recomputes the line total as
     * unit price times the new quantity and stores both in the local row with this table ID.
     */
    public void Get_Item_Price_From_Server(final String row_id,final String item_id,final String Update_Item_Qty)
    {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("Item_Code",item_id);
        client.post(Ulr_Get_Item_Price_From_Server, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // The progress dialog shows from the start of the request until onFinish dismisses
                // it, whether the request succeeded or failed.
                pDialog = new ProgressDialog(Damage_Display_Added_Damage_Item_Activity.this);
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
            public void onSuccess(String response) {
                // called when response HTTP status is "200 OK"

                Log.d("Rs service_ReloadSqlDB res ", response);

                try {
                    JSONArray Arraywithoutheading = new JSONArray(response);

                    // If the array holds several objects, the price from the last one is used. An
                    // empty array (an item in no catalogue, such as an Others line) keeps the
                    // line's own rate.
                    Get_Item_Price = ""+Line_Rate;
                    for (int a = 0; a < Arraywithoutheading.length(); a++) {
                        final JSONObject jsonobject = Arraywithoutheading
                                .getJSONObject(a);
                        // An object without Item_Price makes getString throw a JSONException,
                        // which is only logged.
                        Get_Item_Price = jsonobject.getString("Item_Price");
                    }
                    // A non-numeric price or quantity throws NumberFormatException here, which is
                    // caught below and reported as not updated.
                    int Item_Price = Integer.parseInt(Get_Item_Price);
                    int Update_Item_Qty_Val = Integer.parseInt(Update_Item_Qty);
                    // For a price of 40 and a new quantity of 3, the stored total is 120; the
                    // quantity itself is stored exactly as typed.
                    int Total_Price = Item_Price * Update_Item_Qty_Val;
                    String Total_Price_Str = ""+Total_Price;
                    // The update is keyed by the line's table ID; a return of zero means no local
                    // row matched.
                    int Val_Update_Qty_price = db.Update_Damage_Order_Qty_And_Price_By_ID(row_id,Update_Item_Qty,Total_Price_Str);

                        if ((Val_Update_Qty_price)>0)
                        {
                            Toast toast = Toast.makeText(getApplicationContext(), "Updated Successful!", Toast.LENGTH_LONG);
                            View view = toast.getView();
                            view.setBackgroundResource(R.drawable.textinputborder);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setView(view);
                            toast.show();
                            // The list is rebuilt by reopening this screen and closing this one,
                            // not by redrawing the table in place.
                            go();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(),"Not Updated",Toast.LENGTH_LONG).show();
                        }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(),"Not Updated",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network or HTTP error leaves the local line unchanged and shows Not Updated.
                Log.d(" RS onFailure ", error.toString());
                Toast.makeText(getApplicationContext(),"Not Updated",Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Reopens this screen and closes the current one, which redraws the tables from the database.
     */
    void go()
    {
        startActivity(new Intent(Damage_Display_Added_Damage_Item_Activity.this,Damage_Display_Added_Damage_Item_Activity.class));
        finish();
    }


    /**
     * Quantity box of the current row dialog. showLogRowData replaces it each time it builds a
     * dialog, and goto_update reads it.
     */
    EditText EditTextItem_Qty;

    /**
     * Builds the row dialog: a title, the item code and name, and an editable quantity prefilled
     * with the current value. Update sends the typed quantity through goto_update, Delete removes
     * the line by table ID, and Cancel just closes the dialog.
     */
    public void showLogRowData(final String row_id, final String item_id, final String itemName, final String itemQty) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Update button clicked
                        goto_update(row_id,item_id);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //Delete button clicked

                        delete_row(row_id);
                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        //Cancel button clicked

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView askOption = new TextView(this);
        askOption.setText("Order Details!");
        askOption.setGravity(Gravity.CENTER);
        askOption.setCompoundDrawablePadding(20);
        askOption.setTextColor(Color.parseColor("#FFFFFF"));
        askOption.setPadding(10, 10, 10, 10);
        askOption.setBackgroundColor(Color.parseColor("#f26522"));
        askOption.setTextSize(18);

        TextView txtitem_id = new TextView(this);
        txtitem_id.setText("Item_Code: " + item_id);
        txtitem_id.setPadding(20, 10, 10, 10);
        TextView txtitemName = new TextView(this);
        txtitemName.setText("Item_Name: " + itemName);
        txtitemName.setPadding(20, 10, 10, 10);

        LinearLayout layoutQty = new LinearLayout(this);
        layoutQty.setOrientation(LinearLayout.HORIZONTAL);
        TextView txtItem_Qty = new TextView(this);
        txtItem_Qty.setText("Item_Qty: ");
        txtItem_Qty.setPadding(20, 10, 10, 10);
        EditTextItem_Qty = new EditText(this);
        EditTextItem_Qty.setText(itemQty);
        EditTextItem_Qty.setPadding(20, 10, 10, 10);
        EditTextItem_Qty.setWidth(100);
        // Places the cursor after the prefilled quantity so the user can edit from the end.
        EditTextItem_Qty.setSelection(EditTextItem_Qty.getText().length());
        layoutQty.addView(txtItem_Qty);
        layoutQty.addView(EditTextItem_Qty);

        layout.addView(askOption);
        layout.addView(txtitem_id);
        layout.addView(txtitemName);
        layout.addView(layoutQty);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Update<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>Delete<b>"), dialogClickListener);
        builder.setNeutralButton(Html.fromHtml("<b>Cancel<b>"), dialogClickListener);
        builder.show();
    }




    /**
     * Re-reads today's lines for the rep and the outlet and starts one submit request per line, in
     * list order. The requests are asynchronous, so their replies may arrive in any order.
     */
    public void get_Order_From_LocalDB() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String Get_current_date = dateFormat.format(calendar.getTime());

        // Damage_Type and Damage_Note are overwritten for each line and read when each request is
        // built, so each post carries its own line's values.
        Damage_Type = "";


        get_Order_All = db.get_Damage_Order_Info(Login_Sr_ID_order, Get_Outlet_Id, Get_current_date);

        int value = get_Order_All.size();
        for (int i = 0; i < value; i++) {

            String P_Id = get_Order_All.get(i).getP_Id().toString();
            String P_Name = get_Order_All.get(i).getP_Name().toString();
            String P_Item = get_Order_All.get(i).getP_Item().toString();
            String P_Qty = get_Order_All.get(i).getP_Qty().toString();
            String P_T_Price = get_Order_All.get(i).getP_T_Price();
            Damage_Note = get_Order_All.get(i).getDamage_Note().toString();
            Damage_Type = get_Order_All.get(i).getDamage_Type();

            // A total or quantity that is not an integer throws here, which ends the loop, so that
            // line and every line after it are not posted.
            int num1_T_P_Amt = Integer.parseInt(P_T_Price);
            int num2_P_QTY = Integer.parseInt(P_Qty);

            Server_Result_Damage_Order_Submit_From_Drawer(P_Id, P_Name, P_Item, P_Qty, P_T_Price);
        }

    }


    /**
     * Posts one damage line with the rep, dealer, outlet, damage type, note and payment type. The
     * current values are put into params before the post starts, so reassigning the shared fields
     * afterwards does not change this request.
     */
    public void Server_Result_Damage_Order_Submit_From_Drawer(final String order_P_Id, final String order_P_Name, final String order_P_Item, final String order_P_Qty, final String order_P_T_Price) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String Get_current_date = dateFormat.format(calendar.getTime());
        SimpleDateFormat dateFormat_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Get_current_date_time = dateFormat_date_time.format(calendar.getTime());

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", Login_Sr_ID_order);
        params.put("Damage_Type", Damage_Type);
        params.put("Dealer_ID", ""+Get_Dealer_ID);
        params.put("Dealer_Name", ""+Get_Dealer_Name);
        params.put("OutLet_ID", Get_Outlet_Id);
        params.put("OutLet_Name", Get_OutLet_Name);
        params.put("P_ID", order_P_Id);
        params.put("P_Class", order_P_Name);
        params.put("P_Item", order_P_Item);
        params.put("P_Qty", order_P_Qty);
        params.put("P_Total_Price", "" + order_P_T_Price);
        params.put("Damage_Note", ""+Damage_Note);
        params.put("Payment_Type", Send_Payment_Type_oder_damage + "");

        client.post(Damage_Order_Submit_From_Drawer_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // called when response HTTP status is "200 OK"

                Log.d("Rs service_ReloadSqlDB res ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    final String msg = jsonObject.getString("message");

                    // Only this exact message counts as success. Any other message leaves the
                    // screen, and the button disabled by the click, as they are.
                    if (msg.equals("Send Damage Successful")) {
                        // only the first successful response shows the dialog
                        if(Response_Counter==0) {
                            Response_Counter++;
                            showDialog_SMS(msg);
                        }
                        // Every success clears the line table and the fetched list, while the
                        // header and totals tables stay on screen.
                        button_Damage_Submit.setEnabled(false);
                        button_Damage_Submit.setText("");
                        table.removeAllViews();
                        get_Order_All.clear();
                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());

                }

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
                // A failure re-enables the button. A new click resets the counter and posts every
                // line read for today again, including lines the server already accepted.
                button_Damage_Submit.setEnabled(true);
                Toast.makeText(getApplicationContext(),"Submit Failed",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the server message under an Order Details title with a single OK button, which closes
     * this screen.
     */
    public void showDialog_SMS(String Msg) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //OK button clicked
                        finish();
                        break;

                }
            }
        };
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView askOption = new TextView(this);
        askOption.setText("Order Details!");
        askOption.setGravity(Gravity.CENTER);
        askOption.setCompoundDrawablePadding(20);
        askOption.setTextColor(Color.parseColor("#FFFFFF"));
        askOption.setPadding(10, 10, 10, 10);
        askOption.setBackgroundColor(Color.parseColor("#f26522"));
        askOption.setTextSize(18);

        TextView text2 = new TextView(this);

        text2.setTypeface(Typeface.SERIF);
        text2.setText(Msg);
        text2.setTextColor(Color.parseColor("#000000"));
        text2.setPadding(20, 20, 20, 20);
        text2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        text2.setTextSize(15);


        layout.addView(askOption);
        layout.addView(text2);

        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setPositiveButton(Html.fromHtml("<b>ok<b>"), dialogClickListener);

        alertDialogBuilder.show();
    }


    /**
     * Back closes this screen. Nothing here removes the stored lines from the local database.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
