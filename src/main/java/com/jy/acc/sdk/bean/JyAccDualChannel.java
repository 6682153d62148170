package com.jy.acc.sdk.bean;

/**
 * Dual-channel (Wi-Fi plus mobile data) setting of one acceleration: whether it is on and the
 * tunnel config JSON (the init config's MUTI_TUNNEL_CONFIG when none was given).
 */
public class JyAccDualChannel {
    private boolean isEnableDualChannel;
    private String dualChannelConfigJson;

    public boolean isEnableDualChannel() {
        return isEnableDualChannel;
    }

    public boolean getEnableDualChannel() {
        return isEnableDualChannel;
    }

    public void setEnableDualChannel(boolean enableDualChannel) {
        this.isEnableDualChannel = enableDualChannel;
    }

    public String getDualChannelConfigJson() {
        return dualChannelConfigJson;
    }

    public void setDualChannelConfigJson(String dualChannelConfigJson) {
        this.dualChannelConfigJson = dualChannelConfigJson;
    }

    @Override
    public String toString() {
        return "JyAccDualChannel{isEnableDualChannel=" + isEnableDualChannel
                + ", dualChannelConfigJson=" + dualChannelConfigJson + '}';
    }
}
