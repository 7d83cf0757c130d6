// Backend stand-in: master data of the sales day (bases, dealers, routes, outlets, products,
// items, stock and prices) and the day's visits, shared by the order, damage and sales screens.
package backend;

public class CatalogEndpoints {

    static void register(Backend b) {
        b.on("After_Login_BaseList.php", form -> Backend.array(b.rows(
                "SELECT b.base_code AS \"Base_Code\", b.base_name AS \"Base_Name\", b.group_id AS \"Group_ID\""
                        + " FROM base b JOIN sr_base s ON s.base_code = b.base_code WHERE s.sr_id = ? ORDER BY b.base_code",
                form.get("SR_ID"))));
        b.on("BaseWise_DealerInfo.php", form -> Backend.array(b.rows(
                "SELECT dealer_id AS \"Dealer_ID\", dealer_name AS \"Dealer_name\", mobile AS \"Dealer_Mobile\""
                        + " FROM dealer WHERE base_code = ? ORDER BY dealer_id", form.get("BS_ID"))));
        b.on("BaseWise_Get_Route_Name.php", form -> Backend.array(b.rows(
                "SELECT r.route_id AS \"Route_ID\", r.route_name AS \"Route_Name\" FROM route r"
                        + " JOIN base b ON b.base_code = r.base_code JOIN route_day d ON d.route_id = r.route_id"
                        + " WHERE r.sr_id = ? AND b.base_name = ? AND d.day_name = ? ORDER BY r.route_id",
                form.get("SR_ID"), form.get("Base_Name"), form.get("Day_Name"))));
        b.on("Get_OutLet.php", form -> Backend.array(b.rows(
                "SELECT outlet_id AS \"Outlet_ID\", outlet_id || ' - ' || outlet_name AS \"Outlet_Name\","
                        + " outlet_name AS \"Outlet_Name_Only\", mobile AS \"Outlet_Mobile_No\" FROM outlet"
                        + " WHERE route_id = ? ORDER BY outlet_id", form.get("Route_ID"))));
        b.on("SR_Outlet_Visited_Status.php", form -> Backend.object(Backend.map("message",
                b.value("SELECT COUNT(*) FROM outlet_visit WHERE sr_id = ? AND outlet_id = ? AND visit_date = ?",
                        form.get("SR_ID"), form.get("Outlet_Id"), form.get("Date")).toString().equals("0") ? "No" : "Yes")));
        b.on("Check_Date_For_Order_Counter_Decrise.php", form -> Backend.object(Backend.map("message",
                b.value("SELECT COUNT(*) FROM sales_order WHERE sr_id = ? AND order_date = ?",
                        form.get("SR_ID_Online_Order"), form.get("S_Date")).toString().equals("0") ? "No" : "Yes")));
        b.on("Get_ProductName.php", form -> Backend.array(b.rows(
                "SELECT product_name AS \"Product_Name\" FROM product WHERE group_code = ? ORDER BY product_name",
                form.get("Group_Code"))));
        b.on("GetProduct_Category.php", form -> items(b, form));
        b.on("Item_Stock_List.php", form -> Backend.array(b.rows(
                "SELECT s.stock_qty AS \"Item_Stock_Qty\"," + SOLD + ","
                        + " s.thickness AS \"Item_Thicknes\", s.color AS \"Item_Color\" FROM item_stock s"
                        + " WHERE s.item_code = ? AND s.dealer_id = ?", form.get("Item_Code"), form.get("Dealer_Code"))));
        b.on("Get_Item_Price_From_Server.php", form -> Backend.array(b.rows(
                "SELECT price AS \"Item_Price\" FROM item WHERE item_code = ?", form.get("Item_Code"))));
    
        b.on("NoN_Productive_Reason.php", form -> Backend.array(b.rows(
                "SELECT reason AS \"Reason\" FROM non_productive_reason ORDER BY reason")));
        // One order line a request; the lines of one order share Order_ID.
        b.on("Products_Order.php", form -> {
            b.update("INSERT INTO sales_order (order_id, sr_id, dealer_id, route_id, outlet_id, item_code, item_name, qty,"
                            + " price, discount, total, order_time, order_date, delivery_date, payment_type, location)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, (SELECT price FROM item WHERE item_code = ?), ?, ?, ?, ?, ?, ?, ?)",
                    form.get("Order_ID"), form.get("SR_ID"), form.get("D_ID"), form.get("Route_id"), form.get("OutLet_ID"),
                    form.get("P_ID"), form.get("P_Name"), number(form.get("P_Qty")), form.get("P_ID"),
                    number(form.get("P_Discount")), number(form.get("P_Total_Price")), form.get("Order_Time"),
                    form.get("date"), form.get("Delivery_Date"), form.get("Payment_Type"), form.get("Outlet_Location"));
            visit(b, form.get("SR_ID"), form.get("OutLet_ID"), form.get("date"));
            return Backend.object(Backend.map("message", "Send Order Successful"));
        });
        b.on("NON_Productive_Order.php", form -> {
            String day = form.get("Order_TimeDate").substring(0, 10);
            b.update("INSERT INTO non_productive (sr_id, dealer_id, outlet_id, outlet_name, mobile, reason, visit_time,"
                            + " visit_date, route_id, location) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    form.get("SR_ID"), form.get("D_ID"), form.get("OutLet_ID"), form.get("OutLet_Name"),
                    form.get("Outlet_Mobile_Number"), form.get("Reason"), form.get("Order_TimeDate"), day,
                    form.get("Route_ID"), form.get("Outlet_Location"));
            visit(b, form.get("SR_ID"), form.get("OutLet_ID"), day);
            return Backend.object(Backend.map("message", "Submit Order Successful"));
        });
    }

    /** The items of a product (P_Name) of the group, for the item grids. */
    static String items(Backend b, java.util.Map<String, String> form) throws java.sql.SQLException {
        return Backend.array(b.rows(
                "SELECT i.item_code AS \"Product_id\", i.price AS \"Product_Price\", i.item_category AS \"Item_Category\","
                        + " i.item_name AS \"Item_Name\", i.image AS \"Item_Image\" FROM item i JOIN product p"
                        + " ON p.product_name = i.product_name WHERE i.product_name = ? AND p.group_code = ? ORDER BY i.item_code",
                form.get("P_Name"), form.get("Group_Code")));
    }

    /** The quantity of the stock row s's item sold from its dealer's stock. */
    static final String SOLD = " (SELECT COALESCE(SUM(o.qty), 0) FROM sales_order o"
            + " WHERE o.dealer_id = s.dealer_id AND o.item_code = s.item_code) AS \"Soled_Item_Qty\"";

    static double number(String s) {
        return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
    }

    /** Records that the SR visited the outlet on the day (once a day). */
    static void visit(Backend b, String srId, String outletId, String day) throws java.sql.SQLException {
        if (b.value("SELECT COUNT(*) FROM outlet_visit WHERE sr_id = ? AND outlet_id = ? AND visit_date = ?",
                srId, outletId, day).toString().equals("0")) {
            b.update("INSERT INTO outlet_visit VALUES (?, ?, ?)", srId, outletId, day);
        }
    }
}
