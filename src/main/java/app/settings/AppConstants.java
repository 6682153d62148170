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

  /** The API gateway's key and secret the acceleration SDK signs its requests with: settings (qy.api.gatewayKey, qy.api.gatewaySecret), empty when unset. */
  public static final String apiGateWayKey = System.getProperty("qy.api.gatewayKey", "");
  public static final String apiGateWaySecret = System.getProperty("qy.api.gatewaySecret", "");

  /** 应用被系统中断（后台限制）时的设置引导页 */
  public static final String interruptGuideUrl = "https://web.example/#/interrupt-guide";

  /** 会员支付工具页（底部网页弹窗） */
  public static String getPaymentToolsUrl() {
    return "https://web.example/#/payment-tools";
  }

  /** 客户端类型，同 {@link utils.BindConstants.ClientType} */
  public static final class DeviceType {
    private DeviceType() {
    }

    public static final utils.BindConstants.ClientType Pc = utils.BindConstants.ClientType.Pc;
    public static final utils.BindConstants.ClientType Mac = utils.BindConstants.ClientType.Mac;
    public static final utils.BindConstants.ClientType Mobile = utils.BindConstants.ClientType.Mobile;
    public static final utils.BindConstants.ClientType LjbHost = utils.BindConstants.ClientType.LjbHost;
    public static final utils.BindConstants.ClientType LjbPlugin = utils.BindConstants.ClientType.LjbPlugin;
    public static final utils.BindConstants.ClientType HotSpot = utils.BindConstants.ClientType.HotSpot;
    public static final utils.BindConstants.ClientType SmallTool = utils.BindConstants.ClientType.SmallTool;
  }

  /** 同 {@link DeviceType} */
  public static final class ClientType {
    private ClientType() {
    }

    public static final utils.BindConstants.ClientType LjbHost = utils.BindConstants.ClientType.LjbHost;
  }

  /** 连接流程的日志标记（写在日志末尾的括号里） */
  public enum ConnectionType {
    BIND,
    BINDPLUGIN,
    MOBILE
  }

  /** 同 {@link ConnectionType}（绑定流程的日志标记） */
  public enum LogTag {
    BIND,
    BINDPLUGIN
  }
}
