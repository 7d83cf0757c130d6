/*
 * Binds seven index-aligned lists of item data to grid cells, showing each item's name and picture
 * and opening a detail screen when the picture is tapped. The constructor keeps the lists,
 * getCount sizes the grid from the code list, and getView reads every list at the same position. A
 * picture comes from the stored bytes first, then from an external-storage file whose name the
 * local database gives for the item code, then from a bundled drawable. Cells are recycled through
 * a Holder kept as the view's tag.
 */
package com.SolsaDex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

public class GridView_ListAdapter_Offline extends BaseAdapter {
    Context context;
    /**
     * Entry i of each list describes the same item, so every list must be at least as long as
     * Item_Code or getView throws an index error.
     */
    ArrayList<String> Item_Code;
    ArrayList<String> Item_Category;
    ArrayList<String> Item_Name;
    ArrayList<String> Item_Price;
    ArrayList<String> Item_Thickness;
    ArrayList<String> Item_Color;
    ArrayList<byte[]> Item_Image;

    SQLIteDatabase_LocalDB db;

    public GridView_ListAdapter_Offline(Context context, ArrayList<String> Item_Code, ArrayList<String> Item_Category, ArrayList<String> Item_Name,
                                        ArrayList<String> Item_Price, ArrayList<String> Item_Thickness, ArrayList<String> Item_Color, ArrayList<byte[]> Item_Image) {

        this.context = context;
        this.Item_Code = Item_Code;
        this.Item_Category = Item_Category;
        this.Item_Name = Item_Name;
        this.Item_Price = Item_Price;
        this.Item_Thickness = Item_Thickness;
        this.Item_Color = Item_Color;
        this.Item_Image = Item_Image;
    }


    @Override
    public int getCount() {

        // The cell count comes from the code list alone; five codes give five cells, positions 0
        // to 4, each read from all seven lists.
        return Item_Code.size();
    }


    @Override
    public Object getItem(int position) {

        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;

        // A cell is inflated only when no recycled view is offered; its child views are cached in
        // a Holder stored as the tag so reuse skips the lookups.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.gridviewdatalayout_offline, null);

            holder = new Holder();

            holder.textview_Item_Name = convertView.findViewById(R.id.textView2);

            holder.imageView = convertView.findViewById(R.id.imageView4);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        db = new SQLIteDatabase_LocalDB(context);

        final byte[] i_image = Item_Image.get(position);
        final String name = Item_Name.get(position);
        final String code = Item_Code.get(position);
        final String price = Item_Price.get(position);
        final String category = Item_Category.get(position);
        final String ThickNs = Item_Thickness.get(position);
        final String Color = Item_Color.get(position);
        byte[] imageByte = Item_Image.get(position);

        ByteArrayInputStream imageStream = new ByteArrayInputStream(imageByte);
        // decodeStream returns null when the bytes are not a recognisable image, and that null
        // selects the file fallback below.
        Bitmap theImage = BitmapFactory.decodeStream(imageStream);

        holder.textview_Item_Name.setText(Item_Name.get(position));

        // Stored image bytes could not be decoded: fall back to the image file on external storage
        if(theImage == null) {

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "DPL_FMS_image"); //Environment.getExternalStorageDirectory()/DPL_FMS_image

            // The image file name is looked up in the local database by item code.
            String selected_image_name = db.get_Load_Item_ImageName(code);

            File myFile = null;

            if (selected_image_name != null) {

                myFile = new File(mediaStorageDir, selected_image_name);

            }else{

                myFile = new File(mediaStorageDir, selected_image_name + ".jpg");
            }

            // When no regular file exists at that path, the bundled placeholder drawable is shown
            // instead.
            if (myFile.isFile()) {

                Bitmap myBitmap = BitmapFactory.decodeFile(myFile.getPath());
                holder.imageView.setImageBitmap(myBitmap);

            } else {

                holder.imageView.setImageResource(R.drawable.sp1);
            }

        }else{

            holder.imageView.setImageBitmap(theImage);
        }

        // The listener is set again on every bind so a recycled cell opens the item now at this
        // position, using the final locals captured above.
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(context, Product_Details_Activity_Offline.class);
                intent.putExtra("code", code);
                intent.putExtra("name", name);
                // The raw stored bytes are passed on, not the bitmap that was decoded or loaded
                // from a file.
                intent.putExtra("image", i_image);
                intent.putExtra("price", price);
                intent.putExtra("category", category);
                intent.putExtra("ThickNs", ThickNs);
                intent.putExtra("Color", Color);

                context.startActivity(intent);

            }

        });

        return convertView;
    }

    /**
     * Only textview_Item_Name and imageView are filled in getView.
     */
    public class Holder {
        TextView textviewid, textviewphone_number, textview_Item_Name, textviewname;
        ImageView imageView;
    }

}
