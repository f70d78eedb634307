// Replacement for the app's REST backend (the real one can't be had here): follow-ups, their records and vocabularies, employees.
package replacement;

public class FollowUpApi {
    FollowUpApi(Server server) {
    }
}
