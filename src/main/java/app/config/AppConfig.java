/*
 * Holds compile-time constants: a debug switch that is off, the app package name and the build
 * type.
 */
package app.config;

public final class AppConfig {

    public static final boolean DEBUG = false;

    /**
     * app包名
     */
    public static final String PACKAGE_NAME = "com.example.updateapp";

    /**
     * app当前编译类型
     */
    public static final String BUILD_TYPE = "release";
}
