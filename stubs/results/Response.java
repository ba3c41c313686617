// Stands in for the billing library's product-details query result.
package results;

import java.util.List;

public final class Response {
    public final List products;
    public final List missing;

    public Response(List products, List missing) {
        this.products = products;
        this.missing = missing;
    }
}
