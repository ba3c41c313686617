/*
 * How a pricing phase repeats across billing cycles.
 */
package app.runtime;

public enum RecurrenceMode {
    FINITE_RECURRING,
    INFINITE_RECURRING,
    NON_RECURRING
}
