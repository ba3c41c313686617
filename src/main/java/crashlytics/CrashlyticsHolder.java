package crashlytics;

public class CrashlyticsHolder {
    private static CrashlyticsHolder instance;
    // Set once the app's crash reporting has started.
    public CrashlyticsCore core;

    public static synchronized CrashlyticsHolder getInstance() {
        if (instance == null) {
            instance = new CrashlyticsHolder();
        }
        return instance;
    }
}
