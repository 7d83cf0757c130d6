/*
 * Shows one product's details for an offline order and saves an order line for it through the
 * local SQLite helper. onCreate reads the salesperson, dealer, route and outlet from default
 * shared preferences, and the product fields and optional image bytes from the launching intent,
 * then starts GPS and network location updates. Each location fix, or the last known one at start,
 * is written as "lat,lng" into a static string. The add button runs validateQty and then ADD_Item,
 * which works out discount and total, inserts the row with the current location, clears the inputs
 * and shows a confirmation whose OK closes the screen.
 */
package com.SolsaDex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Product_Details_Activity_Offline extends AppCompatActivity implements LocationListener {
    Button button_add_Item;
    SQLIteDatabase_LocalDB db;
    /**
     * Price holds the product price string from the intent; ADD_Item parses it with
     * Integer.parseInt, so a price with a decimal part makes the whole add fail silently.
     */
    public static String Price, Code;
    SharedPreferences appData;
    TextView tV, tView, tv1, tv4, tv_color, tv_thickNes;
    public static ImageView imageView;
    Bitmap theImage;
    /**
     * Static so they outlive the view; onDestroy nulls them only when they still belong to this
     * instance's layout.
     */
    public static EditText quantity, D_Amount, D_Percent;
    public static String P_Id_Pdetails_Offline, Item_Name_Pdetails_Offline, Item_Category_Pdetails_Offline;
    public static String DealerName_get_Pdetails_Offline, D_Id_get_Pdetails_Offline, OutLet_Name_Pdetails_Offline;
    public static String Route_ID_get_Pdetails_offline, Route_ID_get_Pdetails_offline1, OutLet_Name_Offline;
    public static String Login_Sr_ID_Pdetails_Offline, Outlet_Id_Pdetails_Offline, OutLet_Mobile_number_Offline;
    RelativeLayout productImageLayout;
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
    String string;
    String img;
    PhotoViewAttacher mAttacher;
    /**
     * Order location as "latitude,longitude", written by onLocationChanged and read by ADD_Item;
     * being static, it keeps whatever an earlier instance stored until a new fix arrives.
     */
    public static String outlet_Location_productive_offLine_order;
    protected LocationManager locationManager;

    /**
     * Last computed discount and line total, overwritten on every ADD_Item call.
     */
    static int D_amount, total_price;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_layout);

        quantity = (EditText)findViewById(R.id.quantity_edit);
        D_Amount = (EditText)findViewById(R.id.d_amount);
        D_Percent = (EditText)findViewById(R.id.D_Percent);
        button_add_Item = (Button)findViewById(R.id.button_add_Item);
        // Local database helper used both to look up the stored image name and to insert the
        // offline order row.
        db = new SQLIteDatabase_LocalDB(this);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        productImageLayout = (RelativeLayout)findViewById(R.id.mainSlidingImage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarzoom);
        toolbar.setTitle("FMS Item Details Offline");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Validation runs first so ADD_Item is never reached with an empty quantity field.
        button_add_Item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!validateQty())
                {
                    return;
                }
                ADD_Item();
            }
        });

        // Missing preference keys yield empty strings, so these values are never null even on
        // first run.
        try {
            Route_ID_get_Pdetails_offline     = appData.getString("send_Route_ID_offline","");
            Login_Sr_ID_Pdetails_Offline      = appData.getString("SR_ID_offline", "");
            D_Id_get_Pdetails_Offline         = appData.getString("D_ID_Send_offline", "");
            DealerName_get_Pdetails_Offline   = appData.getString("D_Name_Send_offline", "");

            Outlet_Id_Pdetails_Offline        = appData.getString("Send_Order_offline_Outlet_id", "");
            OutLet_Name_Pdetails_Offline      = appData.getString("Send_Order_offline_OutLet_Name", "");
            OutLet_Mobile_number_Offline      = appData.getString("Send_Order_offline_OutLet_Mobile_Number", "");

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // getExtras is assumed non-null; the activity must be started with at least the code,
        // name, price and category extras.
        Bundle getping = getIntent().getExtras();
        P_Id_Pdetails_Offline = getping.getString("code");
        Item_Name_Pdetails_Offline = getping.getString("name");
        Price = getping.getString("price");
        Item_Category_Pdetails_Offline = getping.getString("category");
        String thickNess = getping.getString("ThickNs");
        String color = getping.getString("Color");
        byte[] byteArray = getIntent().getByteArrayExtra("image");
        // Image bytes are optional; without them the image is loaded from external storage below.
        Bitmap bmp = byteArray == null ? null : BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
        TextView label = (TextView) findViewById(R.id.labelzoom);

        imageView = (ImageView) findViewById(R.id.productActiveImage);

        label.setText(Item_Name_Pdetails_Offline);

        // Fallback order: intent bitmap, then the file named in the local DB under the
        // DPL_FMS_image folder, then the bundled sp1 drawable when no such file exists.
        if (bmp == null)
        {
            File path = new File(Environment.getExternalStorageDirectory(), "DPL_FMS_image");
            String imageLocalPath =db.get_Load_Item_ImageName(P_Id_Pdetails_Offline);

            File imgFile ;
            if (imageLocalPath !=null )
            {
                imgFile = new File(path, imageLocalPath);
            }else
            {
                imgFile = new File(path, imageLocalPath + ".jpg");
            }

            if(imgFile.isFile())
            {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getPath());
                imageView.setImageBitmap(myBitmap);
            }

            else
            {
                imageView.setImageResource(R.drawable.sp1);
            }

        } else
        {
            imageView.setImageBitmap(bmp);
        }

        // PhotoViewAttacher adds pinch-zoom and pan to the image view, and is seeded with the
        // container layout's matrix.
        mAttacher = new PhotoViewAttacher(imageView);

        mAttacher.setDisplayMatrix(productImageLayout.getMatrix());

        tv1 = (TextView) findViewById(R.id.textView1);
        tv1.setText(P_Id_Pdetails_Offline);

        tView = (TextView) findViewById(R.id.textView02);
        tView.setText(Item_Name_Pdetails_Offline);

        tV = (TextView) findViewById(R.id.textView04);
        tV.setText(Item_Category_Pdetails_Offline);

        tv4 = (TextView) findViewById(R.id.textView_price1);
        tv4.setText(Price);

        tv_color = (TextView)findViewById(R.id.textView_Color);
        tv_color.setText(color);
        tv_thickNes = (TextView)findViewById(R.id.textView_ThickNes);
        tv_thickNes.setText(thickNess);

        // Any exception here, including a SecurityException when location permission is missing,
        // is only logged, leaving the stored location as it was.
        try
        {
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            // Minimum time of 1 ms and distance of 0 ask both providers for updates as often as
            // they produce them; each update goes to onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 0, this);
            Location location_network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location location_gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            // GPS's last known fix is preferred over the network one; the string is cleared and
            // then at once filled by onLocationChanged, so the parsed Latitude and Longitude
            // locals are not used further.
            if (location_gps != null)
            {
                double latitude = location_gps.getLatitude();
                double longitude = location_gps.getLongitude();

                String Latitude = new Double(latitude).toString();
                String Longitude = new Double(longitude).toString();
                outlet_Location_productive_offLine_order ="";
                this.onLocationChanged(location_gps);

            } else if (location_network != null)
            {
                double latitude = location_network.getLatitude();
                double longitude = location_network.getLongitude();

                String Latitude = new Double(latitude).toString();
                String Longitude = new Double(longitude).toString();
                outlet_Location_productive_offLine_order = "";
                this.onLocationChanged(location_network);

            }


        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Called by the location manager and by onCreate; each call replaces the stored location, e.g.
     * 23.8,90.4 becomes "23.8,90.4".
     */
    @Override
    public void onLocationChanged(Location location)
    {
        outlet_Location_productive_offLine_order = location.getLatitude()+","+location.getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {
        // print "Currently GPS is Disabled";
        Log.d("Latitude", "disable");
    }

    @Override
    public void onProviderEnabled(String provider) {
        // print "Currently GPS is Enabled";
        Log.d("Latitude", "enable");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("Latitude", "status");
    }

    /**
     * Builds a dialog whose Settings button opens the system location-source settings screen and
     * whose Cancel button just dismisses it.
     */
    public void showSettingsAlert(String provider)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(provider + " SETTINGS");

        alertDialog
                .setMessage(provider + " is not enabled! Want to go to settings menu?");

        alertDialog.setPositiveButton("Settings",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int which)
                    {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Quantity and discount inputs are parsed as whole numbers; a non-numeric quantity, discount
     * or price throws NumberFormatException, which is caught below, so nothing is saved and no
     * message is shown.
     */
    public void ADD_Item()
    {
        try
        {
            String d_amount = quantity.getText().toString();
            String d_D_Amount = D_Amount.getText().toString();
            String d_D_Percent = D_Percent.getText().toString();

            int quantity_ = Integer.parseInt(d_amount);
            int price = Integer.parseInt(Price);
            String Price_ = price+"";

            // A per-unit discount amount wins over a percentage when both are filled. Example:
            // quantity 3, price 50, amount 5 gives discount 15 and total 135.
            if (!d_D_Amount.equals("")) {
                D_amount =  Integer.parseInt(d_D_Amount) *quantity_;
                total_price =  (quantity_ * price)- D_amount;
            }else if (!d_D_Percent.equals("")){

                // Percentage applies to the gross line value with integer division, so the
                // discount is truncated: quantity 3, price 50, 7 percent gives 1050/100 = 10 and
                // total 140.
                int D_Percent = Integer.parseInt(d_D_Percent);
                int amout_total = quantity_ * price;
                D_amount = (D_Percent * amout_total)/100;
                total_price = (amout_total - D_amount) ;
            }else {
                // With both discount fields empty the total is simply quantity times price.
                D_amount = 0;
                total_price = quantity_ * price;
            }

            String d_D_Amnt =D_amount +"";
            String total_Price =total_price +"";

            // The quantity is stored as the raw entered text, while discount and total are stored
            // as the computed integers converted to strings; the result code 1 means the insert
            // succeeded.
            int res = db.Insert_OffLine_Order_Info_IN_Locally(OutLet_Mobile_number_Offline,Login_Sr_ID_Pdetails_Offline, D_Id_get_Pdetails_Offline, DealerName_get_Pdetails_Offline, Outlet_Id_Pdetails_Offline,
                    OutLet_Name_Pdetails_Offline,P_Id_Pdetails_Offline, Item_Category_Pdetails_Offline, Item_Name_Pdetails_Offline, d_amount,d_D_Amnt,total_Price,
                    Route_ID_get_Pdetails_offline, outlet_Location_productive_offLine_order);
            if (res == 1)
            {
                Log.d("Rs Pdetails_Offline res ", "OutLet_Mobile_number_Offline  >>>> "+OutLet_Mobile_number_Offline
                        +" Login_Sr_ID "+Login_Sr_ID_Pdetails_Offline +"D_ID " +D_Id_get_Pdetails_Offline
                        +"D_DealerName " +DealerName_get_Pdetails_Offline + "Outlet_Id " +Outlet_Id_Pdetails_Offline
                        +"OutLet_Name " +OutLet_Name_Pdetails_Offline +"P_Id " +P_Id_Pdetails_Offline +
                        "Item_Category " +Item_Category_Pdetails_Offline + "Item_Name " +Item_Name_Pdetails_Offline
                        +"P_Quantity " +d_amount + "d_amnt " +d_D_Amnt  +"T_P " +total_Price +"R_ID " +Route_ID_get_Pdetails_offline
                        +"outlet_Location_productive_offLine_order" +outlet_Location_productive_offLine_order);

                // Inputs are cleared before the confirmation so a kept screen starts fresh for the
                // next item.
                try{
                    quantity.setText("");
                    D_Percent.setText("");
                    D_Amount.setText("");

                }catch (Exception e) {
                    e.printStackTrace();
                }

                // Pressing OK in this dialog finishes the activity.
                Dialog();


            }
            else
            {
                // Any result other than 1 is reported as a failed add and the inputs are left as
                // typed.
                Toast.makeText(getApplicationContext(), "Add Order Fail!", Toast.LENGTH_LONG).show();
            }

        }catch (NumberFormatException e){
            // Parse errors end the add silently; only the stack trace is logged.
            e.printStackTrace();
        }
    }
    /**
     * Only checks that the trimmed quantity is non-empty; it shows an error on the field, focuses
     * it and forces the keyboard open. Numeric checks happen in ADD_Item.
     */
    private boolean validateQty() {
        if (quantity.getText().toString().trim().isEmpty()) {
            quantity.setError("Enter Number Qty");
            requestFocus(quantity);
            return false;
        }

        return true;
    }
    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Builds a confirmation dialog from a custom layout with a title bar and message text; only
     * the positive button is handled.
     */
    void Dialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();

                        break;
                }
            }

        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout Layout = new LinearLayout(this);
        Layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText("Confirmation Box!");
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(20);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setPadding(20, 10, 10, 10);
        title.setBackgroundColor(Color.parseColor("#83BB66"));
        title.setTextSize(22);


        TextView message = new TextView(this);
        message.setTypeface(Typeface.SERIF);
        message.setText("Add Order Successfully!");
        message.setTextColor(Color.parseColor("#000000"));
        message.setPadding(20, 20, 20, 20);
        message.setBackgroundColor(Color.parseColor("#F5F5F5"));
        message.setTextSize(15);

        Layout.addView(title);
        Layout.addView(message);
        builder.setView(Layout);

        // Html.fromHtml renders the button label in bold.
        builder.setPositiveButton(Html.fromHtml("<b>Ok<b>"), dialogClickListener);
        AlertDialog alrt = builder.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Location updates are removed first, so no callback writes to the static location after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Each static view field is cleared only if it still refers to this instance's view; a
        // newer instance that already replaced it keeps its own.
        if (imageView == findViewById(R.id.productActiveImage)) imageView = null;
        if (quantity == findViewById(R.id.quantity_edit)) quantity = null;
        if (D_Amount == findViewById(R.id.d_amount)) D_Amount = null;
        if (D_Percent == findViewById(R.id.D_Percent)) D_Percent = null;
        super.onDestroy();
    }
}
