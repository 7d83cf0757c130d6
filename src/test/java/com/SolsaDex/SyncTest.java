/*
 * Checks the offline notebook screens and the sync adapter together under Robolectric, against the
 * backend from BackendRule. Before each test, the offline SR ID, base, day and route are stored in
 * default shared preferences, a camera is reported to the package manager, and a GPS fix is
 * planted. Saved notes land as is_synced=0 rows behind DataContract URIs and raise a sync request.
 * sync() then runs SyncAdapter.onPerformSync directly, which uploads those rows and downloads
 * reference lists. count and syncRequested read the local provider and the recorded sync requests
 * to check each stage.
 */
package com.SolsaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.SolsaDex.DataStore.DataContract;
import com.SolsaDex.DataStore.SyncAdapter;
import com.SolsaDex.DataStore.SyncUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Application app;

    @Before
    public void offlineDayAndPosition() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SR_ID_offline", "1001")
                .putString("Base_Name_Send", "Dhaka North").putString("Base_Name_Send_offline", "Dhaka North")
                .putString("Day_Name_Send_offline", "Saturday").putString("send_Route_Name_offline", "Mirpur").commit();
        // A fixed fix at 23.8, 90.36 is set as the last known GPS location, so screens that read
        // it get a position without live updates.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.8);
        here.setLongitude(90.36);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Plays the sync framework: runs the adapter as it would after TriggerRefresh. */
    private void sync() {
        // The account is created first so GetAccount has one to hand to the adapter. The adapter
        // is then called directly with no provider client and a fresh SyncResult, not through the
        // sync framework.
        SyncUtils.CreateSyncAccount(app);
        new SyncAdapter(app, true).onPerformSync(SyncUtils.GetAccount(), new Bundle(), DataContract.AUTHORITY, null, new SyncResult());
    }

    private int count(android.net.Uri uri, String selection) {
        // try-with-resources closes the cursor after counting, and a null selection counts every
        // row.
        try (Cursor c = app.getContentResolver().query(uri, null, selection, null, null)) {
            return c.getCount();
        }
    }

    private boolean syncRequested() {
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(SyncUtils.GetAccount(), DataContract.AUTHORITY);
        // A null status means no sync was ever recorded for this account and authority; any
        // request count above zero counts as asked.
        return status != null && status.syncRequests > 0;
    }

    @Test
    public void syncDownloadsTheReferenceListsThatOfflineNotesUse() throws Exception {
        sync();
        SQLIteDatabase_LocalDB db = new SQLIteDatabase_LocalDB(app);
        // Both lists exist locally only because sync() pulled them from the backend, and the
        // strings depend on the order the local DB returns them in.
        assertEquals("[Market visit, Outlet follow-up]", db.Get_Note_Work_Type().toString());
        assertEquals("[Display, Stock shortage]", db.Get_Note_SubjectList().toString());
        // The offline note screen fills its subject spinner from the synced table, so the two
        // subjects appear with "Stock shortage" at position 1.
        Note_Book_New_Note_Activity_Offline note = Robolectric.buildActivity(Note_Book_New_Note_Activity_Offline.class).setup().get();
        Spinner subjects = note.findViewById(R.id.spinner_Subject_List);
        assertEquals(2, subjects.getCount());
        assertEquals("Stock shortage", subjects.getItemAtPosition(1));
        // Sync also records each item's image name and saves that image under DPL_FMS_image on
        // external storage.
        assertEquals("I1.jpg", db.get_Load_Item_ImageName("I1"));
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), "DPL_FMS_image"), "I1.jpg").isFile());
        // Locally only reasons with non-empty text are counted, and that count must equal the
        // backend table's row count.
        assertEquals(server.backend.value("SELECT COUNT(*) FROM non_productive_reason").toString(),
                String.valueOf(count(DataContract.Non_Productive_Reason.CONTENT_URI, "Reason != ''")));
    }

    @Test
    public void offlineNoteIsKeptLocallyThenUploadedBySync() throws Exception {
        Note_Book_New_Note_Activity_Offline note = Robolectric.buildActivity(Note_Book_New_Note_Activity_Offline.class).setup().get();
        Spinner type = note.findViewById(R.id.spinner_type);
        // Waiting until the type spinner has children keeps the save from running before the
        // screen's lists are filled.
        BackendRule.waitFor(() -> type.getChildCount() > 0);
        note.findViewById(R.id.btn_Note_take_picture).performClick();
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The result carries a 40x30 bitmap under "data", as a thumbnail capture does, and is fed
        // back to the intent the picture button started.
        shadowOf(note).receiveResult(shadowOf(note).getNextStartedActivity(), Activity.RESULT_OK, photo);
        ((EditText) note.findViewById(R.id.editText)).setText("Display");
        ((EditText) note.findViewById(R.id.editText2)).setText("Shelf moved to the front");
        note.findViewById(R.id.btn_Note_save).performClick();

        // Saving writes one unsynced note row and one unsynced image row and asks for a sync
        // instead of uploading at once.
        assertEquals(1, count(DataContract.Upload_Special_Note.CONTENT_URI, "is_synced=0"));
        assertEquals(1, count(DataContract.Note_Image_Sync.CONTENT_URI, "is_synced=0"));
        assertTrue(syncRequested());

        // After the adapter runs, the note text sits in synced_note under SR 1001, one image sits
        // in synced_note_image, and both local rows are marked synced.
        sync();
        assertEquals("Shelf moved to the front", server.backend.value("SELECT note FROM synced_note WHERE sr_id = '1001'"));
        assertEquals(1L, server.backend.value("SELECT COUNT(*) FROM synced_note_image"));
        assertEquals(0, count(DataContract.Upload_Special_Note.CONTENT_URI, "is_synced=0"));
        assertEquals(0, count(DataContract.Note_Image_Sync.CONTENT_URI, "is_synced=0"));
    }

    @Test
    public void offlineNoteWithoutSubjectIsRefused() {
        Note_Book_New_Note_Activity_Offline note = Robolectric.buildActivity(Note_Book_New_Note_Activity_Offline.class).setup().get();
        ((EditText) note.findViewById(R.id.editText2)).setText("Text without a subject");
        note.findViewById(R.id.btn_Note_save).performClick();
        // An empty subject puts an error on the subject field, and no note row is written at all.
        assertEquals("Note Subject Empty", ((EditText) note.findViewById(R.id.editText)).getError().toString());
        assertEquals(0, count(DataContract.Upload_Special_Note.CONTENT_URI, null));
    }

    @Test
    public void specialNoteQueuesItsPhotosThenAsksForASync() throws Exception {
        // Registers a camera activity that answers ACTION_IMAGE_CAPTURE with the default category,
        // so the special note screen's capture intent resolves.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter photos = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        photos.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, photos);
        Note_Book_Special_New_Note_Activity_Offline note = Robolectric.buildActivity(Note_Book_Special_New_Note_Activity_Offline.class).setup().get();
        BackendRule.waitFor(() -> ((Spinner) note.findViewById(R.id.spinner_type)).getChildCount() > 0);

        for (int shot = 0; shot < 2; shot++) {
            note.findViewById(R.id.btnCamera).performClick();
            Intent capture = shadowOf(note).getNextStartedActivity();
            // The camera writes its picture into the file the app handed it.
            File[] files = note.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
            File newest = files[0];
            for (File f : files) if (f.lastModified() >= newest.lastModified() && f.length() == 0) newest = f;
            try (FileOutputStream out = new FileOutputStream(newest)) {
                // A 60x40 JPEG at quality 90 is written into that file as the camera's picture.
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result intent is empty because the picture is already in the file the screen
            // handed out.
            shadowOf(note).receiveResult(capture, Activity.RESULT_OK, new Intent());
        }
        ((EditText) note.findViewById(R.id.editText)).setText("Display");
        ((EditText) note.findViewById(R.id.editText2)).setText("Two shelves photographed");
        note.findViewById(R.id.btn_Note_save).performClick();

        // The save finishes later, so the test waits until both photos are queued as unsynced
        // image rows and a sync has been requested.
        BackendRule.waitFor(() -> syncRequested() && count(DataContract.Note_Image_Sync.CONTENT_URI, "is_synced=0") == 2);
        assertEquals(1, count(DataContract.Upload_Special_Note.CONTENT_URI, "is_synced=0"));
        sync();
        // The join on im_unique_id checks that both uploaded images point at the uploaded note.
        assertEquals(2L, server.backend.value("SELECT COUNT(*) FROM synced_note_image i JOIN synced_note n ON n.im_unique_id = i.im_unique_id"));
    }
}
