// Backend stand-in: endpoints of damage entry, submit and delivery.
package backend;

import java.time.LocalDate;

public class DamageEndpoints {

    /** Undelivered damage of the SR received up to the day asked (S_Date; none sent: today). */
    static final String OPEN = " FROM damage_order WHERE delivered = FALSE AND sr_id = ? AND damage_date <= ?";

    static void register(Backend b) {
        // One damage line a request.
        b.on("Damage_Order_Submit_From_Drawer.php", form -> {
            b.update("INSERT INTO damage_order (sr_id, damage_type, dealer_id, dealer_name, outlet_id, outlet_name, item_code,"
                            + " item_class, item_name, qty, total, note, payment_type, damage_date)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_DATE)",
                    form.get("SR_ID"), form.get("Damage_Type"), form.get("Dealer_ID"), form.get("Dealer_Name"),
                    form.get("OutLet_ID"), form.get("OutLet_Name"), form.get("P_ID"), form.get("P_Class"), form.get("P_Item"),
                    form.get("P_Qty"), form.get("P_Total_Price"), form.get("Damage_Note"), form.get("Payment_Type"));
            return Backend.object(Backend.map("message", "Send Damage Successful"));
        });
        b.on("Damage_Delivery_Search_For_OutLet_Name.php", form -> Backend.array(b.rows(
                "SELECT DISTINCT outlet_id AS \"Outlet_ID\", outlet_name AS \"Outlet_Name\"" + OPEN + " ORDER BY outlet_id",
                form.get("SR_ID"), day(form.get("S_Date")))));
        b.on("Search_For_Damage_Type.php", form -> Backend.array(b.rows(
                "SELECT DISTINCT damage_type AS \"Damage_Type\"" + OPEN + " AND outlet_name = ? ORDER BY damage_type",
                form.get("SR_ID"), day(form.get("S_Date")), form.get("OutLet_Name"))));
        b.on("Search_For_Damage_Order_Details.php", form -> Backend.array(b.rows(
                "SELECT (SELECT b.group_id FROM dealer d JOIN base b ON b.base_code = d.base_code WHERE d.dealer_id = damage_order.dealer_id)"
                        + " AS \"Group_ID\", damage_type AS \"Damage_Type\", dealer_id AS \"Dealer_ID\", dealer_name AS \"Dealer_Name\","
                        + " item_class AS \"Item_Class\", item_code AS \"Item_Code\", item_name AS \"Item_Name\", qty AS \"Item_Qty\","
                        + " total AS \"Total_Amount\", note AS \"Note\", payment_type AS \"Payment_Type\""
                        + OPEN + " AND outlet_name = ? AND damage_type = ? ORDER BY line_id",
                form.get("SR_ID"), day(form.get("S_Date")), form.get("OutLet_Name"), form.get("Damage_type"))));
        // One delivered line a request: P_Qty is the quantity handed back, Del_Qty_amount what is due.
        b.on("Damage_Delivery_Order.php", form -> {
            b.update("INSERT INTO damage_delivery (sr_id, damage_type, dealer_id, dealer_name, outlet_id, outlet_name, item_code,"
                            + " item_name, delivered_qty, due_amount, note, payment_type, delivery_date)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_DATE)",
                    form.get("SR_ID"), form.get("Damage_Type"), form.get("D_ID"), form.get("D_Name"), form.get("OutLet_ID"),
                    form.get("OutLet_Name"), form.get("P_ID"), form.get("P_Item_Name"), form.get("P_Qty"),
                    CatalogEndpoints.number(form.get("Del_Qty_amount")), form.get("Note"), form.get("Payment_Type"));
            b.update("UPDATE damage_order SET delivered = TRUE WHERE sr_id = ? AND outlet_id = ? AND damage_type = ? AND item_code = ?",
                    form.get("SR_ID"), form.get("OutLet_ID"), form.get("Damage_Type"), form.get("P_ID"));
            return Backend.object(Backend.map("message", "Send Delivery Successful"));
        });
    }

    static String day(String sDate) {
        return sDate == null || sDate.isEmpty() ? LocalDate.now().toString() : sDate;
    }
}
