/*
 * Takes one event per call to handle.
 */
package presentation;

import events.Event;

public interface Presenter {
    void handle(Event event);
}
