package com.SolsaDex;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/**
 * Chooses a date range and opens the item wise ordered or delivered report for it, with the
 * extras Report_From_date / Report_To_date.
 */
public class Item_AND_Class_Main_Class_Activity extends AppCompatActivity {

    EditText Edt_Form_Date, Edt_To_Date;
    private int day, month, year;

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

        Edt_Form_Date = (EditText) findViewById(R.id.edt_Report_From_date);
        Edt_To_Date = (EditText) findViewById(R.id.edt_Report_To_date);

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

        Calendar cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        Edt_Form_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog(Edt_Form_Date);
            }
        });
        Edt_To_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog(Edt_To_Date);
            }
        });
    }

    private void Show_Report(Class<?> report) {
        if (Edt_Form_Date.getText().toString().trim().isEmpty()) {
            Edt_Form_Date.setError("Enter From Date");
            return;
        }
        if (Edt_To_Date.getText().toString().trim().isEmpty()) {
            Edt_To_Date.setError("Enter End Date");
            return;
        }
        Intent intent = new Intent(this, report);
        intent.putExtra("Report_From_date", Edt_Form_Date.getText().toString());
        intent.putExtra("Report_To_date", Edt_To_Date.getText().toString());
        startActivity(intent);
    }

    public void DateDialog(final EditText Edt_Date) {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                // month is zero-based
                Edt_Date.setText(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
                Edt_Date.setError(null);
            }
        };
        new DatePickerDialog(this, dateListener, year, month, day).show();
    }
}
