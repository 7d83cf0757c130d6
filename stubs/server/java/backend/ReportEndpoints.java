// Backend stand-in: endpoints of the reports.
package backend;

public class ReportEndpoints {

    static void register(Backend b) {
    }
}
