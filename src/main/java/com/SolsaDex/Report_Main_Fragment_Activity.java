/*
 * Report menu fragment built around a date field that starts at today's date and opens a date
 * picker when clicked. Three buttons require a non-empty date and pass it as the Report_date extra
 * to their report activities. The outlet and item-class buttons open their activities without
 * extras. The picker writes the chosen date back into the field in the same unpadded
 * year-month-day form used for the default value.
 */
package com.SolsaDex;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Report_Main_Fragment_Activity extends Fragment{

    Button btn_UN_Delivery_Order,btn_Item_Class_Delivery_Order,btn_NoN_Productive_Order,btn_Productive_Item_Order,outlet_wise_btn;

    /**
     * Both fields are static and so shared by every instance. Report_date is set only when the
     * user picks a date, not from the default value.
     */
    public static EditText Edt_Date;
    SharedPreferences appData;
    public static String Login_Sr_ID_Delivery,Report_date;
    private ProgressDialog pDialog;
    TableLayout table;


    String  Search_For_Order_Details_Url = Config.web_app+"Search_For_Order_Details.php",
            Search_For_OutLet_Name_Url = Config.web_app+"Search_For_OutLet_Name.php",
            Send_Delivery_Order_Url = Config.web_app+"Send_Delivery_Order.php",
            Search_For_Order_ID =  Config.web_app+"Search_For_Order_ID.php";

    //Array list
    ArrayAdapter dataAdapter ;
    public ArrayList<String> All_Order_ID = new ArrayList<String>();
    public ArrayList<String> OrderWise_Outlet_name = new ArrayList<String>();


    //Date Dialog\\
    private int year;
    /**
     * year, month and day seed the picker. month is zero-based, as returned by Calendar.MONTH.
     */
    private int month;
    private int day;
    private Calendar cal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_report, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        appData=PreferenceManager.getDefaultSharedPreferences(getActivity());


        // The views are found through the activity rather than getView(), which works once the
        // fragment layout is attached, as it is by onActivityCreated.
        Edt_Date=(EditText)getActivity().findViewById(R.id.edt_Report_order_date);
        btn_NoN_Productive_Order = (Button)getActivity().findViewById(R.id.btn_NoN_Productive_Order);
        btn_NoN_Productive_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; any other text, including spaces, is passed on.
                if(Edt_Date.getText().toString().equals("")){
                    Edt_Date.setError("Date Empty");
                }
                else {

                    Edt_Date.setError(null);

                    Intent intent = new Intent(getActivity(), NoN_Productive_Order_Report.class);
                    // The field text is passed as the Report_date extra.
                    intent.putExtra("Report_date", Edt_Date.getText().toString());
                    startActivity(intent);
                }
            }
        });


        // outlet wise report show=============
        outlet_wise_btn = (Button)getActivity().findViewById(R.id.btn_outlet_wise_Report);
        outlet_wise_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This report needs no date, so it opens without a check.
                Intent intent = new Intent(getActivity(), OutLet_Report.class);
                startActivity(intent);
            }
        });


        btn_Item_Class_Delivery_Order = (Button)getActivity().findViewById(R.id.btn_Item_Class_Report_Delivery_Order);
        btn_Item_Class_Delivery_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This report also opens without reading the date.
                Intent intent=new Intent(getActivity(),Item_AND_Class_Main_Class_Activity.class);
                startActivity(intent);

            }
        });
        btn_UN_Delivery_Order = (Button)getActivity().findViewById(R.id.btn_UN_Delivery_Order);
        btn_UN_Delivery_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty-date check as the non-productive button.
                if(Edt_Date.getText().toString().equals("")){
                    Edt_Date.setError("Date Empty");
                }
                else {

                    Edt_Date.setError(null);

                    Intent intent = new Intent(getActivity(), Un_Dlivered_Order_Report.class);
                    intent.putExtra("Report_date", Edt_Date.getText().toString());
                    startActivity(intent);
                }
            }
        });



        btn_Productive_Item_Order = (Button)getActivity().findViewById(R.id.btn_Productive_Item_Report);
        btn_Productive_Item_Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty-date check again before the item-wise report opens.
                if(Edt_Date.getText().toString().equals("")){
                    Edt_Date.setError("Date Empty");
                }
                else {

                    Edt_Date.setError(null);

                    Intent intent = new Intent(getActivity(), Item_Wise_Ordered_Activity.class);
                    intent.putExtra("Report_date", Edt_Date.getText().toString());
                    startActivity(intent);
                }

            }
        });




        // _____Get the current date by calendar_____ \\
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // The pattern does not zero-pad, so month 3 day 5 is written as 3-5, not 03-05. This
        // matches the text onPopulateSet writes.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        // Both this Date and cal hold the current time, so the picker's first view matches the
        // date shown in the field.
        Date date = new Date();
        Edt_Date.setText(""+dateFormat.format(date));
        Edt_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog();
            }
        });



    }
    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens a picker starting at the stored year, month and day, and routes the chosen date to
     * onPopulateSet.
     */
    public void DateDialog(){
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                // Stores the choice so that the next time the picker opens, it starts at the last
                // picked date.
                year = selectedYear; month = selectedMonth; day = selectedDay;
                // DatePicker months are zero-based, hence the +1: picking March delivers 2, and 3
                // is written.
                onPopulateSet(selectedYear, selectedMonth+1, selectedDay);

            }
        };
        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), dateListener, year, month, day);

        dpDialog.show();
    }
    private void onPopulateSet(int year, int month2, int day) {
        // The date is written without zero padding, the same form as the initial value.
        Edt_Date.setText(new StringBuilder().append(year).append("-").append(month2).append("-").append(day));
        // This is the only place Report_date is assigned.
        Report_date = Edt_Date.getText().toString();

        // _____Clear the Error_____ \\
        Edt_Date.setError(null);
    }

}
