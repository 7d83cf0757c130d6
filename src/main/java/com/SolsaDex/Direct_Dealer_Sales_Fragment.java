package com.SolsaDex;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Direct sale to the dealer chosen for the day: the same product grid with customer type
 * "Dealer", and the dealer's lines stored today listed under it.
 */
public class Direct_Dealer_Sales_Fragment extends Direct_Others_Sales_Fragment {

    public Direct_Dealer_Sales_Fragment() {
    }

    @Override
    String CS_Type() {
        return "Dealer";
    }

    @Override
    public void onResume() {
        super.onResume();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ArrayList<String> lines = new ArrayList<>();
        for (Order_Info_for_Local_DB line : new SQLIteDatabase_LocalDB(getActivity()).get_Direct_Dealer_Sales_Info(
                appData.getString("SR_ID", ""), appData.getString("D_Name_Send", ""), today)) {
            lines.add(line.getP_Name() + " x " + line.getP_Qty());
        }
        ((ListView) getView().findViewById(R.id.list_direct_dealer)).setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
    }
}
