/* Stand-in for the Umeng/Agoo Meizu push channel (push host, cannot run here): no Meizu push
 * service delivers here; a tap on a notification it delivered reaches this receiver with the
 * Umeng message JSON in the extra "body", which it hands to the push agent's notification click
 * handler, as the Umeng channel does. */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        try {
            PushAgent.getInstance(context).getNotificationClickHandler()
                .handleMessage(context, new UMessage(new JSONObject(body)));
        } catch (JSONException ignored) {
            // not a push message
        }
    }
}
