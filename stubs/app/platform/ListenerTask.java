// Stand-in for Play services' listener-release task: the registration it releases.
package app.platform;

import app.task.ListenerRegistration;

public class ListenerTask {
    public final ListenerRegistration registration;

    public ListenerTask(ListenerRegistration registration) {
        this.registration = registration;
    }
}
