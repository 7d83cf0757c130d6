// Backend stand-in: endpoints of damage entry, submit and delivery.
package backend;

public class DamageEndpoints {

    static void register(Backend b) {
    }
}
