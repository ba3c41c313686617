/*
 * Holds a maximum event count that can be changed after construction.
 */
package persistence;

public class Settings {
    public int maxEvents;

    public Settings(int maxEvents) {
        this.maxEvents = maxEvents;
    }
}
