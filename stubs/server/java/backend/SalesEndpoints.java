// Backend stand-in: endpoints of direct sales, retailer sales and store stock.
package backend;

public class SalesEndpoints {

    static void register(Backend b) {
    }
}
