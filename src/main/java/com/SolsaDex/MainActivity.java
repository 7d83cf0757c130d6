/*
 * Sets up the toolbar, the drawer toggle and the navigation header from values in the default
 * preferences, then shows the dashboard fragment. Most drawer choices replace the fragment in the
 * frame through show and set the toolbar title to the item's title; three start a separate
 * activity instead. Either way, the drawer closes after a choice. Back closes an open drawer
 * before it leaves the activity.
 */
package com.SolsaDex;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * The hub of the sales day: a drawer of the app's screens, with the framework fragments shown in
 * the frame. Home is today's dashboard.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    SharedPreferences appData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appData = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar. Calling syncState after adding it as a
        // listener makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header shows the SR as today's dashboard writes it there.
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.username)).setText(appData.getString("SR_ID", "") + "-"
                + appData.getString("SEND_SR_designation", "") + "--" + appData.getString("SEND_SR_Name", ""));
        ((TextView) header.findViewById(R.id.email)).setText(appData.getString("SEND_SR_Mobile", "") + "--"
                + appData.getString("Send_SR_Group_ID", ""));

        // Runs only on a fresh start: after a rotation, the fragment manager restores the shown
        // fragment itself, and showing the dashboard here would replace it.
        if (savedInstanceState == null) {
            show(new Info_Fragment_Activity_Today());
        }
    }

    /**
     * replace removes whatever fragment is in the frame, so only one screen shows at a time. No
     * back-stack entry is added, so Back leaves the activity rather than returning to the previous
     * fragment.
     */
    void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // Home sets no title, so the toolbar keeps the title of the last screen chosen.
            show(new Info_Fragment_Activity_Today());
        } else if (id == R.id.nav_direct_sale) {
            show(new Direcr_Sale_Fragment_Activity());
            setTitle(item.getTitle());
        } else if (id == R.id.nav_direct_sales) {
            show(new Direct_Sales_Main_Fragment());
            setTitle(item.getTitle());
        } else if (id == R.id.nav_store_stock) {
            show(new Store_Item_Stock_Fragment_Activity());
            setTitle(item.getTitle());
        } else if (id == R.id.nav_web_do) {
            show(new RFL_Web_DO_Fragment_Activity());
            setTitle(item.getTitle());
        } else if (id == R.id.nav_note_book) {
            show(new Note_Book_Main_Fragment_Activity());
            setTitle(item.getTitle());
        } else if (id == R.id.nav_report) {
            show(new Report_Main_Fragment_Activity());
            setTitle(item.getTitle());
        } else if (id == R.id.nav_damage) {
            // The damage screen tells the drawer path from the cart's by this value.
            appData.edit().putString("Send_Order_For_Damage_Reminder", "Go From Drawer").commit();
            startActivity(new Intent(this, Damage_Activity_With_Image.class));
        } else if (id == R.id.nav_damage_delivery) {
            startActivity(new Intent(this, Damage_Delivery_Activity.class));
        } else if (id == R.id.nav_census) {
            startActivity(new Intent(this, After_Login_Activity_Census.class));
        }
        // Runs for every item, including those that start another activity, so the drawer is
        // closed when the user returns. Returning true marks the item as selected in the drawer.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the first Back press, and only a second press reaches the
        // default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
