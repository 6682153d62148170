package unnamed;

public abstract class ServiceHolder {
    public static GeoIpDbManager getService() {
        // Returns the shared GeoIpDbManager held in sharedLazy.
        return (GeoIpDbManager) GeoIpDbManager.sharedLazy.getValue();
    }
}
