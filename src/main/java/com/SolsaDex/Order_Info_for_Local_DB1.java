/*
 * Holds one row of order data as plain strings, with no logic beyond storing them. Each
 * constructor fills its own subset of fields and leaves every other field null. The constructors
 * take 12, 3, 8, 7, 11 and 9 arguments, so each call picks its overload by argument count alone.
 * Only nine fields have getters; the rest are read directly by code in the same package.
 */
package com.SolsaDex;

/** A row of the local order tables, as the local database's readers build it. */
public class Order_Info_for_Local_DB1 {

    /**
     * Kept as text in both cases: the 12-argument constructor converts an int with String.valueOf,
     * while the 11- and 9-argument ones take a string as is.
     */
    String ID;
    String D_ID;
    String D_Name;
    /**
     * Separate from OutLet_ID below. Only the 12- and 11-argument constructors set this one, so
     * getOutlet_ID returns null for objects built any other way.
     */
    String Outlet_ID;
    String Outlet_Name;
    String OutLet_Mobile_Number;
    String P_Name;
    String P_Item;
    String Route_ID;
    String Outlet_Location;
    String Date;
    String Order_time;
    /**
     * Quantities, rates and prices are stored unparsed, and nothing here checks that they are
     * numbers.
     */
    String P_Qty;
    String Rate;
    String P_Discount;
    /**
     * Set only by the 8- and 9-argument constructors, and it has no getter.
     */
    String OutLet_ID;
    String P_ID;
    String P_Category_Name;
    String P_Item_Name;
    String P_TP;
    String Item_Stock_B_Qty;
    String Order_ID;
    String P_T_Price;
    String Order_Date;

    /**
     * Every getter returns a field that the 12-argument constructor sets, so all nine are non-null
     * only on those objects, given non-null arguments.
     */
    public String getD_ID() { return D_ID; }
    public String getD_Name() { return D_Name; }
    public String getOutlet_ID() { return Outlet_ID; }
    public String getOutlet_Name() { return Outlet_Name; }
    public String getOutLet_Mobile_Number() { return OutLet_Mobile_Number; }
    public String getP_Name() { return P_Name; }
    public String getRoute_ID() { return Route_ID; }
    public String getOutlet_Location() { return Outlet_Location; }
    public String getOrder_time() { return Order_time; }

    public Order_Info_for_Local_DB1(int ID, String D_ID, String D_Name, String Outlet_ID, String Outlet_Name, String OutLet_Mobile_Number, String P_Name, String P_Item, String Route_ID, String Outlet_Location, String Date, String Order_time) {
        this.ID = String.valueOf(ID);
        this.D_ID = D_ID;
        this.D_Name = D_Name;
        this.Outlet_ID = Outlet_ID;
        this.Outlet_Name = Outlet_Name;
        this.OutLet_Mobile_Number = OutLet_Mobile_Number;
        this.P_Name = P_Name;
        this.P_Item = P_Item;
        this.Route_ID = Route_ID;
        this.Outlet_Location = Outlet_Location;
        this.Date = Date;
        this.Order_time = Order_time;
    }

    public Order_Info_for_Local_DB1(String P_Qty, String Rate, String P_Discount) {
        this.P_Qty = P_Qty;
        this.Rate = Rate;
        this.P_Discount = P_Discount;
    }

    /**
     * Arguments come in the order shown, with Rate before P_Qty, so callers must follow this
     * signature rather than the field order.
     */
    public Order_Info_for_Local_DB1(String OutLet_ID, String P_ID, String P_Category_Name, String P_Item_Name, String Rate, String P_Qty, String P_Discount, String P_TP) {
        this.OutLet_ID = OutLet_ID;
        this.P_ID = P_ID;
        this.P_Category_Name = P_Category_Name;
        this.P_Item_Name = P_Item_Name;
        this.Rate = Rate;
        this.P_Qty = P_Qty;
        this.P_Discount = P_Discount;
        this.P_TP = P_TP;
    }

    /**
     * Like the 8-argument form, but without OutLet_ID and P_Category_Name and with
     * Item_Stock_B_Qty placed before P_Qty.
     */
    public Order_Info_for_Local_DB1(String P_ID, String P_Item_Name, String Item_Stock_B_Qty, String P_Qty, String Rate, String P_Discount, String P_TP) {
        this.P_ID = P_ID;
        this.P_Item_Name = P_Item_Name;
        this.Item_Stock_B_Qty = Item_Stock_B_Qty;
        this.P_Qty = P_Qty;
        this.Rate = Rate;
        this.P_Discount = P_Discount;
        this.P_TP = P_TP;
    }

    /**
     * The only constructor that sets Order_ID, P_T_Price and Order_Date.
     */
    public Order_Info_for_Local_DB1(String ID, String Order_ID, String Outlet_ID, String P_ID, String P_Name, String P_Item, String P_Qty, String P_Discount, String P_T_Price, String Route_ID, String Order_Date) {
        this.ID = ID;
        this.Order_ID = Order_ID;
        this.Outlet_ID = Outlet_ID;
        this.P_ID = P_ID;
        this.P_Name = P_Name;
        this.P_Item = P_Item;
        this.P_Qty = P_Qty;
        this.P_Discount = P_Discount;
        this.P_T_Price = P_T_Price;
        this.Route_ID = Route_ID;
        this.Order_Date = Order_Date;
    }

    /**
     * Leaves Rate null, unlike the 8-argument form it otherwise resembles.
     */
    public Order_Info_for_Local_DB1(String ID, String OutLet_ID, String P_ID, String P_Category_Name, String P_Item_Name, String Item_Stock_B_Qty, String P_Qty, String P_Discount, String P_TP) {
        this.ID = ID;
        this.OutLet_ID = OutLet_ID;
        this.P_ID = P_ID;
        this.P_Category_Name = P_Category_Name;
        this.P_Item_Name = P_Item_Name;
        this.Item_Stock_B_Qty = Item_Stock_B_Qty;
        this.P_Qty = P_Qty;
        this.P_Discount = P_Discount;
        this.P_TP = P_TP;
    }
}
