// Backend stand-in: endpoints of the online order, last orders, non-productive visits and cash.
package backend;

public class OrderEndpoints {

    static void register(Backend b) {
    }
}
