/*
 * A stateless type exposed as one shared INSTANCE.
 */
package app.unit;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
