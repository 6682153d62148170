/*
 * Binder that turns the call code 16777215 (the value of IBinder.LAST_CALL_TRANSACTION) into
 * onRevoke on the proxy service. The service is held weakly, so this binder does not keep it
 * alive.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;

import com.jy.qyproxy.core.JyAccProxyService;

import java.lang.ref.WeakReference;

/**
 * 接收撤销指令的 Binder。
 *
 * 收到 code == 16777215 的调用时，对仍存活的 JyAccProxyService 调用 onRevoke()；
 * 其他调用不处理。
 */
public final class ServiceRevokeBinder extends Binder {

    public final WeakReference<JyAccProxyService> serviceRef;

    public ServiceRevokeBinder(JyAccProxyService serviceBinding) {
        this.serviceRef = new WeakReference<>(serviceBinding);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 16777215) {
            JyAccProxyService serviceBinding = serviceRef.get();
            if (serviceBinding != null) {
                serviceBinding.onRevoke();
            }
            // Reported as handled even when the service has already been collected.
            return true;
        }
        return false;
    }
}
