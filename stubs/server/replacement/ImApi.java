// Replacement for the app's REST backend (the real one can't be had here): the IM server (websocket and IM REST) and the scrm2 calls.
package replacement;

public class ImApi {
    ImApi(Server server) {
    }
}
