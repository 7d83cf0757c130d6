// Backend stand-in: endpoints of the reports, computed from the stored orders (sales_order) and
// non-productive visits (non_productive); Send_Delivery_Order marks an order delivered.
package backend;

public class ReportEndpoints {

    static final String ORDER_LINE = "SELECT s.order_id AS \"Order_ID\", o.outlet_name AS \"OutLet_Name\",";

    static void register(Backend b) {
        b.on("NoN_Productive_Report.php", form -> Backend.array(b.rows(
                "SELECT id AS \"Order_ID\", outlet_id AS \"OutLet_ID\", outlet_name AS \"OutLet_Name\", reason AS \"Reason\""
                        + " FROM non_productive WHERE sr_id = ? AND visit_date = ? ORDER BY id",
                form.get("SR_ID"), form.get("S_Date"))));
        b.on("Item_Wise_Ordered_Report.php", form -> Backend.array(b.rows(ORDER_LINE
                        + " s.item_name AS \"Item_Name\", s.qty AS \"Item_Qty\", s.discount AS \"T_Discount\", s.total AS \"Order_Item_Value\""
                        + " FROM sales_order s JOIN outlet o ON o.outlet_id = s.outlet_id WHERE s.sr_id = ? AND s.order_date = ?"
                        + " ORDER BY s.line_id", form.get("SR_ID"), form.get("S_Date"))));
        b.on("Get_amount_Item_Wise_Ordered_Report.php", form -> Backend.array(b.rows(
                "SELECT CAST(SUM(discount) AS BIGINT) AS \"T_Discount\", CAST(SUM(total) AS BIGINT) AS \"Order_Item_T_Price\" FROM sales_order"
                        + " WHERE sr_id = ? AND order_date = ? HAVING COUNT(*) > 0", form.get("SR_ID"), form.get("S_Date"))));
        String outlet = " FROM sales_order s JOIN outlet o ON o.outlet_id = s.outlet_id"
                + " WHERE s.sr_id = ? AND s.order_date BETWEEN ? AND ? AND o.outlet_name = ?";
        b.on("Outlet_Wise_Ordered_Report.php", form -> Backend.array(b.rows(ORDER_LINE
                        + " (SELECT item_category FROM item WHERE item_code = s.item_code) AS \"Item_Category\", s.qty AS \"Item_Qty\","
                        + " s.discount AS \"T_Discount\", s.total AS \"Order_Item_Value\"" + outlet + " ORDER BY s.line_id",
                form.get("SR_ID"), form.get("From_Date"), form.get("To_Date"), form.get("Outlet_Name"))));
        b.on("Get_Amount_Outlet_Wise_Order_Report.php", form -> Backend.array(b.rows(
                "SELECT CAST(SUM(s.discount) AS BIGINT) AS \"T_Discount\", CAST(SUM(s.total) AS BIGINT) AS \"Order_Item_T_Price\"" + outlet + " HAVING COUNT(*) > 0",
                form.get("SR_ID"), form.get("From_Date"), form.get("To_Date"), form.get("Outlet_Name"))));
        b.on("Product_Item_Name_Wise_Order_Sum_Report.php", form -> Backend.array(b.rows(
                "SELECT item_name AS \"Product_Item_Name\", SUM(qty) AS \"Total_Order_Item_Quantity\","
                        + " CAST(SUM(total) AS BIGINT) AS \"Total_Order_Item_Price\" FROM sales_order WHERE sr_id = ? AND order_date BETWEEN ? AND ?"
                        + " GROUP BY item_name ORDER BY item_name", form.get("SR_ID"), form.get("From_Date"), form.get("To_Date"))));
        b.on("Product_Item_Name_Wise_Delivery_Sum_Report.php", form -> Backend.array(b.rows(
                "SELECT item_name AS \"Product_Item_Name\", SUM(qty) AS \"Total_Delivery_Item_Quantity\","
                        + " CAST(SUM(total) AS BIGINT) AS \"Total_Delivery_Item_Price\" FROM sales_order WHERE sr_id = ? AND delivered"
                        + " AND delivered_date BETWEEN ? AND ? GROUP BY item_name ORDER BY item_name",
                form.get("SR_ID"), form.get("From_Date"), form.get("To_Date"))));
        // The undelivered orders of a day, and one order's outlet and lines.
        b.on("Search_For_Order_ID.php", form -> Backend.array(b.rows(
                "SELECT order_id AS \"Order_ID\" FROM sales_order WHERE sr_id = ? AND order_date = ? AND NOT delivered"
                        + " GROUP BY order_id ORDER BY MIN(line_id)", form.get("SR_ID"), form.get("S_Date"))));
        b.on("Search_For_OutLet_Name.php", form -> Backend.array(b.rows(
                "SELECT DISTINCT o.outlet_name AS \"OutLet_Name\" FROM sales_order s JOIN outlet o ON o.outlet_id = s.outlet_id"
                        + " WHERE s.order_id = ?", form.get("Order_ID"))));
        b.on("Search_For_Order_Details.php", form -> Backend.array(b.rows(
                "SELECT item_name AS \"Item_Name\", qty AS \"Item_Qty\", total AS \"Order_Item_Value\" FROM sales_order"
                        + " WHERE order_id = ? ORDER BY line_id", form.get("Order_ID"))));
        b.on("Send_Delivery_Order.php", form -> {
            b.update("UPDATE sales_order SET delivered = TRUE, delivered_date = CURRENT_DATE WHERE order_id = ? AND sr_id = ?",
                    form.get("Order_ID"), form.get("SR_ID"));
            return Backend.object(Backend.map("message", "Delivery Successful"));
        });
    }
}
