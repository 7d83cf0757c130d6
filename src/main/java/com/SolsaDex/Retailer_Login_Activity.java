package com.SolsaDex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * A retailer session: the retailer gives its outlet id and orders from the product grid. While it
 * lasts, Retailer_order is "Retailer", so a grid tap opens the retailer's product details.
 */
public class Retailer_Login_Activity extends AppCompatActivity {

    EditText input_Outlet;
    SharedPreferences appData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retailer_login_layout);
        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_retailer);
        toolbar.setTitle("FMS >Retailer Login");
        setSupportActionBar(toolbar);

        input_Outlet = (EditText) findViewById(R.id.input_retailer_outlet);
        Button btn_Go = (Button) findViewById(R.id.btn_retailer_go);
        btn_Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String outlet = input_Outlet.getText().toString().trim();
                if (outlet.isEmpty()) {
                    input_Outlet.setError("Enter Outlet ID");
                    return;
                }
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("Retailer_order", "Retailer");
                editor.putString("Retailer_Outlet_ID", outlet);
                editor.commit();
                getFragmentManager().beginTransaction().replace(R.id.frame, new Direct_Others_Sales_Fragment()).commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The session ends with this screen; the SR's direct sales grid opens its own details again.
        appData.edit().putString("Retailer_order", "").commit();
        super.onDestroy();
    }
}
