/* Stand-in for puymvpjava (private MVP library, not served by any registry): view helper of XActivity: short messages. */
package com.android.puy.puymvpjava.mvp;

import android.content.Context;
import android.widget.Toast;

public class VDelegate {
    private final Context context;

    public VDelegate(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void e(String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
