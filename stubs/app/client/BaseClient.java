// Stand-in for Play services' base API client: holds the bound service's proxy.
package app.client;

public class BaseClient {
    public Object service;

    public Object getService() {
        return service;
    }
}
