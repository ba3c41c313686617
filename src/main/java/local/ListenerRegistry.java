/*
 * Holds an owner plus a listener map and a thread-safe listener queue. Both are typed Object, so
 * users must cast them to HashMap and ConcurrentLinkedQueue.
 */
package local;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

// The listeners of one storage task.
public class ListenerRegistry {
    public Object owner;
    public Object listenerMap = new HashMap();
    public Object listenerQueue = new ConcurrentLinkedQueue();

    public ListenerRegistry(Object owner) {
        this.owner = owner;
    }
}
