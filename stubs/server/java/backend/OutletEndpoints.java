// Backend stand-in: endpoints of census areas, new outlets, outlet update and the opened-outlet report.
package backend;

public class OutletEndpoints {

    static void register(Backend b) {
    }
}
