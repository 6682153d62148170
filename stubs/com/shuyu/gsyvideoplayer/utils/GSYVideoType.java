/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): how the video is scaled in its view. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }
}
