package com.SolsaDex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// Not joined yet: the smallest compiling form until the issue that owns this grid fills it.
public class MainFragment_CustomAdapter_Gridview extends BaseAdapter {

    public MainFragment_CustomAdapter_Gridview(Context c, ArrayList<String> i_code, ArrayList<String> imageId, ArrayList<String> P_Cat,
            ArrayList<String> web, ArrayList<String> i_price) {
    }

    public int getCount() {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
