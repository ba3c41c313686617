// Stands in for the billing library's product-details response listener.
package billing;

public interface ProductDetailsListener {
    void onProductDetailsResponse(Request result, results.Response response);
}
