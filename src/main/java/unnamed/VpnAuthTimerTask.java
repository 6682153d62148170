/*
 * Timer task that checks, when it fires, whether VPN authorization has finished. If it has not,
 * the task marks authorization as timed out and reports a failure. When authorization isn't
 * required and a config is present, that failure goes out as a refused action through
 * notifyAccAction. Otherwise it goes out as a failed permission result with a localized message.
 * The task then cancels itself so it doesn't run again.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.jy.acc.sdk.R;
import com.jy.common.core.JyAccVpnAuthActivity;

import app.acc.domain.ResultCode;

import unnamed.AccModels.AccConfig;

import java.util.TimerTask;

public final class VpnAuthTimerTask extends TimerTask {
    public final boolean authRequired;
    public final AccConfig callback;
    public final VpnProxyController presenter;
    public final Application application;

    public VpnAuthTimerTask(boolean authRequired, AccConfig callback, VpnProxyController presenter,
                            Application application) {
        super();
        this.authRequired = authRequired;
        this.callback = callback;
        this.presenter = presenter;
        this.application = application;
    }

    public final void run() {
        if (!JyAccVpnAuthActivity.authFinished) {
            JyAccVpnAuthActivity.authTimedOut = true;
            if (!this.authRequired && this.callback != null) {
                this.presenter.notifyAccAction(ResultCode.VpnAuthRefused.getValue(), this.application.
                        getString(R.string.msg_vpn_auth_refused));
            }else {
                VpnProxyController controller = this.presenter;
                Context context = (Application) controller.applicationProvider.invoke();
                // The message is null when the provider yields no application.
                String msg = context != null ? context.getString(R.string.msg_vpn_auth_check_fail) : null;
                controller.notifyVpnPermissionResult(false, Boolean.FALSE, msg);
            }
        }

        try {
            this.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
