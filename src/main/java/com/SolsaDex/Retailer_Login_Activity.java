package com.SolsaDex;

import android.support.v7.app.AppCompatActivity;

// Not joined yet: the smallest compiling form until the issue that owns this screen fills it.
public class Retailer_Login_Activity extends AppCompatActivity {
}
