package paths;

import java.util.ArrayList;
import model.ResourcePath;

// Order-preserving text form of a path: each segment followed by two U+0001 characters, which sort below segment text.
public final class PathEncoder {
    private static final String END = "\u0001\u0001";

    public static String encode(ResourcePath path) {
        StringBuilder encoded = new StringBuilder();
        for (String segment : path.segments) {
            encoded.append(segment).append(END);
        }
        return encoded.toString();
    }

    public static ResourcePath decode(String encoded) {
        ArrayList<String> segments = new ArrayList<>();
        for (int start = 0, end; (end = encoded.indexOf(END, start)) >= 0; start = end + 2) {
            segments.add(encoded.substring(start, end));
        }
        return new ResourcePath(segments);
    }
}
