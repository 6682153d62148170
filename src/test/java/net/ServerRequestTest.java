package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.Gson;

import mqtt.BindDeviceListProvider;
import mqtt.model.BindDeviceBean;
import mqtt.model.BindDeviceList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Real HTTP requests through the app's network layer (QyNetRequester, initialised as App
 * does, sent to the local API stand-in by -Dqy.net.host) give back the app's own model: a member
 * logs in by SMS code, binds a box, and DeviceManager's BindDeviceListProvider reads the bound box
 * list into mqtt.model.BindDeviceList.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerRequestTest {
  private final ApiStandIn server = new ApiStandIn();

  @Before
  public void start() throws Exception {
    server.start();
  }

  @After
  public void stop() throws Exception {
    server.stop();
  }

  @Test
  public void loggedInMemberGetsTheBoxItBoundAsTheAppsModel() throws Exception {
    ApiStandIn.login("13800000001");
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v2/ljb/bind_relation", ApiStandIn.map(
        "sn", "LJB0001", "mac", "aa:bb:cc:dd:ee:01", "device_name", "Box", "device_type", "LJB")));

    String data = ApiStandIn.data(s -> new BindDeviceListProvider().onQyNetRequesterProvideMethod(s));

    BindDeviceList list = new Gson().fromJson(data, BindDeviceList.class);
    assertNotNull(data, list.getBind_devices());
    assertEquals(1, list.getBind_devices().size());
    BindDeviceBean box = list.getBind_devices().get(0);
    assertEquals("LJB0001", box.getSn());
    assertEquals("AA:BB:CC:DD:EE:01", box.getMac());
    assertEquals("Box", box.getDevice_name());
  }
}
