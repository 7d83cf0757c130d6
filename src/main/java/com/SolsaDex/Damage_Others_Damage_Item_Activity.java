/*
 * Records damaged-item entries for one outlet and lets each entry be edited or removed. onCreate
 * reads the salesperson, outlet and damage type from shared preferences into static fields and
 * builds the table header. The add button validates quantity, note and price, and ADD_Item saves
 * the entry through SQLIteDatabase_LocalDB and appends a row. Tapping a row stores its rate in the
 * static Price, and showLogRowData opens a dialog whose Update and Delete buttons act on that
 * row's table ID. A successful update or delete starts a fresh instance of this activity and
 * finishes the current one.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Damage_Others_Damage_Item_Activity extends AppCompatActivity {

    /**
     * Local database helper, created in onCreate. It is used for the insert, the last-ID lookup,
     * the delete and the update, so every handler needs onCreate to have run first.
     */
    SQLIteDatabase_LocalDB db;
    /**
     * Default shared preferences. Every value is read once in onCreate and copied into the static
     * context fields below.
     */
    SharedPreferences appData;
    TextView tv1, tv4, tv5, tView;

    // DAY INFORMATIONS
    public static String
            GetBase_Name_get, Day_Name_get, Login_Sr_ID_order,
            DealerName_get, D_Id_get, Route_ID_get,
            Get_Outlet_Id, Get_OutLet_Name;

    // PRODUCT INFORMATIONS
    String Item_Name, img;

    // IMAGE INFORMATIONS
    public static ImageView imageView;
    RelativeLayout productImageLayout;
    Bitmap theImage;
    PhotoViewAttacher mAttacher;

    // Create Dynamic Table header and body
    TableLayout table;
    /**
     * Damage type read from preferences. It is stored with every inserted entry and is an empty
     * string when the key is absent.
     */
    public static String Get_Damage_Type;

    // Dialog Service
    private ProgressDialog pDialog;
    private String Ulr_Item_Stock_List = "http://203.0.113.10:999/application/SSS_New_BD/sss/Item_Stock_List.php";

    // CAMERA - IMAGE PINCH TO ZOOM

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    /**
     * Gesture states for the mode field, which starts at NONE.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    int mode = NONE;
    int th = 0;

    /**
     * Static so the dialog and row handlers can reach the form fields. onDestroy clears them only
     * while they still point at this instance's views.
     */
    public static EditText D_mg_quantity,  D_mg_Note,dm_Price;
    /**
     * Price holds the rate of the most recently tapped row. A row tap sets it and goto_update
     * reads it, so it is the only link between a row's rate and its update.
     */
    public static String Code, ProductName,Price,
            P_Quantity, P_Id, P_Discount,Item_category;

    // ITEM INFORMATIONS
    EditText EditTextItem_Qty;
    /**
     * Quantity text read from the row dialog at the moment Update is pressed.
     */
    public static String
            Update_Item_Qty,
            GetP_Name;

    Button
            button_add_Item,
            Btn_Add_to_OrderList;

    EditText
            EditTextD_Percent,
            EditTextDiscount_Amt;

    /**
     * total_price keeps the last quantity × price computed by ADD_Item.
     */
    static int total_price,  D_amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base class must be set up before setContentView, and the layout must be inflated
        // before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_others_item_layout);

        /** ========= Order Insert Service Start Here ========= */
        D_mg_quantity = (EditText) findViewById(R.id.edtx_qnty_dmg);
        D_mg_Note = (EditText) findViewById(R.id.edText_Note_dmg);
        dm_Price = (EditText) findViewById(R.id.edText_price_dmg);
        // Prefills the price with a default and moves the cursor to the end so typing appends to
        // it. The default is not restored after an add clears the field.
        dm_Price.setText("150");
        dm_Price.setSelection(dm_Price.getText().length());

        button_add_Item = (Button) findViewById(R.id.btn_Add_Others_Item_Dmg);
        Btn_Add_to_OrderList = (Button)findViewById(R.id.btn_Others_Dmg);

        // The application context lets the helper outlive this screen's view hierarchy.
        db = new SQLIteDatabase_LocalDB(getApplicationContext());

        /* Sharing Data using sharedpreferences */
        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_others_DM);
        toolbar.setTitle("FMS>Others Damage");
        setSupportActionBar(toolbar);
        // Shows the up arrow. Its click is handled by the navigation listener below and not
        // through onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // Any exception while reading preferences or building the header is only printed. The
        // screen still opens, but possibly without a header row.
        try {
            /* Get Sharing Data Using Shared Preference */
            GetBase_Name_get = appData.getString("Base_Name_Send", "");
            Day_Name_get = appData.getString("Day_Name_Send", "");
            Login_Sr_ID_order = appData.getString("SR_ID", "");
            Route_ID_get = appData.getString("New_send_Route_ID", "");
            D_Id_get = appData.getString("D_ID_Send", "");
            DealerName_get = appData.getString("D_Name_Send", "");
            // Outlet ID and damage type default to empty strings and are then stored as-is with
            // each insert.
            Get_Outlet_Id = appData.getString("Send_Damage_Outlet_Id","");
            Get_OutLet_Name = appData.getString("Send_Damage_OutLet_Name", "");
            Get_Damage_Type = appData.getString("Send_Damage_Damage_Type","");

            // The header is built once per instance. Data rows go into a separate table, so adding
            // rows never disturbs it.
            tableheader();

        }catch (Exception e){
            e.printStackTrace();
        }

        // Only shows a toast and closes the screen. Entries were already saved one by one by
        // ADD_Item, so nothing more is written here.
        Btn_Add_to_OrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Add OrderList Successful!", Toast.LENGTH_LONG).show();
                finish();

            }
        });


        button_add_Item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The checks run in order: quantity, note, price. The first one that fails stops
                // the chain, so only one error and one focused field show at a time.
                if (!validateQty()) {
                    return;
                }

                if (!validateNote()) {
                    return;
                }

                if (!validatePrice()) {
                    return;
                }

                ADD_Item();

            }
        });


    }


    /** ********* Start Function for Add Data **********/
    /**
     * Validating form
     */

    private boolean validateQty() {

        // Trimming makes whitespace-only input count as empty. Only emptiness is checked;
        // non-numeric text is caught later when ADD_Item parses it.
        if (D_mg_quantity.getText().toString().trim().isEmpty()) {
            D_mg_quantity.setError("Enter Number Qty");
            requestFocus(D_mg_quantity);
            return false;
        }
        return true;
    }

    private boolean validateNote() {

        if (D_mg_Note.getText().toString().trim().isEmpty()) {
            D_mg_Note.setError("Enter Note");
            requestFocus(D_mg_Note);
            return false;
        }
        return true;
    }

    private boolean validatePrice() {

        if (dm_Price.getText().toString().trim().isEmpty()) {
            dm_Price.setError("Enter Price");
            requestFocus(dm_Price);
            return false;
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /*** Start Function For Display Order Item History **/
    public void Display_Order_Item(View v){

        // Opens the added-items screen and finishes this one, so Back does not return here.
        Intent intent= new Intent(this,Display_Added_Order_Item_Activity.class);

        startActivity(intent);
        finish();
    }

    /**
     * Parses quantity and unit price, multiplies them, and inserts one entry. Only a return value
     * of 1 counts as success; then a row is appended, the fields are cleared and a confirmation is
     * shown. Example: quantity "3" and price "150" give a total of 450, stored as "450". The
     * untrimmed text is parsed, so " 3" throws and lands in the catch.
     */
    public void ADD_Item(){

        try {

            // Get Input Data
            String qty = D_mg_quantity.getText().toString();
            String note = D_mg_Note.getText().toString();
            String unitprice = dm_Price.getText().toString();

            //=== Total Amount Calculation ===
            int Cqty_Amount = Integer.parseInt(qty);
            int Cprice = Integer.parseInt( unitprice );
            String price = ""+ Cprice;
            // Plain int multiplication with no overflow check, so very large quantity × price
            // values wrap around.
            total_price = Cqty_Amount * Cprice;

            String t_addition= ""+ total_price;

            String Item_Code= "1234";
            String Item_Name= "Chair";
            String Item_Pkg= "Chair-1";

            // The unit price itself is not stored, only the quantity text and the total. The rate
            // survives only in the on-screen row's click handler.
            if (db.Insert_Damage_Info_IN_Locally(Login_Sr_ID_order,Get_Outlet_Id,
                    Item_Code,Item_Name,Item_Pkg,qty,t_addition,note,Get_Damage_Type) == 1) {

                /** ========= Table View Data Start Here ========= */
                // Every item shares the code above, so the row keeps the new line's table ID to
                // update or delete just that line.
                tableCreate(db.get_Last_Damage_Order_ID(Login_Sr_ID_order, Get_Outlet_Id),
                        Item_Code,Item_Pkg,qty,Cprice,note);
                try {
                    // Clearing happens only after a successful insert. A failed insert keeps the
                    // input for another try.
                    D_mg_quantity.setText("");
                    D_mg_Note.setText("");
                    dm_Price.setText("");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Dialog();

            } else {

                /** ========= Auto Close Toast Message Start Here ========= */
                Toast.makeText(getApplicationContext(), "Add Order Fail!", Toast.LENGTH_LONG).show();

            }
        } catch (NumberFormatException e) {
            // Thrown by either parseInt above, before anything is inserted, so a failed parse
            // leaves the database unchanged.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Enter whole numbers for Qty and Price", Toast.LENGTH_LONG).show();
        }
    }

    /**========== Start Function Table Header ========== */
    private void tableheader() {

        // Create Dynamic Table using java code : Header Row Dynamic - Table Header

        TableLayout tablex = (TableLayout) findViewById(R.id.header_table);
        // Five label cells with width 0 and weight 0.2 each split the row width equally.
        TableRow rowx = new TableRow(this);


        // One drawable is shared as the background of all five header cells.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#088A4B"));
        shape.setCornerRadius(1);
        shape.setStroke(1, Color.parseColor("#9900FF"));

        TextView name = new TextView(this);
        // Label Cell
        name.setText("Name");
        name.setTextColor(Color.parseColor("#FFC104"));
        name.setGravity(Gravity.CENTER);
        TableRow.LayoutParams lp3 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        lp3.weight = 0.2f;
        name.setLayoutParams(lp3);
        name.setBackground(shape);


        TextView Quantity = new TextView(this);
        // Quantity
        Quantity.setText("Qty");
        Quantity.setTextColor(Color.parseColor("#FFC104"));
        Quantity.setGravity(Gravity.CENTER);
        TableRow.LayoutParams lp4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        lp4.weight = 0.2f;
        Quantity.setLayoutParams(lp4);
        Quantity.setBackground(shape);


        TextView price = new TextView(this);
        //Product Price
        price.setText("Rate");
        price.setTextColor(Color.parseColor("#FFC104"));
        price.setGravity(Gravity.CENTER);
        TableRow.LayoutParams lp5 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        lp5.weight = 0.2f;
        price.setLayoutParams(lp5);
        price.setBackground(shape);

        TextView Note = new TextView(this);
        // Note
        Note.setText("Note");
        Note.setTextColor(Color.parseColor("#FFC104"));
        Note.setGravity(Gravity.CENTER);
        TableRow.LayoutParams lp6 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        lp6.weight = 0.2f;
        Note.setLayoutParams(lp6);
        Note.setBackground(shape);

        TextView amount = new TextView(this);
        // Total Amount
        amount.setText("T.Amt");
        amount.setTextColor(Color.parseColor("#FFC104"));
        amount.setGravity(Gravity.CENTER);
        TableRow.LayoutParams lp7 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        lp7.weight = 0.2f;
        amount.setLayoutParams(lp7);
        amount.setBackground(shape);


        // Add Label to Dynamic Table
        rowx.addView(name);
        rowx.addView(Quantity);
        rowx.addView(price);
        rowx.addView(Note);
        rowx.addView(amount);

        // Goes into header_table, which is separate from view_table where tableCreate adds data
        // rows.
        tablex.addView(rowx);

    }
    /**========== End Function Table Header ========== */


    /**========== Start Function Table Create ========== */
    private void tableCreate(final String row_id, final String item_id, final String item_namee,
                             final String item_qtyy, int rate, String note) {

        // A new drawable per row, shared by that row's five cells.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#ffffff"));
        shape.setCornerRadius(5);
        shape.setStroke(1, Color.parseColor("#9900FF"));

        // Looked up on every call and kept in the table field. Each call appends one row at the
        // bottom.
        table = (TableLayout) findViewById(R.id.view_table);
        TableRow row = new TableRow(this);

        TextView Code_txt = new TextView(this);
        Code_txt.setTextColor(Color.BLACK);
        Code_txt.setGravity(Gravity.CENTER);
        TableRow.LayoutParams co_1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        Code_txt.setLayoutParams(co_1);
        // The weight is set after setLayoutParams, but the cell keeps this same params object, so
        // the weight still applies at layout.
        co_1.weight = 0.2f;

        TextView Name_txt = new TextView(this);
        Name_txt.setTextColor(Color.BLACK);
        Name_txt.setGravity(Gravity.CENTER);
        TableRow.LayoutParams cq_2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        Name_txt.setLayoutParams(cq_2);
        cq_2.weight = 0.2f;

        TextView Price_txt = new TextView(this);
        Price_txt.setTextColor(Color.BLACK);
        Price_txt.setGravity(Gravity.CENTER);
        TableRow.LayoutParams cp_2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        Price_txt.setLayoutParams(cp_2);
        cp_2.weight = 0.2f;

        TextView Qty_txt = new TextView(this);
        Qty_txt.setTextColor(Color.BLACK);
        Qty_txt.setGravity(Gravity.CENTER);
        TableRow.LayoutParams cn_2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        Qty_txt.setLayoutParams(cn_2);
        cn_2.weight = 0.2f;

        TextView amt = new TextView(this);
        amt.setTextColor(Color.BLACK);
        amt.setGravity(Gravity.CENTER);
        TableRow.LayoutParams ca_2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT);
        amt.setLayoutParams(ca_2);
        ca_2.weight = 0.2f;

        Code_txt.setBackground(shape);
        Name_txt.setBackground(shape);
        Price_txt.setBackground(shape);
        Qty_txt.setBackground(shape);
        amt.setBackground(shape);

        // Re-parsing always succeeds because ADD_Item already parsed the same text. Example: "3" ×
        // 150 gives 450, the same total that was stored.
        int Cqty_Amount = Integer.parseInt(item_qtyy);
        int Cprice = rate;

        int row_total = Cqty_Amount * Cprice;

        /* Set Value Field wise */
        Code_txt.setText("" + item_namee);
        // Cells follow the header order Name, Qty, Rate, Note, T.Amt. The variable names do not
        // match what they show: Code_txt shows the package and Name_txt shows the quantity.
        Name_txt.setText("" + item_qtyy);
        Price_txt.setText("" + rate);
        Qty_txt.setText("" + note);
        amt.setText("" + row_total);

        // Tapping a row opens the update/delete dialog for that row's table ID, showing the item's
        // code and keeping the row's rate for the update. The package text is passed as the name.
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Price is static, so each tap overwrites it. An update always uses the rate of
                // the row tapped last.
                Price = "" + rate;
                showLogRowData(row_id, item_id, item_namee, item_qtyy);
            }
        });
        row.addView(Code_txt);
        row.addView(Name_txt);
        row.addView(Price_txt);
        row.addView(Qty_txt);
        row.addView(amt);
        // The row is only on screen. A fresh instance of this activity starts with the header and
        // an empty data table.
        table.addView(row);

    }
    /**========== End Function Table Create ========== */

    void go() {

        // Starts a new copy of this screen and closes the current one. The dialogs and data table
        // start over, since rows exist only on screen.
        startActivity(new Intent(this, Damage_Others_Damage_Item_Activity.class));
        finish();
    }

    /** Start Function for Delete Order*/

    public void delete_row(final String row_id) {
        // The row is matched by its table ID, so other items with the same code are untouched.
        int delete_Order_Data = db.delete_Damage_Order_By_ID(row_id);

        // Logs the delete count together with the salesperson, row ID and outlet name.
        Log.d("Rs deleted :", delete_Order_Data + " Login_Sr_ID_order:" + Login_Sr_ID_order + " row_id:" + row_id + " Get_OutLet_Name:" + Get_OutLet_Name);

        // Any count above zero counts as success. Zero means no row had that ID.
        if (delete_Order_Data > 0) {
            final Toast toast = Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG);

            View view = toast.getView();
            /**===== Set Border =====*/
            view.setBackgroundResource(R.drawable.textinputborder);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);

            toast.show();

            // The same reset as go(), run only after a successful delete.
            startActivity(new Intent(this, Damage_Others_Damage_Item_Activity.class));
            finish();
        } else
            Toast.makeText(getApplicationContext(), "Not Deleted", Toast.LENGTH_LONG).show();

    }

    public void goto_update(final String row_id) {

        // Reads the quantity field of the most recently built row dialog, since showLogRowData
        // replaces EditTextItem_Qty each time.
        Update_Item_Qty = EditTextItem_Qty.getText().toString();
        // Get Data
        int Convert_Price=Integer.parseInt(Price);
        int Convert_Qty;
        try {
            // Non-numeric quantity shows a toast and returns before the database is touched.
            Convert_Qty=Integer.parseInt(Update_Item_Qty);
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Enter Number Qty", Toast.LENGTH_LONG).show();
            return;
        }
        // Quantity × tapped row's rate. Example: "4" with rate 150 gives 600, which is stored as
        // the new total.
        Convert_Price = Convert_Qty * Convert_Price;
        String Total_Price = ""+ Convert_Price ;

        // Updates quantity and total for this table ID only. Any count above zero counts as
        // success.
        if (db.Update_Damage_Order_Qty_And_Price_By_ID( row_id, Update_Item_Qty, Total_Price) > 0) {

            final Toast toast = Toast.makeText(getApplicationContext(), "Updated Successful!", Toast.LENGTH_LONG);

            View view = toast.getView();
            /**===== Set Border =====*/
            view.setBackgroundResource(R.drawable.textinputborder);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();

            go();
        } else
            Toast.makeText(getApplicationContext(), "Not Updated", Toast.LENGTH_LONG).show();

    }

    /**
     * Builds the update/delete dialog for one row. The quantity field is prefilled with the row's
     * current quantity.
     */
    public void showLogRowData(final String row_id, String item_id, String itemName, String itemQty) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel has no case here, so pressing it just closes the dialog.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        goto_update(row_id);
                    }

                    break;

                    case DialogInterface.BUTTON_NEGATIVE: {
                        delete_row(row_id);
                    }
                    break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout= new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView tx1=new TextView(this);
        tx1.setText("Order Details!");
        tx1.setGravity(Gravity.CENTER);
        tx1.setCompoundDrawablePadding(20);
        tx1.setTextColor(Color.parseColor("#FFFFFF"));
        tx1.setPadding(10, 10, 10, 10);
        tx1.setBackgroundColor(Color.parseColor("#f26522"));
        tx1.setTextSize(18);

        TextView code = new TextView(this);
        code.setText("Item_Code: "+ item_id);
        code.setPadding(20, 10, 10, 10);

        TextView tx2=new TextView(this);
        tx2.setText("Item_Name: "+ itemName);
        tx2.setPadding(20, 10, 10, 10);

        LinearLayout layout2= new LinearLayout(this);
        layout2.setOrientation(LinearLayout.HORIZONTAL);

        TextView tx3=new TextView(this);
        tx3.setText("Item_Qty: ");
        tx3.setPadding(20, 10, 10, 10);

        // Replaces the field each time a dialog opens, so goto_update reads the latest dialog's
        // value.
        EditTextItem_Qty = new EditText(this);
        EditTextItem_Qty.setText(itemQty);
        EditTextItem_Qty.setPadding(20, 10, 10, 10);
        EditTextItem_Qty.setWidth(100);
        // Puts the cursor after the prefilled quantity.
        EditTextItem_Qty.setSelection(EditTextItem_Qty.getText().length());


        layout2.addView(tx3);
        layout2.addView(EditTextItem_Qty);

        layout.addView(tx1);
        layout.addView(code);
        layout.addView(tx2);
        layout.addView(layout2);

        builder.setView(layout);

        // Html.fromHtml renders the button labels in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Update<b>"), dialogClickListener);
        builder.setNegativeButton(Html.fromHtml("<b>Delete<b>"), dialogClickListener);
        builder.setNeutralButton(Html.fromHtml("<b>Cancel<b>"), dialogClickListener);
        builder.show();

    }

    /**
     * Confirmation dialog shown after an item was added
     */
    void Dialog() {
        // Use the Builder class for convenient dialog construction
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            // Does nothing on click, so Ok just closes the dialog.
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        // Built on this activity's context, so it is shown over this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout= new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView tx1=new TextView(this);
        tx1.setText("Confirmation Box!");
        tx1.setGravity(Gravity.CENTER);
        tx1.setCompoundDrawablePadding(20);
        tx1.setTextColor(Color.parseColor("#FFFFFF"));
        tx1.setPadding(20, 10, 10, 10);
        tx1.setBackgroundColor(Color.parseColor("#83BB66"));
        tx1.setTextSize(22);


        TextView tx2=new TextView(this);
        tx2.setTypeface(Typeface.SERIF);
        tx2.setText("Add Item Successfully!");
        tx2.setTextColor(Color.parseColor("#000000"));
        tx2.setPadding(20, 20, 20, 20);
        tx2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tx2.setTextSize(15);

        layout.addView(tx1);
        layout.addView(tx2);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A restarted instance sets the static fields to its own views. Clearing only when they
        // still hold this instance's view keeps an older instance's onDestroy from wiping the
        // newer one's fields.
        if (D_mg_quantity == findViewById(R.id.edtx_qnty_dmg)) {
            D_mg_quantity = null;
            D_mg_Note = null;
            dm_Price = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning the superclass result keeps the inflated menu shown.
        return super.onCreateOptionsMenu(menu);
    }
}
