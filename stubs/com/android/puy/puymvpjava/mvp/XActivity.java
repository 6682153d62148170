/* Stand-in for puymvpjava (private MVP library, not served by any registry): activity base that inflates getLayoutId(), creates and attaches the presenter from newP(),
 * registers with EventBus / RxBus when asked, then calls initData. */
package com.android.puy.puymvpjava.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.puy.puymvpjava.event.RxBus;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public abstract class XActivity<P extends IPresent> extends AppCompatActivity {
    protected Activity context;
    protected VDelegate vDelegate;
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        vDelegate = new VDelegate(this);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        getP();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (RuntimeException e) {
                Log.w("XActivity", "EventBus register: " + e.getMessage());
            }
        }
        if (useRxBus()) {
            RxBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean useRxBus() {
        return false;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    /** Pads the title bar below the status bar and sets the status bar font and colour. */
    public void initStatusBar(int titleBarId, boolean darkFont, int statusBarColorRes) {
        try {
            ImmersionBar.with(this).titleBar(titleBarId).statusBarDarkFont(darkFont)
                    .statusBarColor(statusBarColorRes).init();
        } catch (RuntimeException e) {
            Log.w("XActivity", "initStatusBar: " + e.getMessage());
        }
    }

    public void initStatusBar(int titleBarId, boolean darkFont) {
        try {
            ImmersionBar.with(this).titleBar(titleBarId).statusBarDarkFont(darkFont).init();
        } catch (RuntimeException e) {
            Log.w("XActivity", "initStatusBar: " + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        RxBus.getDefault().unregister(this);
        if (p != null) {
            p.detachV();
        }
        p = null;
        super.onDestroy();
    }
}
