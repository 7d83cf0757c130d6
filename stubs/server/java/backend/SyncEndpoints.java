// Backend stand-in: endpoints of the background sync's upload and download.
package backend;

public class SyncEndpoints {

    static void register(Backend b) {
        // Uploads: one local row a request, its columns as the form's fields.
        b.on("Note_Submit_Data_Mulitple.php", form -> {
            b.update("INSERT INTO synced_note (local_id, sr_id, outlet_id, outlet_name, other_type, note_subject, note,"
                            + " im_unique_id, reminder_date, task_time_date, reminder_chk, reminder_time, notification_chk,"
                            + " notification_number, group_id, base_name, user_location, subject_list, work_type)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    form.get("ID"), form.get("SR_ID"), form.get("OutLet_ID"), form.get("OutLet_Name"), form.get("Other_Type"),
                    form.get("Note_Subject"), form.get("Note"), form.get("Im_unique_id"), form.get("Reminder_Date"),
                    form.get("Task_TimeDate"), form.get("Reminder_CHK"), form.get("Reminder_Time"), form.get("Notification_CHK"),
                    form.get("Notification_Number"), form.get("Group_ID"), form.get("Base_Name"), form.get("User_Location"),
                    form.get("subject_list"), form.get("work_type"));
            return "Yes";
        });
        b.on("note_book_image.php", form -> {
            b.update("INSERT INTO synced_note_image VALUES (?, ?)", form.get("Im_unique_id"), form.get("Im_Name"));
            return "Yes";
        });
        b.on("SR_Info_Table_Upload.php", form -> {
            b.update("INSERT INTO synced_sr_info VALUES (?, ?, ?, ?)", form.get("SR_ID"), form.get("Group_ID"),
                    form.get("SR_Access"), form.get("Mobile"));
            return "Yes";
        });
        // Downloads of the reference lists.
        b.on("note_book_work_type_list.php", form -> "{\"success\":\"1\",\"receive_data\":"
                + Backend.array(b.rows("SELECT work_type AS \"work_type\" FROM note_work_type ORDER BY work_type")) + "}");
        b.on("note_book_subject_list.php", form -> "{\"success\":\"1\",\"receive_data\":"
                + Backend.array(b.rows("SELECT subject_list AS \"subject_list\" FROM note_subject_list ORDER BY subject_list")) + "}");
        b.on("Sync_Sku_Image.php", form -> Backend.array(b.rows(
                "SELECT item_code AS \"sku_id\", item_code || '.jpg' AS \"sku_image\", image AS \"image\" FROM item"
                        + " WHERE image <> '' ORDER BY item_code")));
    }
}
