/*
 * toString joins the segments with slashes, so [rooms, r1] gives "rooms/r1" and EMPTY gives an
 * empty string.
 */
package model;

import java.util.ArrayList;
import java.util.List;

// A slash-separated path held as its segments.
public class ResourcePath {
    public static final ResourcePath EMPTY = new ResourcePath(new ArrayList<>());
    public final List<String> segments;

    public ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
