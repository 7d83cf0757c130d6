/*
 * Lets the user pick one of today's outlets and a product category from two spinners filled from
 * the local SQLite helper, then shows that category's items in an image grid. onCreate first reads
 * route, base, SR, day and dealer values from default shared preferences into static fields, then
 * fills the outlet spinner and after it the category spinner. The SR value must be read before the
 * outlet spinner is filled, because both outlet queries filter by it. Choosing an outlet writes
 * its id, name and mobile number back to shared preferences. Choosing a category re-runs the
 * product query and replaces the grid adapter, while the buttons and the options menu only start
 * other activities.
 */
package com.SolsaDex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Order_Activity_Offline_New_By_Image extends AppCompatActivity {
    TextView tv;
    Spinner spinnerOutlet_Name_Offline,spinnerProduct_Category_Offline;
    public  static EditText D_amt,D_Percent,pQty;
    GridView gridView;
    Button btn_Order, btn_add_Item, testbtn;
    GridView_ListAdapter_Offline ListAdapter;
    TableLayout table;
    ArrayAdapter dataAdapter;
    public static String DealerName_get_Offline, D_Id_get_Offline, Day_Name_get_Offline,
            Route_ID_get_offline, GetBase_Name_Offline_get, Login_Sr_ID_order_Offline;

    /**
     * Current outlet and category selection, set by the spinner listeners below. These fields are
     * static, so they belong to the class, stay readable after this activity finishes and are
     * overwritten by the next instance.
     */
    public static String OutLet_Name_Offline,Outlet_Id_Offline,OutLet_Mobile_Number,P_Id_Offline,P_Price_Offline,
            PCategoryName_Offline, send_ProductName_Offline,Item_Category_Name_Offline,P_Quantity_Offline;
    public static int order_id;
    private ProgressDialog pDialog;
    SQLIteDatabase_LocalDB db;
    SharedPreferences appData;
    /**
     * The outlet id and name lists are index-aligned: spinner position i maps to name i and id i,
     * so both must come back in the same row order.
     */
    public ArrayList<String> OutLet_ID_Offline = new ArrayList<String>();
    public ArrayList<String> DealerWise_Outlet_name_Offline = new ArrayList<String>();
    public ArrayList<String> OutLet_MobileNumber = new ArrayList<String>();
    public ArrayList<String> Product_name_Offline = new ArrayList<String>();
    public ArrayList<String> Product_Category_Offline = new ArrayList<String>();
    public ArrayList<String> Product_Category_P_Price_Offline = new ArrayList<String>();
    /**
     * Seven parallel item columns rebuilt by ShowSQLiteDB_Products_List; entry i of every list
     * describes the same product row, and the grid adapter receives all seven.
     */
    ArrayList<String> Item_Code_ArrayList = new ArrayList<String>();
    ArrayList<String> Item_Category_ArrayList = new ArrayList<String>();
    ArrayList<String> Item_Name_ArrayList = new ArrayList<String>();
    ArrayList<String> Item_Price_ArrayList = new ArrayList<String>();
    ArrayList<String> Item_Color_ArrayList = new ArrayList<String>();
    ArrayList<String> Item_Thickness_ArrayList = new ArrayList<String>();
    ArrayList<byte[]> Item_Image_ArrayList = new ArrayList<byte[]>();
    /**
     * Held as a field, but it is opened and closed within a single ShowSQLiteDB_Products_List
     * call.
     */
    Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_layout_offline_new_by_image);
        gridView = (GridView) findViewById(R.id.gridView_Offline);

        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        spinnerOutlet_Name_Offline = (Spinner) findViewById(R.id.spinner_Outlet_order_offline);
        spinnerProduct_Category_Offline = (Spinner) findViewById(R.id.spinner_product_order_offline);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_order_offline);
        toolbar.setTitle("FMS>Order From Offline");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Order_Activity_Offline_New_By_Image.this.finish();
            }
        });

        Button btnDisplayHome = (Button) findViewById(R.id.btn_GoToOrder_offline);
        btnDisplayHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Order_Activity_Offline_New_By_Image.this, Display_Added_Order_Item_Activity_OffLine.class);
                Order_Activity_Offline_New_By_Image.this.startActivity(i);
            }
        });

        Button btn_Non_Productive_order = (Button) findViewById(R.id.button_Non_Productive_order);
        btn_Non_Productive_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Order_Activity_Offline_New_By_Image.this, NON_Productive_Order_Activity_OffLine.class);
                Order_Activity_Offline_New_By_Image.this.startActivity(i);
            }
        });

        // set_OutletName passes the SR id to both outlet queries, so the id has to be loaded
        // first. Any exception is only printed, and the activity stays open with whatever was set
        // before the failure.
        try{

            // getString returns the empty-string default when a key is absent, so a missing key
            // yields empty filters rather than null.
            Route_ID_get_offline = appData.getString("send_Route_ID_offline", "");
            GetBase_Name_Offline_get = appData.getString("Base_Name_Send_offline", "");
            Login_Sr_ID_order_Offline = appData.getString("SR_ID_offline", "");
            Day_Name_get_Offline = appData.getString("Day_Name_Send_offline", "");
            D_Id_get_Offline = appData.getString("D_ID_Send_offline", "");
            DealerName_get_Offline = appData.getString("D_Name_Send_offline", "");

            Log.d("Rs Offline ORDER FORM ", "GetBase_Name_Offline_get  >>>> " + GetBase_Name_Offline_get + "  Day_Name_get_Offline >>>> " + Day_Name_get_Offline);

            set_OutletName(GetBase_Name_Offline_get, Day_Name_get_Offline);
            set_P_Name();


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    protected void onResume() {
        super.onResume();

    }

    /**
     * Loads today's outlet names and ids for the given base and day, plus the logged-in SR id, and
     * binds the names to the outlet spinner. A Spinner normally reports its initial position once
     * it is laid out, so the first outlet is saved to preferences without any user action.
     */
    public void set_OutletName(String MDB_Name, String Day_name){


        DealerWise_Outlet_name_Offline = db.GetToDay_OutLet_Name(MDB_Name,Day_name,Login_Sr_ID_order_Offline);
        OutLet_ID_Offline = db.GetToDay_OutLet_ID(MDB_Name,Day_name,Login_Sr_ID_order_Offline);

        dataAdapter = new ArrayAdapter(Order_Activity_Offline_New_By_Image.this,
                android.R.layout.simple_spinner_item, DealerWise_Outlet_name_Offline);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerOutlet_Name_Offline.setAdapter(dataAdapter);
        spinnerOutlet_Name_Offline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                // The category spinner writes to the same textView3 label, so the label shows
                // whichever selection changed last.
                TextView editText = (TextView)findViewById(R.id.textView3);
                editText.setText("");
                editText.setText(DealerWise_Outlet_name_Offline.get(i));

                Outlet_Id_Offline = "";
                OutLet_Name_Offline = "";
                OutLet_Name_Offline = DealerWise_Outlet_name_Offline.get(i);
                // Uses index i on the id list as well, which relies on it being at least as long
                // as the name list.
                Outlet_Id_Offline = OutLet_ID_Offline.get(i);

                // If the lookup throws, the error is only printed and the empty string assigned
                // just before is what gets saved.
                try{
                    OutLet_Mobile_Number = "";
                    OutLet_Mobile_Number =  db.Get_OutLet_MobileNumber(Outlet_Id_Offline);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Stores the selection under these keys so it outlives this activity; commit
                // writes synchronously, so the values are on disk before the listener returns.
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Send_Order_offline_Outlet_id", Outlet_Id_Offline);
                editor.putString("Send_Order_offline_OutLet_Name", OutLet_Name_Offline);
                editor.putString("Send_Order_offline_OutLet_Mobile_Number", OutLet_Mobile_Number);
                editor.commit();

                Log.d("Rs ddd ORDER FORM " , "OutLet_Name_Offline  >>>> " + OutLet_Name_Offline + "  OutLet_Mobile_Number >>>> " + OutLet_Mobile_Number);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Binds the product category names to the second spinner; each selection stores the category
     * and rebuilds the grid through ShowSQLiteDB_Products_List. dataAdapter is reassigned here, so
     * afterwards the field holds this adapter, not the outlet one.
     */
    public void set_P_Name() {


        Product_name_Offline =  db.Get_Product_NameList();

        dataAdapter = new ArrayAdapter(Order_Activity_Offline_New_By_Image.this,
                android.R.layout.simple_spinner_item, Product_name_Offline);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerProduct_Category_Offline.setAdapter(dataAdapter);
        spinnerProduct_Category_Offline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                TextView editText = (TextView)findViewById(R.id.textView3);
                editText.setText("");
                editText.setText(Product_name_Offline.get(i));
                Item_Category_Name_Offline = "";
                // ShowSQLiteDB_Products_List reads this static field as its query argument, so it
                // has to be set before the call below.
                Item_Category_Name_Offline = Product_name_Offline.get(i);
                Log.d("Rs ddd res ", "ProductName_Offline  >>>> " + Item_Category_Name_Offline);

                ShowSQLiteDB_Products_List();



            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Fills the parallel lists with one row per Item_Code in the selected category and shows them
     * in the grid. GROUP BY Item_Code merges rows that share a code, and SQLite returns the other
     * columns from one of those rows. Example: rows with codes A, A and B give two grid cells.
     */
    private void ShowSQLiteDB_Products_List() {
        cursor = db.getReadableDatabase().rawQuery("SELECT * FROM Product_Info_Table Where Item_Category = ? GROUP BY Item_Code",
                new String[]{String.valueOf(Item_Category_Name_Offline)});

        // Clearing first keeps the lists from piling up across category changes, because the same
        // list objects are refilled each time.
        Item_Code_ArrayList.clear();
        Item_Category_ArrayList.clear();
        Item_Name_ArrayList.clear();
        Item_Price_ArrayList.clear();
        Item_Thickness_ArrayList.clear();
        Item_Color_ArrayList.clear();
        Item_Image_ArrayList.clear();

        // moveToFirst is false on an empty result, so the lists stay empty and the grid is blank.
        if (cursor.moveToFirst()) {
            do {

                Item_Code_ArrayList.add(cursor.getString(cursor.getColumnIndex("Item_Code")));
                Item_Category_ArrayList.add(cursor.getString(cursor.getColumnIndex("Item_Category")));
                Item_Name_ArrayList.add(cursor.getString(cursor.getColumnIndex("Item_Name")));
                Item_Price_ArrayList.add(cursor.getString(cursor.getColumnIndex("Item_Price")));

                Item_Thickness_ArrayList.add(cursor.getString(cursor.getColumnIndex("Item_ThickNes")));
                Item_Color_ArrayList.add(cursor.getString(cursor.getColumnIndex("Item_Color")));
                // The image is read as a raw blob and passed to the adapter unchanged.
                Item_Image_ArrayList.add(cursor.getBlob(cursor.getColumnIndex("Item_Image")));
            } while (cursor.moveToNext());
        }
        ListAdapter = new GridView_ListAdapter_Offline(Order_Activity_Offline_New_By_Image.this, Item_Code_ArrayList, Item_Category_ArrayList,
                Item_Name_ArrayList, Item_Price_ArrayList, Item_Thickness_ArrayList, Item_Color_ArrayList, Item_Image_ArrayList);


        gridView.setAdapter(ListAdapter);

        // The cursor is closed only after its values are copied into the lists, so the grid never
        // reads from it.
        cursor.close();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.exit_menu, menu);
        // Puts the logged-in SR id in the Sr_ID item's title; onCreate sets that id before the
        // menu is created.
        MenuItem item = menu.findItem(R.id.Sr_ID);
        item.setTitle(Login_Sr_ID_order_Offline);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Matches logout and the two note screens by id. Every branch returns true, so any other item
     * is consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_Log_Out) {

            Intent i2 = new Intent(this, Login_Activity.class);
            // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back on the login
            // screen does not return here.
            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i2);
            return true;
        }
        else if (i == R.id.Offline_n_Task) {

            startActivity(new Intent( this, Note_Book_New_Note_Activity_Offline.class));

            return true;
        }
        else if (i == R.id.action_Offline_Task) {

            startActivity(new Intent( this, Note_Book_Special_New_Note_Activity_Offline.class));

            return true;
        }
        else return true;
    }


}
