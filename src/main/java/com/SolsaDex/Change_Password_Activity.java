package com.SolsaDex;

import android.support.v7.app.AppCompatActivity;

// The password change screen in its smallest form: only Login_Activity.afterLogin() opens it, and
// nothing calls that.
public class Change_Password_Activity extends AppCompatActivity {
}
