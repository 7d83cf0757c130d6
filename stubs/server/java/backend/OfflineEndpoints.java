// Backend stand-in: endpoints of the offline master-data download and the upload of offline work.
package backend;

public class OfflineEndpoints {

    static void register(Backend b) {
    }
}
