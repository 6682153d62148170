package unnamed;

import java.util.HashMap;

public final class ServiceImplMap extends HashMap {
    public ServiceImplMap() {
        // Reads ModuleLoader's shared map; the value itself is not used
        ServiceImplMap current = ModuleLoader.serviceImplMap;
        // Maps the service name to the class name that implements it.
        put("JyAccModuleServiceImpl", "com.jy.acc.sdk.bean.JyAccModuleServiceImpl");
    }
}
