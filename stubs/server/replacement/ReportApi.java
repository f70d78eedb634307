// Replacement for the app's REST backend (the real one can't be had here): report targets, report series and KPI.
package replacement;

public class ReportApi {
    ReportApi(Server server) {
    }
}
