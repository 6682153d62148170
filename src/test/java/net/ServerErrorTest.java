package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qy.net.requester.QyNetRequester;
import com.qy.net.requester.components.QyNetHostOverride;

import mqtt.BindDeviceListProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * How the network layer reports a failed request to the callback's onFailure (never onSuccess):
 * an error envelope in an HTTP 200 answer, an HTTP error status with an envelope, and no server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerErrorTest {
  private final ApiStandIn server = new ApiStandIn();

  @Before
  public void start() throws Exception {
    server.start();
  }

  @After
  public void stop() throws Exception {
    server.stop();
  }

  /** A wrong SMS code: HTTP 200 whose envelope holds status 10011; the server's message is shown. */
  @Test
  public void errorEnvelopeGoesToOnFailureWithTheServersMessage() throws Exception {
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v1/sms_captcha", ApiStandIn.map("mobile", "13800000002")));

    ApiStandIn.Answer answer = ApiStandIn.send(s -> s.postForm("/api/common_bll/v2/action/captcha_login",
        ApiStandIn.map("mobile", "13800000002", "sms_code", "wrong")));

    assertFalse(answer.toString(), answer.ok);
    assertEquals("验证码错误", answer.errMsg);
  }

  /** No token set: the member-only box list answers HTTP 401; code and message come from its body. */
  @Test
  public void httpErrorStatusGivesTheBodysCodeAndMessage() throws Exception {
    ApiStandIn.Answer answer = ApiStandIn.send(s -> new BindDeviceListProvider().onQyNetRequesterProvideMethod(s));

    assertFalse(answer.toString(), answer.ok);
    assertEquals(answer.toString(), 401, answer.httpCode);
    assertEquals(answer.toString(), 401, answer.errCode);
    assertEquals("登录已失效，请重新登录", answer.errMsg);
  }

  /** The server is gone: reported as a network failure (the "no network" message). */
  @Test
  public void unreachableServerIsANetworkFailure() throws Exception {
    server.stop();
    System.setProperty(QyNetHostOverride.PROPERTY_NAME, "http://127.0.0.1:" + server.port);

    ApiStandIn.Answer answer = ApiStandIn.send(s -> new BindDeviceListProvider().onQyNetRequesterProvideMethod(s));

    assertFalse(answer.toString(), answer.ok);
    assertTrue(answer.errMsg, answer.errMsg.startsWith(
        QyNetRequester.getInstance().getQyNetInitConfig().getReqNotNetStr()));
  }
}
