package com.SolsaDex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/**
 * The From and To date fields of a report chooser: a tap opens a date picker on today, and the
 * range goes to the report as the extras Report_From_date / Report_To_date.
 */
public class Report_Date_Range {

    final EditText Edt_Form_Date, Edt_To_Date;

    Report_Date_Range(Activity activity) {
        Edt_Form_Date = (EditText) activity.findViewById(R.id.edt_Report_From_date);
        Edt_To_Date = (EditText) activity.findViewById(R.id.edt_Report_To_date);
        DateDialog(activity, Edt_Form_Date);
        DateDialog(activity, Edt_To_Date);
    }

    private static void DateDialog(final Activity activity, final EditText Edt_Date) {
        Edt_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                        // month is zero-based
                        Edt_Date.setText(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
                        Edt_Date.setError(null);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /** Puts the range into the report's intent, or marks the first empty date and returns false. */
    boolean Put_Range(Intent intent) {
        if (Edt_Form_Date.getText().toString().trim().isEmpty()) {
            Edt_Form_Date.setError("Enter From Date");
            return false;
        }
        if (Edt_To_Date.getText().toString().trim().isEmpty()) {
            Edt_To_Date.setError("Enter End Date");
            return false;
        }
        intent.putExtra("Report_From_date", Edt_Form_Date.getText().toString());
        intent.putExtra("Report_To_date", Edt_To_Date.getText().toString());
        return true;
    }
}
