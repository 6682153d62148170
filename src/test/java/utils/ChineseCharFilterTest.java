package utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Box Wi-Fi password: the password field (WifiPasswordDialog, HideNetworkWifiBottomPopup)
 * drops typed or pasted text that holds a Chinese character and keeps anything else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChineseCharFilterTest {
  @Test
  public void passwordFieldDropsTextWithChineseCharacters() {
    EditText password = new EditText(RuntimeEnvironment.getApplication());
    password.setFilters(new InputFilter[] {new ChineseCharFilter()});

    password.getText().append("Pass_1234");
    password.getText().append("密码x");
    password.getText().append(" !");

    assertEquals("Pass_1234 !", password.getText().toString());
  }
}
