/*
 * Shows one product passed in by intent extras and adds it to the retailer's local order. The
 * image extra is Base64 text decoded into a bitmap, or a default drawable when it is empty. The
 * outlet id comes from the Retailer_Outlet_ID preference written at retailer login. ADD_Item
 * checks the quantity, multiplies it by the price, stores the row, and closes the screen once the
 * insert reports 1.
 */
package com.SolsaDex;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;

/**
 * One item for the retailer's order: the quantity and its total price are stored in the local
 * retailer table under the retailer's outlet.
 */
public class Retailer_Product_Details_Activity extends AppCompatActivity {

    EditText quantity;
    SQLIteDatabase_LocalDB db;
    String Outlet_ID, Code, Item_Name, Price, Item_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_layout);
        db = new SQLIteDatabase_LocalDB(getApplicationContext());
        // Gives an empty string when no retailer session has stored an outlet id.
        Outlet_ID = PreferenceManager.getDefaultSharedPreferences(this).getString("Retailer_Outlet_ID", "");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarzoom);
        toolbar.setTitle("FMS >Product Details");
        setSupportActionBar(toolbar);

        // Expects the extras code, name, image, price and category; img must be non-null for the
        // isEmpty check that follows.
        Bundle bundle = getIntent().getExtras();
        Code = bundle.getString("code");
        Item_Name = bundle.getString("name");
        String img = bundle.getString("image");
        Price = bundle.getString("price");
        Item_category = bundle.getString("category");

        ImageView imageView = (ImageView) findViewById(R.id.productActiveImage);
        if (img.isEmpty()) {
            imageView.setImageResource(R.drawable.sp1);
        } else {
            // A flag of 0 is Base64.DEFAULT. decodeStream returns null for bytes it cannot decode,
            // which leaves the image view blank.
            imageView.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(img.getBytes(), 0))));
        }
        ((TextView) findViewById(R.id.labelzoom)).setText(Item_Name);
        ((TextView) findViewById(R.id.textView1)).setText(Code);
        ((TextView) findViewById(R.id.textView02)).setText(Item_Name);
        ((TextView) findViewById(R.id.textView_price1)).setText(Price);
        ((TextView) findViewById(R.id.textView04)).setText(Item_category);

        quantity = (EditText) findViewById(R.id.quantity_edit);
        findViewById(R.id.button_add_Item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADD_Item();
            }
        });
    }

    public void ADD_Item() {
        String quantity_Text = quantity.getText().toString().trim();
        if (quantity_Text.isEmpty()) {
            quantity.setError("Enter Number Qty");
            return;
        }
        // For example, quantity "3" and price "25" give "75". Both strings must be plain integers,
        // or parseInt throws NumberFormatException, and a product beyond the int range wraps
        // around without any error.
        String t_pr = "" + Integer.parseInt(quantity_Text) * Integer.parseInt(Price);
        // Only a return value of 1 counts as success; any other result keeps the screen open so
        // the user can try again.
        if (db.Insert_Retailer_Sales_Order_Info_IN_Locally(Outlet_ID, Code, Item_Name, Item_category, quantity_Text, t_pr) == 1) {
            Toast.makeText(getApplicationContext(), "Add Item Successfully!", Toast.LENGTH_LONG).show();
            // Closing here returns to the product grid after a successful add.
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Add Order Fail!", Toast.LENGTH_LONG).show();
        }
    }
}
