// Backend stand-in: endpoints of the background sync's upload and download.
package backend;

public class SyncEndpoints {

    static void register(Backend b) {
    }
}
