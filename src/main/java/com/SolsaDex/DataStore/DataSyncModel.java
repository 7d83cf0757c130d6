/*
 * Reads rows through a ContentResolver and marks them as synced. getUpData turns every matching
 * row into a list of column name/value pairs, and getUniqueColumn collects the distinct values of
 * one column. updateSynced sets a flag column, named by a DataSync, to 1.
 */
package com.SolsaDex.DataStore;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DataSyncModel {

    ContentResolver contentResolver;

    public DataSyncModel(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }


    public HashMap<String, String> getUniqueColumn(Uri uri, String projection, String selection) {

        HashMap<String, String> data = new HashMap<>();
        String[] proj = {projection};

        Cursor cursor = contentResolver.query(uri, proj, selection, null, null);

        // Key and value are the same string, so the map works as a set: repeated values collapse
        // to one entry, and null column values share one null key.
        if (cursor.moveToFirst()) {
            do {
                data.put(
                        cursor.getString(0),
                        cursor.getString(0)
                );
            } while (cursor.moveToNext());

        }
        cursor.close();
        return data;
    }


    public ArrayList<ArrayList<NameValuePair>> getUpData(Uri uri, String selection) {

        String[] proj = {"*"};
        Cursor cursor = contentResolver.query(uri, proj, selection, null, null);

        ArrayList<ArrayList<NameValuePair>> data = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                ArrayList<NameValuePair> item = new ArrayList<>();
                // Every value is read as a string, in column order, so a row with columns ID and
                // SR_ID becomes [ID=…, SR_ID=…]; SQL NULL becomes a null value.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    item.add(new BasicNameValuePair(
                            cursor.getColumnName(i),
                            cursor.getString(i)
                    ));
                }
                data.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    public void updateSynced(Uri uri, String clause, DataSync dataSync) {

        ContentValues cv = new ContentValues();
        cv.put(dataSync.getUpdateColumn(), 1);

        // Example: with unique column Im_unique_id and update column is_synced, clause "abc" sets
        // is_synced to 1 on every row whose Im_unique_id is abc.
        String where = dataSync.getUniqueColumn() + "=?";

        contentResolver.update(
                uri,
                cv,
                where,
                new String[]{String.valueOf(clause)}
        );
    }
}
