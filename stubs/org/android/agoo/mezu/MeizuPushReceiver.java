/* Stand-in for the Umeng/Agoo Meizu push channel (push host, cannot run here): a receiver that
 * ignores what it receives, since no Meizu push service delivers here. */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
