package app.settings;

/**
 * Compile-time constants are inlined into the classes that read them, so changing a value requires
 * recompiling those classes.
 */
public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.android.puy.puymvpjava";
  public static final String BUILD_TYPE = "release";
}
