/* Stand-in for the Umeng share SDK (share host, cannot run here): the share platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession", "com.tencent.mm"),
    WEIXIN_CIRCLE("wxtimeline", "com.tencent.mm"),
    QQ("qq", "com.tencent.mobileqq"),
    QZONE("qzone", "com.tencent.mobileqq"),
    SINA("sina", "com.sina.weibo");

    private final String name;
    private final String packageName;

    SHARE_MEDIA(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    /** The app that serves this platform. */
    public String getPackageName() {
        return packageName;
    }
}
