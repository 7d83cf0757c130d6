package com.SolsaDex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The order screen's item grid: the same cell as the direct-sales grid, but a tap on the image opens
 * the order's Product_Details_Activity with the item's code, name, image, price and category.
 */
public class MainFragment_CustomAdapter_Gridview extends Direct_Sales_MainFragment_CustomAdapter_Gridview {

    private ArrayList<String> names, images, i_code, i_price, P_Cat;
    private Context context;

    public MainFragment_CustomAdapter_Gridview(Context c, ArrayList<String> i_code, ArrayList<String> imageId, ArrayList<String> P_Cat,
            ArrayList<String> web, ArrayList<String> i_price) {
        super(c, i_code, imageId, P_Cat, web, i_price);
        context = c;
        images = imageId;
        this.P_Cat = P_Cat;
        names = web;
        this.i_code = i_code;
        this.i_price = i_price;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid = super.getView(position, convertView, parent);
        // open the order's product details screen
        grid.findViewById(R.id.imageView_Im).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, details());
                intent.putExtra("code", i_code.get(position));
                intent.putExtra("name", names.get(position));
                intent.putExtra("image", images.get(position));
                intent.putExtra("price", i_price.get(position));
                intent.putExtra("category", P_Cat.get(position));
                context.startActivity(intent);
            }
        });
        return grid;
    }

    /** The screen a tap on an item opens. */
    Class<?> details() {
        return Product_Details_Activity.class;
    }
}
