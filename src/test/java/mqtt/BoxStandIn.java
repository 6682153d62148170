package mqtt;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mqtt.udp.UdpUtils;
import net.ApiStandIn;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import utils.MemberManager;

/**
 * Test support: a box on loopback. Starts three Debian mosquitto brokers on free loopback ports
 * (the box's LAN broker, the cloud MQTT 5 broker, the cloud MQTT 3 broker), points the app at
 * them (MqttManager's LAN port, -Dqy.mqtt.host, -Dqy.mqtt3.host), sends the app's UDP discovery to
 * loopback (-Dqy.udp.broadcast) and sets the phone's Wi-Fi DHCP gateway to 127.0.0.1 (the phone is
 * on the box's Wi-Fi), then runs stubs/box/box.py connected to the LAN and cloud brokers.
 * {@link #stop} ends them all and resets the app's box state.
 */
public final class BoxStandIn {
  /**
   * The box's MAC and serial number, new for each start: the app's devices of an earlier test, which
   * the shared JVM keeps with their timers and searches, never match this box and take its link.
   */
  public static String MAC = "02:00:00:00:b0:01";
  public static String SN = "QYBOX00000001";
  private static int starts;
  public static final String SSID = "OLBOX-B001";
  private static final long WAIT_MS = 30_000;

  private final List<Process> processes = new ArrayList<>();
  private final StringBuffer boxLog = new StringBuffer();
  public int lanPort;
  public int cloudPort;

  /** Starts the brokers and the box (extra box.py options, e.g. "--offline"); waits until it is up. */
  public void start(String... boxOptions) throws Exception {
    mainPosterReset();
    starts++;
    MAC = String.format("02:00:00:00:b0:%02x", starts % 256);
    SN = String.format("QYBOX%08d", starts);
    lanPort = broker();
    cloudPort = broker();
    int cloud3Port = broker();
    MqttManager.INSTANCE.setLOCAL_MQTT_BASE_PORT_DEFAULT(String.valueOf(lanPort));
    MqttManager.INSTANCE.setLOCAL_MQTT_PLUGIN_BASE_PORT_DEFAULT(String.valueOf(lanPort)); // a plug-in box's broker too
    System.setProperty(MqttBrokerSetting.PROPERTY_NAME_V5, "tcp://127.0.0.1:" + cloudPort);
    System.setProperty(MqttBrokerSetting.PROPERTY_NAME_V3, "tcp://127.0.0.1:" + cloud3Port);
    phoneOn(new byte[] {127, 0, 0, 1});

    File script = new File(System.getProperty("user.dir"), "stubs/box/box.py");
    assertTrue("missing " + script, script.isFile());
    List<String> cmd = new ArrayList<>(Arrays.asList("python3", script.getPath(),
        "--broker", String.valueOf(lanPort), "--broker", String.valueOf(cloudPort),
        "--mac", MAC, "--sn", SN, "--ssid", SSID, "--reconnect", "1",
        // the app asks for the consoles again on each heartbeat: one that came before the device
        // page was up is asked for again well within a wait
        "--heartbeat", "5"));
    cmd.addAll(Arrays.asList(boxOptions));
    Process box = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    processes.add(box);
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(
          new InputStreamReader(box.getInputStream(), StandardCharsets.UTF_8))) {
        String line;
        while ((line = in.readLine()) != null) {
          boxLog.append(line).append('\n');
        }
      } catch (Exception ignored) {
        // the stream closes when the box stops
      }
    }, "box-stand-in-log");
    reader.setDaemon(true);
    reader.start();
    waitUntil("box up:\n" + boxLog, () -> boxLog.indexOf("udp discovery on") >= 0
        && boxLog.toString().split("connected to broker", -1).length > 2);
  }

  /** Logs the member in and records this box (a V3, found on the LAN) as bound to them on the API stand-in. */
  public void boundTo(String phone) throws Exception {
    JSONObject login = ApiStandIn.login(phone);
    MemberManager.INSTANCE.setLoginCredential(login.getString("login_credential"));
    MemberManager.INSTANCE.setUserUid(login.getString("member_id"));
    String udp = new JSONObject().put("host", "127.0.0.1").put("mac", MAC).put("ssid", SSID).put("mqtt", 5)
        .put("mode", "OLBOX_V3").put("sn", SN).toString();
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v2/ljb/bind_relation", ApiStandIn.map("sn", SN, "mac", MAC,
        "brand", "qeeyou", "device_type", "OLBOX_V3", "device_name", "box", "extra_info", udp)));
  }

  /**
   * Puts the phone on the Wi-Fi whose gateway is this loopback address: the DHCP gateway, and the
   * address the app's discovery goes to.
   */
  public static void phoneOn(byte[] gateway) throws Exception {
    System.setProperty("qy.udp.broadcast", InetAddress.getByAddress(gateway).getHostAddress());
    DhcpInfo dhcp = new DhcpInfo();
    dhcp.gateway = ByteBuffer.wrap(gateway).order(ByteOrder.LITTLE_ENDIAN).getInt(); // low byte first
    WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.WIFI_SERVICE);
    Shadows.shadowOf(wifi).setDhcpInfo(dhcp);
  }

  /** What the box logged so far (one line a command received or reply sent). */
  public String log() {
    return boxLog.toString();
  }

  /**
   * Runs the main looper, its clock going on with real time (the app's delayed steps come due), until
   * the condition holds; fails after 30 s with the message and box log.
   */
  public void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + WAIT_MS;
    while (!condition.getAsBoolean()) {
      ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
      if (System.currentTimeMillis() > end) {
        fail("not within " + WAIT_MS + " ms: " + what + "\n--- box log ---\n" + boxLog + "\n--- app's mqtt log ---\n"
            + appMqttLog());
      }
      Thread.sleep(20);
    }
  }

  /** The app's last log lines about its MQTT and UDP links. */
  private static String appMqttLog() {
    StringBuilder out = new StringBuilder();
    List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
    for (ShadowLog.LogItem item : logs.subList(Math.max(0, logs.size() - 3000), logs.size())) {
      if (item.msg != null && (item.msg.contains("mqtt") || item.msg.contains("udp"))) {
        out.append(item.msg, 0, Math.min(300, item.msg.length())).append('\n');
      }
    }
    return out.length() > 8000 ? out.substring(out.length() - 8000) : out.toString();
  }

  /** Ends the box and the brokers; drops the app's devices, connections and the settings. */
  public void stop() throws Exception {
    UdpUtils.INSTANCE.stopAllUdp();
    for (DeviceBean bean : DeviceManager.INSTANCE.getAllDeviceList()) {
      bean.disConnectLocal("test end", null);
    }
    DeviceManager.INSTANCE.clearCacheBindDevice();
    DeviceManager.INSTANCE.clearCacheSettingDevice();
    DeviceManager.INSTANCE.getAllDeviceList().clear();
    // the home's device pages of this test (they outlive its activity in this map) and its selection
    DeviceManager.INSTANCE.getMainDeviceFragments().clear();
    DeviceManager.INSTANCE.setCurDevFragmentFlag(null);
    DeviceManager.INSTANCE.setLastLjbFragmentFlag(null);
    DeviceManager.INSTANCE.setCurSteamDeckDevFlag(null);
    DeviceManager.INSTANCE.setLastSteamDeckDevFlag(null);
    // the home's wait for its device pages, and its cloud link listener (which posts event 36): a
    // later test's home starts as in a new process
    DeviceManager.INSTANCE.setRenderDevPageOkLatch(null);
    MqttManager.INSTANCE.connectListenerAssign(null);
    MqttManager.INSTANCE.disConnectExt(null); // on its own thread: wait for it
    long end = System.currentTimeMillis() + 5_000;
    while ((MqttManager.INSTANCE.getExtMqttV5() != null || MqttManager.INSTANCE.getExtMqttV3() != null)
        && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    for (int i = processes.size() - 1; i >= 0; i--) {
      Process p = processes.get(i);
      p.destroy();
      if (!p.waitFor(5, TimeUnit.SECONDS)) {
        p.destroyForcibly();
      }
    }
    System.clearProperty(MqttBrokerSetting.PROPERTY_NAME_V5);
    System.clearProperty(MqttBrokerSetting.PROPERTY_NAME_V3);
    System.clearProperty("qy.udp.broadcast");
    MqttManager.INSTANCE.setLOCAL_MQTT_BASE_PORT_DEFAULT("8883");
    MqttManager.INSTANCE.setLOCAL_MQTT_PLUGIN_BASE_PORT_DEFAULT("7169");
    // deliver what is still queued for the main thread: EventBus keeps its main-thread poster
    // across tests and would wait forever for a message the next test's looper no longer has
    for (int i = 0; i < 10; i++) {
      Thread.sleep(30);
      ShadowLooper.idleMainLooper();
    }
  }

  /**
   * Robolectric drops the main looper's messages between tests, but EventBus keeps its main-thread
   * poster, which may still wait for a message of an earlier test and so deliver nothing more.
   */
  private static void mainPosterReset() throws Exception {
    Field field = EventBus.class.getDeclaredField("mainThreadPoster");
    field.setAccessible(true);
    Object poster = field.get(EventBus.getDefault());
    Field active = poster.getClass().getDeclaredField("handlerActive");
    active.setAccessible(true);
    active.setBoolean(poster, false);
  }

  /** A port free on loopback now. */
  public static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  /** A mosquitto on a free loopback port, once it accepts connections. */
  private int broker() throws Exception {
    int port = freePort();
    processes.add(new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port))
        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start());
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      try (Socket s = new Socket()) {
        s.connect(new InetSocketAddress("127.0.0.1", port), 500);
        return port;
      } catch (Exception e) {
        if (System.currentTimeMillis() > end) {
          throw new AssertionError("mosquitto did not start on port " + port, e);
        }
        Thread.sleep(50);
      }
    }
  }
}
