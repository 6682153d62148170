package broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import utils.AppUtils;

/**
 * 屏幕亮屏/熄屏广播：记录到日志，便于排查加速在熄屏期间的断线问题。
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            AppUtils.helpers.logLongMessage("===ScreenReceiver=====>screen on");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AppUtils.helpers.logLongMessage("===ScreenReceiver=====>screen off");
        }
    }
}
