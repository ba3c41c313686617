/*
 * Holds the user metadata attached to a crash session.
 */
package crash;

import meta.UserMetadata;

public class SessionMetadata {
    public UserMetadata userMetadata;

    public SessionMetadata(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }
}
