/*
 * Shows the note book menu and wires four buttons, each of which starts its own activity.
 * onCreateView inflates the layout, and onActivityCreated then finds the buttons and attaches the
 * click listeners. Each listener sends an explicit intent with no extras, and the fragment stays
 * in place.
 */
package com.SolsaDex;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Note_Book_Main_Fragment_Activity extends Fragment{

    //############/Variable//###############################
    Button btn_new_note;
    Button btn_Task;
    Button button_open_outlet;
    Button button_Correction_number;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // inflate the layout for this fragment
        return inflater.inflate(R.layout.note_book_main_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This calls super.onActivityCreated so the base activity-created step runs.
        super.onActivityCreated(savedInstanceState);

        // Lookups go through getActivity().findViewById, so these ids must be in the activity's
        // view hierarchy when this runs. A missing id gives null, and the later setOnClickListener
        // call then throws NullPointerException.
        btn_new_note =(Button) getActivity().findViewById(R.id.btn_new_Note);
        btn_Task=(Button)getActivity().findViewById(R.id.btn_Task);
        button_open_outlet=(Button)getActivity().findViewById(R.id.button_open_outlet);
        button_Correction_number=(Button)getActivity().findViewById(R.id.button_Correction_number);

        // click Listener
        //#########//Adding New Note//#################################
        btn_new_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the new-note screen on top of the current activity.
                Intent intent = new Intent(getActivity(), Note_Book_New_Note_Activity.class);
                startActivity(intent);

            }
        });//End Create btn_new_note click listener

        //################//Task//#########################
        btn_Task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the task screen.
                Intent intent = new Intent(getActivity(), Note_Book_Task_Activity.class);
                startActivity(intent);

            }
        });//End Create btn_Task click listener


        //################//Open new Outlet//#########################
        button_open_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for opening a new outlet.
                Intent intent = new Intent(getActivity(), New_OUtLetOpen_Fragment_Activity.class);
                startActivity(intent);
            }
        });

        //################//Correction Number//#########################
        button_Correction_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for correcting an outlet's mobile number.
                Intent intent = new Intent(getActivity(), Correction_Outlet_Mobile_Number_Activity.class);
                startActivity(intent);
            }
        });



    }


}
