package app.settings;

/**
 * Compile-time constants are inlined into the classes that read them, so changing a value requires
 * recompiling those classes.
 */
public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.android.puy.puymvpjava";
  public static final String BUILD_TYPE = "release";

  /** Web page with an NFC file's details; the caller appends the URL-encoded name, then "&collection=". */
  public static String getFileDetailUrl() {
    return "https://web.example/#/nfc-file-detail?name=";
  }

  /** Where the box being set up was picked: its settings button, a bind, or a failed pull. */
  public enum FirmwareAction {
    FwSetBtn,
    FwBind,
    FwPullErr
  }
}
