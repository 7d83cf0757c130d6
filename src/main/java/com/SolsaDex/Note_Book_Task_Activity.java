/*
 * Loads the signed-in SR's note-book tasks from the server and lists them, one entry per note.
 * onCreate sets up the layout and preferences, then calls Server_Result_Task, which posts SR_ID
 * and the value of Task_Outlet_ID to Note_Get_Task_List.php. A subclass can override
 * Task_Outlet_ID to narrow the request to one outlet. The reply is parsed on the callback, each
 * JSON object is turned into a three-line string in Task_List, and the list view gets an adapter
 * only after every row has been read.
 */
package com.SolsaDex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task list of the note book: the SR's notes that carry a reminder, by reminder date.
 */
public class Note_Book_Task_Activity extends AppCompatActivity {
    String Note_Get_Task_List_URL = Config.web_app + "Note_Get_Task_List.php";
    /**
     * Filled only by Server_Result_Task, which appends without clearing; onCreate calls it once
     * per activity instance.
     */
    public ArrayList<String> Task_List = new ArrayList<String>();
    ListView list_task;
    SharedPreferences appData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_book_task_layout);
        // Must be set before Server_Result_Task runs, because that reads SR_ID here and an
        // overriding Task_Outlet_ID may read it too.
        appData = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = findViewById(R.id.toolbar_task);
        toolbar.setTitle("FMS DPL>Note Book >Task");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list_task = (ListView) findViewById(R.id.list_task);
        // Called last, so list_task and appData are both ready by the time the asynchronous reply
        // arrives.
        Server_Result_Task();
    }

    /** Empty for all the SR's outlets; the outlet pending-task screen names one. */
    String Task_Outlet_ID() {
        // The empty string is posted as Outlet_ID when no subclass overrides this.
        return "";
    }

    public void Server_Result_Task() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("SR_ID", appData.getString("SR_ID", ""));
        // A virtual call, so a subclass's override decides which outlet is sent.
        params.put("Outlet_ID", Task_Outlet_ID());
        client.post(Note_Get_Task_List_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.d("Rs Note_Task_List", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each entry reads "<date> <time>  <Note_For>", then the subject and the
                        // note on their own lines. getString throws if any of the five keys is
                        // missing, which ends the loop before the adapter is set.
                        Task_List.add(jsonObject.getString("Reminder_Date") + " " + jsonObject.getString("Reminder_Time")
                                + "  " + jsonObject.getString("Note_For") + "\n" + jsonObject.getString("Note_Subject")
                                + "\n" + jsonObject.getString("Note"));
                    }
                    // Set once, after the loop; an empty array gives an empty list rather than an
                    // error.
                    list_task.setAdapter(new ArrayAdapter<String>(Note_Book_Task_Activity.this,
                            android.R.layout.simple_list_item_1, Task_List));
                } catch (JSONException e) {
                    // Nothing is shown in this case, even for rows that parsed before the bad one.
                    Log.d("Response Data Status:", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request is only logged, and the list stays without an adapter.
                super.onFailure(e);
                Log.d(" RS onFailure ", e.toString());
            }
        });
    }
}
