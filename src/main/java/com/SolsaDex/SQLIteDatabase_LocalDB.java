/*
 * Keeps the app's field-sales data in one on-device SQLite database: logins, rep and group info,
 * routes, outlets, dealers, the product catalogue, and the orders, deliveries, damages, stock and
 * non-productive visits recorded during a day. SQLiteOpenHelper opens the file on first use,
 * onCreate builds every table from the schema strings held as fields, and onUpgrade drops them all
 * and rebuilds them. Insert methods stamp rows with today's date and often refuse a duplicate
 * first; get methods filter by rep, outlet and date text and copy cursor rows into lists or single
 * strings; update and delete methods rewrite rows by product and outlet. Dates are matched as
 * text, so each table must be queried in the same format it was written in.
 */
package com.SolsaDex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The helper creates or upgrades the file lazily, on the first getWritableDatabase or
 * getReadableDatabase call. It caches one connection, so the write and read handles taken inside a
 * single method normally refer to the same object. Many methods call db.close() before returning,
 * and the next get call on the helper reopens the connection.
 */
public class SQLIteDatabase_LocalDB  extends SQLiteOpenHelper {

    // --------------------------------------Static Variable -----------------------------------------------

    // Database Information
    public static final String DATABASE_NAME = "RFL_DPL_SSS";
    // Database Version
    public static final int DATABASE_VERSION = 3;

    // Table Names

    public static final String TABLE_NAME_Login_Table = "Login_Table";

    /**
     * These constants must stay equal to the literal names inside the CREATE strings below and in
     * the DROP list in onUpgrade, because those statements spell the names out as plain text.
     * Renaming a constant alone makes the queries point at a table that does not exist.
     */
    public static final String TABLE_NAME_Last_Three_Order_Table = "Last_Three_Order_Table";
    public static final String TABLE_NAME_GroupWiseRoute = "GroupWiseRoute";

    public static final String TABLE_NAME_Non_Productive_Reason_Table = "Non_Productive_Reason_Table";
    public static final String TABLE_NAME_Note_Subject_List_Table = "Note_Subject_List_Info_Table";
    public static final String TABLE_NAME_Delivery_Order_Table = "Delivery_Order_Table";
    public static final String TABLE_NAME_Product_Info_Table = "Product_Info_Table";
    public static final String TABLE_NAME_Group_Master_Table = "Group_Master_Table";
    public static final String TABLE_NAME_OffLine_Non_Productive_Order_Table = "OffLine_Non_Productive_Order_Table";

    public static final String TABLE_NAME_Retailer_Sales_Order_Table = "Retailer_Sales_Order_Table";
    public static final String TABLE_NAME_Damage_Order_Table = "Damage_Order_Table";
    public static final String TABLE_NAME_Order_Table = "Order_Table";
    public static final String TABLE_NAME_RouteWise_Outlet_Table = "RouteWise_Outlet_Table";
    public static final String TABLE_NAME_Retailer_Order_Confirm_Table = "Retailer_Order_Confirm_Table";
    public static final String TABLE_NAME_Distribution_Info_Table = "Distribution_Info_Table";
    public static final String TABLE_NAME_SR_Info_Table = "SR_Info_Table";
    public static final String TABLE_NAME_Stock_Store_Table = "Stock_Store_Table";
    public static final String TABLE_NAME_Direct_Sales_Order_Table = "Direct_Sales_Order_Table";
    public static final String TABLE_NAME_OffLine_Order_Table = "OffLine_Order_Table";


    // Table columns
    public static final String ID = "_id";
    /**
     * SR_ID is reused as a column name by most CREATE strings. ID is "_id", but only Login_Table
     * and the two list tables (subjects and reasons) use it; every other table declares its own
     * upper-case ID column, and that is the name the get methods read.
     */
    public static final String SR_ID = "SR_ID";

    public static final String SR_Password = "SR_Password";
    /**
     * getSinIN_Sr admits a user only when the SR_Access column reads back as "1". The column has
     * INTEGER affinity, so a string "1" passed in is stored as the integer 1 and getString still
     * returns "1".
     */
    public static final String SR_Access = "SR_Access";



    /**
     * The lower-case schema strings are instance fields rather than constants, and only onCreate
     * reads them. Get_Others_Note_Type reads Non_Productive_Reason_New, and Get_Note_Work_Type and
     * Get_Note_SubjectList read Note_book_info_New. No method in this class inserts into either
     * table.
     */
    String CREATE_Non_Productive_Reason_TABLE = "CREATE TABLE Non_Productive_Reason_New(id INTEGER PRIMARY KEY AUTOINCREMENT,column_id TEXT,token TEXT,Reason TEXT,Others_Note_Type TEXT)";
    String CREATE_note_book_info_TABLE = "CREATE TABLE Note_book_info_New(id INTEGER PRIMARY KEY AUTOINCREMENT,column_id TEXT,token TEXT,subject_list TEXT,work_type TEXT)";

    /**
     * Insert_Special_Note_Locally writes each note row here with is_synced set to 0. Im_unique_id
     * holds the caller's unique code, and tbld_Note_Image_Sync has a column of the same name,
     * filled by Insert_Note_Image_Sync.
     */
    String CREATE_TABLE_Special_Note_Table = "CREATE TABLE note_book(ID INTEGER PRIMARY KEY AUTOINCREMENT,SR_ID TEXT," +
            "OutLet_ID TEXT,OutLet_Name TEXT,Other_Type TEXT,Note_Subject TEXT,Note TEXT,Im_unique_id TEXT," +
            "Reminder_Date TEXT,Task_TimeDate TEXT,Reminder_CHK TEXT,Reminder_Time TEXT,Notification_CHK TEXT,Notification_Number TEXT," +
            "Group_ID TEXT,Base_Name TEXT,User_Location TEXT,subject_list TEXT,work_type TEXT,is_synced INTEGER)";

    /**
     * Insert_Note_Image_Sync adds one row here per image name, each with is_synced set to 0. The
     * key column is spelled Id here, while the other tables use ID or _id.
     */
    String CREATE_TABLE_Note_Image_Sync = "CREATE TABLE tbld_Note_Image_Sync(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "Im_unique_id TEXT,is_synced INTEGER,Im_Name TEXT)";

    /**
     * Holds one record per rep, group and access combination. get_Group_ID and the subquery in
     * GetToDayBase read Group_ID by SR_ID, and get_Sync_Status reads is_synced from the first row
     * only.
     */
    String CREATE_TABLE_SR_Info_Table = "CREATE TABLE SR_Info_Table(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "SR_ID TEXT,Group_ID TEXT,SR_Access TEXT,Mobile TEXT,is_synced INTEGER)";


    /**
     * get_Load_Item_ImageName is the only method that reads this table. It matches sku_id by
     * substring, not by exact value.
     */
    String CREATE_SKU_TABLE = "CREATE TABLE tbld_sku(id INTEGER PRIMARY KEY AUTOINCREMENT,column_id TEXT,token TEXT,sku_id TEXT,sku_image TEXT )";

    /**
     * Insert_Note_Subject_List_Info_Locally keeps Subject_List values unique with a LIKE check.
     * LIKE ignores case for ASCII letters, so two subjects that differ only in case are stored
     * once.
     */
    public static final String CREATE_TABLE_Note_Subject_List_Table = "CREATE TABLE Note_Subject_List_Info_Table (" +
            ID + " INTEGER PRIMARY KEY autoincrement, "+
            "Subject_List TEXT not null" + ");";


    // Creating table query
    public static final String CREATE_TABLE_Login = "CREATE TABLE Login_Table ("
            + ID + " INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + SR_Password + " TEXT not null , "
            + SR_Access + " INTEGER DEFAULT 0);";

    /**
     * Holds outlets visited with no sale. Insert_OffLine_Non_Productive_Order_Locally writes Date
     * as unpadded yyyy-M-d text, so every reader of this table must pass dates in that same form.
     * Every insert in this class supplies Date and Order_time, so their CURRENT_TIMESTAMP defaults
     * are not reached through this class.
     */
    public static final String CREATE_TABLE_OffLine_Non_Productive_Order_Table = "CREATE TABLE OffLine_Non_Productive_Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "D_ID TEXT not null , "
            + "D_Name TEXT not null , "
            + "Outlet_ID TEXT not null , "
            + "Outlet_Name TEXT not null ,"
            + "OutLet_Mobile_Number TEXT not null ,"
            + "P_Name TEXT not null , "
            + "P_Item TEXT not null ,"
            + "Route_ID TEXT not null ,"
            + "Outlet_Location TEXT not null , "
            + "Date DATETIME DEFAULT CURRENT_TIMESTAMP , "
            + "Order_time DATETIME DEFAULT CURRENT_TIMESTAMP);";

    /**
     * Insert_Productive_Reason_Info_Locally fills this table with reason texts.
     * Get_Non_Productive_Reason_List and Get_non_productive_reason_Name read them back, the first
     * with DISTINCT and the second without.
     */
    public static final String CREATE_TABLE_Non_Productive_Reason_Table = "CREATE TABLE Non_Productive_Reason_Table ("
            + ID + " INTEGER PRIMARY KEY autoincrement, "
            + "Reason TEXT not null" + ");";

    /**
     * Later edits address rows by the Outlet_ID and P_ID pair. Retailer_Update_Item_Qty_And_Price
     * and delete_Item_Retailer_Order touch every row holding that pair, whatever its Date.
     */
    public static final String CREATE_TABLE_Retailer_Sales_Order_Table = "CREATE TABLE Retailer_Sales_Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + "Outlet_ID TEXT not null , "
            + "P_ID TEXT not null , "
            + "P_Name TEXT not null , "
            + "P_Item TEXT not null , "
            + "P_Qty TEXT not null , "
            + "P_T_Price TEXT not null, "
            + "Date TEXT not null" + ");";

    /**
     * Rows can be addressed by ID, through get_Last_Damage_Order_ID, delete_Damage_Order_By_ID and
     * Update_Damage_Order_Qty_And_Price_By_ID. They can also be addressed by P_ID with Outlet_ID.
     * The ID methods touch exactly one row even when the same product was recorded twice.
     */
    public static final String CREATE_TABLE_Damage_Order_Table = "CREATE TABLE Damage_Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "Outlet_ID TEXT not null , "
            + "P_ID TEXT not null , "
            + "P_Class TEXT not null , "
            + "P_Name TEXT not null , "
            + "P_Qty TEXT not null , "
            + "P_T_Price TEXT not null , "
            + "Damage_Note TEXT not null , "
            + "Damage_Type TEXT not null , "
            + "Date TEXT not null" + ");";


    /**
     * Maps a rep and group to routes per Day and Base. The route lookups filter on Base and Day,
     * and Insert_GroupWiseRoute_Info_Locally refuses a row that repeats SR_ID, Group_ID, Route_ID
     * and Day.
     */
    public static final String CREATE_TABLE_GroupWiseRoute = "CREATE TABLE GroupWiseRoute ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "Group_ID TEXT not null , "
            + "Route_ID TEXT not null , "
            + "Route_Name TEXT not null , "
            + "Day TEXT not null , "
            + "Base TEXT not null" + ");";

    /**
     * Order lines here are edited and deleted by Outlet_Name, not Outlet_ID. Two outlets that
     * share a name therefore share their rows in Update_Item_Qty_And_Price and delete_Item_Order.
     */
    public static final String CREATE_TABLE_Order_Table = "CREATE TABLE Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "D_ID TEXT not null , "
            + "D_Name TEXT not null , "
            + "Outlet_ID TEXT not null , "
            + "Outlet_Name TEXT not null , "
            + "P_ID TEXT not null , "
            + "P_Name TEXT not null , "
            + "P_Item TEXT not null , "
            + "P_Qty TEXT not null , "
            + "P_Discount TEXT not null , "
            + "P_T_Price TEXT not null , "
            + "Route_ID TEXT not null , "
            + "Date DATETIME DEFAULT CURRENT_TIMESTAMP" + ");";

    /**
     * Insert_Last_Three_Order_Table_Locally keeps at most one row per P_ID and Outlet_ID pair. The
     * price column here is P_TP, not P_T_Price, and Update_Last_Order_Table writes the caller's
     * total price into it.
     */
    public static final String CREATE_TABLE_Last_Three_Order_Table = "CREATE TABLE Last_Three_Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + "Outlet_ID TEXT not null , "
            + "P_ID TEXT not null , "
            + "P_Category_Name TEXT not null , "
            + "P_Item_Name TEXT not null , "
            + "P_Qty TEXT not null , "
            + "P_Discount TEXT not null , "
            + "P_TP TEXT not null, "
            + "Date TEXT not null" + ");";

    /**
     * Order_Date holds the date the caller passes in, while Date holds today's yyyy-MM-dd text at
     * insert time. get_Retailer_Item_Order_Info filters on Date, not on Order_Date.
     */
    public static final String CREATE_TABLE_Retailer_Order_Confirm_Table = "CREATE TABLE Retailer_Order_Confirm_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "Order_ID TEXT not null , "
            + "Outlet_ID TEXT not null ,"
            + "P_ID TEXT not null , "
            + "P_Name TEXT not null , "
            + "P_Item TEXT not null , "
            + "P_Qty TEXT not null , "
            + "P_Discount TEXT not null , "
            + "P_T_Price TEXT not null , "
            + "Route_ID TEXT not null , "
            + "Order_Date DATETIME DEFAULT CURRENT_TIMESTAMP,"
            + "Date DATETIME DEFAULT CURRENT_TIMESTAMP" + ");";

    /**
     * Insert_Delivery_Order_Table_Locally allows one row per P_ID and Outlet_ID pair, for any rep
     * and any date. Item_Stock_B_Qty and Rate are stored next to the ordered P_Qty. The discounted
     * price sits in P_TP.
     */
    public static final String CREATE_TABLE_Delivery_Order_Table = "CREATE TABLE Delivery_Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null ,"
            + "Outlet_ID TEXT not null , "
            + "P_ID TEXT not null , "
            + "P_Category_Name TEXT not null , "
            + "P_Item_Name TEXT not null , "
            + "Item_Stock_B_Qty TEXT not null , "
            + " P_Qty TEXT not null , "
            + "Rate TEXT not null , "
            + "P_Discount TEXT not null , "
            + "P_TP TEXT not null, " + "Date TEXT not null" + ");";

    /**
     * Stock lines are appended freely. delete_Store_Stock_Item removes one line by ID, and
     * delete_Store_Stock_Last removes all lines for a rep and dealer name.
     */
    public static final String CREATE_TABLE_Stock_Store_Table = "CREATE TABLE Stock_Store_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "D_ID TEXT not null , "
            + "D_Name TEXT not null, "
            + "P_ID TEXT not null , "
            + "P_Name TEXT not null , "
            + "P_Item TEXT not null , "
            + "P_Qty TEXT not null , "
            + "Date DATETIME DEFAULT CURRENT_TIMESTAMP" + ");";

    /**
     * Catalogue rows, kept one per Item_Code by Insert_Product_Info_Table_Info_Locally. Item_Image
     * is a NOT NULL blob, so a null image makes db.insert return -1 instead of adding the row.
     * Sync_InsertLoginInfo empties this table.
     */
    public static final String CREATE_TABLE_Product_Info_Table = "CREATE TABLE Product_Info_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + "Item_Code TEXT not null , "
            + "Item_Category TEXT not null , "
            + "Item_Name TEXT not null ,"+
            "Item_Price TEXT not null," +
            "Item_ThickNes TEXT not null,"+
            "Item_Color TEXT not null , " +
            "Item_Image blob not null)";

    /**
     * Links each outlet to a Route_ID. GetToDay_OutLet_ID and GetToDay_OutLet_Name reach it
     * through GroupWiseRoute by Route_ID, and Get_OutLet_MobileNumber reads Mobile_No by
     * Outlet_ID.
     */
    public static final String CREATE_TABLE_RouteWise_Outlet_Table = "CREATE TABLE RouteWise_Outlet_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + "Route_ID TEXT not null , "
            + "Outlet_ID TEXT not null , "
            + "Outlet_Name TEXT not null , "
            + "PO_Name TEXT not null , "
            + "Mobile_No TEXT not null )";
    /**
     * Insert_Group_Master_Table_Info_Locally skips a row only when both Group_ID and Group_Name
     * already match. The same ID with a new name is added as a second row.
     */
    public static final String CREATE_TABLE_Group_Master_Table = "CREATE TABLE Group_Master_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + " Group_ID TEXT not null , "
            + "Group_Name TEXT not null )";
    /**
     * Dealers are grouped by Base_Name, and the GetBaseWise methods filter on it.
     * Insert_Distribution_Info_Locally refuses a row on Dealer_ID alone, so a dealer's other
     * fields are never refreshed by a later call.
     */
    public static final String CREATE_TABLE_Distribution_Info_Table = "CREATE TABLE Distribution_Info_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + "Dealer_ID TEXT not null , "
            + "Dealer_Name TEXT not null , "
            + "Base_Name TEXT not null , "
            + "Group_ID TEXT not null , "
            + "Address TEXT not null , "
            + "Mobile_No TEXT not null" + ");";

    /**
     * Insert_OffLine_Order_Info_IN_Locally leaves Order_ID out, so new lines get this column's
     * default. Update_order_ID later writes Order_ID, Delivery_Date and Payment_Type for a rep,
     * outlet and date. Date uses the same unpadded yyyy-M-d text as the non-productive table.
     */
    public static final String CREATE_TABLE_OffLine_Order_Table = "CREATE TABLE OffLine_Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement , "
            + "Order_ID TEXT not null DEFAULT 11 , "
            + SR_ID + " TEXT not null , "
            + "D_ID TEXT not null , "
            + "D_Name TEXT not null , "
            + "Outlet_ID TEXT not null , "
            + "Outlet_Name TEXT not null , "
            + "P_ID TEXT not null , "
            + "P_Name TEXT not null , "
            + "P_Item TEXT not null , "
            + "P_Qty TEXT not null , "
            + "Payment_Type TEXT not null , "
            + "P_Discount TEXT not null , "
            + "P_T_Price TEXT not null , "
            + "Route_ID TEXT not null ,"
            + "Outlet_Location TEXT not null , "
            + "OutLet_Mobile_Number TEXT not null , "
            + "Date DATETIME DEFAULT CURRENT_TIMESTAMP , "
            + "Delivery_Date DATETIME DEFAULT CURRENT_TIMESTAMP , "
            + "Order_time DATETIME DEFAULT CURRENT_TIMESTAMP);";
    /**
     * Holds sales to a dealer rather than to an outlet, split by CS_Type. Edits match rows on P_ID
     * and CS_Type, and delete_Direct_Order_Last clears every row for a rep and CS_Type.
     */
    public static final String CREATE_TABLE_Direct_Sales_Order_Table = "CREATE TABLE Direct_Sales_Order_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "D_ID TEXT not null , "
            + "D_Name TEXT not null , "
            + "CS_Type TEXT not null , "
            + "P_ID TEXT not null , "
            + "P_Name TEXT not null , "
            + "P_Item TEXT not null , "
            + "P_Qty TEXT not null , "
            + "P_Discount TEXT not null , "
            + "P_T_Price TEXT not null , "
            + "Route_ID TEXT not null , "
            + "Date DATETIME DEFAULT CURRENT_TIMESTAMP);";

    /**
     * Insert_Damage_Delivery keeps one row per SR_ID and Item_Code pair. Outlet_Name is stored but
     * takes no part in that check, so the same item for a second outlet is not added.
     */
    public static final String CREATE_TABLE_Damage_Delivery_Data_Table = "CREATE TABLE Damage_Delivery_Data_Table ("
            + "ID INTEGER PRIMARY KEY autoincrement, "
            + SR_ID + " TEXT not null , "
            + "Outlet_Name TEXT not null , "
            + "Item_Code TEXT not null , "
            + "Item_Name TEXT not null , "
            + "Delivery_Qty TEXT not null , "
            + "Due_Amount TEXT not null);";

    /**
     * The null cursor factory selects the default cursors. The constructor opens no database;
     * SQLiteOpenHelper opens, creates or upgrades the file on the first get...Database call.
     */
    public SQLIteDatabase_LocalDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not yet exist. None of the CREATE statements says IF
     * NOT EXISTS, so each table must be absent when this runs, and onUpgrade ensures that by
     * dropping every table first. A table added here also needs a DROP in onUpgrade, or the next
     * upgrade fails with "table already exists".
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any one failed CREATE throws out of onCreate. SQLiteOpenHelper then leaves the schema
        // version unchanged, so creation is tried again on the next open.
        db.execSQL(CREATE_SKU_TABLE);
        db.execSQL(CREATE_Non_Productive_Reason_TABLE);
        db.execSQL(CREATE_note_book_info_TABLE);
        db.execSQL(CREATE_TABLE_Special_Note_Table);
        db.execSQL(CREATE_TABLE_Note_Image_Sync);
        db.execSQL(CREATE_TABLE_SR_Info_Table);

        db.execSQL(CREATE_TABLE_Note_Subject_List_Table);

        db.execSQL(CREATE_TABLE_Login);
        db.execSQL(CREATE_TABLE_OffLine_Non_Productive_Order_Table);

        db.execSQL(CREATE_TABLE_Non_Productive_Reason_Table);

        db.execSQL(CREATE_TABLE_Retailer_Sales_Order_Table);
        db.execSQL(CREATE_TABLE_Damage_Order_Table);
        db.execSQL(CREATE_TABLE_GroupWiseRoute);
        db.execSQL(CREATE_TABLE_Order_Table);
        db.execSQL(CREATE_TABLE_Last_Three_Order_Table);
        db.execSQL(CREATE_TABLE_Retailer_Order_Confirm_Table);
        db.execSQL(CREATE_TABLE_Delivery_Order_Table);
        db.execSQL(CREATE_TABLE_Stock_Store_Table);
        db.execSQL(CREATE_TABLE_Product_Info_Table);
        db.execSQL(CREATE_TABLE_RouteWise_Outlet_Table);
        db.execSQL(CREATE_TABLE_Group_Master_Table);
        db.execSQL(CREATE_TABLE_Distribution_Info_Table);
        db.execSQL(CREATE_TABLE_OffLine_Order_Table);
        db.execSQL(CREATE_TABLE_Direct_Sales_Order_Table);
        db.execSQL(CREATE_TABLE_Damage_Delivery_Data_Table);
    }

    /**
     * Ignores oldVersion and newVersion and drops all 25 tables that onCreate makes, then rebuilds
     * them empty. No data is carried across, so logins, routes, the catalogue and any unsent
     * orders are lost on every version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DROP ... IF EXISTS lets the list run even when an older schema never had a given table.
        db.execSQL("DROP TABLE IF EXISTS Note_Subject_List_Info_Table;");
        db.execSQL("DROP TABLE IF EXISTS Login_Table;");
        db.execSQL("DROP TABLE IF EXISTS OffLine_Non_Productive_Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS Non_Productive_Reason_Table;");
        db.execSQL("DROP TABLE IF EXISTS Retailer_Sales_Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS Damage_Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS GroupWiseRoute;");

        db.execSQL("DROP TABLE IF EXISTS Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS Last_Three_Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS Retailer_Order_Confirm_Table;");
        db.execSQL("DROP TABLE IF EXISTS Delivery_Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS Stock_Store_Table;");
        db.execSQL("DROP TABLE IF EXISTS Product_Info_Table;");
        db.execSQL("DROP TABLE IF EXISTS RouteWise_Outlet_Table;");
        db.execSQL("DROP TABLE IF EXISTS Group_Master_Table;");
        db.execSQL("DROP TABLE IF EXISTS Distribution_Info_Table;");
        db.execSQL("DROP TABLE IF EXISTS OffLine_Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS Direct_Sales_Order_Table;");
        db.execSQL("DROP TABLE IF EXISTS Non_Productive_Reason_New;");
        db.execSQL("DROP TABLE IF EXISTS tbld_sku;");
        db.execSQL("DROP TABLE IF EXISTS SR_Info_Table;");
        db.execSQL("DROP TABLE IF EXISTS Note_book_info_New;");
        db.execSQL("DROP TABLE IF EXISTS note_book;");
        db.execSQL("DROP TABLE IF EXISTS tbld_Note_Image_Sync;");
        db.execSQL("DROP TABLE IF EXISTS Damage_Delivery_Data_Table;");



        // Create tables again
        onCreate(db);
    }

    /**
     * Saves at most one non-productive visit per outlet per day. It returns 11 when a row for this
     * Outlet_ID and today's date already exists, 1 after the insert call, and 0 when an exception
     * is caught. Outlet_OffLine_Number is written into OutLet_Mobile_Number.
     */
    public int Insert_OffLine_Non_Productive_Order_Locally(String Outlet_OffLine_Number, String SR_ID_NN_Productive, String D_ID_NN_Productive, String D_Name_NN_Productive, String Outlet_ID_NN_Productive_, String Outlet_Name_NN_Productive_, String P_Name_NN_Productive_,
                                                           String P_Item_NN_Productive_, String Route_ID_NN_Productive_, String Outlet_Location_NN_Productive_) {
        try {

            // One Calendar snapshot feeds both strings, so Date and Order_time describe the same
            // instant even if the call crosses midnight.
            Calendar Cal = Calendar.getInstance();
            // yyyy-M-d drops zero padding: the fifth day of the third month ends in -3-5, while
            // the stock, damage and order tables use yyyy-MM-dd and would end in -03-05. Any
            // caller reading this table has to build the unpadded form.
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-M-d");
            String Today_Date_ = SDate.format(Cal.getTime());

            SimpleDateFormat S1Date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String Order_Time_Save = S1Date.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();

            // The duplicate check ignores SR_ID, so one rep's entry for an outlet today stops a
            // second entry for that outlet by any rep. LIKE with no wildcard works as an equality
            // test that ignores ASCII case.
            Cursor check = db.query(TABLE_NAME_OffLine_Non_Productive_Order_Table,
                    null, "Date LIKE '" + Today_Date_ + "'"+" AND " +" " + " Outlet_ID LIKE '" + Outlet_ID_NN_Productive_ + "'", null, null, null, null);

            int RecordCount = check.getCount();
            if (RecordCount > 0) {
                return 11;
            } else {
                ContentValues cv = new ContentValues();
                cv.put("SR_ID", SR_ID_NN_Productive);
                cv.put("D_ID", D_ID_NN_Productive);
                cv.put("D_Name", D_Name_NN_Productive);
                cv.put("Outlet_ID", Outlet_ID_NN_Productive_);

                cv.put("Outlet_Name", Outlet_Name_NN_Productive_);
                cv.put("P_Name", P_Name_NN_Productive_);
                cv.put("P_Item", P_Item_NN_Productive_);
                cv.put("Route_ID", Route_ID_NN_Productive_);
                cv.put("Outlet_Location", Outlet_Location_NN_Productive_);
                cv.put("OutLet_Mobile_Number", Outlet_OffLine_Number);
                cv.put("Date", Today_Date_);
                cv.put("Order_time", Order_Time_Save);
                // Order_time carries seconds, while Date carries only the day used for the
                // duplicate check and for every read of this table.
                db.insert(TABLE_NAME_OffLine_Non_Productive_Order_Table, null, cv);
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Adds a subject only when no row matches it under LIKE. It returns 1 after inserting and 0
     * both when the subject exists and when an exception is caught, so the result cannot tell
     * those two cases apart.
     */
    public int Insert_Note_Subject_List_Info_Locally(String Subject_List) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            // The subject is bound as a pattern, so % or _ inside it act as wildcards: a new "A_B"
            // is treated as present when "AxB" is already stored.
            Cursor c_subject = db1.query(TABLE_NAME_Note_Subject_List_Table, null, "Subject_List LIKE ?", new String[]{Subject_List}, null, null, null);
            if(c_subject.getCount()<=0){
                ContentValues cv = new ContentValues();
                cv.put("Subject_List", Subject_List);
                db.insert(TABLE_NAME_Note_Subject_List_Table, null, cv);
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Returns every stored subject in cursor order, duplicates impossible because of the insert
     * check. The list is empty when the table is empty.
     */
    public ArrayList<String> Get_Note_Subject_List() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Subject_List FROM "+TABLE_NAME_Note_Subject_List_Table;

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                // moveToFirst positions on row one and moveToNext advances once per pass,
                // getCount() times in all, so every row is read exactly once. The same walk
                // appears in nearly every reader below.
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Subject_List")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }
    /**
     * Finds sku_image by substring. sku_id LIKE '%code%' lets code "12" match "112" or "120", and
     * only the first row the cursor returns is used. Returns null when nothing matches.
     */
    public String get_Load_Item_ImageName(String pi_code) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("tbld_sku", null, "sku_id LIKE '%" + pi_code + "%'", null, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String Data = cursor.getString(cursor.getColumnIndex("sku_image"));
            return Data;
        } else {
            cursor.close();
        }
        return null;
    }
    /**
     * Appends one offline order line with no duplicate check, so adding the same product twice
     * stores two lines. Returns 1 after the insert call and 0 when an exception is caught.
     */
    public int Insert_OffLine_Order_Info_IN_Locally(String Outlet_OffLine_Number,String SR_ID_OFFLine, String D_ID_OFFLine, String D_Name_OFFLine, String Outlet_ID_OFFLine, String Outlet_Name_OFFLine, String P_ID_OFFLine, String P_Name_OFFLine, String P_Item_OFFLine, String P_Qty_OFFLine, String P_Discount_OFFLine, String P_T_Price_OFFLine, String Route_ID_OffLine,String Outlet_Location) {
        try {

            Calendar Cal = Calendar.getInstance();
            // Same unpadded yyyy-M-d pattern as the non-productive table.
            // get_Un_Upload_Order_Info, get_All_Un_Upload_Order_Info and the delete and update
            // methods on this table only match dates built this way.
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-M-d");
            String Today_Date_ = SDate.format(Cal.getTime());
            SimpleDateFormat S1Date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String Order_Time_Save = S1Date.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("SR_ID", SR_ID_OFFLine);
            cv.put("D_ID", D_ID_OFFLine);
            cv.put("D_Name", D_Name_OFFLine);
            cv.put("Outlet_ID", Outlet_ID_OFFLine);
            cv.put("Outlet_Name", Outlet_Name_OFFLine);
            cv.put("P_ID", P_ID_OFFLine);
            cv.put("P_Name", P_Name_OFFLine);
            cv.put("P_Item", P_Item_OFFLine);
            cv.put("P_Qty", P_Qty_OFFLine);
            // Payment_Type starts as "Cash" on every line; Update_order_ID is the only method here
            // that changes it.
            cv.put("Payment_Type", "Cash");
            cv.put("P_Discount", P_Discount_OFFLine);
            cv.put("P_T_Price", P_T_Price_OFFLine);
            cv.put("Route_ID", Route_ID_OffLine);
            cv.put("Outlet_Location", Outlet_Location);
            cv.put("OutLet_Mobile_Number", Outlet_OffLine_Number);
            cv.put("Date", Today_Date_);
            // Delivery_Date starts equal to the order date until Update_order_ID overwrites it for
            // the outlet.
            cv.put("Delivery_Date", Today_Date_);
            cv.put("Order_time", Order_Time_Save);
            db.insert(TABLE_NAME_OffLine_Order_Table, null, cv);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Lists the outlet names with non-productive rows for one rep on one date. DISTINCT and GROUP
     * BY each remove repeats. The comparison is exact =, so unlike the LIKE lookups it respects
     * case, and Today_Date must be in yyyy-M-d form to match anything.
     */
    public ArrayList<String> Get_Un_Upload_Non_Productive_Outlet_NameList(String SR_ID, String Today_Date) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        // Returns an empty list when no row matches.
        String query = "SELECT DISTINCT Outlet_Name FROM "+TABLE_NAME_OffLine_Non_Productive_Order_Table+" WHERE SR_ID = '"+ SR_ID + "' AND Date = '"+ Today_Date+"' GROUP BY Outlet_Name";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Outlet_Name")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Same as the non-productive version but over OffLine_Order_Table, where an outlet usually has
     * many product lines. The DISTINCT list therefore names each outlet once, however many lines
     * it holds.
     */
    public ArrayList<String> Get_Un_Upload_Outlet_NameList(String SR_ID, String Today_Date) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT DISTINCT Outlet_Name FROM "+TABLE_NAME_OffLine_Order_Table+" WHERE SR_ID = '"+ SR_ID + "' AND Date = '"+ Today_Date+"' GROUP BY Outlet_Name";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Outlet_Name")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }
    /**
     * Builds one compact record per offline line for a rep, outlet name and date. It passes ID,
     * P_ID, P_Item, P_Qty, P_Discount and P_T_Price to Order_Info_for_Local_DB in that order. The
     * values are bound parameters compared with exact =.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Un_Upload_Order_Info(String sr_id, String outlet_name, String today_Date) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        String ID;
        String P_ID;
        String P_Item;
        String P_Qty;
        String P_Discount;
        String P_T_Price;

        SQLiteDatabase db1 = this.getReadableDatabase();
        // Outlet_Name is the key here, while Update_order_ID on the same table selects lines by
        // Outlet_ID.
        Cursor cursor1 = db1.rawQuery("SELECT * FROM "+TABLE_NAME_OffLine_Order_Table+" WHERE SR_ID = ? AND Outlet_Name = ? AND Date = ?",new String[]{sr_id, outlet_name, today_Date});

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID= cursor1.getString(cursor1.getColumnIndex("ID"));
                    P_ID = cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Item = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_Discount = cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_T_Price = cursor1.getString(cursor1.getColumnIndex("P_T_Price"));

                    list.add(new Order_Info_for_Local_DB(ID,P_ID,P_Item,P_Qty,P_Discount,P_T_Price));

                    cursor1.moveToNext();
                }
            }
        }

        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Scans every offline line for the rep, outlet name and date, but each pass overwrites
     * Mobile_Number. The method therefore returns the OutLet_Mobile_Number of the last row the
     * cursor yields, or "" when nothing matches.
     */
    public String get_All_Order_Info_FOR_SMS(String sr_id, String outlet_name, String today_Date) {

        String Mobile_Number = "";

        SQLiteDatabase db1 = this.getReadableDatabase();
        // LIKE with bound values ignores ASCII case, unlike the exact = in
        // get_Un_Upload_Order_Info for the same three filters.
        Cursor cursor1 = db1.query(TABLE_NAME_OffLine_Order_Table, null, "SR_ID LIKE ? AND Outlet_Name LIKE ? AND Date LIKE ?", new String[]{sr_id, outlet_name, today_Date}, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    Mobile_Number = cursor1.getString(cursor1.getColumnIndex("OutLet_Mobile_Number"));

                    cursor1.moveToNext();
                }
            }
        }

        cursor1.close();
        db1.close();
        return Mobile_Number;
    }



    /**
     * Collects full non-productive rows for a rep, an Outlet_ID and a date. It filters by outlet
     * ID, whereas the offline-order readers filter by outlet name. today_Date must be in yyyy-M-d
     * form.
     */
    public ArrayList<Order_Info_for_Local_DB1> get_All_Un_Upload_Non_Productive_Order_Info(String sr_id, String outlet_id, String today_Date) {
        ArrayList<Order_Info_for_Local_DB1> list = new ArrayList<Order_Info_for_Local_DB1>();

        int ID;
        String D_ID;
        String D_Name;
        String Outlet_ID;
        String Outlet_Name;
        String OutLet_Mobile_Number;
        String P_Name;
        String P_Item;
        String Route_ID;
        String Outlet_Location;
        String Date;
        String Order_time;
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Insert_OffLine_Non_Productive_Order_Locally allows one row per outlet per day, so when
        // rows come only through that method the list holds zero or one record.
        Cursor cursor1 = db1.query(TABLE_NAME_OffLine_Non_Productive_Order_Table, null, "SR_ID LIKE '" + sr_id + "' AND Outlet_ID LIKE '" + outlet_id + "' AND Date LIKE '" + today_Date + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID= cursor1.getInt(cursor1.getColumnIndex("ID"));
                    D_ID=cursor1.getString(cursor1.getColumnIndex("D_ID"));
                    D_Name=cursor1.getString(cursor1.getColumnIndex("D_Name"));
                    Outlet_ID=cursor1.getString(cursor1.getColumnIndex("Outlet_ID"));
                    Outlet_Name=cursor1.getString(cursor1.getColumnIndex("Outlet_Name"));
                    OutLet_Mobile_Number=cursor1.getString(cursor1.getColumnIndex("OutLet_Mobile_Number"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item=cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    Route_ID=cursor1.getString(cursor1.getColumnIndex("Route_ID"));
                    Outlet_Location=cursor1.getString(cursor1.getColumnIndex("Outlet_Location"));
                    Date=cursor1.getString(cursor1.getColumnIndex("Date"));
                    Order_time=cursor1.getString(cursor1.getColumnIndex("Order_time"));

                    list.add(new Order_Info_for_Local_DB1(ID,D_ID,D_Name,Outlet_ID,Outlet_Name,OutLet_Mobile_Number,P_Name,P_Item,Route_ID,Outlet_Location,Date,Order_time));

                    cursor1.moveToNext();
                }
            }

        }

        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Builds the full offline-order record, seventeen columns passed by position into
     * Order_Info_for_Local_DB, then sets Payment_Type through its setter. The constructor's
     * parameter order must match this call exactly, or values land in the wrong fields without any
     * error.
     */
    public ArrayList<Order_Info_for_Local_DB> get_All_Un_Upload_Order_Info(String sr_id, String outlet_name, String today_Date) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        String Order_ID;
        String D_ID;
        String D_Name;
        String Outlet_ID;
        String Outlet_Name;
        String P_ID;
        String P_Name;
        String P_Item;
        String P_Qty;
        String P_Discount;
        String P_T_Price;
        String Outlet_Location;
        String Outlet_OffLine_Number;
        String Route_ID;
        String Date;
        String Delivery_Date;
        String Order_time;

        SQLiteDatabase db1 = this.getReadableDatabase();
        // Like get_All_Order_Info_FOR_SMS, this matches with LIKE, so outlet names that differ
        // only in ASCII case are treated as one outlet.
        Cursor cursor1 = db1.query(TABLE_NAME_OffLine_Order_Table, null, "SR_ID LIKE ? AND Outlet_Name LIKE ? AND Date LIKE ?", new String[]{sr_id, outlet_name, today_Date}, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    Order_ID= cursor1.getString(cursor1.getColumnIndex("Order_ID"));
                    D_ID=cursor1.getString(cursor1.getColumnIndex("D_ID"));
                    D_Name=cursor1.getString(cursor1.getColumnIndex("D_Name"));
                    Outlet_ID=cursor1.getString(cursor1.getColumnIndex("Outlet_ID"));
                    Outlet_Name=cursor1.getString(cursor1.getColumnIndex("Outlet_Name"));
                    P_ID = cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_Discount = cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_T_Price = cursor1.getString(cursor1.getColumnIndex("P_T_Price"));
                    Route_ID=cursor1.getString(cursor1.getColumnIndex("Route_ID"));
                    Outlet_Location=cursor1.getString(cursor1.getColumnIndex("Outlet_Location"));
                    Outlet_OffLine_Number=cursor1.getString(cursor1.getColumnIndex("OutLet_Mobile_Number"));
                    Date=cursor1.getString(cursor1.getColumnIndex("Date"));
                    Delivery_Date=cursor1.getString(cursor1.getColumnIndex("Delivery_Date"));
                    Order_time=cursor1.getString(cursor1.getColumnIndex("Order_time"));

                    // Order_ID here still holds the column default until Update_order_ID has run
                    // for this outlet and date.
                    list.add(new Order_Info_for_Local_DB(Order_ID , D_ID , D_Name , Outlet_ID , Outlet_Name ,P_ID, P_Name,P_Item,P_Qty,P_Discount,P_T_Price,Route_ID,Outlet_Location,Outlet_OffLine_Number,Date,Delivery_Date,Order_time));
                    // list.get(i) addresses the record just built, because exactly one element is
                    // added per pass and the list starts empty.
                    list.get(i).setPayment_Type(cursor1.getString(cursor1.getColumnIndex("Payment_Type")));

                    cursor1.moveToNext();
                }
            }
        }

        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Appends a stock line dated yyyy-MM-dd with no duplicate check, so re-adding a product
     * creates another row. Returns 1 after the insert call and 0 when an exception is caught.
     */
    public int Insert_Into_Stock_Store_Locally(String SR_ID_Store, String D_ID_StoreStock, String D_Name_StoreStock, String P_ID_StoreStock, String P_Name_StoreStock, String P_Item_StoreStock, String P_Qty_StoreStock) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("SR_ID", SR_ID_Store);
            cv.put("D_ID", D_ID_StoreStock);
            cv.put("D_Name", D_Name_StoreStock);
            cv.put("P_ID", P_ID_StoreStock);
            cv.put("P_Name", P_Name_StoreStock);
            cv.put("P_Item", P_Item_StoreStock);
            cv.put("P_Qty", P_Qty_StoreStock);
            cv.put("Date", Today_Date_);
            db.insert(TABLE_NAME_Stock_Store_Table, null, cv);

            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Appends a retailer sales line dated yyyy-MM-dd with no duplicate check. Later edits find
     * rows by Outlet_ID and P_ID.
     */
    public int Insert_Retailer_Sales_Order_Info_IN_Locally(String Outlet_ID_Current, String P_ID_Current, String P_Name_Current, String P_Item_Current, String P_Qty_Current, String P_T_Price_Current) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Outlet_ID", Outlet_ID_Current);
            cv.put("P_ID", P_ID_Current);
            cv.put("P_Name", P_Name_Current);
            cv.put("P_Item", P_Item_Current);
            cv.put("P_Qty", P_Qty_Current);
            cv.put("P_T_Price", P_T_Price_Current);
            cv.put("Date", Today_Date_);
            db.insert(TABLE_NAME_Retailer_Sales_Order_Table, null, cv);

            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Appends a direct sales line with today's yyyy-MM-dd date. Later edits find rows by P_ID and
     * CS_Type. Returns 1 after the insert call and 0 only when an exception is caught.
     */
    public int Insert_Direct_Other_Sales_Order_Info_IN_Locally(String SR_ID_Direct_Info, String D_ID_Direct_Info, String D_Name_Direct_Info, String CS_Type_Direct_Info, String P_ID_Direct_Info, String P_Name_Direct_Info, String P_Item_Direct_Info, String P_Qty_Direct_Info, String P_Discount_Direct_Info, String P_T_Price_Direct_Info, String Route_ID_Direct_Info) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();

            cv.put("SR_ID", SR_ID_Direct_Info);
            cv.put("D_ID", D_ID_Direct_Info);
            cv.put("D_Name", D_Name_Direct_Info);
            cv.put("CS_Type", CS_Type_Direct_Info);
            cv.put("P_ID", P_ID_Direct_Info);
            cv.put("P_Name", P_Name_Direct_Info);
            cv.put("P_Item", P_Item_Direct_Info);
            cv.put("P_Qty", P_Qty_Direct_Info);
            cv.put("P_Discount", P_Discount_Direct_Info);
            cv.put("P_T_Price", P_T_Price_Direct_Info);
            cv.put("Route_ID", Route_ID_Direct_Info);
            cv.put("Date", Today_Date_);
            db.insert(TABLE_NAME_Direct_Sales_Order_Table, null, cv);

            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Appends a damage line dated yyyy-MM-dd with no duplicate check. Call
     * get_Last_Damage_Order_ID straight after it to learn the ID of the row just added.
     */
    public int Insert_Damage_Info_IN_Locally(String SR_ID_Damage, String Outlet_ID_Damage, String P_ID_Damage, String P_Class_Damage, String P_Name_Damage, String P_Qty_Damage, String P_T_Price_Damage, String Damage_Note_Damage, String Damage_Type_Damage) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();

            cv.put("SR_ID", SR_ID_Damage);
            cv.put("Outlet_ID", Outlet_ID_Damage);
            cv.put("P_ID", P_ID_Damage);
            cv.put("P_Class", P_Class_Damage);
            cv.put("P_Name", P_Name_Damage);
            cv.put("P_Qty", P_Qty_Damage);
            cv.put("P_T_Price", P_T_Price_Damage);
            cv.put("Damage_Note", Damage_Note_Damage);
            cv.put("Damage_Type", Damage_Type_Damage);
            cv.put("Date", Today_Date_);
            db.insert(TABLE_NAME_Damage_Order_Table, null, cv);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the highest damage-row ID for a rep and outlet as text. Because ID is AUTOINCREMENT,
     * that is the newest matching row: if matching rows have IDs 4 and 7, the result is "7".
     */
    public String get_Last_Damage_Order_ID(String SR_ID_Damage, String Outlet_ID_Damage) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Values are bound and compared with exact =, unlike the LIKE matches used by
        // get_Damage_Order_Info.
        Cursor cursor = db.rawQuery("SELECT MAX(ID) FROM " + TABLE_NAME_Damage_Order_Table + " WHERE SR_ID=? AND Outlet_ID=?",
                new String[]{SR_ID_Damage, Outlet_ID_Damage});
        // MAX(ID) always yields one row, so moveToFirst succeeds even with no match. The value is
        // then NULL and getString returns null.
        String ID = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return ID;
    }

    /**
     * Returns how many rows were removed, 0 or 1 since ID is the primary key. The execSQL-based
     * deletes further down return 1 no matter what.
     */
    public int delete_Damage_Order_By_ID(String ID_Damage) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deleted = db.delete(TABLE_NAME_Damage_Order_Table, "ID=?", new String[]{ID_Damage});
        db.close();
        return deleted;
    }

    /**
     * Changes P_Qty and P_T_Price of one damage row by ID. Returns the number of rows changed, 0
     * when the ID is gone.
     */
    public int Update_Damage_Order_Qty_And_Price_By_ID(String ID_Damage, String P_Qty_Damage, String P_T_Price_Damage) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("P_Qty", P_Qty_Damage);
        cv.put("P_T_Price", P_T_Price_Damage);
        int updated = db.update(TABLE_NAME_Damage_Order_Table, cv, "ID=?", new String[]{ID_Damage});
        db.close();
        return updated;
    }

    /**
     * Appends a confirmed retailer order line. Order_Date is the caller's value, Date is today's
     * yyyy-MM-dd, and only Date is used by get_Retailer_Item_Order_Info.
     */
    public int Insert_Retailer_Order_Confirm_Table_IN_Locally(String SR_ID_New, String Order_ID_New, String Outlet_ID_New, String P_ID_New, String P_Name_New, String P_Item_New, String P_Qty_New, String P_Discount_New, String P_T_Price_New, String Route_ID_New, String Order_Date_New) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("SR_ID", SR_ID_New);
            cv.put("Order_ID", Order_ID_New);
            cv.put("Outlet_ID", Outlet_ID_New);
            cv.put("P_ID", P_ID_New);
            cv.put("P_Name", P_Name_New);
            cv.put("P_Item", P_Item_New);
            cv.put("P_Qty", P_Qty_New);
            cv.put("P_Discount", P_Discount_New);
            cv.put("P_T_Price", P_T_Price_New);
            cv.put("Route_ID", Route_ID_New);
            // Order_Date is stored exactly as passed; nothing here reformats or checks it.
            cv.put("Order_Date", Order_Date_New);
            cv.put("Date", Today_Date_);
            db.insert(TABLE_NAME_Retailer_Order_Confirm_Table, null, cv);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Adds an order line dated yyyy-MM-dd. get_Order_Info must therefore be given a zero-padded
     * date, unlike the offline-order readers. Returns 1 after the insert call and 0 when an
     * exception is caught.
     */
    public int Insert_Order_Info_IN_Locally(String SR_ID_Current, String D_ID_Current, String D_Name_Current, String Outlet_ID_Current, String Outlet_Name_Current, String P_ID_Current, String P_Name_Current, String P_Item_Current, String P_Qty_Current, String P_Discount_Current, String P_T_Price_Current, String Route_ID_Current) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("SR_ID", SR_ID_Current);
            cv.put("D_ID", D_ID_Current);
            cv.put("D_Name", D_Name_Current);
            cv.put("Outlet_ID", Outlet_ID_Current);
            cv.put("Outlet_Name", Outlet_Name_Current);
            cv.put("P_ID", P_ID_Current);
            cv.put("P_Name", P_Name_Current);
            cv.put("P_Item", P_Item_Current);
            cv.put("P_Qty", P_Qty_Current);
            cv.put("P_Discount", P_Discount_Current);
            cv.put("P_T_Price", P_T_Price_Current);
            cv.put("Route_ID", Route_ID_Current);
            cv.put("Date", Today_Date_);
            db.insert(TABLE_NAME_Order_Table, null, cv);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads direct sales for a rep, dealer name and date using LIKE with bound values. The rows
     * come from Direct_Sales_Order_Table, not from Order_Table.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Direct_Dealer_Sales_Info(String SR_ID_Current, String D_Name_Current, String Date_) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();


        int ID;
        String SR_ID ;
        String D_ID;
        String D_Name;
        String P_ID;
        String P_Name;
        String P_Item;
        String P_Qty;
        String Date;

        SQLiteDatabase db1 = this.getReadableDatabase();
        // Date_ must be yyyy-MM-dd, the pattern Insert_Direct_Other_Sales_Order_Info_IN_Locally
        // writes.
        Cursor cursor1 = db1.query(TABLE_NAME_Direct_Sales_Order_Table, null, "SR_ID LIKE ? AND D_Name LIKE ? AND Date LIKE ?", new String[]{SR_ID_Current, D_Name_Current, Date_}, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID= cursor1.getInt(cursor1.getColumnIndex("ID"));
                    SR_ID = cursor1.getString(cursor1.getColumnIndex("SR_ID"));
                    D_ID=cursor1.getString(cursor1.getColumnIndex("D_ID"));
                    D_Name=cursor1.getString(cursor1.getColumnIndex("D_Name"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    Date=cursor1.getString(cursor1.getColumnIndex("Date"));

                    // Nine values, with ID first as an int, are passed in the same shape that
                    // get_Store_Stock_Info uses for stock rows.
                    list.add(new Order_Info_for_Local_DB( ID ,SR_ID , D_ID , D_Name ,P_ID, P_Name,P_Item,P_Qty,Date));

                    cursor1.moveToNext();
                }
            }

        }

        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Reads stock lines for a rep, dealer name and date. The int ID in each record is what
     * delete_Store_Stock_Item expects back.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Store_Stock_Info(String SR_ID_Current, String D_Name_Current, String Date_) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        int ID;
        String SR_ID ;
        String D_ID;
        String D_Name;
        String P_ID;
        String P_Name;
        String P_Item;
        String P_Qty;
        String Date;
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Stock_Store_Table, null, "SR_ID LIKE ? AND D_Name LIKE ? AND Date LIKE ?", new String[]{SR_ID_Current, D_Name_Current, Date_}, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID= cursor1.getInt(cursor1.getColumnIndex("ID"));
                    SR_ID = cursor1.getString(cursor1.getColumnIndex("SR_ID"));
                    D_ID=cursor1.getString(cursor1.getColumnIndex("D_ID"));
                    D_Name=cursor1.getString(cursor1.getColumnIndex("D_Name"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    Date=cursor1.getString(cursor1.getColumnIndex("Date"));

                    list.add(new Order_Info_for_Local_DB( ID ,SR_ID , D_ID , D_Name ,P_ID, P_Name,P_Item,P_Qty,Date));
                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Removes one stock row by its numeric ID and returns the count deleted, 0 when the ID is
     * gone.
     */
    public int delete_Store_Stock_Item(int ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        int a = db.delete(TABLE_NAME_Stock_Store_Table, "ID = ?", new String[]{String.valueOf(ID)});

        db.close();

        return a;
    }

    /**
     * Returns lines for an outlet and date from Retailer_Sales_Order_Table. Each record carries
     * P_ID, P_Name, P_Item, P_Qty and P_T_Price, in that order.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Retailer_Order_Info(String Outlet_ID_IN_Order, String Date_) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        int ID;
        String P_ID;
        String P_Name;
        String P_Item;
        String P_Qty;
        String P_T_Price;

        SQLiteDatabase db1 = this.getReadableDatabase();
        // Date_ must be yyyy-MM-dd, matching Insert_Retailer_Sales_Order_Info_IN_Locally.
        Cursor cursor1 = db1.query(TABLE_NAME_Retailer_Sales_Order_Table, null, "Outlet_ID LIKE '" + Outlet_ID_IN_Order + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID= cursor1.getInt(cursor1.getColumnIndex("ID"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_T_Price = cursor1.getString(cursor1.getColumnIndex("P_T_Price"));

                    list.add(new Order_Info_for_Local_DB(P_ID,P_Name,P_Item,P_Qty,P_T_Price));

                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Reads direct sales by rep, CS_Type and date. Each record gets eleven values, starting with
     * SR_ID and ending with Route_ID.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Direct_Order_Info(String SR_ID_IN_Order, String CS_Type_locally, String Date_) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        String SR_ID ;
        String D_ID;
        String D_Name;
        String CS_Type;
        String P_ID;
        String P_Name;
        String P_Item;
        String P_Qty;
        String P_Discount;
        String P_T_Price;
        String Route_ID;

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Direct_Sales_Order_Table, null, "SR_ID LIKE '" + SR_ID_IN_Order + "' AND CS_Type LIKE '" + CS_Type_locally + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    SR_ID = cursor1.getString(cursor1.getColumnIndex("SR_ID"));
                    D_ID=cursor1.getString(cursor1.getColumnIndex("D_ID"));
                    D_Name=cursor1.getString(cursor1.getColumnIndex("D_Name"));
                    CS_Type=cursor1.getString(cursor1.getColumnIndex("CS_Type"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_Discount=cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_T_Price = cursor1.getString(cursor1.getColumnIndex("P_T_Price"));
                    Route_ID= cursor1.getString(cursor1.getColumnIndex("Route_ID"));

                    list.add(new Order_Info_for_Local_DB(SR_ID , D_ID , D_Name , CS_Type ,P_ID, P_Name,P_Item,P_Qty,P_Discount,P_T_Price,Route_ID));

                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();
        return list;
    }
    /**
     * Builds an eight-field record per damage line, then sets its row ID through setID. The record
     * can then be passed to delete_Damage_Order_By_ID or Update_Damage_Order_Qty_And_Price_By_ID.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Damage_Order_Info(String SR_ID_IN_Order, String Outlet_ID_IN_Order, String Date_) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        String Outlet_ID ;
        String P_ID;
        String P_Class;
        String P_Name;
        String P_Qty;
        String P_T_Price;
        String Damage_Note ;
        String Damage_Type;


        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Damage_Order_Table, null, "SR_ID LIKE '" + SR_ID_IN_Order + "' AND Outlet_ID LIKE '" + Outlet_ID_IN_Order + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    Outlet_ID = cursor1.getString(cursor1.getColumnIndex("Outlet_ID"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Class=cursor1.getString(cursor1.getColumnIndex("P_Class"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));

                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_T_Price=cursor1.getString(cursor1.getColumnIndex("P_T_Price"));
                    Damage_Note = cursor1.getString(cursor1.getColumnIndex("Damage_Note"));
                    Damage_Type= cursor1.getString(cursor1.getColumnIndex("Damage_Type"));

                    // The record is built first and its ID set afterwards because this constructor
                    // shape has no ID argument.
                    list.add(new Order_Info_for_Local_DB(Outlet_ID , P_ID , P_Class , P_Name ,P_Qty, P_T_Price,Damage_Note,Damage_Type));
                    // Index i is the record added just above, since each pass adds exactly one
                    // element.
                    list.get(i).setID(cursor1.getString(cursor1.getColumnIndex("ID")));

                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Returns P_Qty, Rate and P_Discount for one product at one outlet on one date. When rows come
     * only through Insert_Delivery_Order_Table_Locally, which keeps one row per product and
     * outlet, the list holds zero or one record.
     */
    public ArrayList<Order_Info_for_Local_DB1> get_Delivery_Order_Update_Info(String SR_ID, String OutLet_ID, String Order_Date, String P_ID) {
        ArrayList<Order_Info_for_Local_DB1> list = new ArrayList<Order_Info_for_Local_DB1>();

        String P_Qty;
        String Rate;
        String P_Discount;

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Delivery_Order_Table, null, "SR_ID LIKE '" + SR_ID + "' AND Outlet_ID LIKE '" + OutLet_ID + "' AND P_ID LIKE '" + P_ID + "' AND Date LIKE '" + Order_Date + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    P_Qty= cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    Rate=cursor1.getString(cursor1.getColumnIndex("Rate"));
                    P_Discount=cursor1.getString(cursor1.getColumnIndex("P_Discount"));


                    // The three-value constructor shape used here differs from the two overloads
                    // below only in its argument count.
                    list.add(new Order_Info_for_Local_DB1(P_Qty,Rate,P_Discount));

                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();
        return list;
    }
    /**
     * Reads every delivery line for a rep, outlet and date with category, item name, rate,
     * quantity, discount and P_TP.
     */
    public ArrayList<Order_Info_for_Local_DB1> get_Delivery_Update_Order_Info(String SR_ID_IN_Order, String Outlet_ID_IN_Order, String Date_) {
        ArrayList<Order_Info_for_Local_DB1> list = new ArrayList<Order_Info_for_Local_DB1>();

        String OutLet_ID;
        String P_ID;
        String P_Category_Name;
        String P_Item_Name;
        String P_Qty;
        String Rate;
        String P_Discount;
        String P_TP;

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Delivery_Order_Table, null, "SR_ID LIKE '" + SR_ID_IN_Order + "' AND Outlet_ID LIKE '" + Outlet_ID_IN_Order + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    OutLet_ID= cursor1.getString(cursor1.getColumnIndex("Outlet_ID"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Category_Name=cursor1.getString(cursor1.getColumnIndex("P_Category_Name"));
                    P_Item_Name=cursor1.getString(cursor1.getColumnIndex("P_Item_Name"));
                    P_Qty=cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    Rate = cursor1.getString(cursor1.getColumnIndex("Rate"));
                    P_Discount = cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_TP = cursor1.getString(cursor1.getColumnIndex("P_TP"));

                    // The constructor receives Rate before P_Qty, the reverse of the column reads
                    // above. Changing either side alone swaps the two values in the record.
                    list.add(new Order_Info_for_Local_DB1(OutLet_ID , P_ID , P_Category_Name , P_Item_Name ,Rate,P_Qty, P_Discount,P_TP));

                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Overload of the four-argument version: it drops the P_ID filter and returns seven fields,
     * including Item_Stock_B_Qty. Java picks the overload by argument count, so an accidental
     * fourth argument calls the per-product version.
     */
    public ArrayList<Order_Info_for_Local_DB1> get_Delivery_Order_Update_Info(String SR_ID_IN_Order, String Outlet_ID_IN_Order, String Date_) {
        ArrayList<Order_Info_for_Local_DB1> list = new ArrayList<Order_Info_for_Local_DB1>();

        String P_ID;
        String P_Item_Name;
        String Item_Stock_B_Qty;
        String P_Qty;
        String Rate;
        String P_Discount;
        String P_TP;

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Delivery_Order_Table, null, "SR_ID LIKE '" + SR_ID_IN_Order + "' AND Outlet_ID LIKE '" + Outlet_ID_IN_Order + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Item_Name=cursor1.getString(cursor1.getColumnIndex("P_Item_Name"));
                    Item_Stock_B_Qty=cursor1.getString(cursor1.getColumnIndex("Item_Stock_B_Qty"));
                    P_Qty=cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    Rate = cursor1.getString(cursor1.getColumnIndex("Rate"));
                    P_Discount = cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_TP = cursor1.getString(cursor1.getColumnIndex("P_TP"));

                    list.add(new Order_Info_for_Local_DB1( P_ID , P_Item_Name , Item_Stock_B_Qty , P_Qty ,Rate, P_Discount,P_TP));

                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();
        return list;
    }
    /**
     * Reads confirmed retailer lines for a rep, outlet and date, with ID and Order_ID leading the
     * eleven values passed to Order_Info_for_Local_DB1.
     */
    public ArrayList<Order_Info_for_Local_DB1> get_Retailer_Item_Order_Info(String SR_ID, String Outlet_ID, String Date_) {
        ArrayList<Order_Info_for_Local_DB1> list = new ArrayList<Order_Info_for_Local_DB1>();

        String ID;
        String Order_ID;
        String Outlet_ID_New;
        String P_ID_New;
        String P_Name_New;
        String P_Item_New;
        String P_Qty_New;
        String P_Discount_New;
        String P_T_Price_New;
        String Route_ID_New;
        String Order_Date_New;

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Retailer_Order_Confirm_Table, null, "SR_ID LIKE '" + SR_ID + "' AND Outlet_ID LIKE '" + Outlet_ID + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID=cursor1.getString(cursor1.getColumnIndex("ID"));
                    Order_ID=cursor1.getString(cursor1.getColumnIndex("Order_ID"));
                    Outlet_ID_New=cursor1.getString(cursor1.getColumnIndex("Outlet_ID"));
                    P_ID_New=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Name_New=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item_New = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty_New = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_Discount_New = cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_T_Price_New = cursor1.getString(cursor1.getColumnIndex("P_T_Price"));
                    Route_ID_New = cursor1.getString(cursor1.getColumnIndex("Route_ID"));
                    Order_Date_New = cursor1.getString(cursor1.getColumnIndex("Order_Date"));

                    // Order_Date_New is the caller-supplied order date kept by
                    // Insert_Retailer_Order_Confirm_Table_IN_Locally, not the filter date.
                    list.add(new Order_Info_for_Local_DB1(ID , Order_ID , Outlet_ID_New , P_ID_New ,P_Name_New,P_Item_New, P_Qty_New, P_Discount_New,P_T_Price_New,Route_ID_New,Order_Date_New));

                    cursor1.moveToNext();
                }
            }
        }
        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Reads delivery lines for a rep, outlet and date. The row ID leads nine values, so the record
     * can identify its row, though the delivery update and delete methods use P_ID and Outlet_ID.
     */
    public ArrayList<Order_Info_for_Local_DB1> get_Delivery_Order_Info(String SR_ID, String Outlet_ID, String Date_) {
        ArrayList<Order_Info_for_Local_DB1> list = new ArrayList<Order_Info_for_Local_DB1>();

        String ID;
        String OutLet_ID;
        String P_ID;
        String P_Category_Name;
        String P_Item_Name;
        String Item_Stock_B_Qty;
        String P_Qty;
        String P_Discount;
        String P_TP;

        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor1 = db1.query(TABLE_NAME_Delivery_Order_Table, null, "SR_ID LIKE '" + SR_ID + "' AND Outlet_ID LIKE '" + Outlet_ID + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID = cursor1.getString(cursor1.getColumnIndex("ID"));
                    OutLet_ID = cursor1.getString(cursor1.getColumnIndex("Outlet_ID"));
                    P_ID = cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Category_Name = cursor1.getString(cursor1.getColumnIndex("P_Category_Name"));
                    P_Item_Name = cursor1.getString(cursor1.getColumnIndex("P_Item_Name"));
                    Item_Stock_B_Qty = cursor1.getString(cursor1.getColumnIndex("Item_Stock_B_Qty"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_Discount = cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_TP = cursor1.getString(cursor1.getColumnIndex("P_TP"));

                    list.add(new Order_Info_for_Local_DB1(ID , OutLet_ID , P_ID , P_Category_Name ,P_Item_Name, Item_Stock_B_Qty, P_Qty, P_Discount,P_TP));

                    cursor1.moveToNext();
                }
            }
        }
        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Reads Order_Table lines for a rep, outlet name and date, passing fourteen fields with the
     * int ID first.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Order_Info(String SR_ID_IN_Order, String Outlet_Name_IN_Order, String Date_) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        int ID;
        String SR_ID ;
        String D_ID;
        String D_Name;
        String Outlet_ID;
        String Outlet_Name;
        String P_ID;
        String P_Name;
        String P_Item;
        String P_Qty;
        String P_Discount;
        String P_T_Price;
        String Route_ID;
        String Date;

        SQLiteDatabase db1 = this.getReadableDatabase();
        // Date_ must be zero-padded yyyy-MM-dd as written by Insert_Order_Info_IN_Locally; an
        // unpadded date returns an empty list.
        Cursor cursor1 = db1.query(TABLE_NAME_Order_Table, null, "SR_ID LIKE ? AND Outlet_Name LIKE ? AND Date LIKE ?", new String[]{SR_ID_IN_Order, Outlet_Name_IN_Order, Date_}, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID= cursor1.getInt(cursor1.getColumnIndex("ID"));
                    SR_ID = cursor1.getString(cursor1.getColumnIndex("SR_ID"));
                    D_ID=cursor1.getString(cursor1.getColumnIndex("D_ID"));
                    D_Name=cursor1.getString(cursor1.getColumnIndex("D_Name"));
                    Outlet_ID=cursor1.getString(cursor1.getColumnIndex("Outlet_ID"));
                    Outlet_Name=cursor1.getString(cursor1.getColumnIndex("Outlet_Name"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Name=cursor1.getString(cursor1.getColumnIndex("P_Name"));
                    P_Item = cursor1.getString(cursor1.getColumnIndex("P_Item"));
                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_Discount=cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_T_Price = cursor1.getString(cursor1.getColumnIndex("P_T_Price"));
                    Route_ID= cursor1.getString(cursor1.getColumnIndex("Route_ID"));
                    Date = cursor1.getString(cursor1.getColumnIndex("Date"));

                    list.add(new Order_Info_for_Local_DB( ID ,SR_ID , D_ID , D_Name ,Outlet_ID , Outlet_Name , P_ID , P_Name,P_Item,P_Qty,P_Discount,P_T_Price,Route_ID,Date));

                    cursor1.moveToNext();
                }
            }

        }
        cursor1.close();
        db1.close();

        return list;
    }

    /**
     * Reads last-order rows for an outlet on a date. Date is set only when a product and outlet
     * pair is first inserted, and Update_Last_Order_Table never changes it. A query for today
     * therefore returns only pairs first added today.
     */
    public ArrayList<Order_Info_for_Local_DB> get_Last_Three_Order_Table_Info(String Outlet_ID_TAB, String Date_) {
        ArrayList<Order_Info_for_Local_DB> list = new ArrayList<Order_Info_for_Local_DB>();

        int ID;
        String P_ID;
        String P_Category_Name;
        String P_Item_Name;
        String P_Qty;
        String P_Discount;
        String P_TP;

        SQLiteDatabase db1 = this.getReadableDatabase();
        // No SR_ID filter: the table has no rep column.
        Cursor cursor1 = db1.query(TABLE_NAME_Last_Three_Order_Table, null, "Outlet_ID LIKE '" + Outlet_ID_TAB + "' AND Date LIKE '" + Date_ + "'", null, null, null, null);

        if (cursor1!=null){
            if (cursor1.getCount() > 0 ) {
                cursor1.moveToFirst();

                for(int i=0;i<cursor1.getCount();i++){

                    ID= cursor1.getInt(cursor1.getColumnIndex("ID"));
                    P_ID=cursor1.getString(cursor1.getColumnIndex("P_ID"));
                    P_Category_Name=cursor1.getString(cursor1.getColumnIndex("P_Category_Name"));
                    P_Item_Name = cursor1.getString(cursor1.getColumnIndex("P_Item_Name"));

                    P_Qty = cursor1.getString(cursor1.getColumnIndex("P_Qty"));
                    P_Discount=cursor1.getString(cursor1.getColumnIndex("P_Discount"));
                    P_TP = cursor1.getString(cursor1.getColumnIndex("P_TP"));

                    list.add(new Order_Info_for_Local_DB(ID,P_ID,P_Category_Name,P_Item_Name,P_Qty,P_Discount,P_TP));
                    cursor1.moveToNext();
                }
            }
        }
        cursor1.close();
        db1.close();
        return list;
    }

    /**
     * Returns 1 after inserting, and 0 both when a row for this P_ID and Outlet_ID already exists
     * and when an exception is caught. For example, adding P1 for outlet O1 twice gives 1 then 0;
     * change the stored row through Update_Delivery_Item_Qty_And_Price, or delete it first.
     */
    public int Insert_Delivery_Order_Table_Locally(String SR_IDS, String Outlet_ID_Deliver, String P_ID_Deliver, String P_Category_Name_Deliver, String P_Item_Name_Deliver, String Item_Stock_B_Qty_Deliver, String P_Qty_Deliver, String Rate_Deliver, String P_Discount_Deliver, String P_TP_Deliver) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());


            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db_mm = this.getReadableDatabase();
            // The check ignores SR_ID and Date, so a row left from an earlier day still blocks the
            // pair until delete_Delivery_Item_Order removes it.
            Cursor cursor_mm = db_mm.query(TABLE_NAME_Delivery_Order_Table, null, "P_ID LIKE '" + P_ID_Deliver + "' AND  Outlet_ID LIKE '" + Outlet_ID_Deliver + "'", null, null, null, null);

            int cursor_C=cursor_mm.getCount();
            // Fewer than one match means the pair is new; otherwise the row is left untouched and
            // the caller's values are discarded.
            if (cursor_C < 1) {

                ContentValues cv = new ContentValues();
                cv.put("SR_ID", SR_IDS);
                cv.put("Outlet_ID", Outlet_ID_Deliver);
                cv.put("P_ID", P_ID_Deliver);
                cv.put("P_Category_Name", P_Category_Name_Deliver);
                cv.put("P_Item_Name", P_Item_Name_Deliver);
                cv.put("Item_Stock_B_Qty", Item_Stock_B_Qty_Deliver);
                cv.put("P_Qty", P_Qty_Deliver);
                cv.put("Rate", Rate_Deliver);
                cv.put("P_Discount", P_Discount_Deliver);
                cv.put("P_TP", P_TP_Deliver);
                cv.put("Date", Today_Date_);
                db.insert(TABLE_NAME_Delivery_Order_Table, null, cv);

                return 1;


            } else {
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Same one-row-per-pair rule as deliveries: it returns 1 after inserting and 0 when the P_ID
     * and Outlet_ID pair already exists or an exception is caught. Use Update_Last_Order_Table to
     * change an existing row.
     */
    public int Insert_Last_Three_Order_Table_Locally(String Outlet_ID_IN, String P_ID, String P_Category_Name, String P_Item_Name, String P_Qty, String P_Discount, String P_TP) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());


            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db_mm = this.getReadableDatabase();
            Cursor cursor_mm = db_mm.query(TABLE_NAME_Last_Three_Order_Table, null, "P_ID LIKE '" + P_ID + "' AND  Outlet_ID LIKE '" +Outlet_ID_IN + "'", null, null, null, null);


            int cursor_C=cursor_mm.getCount();
            if (cursor_C < 1) {

                ContentValues cv = new ContentValues();
                cv.put("Outlet_ID", Outlet_ID_IN);
                cv.put("P_ID", P_ID);
                cv.put("P_Category_Name", P_Category_Name);
                cv.put("P_Item_Name", P_Item_Name);
                cv.put("P_Qty", P_Qty);
                cv.put("P_Discount", P_Discount);
                cv.put("P_TP", P_TP);
                cv.put("Date", Today_Date_);
                db.insert(TABLE_NAME_Last_Three_Order_Table, null, cv);

                return 1;


            } else {
                return 0;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Adds a dealer unless a row with the same Dealer_ID exists. Returns 1 on insert and 0
     * otherwise, including when an exception is caught.
     */
    public int Insert_Distribution_Info_Locally(String Dealer_ID_DB, String Dealer_Name_DB, String Base_Name_DB, String Group_ID_DB, String Address_DB, String Mobile_No_DB) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            // Matching on Dealer_ID alone means a later call with a changed name, base or phone
            // for the same dealer changes nothing.
            Cursor cursor = db1.query(TABLE_NAME_Distribution_Info_Table, null, "Dealer_ID LIKE '" + Dealer_ID_DB + "'", null, null, null, null);
            if(cursor.getCount()<=0){

                ContentValues cv = new ContentValues();
                cv.put("Dealer_ID", Dealer_ID_DB);
                cv.put("Dealer_Name", Dealer_Name_DB);
                cv.put("Base_Name", Base_Name_DB);
                cv.put("Group_ID", Group_ID_DB);
                cv.put("Address", Address_DB);
                cv.put("Mobile_No", Mobile_No_DB);
                db.insert(TABLE_NAME_Distribution_Info_Table, null, cv);
                return 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Stores P_Name as a non-productive reason when no row matches it under LIKE. Returns 1 on
     * insert and 0 otherwise.
     */
    public int Insert_Productive_Reason_Info_Locally(String P_Name) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            Cursor cursor = db1.query(TABLE_NAME_Non_Productive_Reason_Table, null, "Reason LIKE ?", new String[]{P_Name}, null, null, null);
            if(cursor.getCount()<=0){
                ContentValues cv = new ContentValues();
                cv.put("Reason", P_Name);
                db.insert(TABLE_NAME_Non_Productive_Reason_Table, null, cv);
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Adds a route assignment unless the same SR_ID, Group_ID, Route_ID and Day already exist.
     * Route_Name and Base are not compared, so a renamed route keeps its first name.
     */
    public int Insert_GroupWiseRoute_Info_Locally( String SR_ID_DB, String Group_ID_DB,String Route_ID_DB,String Route_Name_DB,String Day_DB,String Base_DB) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            // All four parts use LIKE, so values differing only in ASCII case count as duplicates.
            Cursor m= db1.query(TABLE_NAME_GroupWiseRoute, null, "SR_ID LIKE '" + SR_ID_DB + "' AND Group_ID LIKE '" + Group_ID_DB + "' AND Route_ID LIKE '" + Route_ID_DB + "'AND Day LIKE '" + Day_DB + "'", null, null, null, null);
            if(m.getCount()<=0){

                ContentValues cv = new ContentValues();
                cv.put("SR_ID", SR_ID_DB);
                cv.put("Group_ID", Group_ID_DB);
                cv.put("Route_ID", Route_ID_DB);
                cv.put("Route_Name", Route_Name_DB);
                cv.put("Day", Day_DB);
                cv.put("Base", Base_DB);

                db.insert(TABLE_NAME_GroupWiseRoute, null, cv);
                return 1;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns one P_Name for an outlet and date. The loop overwrites Product_Name on each row, so
     * with several distinct reasons only the last one the cursor yields survives, and "" is
     * returned when there are none. Date must be in yyyy-M-d form.
     */
    public String Get_Non_Productive_Reason_List_for_Upload(String Outlet_ID_Other, String Date) {
        SQLiteDatabase db = this.getReadableDatabase();
        String Product_Name = "";
        String query = "SELECT DISTINCT P_Name FROM "+TABLE_NAME_OffLine_Non_Productive_Order_Table+" WHERE Outlet_ID = '"+ Outlet_ID_Other+ "' AND Date = '"+ Date+"'";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    // P_Name in this table holds the reason chosen for the visit, as written by
                    // Insert_OffLine_Non_Productive_Order_Locally.
                    Product_Name = cursor.getString(cursor.getColumnIndex("P_Name"));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return Product_Name;
    }



    /**
     * Returns each reason once thanks to DISTINCT, although the insert's LIKE check already keeps
     * them unique apart from patterns.
     */
    public ArrayList<String> Get_Non_Productive_Reason_List() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT DISTINCT Reason FROM "+TABLE_NAME_Non_Productive_Reason_Table+" ";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Reason")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns the distinct Item_Category values. The method name says product names, but the
     * column read is the category.
     */
    public ArrayList<String> Get_Product_NameList() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        // GROUP BY ID puts every row in its own group, so only DISTINCT removes repeated
        // categories.
        String query = "SELECT DISTINCT Item_Category FROM "+TABLE_NAME_Product_Info_Table+" GROUP BY ID";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Item_Category")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns Item_Code for every product in the category, matched with exact, case-sensitive =,
     * in cursor order.
     */
    public ArrayList<String> Get_Product_Item_IDList(String Item_Category) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Item_Code FROM "+TABLE_NAME_Product_Info_Table+" WHERE Item_Category = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Item_Category});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Item_Code")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Same filter as Get_Product_Item_IDList but returns Item_Name.
     */
    public ArrayList<String> Get_Product_Item_NameList(String Item_Category) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Item_Name FROM "+TABLE_NAME_Product_Info_Table+" WHERE Item_Category = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Item_Category});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Item_Name")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }
    /**
     * Returns the Item_Price of the last row with this exact Item_Code, or "" when the code is
     * unknown. The catalogue keeps one row per code, so there is normally one row.
     */
    public String Get_Product_Item_Price(String Item_Code) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT Item_Price FROM "+TABLE_NAME_Product_Info_Table+" WHERE Item_Code = '"+ Item_Code+ "'";

        Cursor cursor = db.rawQuery(query, null);
        String Product_Name = "";
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    Product_Name = cursor.getString(cursor.getColumnIndex("Item_Price"));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return Product_Name;
    }


    /**
     * Same filter as Get_Product_Item_IDList but returns Item_Price.
     */
    public ArrayList<String> Get_Product_Item_PriceList(String Item_Category) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Item_Price FROM "+TABLE_NAME_Product_Info_Table+" WHERE Item_Category = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Item_Category});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Item_Price")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    //Get Product Info........End..............................

    public String Get_OutLet_MobileNumber(String OutLet_ID) {
        // Returns the Mobile_No of the last RouteWise_Outlet_Table row for this Outlet_ID, or ""
        // when the outlet is unknown.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Mobile_No FROM "+TABLE_NAME_RouteWise_Outlet_Table+" " +
                " WHERE Outlet_ID = '"+ OutLet_ID+ "' ";

        Cursor cursor = db.rawQuery(query, null);
        String Mobile_No = "";
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    Mobile_No = cursor.getString(cursor.getColumnIndex("Mobile_No"));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return Mobile_No;
    }

    /**
     * Returns OutLet_ID when a non-productive row exists for it today, and "" otherwise, so
     * callers test the result for emptiness.
     */
    public String GetToDay_OutLet_ID_Visited_Status(String OutLet_ID) {

        Calendar Cal = Calendar.getInstance();
        // Must use the same unpadded yyyy-M-d pattern as
        // Insert_OffLine_Non_Productive_Order_Locally; if either pattern changes without the
        // other, this check never finds a row.
        SimpleDateFormat SDate = new SimpleDateFormat("yyyy-M-d");
        String todayDate = SDate.format(Cal.getTime());

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT Outlet_ID FROM "+TABLE_NAME_OffLine_Non_Productive_Order_Table+" " +
                " WHERE Outlet_ID = '"+ OutLet_ID+ "' AND Date='"+todayDate+"'";

        Cursor cursor = db.rawQuery(query, null);
        String Visited_Outlet_ID = "";
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    Visited_Outlet_ID = cursor.getString(cursor.getColumnIndex("Outlet_ID"));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return Visited_Outlet_ID;
    }

    /**
     * Returns the Outlet_IDs with non-productive rows for a rep on a date. There is no DISTINCT,
     * but the insert allows one row per outlet per day, so each ID normally appears once.
     */
    public ArrayList<String> Get_Un_Upload_Non_Productive_Outlet_ID_List(String SR_ID, String Today_Date) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Outlet_ID FROM "+TABLE_NAME_OffLine_Non_Productive_Order_Table+" " +
                " WHERE SR_ID = '"+ SR_ID + "'  AND Date = '"+ Today_Date+"'";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Outlet_ID")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }
    /**
     * Returns every work_type in Note_book_info_New, including repeats and empty values, in cursor
     * order.
     */
    public ArrayList<String> Get_Note_Work_Type() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT work_type FROM Note_book_info_New ";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("work_type")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Rows whose subject_list is empty are skipped, and so are NULL values, since comparing NULL
     * with != is never true.
     */
    public ArrayList<String> Get_Note_SubjectList() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        // The table name is written out rather than taken from a constant.
        String query = "SELECT subject_list FROM Note_book_info_New WHERE subject_list!=''";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("subject_list")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }

        return arrayList;
    }

    /**
     * The parameter P_Name is compared with Day. The inner SELECT is a scalar subquery: when
     * several routes match base, day and rep, SQLite uses only the first one it finds. When none
     * match, it yields NULL and the outer query returns nothing.
     */
    public ArrayList<String> GetToDay_OutLet_ID(String base, String P_Name, String SR_ID_Route) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Outlet_ID FROM "+TABLE_NAME_RouteWise_Outlet_Table+" " +
                " WHERE Route_ID =(SELECT Route_ID FROM "+TABLE_NAME_GroupWiseRoute+" " +
                "WHERE Base = ?  AND Day = ? AND SR_ID = ?)";

        // The bind order must follow the placeholders: base, then day, then rep.
        Cursor cursor = db.rawQuery(query, new String[]{base, P_Name, SR_ID_Route});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Outlet_ID")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }
    /**
     * Returns route IDs for a base and day. Unlike GetToDay_OutLet_ID there is no SR_ID filter, so
     * routes stored for every rep at that base and day are returned.
     */
    public ArrayList<String> GetToDay_Route_ID(String base, String P_Name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Route_ID FROM "+TABLE_NAME_GroupWiseRoute+" WHERE Base = ? AND Day = ?";

        Cursor cursor = db.rawQuery(query, new String[]{base, P_Name});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Route_ID")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Same filter as GetToDay_Route_ID, returning Route_Name instead; no ORDER BY is given for
     * either.
     */
    public ArrayList<String> GetToDay_Route_Name(String base, String P_Name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Route_Name FROM "+TABLE_NAME_GroupWiseRoute+" WHERE Base = ? AND Day = ?";

        Cursor cursor = db.rawQuery(query, new String[]{base, P_Name});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(cursor.getString(cursor.getColumnIndex("Route_Name")));
                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns every reason without DISTINCT, unlike Get_Non_Productive_Reason_List.
     */
    public ArrayList<String> Get_non_productive_reason_Name() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Reason FROM "+TABLE_NAME_Non_Productive_Reason_Table;

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Reason")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Uses the same single-route subquery as GetToDay_OutLet_ID, returning Outlet_Name instead of
     * Outlet_ID.
     */
    public ArrayList<String> GetToDay_OutLet_Name(String base, String P_Name, String SR_ID_Route) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT  Outlet_Name  FROM  "+TABLE_NAME_RouteWise_Outlet_Table+" WHERE Route_ID = " +
                "( SELECT Route_ID FROM "+TABLE_NAME_GroupWiseRoute+" WHERE Base = ?" +
                " AND Day = ? AND SR_ID = ?)" +
                "";

        Cursor cursor = db.rawQuery(query, new String[]{base, P_Name, SR_ID_Route});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(cursor.getString(cursor.getColumnIndex("Outlet_Name")));
                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }
    /**
     * Returns the distinct bases for the rep within the group recorded for that rep in
     * SR_Info_Table.
     */
    public ArrayList<String> GetToDayBase(String SR_ID_Route) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        // If the rep has no SR_Info_Table row, the subquery gives NULL and the method returns an
        // empty list. With several rows, the first Group_ID found is used.
        String query = "SELECT DISTINCT Base FROM "+TABLE_NAME_GroupWiseRoute+"" +
                "  WHERE Group_ID =(SELECT Group_ID FROM "+TABLE_NAME_SR_Info_Table+" WHERE SR_ID = '"+SR_ID_Route+"' ) AND SR_ID = '"+SR_ID_Route+"'";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Base")));

                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns dealer names for a base with exact =. GetBaseWise_Dealer_Mobile and
     * GetBaseWise_Dealer_ID run the same filter and differ only in the column returned.
     */
    public ArrayList<String> GetBaseWise_Dealer(String Base_Name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Dealer_Name FROM "+TABLE_NAME_Distribution_Info_Table+"" +
                "  WHERE Base_Name = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Base_Name});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Dealer_Name")));

                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }
    /**
     * Same filter as GetBaseWise_Dealer, returning Mobile_No.
     */
    public ArrayList<String> GetBaseWise_Dealer_Mobile(String Base_Name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Mobile_No FROM "+TABLE_NAME_Distribution_Info_Table+"" +
                "  WHERE Base_Name = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Base_Name});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(cursor.getString(cursor.getColumnIndex("Mobile_No")));
                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Same filter as GetBaseWise_Dealer, returning Dealer_ID.
     */
    public ArrayList<String> GetBaseWise_Dealer_ID(String Base_Name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Dealer_ID FROM "+TABLE_NAME_Distribution_Info_Table+"" +
                "  WHERE Base_Name = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Base_Name});
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Dealer_ID")));

                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }


    /**
     * Returns the first dealer name found for the base, or null when the base has none.
     */
    public String GetToDayBasew(String Base_Name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT Dealer_Name FROM "+TABLE_NAME_Distribution_Info_Table+"" +
                "  WHERE Base_Name = ?";

        Cursor cursor = db.rawQuery(query, new String[]{Base_Name});
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
            String  Dealers= cursor.getString(cursor.getColumnIndex("Dealer_Name"));
            cursor.close();
            return Dealers;
        }
        cursor.close();
        return null;
    }

    /**
     * Adds a group unless the same Group_ID and Group_Name pair exists. Returns 1 on insert and 0
     * otherwise.
     */
    public int Insert_Group_Master_Table_Info_Locally(String Group_ID_DB,String Group_Name) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            // Both values are bound as LIKE patterns, so ASCII case is ignored and % or _ act as
            // wildcards.
            Cursor cursor = db1.query(TABLE_NAME_Group_Master_Table, null, "Group_ID LIKE ? AND Group_Name LIKE ?", new String[]{Group_ID_DB, Group_Name}, null, null, null);
            if(cursor.getCount()<=0){

                ContentValues cv = new ContentValues();
                cv.put("Group_ID", Group_ID_DB);
                cv.put("Group_Name", Group_Name);
                db.insert(TABLE_NAME_Group_Master_Table, null, cv);
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Returns the new row ID after an insert, or -1 when db.insert fails. It also returns -1
     * whenever the code already exists, whether or not the price was changed, so the result can't
     * show that an update happened.
     */
    public long Insert_Product_Info_Table_Info_Locally(String Item_Code, String Item_Category, String Item_Name, String Item_Price,String Item_ThickNes, String Item_Color,  byte[] Item_Image) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // cursor1 matches code and price together, and cursor matches the code alone. Between
            // them they separate three cases: a new code, an existing code at the same price,
            // which is left alone, and an existing code at a new price, which is updated.
            Cursor cursor1 = db.query(TABLE_NAME_Product_Info_Table, null, "Item_Code LIKE '" + Item_Code + "' AND Item_Price LIKE '" + Item_Price + "'", null, null, null, null);
            Cursor cursor = db.query(TABLE_NAME_Product_Info_Table, null, "Item_Code LIKE '" + Item_Code + "'", null, null, null, null);
            // No row with this code yet: insert the whole product, including its image.
            if (cursor.getCount() <= 0) {
                ContentValues cv = new ContentValues();
                cv.put("Item_Code", Item_Code);
                cv.put("Item_Category", Item_Category);
                cv.put("Item_Name", Item_Name);
                cv.put("Item_Price", Item_Price);
                cv.put("Item_ThickNes", Item_ThickNes);
                cv.put("Item_Color", Item_Color);
                cv.put("Item_Image", Item_Image);
                long result=db.insert(TABLE_NAME_Product_Info_Table, null, cv);
                cursor1.close();
                return  result;

            }else {

                // Item exists but its stored price differs: update the price
                if (cursor1.getCount()<1){

                    // For example, with A1 stored at 100 and a call at 120, cursor holds one row
                    // and cursor1 none, so every A1 row gets Item_Price 120; name, category,
                    // colour and image keep their first values.
                    db.execSQL("UPDATE "+TABLE_NAME_Product_Info_Table+" SET "+"" +
                            "Item_Price='" +Item_Price+ "'" +
                            " WHERE Item_Code='"+Item_Code+"'");
                    db.close();

                }
                cursor.close();
                cursor1.close();
                db.close();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * Returns the Group_ID of the first SR_Info_Table row for the rep, or "" when there is none.
     */
    public String get_Group_ID(String sr_id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select "+"Group_ID"+" from "+TABLE_NAME_SR_Info_Table+"  WHERE SR_ID = '"+sr_id+"'",null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String _Group_ID = cursor.getString(cursor.getColumnIndex("Group_ID"));
            return _Group_ID;
        } else {
            cursor.close();
        }
        return "";
    }
    //Non_Productive Reason Or Others Note type START.......................

    public ArrayList<String> Get_Others_Note_Type() {
        // Returns every Others_Note_Type value in Non_Productive_Reason_New, including repeats, in
        // cursor order.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        String query = "SELECT "+"Others_Note_Type"+" FROM "+"Non_Productive_Reason_New";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {

                    arrayList.add(cursor.getString(cursor.getColumnIndex("Others_Note_Type")));

                    cursor.moveToNext();
                }

                cursor.close();
                db.close();
            }
        }
        return arrayList;
    }

    /**
     * Adds an image name under a unique ID with is_synced 0. There is no duplicate check and no
     * return value, so a failure shows only in the printed stack trace.
     */
    public void Insert_Note_Image_Sync(String unique_id, String Im_Name) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Im_unique_id", unique_id);
            cv.put("Im_Name", Im_Name);
            cv.put("is_synced", 0);
            db.insert("tbld_Note_Image_Sync", null, cv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Appends one note row with is_synced 0 and returns 1 after the insert call, or 0 when an
     * exception is caught. Several parameters go into differently named columns: UUID_CODE into
     * Im_unique_id, Task_Date into Task_TimeDate, NOTIFICATION_CHK into Notification_CHK.
     */
    public int Insert_Special_Note_Locally(String SR_ID,String  OutLet_ID,String OutLet_Name,String Other_Type,String Note_Subject,String Note ,String UUID_CODE ,String Reminder_CHK,String Reminder_Date,String Task_Date,String Reminder_Time,String NOTIFICATION_CHK,String change_time,String Group_ID,String Base_Name,String UserLocation,String subject_list,String work_type) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();

            ContentValues cv = new ContentValues();

            cv.put("SR_ID", SR_ID);
            cv.put("OutLet_ID", OutLet_ID);
            cv.put("OutLet_Name", OutLet_Name);
            cv.put("Other_Type", Other_Type);
            cv.put("Note_Subject", Note_Subject);
            cv.put("Note", Note);
            cv.put("Im_unique_id", UUID_CODE);
            cv.put("Reminder_CHK", Reminder_CHK);
            cv.put("Reminder_Date", Reminder_Date);
            cv.put("Task_TimeDate", Task_Date);
            cv.put("Reminder_Time", Reminder_Time);
            cv.put("Notification_CHK", NOTIFICATION_CHK);
            // The change_time parameter is stored in Notification_Number.
            cv.put("Notification_Number", change_time);
            cv.put("Group_ID", Group_ID);
            cv.put("Base_Name", Base_Name);
            cv.put("User_Location", UserLocation);
            cv.put("subject_list", subject_list);
            cv.put("work_type", work_type);
            cv.put("is_synced", 0);
            db.insert("note_book", null, cv);

            return 1;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Adds an outlet to a route unless a row with the same Outlet_ID and Outlet_Name exists. An
     * outlet already stored keeps its first Route_ID, PO_Name and Mobile_No.
     */
    public int Insert_RouteWise_Outlet_Table_Info_Locally(String Route_ID_DB, String Outlet_ID_DB, String Outlet_Name_DB, String PO_Name_DB,  String Mobile_No_DB) {
        try {

            Calendar Cal = Calendar.getInstance();
            SimpleDateFormat SDate = new SimpleDateFormat("yyyy-MM-dd");
            String Today_Date_ = SDate.format(Cal.getTime());

            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            // Route_ID is not part of the match, so the same outlet cannot be listed under a
            // second route.
            Cursor cursor = db1.query(TABLE_NAME_RouteWise_Outlet_Table, null, "Outlet_ID LIKE ? AND Outlet_Name LIKE ?", new String[]{Outlet_ID_DB, Outlet_Name_DB}, null, null, null);
            if(cursor.getCount()<=0){

                ContentValues cv = new ContentValues();
                cv.put("Route_ID", Route_ID_DB);
                cv.put("Outlet_ID", Outlet_ID_DB);
                cv.put("Outlet_Name", Outlet_Name_DB);
                cv.put("PO_Name", PO_Name_DB);
                cv.put("Mobile_No", Mobile_No_DB);
                db.insert(TABLE_NAME_RouteWise_Outlet_Table, null, cv);
                return 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Clears a rep's non-productive rows for one outlet and date, and always returns 1 because
     * execSQL reports no count. Afterwards Insert_OffLine_Non_Productive_Order_Locally accepts
     * that outlet again, and GetToDay_OutLet_ID_Visited_Status returns "" if the date was today.
     */
    public int delete_Non_P_Order_Last_Upload(String SR_ID_UN_UPLOAD, String OutLet_ID_UN_UPLOAD, String Date_UN_UPLOAD) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from OffLine_Non_Productive_Order_Table where " +
                " SR_ID  LIKE '"+SR_ID_UN_UPLOAD+"'" +
                " AND " +
                " Outlet_ID  LIKE '"+OutLet_ID_UN_UPLOAD+"'" +
                " AND " +
                " Date  LIKE '"+Date_UN_UPLOAD+"'"

        );
        db.close();

        return 1;
    }

    /**
     * Removes every offline line for a rep, outlet name and date, matched with LIKE on bound
     * values. Always returns 1.
     */
    public int delete_Order_Last_Upload(String SR_ID_UN_UPLOAD, String OutLet_Name_UN_UPLOAD, String Date_UN_UPLOAD) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from OffLine_Order_Table where " +
                " SR_ID  LIKE ?" +
                " AND " +
                " Outlet_Name  LIKE ?" +
                " AND " +
                " Date  LIKE ?",
                new Object[]{SR_ID_UN_UPLOAD, OutLet_Name_UN_UPLOAD, Date_UN_UPLOAD}
        );
        db.close();

        return 1;
    }

    /**
     * Removes one product's offline lines for a rep and outlet name using exact =, across all
     * dates. Always returns 1.
     */
    public int delete_Item_Order_Offline(String SR_ID_Unique, String P_ID_Unique, String Outlet_Name_Unique) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from OffLine_Order_Table WHERE " +
                "SR_ID=?" +
                " AND P_ID=?" +
                " AND Outlet_Name=?",
                new Object[]{SR_ID_Unique, P_ID_Unique, Outlet_Name_Unique}
        );
        db.close();
        return 1;
    }
    /**
     * Removing the P_ID and Outlet_ID row lets Insert_Last_Three_Order_Table_Locally accept that
     * pair again.
     */
    public int delete_Item_Last_Three_Order(String P_ID_MN_MAIN, String Current_OutLet_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from "+TABLE_NAME_Last_Three_Order_Table+
                " WHERE P_ID= '"+P_ID_MN_MAIN+"'" +
                " AND  Outlet_ID= '"+Current_OutLet_ID+"'"
        );

        db.close();
        return 1;
    }
    /**
     * Removes the product's retailer sales lines at the outlet, whatever their date. Always
     * returns 1.
     */
    public int delete_Item_Retailer_Order(String Outlet_ID_Retailer, String P_ID_Retailer) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from "+TABLE_NAME_Retailer_Sales_Order_Table+
                " WHERE " +
                "Outlet_ID='"+Outlet_ID_Retailer+"'"+
                " AND "+
                "P_ID='"+P_ID_Retailer+"'"

        );

        db.close();
        return 1;
    }
    /**
     * Removes the rep's direct sales lines for a product within one CS_Type, whatever their date.
     * Always returns 1.
     */
    public int delete_Item_Direct_Order(String SR_ID_in_Direct, String P_ID_Unique_Direct, String CS_Type_Current) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from "+TABLE_NAME_Direct_Sales_Order_Table+
                " WHERE " +
                "SR_ID='"+SR_ID_in_Direct+"'"+
                " AND "+
                "P_ID='"+P_ID_Unique_Direct+"'"+
                " AND "+
                "CS_Type='"+CS_Type_Current+"'"

        );

        db.close();
        return 1;
    }
    /**
     * Removes every damage line for the product at the outlet, on all dates.
     * delete_Damage_Order_By_ID removes just one row.
     */
    public int delete_Item_Damage_Order(String SR_ID_Damage, String P_ID_Damage, String Outlet_ID_Damage) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from "+TABLE_NAME_Damage_Order_Table+
                " WHERE " +
                "SR_ID='"+SR_ID_Damage+"'"+
                " AND "+
                "P_ID='"+P_ID_Damage+"'"+
                " AND " +
                "Outlet_ID='"+Outlet_ID_Damage+"'"
        );
        db.close();
        return 1;
    }
    /**
     * Removing the row lets Insert_Delivery_Order_Table_Locally accept the product and outlet pair
     * again.
     */
    public int delete_Delivery_Item_Order(String SR_ID_MN_MAIN, String P_ID_MN_MAIN, String Current_OutLet_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from "+TABLE_NAME_Delivery_Order_Table+" where " +
                " SR_ID  LIKE '"+SR_ID_MN_MAIN+"'" +
                " AND " +
                " Outlet_ID  LIKE '"+Current_OutLet_ID+"'" +
                "AND " +
                " P_ID  LIKE '"+P_ID_MN_MAIN+"'"
        );
        db.close();

        return 1;
    }
    /**
     * Removes the rep's confirmed lines for a product at an outlet, whatever their Date or
     * Order_Date. Always returns 1.
     */
    public int delete_Retailer_Item_Order(String SR_ID_MN_MAIN, String P_ID_MN_MAIN, String OutLet_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Delete from "+TABLE_NAME_Retailer_Order_Confirm_Table+" where " +
                " SR_ID  LIKE '"+SR_ID_MN_MAIN+"'" +
                " AND " +
                " Outlet_ID  LIKE '"+OutLet_ID+"'" +
                "AND " +
                " P_ID  LIKE '"+P_ID_MN_MAIN+"'"
        );
        db.close();

        return 1;
    }
    /**
     * Removes a product's order lines for a rep and outlet name, matched with LIKE on bound
     * values, across all dates. Always returns 1.
     */
    public int delete_Item_Order(String SR_ID_MN_MAIN, String P_ID_MN_MAIN, String Current_OutLet_Name) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from "+TABLE_NAME_Order_Table+" where " +
                " SR_ID  LIKE ?" +
                " AND " +
                " Outlet_Name  LIKE ?" +
                " AND " +
                " P_ID  LIKE ?",
                new Object[]{SR_ID_MN_MAIN, Current_OutLet_Name, P_ID_MN_MAIN}
        );

        db.close();

        return 1;
    }
    /**
     * Removes all stock lines for a rep and dealer name on every date, not only the last one.
     */
    public int delete_Store_Stock_Last(String SR_ID_Unique, String D_Name_Unique) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from "+TABLE_NAME_Stock_Store_Table+" where " +
                " SR_ID  LIKE ?" +
                " AND " +
                " D_Name  LIKE ?",
                new Object[]{SR_ID_Unique, D_Name_Unique}
        );

        db.close();

        return 1;
    }
    /**
     * Removes every direct sales line for the rep and CS_Type on every date. Always returns 1.
     */
    public int delete_Direct_Order_Last(String SR_ID_Unique, String CS_Type_TAB) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from "+TABLE_NAME_Direct_Sales_Order_Table+" where " +
                " SR_ID  LIKE '"+SR_ID_Unique+"'" +
                " AND " +
                " CS_Type  LIKE '"+CS_Type_TAB+"'"

        );

        db.close();

        return 1;
    }
    /**
     * Removes every damage line the rep recorded at the outlet, on all dates. Always returns 1.
     */
    public int delete_Damage_Order(String SR_ID_Unique, String OutLet_ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from "+TABLE_NAME_Damage_Order_Table+" where " +
                " SR_ID  LIKE '"+SR_ID_Unique+"'" +
                " AND " +
                " Outlet_ID  LIKE '"+OutLet_ID+"'"

        );
        db.close();
        return 1;
    }
    /**
     * Removes all Order_Table lines for a rep and outlet name on every date. Always returns 1.
     */
    public int delete_Order_Last(String SR_ID_Unique, String OutLet_Name) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("Delete from "+TABLE_NAME_Order_Table+" where " +
                " SR_ID  LIKE ?" +
                " AND " +
                " Outlet_Name  LIKE ?",
                new Object[]{SR_ID_Unique, OutLet_Name}
        );
        db.close();
        return 1;
    }


    /**
     * Returns is_synced of the first SR_Info_Table row, or 0 when the table is empty.
     * Insert_SR_Info writes 0, and no method here sets it to anything else.
     */
    public int get_Sync_Status() {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("SR_Info_Table",null,null,null,null,null,null);

        if (cursor.getCount()>0){
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex("is_synced"));
        }else {
            cursor.close();
        }
        return 0;
    }
    /**
     * Adds a rep record with is_synced 0, unless one with the same SR_ID, Group_ID and SR_Access
     * exists. Mobile is not compared, so a new number for an existing record is dropped.
     */
    public void Insert_SR_Info(String sr_id, String Group_ID, String Sr_Access, String Mobile) {

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            // A different group or access for the same rep adds a second row, and the readers then
            // pick whichever row they meet first.
            Cursor cursor = db1.query("SR_Info_Table", null, "SR_ID LIKE '" + sr_id + "' AND Group_ID LIKE '" + Group_ID + "' AND SR_Access LIKE '" + Sr_Access + "'", null, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues cv = new ContentValues();
                cv.put("SR_ID", sr_id);
                cv.put("Group_ID", Group_ID);
                cv.put("SR_Access", Sr_Access);
                cv.put("Mobile", Mobile);
                cv.put("is_synced", 0);
                db.insert("SR_Info_Table", null, cv);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Update_order_ID

    public int Update_order_ID(String SR_ID, String OutLet_ID_Unique_OFF_LINE, String Date_TAB, String Order_ID, String Delivery_Date,String Payment_Type) {

        // Writes the given Order_ID, Delivery_Date and Payment_Type onto every offline line of a
        // rep at one Outlet_ID on Date_TAB. Date_TAB must be yyyy-M-d to match. This method
        // selects lines by Outlet_ID, while the reads and deletes of this table use Outlet_Name.
        // Always returns 1.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE OffLine_Order_Table SET " +
                "Order_ID='"+Order_ID+"', " +
                "Delivery_Date='" +Delivery_Date+"', "+
                "Payment_Type='" +Payment_Type+"' "+
                "WHERE " +
                "SR_ID='"+SR_ID+"'" +
                " AND "+
                "Outlet_ID='"+OutLet_ID_Unique_OFF_LINE+"'" +
                " AND " +
                "Date='"+Date_TAB+"'"
        );
        db.close();
        return 1;
    }

    /**
     * Rewrites quantity, P_TP and discount of the row for a product and outlet. The total-price
     * argument lands in P_TP, and Date is left as first inserted. Always returns 1.
     */
    public int Update_Last_Order_Table(String P_ID_SR_LastOrder, String P_Qty_SR_LastOrder, String P_T_Price_CurrentLastOrder, String P_Discount_ID_CurrentLast, String Current_Last_OutLet_ID) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE "+TABLE_NAME_Last_Three_Order_Table+" SET " +
                "P_Qty= '"+P_Qty_SR_LastOrder+"', " +
                "P_TP= '"+P_T_Price_CurrentLastOrder+"', "+
                "P_Discount= '"+P_Discount_ID_CurrentLast+"' "+
                "WHERE " +
                "P_ID= '" + P_ID_SR_LastOrder +"'" +
                " AND "+
                " Outlet_ID= '" +Current_Last_OutLet_ID + "'"
        );
        db.close();

        return 1;
    }

    /**
     * Changes quantity, total price and discount on every offline line with this P_ID and outlet
     * name, for all reps and dates. Always returns 1.
     */
    public int Update_Item_Qty_And_Price_Offline(String P_ID_MN_OFF_LINE, String P_Qty_MN_OFF_LINE, String P_T_Price_MN_OFF_LINE, String P_Discount_ID_CurrentOFF_LINE, String Current_OFF_LINE_OutLet_Name) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE OffLine_Order_Table SET " +
                "P_Qty= ?, " +
                "P_T_Price= ?, "+
                "P_Discount= ? "+
                "WHERE " +
                "P_ID= ?" +
                " AND "+
                " Outlet_Name= ?",
                new Object[]{P_Qty_MN_OFF_LINE, P_T_Price_MN_OFF_LINE, P_Discount_ID_CurrentOFF_LINE, P_ID_MN_OFF_LINE, Current_OFF_LINE_OutLet_Name}
        );
        db.close();

        return 1;
    }
    /**
     * Changes quantity and total price on every retailer sales line with this product and outlet,
     * for all dates. Always returns 1.
     */
    public int Retailer_Update_Item_Qty_And_Price(String P_ID_BELONGS_RETAiLER, String P_Qty_BELONGS_RETAiLER, String P_T_Price_BELONGS_RETAiLER, String Outlet_ID_BELONGS_RETAiLER) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE "+TABLE_NAME_Retailer_Sales_Order_Table+" SET " +
                "P_Qty= ?, " +
                "P_T_Price= ? " +
                "WHERE " +
                "P_ID= ?" +
                " AND " +
                " Outlet_ID= ?",
                new Object[]{P_Qty_BELONGS_RETAiLER, P_T_Price_BELONGS_RETAiLER, P_ID_BELONGS_RETAiLER, Outlet_ID_BELONGS_RETAiLER}
        );
        db.close();

        return 1;
    }

    /**
     * Changes quantity, total price and discount on direct sales lines by P_ID and CS_Type alone,
     * so lines of every rep and date with that pair change together.
     */
    public int Direct_Update_Item_Qty_And_Price(String P_ID_BELONGS_DIRECT, String P_Qty_BELONGS_DIRECT, String P_T_Price_BELONGS_DIRECT, String P_Discount_ID_CurrentMN_Direct_TAB, String CS_Type_CurrentMN_Direct_TAB) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE "+TABLE_NAME_Direct_Sales_Order_Table+" SET " +
                "P_Qty= '"+P_Qty_BELONGS_DIRECT+"', " +
                "P_T_Price= '"+P_T_Price_BELONGS_DIRECT+"', "+
                "P_Discount= '"+P_Discount_ID_CurrentMN_Direct_TAB+"' "+
                "WHERE " +
                "P_ID= '" + P_ID_BELONGS_DIRECT +"'"+
                " AND "+
                " CS_Type= '" +CS_Type_CurrentMN_Direct_TAB + "'"
        );
        db.close();

        return 1;
    }

    /**
     * Changes quantity and total price on every damage line for the product at the outlet. The
     * ID-based method above changes a single line.
     */
    public int Update_Damage_Item_Qty_And_Price(String P_ID_CurrentMN, String P_Qty_CurrentMN, String P_T_Price_CurrentMN, String Outlet_ID_CurrentMN) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE "+TABLE_NAME_Damage_Order_Table+" SET " +
                "P_Qty= '"+P_Qty_CurrentMN+"', " +
                "P_T_Price= '"+P_T_Price_CurrentMN+"' "+
                "WHERE " +
                "P_ID= '" + P_ID_CurrentMN +"'" +
                " AND "+
                " Outlet_ID= '" +Outlet_ID_CurrentMN+ "'"
        );
        db.close();

        return 1;
    }

    /**
     * Despite the name, only P_Discount and P_T_Price are written; P_Qty is left unchanged. All
     * confirmed lines for the product at the outlet are affected.
     */
    public int Update_Retailer_Order_Item_Qty_And_Price(String P_ID_BELONGS_RET, String P_Discount_BELONGS_RET, String P_T_Price_BELONGS_RET, String Current_Outlet_ID_RET) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE "+TABLE_NAME_Retailer_Order_Confirm_Table+" SET " +
                "P_Discount= '"+P_Discount_BELONGS_RET+"', " +
                "P_T_Price= '"+P_T_Price_BELONGS_RET+"' "+
                " WHERE " +
                "P_ID= '" + P_ID_BELONGS_RET +"'" +
                " AND "+
                " Outlet_ID= '" +Current_Outlet_ID_RET+ "'"
        );
        db.close();

        return 1;
    }

    /**
     * Writes the total-price argument into P_TP, together with P_Qty and P_Discount, for the
     * product at the outlet. Rate and Item_Stock_B_Qty stay as first inserted.
     */
    public int Update_Delivery_Item_Qty_And_Price(String P_ID_MN_DELIVERY, String P_Qty_MN_DELIVERY, String P_T_Price_MN_DELIVERY, String P_Discount_ID_CurrentMN_DELIVERY, String Current_OutLet_ID) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE "+TABLE_NAME_Delivery_Order_Table+" SET " +
                "P_Qty= '"+P_Qty_MN_DELIVERY+"', " +
                "P_TP= '"+P_T_Price_MN_DELIVERY+"', "+
                "P_Discount= '"+P_Discount_ID_CurrentMN_DELIVERY+"' "+
                "WHERE " +
                "P_ID= '" + P_ID_MN_DELIVERY +"'" +
                " AND "+
                " Outlet_ID= '" +Current_OutLet_ID+ "'"
        );
        db.close();

        return 1;
    }

    /**
     * Changes quantity, total price and discount on Order_Table lines with this P_ID and outlet
     * name, for every rep and date. Always returns 1.
     */
    public int Update_Item_Qty_And_Price(String P_ID_MN_MAIN, String P_Qty_MN_MAIN, String P_T_Price_MN_MAIN, String P_Discount_ID_CurrentMN_MAIN, String Current_OutLet_Name) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE "+TABLE_NAME_Order_Table+" SET " +
                "P_Qty= ?, " +
                "P_T_Price= ?, "+
                "P_Discount= ? "+
                "WHERE " +
                "P_ID= ?" +
                " AND "+
                " Outlet_Name= ?",
                new Object[]{P_Qty_MN_MAIN, P_T_Price_MN_MAIN, P_Discount_ID_CurrentMN_MAIN, P_ID_MN_MAIN, Current_OutLet_Name}
        );
        db.close();

        return 1;
    }

    /**
     * Hashes the new password, salted with the rep's ID, before storing it, so getSinIN_Sr, which
     * hashes the typed password the same way, can find the row. Every Login_Table row for the ID
     * is updated. Always returns 1.
     */
    public int Update_SR_Pass(String SR_ID_Unique, String SR_PassWord_Unique) {
        SR_PassWord_Unique = hash_Password(SR_ID_Unique, SR_PassWord_Unique);

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("UPDATE Login_Table SET " +
                "SR_Password=? " +
                "WHERE " +
                "SR_ID=?",
                new Object[]{SR_PassWord_Unique, SR_ID_Unique}
        );
        db.close();

        return 1;
    }
    /**
     * Records the login and also wipes the whole product catalogue. The login row is added only
     * when no row has the same ID, hash and access, so a new password for an existing ID adds a
     * second row instead of replacing the first.
     */
    public void Sync_InsertLoginInfo(String sr_id, String password, String srAccess) {
        password = hash_Password(sr_id, password);


        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Emptying Product_Info_Table means the next catalogue sync rebuilds it from scratch
            // through Insert_Product_Info_Table_Info_Locally.
            db.execSQL("delete from "+TABLE_NAME_Product_Info_Table+";");

            // Deleting the sqlite_sequence entry resets AUTOINCREMENT for that table, so the next
            // product inserted gets ID 1 instead of continuing from the old highest value.
            db.execSQL("delete from sqlite_sequence where name='"+TABLE_NAME_Product_Info_Table+"';");

            SQLiteDatabase db1 = this.getReadableDatabase();
            // The hash is compared, not the plain password, because that is what the table holds.
            Cursor cursor = db1.query(TABLE_NAME_Login_Table, null, "SR_ID LIKE ? AND SR_Password LIKE ? AND SR_Access LIKE ?", new String[]{sr_id, password, srAccess}, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues cv = new ContentValues();
                cv.put("SR_ID", sr_id);
                cv.put("SR_Password", password);
                cv.put("SR_Access", srAccess);
                db.insert(TABLE_NAME_Login_Table, null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the first SR_ID in Login_Table other than '1', or null when there is none.
     */
    public String Get_SR_ID() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        // The filter compares SR_ID as text against '1'.
        String query = "SELECT SR_ID FROM "+TABLE_NAME_Login_Table+" where SR_ID!='1'";
        Cursor cursor = db.rawQuery(query, null);

        String SRID="";
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
            SRID= cursor.getString(cursor.getColumnIndex("SR_ID"));
            cursor.close();
            return SRID;
        }

        cursor.close();
        return null;
    }
    /**
     * Adds a damage-delivery row unless one already exists for the rep and Item_Code. There is no
     * return value, and exceptions are only printed.
     */
    public void Insert_Damage_Delivery(String SR_ID, String OutLet_Name, String Item_Code, String Item_Name, String Delivery, String DMR) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            Cursor cursor = db1.query("Damage_Delivery_Data_Table", null, "SR_ID LIKE '" + SR_ID + "' AND Item_Code LIKE '" + Item_Code + "'", null, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues cv = new ContentValues();
                cv.put("SR_ID", SR_ID);
                cv.put("Outlet_Name", OutLet_Name);
                cv.put("Item_Code", Item_Code);
                cv.put("Item_Name", Item_Name);
                cv.put("Delivery_Qty", Delivery);
                cv.put("Due_Amount", DMR);
                db.insert("Damage_Delivery_Data_Table", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same login insert as Sync_InsertLoginInfo, but without clearing the product catalogue.
     */
    public void InsertLoginInfo(String sr_id, String password, String srAccess) {
        password = hash_Password(sr_id, password);


        try {
            SQLiteDatabase db = this.getWritableDatabase();
            SQLiteDatabase db1 = this.getReadableDatabase();
            Cursor cursor = db1.query(TABLE_NAME_Login_Table, null, "SR_ID LIKE ? AND SR_Password LIKE ? AND SR_Access LIKE ?", new String[]{sr_id, password, srAccess}, null, null, null);
            if (cursor.getCount() <= 0) {
                ContentValues cv = new ContentValues();
                cv.put("SR_ID", sr_id);
                cv.put("SR_Password", password);
                cv.put("SR_Access", srAccess);
                db.insert(TABLE_NAME_Login_Table, null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The login table keeps a salted PBKDF2 hash of each password, never the password itself. The
    // SR id is the salt, so the same ID and password always give the same stored text.
    static String hash_Password(String sr_id, String password) {
        try {
            // Runs 10000 iterations of PBKDF2 with HMAC-SHA1 to derive a 256-bit key; Base64 with
            // NO_WRAP turns its 32 bytes into 44 characters. Changing the prefix, iteration count,
            // key length or algorithm changes every hash, and stored logins stop matching until
            // rewritten.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("SR_ID:" + sr_id).getBytes("UTF-8"), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, for example the NullPointerException from a null
            // password's toCharArray. InsertLoginInfo and Sync_InsertLoginInfo call this before
            // their try blocks, so it reaches their callers.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns "SuccessFul" when a row matches the ID and hashed password and its access is "1". It
     * returns "Not User Access Permission" when the row's access is anything else, and the failure
     * message when no row matches.
     */
    public String getSinIN_Sr(String sr_id, String password) {
        password = hash_Password(sr_id, password);
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Exact = is used here, while the insert methods compare with LIKE.
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME_Login_Table, null, "SR_ID = ? AND SR_Password = ?",new String[]{sr_id, password},null,null,null);

        if (cursor.getCount()>0){
            cursor.moveToFirst();
            String Login_SR_ID = cursor.getString(cursor.getColumnIndex("SR_ID"));
            String Login_PASS = cursor.getString(cursor.getColumnIndex("SR_Password"));
            String Login_Access = cursor.getString(cursor.getColumnIndex("SR_Access"));
            // The query already requires the ID and hash to match, so the two equals checks hold,
            // and the result depends on SR_Access. Example: a row stored with access 0 reads back
            // as "0" and yields the permission message.
            if (Login_SR_ID.equals(sr_id) && Login_PASS.equals(password) && Login_Access.equals("1")){
                return "SuccessFul";
            }else {
                // Only the first matching row is examined, even if another row with the same ID
                // and hash has access 1.
                if (!Login_Access.equals("1")){
                    return "Not User Access Permission";
                }else {
                    cursor.close();
                }
            }
        }else {
            cursor.close();
        }
        // Reached when no row matches, or in the unusual case where access is "1" but an equals
        // check still fails.
        return "Login Failed ! ID or Pass not Match Or Need First time Login Online";
    }
}
