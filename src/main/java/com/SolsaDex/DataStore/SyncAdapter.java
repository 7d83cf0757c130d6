/*
 * Runs on the sync framework's thread: for each DataSync in UPLOADS it reads rows with is_synced
 * 0, posts each row as a form, and marks it synced by its unique column value; then download
 * replaces local reference tables and SKU image files from server replies. All HTTP goes through
 * post, which turns any non-200 reply into an IOException. The first IOException or JSONException
 * ends the whole pass and is counted once in syncResult, so later rows and all downloads wait for
 * the next sync.
 */
package com.SolsaDex.DataStore;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.SolsaDex.Config;
import com.SolsaDex.SQLIteDatabase_LocalDB;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads every unsynced row of the local tables that the offline screens fill and marks it
 * synced; then downloads the reference tables that only the server can fill (note work types and
 * subjects, other note types with the non-productive reasons, SKU images).
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * A failure in one table stops the tables after it; each entry names a content URI, a PHP
     * endpoint under Config.web_app and the column whose value marks a row as sent.
     */
    static final DataSync[] UPLOADS = {
            new DataSync(DataContract.Upload_Special_Note.CONTENT_URI, "Note_Submit_Data_Mulitple.php", DataContract.Upload_Special_Note.ID),
            new DataSync(DataContract.Note_Image_Sync.CONTENT_URI, "note_book_image.php", "Id"),
            new DataSync(DataContract.UploadEntryTest.CONTENT_URI, "SR_Info_Table_Upload.php", DataContract.UploadEntryTest.ID),
    };

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        ContentResolver resolver = getContext().getContentResolver();
        DataSyncModel model = new DataSyncModel(resolver);
        try {
            for (DataSync dataSync : UPLOADS) {
                // The filter "is_synced=0" comes from getUpdateColumn, so rows already marked are
                // not sent again.
                for (ArrayList<NameValuePair> row : model.getUpData(dataSync.getUri(), dataSync.getUpdateColumn() + "=0")) {
                    // post throws on a failed request before the marking below, so a row is only
                    // marked after a 200 reply and is otherwise retried next pass.
                    post(dataSync.getEndpoint(), row);
                    for (NameValuePair pair : row) {
                        // The value of the pair named like the unique column is the key handed to
                        // updateSynced.
                        if (pair.getName().equals(dataSync.getUniqueColumn())) {
                            model.updateSynced(dataSync.getUri(), pair.getValue(), dataSync);
                        }
                    }
                    // Counts rows posted in this pass.
                    syncResult.stats.numUpdates++;
                }
            }
            download(resolver);
        } catch (IOException | JSONException e) {
            Log.d("SyncAdapter", e.toString());
            syncResult.stats.numIoExceptions++;
        }
    }

    private void download(ContentResolver resolver) throws IOException, JSONException {
        // Both lists are fetched before the table is deleted, so a failed fetch or a missing
        // receive_data key leaves the old rows in place.
        JSONArray workTypes = new JSONObject(post("note_book_work_type_list.php", null)).getJSONArray("receive_data");
        JSONArray subjects = new JSONObject(post("note_book_subject_list.php", null)).getJSONArray("receive_data");
        resolver.delete(DataContract.Note_book_info.CONTENT_URI, null, null);
        // The two lists are zipped into one row per index with "" filling the shorter side; for
        // example, 3 work types and 5 subjects give 5 rows, the last two with an empty work_type.
        for (int i = 0; i < Math.max(workTypes.length(), subjects.length()); i++) {
            ContentValues cv = new ContentValues();
            cv.put(DataContract.Note_book_info.work_type, i < workTypes.length() ? workTypes.getJSONObject(i).getString("work_type") : "");
            cv.put(DataContract.Note_book_info.subject_list, i < subjects.length() ? subjects.getJSONObject(i).getString("subject_list") : "");
            resolver.insert(DataContract.Note_book_info.CONTENT_URI, cv);
        }
        // The offline note screen picks its subjects from their own table.
        SQLIteDatabase_LocalDB local = new SQLIteDatabase_LocalDB(getContext());
        for (int i = 0; i < subjects.length(); i++) {
            local.Insert_Note_Subject_List_Info_Locally(subjects.getJSONObject(i).getString("subject_list"));
        }

        // The item screens look for the SKU's picture by this name in DPL_FMS_image.
        JSONArray skus = new JSONArray(post("Sync_Sku_Image.php", null));
        // The folder is on external storage; mkdirs leaves an existing folder as it is.
        File folder = new File(Environment.getExternalStorageDirectory(), "DPL_FMS_image");
        folder.mkdirs();
        // The table is cleared before images are written, so an error midway leaves only the SKUs
        // handled up to that point.
        resolver.delete(DataContract.ProductEntry.CONTENT_URI, null, null);
        for (int i = 0; i < skus.length(); i++) {
            JSONObject sku = skus.getJSONObject(i);
            // The file name is the server's sku_image value as given, and an existing file of that
            // name is overwritten.
            try (OutputStream out = new FileOutputStream(new File(folder, sku.getString("sku_image")))) {
                out.write(Base64.decode(sku.getString("image"), Base64.DEFAULT));
            }
            ContentValues cv = new ContentValues();
            cv.put(DataContract.ProductEntry.SKU_ID, sku.getString("sku_id"));
            cv.put(DataContract.ProductEntry.SKU_IMAGE, sku.getString("sku_image"));
            resolver.insert(DataContract.ProductEntry.CONTENT_URI, cv);
        }

        JSONArray types = new JSONArray(post("Note_Get_Others_Note_Type.php", null));
        JSONArray reasons = new JSONArray(post("NoN_Productive_Reason.php", null));
        resolver.delete(DataContract.Non_Productive_Reason.CONTENT_URI, null, null);
        // Paired by index with "" padding, like the work types and subjects above; old rows are
        // deleted only after both lists were fetched.
        for (int i = 0; i < Math.max(types.length(), reasons.length()); i++) {
            ContentValues cv = new ContentValues();
            cv.put(DataContract.Non_Productive_Reason.Others_Note_Type, i < types.length() ? types.getJSONObject(i).getString("Others_Note_Type") : "");
            cv.put(DataContract.Non_Productive_Reason.Reason, i < reasons.length() ? reasons.getJSONObject(i).getString("Reason") : "");
            resolver.insert(DataContract.Non_Productive_Reason.CONTENT_URI, cv);
        }
    }

    /** Posts the fields as a form to the endpoint and returns the reply; a reply other than 200 fails. */
    private static String post(String endpoint, List<NameValuePair> fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // A null field list, as every download call passes, sends an empty body.
        if (fields != null) {
            for (NameValuePair pair : fields) {
                if (form.length() > 0) form.append('&');
                // Null values are sent as empty strings; for example, pairs (a, "x y") and (b,
                // null) encode to a=x+y&b=.
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Config.web_app + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // getResponseCode waits for the reply; any status other than 200 becomes an IOException,
        // which onPerformSync catches to end the pass.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(endpoint + " answered " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Copies the reply in 8 KB chunks until the stream ends.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        // The body is decoded as UTF-8 whatever charset the reply declares.
        return body.toString("UTF-8");
    }
}
