/*
 * Periodic check while the VPN permission activity waits for the system dialog. Each run reads the
 * top activity name and updates a miss counter on the activity. It closes the page when another
 * app is in front, or when the counter passes 5, unless the close was normal. A static breaking
 * flag makes later runs cancel the timer and close the page right away.
 */
package unnamed;

import android.text.TextUtils;

import com.jy.common.core.JyAccVpnAuthActivity;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VpnAuthCheckTask extends TimerTask {
    public final JyAccVpnAuthActivity activity;

    public VpnAuthCheckTask(JyAccVpnAuthActivity jyAccVpnAuthActivity) {
        this.activity = jyAccVpnAuthActivity;
    }

    @Override
    public final void run() {
        // Once set, the flag sends every later run straight to cancel and close, skipping the
        // checks.
        if (JyAccVpnAuthActivity.isBreaking) {
            this.activity.cancelTimer();
            this.activity.closePage("checkPermissionTimer isBreaking");
            return;
        }
        // Touches the helper's singleton under the class lock before the top activity lookup uses
        // the helper.
        synchronized (AccHelper.class) {
            AccHelper.holder.getInstance();
        }
        JyAccVpnAuthActivity jyAccVpnAuthActivity = this.activity;
        Function1<String, Unit> listener = content -> {
            AccSdkBridge accSdkBridge = this.activity.sdkBridge;
            if (accSdkBridge != null) {
                accSdkBridge.debugPrintln(content);
            }
            return null;
        };
        String topActivity = AccHelper.getTopActivityName(jyAccVpnAuthActivity, listener);
        // The dialog counts as shown when the name contains the confirm dialog class or any
        // ".vpndialogs." package part.
        boolean isShowVpnAuthDialog = !TextUtils.isEmpty(topActivity) && (topActivity.contains("com.android.vpndialogs.ConfirmDialog") || topActivity.contains(".vpndialogs."));
        boolean isTopVpnAuthActivity = !TextUtils.isEmpty(topActivity) && topActivity.contains(JyAccVpnAuthActivity.class.getName());
        // True only for a known top activity that is neither the VPN dialog nor this activity.
        boolean isOtherTopActivity = (TextUtils.isEmpty(topActivity) || isShowVpnAuthDialog || isTopVpnAuthActivity) ? false : true;
        boolean isTopActivityUnknown = TextUtils.isEmpty(topActivity);
        if (isShowVpnAuthDialog) {
            this.activity.missingVpnDialogCount = 0;
        } else if (isOtherTopActivity) {
            // Setting the counter to 6 is already above the threshold of 5, so a foreign top
            // activity triggers the close in this same run.
            this.activity.missingVpnDialogCount = 6;
        } else if (isTopActivityUnknown) {
            // An unknown top activity resets the count instead of counting as a miss.
            this.activity.missingVpnDialogCount = 0;
        } else {
            // Reached only when this activity itself is on top; starting from 0, six such runs in
            // a row raise the count to 6 and trigger the close.
            this.activity.missingVpnDialogCount++;
        }
        AccSdkBridge accSdkBridge = this.activity.sdkBridge;
        if (accSdkBridge != null) {
            accSdkBridge.debugPrintln("======JyAccVpnAuthActivity======>isPagePause:" + this.activity.isPagePause + "======>isNormalClose:" + this.activity.isNormalClose + "===>isShowVpnAuthDialog:" + isShowVpnAuthDialog + "======>isTopVpnAuthActivity:" + isTopVpnAuthActivity + "======>isTopActivityUnknown:" + isTopActivityUnknown + "======>missingVpnDialogCount:" + this.activity.missingVpnDialogCount);
        }
        // Another app is on top, or the VPN dialog has been missing for too long
        if (!isShowVpnAuthDialog && (isOtherTopActivity || this.activity.missingVpnDialogCount > 5) && !this.activity.isNormalClose) {
            // The static flag is set before cancelling, so any run already scheduled takes the
            // early exit path.
            JyAccVpnAuthActivity.isBreaking = true;
            this.activity.cancelTimer();
            this.activity.reportClose("notNormalClose");
            this.activity.closePage("checkPermissionTimer notNormalClose");
        }
    }
}
