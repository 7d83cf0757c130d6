/*
 * Shows one product passed in through intent extras (code, name, image, price, category) and lets
 * the user add it to a local order. onCreate first reads session values from default shared
 * preferences. It then posts the item code and dealer code to the stock endpoint, whose JSON reply
 * fills the stock, sold, thickness and color labels. The product image comes from a base64 extra,
 * a file in the "DPL_FMS_image" folder on external storage, or a default drawable, and is made
 * zoomable. The add button runs validateQty and then ADD_Item, which computes discount and total
 * and inserts a row through SQLIteDatabase_LocalDB. Views and session values are kept in static
 * fields shared by every instance, and onDestroy releases them.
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
import android.os.Environment;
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
import android.view.inputmethod.InputMethodManager;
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
import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Product_Details_Activity extends AppCompatActivity {
    String Item_Name;
    Bitmap theImage;
    /**
     * Static view references are shared by all instances of this screen; onDestroy nulls each one
     * only while it still points at this instance's view.
     */
    public static ImageView imageView;
    public static EditText quantity;
    public static EditText D_Amount;
    public static EditText D_Percent;
    public static String P_Id;
    public static String GetP_Name,P_Price,P_Discount;
    public static String P_Quantity,Price,Code;
    /**
     * Session values are read from preferences in onCreate, and missing keys become "". D_Id_get
     * is sent as Dealer_Code, and the rest are stored with each order row.
     */
    public static String Get_Outlet_Id,D_Id_get,Login_Sr_ID_order,Get_OutLet_Name;
    public static String Day_Name_get,GetBase_Name_get,DealerName_get,Route_ID_get;
    RelativeLayout productImageLayout;
    TextView tv1, tView , tv4, tv5, tv6 , tv_color,tv_thickNes;
    Button button_add_Item;
    SQLIteDatabase_LocalDB db;
    SharedPreferences appData;
    /**
     * Static results that each ADD_Item call overwrites: the discount for the whole line and the
     * price after discount.
     */
    static int total_price,D_amount;
    public static String ProductName,Item_category;
    String  img;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * The stock endpoint is built once per instance from Config.web_app.
     */
    private String Ulr_Item_Stock_List = Config.web_app + "Item_Stock_List.php";
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_layout);

        quantity = (EditText)findViewById(R.id.quantity_edit);
        // Puts the cursor after any text already in the field.
        quantity.setSelection(quantity.getText().length());

        button_add_Item=(Button)findViewById(R.id.button_add_Item);

        D_Amount = (EditText)findViewById(R.id.d_amount);
        D_Percent = (EditText)findViewById(R.id.D_Percent);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        appData = PreferenceManager.getDefaultSharedPreferences(Product_Details_Activity.this);
        productImageLayout = (RelativeLayout) findViewById(R.id.mainSlidingImage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarzoom);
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
            GetBase_Name_get = appData.getString("Base_Name_Send", "");
            Day_Name_get = appData.getString("Day_Name_Send", "");
            Login_Sr_ID_order = appData.getString("SR_ID", "");
            Route_ID_get = appData.getString("New_send_Route_ID", "");
            D_Id_get = appData.getString("D_ID_Send", "");
            DealerName_get = appData.getString("D_Name_Send", "");
            Get_Outlet_Id = appData.getString("Send_Order_online_Outlet_id", "");
            Get_OutLet_Name = appData.getString("Send_Order_online_OutLet_Name", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The extras must carry "image", because img.isEmpty() below is called on it directly.
        Bundle bundle = getIntent().getExtras();
         Code = bundle.getString("code");
        Item_Name = bundle.getString("name");
        img = bundle.getString("image");
        Price = bundle.getString("price");
        Item_category = bundle.getString("category");
        imageView = (ImageView)findViewById(R.id.productActiveImage);


        // The request is started only after the preferences are read, because it sends D_Id_get.
        // Its labels are filled asynchronously, after onCreate has found them.
        Server_Result_Item_Stock_List(Code);


        // Without an inline image, fall back to the locally stored item image
        if(img.isEmpty()) {

            // The stored image name for this code is tried first. Without one, "<code>.jpg" is
            // used, and if neither names a file the sp1 drawable is shown.
            File catDirectory = new File(Environment.getExternalStorageDirectory(), "DPL_FMS_image");
            String img_Name =db.get_Load_Item_ImageName(Code);
            File imagedir = null;
            // If no stored name is found, the item code + ".jpg" is tried
            // instead.
            if(img_Name!=null){ imagedir = new File(catDirectory,img_Name);  }else
            {imagedir = new File(catDirectory,Code+".jpg");}

            if (imagedir.isFile()) {
                Bitmap DPL_FMS_image = BitmapFactory.decodeFile(imagedir.getPath());
                imageView.setImageBitmap(DPL_FMS_image);
            }  else {
                imageView.setImageResource(R.drawable.sp1);
            }

        }else{

            // The extra is base64 text: it is decoded to raw bytes, and those bytes are decoded
            // into a bitmap.
            theImage = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(img.getBytes(),Base64.DEFAULT)));
            imageView.setImageBitmap(theImage);
        }

        button_add_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!validateQty()) {
                   return;
                }

                ADD_Item();

            }

        });
        TextView labelView = (TextView) findViewById(R.id.labelzoom);
        labelView.setText(Item_Name);
        // PhotoViewAttacher adds pinch and drag zoom to the image, starting from the layout's
        // current matrix.
        mAttacher = new PhotoViewAttacher(imageView);
        mAttacher.setDisplayMatrix(productImageLayout.getMatrix());


        tv1 = (TextView)findViewById(R.id.textView1);
        tv1.setText(Code);
        tView = (TextView)findViewById(R.id.textView02);
        tView.setText(Item_Name);
        tv4 = (TextView)findViewById(R.id.textView_price1);
        tv4.setText(Price);
        // Stock, sold, color and thickness labels stay empty until the server reply arrives.
        tv5 = (TextView)findViewById(R.id.textView_Stock);
        tv6 = (TextView)findViewById(R.id.textView_Sold_item);
        TextView tv3 = (TextView)findViewById(R.id.textView04);
        tv3.setText(Item_category);
        tv_color=(TextView)findViewById(R.id.textView_Color);
        tv_thickNes=(TextView)findViewById(R.id.textView_ThickNes);

    }

    /**
     * Posts Item_Code and Dealer_Code and shows a cancelable progress dialog while the request
     * runs. The reply must be a JSON array of objects with Item_Stock_Qty, Soled_Item_Qty,
     * Item_Thicknes and Item_Color. Failures are only logged, and the labels keep whatever they
     * held.
     */
    public void Server_Result_Item_Stock_List(String Item_Code) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rs = new RequestParams();

        rs.put("Item_Code", Item_Code);
        rs.put("Dealer_Code",D_Id_get);

        client.post(Ulr_Item_Stock_List, rs, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                pDialog = new ProgressDialog(Product_Details_Activity.this);
                pDialog.setMessage("Sending Request..");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the dialog created in onStart, after success or failure alike.
                pDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                Log.d("Rs service_ReloadSqlDB res ", response);

                try {

                    JSONArray jarray = new JSONArray(response);

                    // Each element overwrites the same four labels, so with several entries the
                    // last one is shown. An empty array leaves the labels untouched.
                    for (int i=0; i<jarray.length(); i++) {

                        JSONObject jobject = jarray.getJSONObject(i);

                        P_Quantity  = "";
                        P_Quantity     = jobject.getString("Item_Stock_Qty");
                        String Sold_Qty     = jobject.getString("Soled_Item_Qty");
                        String  Thicknes_qty    = jobject.getString("Item_Thicknes");
                        String Item_Color    = jobject.getString("Item_Color");

                        // A JSON null comes back from getString as the text "null", which is shown
                        // as "0". For thickness and color an empty string is also shown as "0".
                        if(P_Quantity.equals("null")){  tv5.setText("0"); }else { tv5.setText(P_Quantity); }

                        if(Sold_Qty.equals("null")){  tv6.setText("0"); }else { tv6.setText(Sold_Qty); }

                        if(Thicknes_qty.equals("null")||Thicknes_qty.equals("")){  tv_thickNes.setText("0"); }else{tv_thickNes.setText(Thicknes_qty);}

                        if(Item_Color.equals("null")||Item_Color.equals("")){ tv_color.setText("0"); }else{ tv_color.setText(Item_Color);}


                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing key stops parsing at that element, and labels
                    // set by earlier elements keep their values.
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
     * Only checks for emptiness after trimming, so "   " is rejected. Non-numeric text passes here
     * and is caught by the NumberFormatException handler in ADD_Item.
     */
    private boolean validateQty() {

        if (quantity.getText().toString().trim().isEmpty()) {
            quantity.setError("Enter Number Qty");
            requestFocus(quantity);
            return false;
        }
        return true;
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            // Shows the keyboard only when the field actually took focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * The single View parameter lets a layout onClick attribute call this. It opens the
     * added-items list and closes this screen.
     */
    public void Display_Order_Item(View view) {
        Intent intent = new Intent(this,Display_Added_Order_Item_Activity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Computes the line total in whole numbers. Example with price 100 and qty 3: a discount
     * amount of 5 gives D_amount 5*3=15 and total 300-15=285. A percent of 10 instead gives
     * D_amount 10*300/100=30 and total 270. The percent branch truncates, so 7% of 250 gives
     * 1750/100=17.
     */
    public void ADD_Item(){

        try {
            String qty=quantity.getText().toString();
            String D_amount_get=D_Amount.getText().toString();
            String D_per_get=D_Percent.getText().toString();
            // The quantity is stored exactly as typed. Leading or trailing spaces pass
            // validateQty, but Integer.parseInt rejects them, which leads to the "Enter valid
            // numbers" toast.
            String Qty=qty;
            // Non-numeric text in the quantity, price or discount fields throws
            // NumberFormatException. The catch at the end then skips the insert and shows a
            // message to the user.
            int qty_get=Integer.parseInt(qty);
            String P_Price_get=Price;
            // Price comes from the "price" extra, so a decimal price such as "12.5" also ends in
            // the toast.
            int P_price=Integer.parseInt(Price);

            // A fixed discount per unit takes precedence over a percentage discount
            if(!D_amount_get.equals("")){
                // Inside this block the local D_Amount string hides the static EditText of the
                // same name.
                String D_Amount = D_amount_get;
                int dis_amount=Integer.parseInt(D_Amount);
                D_amount=dis_amount*qty_get;
                total_price=((P_price*qty_get)-D_amount);
            }else if(!D_per_get.equals("")){
                String D_per=D_per_get;
                int d_per=Integer.parseInt(D_per);
                int price=P_price*qty_get;
                D_amount=((d_per*price))/100;
                total_price=((P_price*qty_get)-D_amount);

            }else{

                D_amount=0;
                total_price=P_price*qty_get;
            }


            // The discount and total are stored as their decimal text, for example "15" and "285".
            String D_amount_S=""+D_amount;
            String Total_price=""+total_price;

            // The new row carries the session values from preferences, the item extras, the raw
            // quantity text and the computed amounts.
            long id =db.Insert_Order_Info_IN_Locally(Login_Sr_ID_order,D_Id_get,DealerName_get,Get_Outlet_Id,Get_OutLet_Name,Code,Item_Name,Item_category,Qty,D_amount_S,Total_price,Route_ID_get);

            // Only a returned id of exactly 1 counts as success. It clears the three inputs and
            // shows the confirmation, and any other id shows "Add Order Fail!".
            if(id==1){
                try {
                    quantity.setText("");
                    D_Percent.setText("");
                    D_Amount.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Dialog();
            }else{
                Toast.makeText(getApplicationContext(),"Add Order Fail!",Toast.LENGTH_LONG).show();
            }

        }catch (NumberFormatException e){
              e.printStackTrace();
              Toast.makeText(getApplicationContext(),"Enter valid numbers",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Informational dialog whose OK button only closes it. The title and message are custom views
     * placed in the dialog body.
     */
    void Dialog2(){

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Confirmation Box!");
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(20);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setPadding(20,10, 10, 10);
        title.setBackgroundColor(Color.parseColor("#83BB66"));
        title.setTextSize(22);
        TextView msg = new TextView(this);
        msg.setTypeface(Typeface.SERIF);
        msg.setText("Already Add to Cart List!");
        msg.setTextColor(Color.parseColor("#000000"));
        msg.setPadding(20, 20, 20, 20);
        msg.setBackgroundColor(Color.parseColor("#F5F5F5"));
        msg.setTextSize(15);
        layout.addView(title);
        layout.addView(msg);
        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();
    }
    /**
     * Success dialog: OK toggles the soft keyboard and then closes this screen. No negative button
     * is added, so the BUTTON_NEGATIVE case is never reached from this builder.
     */
    void Dialog(){

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        InputMethodManager imm;
                        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Confirmation Box!");
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(20);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setPadding(20,10, 10, 10);
        title.setBackgroundColor(Color.parseColor("#83BB66"));
        title.setTextSize(22);
        TextView msg = new TextView(this);
        msg.setTypeface(Typeface.SERIF);
        msg.setText("Add Item Successfully!");
        msg.setTextColor(Color.parseColor("#000000"));
        msg.setPadding(20, 20, 20, 20);
        msg.setBackgroundColor(Color.parseColor("#F5F5F5"));
        msg.setTextSize(15);
        layout.addView(title);
        layout.addView(msg);
        builder.setView(layout);
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        builder.show();
    }
    /**
     * Created in onCreate and attached to imageView for zooming.
     */
    PhotoViewAttacher mAttacher;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    /**
     * Starts at NONE; the NONE, DRAG and ZOOM constants above are its possible values.
     */
    int mode = NONE;
    int th=0;

    @Override
    protected void onDestroy() {
        // Compared by reference, because a newer instance may already have replaced these statics
        // with its own views, and those must be left in place.
        if (imageView == findViewById(R.id.productActiveImage)) imageView = null;
        if (quantity == findViewById(R.id.quantity_edit)) quantity = null;
        if (D_Amount == findViewById(R.id.d_amount)) D_Amount = null;
        if (D_Percent == findViewById(R.id.D_Percent)) D_Percent = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu comes from R.menu.menu_main, and the superclass result decides whether it is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

}
