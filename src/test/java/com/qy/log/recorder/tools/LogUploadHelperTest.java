package com.qy.log.recorder.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import net.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Uploading diagnostic logs: LogUploadHelper.uploadFile sends a log file as multipart form data
 * to the log upload API (the path AppHelper.initLog configures) and reports the answer; an empty
 * file is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadHelperTest {
  private static final String UPLOAD_PATH = "/api/common_bll/v1/external/all_log/action/upload";

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final ApiStandIn server = new ApiStandIn();

  @Before
  public void start() throws Exception {
    server.start();
  }

  @After
  public void stop() throws Exception {
    server.stop();
  }

  private Object[] upload(File file) throws InterruptedException {
    Object[] result = new Object[3];
    CountDownLatch done = new CountDownLatch(1);
    Map<String, String> params = new HashMap<>();
    params.put("name_suffix", "test");
    LogUploadHelper.getInstance().uploadFile(false, server.base() + UPLOAD_PATH, file, null, params,
        (ok, code, msg) -> {
          result[0] = ok;
          result[1] = code;
          result[2] = msg;
          done.countDown();
          return Unit.INSTANCE;
        });
    if (!done.await(20, TimeUnit.SECONDS)) {
      fail("no upload result");
    }
    return result;
  }

  @Test
  public void logFileReachesTheServerWhole() throws Exception {
    File log = folder.newFile("app-log-1.txt");
    byte[] text = "12-16 04:00:00.000 I/App: start\n12-16 04:00:01.000 I/Net: ntp ok\n".getBytes(StandardCharsets.UTF_8);
    Files.write(log.toPath(), text);

    Object[] result = upload(log);

    assertEquals(String.valueOf(result[2]), true, result[0]);
    assertEquals(200, result[1]);
    assertTrue(String.valueOf(result[2]), String.valueOf(result[2]).contains("\"error_code\": 0"));
    // the server logs each upload as "(fields, file bytes)": the file part holds the file, no more
    Pattern accepted = Pattern.compile("accepted report " + Pattern.quote(UPLOAD_PATH) + " \\(1 fields, (\\d+) file bytes\\)");
    long end = System.currentTimeMillis() + 5000;
    Matcher m = accepted.matcher(server.log());
    boolean found;
    while (!(found = m.find()) && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      m = accepted.matcher(server.log());
    }
    assertTrue(server.log(), found);
    long received = Long.parseLong(m.group(1));
    assertEquals(server.log(), text.length, received);
  }

  @Test
  public void emptyFileIsRefusedWithoutARequest() throws Exception {
    File log = folder.newFile("app-log-2.txt");

    Object[] result = upload(log);

    assertEquals(false, result[0]);
    assertEquals(-1, result[1]);
    assertTrue(server.log(), !server.log().contains("accepted report"));
  }
}
