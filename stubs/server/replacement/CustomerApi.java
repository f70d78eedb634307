// Replacement for the app's REST backend (the real one can't be had here): customers, their sources, referrers and organization tree.
package replacement;

public class CustomerApi {
    CustomerApi(Server server) {
    }
}
