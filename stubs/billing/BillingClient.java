// Stands in for the billing library's client; serves the products a caller puts in its catalog.
package billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BillingClient {
    public final HashMap catalog = new HashMap();

    public void queryProductDetails(List productIds, ProductDetailsListener listener) {
        ArrayList found = new ArrayList();
        ArrayList missing = new ArrayList();
        for (Object id : productIds) {
            Object product = catalog.get(id);
            if (product != null) {
                found.add(product);
            } else {
                missing.add(new MissingProduct((String) id));
            }
        }
        listener.onProductDetailsResponse(new Request(0, ""), new results.Response(found, missing));
    }
}
