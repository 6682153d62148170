/* Stand-in for the Sobot customer-service SDK (chat host, cannot run here): opening the chat
 * answers at once, with a toast, that no customer-service chat can be reached here. */
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class ZCSobotApi {
    private ZCSobotApi() {
    }

    public static void openZCChat(Context context, Information info) {
        if (context == null || info == null) {
            return;
        }
        Toast.makeText(context, "无法连接在线客服服务，请稍后再试", Toast.LENGTH_LONG).show();
    }
}
