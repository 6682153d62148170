package ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ui.MeScreens.open;
import static ui.MeScreens.tap;
import static ui.MeScreens.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.qeeyou.apps.android.onlinetreasure.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import net.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ui.fragments.mine.MineFragment;
import ui.user.ChangeUserPortraitActivity;
import utils.AppUtils;

/**
 * The photo taken for the avatar opens the crop page (as MeSettingActivity opens it with the
 * camera's file); 完成 uploads the cropped square and the member's profile gets its icon_url, which the
 * settings page (open behind the crop page) and the Mine tab then show.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAvatarTest {
  private final ApiStandIn api = new ApiStandIn();
  private String memberId;

  @Before
  public void start() throws Exception {
    // Glide is one per JVM: an earlier test's instance keeps that test's (deleted) cache folder
    com.bumptech.glide.Glide.tearDown();
    api.start();
    memberId = MeScreens.logIn("13800000113").getString("member_id");
  }

  @After
  public void stop() throws Exception {
    api.stop();
  }

  @Test
  public void croppedPhotoIsUploaded() throws Exception {
    MeSettingActivity settings = open(MeSettingActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MeSettingActivity.class));
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
    Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ChangeUserPortraitActivity crop = open(ChangeUserPortraitActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ChangeUserPortraitActivity.class)
            .putExtra("path", photo.getPath()));
    // the app asks for the profile and benefits at most once in 3 s (AppUtils.isIntervalElapsed): a person
    // takes longer from the login to 完成, a warm JVM does not, and the upload's refresh was dropped
    Field asked = AppUtils.class.getDeclaredField("lastRequestTimeMap");
    asked.setAccessible(true);
    ((Map<?, ?>) asked.get(null)).clear();
    tap(crop.findViewById(R.id.finishBtn));
    waitFor("the upload", crop::isFinishing);

    JSONObject profile = new JSONObject(ApiStandIn.data(s -> s.get(
        "/api/common_bll/v1/members/" + memberId + "/expand", ApiStandIn.map())));
    assertTrue(profile.toString(), profile.getString("icon_url").contains("/__files__/icons/" + memberId));
    ImageView head = settings.findViewById(R.id.image_head);
    // the uploaded picture, not a placeholder from the app's resources
    waitFor("the new avatar on the settings page", () -> head.getDrawable() != null
        && Shadows.shadowOf(head.getDrawable()).getCreatedFromResId() <= 0);

    // Mine shows it too, its blurred copy behind the head area, not over the avatar
    FragmentActivity host = open(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
    MineFragment mine = new MineFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
    ImageView avatar = mine.getMBinding().roundedAvatar;
    waitFor("the new avatar and its blurred copy on Mine", () -> avatar.getDrawable() != null
        && Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId() <= 0
        && mine.getMBinding().userHeadFgImage.getDrawable() != null);
    int[] at = new int[2];
    avatar.getLocationInWindow(at);
    assertSame("drawn on top at the avatar", avatar,
        topAt(host.getWindow().getDecorView(), at[0] + avatar.getWidth() / 2, at[1] + avatar.getHeight() / 2));
  }

  /** The view drawn last at a point of the window that draws something there (a picture or a background). */
  private static View topAt(View view, int x, int y) {
    for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
      View found = topAt(((ViewGroup) view).getChildAt(i), x, y);
      if (found != null) {
        return found;
      }
    }
    int[] at = new int[2];
    view.getLocationInWindow(at);
    boolean draws = view.getBackground() != null || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    return view.isShown() && draws && x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight() ? view : null;
  }
}
