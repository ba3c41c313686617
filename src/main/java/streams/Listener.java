package streams;

import java.io.IOException;
import java.io.InputStream;

// Opens a stream when asked.
public interface Listener {
    InputStream openStream() throws IOException;
}
