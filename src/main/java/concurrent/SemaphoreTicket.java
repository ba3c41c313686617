/*
 * A ticket that keeps a reference to the semaphore it belongs to.
 */
package concurrent;

import java.util.concurrent.Semaphore;

public class SemaphoreTicket extends Ticket {
    public final Semaphore semaphore;

    public SemaphoreTicket(Semaphore semaphore) {
        this.semaphore = semaphore;
    }
}
