// Stand-in for the event-upload runtime.
package runtime;

public class TransportRuntime {
    private static TransportRuntime instance;
    public Uploader uploader = new Uploader();

    public static synchronized TransportRuntime getInstance() {
        // Created lazily here; the real runtime throws until initialized.
        if (instance == null) {
            instance = new TransportRuntime();
        }
        return instance;
    }
}
