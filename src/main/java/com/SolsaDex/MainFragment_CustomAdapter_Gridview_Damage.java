package com.SolsaDex;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * The damage screen's item grid: one cell per item, its picture (or the placeholder) and name; a
 * tap on the picture opens the damage entry for that item.
 */
public class MainFragment_CustomAdapter_Gridview_Damage extends BaseAdapter {

    private ArrayList<String> Damage_names, Damage_images, Damage_i_code, Damage_i_price, Damage_P_Cat;

    private Context context;

    public MainFragment_CustomAdapter_Gridview_Damage(Context c, ArrayList<String> i_code, ArrayList<String> imageId, ArrayList<String> P_Cat,
            ArrayList<String> web, ArrayList<String> i_price) {
        context = c;
        Damage_images = imageId;
        Damage_P_Cat = P_Cat;
        Damage_names = web;
        Damage_i_code = i_code;
        Damage_i_price = i_price;
    }

    public int getCount() {
        return Damage_images.size();
    }

    public Object getItem(int position) {
        return Damage_images.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View grid = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mainfragment_customeadapter_layout, parent, false);

        ImageView imageView = (ImageView) grid.findViewById(R.id.imageView_Im);
        TextView t_name = (TextView) grid.findViewById(R.id.textView_Name);

        final String getImage_Damage = Damage_images.get(position);
        final String name_Damage = Damage_names.get(position);
        final String code_Damage = Damage_i_code.get(position);
        final String price_Damage = Damage_i_price.get(position);
        final String category_Damage = Damage_P_Cat.get(position);

        if (getImage_Damage.isEmpty()) {
            imageView.setImageResource(R.drawable.sp1);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(getImage_Damage.getBytes(), 0))));
        }
        t_name.setText(name_Damage);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Damage_Product_Details_Activity.class);
                intent.putExtra("code", code_Damage);
                intent.putExtra("name", name_Damage);
                intent.putExtra("image", getImage_Damage);
                intent.putExtra("price", price_Damage);
                intent.putExtra("category", category_Damage);
                context.startActivity(intent);
            }
        });

        return grid;
    }
}
