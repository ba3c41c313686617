// Stand-in for the event-upload runtime's uploader: keeps each upload request it receives.
package runtime;

import java.util.ArrayList;

public class Uploader {
    public final ArrayList<Object[]> received = new ArrayList<>();

    public synchronized void upload(TransportContext context, int attempt) {
        received.add(new Object[]{context, attempt});
    }
}
