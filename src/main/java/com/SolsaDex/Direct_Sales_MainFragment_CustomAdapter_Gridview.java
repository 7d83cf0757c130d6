/*
 * Grid adapter that shows each product's image and name from five parallel lists. Tapping an image
 * opens a product details screen with that product's code, name, image, price and category as
 * extras. The "Retailer_order" preference, read at tap time, picks the screen: "Retailer" opens
 * Retailer_Product_Details_Activity and any other value opens
 * Direct_Others_Sales_Product_Details_Activity. The lists must be in the same order and at least
 * as long as the image list, which sets the count.
 */
package com.SolsaDex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class Direct_Sales_MainFragment_CustomAdapter_Gridview extends BaseAdapter {

    /**
     * Parallel lists indexed by grid position: names, Base64 images, item codes, prices and
     * categories.
     */
    private ArrayList<String> Direct_others_names, Direct_others_images,
            Direct_others_i_code, Direct_others_i_price, Direct_others_P_Cat;


    SharedPreferences appData;

    private Context context;


    // Constructor
    public Direct_Sales_MainFragment_CustomAdapter_Gridview(Context c, ArrayList<String> i_code,
                                                            ArrayList<String> imageId,
                                                            ArrayList<String> P_Cat,
                                                            ArrayList<String> web,
                                                            ArrayList<String> i_price) {
        context = c;
        Direct_others_images = imageId;
        Direct_others_P_Cat = P_Cat;
        Direct_others_names = web;
        Direct_others_i_code = i_code;
        Direct_others_i_price = i_price;

    }


    public int getCount() {

        // The count comes from the image list alone; a shorter companion list makes getView throw
        // IndexOutOfBoundsException.
        return Direct_others_images.size();
    }


    public Object getItem(int position) {

        return Direct_others_images.get(position);
    }


    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;

        // A recycled convertView is reused so that a layout is inflated only when none is
        // available.
        if (convertView == null) {

            grid = new View(context);
            grid = LayoutInflater.from(context).inflate(R.layout.mainfragment_customeadapter_layout, parent, false);
        } else {
            grid = (View) convertView;
        }

        appData = PreferenceManager.getDefaultSharedPreferences(context);

        ImageView imageView = (ImageView) grid.findViewById(R.id.imageView_Im);

        TextView t_name = (TextView) grid.findViewById(R.id.textView_Name);


        // load image into imageview
        final String getImage_Direct_others = Direct_others_images.get(position);
        final String name_Direct_others = Direct_others_names.get(position);
        final String code_Direct_others = Direct_others_i_code.get(position);
        final String price_Direct_others = Direct_others_i_price.get(position);
        final String category_Direct_others = Direct_others_P_Cat.get(position);

        // Base64 image data to bitmap
        Bitmap bm = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(getImage_Direct_others.getBytes(), 0)));

        if (getImage_Direct_others.isEmpty()) {


            imageView.setImageResource(R.drawable.sp1);
        } else {
            imageView.setImageBitmap(bm);
        }

        // load text into textview
        t_name.setText(Direct_others_names.get(position));


        // open the product details screen
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The preference is read on each tap, so a change takes effect without rebuilding
                // the adapter.
                String SR_Retailer_Type = "";

                try {
                    SR_Retailer_Type = appData.getString("Retailer_order", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (SR_Retailer_Type.equals("Retailer")) {

                    Intent intent = new Intent(context, Retailer_Product_Details_Activity.class);
                    intent.putExtra("code", code_Direct_others);
                    intent.putExtra("name", name_Direct_others);
                    intent.putExtra("image", getImage_Direct_others);
                    intent.putExtra("price", price_Direct_others);
                    intent.putExtra("category", category_Direct_others);
                    context.startActivity(intent);

                } else {

                    Intent intent = new Intent(context, Direct_Others_Sales_Product_Details_Activity.class);
                    intent.putExtra("code", code_Direct_others);
                    intent.putExtra("name", name_Direct_others);
                    intent.putExtra("image", getImage_Direct_others);
                    intent.putExtra("price", price_Direct_others);
                    intent.putExtra("category", category_Direct_others);
                    context.startActivity(intent);
                }

            }
        });

        return grid;
    }


}
