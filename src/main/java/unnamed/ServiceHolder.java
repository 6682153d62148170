package unnamed;

public abstract class ServiceHolder {
    public static GeoIpDbManager getService() {
        // Returns the shared GeoIpDbManager (its lazily built instance).
        return GeoIpDbManager.Companion.getInstance();
    }
}
