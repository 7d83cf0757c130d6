/*
 * Shows one product chosen in the grid and saves an order line for it to the local SQLite
 * database. onCreate reads the dealer, route and SR context from default SharedPreferences, reads
 * the product from the intent extras, and then starts two asynchronous posts. One is a date check
 * that may reset the order upload counter in preferences. The other is a stock lookup that fills
 * the stock, sold, thickness and colour views. The add button validates the quantity, then
 * ADD_Item computes the discount and total and inserts a row; on success Dialog confirms and its
 * OK closes the screen.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Direct_Others_Sales_Product_Details_Activity extends AppCompatActivity {

    /**
     * Static, so these values are shared by every instance of this activity and keep whatever the
     * most recent onCreate, stock response or ADD_Item wrote into them.
     */
    public static String order_id_Direct_get, final_counter_Direct, Day_Name_get, Code, Price,
            GetBase_Name_get,Login_Sr_ID_order,
            DealerName_get, Route_ID_get, D_Id_get, Get_CS_Name, Get_CS_Mobile, Get_CS_Type, P_Quantity,
            P_Id, ii,ProductName, GetP_Name, P_Discount, Item_category;

    /**
     * Static view references; onDestroy clears them only while they still point at this instance's
     * views, so a newer instance's views are not wiped.
     */
    public static EditText D_Amount, D_Percent, quantity;
    public static ImageView imageView;
    private ProgressDialog pDialog;
    public static int order_id_Direct;
    /**
     * Results of the last ADD_Item call, in whole units because all price arithmetic here is
     * integer.
     */
    static int D_amount, total_price;


    PhotoViewAttacher mAttacher;

    /**
     * Both endpoints are built on Config.web_app; the check-date URL is used by
     * Server_Result_Check_Date and the stock URL by Server_Result_Item_Stock_List.
     */
    private String Ulr_Item_Stock_List = Config.web_app + "Item_Stock_List.php";
    String Check_Date_Url = Config.web_app + "Check_Date_For_Order_Counter_Decrise.php";

    RelativeLayout productImageLayout;
    Bitmap theImage;

    SQLIteDatabase_LocalDB db;
    SharedPreferences appData;
    TextView tView, tv1, tv4,tv5,tv6,tv_color,tv_thickNes;
    String Item_Name, img;

    Button button_add_Item;

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;

    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    int th=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_layout);

        quantity = (EditText)findViewById(R.id.quantity_edit);
        // Puts the cursor after any text already in the field.
        quantity.setSelection(quantity.getText().length());

        button_add_Item = (Button) findViewById(R.id.button_add_Item);

        D_Amount = (EditText) findViewById(R.id.d_amount);
        D_Percent = (EditText) findViewById(R.id.D_Percent);

        db = new SQLIteDatabase_LocalDB(getApplicationContext());

        appData = PreferenceManager.getDefaultSharedPreferences(this);

        productImageLayout = (RelativeLayout) findViewById(R.id.mainSlidingImage);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarzoom);

        toolbar.setTitle("FMS >Product Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each key falls back to "" when absent, so a missing dealer or SR id is sent to the
        // server and stored in the local row as an empty string.
        try {
            Get_CS_Type = appData.getString("Send_CS_Type", "");
            GetBase_Name_get = appData.getString("Base_Name_Send", "");
            Day_Name_get = appData.getString("Day_Name_Send", "");
            Login_Sr_ID_order = appData.getString("SR_ID", "");
            Route_ID_get = appData.getString("New_send_Route_ID", "");
            D_Id_get = appData.getString("D_ID_Send", "");
            DealerName_get = appData.getString("D_Name_Send", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs after the SR id above is read, so the check asks about this SR's orders.
            Server_Result_Check_Date();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The keys read here must match those that the grid adapter puts on the intent: code,
        // name, image, price and category.
        Bundle bundle = getIntent().getExtras();
        Code = bundle.getString("code");
        Item_Name = bundle.getString("name");
        img = bundle.getString("image");
        Price = bundle.getString("price");
        Item_category = bundle.getString("category");

        imageView = (ImageView) findViewById(R.id.productActiveImage);

        // The request is asynchronous and its handlers run after onCreate returns, which is why
        // tv5, tv6, tv_color and tv_thickNes can still be looked up further down.
        Server_Result_Item_Stock_List(Code);

        if (img.isEmpty()) {
            imageView.setImageResource(R.drawable.sp1);
        } else {
            // Base64 image data to bitmap
            theImage = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(img.getBytes(), 0)));
            imageView.setImageBitmap(theImage);
        }

        button_add_Item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only emptiness is checked here; whether the text is a valid integer is left to
                // ADD_Item's parsing.
                if (!validateQty()) {

                    return;
                }

                ADD_Item();
            }
        });


        TextView labelzoom = (TextView) findViewById(R.id.labelzoom);
        labelzoom.setText(Item_Name);

        // Gives the product image pinch-zoom and pan, starting from the layout's current transform
        // matrix.
        mAttacher = new PhotoViewAttacher(imageView);
        mAttacher.setDisplayMatrix(productImageLayout.getMatrix());

        tv1 = (TextView) findViewById(R.id.textView1);
        tv1.setText(Code);

        tView = (TextView) findViewById(R.id.textView02);
        tView.setText(Item_Name);

        tv4 = (TextView) findViewById(R.id.textView_price1);
        tv4.setText(Price);

        // The stock and sold counts are filled in by the stock-list response, not here.
        tv5 = (TextView) findViewById(R.id.textView_Stock);

        tv6 = (TextView) findViewById(R.id.textView_Sold_item);

        TextView tv_category = (TextView) findViewById(R.id.textView04);
        tv_category.setText(Item_category);

        tv_color = (TextView)findViewById(R.id.textView_Color);
        tv_thickNes= (TextView)findViewById(R.id.textView_ThickNes);
    }

    /**
     * Posts the SR id and today's date in yyyy-MM-dd form, using the device's time zone. Only a
     * "message" equal to "No" resets Send_Order_upload_Counter to "0"; any other message, or a
     * failure, leaves the counter as it was.
     */
    public void Server_Result_Check_Date() {

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        String Final_date = df1.format(new Date());

        AsyncHttpClient client = new AsyncHttpClient();
        // Http Request Params Object
        RequestParams params = new RequestParams();

        params.put("SR_ID_Online_Order", Login_Sr_ID_order);
        params.put("S_Date", Final_date);

        client.post(Check_Date_Url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                Log.d("Rs Send_Order_online_Counter upload res ", response + " SSSSSSSS_RRRRRR > " + Login_Sr_ID_order);

                try {
                    JSONObject obj = new JSONObject(response);

                    // reset the order upload counter
                    if (obj.getString("message").equals("No")) {
                        SharedPreferences.Editor editor = appData.edit();
                        editor.putString("Send_Order_upload_Counter", "0");
                        // commit writes synchronously, so the reset is on disk before the handler
                        // returns.
                        editor.commit();
                    }


                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            // When the response returned by REST has Http response code other than '200'
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });

    }


    /**
     * Posts the item code and dealer id and expects a JSON array. Each element overwrites the same
     * four views, so with several rows only the last one stays visible.
     */
    public void Server_Result_Item_Stock_List(final String item_Code) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Http Request Params Object
        RequestParams params = new RequestParams();

        params.put("Item_Code", item_Code);
        params.put("Dealer_Code", D_Id_get);

        client.post(Ulr_Item_Stock_List, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Show Progress Dialog
                pDialog = new ProgressDialog(Direct_Others_Sales_Product_Details_Activity.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            public void onFinish() {
                // Dismiss Progress Dialog
                super.onFinish();
                pDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {

                Log.d("Rs service_ReloadSqlDB res ", response);
                try {

                    //Extract JSON Array here
                    String Soled_Item_Qty;
                    JSONArray arr = new JSONArray(response);

                    for (int i = 0; i < arr.length(); i++) {

                        JSONObject obj = arr.getJSONObject(i);
                        P_Quantity = "";
                        // P_Quantity is static and holds the stock of the most recently loaded
                        // product.
                        P_Quantity = obj.getString("Item_Stock_Qty");
                        Soled_Item_Qty=obj.getString("Soled_Item_Qty");
                        String ThickNes=obj.getString("Item_Thicknes");
                        String Color=obj.getString("Item_Color");



                        // org.json returns the text "null" for a JSON null, so that value is shown
                        // as "0". A missing key throws JSONException, which skips the remaining
                        // rows.
                        if (P_Quantity.equals("null")) {
                            tv5.setText("0");
                        } else {
                            tv5.setText(P_Quantity);
                        }


                        if (Soled_Item_Qty.equals("null")) {
                            tv6.setText("0");
                        } else {
                            tv6.setText(Soled_Item_Qty);
                        }

                        // Thickness and colour also treat an empty string as missing and show "0"
                        // for it.
                        if ((ThickNes.equals("null")) || (ThickNes.equals(""))) {
                            tv_thickNes.setText("0");
                        } else {
                            tv_thickNes.setText(ThickNes);
                        }

                        if ((Color.equals("null")) || (Color.equals(""))) {
                            tv_color.setText("0");
                        } else {
                            tv_color.setText(Color);
                        }

                    }
                } catch (JSONException e) {
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            // When the response returned by REST has Http response code other than '200'
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Log.d(" RS onFailure ", error.toString());
            }
        });
    }


    private boolean validateQty() {
        if (quantity.getText().toString().trim().isEmpty()) {
            quantity.setError("Enter Number Qty");
            requestFocus(quantity);
            return false;
        }
        return true;
    }

    /**
     * The soft keyboard is forced visible only when focus was actually granted.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Opens the list of added items and finishes this screen, so Back does not return to it.
     */
    public void Display_Order_Item(View v) {
        startActivity(new Intent(this, Display_Added_Order_Item_Activity.class));
        finish();
    }

    /**
     * An amount discount is per unit: with quantity 3, price 100 and amount 5, D_amount is 15 and
     * the total is 285. A percent discount applies to the line: 10% gives 3000/100 = 30 and a
     * total of 270. Integer division truncates, so 7% of 150 is 1050/100 = 10.
     */
    public void ADD_Item() {

        try {
            String quantity_Text = quantity.getText().toString();
            String D_Discount = D_Amount.getText().toString();
            String D_Discount_Percentage = D_Percent.getText().toString();

            // A non-integer quantity or price throws NumberFormatException, caught at the end, so
            // nothing is saved and a failure toast is shown.
            int quantityis = Integer.parseInt(quantity_Text);
            // Price must be a whole-number string; a value such as "100.50" ends in the
            // invalid-number toast.
            int Price_int = Integer.parseInt(Price);

            String Price_IS = "" + Price_int;

            // amount wise discount percentage
            if (!D_Discount.equals("")) {
                int x = Integer.parseInt(D_Discount);
                D_amount = quantityis * x;//amount

                int x1 = quantityis * Price_int;
                total_price = x1 - D_amount;

                // percentage wise discount percentage
            } else if (!D_Discount_Percentage.equals("")) {
                int x = Integer.parseInt(D_Discount_Percentage);

                int x1 = quantityis * Price_int;

                // Multiplying before dividing keeps the truncation to a single step at the end.
                int amount = x * x1;
                D_amount = amount / 100;//amount

                total_price = x1 - D_amount;
                // no discount percentage
            } else {
                D_amount = 0;
                int x1 = quantityis * Price_int;
                total_price = x1;
            }


            String Discount_amount = "" + D_amount;
            String t_pr = "" + total_price;

            // A return value of exactly 1 counts as success; any other value shows the failure
            // toast. Quantity is stored as the raw typed text, while discount and total are stored
            // as decimal strings.
            if (db.Insert_Direct_Other_Sales_Order_Info_IN_Locally(Login_Sr_ID_order, D_Id_get, DealerName_get, Get_CS_Type, Code, Item_Name, Item_category, quantity_Text, Discount_amount, t_pr, Route_ID_get) == 1) {

                try {

                    // Clears the inputs so the next entry starts blank, even though Dialog's OK
                    // closes this screen.
                    quantity.setText("");
                    D_Percent.setText("");
                    D_Amount.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Dialog();

            } else {

                Toast.makeText(getApplicationContext(), "Add Order Fail!", Toast.LENGTH_LONG).show();
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), "Invalid number, Add Order Fail!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds the same styled dialog as Dialog, but with an "already added" message and an OK
     * button that only dismisses it.
     */
    void Dialog2() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView titleBox = new TextView(this);
        // Set Custom Title

        titleBox.setText("Confirmation Box!");

        titleBox.setGravity(Gravity.CENTER);
        titleBox.setCompoundDrawablePadding(20);

        titleBox.setTextColor(Color.parseColor("#FFFFFF"));
        titleBox.setPadding(20, 10, 10, 10);

        titleBox.setBackgroundColor(Color.parseColor("#83BB66"));
        titleBox.setTextSize(22);


        // Message Box
        TextView messageB = new TextView(this);
        messageB.setTypeface(Typeface.SERIF);
        // Set Dialog Message

        messageB.setText("Already Add to Cart List!");

        messageB.setTextColor(Color.parseColor("#000000"));
        messageB.setPadding(20, 20, 20, 20);

        messageB.setBackgroundColor(Color.parseColor("#F5F5F5"));
        messageB.setTextSize(15);

        layout.addView(titleBox);
        layout.addView(messageB);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();
    }


    /**
     * Confirms the insert with a custom title bar and message stacked in a vertical layout;
     * pressing OK finishes the activity.
     */
    void Dialog() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a positive button is set, so that is the one case handled.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        finish();

                        break;
                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView titleBox = new TextView(this);
        // Set Custom Title

        titleBox.setText("Confirmation Box!");

        titleBox.setGravity(Gravity.CENTER);
        titleBox.setCompoundDrawablePadding(20);

        titleBox.setTextColor(Color.parseColor("#FFFFFF"));
        titleBox.setPadding(20, 10, 10, 10);

        titleBox.setBackgroundColor(Color.parseColor("#83BB66"));
        titleBox.setTextSize(22);


        // Message Box
        TextView messageB = new TextView(this);
        messageB.setTypeface(Typeface.SERIF);
        // Set Dialog Message

        messageB.setText("Add Item Successfully!");

        messageB.setTextColor(Color.parseColor("#000000"));
        messageB.setPadding(20, 20, 20, 20);

        messageB.setBackgroundColor(Color.parseColor("#F5F5F5"));
        messageB.setTextSize(15);

        layout.addView(titleBox);
        layout.addView(messageB);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);

        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check makes sure only this instance's own views are released from the
        // static fields.
        if (quantity == findViewById(R.id.quantity_edit)) {
            quantity = null;
            D_Amount = null;
            D_Percent = null;
            imageView = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
