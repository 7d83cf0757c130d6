// Backend stand-in: endpoints of the note book.
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class NoteEndpoints {

    static void register(Backend b) {
        // The offline note screens send no route: they get every outlet.
        b.on("New_Get_Outlet.php", form -> Backend.array(form.get("Route_ID") == null
                ? b.rows(OUTLETS + " ORDER BY outlet_id")
                : b.rows(OUTLETS + " WHERE route_id = ? ORDER BY outlet_id", form.get("Route_ID"))));
        b.on("Note_Get_Others_Note_Type.php", form -> Backend.array(b.rows(
                "SELECT others_note_type AS \"Others_Note_Type\" FROM note_others_type")));
        b.on("Note_Get_Activity_Subject_List.php", form -> Backend.array(b.rows(
                "SELECT subject AS \"Note_Subject_List\" FROM note_subject")));
        b.on("Note_Submit_Data_1.php", form -> {
            String date = form.get("Reminder_Date");
            b.update("INSERT INTO note (sr_id, outlet_id, outlet_name, other_type, subject, note, picture, reminder_chk,"
                            + " reminder_date, reminder_time, notification_chk, notification_number, group_id, base_name,"
                            + " location) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    form.get("SR_ID"), form.get("OutLet_ID"), form.get("OutLet_Name"), form.get("Other_Type"),
                    form.get("Note_Subject"), form.get("Note"), form.get("Picture"), form.get("Reminder_CHK"),
                    date == null || date.isEmpty() ? null : LocalDate.parse(date, DateTimeFormatter.ofPattern("y-M-d")),
                    form.get("Reminder_Time"), form.get("Notification_CHK"), form.get("Notification_Number"),
                    form.get("Group_ID"), form.get("Base_Name"), form.get("Location"));
            return Backend.object(Backend.map("message", "Note Data Save Successful"));
        });
        // The SR's tasks (notes with a reminder, "Yse" as the app sends it), of one outlet when one is named.
        b.on("Note_Get_Task_List.php", form -> Backend.array(b.rows(
                "SELECT reminder_date AS \"Reminder_Date\", reminder_time AS \"Reminder_Time\","
                        + " COALESCE(NULLIF(outlet_name, ''), other_type) AS \"Note_For\", subject AS \"Note_Subject\","
                        + " note AS \"Note\" FROM note WHERE sr_id = ? AND reminder_chk = 'Yse' AND (? = '' OR outlet_id = ?)"
                        + " ORDER BY reminder_date, id", form.get("SR_ID"), form.get("Outlet_ID"), form.get("Outlet_ID"))));
        b.on("Correction_Outlet_Mobile_Number.php", form -> {
            b.update("UPDATE outlet SET mobile = ? WHERE outlet_id = ?", form.get("Mobile_No"), form.get("Outlet_ID"));
            return Backend.object(Backend.map("message", "Mobile Number Corrected"));
        });
    }

    static final String OUTLETS = "SELECT outlet_id AS \"Outlet_ID\", outlet_name AS \"Outlet_Name\","
            + " mobile AS \"Outlet_Mobile_No\" FROM outlet";
}
