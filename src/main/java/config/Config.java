/*
 * Holds one global, mutable debug flag, which is false until something sets it.
 */
package config;

public final class Config {
    public static boolean debug;
}
