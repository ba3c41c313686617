/*
 * Holds one single-thread executor, so disk writes run in submission order.
 */
package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Workers {
    public final ExecutorService diskWrite = Executors.newSingleThreadExecutor();
}
