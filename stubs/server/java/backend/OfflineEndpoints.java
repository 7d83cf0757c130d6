// Backend stand-in: endpoints of the offline master-data download and the upload of offline work.
package backend;

public class OfflineEndpoints {

    static void register(Backend b) {
        b.on("Sync_Distribution_Info.php", form -> Backend.array(b.rows(
                "SELECT d.dealer_id AS \"Dealer_ID\", d.dealer_name AS \"Dealer_Name\", b.base_name AS \"Base_Name\","
                        + " b.group_id AS \"Group_ID\", d.address AS \"Address\", d.mobile AS \"Mobile\" FROM dealer d"
                        + " JOIN base b ON b.base_code = d.base_code JOIN sr_base s ON s.base_code = b.base_code"
                        + " WHERE s.sr_id = ? ORDER BY d.dealer_id", form.get("SR_ID"))));
        b.on("Sync_Non_Productive_Reason_offline.php", form -> Backend.array(b.rows(
                "SELECT reason AS \"Get_Reason\" FROM non_productive_reason ORDER BY reason")));
        b.on("Sync_GroupWiseRoute_Info.php", form -> Backend.array(b.rows(
                "SELECT r.sr_id AS \"SR_ID\", b.group_id AS \"Group_ID\", r.route_id AS \"Route_ID\", r.route_name AS \"Route_Name\","
                        + " d.day_name AS \"Day\", b.base_name AS \"Base_Name\" FROM route r JOIN base b ON b.base_code = r.base_code"
                        + " JOIN route_day d ON d.route_id = r.route_id WHERE r.sr_id = ? ORDER BY r.route_id, d.day_name",
                form.get("SR_ID"))));
        b.on("Sync_Group_Master_Table_Info.php", form -> Backend.array(b.rows(
                "SELECT group_id AS \"Group_ID\", group_name AS \"Group_Name\" FROM group_master ORDER BY group_id")));
        b.on("Sync_RouteWise_Outlet_Table_Info.php", form -> Backend.array(b.rows(
                "SELECT o.route_id AS \"Route_ID\", o.outlet_id AS \"Outlet_ID\", o.outlet_name AS \"Outlet_Name\","
                        + " o.po_name AS \"PO_Name\", o.mobile AS \"Mobile\" FROM outlet o JOIN route r ON r.route_id = o.route_id"
                        + " WHERE r.sr_id = ? ORDER BY o.outlet_id", form.get("SR_ID"))));
        // The items of the groups of the SR's bases, with their Base64 images.
        b.on("Sync_Retrieve_Image_Non_Encode_Direct_From_Server_Products_Info_table.php", form -> Backend.array(b.rows(
                "SELECT i.item_code AS \"Item_code\", i.item_category AS \"Item_Category\", i.item_name AS \"Item_Name\","
                        + " i.price AS \"Item_Price\", i.factor AS \"Item_Factor\", i.gst AS \"Item_GST\", i.image AS \"Item_Image\""
                        + " FROM item i JOIN product p ON p.product_name = i.product_name WHERE p.group_code IN (SELECT b.group_id"
                        + " FROM base b JOIN sr_base s ON s.base_code = b.base_code WHERE s.sr_id = ?) ORDER BY i.item_code",
                form.get("SR_ID"))));
    }
}
