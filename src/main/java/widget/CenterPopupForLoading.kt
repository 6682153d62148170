/*
 * Shows a centered loading popup that can close itself. If showTime is above zero, onCreate starts
 * an RxJava timer of that many seconds. On the main thread the timer runs showCloseCallback and
 * then dismisses. onDismiss disposes the timer, so a popup closed early never fires the callback.
 */
package widget

import android.annotation.SuppressLint
import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CenterPopupForLoading(val context: Activity,

                            var showTime: Long = 0,
                            val showCloseCallback: (() -> Unit)? = null) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_setting_loading

    private var timerDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // With the default 0 or a negative value no timer starts, and something else must dismiss
        // the popup.
        if (showTime > 0) {
            timerDisposable = io.reactivex.Observable.timer(showTime, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                showCloseCallback?.invoke()
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        timerDisposable?.dispose()
    }
}
