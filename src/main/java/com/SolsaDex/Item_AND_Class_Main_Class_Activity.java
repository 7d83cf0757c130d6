/*
 * Two buttons open two report activities for the same date range. Each button passes its report
 * class to Show_Report, which builds the intent and lets Report_Date_Range add the range. The
 * report starts only when the helper accepts the range.
 */
package com.SolsaDex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * Chooses a date range and opens the item wise ordered or delivered report for it, with the
 * extras Report_From_date / Report_To_date.
 */
public class Item_AND_Class_Main_Class_Activity extends AppCompatActivity {

    Report_Date_Range dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_and_class_main_class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitle("Item Wise Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The helper is created once with this activity and kept for both buttons, so one choice
        // of dates serves either report.
        dates = new Report_Date_Range(this);

        Button btn_Order = (Button) findViewById(R.id.btn_Item_Order_Report);
        btn_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Show_Report(Product_Item_Name_Wise_Order_Report.class);
            }
        });
        Button btn_Delivery = (Button) findViewById(R.id.btn_Item_Delivery_Report);
        btn_Delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Show_Report(Product_Item_Name_Wise_Delivery_Report.class);
            }
        });
    }

    private void Show_Report(Class<?> report) {
        Intent intent = new Intent(this, report);
        // When Put_Range returns false, the intent is dropped and no report opens.
        if (dates.Put_Range(intent)) {
            startActivity(intent);
        }
    }
}
