/*
 * A resource path split on slashes, with one shared empty instance.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

// A resource name such as projects/p/databases/d/documents/rooms/r1.
public final class ResourceName extends model.ResourcePath {
    public static final ResourceName EMPTY = new ResourceName(new ArrayList<>());

    public ResourceName(List<String> segments) {
        super(segments);
    }

    /**
     * Drops empty pieces, so "/rooms//r1/" parses to [rooms, r1] and an empty string parses to no
     * segments at all.
     */
    public static ResourceName parse(String name) {
        ArrayList<String> segments = new ArrayList<>();
        for (String segment : name.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new ResourceName(segments);
    }
}
