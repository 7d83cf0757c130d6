/*
 * Fragment offering the sales types "Dealer" and "Others" in a spinner. Its Next button replaces
 * R.id.frame with Direct_Dealer_Sales_Fragment or Direct_Others_Sales_Fragment and sets the
 * matching title. The transaction is added to the back stack, so Back returns to this chooser. The
 * spinner listener keeps the selected text in the static Sales_Type, which the button reads.
 */
package com.SolsaDex;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class Direct_Sales_Main_Fragment extends Fragment {


    Spinner spinner_Sales_Type;
    /**
     * Static, so the last choice outlives this fragment instance; it stays null until the
     * spinner's listener first fires.
     */
    public static String Sales_Type;
    public ArrayList<String> Sales_Type_Array = new ArrayList<>();

    ArrayAdapter dataAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.direct_sales_main_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Calls onActivityCreated on the parent class.
        super.onActivityCreated(savedInstanceState);

        // The spinner is looked up through the activity's view tree, while the button is looked up
        // through this fragment's own view.
        spinner_Sales_Type = (Spinner) getActivity().findViewById(R.id.spinner_Sale_Type);

        Button btn_Next = (Button) getView().findViewById(R.id.button_next);

        btn_Next.setOnClickListener( new Button.OnClickListener(){
            public void onClick(View v){

                // Any value other than "Dealer" leads to the Others screen.
                if(Sales_Type.equals("Dealer")){

                    Direct_Dealer_Sales_Fragment fragment = new Direct_Dealer_Sales_Fragment();
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();

                    getActivity().setTitle("FMS >Direct Dealer Sales");

                }else {


                    Direct_Others_Sales_Fragment fragment = new Direct_Others_Sales_Fragment();
                    FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();

                    getActivity().setTitle("FMS >Direct Others Sales");



                }
            }
        });


        // Fills the spinner after the button listener is attached; the button reads Sales_Type
        // only when clicked.
        SET_OutLet_name();
    }

    public void SET_OutLet_name() {

        // Clearing first means a repeated call does not duplicate the two entries.
        Sales_Type_Array.clear();

        Sales_Type_Array.add("Dealer");
        Sales_Type_Array.add("Others");


        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, Sales_Type_Array);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner_Sales_Type.setAdapter(dataAdapter);

        spinner_Sales_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#ffffff"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Sales_Type = "";
                // Position indexes Sales_Type_Array, so "Dealer" is position 0 and "Others" is
                // position 1.
                Sales_Type = Sales_Type_Array.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }
}
