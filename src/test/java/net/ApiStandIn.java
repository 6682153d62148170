package net;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.settings.AppConstants;

import com.qy.net.requester.QyNetRequester;
import com.qy.net.requester.bean.QyNetInitConfig;
import com.qy.net.requester.components.QyNetHostOverride;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support: runs the local API stand-in (stubs/api-server/server.py) on a free loopback port,
 * points the app's network layer at it through -Dqy.net.host, initialises QyNetRequester the way
 * the App class does, and sends requests through it, waiting (bounded) for the callback on the
 * main looper.
 */
public final class ApiStandIn {
  /** The App class's base address; the host override sends every request to the stand-in. */
  static final String BASE_API_URL = "https://api.service.example/";
  private static final long WAIT_MS = 20_000;

  private Process process;
  private final StringBuffer output = new StringBuffer();
  public int port;

  /** Starts the server (its own free port, read from its first log line) and inits the requester. */
  public void start() throws Exception {
    utils.ClickGuards.reset(); // a test's first tap must not fall in the previous test's tap window
    File script = new File(System.getProperty("user.dir"), "stubs/api-server/server.py");
    assertTrue("missing " + script, script.isFile());
    process = new ProcessBuilder("python3", script.getPath(), "--port", "0")
        .redirectErrorStream(true).start();
    CompletableFuture<Integer> portFuture = new CompletableFuture<>();
    Thread reader = new Thread(() -> {
      Pattern started = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)");
      try (BufferedReader in = new BufferedReader(
          new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
        String line;
        while ((line = in.readLine()) != null) {
          output.append(line).append('\n');
          Matcher m = started.matcher(line);
          if (!portFuture.isDone() && m.find()) {
            portFuture.complete(Integer.parseInt(m.group(1)));
          }
        }
      } catch (Exception ignored) {
        // the stream closes when the server stops
      }
      portFuture.complete(-1);
    }, "api-stand-in-log");
    reader.setDaemon(true);
    reader.start();
    port = portFuture.get(15, TimeUnit.SECONDS);
    assertTrue("server did not start:\n" + output, port > 0);
    System.setProperty(QyNetHostOverride.PROPERTY_NAME, "http://127.0.0.1:" + port);
    initRequester();
  }

  /** As App.onCreate does: QyNetRequester.init with the base address, a User-Agent and the gateway key. */
  static void initRequester() throws ReflectiveOperationException {
    Application app = RuntimeEnvironment.getApplication();
    if (app == null) return; // started before the app (@BeforeClass): App.onCreate inits the requester
    QyNetInitConfig config = new QyNetInitConfig();
    config.setCommonBaseUrl(BASE_API_URL);
    config.setCommonUserAgent("OnlineTreasure/test (Android)");
    // read-only in the config's constructor, which Java can't call with defaults: set as fields
    for (String[] field : new String[][] {{"apiGateWayKey", AppConstants.apiGateWayKey},
        {"apiGateWaySecret", AppConstants.apiGateWaySecret}}) {
      Field f = QyNetInitConfig.class.getDeclaredField(field[0]);
      f.setAccessible(true);
      f.set(config, field[1]);
    }
    QyNetRequester.getInstance().init(app, config);
    // no member is logged in at the start of a test
    QyNetRequester.getInstance().updateQyUserToken(null, "Login-Credential", true);
  }

  /** The server's log so far (one line a request). */
  public String log() {
    return output.toString();
  }

  /** The stand-in's base address, as the setting holds it. */
  public String base() {
    return System.getProperty(QyNetHostOverride.PROPERTY_NAME);
  }

  public void stop() throws Exception {
    pagesUnsubscribed();
    // a closed loopback port, not the app's own hosts: a request this test's pages still make fails at
    // once, not after a name lookup that outlasts the test and answers into the next one (an earlier
    // home's version check, landing after the next home's "new process" reset, kept its host ad away)
    System.setProperty(QyNetHostOverride.PROPERTY_NAME, "http://127.0.0.1:1");
    QyNetRequester.getInstance().updateQyUserToken(null, "Login-Credential", true);
    if (process != null) {
      process.destroy();
      if (!process.waitFor(5, TimeUnit.SECONDS)) {
        process.destroyForcibly();
      }
    }
  }

  /**
   * This test's pages leave EventBus: the shared JVM never destroys them, and each would still
   * answer the next tests' events (every home page asking the server for its notices on each device
   * list, a storm that grows with each test).
   */
  private static void pagesUnsubscribed() throws Exception {
    java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
    field.setAccessible(true);
    for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet())) {
      if (subscriber instanceof android.app.Activity || subscriber instanceof androidx.fragment.app.Fragment) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
      }
    }
  }

  /** What the callback was given. */
  public static final class Answer {
    public boolean ok;
    public String data;
    public int errCode;
    public String errMsg;
    public int httpCode;

    @Override
    public String toString() {
      return ok ? "ok " + data : "failure " + errCode + " " + errMsg + " (http " + httpCode + ")";
    }
  }

  /** Sends one request through the app's network layer (as DeviceManager calls it) and waits. */
  public static Answer send(QyNetRequester.QyNetRequesterProvideMethod<NetService, Object> provider)
      throws InterruptedException {
    Answer answer = new Answer();
    CountDownLatch done = new CountDownLatch(1);
    QyNetRequester.getInstance().execNetApiRequest(NetService.class, provider, null, false, false,
        false, null, null, new QyNetRequester.QyNetRequesterAllCallback<String>() {
          @Override
          public void onSuccess(String data, Object reqFlagParam) {
            answer.ok = true;
            answer.data = data;
            done.countDown();
          }

          @Override
          public boolean onFailure(int errCode, String errMsg, int httpCode, Object reqFlagParam) {
            answer.errCode = errCode;
            answer.errMsg = errMsg;
            answer.httpCode = httpCode;
            done.countDown();
            return false;
          }
        });
    await(done);
    return answer;
  }

  /** Runs the main looper (where the network layer's callbacks go) until done, at most 20 s. */
  public static void await(CountDownLatch done) throws InterruptedException {
    long end = System.currentTimeMillis() + WAIT_MS;
    while (!done.await(10, TimeUnit.MILLISECONDS)) {
      ShadowLooper.idleMainLooper();
      if (System.currentTimeMillis() > end) {
        fail("no answer within " + WAIT_MS + " ms");
      }
    }
  }

  /** Like {@link #send} for a call that must succeed; returns its data. */
  public static String data(QyNetRequester.QyNetRequesterProvideMethod<NetService, Object> provider)
      throws InterruptedException {
    Answer answer = send(provider);
    assertTrue(answer.toString(), answer.ok);
    return answer.data;
  }

  /**
   * Logs a new member in by SMS code (sms_captcha, then captcha_login) and sets the token as
   * LoginViewModel.loginSuccess does. Returns the login answer's data.
   */
  public static JSONObject login(String mobile) throws Exception {
    data(s -> s.postForm("/api/common_bll/v1/sms_captcha", map("mobile", mobile)));
    String code = new JSONObject(data(s -> s.get("/__test__/sms_code", map("mobile", mobile))))
        .getString("code");
    JSONObject login = new JSONObject(data(s -> s.postForm(
        "/api/common_bll/v2/action/captcha_login", map("mobile", mobile, "sms_code", code))));
    QyNetRequester.getInstance().updateQyUserToken(
        login.getString("login_credential"), "Login-Credential", true);
    return login;
  }

  public static Map<String, String> map(String... keysAndValues) {
    Map<String, String> m = new HashMap<>();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      m.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return m;
  }
}
