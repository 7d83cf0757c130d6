/*
 * Serves the local SQLite tables named in DataContract through Android's ContentProvider
 * interface. A static UriMatcher turns each incoming URI into an integer code. Query, insert,
 * delete and update each switch on that code to pick the table, then pass the caller's projection,
 * selection, arguments and values straight to SQLiteDatabase. The database helper is created in
 * onCreate, and those four methods ask it for a readable or writable database on every call. After
 * each insert, delete or update, observers of the passed URI are notified whether or not any row
 * changed.
 */
package com.SolsaDex.DataStore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.SolsaDex.SQLIteDatabase_LocalDB;

public class DataProvider extends ContentProvider {

    //declare uri code
    static final int IMAGE = 107;
    /**
     * The codes only need to differ from each other and from UriMatcher.NO_MATCH (-1); their
     * values carry no other meaning.
     */
    static final int Note_book_info = 109;
    static final int Non_Productive_Reason = 110;
    static final int SP_Note_book = 111;
    static final int APK_CRASH_REASON = 143;
    static final int SKU = 144;
    static final int SR_Info_Table = 146;
    static final int Note_Image_Sync = 115;
    /**
     * Set in onCreate, so it is null until the system has created the provider. It holds the
     * helper, not an open database.
     */
    SQLIteDatabase_LocalDB db;
    /**
     * Built once when the class loads and shared by every call, which is why buildUriMatcher is
     * static.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    @Override
    public boolean onCreate() {
        // Returning true tells the system the provider loaded. Each operation obtains the database
        // later through getReadableDatabase or getWritableDatabase.
        db = new SQLIteDatabase_LocalDB(getContext());
        return true;
    }

    static UriMatcher buildUriMatcher() {
        String content = DataContract.AUTHORITY;

        // With NO_MATCH as the root code, match() returns -1 for any URI not added below. Each
        // operation sends that code to its default branch, which throws IllegalArgumentException.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(content, DataContract.PATH_APK_CRASH_REASON, APK_CRASH_REASON);
        matcher.addURI(content, DataContract.PATH_IMAGE, IMAGE);
        matcher.addURI(content, DataContract.PATH_SKU, SKU);
        matcher.addURI(content, DataContract.PATH_SR_Info_Table, SR_Info_Table);
        matcher.addURI(content, DataContract.PATH_Non_Productive_Reason_Table, Non_Productive_Reason);
        matcher.addURI(content, DataContract.PATH_Note_Book_Info, Note_book_info);
        matcher.addURI(content, DataContract.PATH_Special_Note_Book_Table, SP_Note_book);
        matcher.addURI(content, DataContract.tbld_Note_Image_Sync, Note_Image_Sync);
        return matcher;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String selection, String[] strings1, String s) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // The URI is checked before the database is opened, so an unknown URI throws without
        // touching the database.
        switch (sURIMatcher.match(uri)) {
            case APK_CRASH_REASON: {
                queryBuilder.setTables(DataContract.ErrorLoggerEntry.TABLE_NAME);
                break;
            }
            case IMAGE: {
                queryBuilder.setTables(DataContract.ImageEntry.TABLE_NAME);
                break;
            }
            case SKU: {
                queryBuilder.setTables(DataContract.ProductEntry.TABLE_NAME);
                break;
            }
            case SR_Info_Table: {
                queryBuilder.setTables(DataContract.UploadEntryTest.TABLE_NAME);
                break;
            }
            case Non_Productive_Reason: {
                queryBuilder.setTables(DataContract.Non_Productive_Reason.TABLE_NAME);
                break;
            }
            case Note_book_info: {
                queryBuilder.setTables(DataContract.Note_book_info.TABLE_NAME);
                break;
            }
            case SP_Note_book: {
                queryBuilder.setTables(DataContract.Upload_Special_Note.TABLE_NAME);
                break;
            }
            case Note_Image_Sync: {
                queryBuilder.setTables(DataContract.Note_Image_Sync.TABLE_NAME);
                break;
            }

            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        SQLiteDatabase database = db.getReadableDatabase();


        // groupBy, having and limit are always null, so callers can filter and sort through this
        // provider but cannot group or limit. The returned cursor is the caller's to close.
        Cursor cursor = queryBuilder.query(
                database,
                strings,
                selection,
                strings1,
                null,
                null,
                s,
                null
        );

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Here, unlike in query, the writable database is opened before the URI is matched, so an
        // unknown URI still opens it before throwing.
        SQLiteDatabase db_write = db.getWritableDatabase();

        long added = 0;
        switch (sURIMatcher.match(uri)) {
            case APK_CRASH_REASON: {
                // With a null nullColumnHack, insert returns the new row id, or -1 if the row
                // could not be written, for example when the ContentValues are empty or a
                // constraint fails.
                added = db_write.insert(DataContract.ErrorLoggerEntry.TABLE_NAME, null, values);
                break;
            }
            case IMAGE: {
                added = db_write.insert(DataContract.ImageEntry.TABLE_NAME, null, values);
                break;
            }
            case SKU: {
                added = db_write.insert(DataContract.ProductEntry.TABLE_NAME, null, values);
                break;
            }

            case SR_Info_Table: {
                added = db_write.insert(DataContract.UploadEntryTest.TABLE_NAME, null, values);
                break;
            }

            case Non_Productive_Reason: {
                added = db_write.insert(DataContract.Non_Productive_Reason.TABLE_NAME, null, values);
                break;
            }

            case Note_book_info: {
                added = db_write.insert(DataContract.Note_book_info.TABLE_NAME, null, values);
                break;
            }

            case SP_Note_book: {
                added = db_write.insert(DataContract.Upload_Special_Note.TABLE_NAME, null, values);
                break;
            }

            case Note_Image_Sync: {
                added = db_write.insert(DataContract.Note_Image_Sync.TABLE_NAME, null, values);
                break;
            }

            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        // Appends the row id to the caller's URI: a new row 5 in tbld_sku gives ".../tbld_sku/5",
        // and a failed insert gives ".../tbld_sku/-1".
        return ContentUris.withAppendedId(uri, added);

    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        SQLiteDatabase db_write = db.getWritableDatabase();

        int removed = 0;
        switch (sURIMatcher.match(uri)) {
            case APK_CRASH_REASON: {
                // s and strings are the where clause and its arguments; a null where clause
                // removes every row of the table.
                removed = db_write.delete(DataContract.ErrorLoggerEntry.TABLE_NAME, s, strings);
                break;
            }
            case IMAGE: {
                removed = db_write.delete(DataContract.ImageEntry.TABLE_NAME, s, strings);
                break;
            }
            case SKU: {
                removed = db_write.delete(DataContract.ProductEntry.TABLE_NAME, s, strings);
                break;
            }

            case SR_Info_Table: {
                removed = db_write.delete(DataContract.UploadEntryTest.TABLE_NAME, s, strings);
                break;
            }

            case Non_Productive_Reason: {
                removed = db_write.delete(DataContract.Non_Productive_Reason.TABLE_NAME, s, strings);
                break;
            }

            case Note_book_info: {
                removed = db_write.delete(DataContract.Note_book_info.TABLE_NAME, s, strings);
                break;
            }

            case SP_Note_book: {
                removed = db_write.delete(DataContract.Upload_Special_Note.TABLE_NAME, s, strings);
                break;
            }

            case Note_Image_Sync: {
                removed = db_write.delete(DataContract.Note_Image_Sync.TABLE_NAME, s, strings);
                break;
            }

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

        // Notifies even when removed is 0, so observers requery after a delete that matched
        // nothing.
        getContext().getContentResolver().notifyChange(uri, null);
        return removed;
    }

    @Override
    public int update(Uri uri, ContentValues values, String s, String[] strings) {
        SQLiteDatabase db_update = db.getWritableDatabase();
        int updated = 0;
        switch (sURIMatcher.match(uri)) {

            case APK_CRASH_REASON: {
                updated =
                        db_update.update(DataContract.ErrorLoggerEntry.TABLE_NAME, values, s, strings);
                break;
            }
            case IMAGE: {
                updated =
                        db_update.update(DataContract.ImageEntry.TABLE_NAME, values, s, strings);
                break;
            }
            case SKU: {
                updated =
                        db_update.update(DataContract.ProductEntry.TABLE_NAME, values, s, strings);
                break;
            }

            case SR_Info_Table: {
                updated =
                        db_update.update(DataContract.UploadEntryTest.TABLE_NAME, values, s, strings);
                break;
            }

            case Non_Productive_Reason: {
                updated =
                        db_update.update(DataContract.Non_Productive_Reason.TABLE_NAME, values, s, strings);
                break;
            }

            case Note_book_info: {
                updated =
                        db_update.update(DataContract.Note_book_info.TABLE_NAME, values, s, strings);
                break;
            }

            case SP_Note_book: {
                updated =
                        db_update.update(DataContract.Upload_Special_Note.TABLE_NAME, values, s, strings);
                break;
            }

            case Note_Image_Sync: {
                updated =
                        db_update.update(DataContract.Note_Image_Sync.TABLE_NAME, values, s, strings);
                break;
            }


            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

        // Observers learn only which table URI changed, not which rows, and they are told even
        // when updated is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return updated;
    }

}
