package com.SolsaDex;

/**
 * The note book's task list for the outlet chosen on the order screen, which keeps it in
 * preferences.
 */
public class Note_Book_Outlet_Pending_Task_Activity extends Note_Book_Task_Activity {

    @Override
    String Task_Outlet_ID() {
        return appData.getString("Send_Order_online_Outlet_id", "");
    }
}
