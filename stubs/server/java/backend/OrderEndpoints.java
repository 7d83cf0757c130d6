// Backend stand-in: endpoints of the online order, last orders, non-productive visits and cash.
package backend;

public class OrderEndpoints {

    static void register(Backend b) {
        // The order screen's item grid: the items of a product, as GetProduct_Category.php gives them.
        b.on("GetProduct_Category_New.php", form -> CatalogEndpoints.items(b, form));
        // The lines of the outlet's last three orders, the latest first.
        b.on("Last_Three_Orders_Outlet_Wise.php", form -> Backend.array(b.rows(
                "SELECT o.item_code AS \"Product_id\", i.item_category AS \"Product_Catagory\", o.item_name AS \"Product_Name\","
                        + " o.qty AS \"Product_Quantity\", o.discount AS \"Discount\", o.total AS \"Total_Item_Price\""
                        + " FROM sales_order o LEFT JOIN item i ON i.item_code = o.item_code WHERE o.line_id IN (SELECT s.line_id"
                        + " FROM sales_order s WHERE s.sr_id = ? AND s.outlet_id = ? AND s.order_id IN (SELECT order_id FROM"
                        + " sales_order WHERE sr_id = ? AND outlet_id = ? GROUP BY order_id ORDER BY MAX(line_id) DESC LIMIT 3))"
                        + " ORDER BY o.line_id DESC",
                form.get("SR_ID"), form.get("Outlet_ID"), form.get("SR_ID"), form.get("Outlet_ID"))));
        // What the outlet owes: its orders (Payable_Amount) and the cash received from it (M_Receive).
        b.on("Outlet_Cash_Details.php", form -> Backend.array(b.rows(
                "SELECT (SELECT CAST(COALESCE(SUM(amount), 0) AS INT) FROM cash_receipt WHERE outlet_id = ?) AS \"M_Receive\","
                        + " (SELECT CAST(COALESCE(SUM(total), 0) AS INT) FROM sales_order WHERE outlet_id = ?) AS \"Payable_Amount\"",
                form.get("Outlet_ID"), form.get("Outlet_ID"))));
        b.on("Cash_Receive_Submit.php", form -> {
            b.update("INSERT INTO cash_receipt (sr_id, group_id, outlet_id, outlet_name, payment_type, amount, receive_date)"
                            + " VALUES (?, ?, ?, ?, ?, ?, CURRENT_DATE)", form.get("SR_ID"), form.get("Group_ID"),
                    form.get("Outlet_ID"), form.get("Outlet_Name"), form.get("Payment_Type"),
                    (int) CatalogEndpoints.number(form.get("Paid_Amount")));
            return Backend.object(Backend.map("message", "Cash Received Successful"));
        });
        // The outlet's receipts between two days (yyyy-M-d).
        b.on("Cash_Transaction_Details.php", form -> Backend.array(b.rows(
                "SELECT FORMATDATETIME(receive_date, 'yyyy-MM-dd') AS \"Receive_Date\", payment_type AS \"Payment_Type\","
                        + " amount AS \"Paid_Amount\" FROM cash_receipt WHERE sr_id = ? AND outlet_id = ?"
                        + " AND receive_date BETWEEN PARSEDATETIME(?, 'yyyy-M-d') AND PARSEDATETIME(?, 'yyyy-M-d') ORDER BY id",
                form.get("SR_ID"), form.get("Outlet_ID"), form.get("From_Date"), form.get("To_Date"))));
    }
}
