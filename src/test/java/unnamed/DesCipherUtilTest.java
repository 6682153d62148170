package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Password login: the member password answer (crypto_pwd, 3DES-ECB with the first 16 hex digits
 * of MD5(member id) as key) that the server sends is read back by DesCipherUtil, as
 * LoginViewModel.completeCredentialLogin does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DesCipherUtilTest {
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
  public void decryptsTheServersMemberPassword() throws Exception {
    String memberId = ApiStandIn.login("13800000003").getString("member_id");
    JSONObject answer = new JSONObject(ApiStandIn.data(
        s -> s.get("/api/common_bll/v1/members/" + memberId + "/pwd", ApiStandIn.map("method", "3DES-ECB"))));

    String key = String.format("%032x", new BigInteger(1,
        MessageDigest.getInstance("MD5").digest(memberId.getBytes(StandardCharsets.UTF_8)))).substring(0, 16);
    String hex = answer.getString("crypto_pwd");
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    String secret = DesCipherUtil.cipherLazy.getValue().decrypt(key, bytes);

    // the stand-in's secret is 12 hex digits, zero padded to whole blocks
    assertTrue(String.valueOf(secret), secret != null && secret.replace("\u0000", "").trim().matches("[0-9a-f]{12}"));
  }
}
