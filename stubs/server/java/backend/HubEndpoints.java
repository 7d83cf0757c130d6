// Backend stand-in: endpoints of the sales day's start, attendance and the hub's dashboards.
package backend;

public class HubEndpoints {

    static void register(Backend b) {
    }
}
