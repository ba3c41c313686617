package app.task;

import java.util.HashSet;

// Holds the listeners that snapshots are emitted to.
public class EventManager {
    public final HashSet listeners = new HashSet();
}
