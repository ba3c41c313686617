package app.http;

import java.util.ArrayList;

public final class HeaderBuilder {
    // Flat: name, value, name, value...
    public final ArrayList values = new ArrayList();
}
