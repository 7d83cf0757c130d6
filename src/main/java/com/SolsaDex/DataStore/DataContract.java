/*
 * Defines the content URIs, table names and column names that the data provider and its callers
 * share. Each nested entry class ties one table to its URI by using one PATH constant as both the
 * SQLite table name and the URI path segment. The provider's URI matcher and its table lookups
 * therefore agree only while those constants agree. Callers build selections and ContentValues
 * from the column constants and pass them to the provider through the entry's CONTENT_URI.
 */
package com.SolsaDex.DataStore;

import android.net.Uri;
import android.provider.BaseColumns;

public class DataContract {
    //name of our database provider
    public static final String AUTHORITY = "com.RFL_FMS_DPL.DataStore";
    //base content provider
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Each PATH value is used twice: as the last segment of a content URI and as the name of the
     * table the provider reads or writes. Renaming one changes both the URI and the table.
     */
    public static final String PATH_APK_CRASH_REASON = "tbld_apk_crash_reason";
    public static final String PATH_SKU = "tbld_sku";

    public static final String PATH_IMAGE = "tbl_image";
    public static final String PATH_SR_Info_Table = "SR_Info_Table";
    public static final String PATH_Non_Productive_Reason_Table = "Non_Productive_Reason_New";
    public static final String PATH_Note_Book_Info = "Note_book_info_New";
    public static final String PATH_Special_Note_Book_Table = "note_book";
    public static final String tbld_Note_Image_Sync = "tbld_Note_Image_Sync";

    //builds the content URI for a table path
    public static Uri getURI(String path) {
        return BASE_CONTENT_URI.buildUpon().appendPath(path).build();
    }

    /**
     * BaseColumns adds the _ID and _COUNT names to every entry. Several entries also declare their
     * own id column (column_id, id, ID or Id), and these constants alone do not say which one a
     * table holds.
     */
    public static class ImageEntry implements BaseColumns {
        public static final String TABLE_NAME = PATH_IMAGE;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        public static final String IMAGE_PATH = "image_path";
        public static final String IMAGE_NAME = "image_name";
        /**
         * The same is_synced name is declared in five entries, so a selection or update written
         * against it carries over to any of those tables.
         */
        public static final String IS_SYNCED = "is_synced";

    }

    public static class ProductEntry implements BaseColumns {
        public static final String TABLE_NAME = PATH_SKU;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        public static final String COLUMN_ID = "column_id";
        public static final String TOKEN = "token";
        public static final String SKU_ID = "sku_id";
        public static final String SKU_IMAGE = "sku_image";

    }

    public static class ErrorLoggerEntry implements BaseColumns {
        public static final String TABLE_NAME = PATH_APK_CRASH_REASON;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        public static final String ID = "id";
        public static final String ERROR = "error";
        public static final String SR_ID = "sr_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String IS_SYNCED = "is_synced";

    }

    /**
     * Points at PATH_SR_Info_Table, so the provider routes this entry's URI to the SR_Info_Table
     * table.
     */
    public static class UploadEntryTest implements BaseColumns {
        public static final String TABLE_NAME = PATH_SR_Info_Table;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        public static final String ID = "ID";
        public static final String SR_ID = "SR_ID";
        public static final String Mobile = "Mobile";
        public static final String SR_Access = "SR_Access";
        public static final String Group_ID = "Group_ID";
        public static final String IS_SYNCED = "is_synced";
    }

    public static class Non_Productive_Reason implements BaseColumns {
        public static final String TABLE_NAME = PATH_Non_Productive_Reason_Table;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        public static final String COLUMN_ID = "column_id";
        public static final String TOKEN = "token";
        public static final String Reason = "Reason";
        public static final String Others_Note_Type = "Others_Note_Type";

    }

    public static class Note_book_info implements BaseColumns {
        public static final String TABLE_NAME = PATH_Note_Book_Info;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        public static final String COLUMN_ID = "column_id";
        public static final String TOKEN = "token";
        public static final String work_type = "work_type";
        public static final String subject_list = "subject_list";

    }

    public static class Upload_Special_Note implements BaseColumns {
        public static final String TABLE_NAME = PATH_Special_Note_Book_Table;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        /**
         * Several names here, such as SR_ID, Group_ID, work_type and subject_list, repeat column
         * names of other entries, so the same ContentValues keys serve values copied between those
         * tables.
         */
        public static final String ID = "ID";
        public static final String SR_ID = "SR_ID";
        public static final String OutLet_ID = "OutLet_ID";
        public static final String Note_Subject = "Note_Subject";
        public static final String Note = "Note";
        public static final String Base_Name = "Base_Name";
        public static final String Task_TimeDate = "Task_TimeDate";
        public static final String Group_ID = "Group_ID";
        public static final String IS_SYNCED = "is_synced";
        public static final String Reminder_CHK = "Reminder_CHK";
        public static final String Notification_CHK = "Notification_CHK";
        public static final String Reminder_Date = "Reminder_Date";
        public static final String Reminder_Time = "Reminder_Time";
        public static final String Notification_Number = "Notification_Number";
        public static final String Other_Type = "Other_Type";
        public static final String User_Location = "User_Location";
        public static final String OutLet_Name = "OutLet_Name";
        public static final String work_type = "work_type";
        public static final String subject_list = "subject_list";
        /**
         * Im_unique_id is also the Im_Unique_Id column of Note_Image_Sync, so a note row and its
         * image rows can be selected by one shared value.
         */
        public static final String Im_Unique_Id = "Im_unique_id";

    }

    public static class Note_Image_Sync implements BaseColumns {
        public static final String TABLE_NAME = tbld_Note_Image_Sync;
        public static final Uri CONTENT_URI = getURI(TABLE_NAME);

        /**
         * Named Id rather than ID or id; SQLite treats column names case-insensitively, so these
         * spellings differ only in the Java constants.
         */
        public static final String ID = "Id";
        public static final String Im_Name = "Im_Name";
        public static final String Im_Unique_Id = "Im_unique_id";
        public static final String IS_SYNCED = "is_synced";

    }


}
