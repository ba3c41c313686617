/*
 * Holds one mutable delegate object, unset until something assigns it.
 */
package app.scribe;

public final class ScribeHolder {
    public Object delegate;
}
