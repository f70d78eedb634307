// Replacement for the app's REST backend (the real one can't be had here): appointments, visits, clinics, doctors and their schedules (home and agenda).
package replacement;

public class AgendaApi {
    AgendaApi(Server server) {
    }
}
