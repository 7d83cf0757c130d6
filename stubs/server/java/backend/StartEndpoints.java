// Backend stand-in: endpoints of the app's start (company list) and login.
package backend;

public class StartEndpoints {

    static void register(Backend b) {
        b.on("Get_User_Country.php", form -> Backend.array(b.rows(
                "SELECT country AS \"country\", domain AS \"domain\" FROM company ORDER BY country")));
        b.on("Get_User_Country1.php", form -> Backend.array(b.rows(
                "SELECT country AS \"Current_country\", domain AS \"Current_domain\" FROM company WHERE is_current")));
        b.on("login_form_Collect_Data_New.php", form -> {
            String current = (String) b.value("SELECT version_name FROM app_version");
            if (!current.equals(form.get("Version_Name"))) {
                return Backend.object(Backend.map("success", 22, "message", "Please update the app",
                        "Get_Version_Name", current));
            }
            Object name = b.value("SELECT name FROM sr_user WHERE sr_id = ? AND password = ?",
                    form.get("SR_ID"), form.get("SR_PASS"));
            if (name == null) {
                return Backend.object(Backend.map("success", 0, "message", "Wrong ID or password"));
            }
            return Backend.object(Backend.map("success", 1, "message", "Welcome " + name));
        });
    }
}
