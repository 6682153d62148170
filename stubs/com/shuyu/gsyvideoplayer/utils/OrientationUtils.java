/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): ties a player to its activity for screen rotation
 * (the app only creates it; the activity's requested orientation is left as it is). */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.view.View;

public class OrientationUtils {
    private final Activity activity;
    private final View player;

    public OrientationUtils(Activity activity, View player) {
        this.activity = activity;
        this.player = player;
    }
}
