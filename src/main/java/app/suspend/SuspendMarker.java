/*
 * One shared sentinel instance, distinct by identity from every other value.
 */
package app.suspend;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = new SuspendMarker();
}
