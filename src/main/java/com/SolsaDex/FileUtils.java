package com.SolsaDex;

import android.content.Intent;

/** Builds the intent that lets the user pick a picture from the phone's gallery or files. */
public class FileUtils {

    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }
}
