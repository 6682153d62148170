package ui.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.orhanobut.hawk.Hawk;
import com.qeeyou.apps.android.onlinetreasure.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mqtt.BoxStandIn;
import mqtt.DeviceManager;
import mqtt.MqttManager;
import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ui.MainActivity;
import ui.nfc.binFileDetail.BinFileDetailActivity;
import ui.nfc.fileManager.FileManagerActivity;
import ui.nfc.fileManager.bean.FileBinBean;
import ui.nfc.fileManager.second.FileManagerSecondActivity;
import ui.nfc.nfcSetting.NfcSettingActivity;
import ui.nfc.search.NfcFileSearchActivity;
import ui.nfc.sharefile.NfcFileUtils;
import utils.MemberManager;

/**
 * The NFC screens with a box bound (the box stand-in answers nfc/set): the collection's files
 * listed (the list asks the box for its last written file), files searched and deleted, a
 * file written to the box, the emulation mode read from the box and switched.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcBoxTest {
  private final ApiStandIn api = new ApiStandIn();
  private final BoxStandIn box = new BoxStandIn();
  private File dir;
  private final List<ActivityController<?>> pages = new ArrayList<>();

  @Before
  public void boxBoundWithTwoFiles() throws Exception {
    api.start();
    box.start();
    JSONObject login = ApiStandIn.login("13800000076");
    MemberManager.INSTANCE.setLoginCredential(login.getString("login_credential"));
    MemberManager.INSTANCE.setUserUid(login.getString("member_id"));
    Hawk.put("user_protocol1", true);
    String udp = new JSONObject().put("host", "127.0.0.1").put("mac", BoxStandIn.MAC)
        .put("ssid", BoxStandIn.SSID).put("mqtt", 5).put("mode", "OLBOX_V3").put("sn", BoxStandIn.SN)
        .toString();
    ApiStandIn.data(s -> s.postForm("/api/common_bll/v2/ljb/bind_relation", ApiStandIn.map(
        "sn", BoxStandIn.SN, "mac", BoxStandIn.MAC, "brand", "qeeyou", "device_type", "OLBOX_V3",
        "device_name", "box", "extra_info", udp)));
    page(MainActivity.class, null);
    box.waitUntil("box reachable", () -> DeviceManager.INSTANCE.getNetworkDevice() != null
        && (DeviceManager.INSTANCE.getNetworkDevice().getLocalConnect()
            || MqttManager.INSTANCE.getExtNetworkConnectV5()));
    // the box's firmware and its features, as the app asks for them once connected
    DeviceManager.INSTANCE.getNetworkDevice().getMustTopic("localConnectComplete", true);
    box.waitUntil("the box's NFC known", () -> DeviceManager.INSTANCE.isFirmwareHighVersion("nfc_support",
        DeviceManager.INSTANCE.getNetworkDevice(), null));
    dir = new File(NfcFileUtils.INSTANCE.getAmiiboDefaultDirPath());
    dir.mkdirs();
    bin("mario", 540);
    bin("zelda", 572);
  }

  @After
  public void stop() throws Exception {
    for (int i = pages.size() - 1; i >= 0; i--) {
      pages.get(i).pause().stop().destroy();
    }
    box.stop();
    api.stop();
    for (File f : dir == null ? new File[0] : dir.listFiles()) {
      FileUtils.delete(f);
    }
    MemberManager.INSTANCE.setLoginCredential("");
    MemberManager.INSTANCE.setUserUid("");
  }

  private void bin(String name, int size) throws Exception {
    byte[] dump = new byte[size];
    for (int i = 0; i < size; i++) {
      dump[i] = (byte) (i + name.length());
    }
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".bin"))) {
      out.write(dump);
    }
  }

  /** The file manager's default collection opened as a user does, its files listed. */
  private FileManagerSecondActivity openCollection(String count) throws Exception {
    Activity manager = page(FileManagerActivity.class, null);
    idle();
    RecyclerView collections = manager.findViewById(R.id.recyclerView);
    View first = layout(collections).getChildAt(0);
    assertEquals(count, ((TextView) first.findViewById(R.id.fileNum)).getText().toString());
    tap(first);
    return (FileManagerSecondActivity) open(FileManagerSecondActivity.class, manager);
  }

  @Test
  public void filesAreSearchedAndDeleted() throws Exception {
    FileManagerSecondActivity files = openCollection("2");
    box.waitUntil("the list asks the box what it holds", () -> box.log().contains("\"act\": \"dump\""));
    tap(files.findViewById(R.id.search));
    NfcFileSearchActivity search = (NfcFileSearchActivity) open(NfcFileSearchActivity.class, files);
    ((EditText) search.findViewById(R.id.edit)).setText("zel");
    box.waitUntil("the search lists one file", () -> search.getAdapter().getData().size() == 1);
    assertEquals("zelda.bin", search.getAdapter().getData().get(0).getName());

    assertTrue(row(files, "zelda").performLongClick());
    idle();
    files.findViewById(R.id.delete).performClick();
    idle();
    View dialogDelete = find(files.getWindow().getDecorView(), v -> v.getId() == R.id.delete && v != files.findViewById(R.id.delete));
    assertNotNull("the delete confirmation shows", dialogDelete);
    dialogDelete.performClick();
    idle();
    assertFalse(new File(dir, "zelda.bin").exists());
    assertTrue(new File(dir, "mario.bin").exists());
    assertEquals(1, files.getAdapter().getData().size());
  }

  /** Two packs in the collection each hold x.bin and x.png: both lists show each bin its own pack's image, and no image is deleted. */
  @Test
  public void eachPackKeepsItsOwnImage() throws Exception {
    File[] images = new File[2];
    for (int i = 0; i < 2; i++) {
      new File(dir, "pack" + i).mkdirs();
      bin("pack" + i + "/x", 540);
      images[i] = new File(dir, "pack" + i + "/x.png");
      try (FileOutputStream out = new FileOutputStream(images[i])) {
        out.write(i);
      }
    }
    FileManagerSecondActivity files = openCollection("4");
    tap(files.findViewById(R.id.search));
    NfcFileSearchActivity search = (NfcFileSearchActivity) open(NfcFileSearchActivity.class, files);
    ((EditText) search.findViewById(R.id.edit)).setText("x");
    box.waitUntil("the search lists both packs' files", () -> search.getAdapter().getData().size() == 2);
    for (List<FileBinBean> listed : List.of(files.getAdapter().getData(), search.getAdapter().getData())) {
      for (FileBinBean bean : listed) {
        if (bean.getName().equals("x.bin")) {
          assertEquals(new File(bean.getPath()).getParent(), new File(bean.getImagePath()).getParent());
        }
      }
    }
    assertTrue(images[0].exists() && images[1].exists());
  }

  /** Long-pressing each file selects it; with every file selected the label offers to deselect them all (its tap does). */
  @Test
  public void longPressingEveryFileOffersToDeselectAll() throws Exception {
    FileManagerSecondActivity files = openCollection("2");
    assertTrue(row(files, "mario").performLongClick());
    idle();
    assertTrue(row(files, "zelda").performLongClick());
    idle();
    TextView selectAll = files.findViewById(R.id.selectAll);
    assertEquals("取消全选", selectAll.getText().toString());
  }

  @Test
  public void emulationModeIsReadFromTheBoxAndSwitched() throws Exception {
    NfcSettingActivity setting = page(NfcSettingActivity.class, null);
    TextView mode = setting.findViewById(R.id.modeName);
    box.waitUntil("the box's mode shown", () -> "循环模式".contentEquals(mode.getText()));
    tap(setting.findViewById(R.id.modeBtn));
    View root = setting.getWindow().getDecorView();
    find(root, v -> v.getId() == R.id.modeOne).performClick();
    find(root, v -> v.getId() == R.id.button).performClick();
    box.waitUntil("the box switched", () -> box.log().contains("\"data_close\": 0"));
    box.waitUntil("the new mode shown", () -> "无限模式".contentEquals(mode.getText()));
  }

  /** A file opened from the collection and written to the box; the list marks it last written. */
  @Test
  public void fileIsWrittenToTheBox() throws Exception {
    FileManagerSecondActivity files = openCollection("2");
    tap(row(files, "mario"));
    BinFileDetailActivity detail = (BinFileDetailActivity) open(BinFileDetailActivity.class, files);
    tap(detail.findViewById(R.id.writeDataButton));
    box.waitUntil("the box holds the file", () -> box.log().contains("\"act\": \"add\""));
    box.waitUntil("the page says written", () -> ShadowToast.getLatestToast() != null && "写入成功！".contentEquals(
        ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msgT)).getText()));
    box.waitUntil("the list marks it last written",
        () -> row(files, "mario").findViewById(R.id.iv_last_input_file).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, row(files, "zelda").findViewById(R.id.iv_last_input_file).getVisibility());
  }

  private static View row(FileManagerSecondActivity files, String name) {
    RecyclerView list = files.findViewById(R.id.recyclerView);
    View found = find(layout(list), v -> v instanceof TextView && v.getId() == R.id.tv_name
        && name.contentEquals(((TextView) v).getText()));
    assertNotNull("row " + name, found);
    while (found.getParent() != list) {
      found = (View) found.getParent();
    }
    return found;
  }

  private static View find(View view, java.util.function.Predicate<View> match) {
    if (match.test(view)) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), match);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static RecyclerView layout(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  /** A user's tap: the app drops a tap within 800 ms of the last one. */
  private static void tap(View view) throws InterruptedException {
    Thread.sleep(850);
    ShadowLooper.idleMainLooper(850, TimeUnit.MILLISECONDS);
    assertTrue(view.performClick());
    idle();
  }

  private Activity open(Class<? extends Activity> type, Activity from) {
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    assertNotNull("a page opens", next);
    assertEquals(type.getName(), next.getComponent().getClassName());
    Activity page = page(type, next);
    idle();
    return page;
  }

  /** The page built as the system would (a null intent: its plain one), destroyed at the test's end. */
  private <T extends Activity> T page(Class<T> type, Intent intent) {
    ActivityController<T> page = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
    pages.add(page);
    return page.setup().get();
  }

  private static void idle() {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
  }
}
