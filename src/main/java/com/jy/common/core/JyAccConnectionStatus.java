package com.jy.common.core;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JyAccConnectionStatusCreator;

/**
 * States and events of a VPN session as the VPN service reports them to the SDK (AccVpnClient maps
 * each native core event to one of these). Parcelled as its ordinal.
 */
public enum JyAccConnectionStatus implements Parcelable {
    LEVEL_VPN_START,
    LEVEL_VPN_AUTH,
    LEVEL_VPN_TUN,
    LEVEL_VPN_CONNECTED,
    LEVEL_VPN_PAUSE,
    LEVEL_VPN_RESUME,
    LEVEL_VPN_LOGOUT,
    LEVEL_VPN_LOGOUT_TIMEOUT,
    LEVEL_VPN_DISCONNECTED,
    LEVEL_VPN_NOT_CONNECTED,
    LEVEL_VPN_FINAL_IDLE,
    LEVEL_VPN_CONNECTING_TIMEOUT,
    LEVEL_VPN_CONNECTED_TIMEOUT,
    LEVEL_VPN_CONFIG_VPN_TIMEOUT,
    LEVEL_VPN_CONFIG_VPN_FAILED,
    LEVEL_VPN_CONFIG_FAIL,
    LEVEL_VPN_AUTH_FAILED,
    LEVEL_VPN_FORCE_OFFLINE,
    LEVEL_VPN_SYS_REVOKE,
    LEVEL_VPN_NETWOR_CORRUPT,
    LEVEL_VPN_UNRECONGNISE_STATE,
    LEVEL_VPN_COVERAGE_FLUSH,
    LEVEL_VPN_DELAY_DETECTION_RES,
    LEVEL_VPN_DELAY_DETECTION_INFO,
    LEVEL_VPN_SESSION_INFO_UPLOAD,
    LEVEL_VPN_SESSION_SPEED_UPLOAD,
    LEVEL_VPN_ADDITIONAL_NODE_UPLOAD,
    LEVEL_VPN_RELAY_SERVER_UPLOAD,
    LEVEL_VPN_NS_SWITCH_UPLOAD,
    LEVEL_VPN_MULTI_AREA_TRYACC_EVENT,
    LEVEL_VPN_MULTI_AREA_QUALITY_EVENT,
    LEVEL_VPN_MULTI_LINK_AREA_TRYACC_EVENT,
    LEVEL_VPN_MULTI_LINK_AREA_QUALITY_EVENT,
    LEVEL_VPN_GAME_FEATURE_INFO,
    LEVEL_VPN_GAME_START_EVENT,
    LEVEL_VPN_HOTSPOT_LISTEN_ADDRESS,
    LEVEL_VPN_HOTSPOT_P2P_DELAY_INFO,
    LEVEL_VPN_REPORT_USE_TLS,
    LEVEL_VPN_REPORT_USE_TLS_FAILED,
    LEVEL_VPN_DUAL_CHANNEL_SWITCH,
    LEVEL_VPN_AION_DPS_INFO;

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<JyAccConnectionStatus> CREATOR = new JyAccConnectionStatusCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // JyAccConnectionStatusCreator reads the ordinal back.
        dest.writeInt(ordinal());
    }
}
