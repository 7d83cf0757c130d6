// Backend stand-in: endpoints of the sales day's start, attendance and the hub's dashboards.
package backend;

import java.util.List;
import java.util.Map;

public class HubEndpoints {

    static void register(Backend b) {
        b.on("Sync_Login_Table_Data.php", form -> Backend.array(b.rows(
                "SELECT sr_id AS \"SR_ID\", password AS \"Password\", user_access AS \"User_Access\" FROM sr_user"
                        + " WHERE sr_id = ?", form.get("SR_ID"))));
        b.on("Sync_SR_Info_Table_Data.php", form -> Backend.array(b.rows(
                "SELECT u.sr_id AS \"SR_ID\", u.name AS \"SR_Name\", (SELECT MIN(b.group_id) FROM base b JOIN sr_base s"
                        + " ON s.base_code = b.base_code WHERE s.sr_id = u.sr_id) AS \"Group_ID\", u.group_name AS \"Group_Name\","
                        + " u.mobile AS \"Mobile\", u.user_access AS \"User_Access\", u.designation AS \"designation\""
                        + " FROM sr_user u WHERE u.sr_id = ?", form.get("SR_ID"))));
        b.on("Dealer_Stock_Details.php", form -> Backend.array(b.rows(
                "SELECT s.item_code AS \"Item_Code\", i.item_name AS \"Item_Name\", s.stock_qty AS \"Item_Stock_Qty\","
                        + CatalogEndpoints.SOLD + " FROM item_stock s JOIN item i"
                        + " ON i.item_code = s.item_code WHERE s.dealer_id = ? ORDER BY s.item_code", form.get("Dealer_Code"))));

        // Attendance: "1" Start Work given today at the outlet, "2" End Work, "3" both, "0" none.
        b.on("SR_Outlet_Attendance_Status_New.php", form -> {
            List<Map<String, Object>> given = b.rows("SELECT DISTINCT status FROM attendance WHERE sr_id = ?"
                    + " AND outlet_id = ? AND attendance_date = ?", form.get("SR_ID"), form.get("Outlet_Id"), form.get("Date"));
            boolean start = given.stream().anyMatch(r -> "Start Work".equals(r.get("STATUS")));
            boolean end = given.stream().anyMatch(r -> "End Work".equals(r.get("STATUS")));
            return Backend.object(Backend.map("success", start && end ? "3" : start ? "1" : end ? "2" : "0"));
        });
        b.on("Attendence_Table_Data_Send_Update_DPL.php", form -> {
            b.update("INSERT INTO attendance (sr_id, group_id, outlet_id, outlet_name, picture, location, date_time,"
                            + " attendance_date, status, route_id, current_month, from_date, to_date, remarks)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    form.get("SR_ID"), form.get("Group_Id"), form.get("Outlet_ID"), form.get("Outlet_Name"),
                    form.get("OutLet_Picture"), form.get("Location"), form.get("Date_Time"), form.get("Order_Date"),
                    form.get("Status"), form.get("Route_ID"), form.get("Current_Month"), form.get("From_Date"),
                    form.get("To_Date"), form.get("Lv_IOM_Remarks"));
            CatalogEndpoints.visit(b, form.get("SR_ID"), form.get("Outlet_ID"), form.get("Order_Date"));
            return Backend.object(Backend.map("success", "1"));
        });
        b.on("Check_DayWork_Status_Pre_Order.php", form -> Backend.object(Backend.map("message",
                b.value("SELECT COUNT(*) FROM attendance WHERE sr_id = ? AND attendance_date = ?",
                        form.get("SR_ID"), form.get("Date")).toString().equals("0") ? "No" : "Yes")));

        // Dashboards: today's and this month's figures of the SR from orders, visits, outlets and targets.
        b.on("dashboardInfo", form -> dashboard(b.rows("SELECT"
                        + " (SELECT COALESCE(SUM(total), 0) FROM sales_order WHERE sr_id = ?1 AND order_date = CURRENT_DATE) AS \"t_Sale\","
                        + " (SELECT COUNT(DISTINCT outlet_id) FROM outlet_visit WHERE sr_id = ?1 AND visit_date = CURRENT_DATE) AS \"today_Outlet_covered\","
                        + " (SELECT COUNT(DISTINCT outlet_id) FROM sales_order WHERE sr_id = ?1 AND order_date = CURRENT_DATE) AS \"Successful_Call\","
                        + " (SELECT COALESCE(MAX(task_number), 0) FROM sr_target WHERE sr_id = ?1 AND target_month = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')) AS \"Task_Count\","
                        + " (SELECT COALESCE(SUM(discount), 0) FROM sales_order WHERE sr_id = ?1 AND order_date = CURRENT_DATE) AS \"t_Discount\","
                        + " (SELECT COUNT(DISTINCT order_id) FROM sales_order WHERE sr_id = ?1 AND order_date = CURRENT_DATE) AS \"Order_Count\","
                        + " (SELECT COUNT(*) FROM sales_order WHERE sr_id = ?1 AND order_date = CURRENT_DATE) AS \"Count_Order_Item\","
                        + TARGET + " AS \"Target_Amount\","
                        + " (SELECT COUNT(*) FROM outlet WHERE route_id = ?2) AS \"Today_outlet\","
                        + CATEGORIES + " AS \"TOtal_Category\","
                        + " (SELECT COUNT(DISTINCT i.item_category) FROM sales_order o JOIN item i ON i.item_code = o.item_code"
                        + " WHERE o.sr_id = ?1 AND o.order_date = CURRENT_DATE) AS \"Covered_Category\","
                        + " (SELECT COALESCE(SUM(total), 0) FROM sales_order WHERE sr_id = ?1 AND delivered AND delivered_date = CURRENT_DATE) AS \"Delivery_Amt\"",
                form.get("sr_id"), form.get("route_id"), form.get("group_id"))));
        b.on("dashboardInfo_Cumulative", form -> dashboard(b.rows("SELECT"
                        + " (SELECT COALESCE(SUM(total), 0) FROM sales_order WHERE sr_id = ?1 AND " + month("order_date") + ") AS \"Till_Today_Sales\","
                        + " (SELECT COUNT(DISTINCT order_id) FROM sales_order WHERE sr_id = ?1 AND " + month("order_date") + ") AS \"Till_Today_Order\","
                        + TARGET + " AS \"Target_Amount\","
                        + " (SELECT COALESCE(SUM(total), 0) FROM sales_order WHERE sr_id = ?1 AND delivered AND " + month("delivered_date") + ") AS \"Till_Today_Delivery\","
                        + " (SELECT COUNT(DISTINCT i.item_category) FROM sales_order o JOIN item i ON i.item_code = o.item_code"
                        + " WHERE o.sr_id = ?1 AND " + month("o.order_date") + ") AS \"Till_Today_Covered_Category\","
                        + CATEGORIES + " AS \"Till_Today_Total_Category\","
                        + " (SELECT COUNT(DISTINCT attendance_date) FROM attendance WHERE sr_id = ?1 AND " + month("attendance_date") + ") AS \"Working_Day_Count\"",
                form.get("sr_id"), form.get("route_id"), form.get("group_id"))));
    }

    private static final String TARGET = " (SELECT COALESCE(SUM(target_amount), 0) FROM sr_target WHERE sr_id = ?1"
            + " AND target_month = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM'))";
    private static final String CATEGORIES = " (SELECT COUNT(DISTINCT i.item_category) FROM item i JOIN product p"
            + " ON p.product_name = i.product_name WHERE p.group_code = ?3)";

    /** The column's date lies in this month, up to today. */
    private static String month(String column) {
        return "FORMATDATETIME(" + column + ", 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM') AND " + column + " <= CURRENT_DATE";
    }

    private static String dashboard(List<Map<String, Object>> rows) {
        return "{\"tblt_dashboard_info\":{\"data\":" + Backend.array(rows) + "}}";
    }
}
