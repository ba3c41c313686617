/*
 * Pairs a reports controller with the collection-enabled setting. That setting is a Boolean, so it
 * can be null as well as true or false.
 */
package crashlytics;

import crash.ReportsController;

public class CrashlyticsCore {
    public ReportsController controller;
    public Boolean collectionEnabled;

    public CrashlyticsCore(ReportsController controller, Boolean collectionEnabled) {
        this.controller = controller;
        this.collectionEnabled = collectionEnabled;
    }
}
