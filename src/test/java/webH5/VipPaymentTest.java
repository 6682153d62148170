package webH5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.settings.AppConstants;

import com.qeeyou.apps.android.onlinetreasure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ui.otherPage.CommWebActivity;
import utils.AppHelper;

/**
 * The VIP payment page (CommWebActivity on the payment tools URL) asks the app to pay through
 * its JS bridge (UserCenter.createOrderAndPay): the order is created on the API stand-in, handed to
 * the pay SDK (Alipay stand-in / WeChat SDK), which cannot pay here, so the page gets an unpaid
 * payResultCallback and the member gains no VIP benefit; a failed WeChat payment that WeChat answers
 * to the app's entry activity reaches the page too.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPaymentTest {
  private static final int WECHAT_SDK = 638058496;
  private final ApiStandIn api = new ApiStandIn();
  private ActivityController<CommWebActivity> controller;
  private ShadowWebView web;
  private WebJsBridge bridge;

  @Before
  public void openPaymentPage() throws Exception {
    api.start();
    AppHelper.INSTANCE.D(RuntimeEnvironment.getApplication());
    ApiStandIn.login("13800000016");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebActivity.class)
        .putExtra("ParamBase", AppConstants.getPaymentToolsUrl());
    controller = Robolectric.buildActivity(CommWebActivity.class, intent).setup();
    WebView webView = findWebView(controller.get().getWindow().getDecorView());
    assertNotNull("the payment page's WebView", webView);
    web = Shadows.shadowOf(webView);
    bridge = (WebJsBridge) web.getJavascriptInterface("UserCenter");
    assertNotNull("the page's JS bridge", bridge);
  }

  @After
  public void stop() throws Exception {
    controller.pause().stop().destroy();
    api.stop();
  }

  @Test
  public void alipayOrderEndsUnpaid() throws Exception {
    bridge.createOrderAndPay("{\"pay_type\":1,\"goods_id\":\"VIP_MONTH\"}");
    JSONObject result = payResult();
    assertEquals(2, result.getInt("isSuccess"));
    assertEquals("5", result.getString("resultCode")); // PaymentResult.UserCancel
    assertEquals("用户取消支付宝支付", ShadowToast.getTextOfLatestToast());
    assertTrue(api.log(), api.log().contains("POST /api/order_bll/v2/orders -> 0"));
    String benefits = ApiStandIn.data(s -> s.get("/api/common_bll/v1/members/benefits", ApiStandIn.map()));
    assertEquals(false, new JSONObject(benefits).getBoolean("PC_PAYMENT_MEMBER"));
  }

  @Test
  public void wechatOrderWithoutWechatInstalledEndsUnpaid() throws Exception {
    bridge.createOrderAndPay("{\"pay_type\":0,\"goods_id\":\"VIP_YEAR\"}");
    JSONObject result = payResult();
    assertEquals(2, result.getInt("isSuccess"));
    assertEquals("-1", result.getString("resultCode")); // PaymentResult.NotInstall
  }

  @Test
  public void wechatFailureCodeReachesThePage() throws Exception {
    bridge.createOrderAndPay("{\"pay_type\":0,\"goods_id\":\"VIP_YEAR\"}");
    payResult();
    // WeChat answers the app's entry activity with a failed payment (errCode -1, 签名错误).
    PayResp resp = new PayResp();
    resp.errCode = -1;
    resp.errStr = "签名错误";
    Bundle extras = new Bundle();
    resp.toBundle(extras);
    String content = "weixin://paycallback";
    Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", WECHAT_SDK)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, WECHAT_SDK, "com.tencent.mm"));
    Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("\"resultCode\":\"88\""));
    JSONObject result = payResult();
    assertEquals(2, result.getInt("isSuccess"));
    assertEquals("签名错误", result.getString("message"));
  }

  /** The JSON the app hands to the page's payResultCallback. */
  private JSONObject payResult() throws Exception {
    waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("payResultCallback("));
    String js = web.getLastEvaluatedJavascript();
    return new JSONObject(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\'')));
  }

  private static WebView findWebView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = findWebView(((ViewGroup) view).getChildAt(i));
        if (found != null && Shadows.shadowOf(found).getJavascriptInterface("UserCenter") != null) {
          return found;
        }
      }
    }
    return null;
  }

  private void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out; server log:\n" + api.log());
      }
      Thread.sleep(10);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
  }
}
