// Backend stand-in: endpoints of census areas, new outlets, outlet update and the opened-outlet report.
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutletEndpoints {

    /** census_outlet columns and the keys of the app's outlet record (data_Open_New_Outlet) that fill them. */
    private static final String[][] FIELDS = {{"sr_id", "SR_ID"}, {"district_id", "District_ID"},
            {"district_name", "District_Name"}, {"thana_id", "Thana_ID"}, {"thana_name", "Thana_Name"},
            {"ward_code", "Ward_Code_Send"}, {"ward_name", "Ward_Name_Send"}, {"market_id", "Market_ID"},
            {"market_name", "Market_Name"}, {"region_code", "Region_Code"}, {"zone_code", "Zone_Code"},
            {"outlet_name", "Outlet_Name"}, {"outlet_name_bn", "Outlet_Name_BN"}, {"po_name", "PO_Name"},
            {"mobile", "Mobile_No"}, {"mobile_2", "Mobile_No_2"}, {"location", "Location"},
            {"category_id", "Shop_Category_id"}, {"sub_category_id", "Shop_Sub_Category_id"}, {"address", "Address"},
            {"address_bn", "Address_BN"}, {"shop_closed", "CHK_Shop_Closed"}, {"refrigerator", "Refrigerator"},
            {"signing", "ShopSining"}, {"po_image", "Po_Image"}, {"outlet_image", "Outlet_Image"}};

    /** The markets of an SR's districts, each with its district, thana, zone and region. */
    private static final String MARKETS = "SELECT m.market_id AS \"market_id\", m.market_name AS \"market_name\","
            + " d.district_code AS \"district_id\", d.district_name AS \"district_name\", t.thana_code AS \"thana_id\","
            + " t.thana_name AS \"thana_name\", m.zone_id AS \"zone_id\", m.region_id AS \"region_id\" FROM market m"
            + " JOIN ward w ON w.ward_code = m.ward_code JOIN thana t ON t.thana_code = w.thana_code"
            + " JOIN district d ON d.district_code = t.district_code JOIN sr_district s ON s.district_code = d.district_code"
            + " WHERE s.sr_id = ?";

    static void register(Backend b) {
        b.on("Get_District.php", form -> Backend.array(b.rows(
                "SELECT d.district_code AS \"district_code\", d.district_name AS \"district_name\" FROM district d"
                        + " JOIN sr_district s ON s.district_code = d.district_code WHERE s.sr_id = ? ORDER BY d.district_code",
                form.get("SR_ID"))));
        b.on("Get_Thana.php", form -> Backend.array(b.rows(
                "SELECT thana_code AS \"Thana_Code\", thana_name AS \"Thana_Name\" FROM thana WHERE district_code = ?"
                        + " ORDER BY thana_code", form.get("send_district_code"))));
        b.on("Get_Ward.php", form -> Backend.array(b.rows(
                "SELECT ward_code AS \"ward_code\", ward_name AS \"ward_name\" FROM ward WHERE thana_code = ?"
                        + " ORDER BY ward_code", form.get("send_thana_code"))));
        b.on("Find_Market_For_New_Outlet_Open_DPL_New.php", form -> Backend.array(b.rows(
                "SELECT market_id AS \"market_id\", market_name AS \"market_name\" FROM market WHERE ward_code = ?"
                        + " ORDER BY market_id", form.get("Ward_Code_Send"))));
        b.on("Find_District_Thana_Market_For_New_Outlet_Open_DPL.php", form -> Backend.array(b.rows(
                MARKETS + " ORDER BY m.market_id", form.get("SR_ID"))));
        // The outlet's own market comes first, so the update form keeps it unless another is chosen.
        b.on("Find_District_Thana_Market_For_Update.php", form -> Backend.array(b.rows(
                MARKETS + " ORDER BY CASE WHEN m.market_id = (SELECT market_id FROM census_outlet WHERE outlet_id = ?)"
                        + " THEN 0 ELSE 1 END, m.market_id", form.get("SR_ID"), form.get("Scanned_Outlet_ID"))));
        b.on("Get_Shop_Category_For_New_Outlet_DPL.php", form -> Backend.array(b.rows(
                "SELECT category_code AS \"Category_Code\", category_name AS \"Category_Name\" FROM shop_category"
                        + " ORDER BY category_code")));
        b.on("Get_Sub_Shop_Category_For_New_Outlet.php", form -> Backend.array(b.rows(
                "SELECT code AS \"Shop_Near_Code\", name AS \"Shop_Near_Location_Name\" FROM shop_sub_category ORDER BY code")));
        b.on("Find_Opened_Outlet_Qty.php", form -> Backend.array(b.rows(
                "SELECT COUNT(*) AS \"Open_Outlet_Qty\" FROM census_outlet WHERE sr_id = ?", form.get("SR_ID"))));
        // The report's date comes as "yyyy-M-d" (month and day unpadded or padded).
        b.on("Find_Opened_Outlet_Qty_Details.php", form -> Backend.array(b.rows(
                "SELECT market_name AS \"Market_Name\", outlet_name AS \"Outlet_Name\", COALESCE(address, '') AS \"Address\","
                        + " outlet_id AS \"Outlet_ID\" FROM census_outlet WHERE sr_id = ? AND open_date = ? ORDER BY outlet_id",
                form.get("SR_ID"), LocalDate.parse(form.get("Date"), DateTimeFormatter.ofPattern("y-M-d")))));
        // The outlet a QR code belongs to (empty when the code is unused), with what the update form shows.
        b.on("Add_Outlet_Into_Census_get_all_info_For_Update.php", form -> Backend.array(b.rows(
                "SELECT outlet_id AS \"Outlet_ID\", outlet_name AS \"Outlet_Name\", outlet_name_bn AS \"Outlet_Name_Bangla\","
                        + " address_bn AS \"outlet_address_Bangla\", mobile AS \"Outlet_Mobile_No\", mobile_2 AS \"Outlet_Mobile_No_2\","
                        + " po_name AS \"Outlet_Owner_Name\", address AS \"Outlet_Address\" FROM census_outlet WHERE outlet_id = ?",
                form.get("Scanned_outlet_id"))));
        // The QR form names the outlet by its scanned code; the full form's outlet gets the next number.
        b.on("Open_New_Oultet_Submit_DPL_unused.php", form -> open(b, record(form), record(form).getString("Outlet_Code")));
        b.on("Open_New_Oultet_Submit_DPL1.php", form -> open(b, record(form),
                "CO" + b.value("SELECT NEXT VALUE FOR census_outlet_no")));
        b.on("Open_New_Oultet_Submit_DPL_Update_All_Info_New.php", form -> {
            JSONObject o = record(form);
            List<String> sets = new ArrayList<>();
            List<Object> args = new ArrayList<>();
            for (String[] f : FIELDS) {
                // A photo not taken again keeps the stored one.
                if (o.has(f[1]) && !(f[0].endsWith("_image") && o.getString(f[1]).isEmpty())) {
                    sets.add(f[0] + " = ?");
                    args.add(o.getString(f[1]));
                }
            }
            args.add(o.getString("Outlet_ID"));
            int n = b.update("UPDATE census_outlet SET " + String.join(", ", sets) + " WHERE outlet_id = ?", args.toArray());
            return Backend.object(n == 0 ? Backend.map("success", 0, "message", "Outlet not found")
                    : Backend.map("success", 1, "message", "Outlet Info Updated Successfully"));
        });
    }

    private static JSONObject record(java.util.Map<String, String> form) throws Exception {
        return new JSONArray(form.get("data_Open_New_Outlet")).getJSONObject(0);
    }

    /** Stores a new census outlet; a code already in use is refused with success 4. */
    private static String open(Backend b, JSONObject o, String outletId) throws Exception {
        Object usedBy = b.value("SELECT outlet_name FROM census_outlet WHERE outlet_id = ?", outletId);
        if (usedBy != null) {
            return Backend.object(Backend.map("success", 4, "message", "QRCode " + outletId + " Already Used in " + usedBy));
        }
        List<String> cols = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (String[] f : FIELDS) {
            if (o.has(f[1])) {
                cols.add(f[0]);
                args.add(o.getString(f[1]));
            }
        }
        args.add(outletId);
        b.update("INSERT INTO census_outlet (" + String.join(", ", cols) + ", outlet_id, open_date) VALUES ("
                + "?, ".repeat(cols.size()) + "?, CURRENT_DATE)", args.toArray());
        return Backend.object(Backend.map("success", 1, "message", "Outlet " + outletId + " Opened Successfully"));
    }
}
