package unnamed;

/**
 * Finds the implementation of a module service by its name (ServiceImplMap holds the class names)
 * and creates it.
 */
public final class ModuleLoader {
    public static ServiceImplMap serviceImplMap = new ServiceImplMap();

    private ModuleLoader() {
    }

    /**
     * A new instance of the class registered under serviceName, or null when none is registered or
     * it cannot be created.
     */
    public static Object getService(String serviceName) {
        Object className = serviceImplMap.get(serviceName);
        if (!(className instanceof String)) {
            return null;
        }
        try {
            return Class.forName((String) className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
