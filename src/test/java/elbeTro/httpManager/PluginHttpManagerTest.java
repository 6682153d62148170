package elbeTro.httpManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Binding a router plugin: the router page's asyncRequest goes through PluginHttpManager, which
 * answers the page with the status, body and the page's uuid: onResponse for HTTP 200, onError
 * otherwise. (The host setting sends the request to the local stand-in.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginHttpManagerTest {
  private static final String ROUTER = "http://router.lan/";
  private final ApiStandIn server = new ApiStandIn();

  @Before
  public void start() throws Exception {
    server.start();
  }

  @After
  public void stop() throws Exception {
    server.stop();
  }

  /** Returns {"onResponse" or "onError", the JSON handed to the page}. */
  private String[] get(String path, String uuid) throws InterruptedException {
    String[] result = new String[2];
    CountDownLatch done = new CountDownLatch(1);
    Map<String, String> headers = new HashMap<>();
    headers.put("Accept", "application/json");
    PluginHttpManager.getInstance().asyncGet(ROUTER, path, headers, new HashMap<>(), uuid,
        new PluginHttpManager.Callback() {
          @Override
          public void onError(String error) {
            result[0] = "onError";
            result[1] = error;
            done.countDown();
          }

          @Override
          public void onResponse(String json) {
            result[0] = "onResponse";
            result[1] = json;
            done.countDown();
          }
        });
    ApiStandIn.await(done);
    return result;
  }

  @Test
  public void okAnswerGoesToOnResponseWithBodyAndUuid() throws Exception {
    String[] result = get("/api/common_bll/v1/external/ntp_time", "req-1");

    assertEquals(result[1], "onResponse", result[0]);
    JSONObject json = new JSONObject(result[1]);
    assertEquals(200, json.getInt("httpCode"));
    assertEquals("req-1", json.getString("uuid"));
    assertTrue(json.getString("body"), json.getString("body").contains("timestamp"));
    assertNull(json.opt("error"));
  }

  @Test
  public void errorStatusGoesToOnErrorWithItsCode() throws Exception {
    String[] result = get("/cgi-bin/luci/admin/no-such-page", "req-2");

    assertEquals(result[1], "onError", result[0]);
    JSONObject json = new JSONObject(result[1]);
    assertEquals(404, json.getInt("httpCode"));
    assertEquals("req-2", json.getString("uuid"));
    assertNotNull(json.opt("error"));
  }
}
