/*
 * An immutable instant held as whole seconds plus nanoseconds. compareTo orders by seconds, then
 * by nanos, and equals and hashCode use the same two fields.
 */
package common;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {
    public final long seconds;
    public final int nanos;

    public Timestamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public Timestamp(Date date) {
        // floorDiv and floorMod keep nanos non-negative before the epoch: -1500 ms gives seconds
        // -2 and nanos 500000000, not -1 and -500000000.
        this(Math.floorDiv(date.getTime(), 1000L), (int) Math.floorMod(date.getTime(), 1000L) * 1000000);
    }

    @Override
    public int compareTo(Timestamp other) {
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanos, other.nanos);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Timestamp && compareTo((Timestamp) obj) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds) * 31 + nanos;
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanos=" + nanos + ")";
    }
}
