package com.SolsaDex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The damage screen's item grid: the same cell as the direct-sales grid, but a tap on the picture
 * opens the damage entry for that item.
 */
public class MainFragment_CustomAdapter_Gridview_Damage extends Direct_Sales_MainFragment_CustomAdapter_Gridview {

    private ArrayList<String> Damage_names, Damage_images, Damage_i_code, Damage_i_price, Damage_P_Cat;
    private Context context;

    public MainFragment_CustomAdapter_Gridview_Damage(Context c, ArrayList<String> i_code, ArrayList<String> imageId, ArrayList<String> P_Cat,
            ArrayList<String> web, ArrayList<String> i_price) {
        super(c, i_code, imageId, P_Cat, web, i_price);
        context = c;
        Damage_images = imageId;
        Damage_P_Cat = P_Cat;
        Damage_names = web;
        Damage_i_code = i_code;
        Damage_i_price = i_price;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid = super.getView(position, convertView, parent);
        // open the damage entry for the item
        grid.findViewById(R.id.imageView_Im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Damage_Product_Details_Activity.class);
                intent.putExtra("code", Damage_i_code.get(position));
                intent.putExtra("name", Damage_names.get(position));
                intent.putExtra("image", Damage_images.get(position));
                intent.putExtra("price", Damage_i_price.get(position));
                intent.putExtra("category", Damage_P_Cat.get(position));
                context.startActivity(intent);
            }
        });
        return grid;
    }
}
