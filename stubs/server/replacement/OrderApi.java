// Replacement for the app's REST backend (the real one can't be had here): sales orders.
package replacement;

public class OrderApi {
    OrderApi(Server server) {
    }
}
