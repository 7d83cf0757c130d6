package com.SolsaDex;

import android.content.Context;

import java.util.ArrayList;

/**
 * The damage screen's item grid: the order screen's grid, but a tap on the picture opens the damage
 * entry for that item, with the same extras.
 */
public class MainFragment_CustomAdapter_Gridview_Damage extends MainFragment_CustomAdapter_Gridview {

    public MainFragment_CustomAdapter_Gridview_Damage(Context c, ArrayList<String> i_code, ArrayList<String> imageId, ArrayList<String> P_Cat,
            ArrayList<String> web, ArrayList<String> i_price) {
        super(c, i_code, imageId, P_Cat, web, i_price);
    }

    @Override
    Class<?> details() {
        return Damage_Product_Details_Activity.class;
    }
}
