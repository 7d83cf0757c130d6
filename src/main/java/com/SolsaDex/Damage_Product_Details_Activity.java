/*
 * Shows one product for damage reporting and saves a damage entry for it in the local database.
 * onCreate reads the salesperson, dealer and damage-outlet context from default SharedPreferences
 * and the product from Intent extras. It then posts the item and dealer codes to the stock
 * endpoint and fills the stock label from the JSON reply. The add button checks that quantity and
 * note are not blank, then ADD_Item multiplies quantity by price, inserts the row through
 * SQLIteDatabase_LocalDB and shows a dialog whose OK closes the screen. Static fields carry the
 * product, context and input views, and onDestroy clears the views only if they still belong to
 * this instance.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Damage_Product_Details_Activity extends AppCompatActivity {
    Button button_add_Item;
    String img;
    TextView tv1, tv4, tv5;
    TextView tView;
    String Item_Name;
    Bitmap theImage;
    private ProgressDialog pDialog;
    public static ImageView imageView;
    RelativeLayout productImageLayout;
    PhotoViewAttacher mAttacher;
    static int D_amount;
    /**
     * Stock lookup endpoint, built by appending the script name to the shared base address in
     * Config.web_app.
     */
    private String Ulr_Item_Stock_List= Config.web_app+"Item_Stock_List.php";
    /**
     * Static, so these values outlive the activity instance and are overwritten by each onCreate
     * and by each stock reply (P_Quantity).
     */
    public static String Code, ProductName, Price,Item_category,P_Quantity,P_Id, P_Discount,GetP_Name;
    /**
     * Filled from SharedPreferences in onCreate and used by the stock request (D_Id_get) and by
     * the damage insert.
     */
    public static String D_Id_get,DealerName_get,GetBase_Name_get,Day_Name_get,Route_ID_get,Get_Outlet_Id,Get_OutLet_Name,Login_Sr_ID_order, Get_Damage_Type;
    /**
     * The edit texts are static, so they keep pointing at this activity's views until it is
     * destroyed or the next onCreate replaces them.
     */
    public static EditText quantity, damage_Note;

    SharedPreferences appData;
    SQLIteDatabase_LocalDB db;

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;

    // Remember some things for zooming
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;


    /**
     * Holds the total from the most recent ADD_Item call, kept in a static between instances.
     */
    static int total_price;

    int th=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_layout_damage);

        quantity = (EditText) findViewById(R.id.damage_quantity_edit);
        // Moves the cursor to the end of any text already in the quantity field.
        quantity.setSelection(quantity.getText().length());
        button_add_Item = (Button) findViewById(R.id.button_add_Item_damage);
        damage_Note = (EditText) findViewById(R.id.damage_Note) ;
        db = new SQLIteDatabase_LocalDB(getApplicationContext());

        appData = PreferenceManager.getDefaultSharedPreferences(this);

        productImageLayout = (RelativeLayout) findViewById(R.id.mainSlidingImage);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarzoom);
        toolbar.setTitle("FMS Product Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // Each key falls back to an empty string, so a missing preference becomes "" and not
            // null.
            GetBase_Name_get            =  appData.getString("Base_Name_Send","");
            Day_Name_get                =  appData.getString("Day_Name_Send","");
            Login_Sr_ID_order           =  appData.getString("SR_ID","");
            Route_ID_get                =  appData.getString("New_send_Route_ID","");
            D_Id_get                    =  appData.getString("D_ID_Send","");
            DealerName_get              =  appData.getString("D_Name_Send","");

            //for damage
            Get_Outlet_Id               =   appData.getString("Send_Damage_Outlet_Id","");
            Get_OutLet_Name             =   appData.getString("Send_Damage_OutLet_Name","");;
            Get_Damage_Type             =   appData.getString("Send_Damage_Damage_Type","");;

        }catch (Exception e){
            e.printStackTrace();
        }

        // The caller must supply "code", "name", "image", "price" and "category". ADD_Item later
        // parses "price" as a whole number.
        Bundle bundle = getIntent().getExtras();
        Code = bundle.getString("code");
        Item_Name = bundle.getString("name");
        img = bundle.getString("image");
        Price = bundle.getString("price");
        Item_category  = bundle.getString("category");
        imageView = (ImageView) findViewById(R.id.productActiveImage);

        // call on stock
        this.Server_Result_Item_Stock_List(Code);

        // An empty image string shows the bundled placeholder. Any other value is treated as
        // Base64 text, decoded to bytes and then to a Bitmap.
        if (img.isEmpty()) {
            imageView.setImageResource(R.drawable.sp1);
        } else {
            theImage = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(img.getBytes(), Base64.DEFAULT)));
            imageView.setImageBitmap(theImage);
        }
        button_add_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateQty()) {
                    return;
                }
                if (!validate_damage_Note()) {
                    return;
                }
                ADD_Item();
            }
        });

        TextView label = (TextView) findViewById(R.id.labelzoom);
        label.setText(Item_Name);


        // Attaches pinch-zoom and pan to the product image. The starting display matrix is taken
        // from the container layout's own transform matrix.
        mAttacher = new PhotoViewAttacher(imageView);
        mAttacher.setDisplayMatrix(productImageLayout.getMatrix());

        tv1 = (TextView) findViewById(R.id.textView1);
        tv1.setText(Code);
        tView = (TextView) findViewById(R.id.textView02);
        tView.setText(Item_Name);
        tv4 = (TextView) findViewById(R.id.textView_price1);
        tv4.setText(Price);

        // Left with its layout text until the stock reply arrives.
        tv5 = (TextView) findViewById(R.id.textView_Stock);

        String Cat = Item_category;
        TextView tvC = (TextView) findViewById(R.id.textView04);
        tvC.setText(Cat);

    }

    /**
     * Posts Item_Code and Dealer_Code as form parameters. A progress dialog is shown for the life
     * of the request, from onStart until onFinish.
     */
    public void Server_Result_Item_Stock_List (final String Product_ID) {
        AsyncHttpClient client_item = new AsyncHttpClient();

        RequestParams params_item = new RequestParams();

        params_item.put("Item_Code",Product_ID);
        params_item.put("Dealer_Code",D_Id_get);

        client_item.post(Ulr_Item_Stock_List, params_item, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                pDialog = new ProgressDialog(Damage_Product_Details_Activity.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                // Cancelable, so the user can dismiss the spinner with back while the request
                // keeps running.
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
                    JSONArray resultArray_OinHead = new JSONArray(response);
                    // Each array element overwrites P_Quantity and the label, so the last element
                    // wins. For [{"Item_Stock_Qty":"5"},{"Item_Stock_Qty":"8"}] the label shows 8,
                    // and an empty array leaves the label unchanged.
                    for (int i = 0; i < resultArray_OinHead.length(); i++) {
                        JSONObject jsonObject_OinHead = resultArray_OinHead.getJSONObject(i);

                        // A JSON null comes back from getString as the text "null" and is shown as
                        // 0. A missing key throws JSONException, which is logged and stops the
                        // loop.
                        P_Quantity = jsonObject_OinHead.getString("Item_Stock_Qty");
                        if (P_Quantity.equals("null")){
                            tv5.setText("0");
                        }else {
                            tv5.setText(P_Quantity);
                        }
                    }
                } catch (JSONException e) {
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

    // alert
    private boolean validateQty() {
        // Trimming rejects input made only of whitespace. ADD_Item parses the untrimmed text, so "
        // 5" passes here but fails there with the invalid-number toast.
        if (quantity.getText().toString().trim().isEmpty()) {
            quantity.setError("Enter Number Qty");
            requestFocus(quantity);
            return false;
        }
        return true;
    }

    // alert
    private boolean validate_damage_Note() {
        if (damage_Note.getText().toString().trim().isEmpty()) {
            damage_Note.setError("Enter Note");
            requestFocus(damage_Note);
            return false;
        }
        return true;
    }

    /**
     * Forces the soft keyboard visible only if the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Opens the added-order screen and finishes this one, so back does not return here.
     */
    public void Display_Order_Item (View view){
        Intent intent = new Intent(this, Display_Added_Order_Item_Activity.class);
        startActivity(intent);
        finish();
    }

    public void ADD_Item() {
        try {
            String Product_Qty = quantity.getText().toString();
            String Product_Price = Price;
            String Note = damage_Note.getText().toString();

            // Quantity and price must both be whole-number strings. Something like "12.5" throws
            // NumberFormatException, which the catch below handles, so nothing is saved and a
            // message appears.
            int i_quantity = Integer.parseInt(Product_Qty);
            int i_price = Integer.parseInt(Product_Price);
            String s_i_price = i_price + "";
            // For example, quantity "3" and price "120" give 360, which is stored as the text
            // "360".
            total_price = (i_quantity * i_price);
            String total_p = total_price + "";

            // Save the damage entry in the local database
            long save_insert = db.Insert_Damage_Info_IN_Locally(Login_Sr_ID_order, Get_Outlet_Id, Code, Item_category, Item_Name, Product_Qty, total_p,  Note, Get_Damage_Type);
            if (save_insert == 1) {
                try {
                    // The inputs are cleared before the dialog opens, so pressing the button again
                    // without retyping fails validation and nothing is inserted twice.
                    quantity.setText("");
                    damage_Note.setText("");
                }catch (Exception e){
                    e.printStackTrace();
                }
                Dialog();
            } else {
                Toast.makeText(getApplicationContext(), "Add Order Fail!", Toast.LENGTH_LONG).show();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Invalid quantity or price!", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Builds the same custom title and message layout as Dialog, but with the text "Already Add to
     * Cart List!". Its OK listener does nothing, so the button only dismisses the dialog.
     */
    void Dialog2() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // This method is intentionally left blank.
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView titile = new TextView(this);
        titile.setText("Confirmation Box!");
        titile.setGravity(Gravity.CENTER);
        titile.setCompoundDrawablePadding(20);
        titile.setTextColor(Color.parseColor("#FFFFFF"));
        titile.setPadding(20, 10, 10, 10);
        titile.setBackgroundColor(Color.parseColor("#83BB66"));
        titile.setTextSize(22);

        final TextView message = new TextView(this);
        message.setTypeface(Typeface.SERIF);
        message.setText("Already Add to Cart List!");
        message.setTextColor(Color.parseColor("#000000"));
        message.setPadding(20, 20, 20, 20);
        message.setBackgroundColor(Color.parseColor("#F5F5F5"));
        message.setTextSize(15);

        layout.addView(titile);
        layout.addView(message);

        builder.setView(layout);

        // The "Ok" label goes through Html.fromHtml so the button text can be styled with HTML
        // tags.
        builder.setPositiveButton(Html.fromHtml("<b>" + "Ok" + "<b>"), dialogClickListener);
        builder.show();
    }

    /**
     * Success confirmation. A custom LinearLayout replaces the standard title and message so the
     * header can be colored.
     */
    void Dialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // OK closes this activity and returns to the previous screen. Dismissing
                        // the dialog with back leaves the activity open with empty inputs.
                        finish();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final TextView titile = new TextView(this);
        titile.setText("Confirmation Box!");
        titile.setGravity(Gravity.CENTER);
        titile.setCompoundDrawablePadding(20);
        titile.setTextColor(Color.parseColor("#FFFFFF"));
        titile.setPadding(20, 10, 10, 10);
        titile.setBackgroundColor(Color.parseColor("#83BB66"));
        titile.setTextSize(22);

        final TextView message = new TextView(this);
        message.setTypeface(Typeface.SERIF);
        message.setText("Add Item Successfully!");
        message.setTextColor(Color.parseColor("#000000"));
        message.setPadding(20, 20, 20, 20);
        message.setBackgroundColor(Color.parseColor("#F5F5F5"));
        message.setTextSize(15);

        layout.addView(titile);
        layout.addView(message);

        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>" + "Ok" + "<b>"), dialogClickListener);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each static is cleared only if it still points at this activity's own view. If a newer
        // instance's onCreate has already replaced it, that instance's view is left alone.
        if (quantity != null && quantity == findViewById(R.id.damage_quantity_edit)) {
            quantity = null;
        }
        if (damage_Note != null && damage_Note == findViewById(R.id.damage_Note)) {
            damage_Note = null;
        }
        if (imageView != null && imageView == findViewById(R.id.productActiveImage)) {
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
