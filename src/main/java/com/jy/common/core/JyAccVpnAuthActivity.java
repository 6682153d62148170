package com.jy.common.core;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Timer;

import unnamed.AccSdkBridge;
import unnamed.ModuleLoader;
import unnamed.VpnAuthCheckTask;

/**
 * Transparent page that asks the user for the system VPN permission. Started by
 * VpnProxyController with the session "profile" and the "vpnServiceName" to start once the user
 * agrees (or without them, to only check the permission). The outcome goes out as the SDK's acc
 * broadcast with the VpnAuthCheckPass / VpnAuthRefused codes; VpnAuthCheckTask closes the page when
 * the user leaves the system dialog.
 */
public class JyAccVpnAuthActivity extends Activity {
    private static final int REQUEST_VPN_AUTH = 0x7101;

    /** Set once this page has come up; VpnAuthTimerTask reports a failure if it has not. */
    public static volatile boolean authFinished = false;
    /** Set once the outcome has been reported, so it is reported only once per launch. */
    public static volatile boolean authResultSent = false;
    /** Set by VpnAuthTimerTask when it gave up waiting for this page. */
    public static volatile boolean authTimedOut = false;
    /** Set when VpnAuthCheckTask decided to close the page. */
    public static volatile boolean isBreaking = false;

    public AccSdkBridge sdkBridge;
    public boolean isPagePause = false;
    public boolean isNormalClose = false;
    public int missingVpnDialogCount = 0;

    private Timer checkPermissionTimer;
    private Serializable profile;
    private String vpnServiceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authFinished = true;
        isBreaking = false;
        Object service = ModuleLoader.getService("JyAccModuleServiceImpl");
        if (service instanceof AccSdkBridge) {
            sdkBridge = (AccSdkBridge) service;
        }
        Intent intent = getIntent();
        if (intent != null) {
            profile = intent.getSerializableExtra("profile");
            vpnServiceName = intent.getStringExtra("vpnServiceName");
        }
        debugPrintln("======JyAccVpnAuthActivity======>onCreate authTimedOut:" + authTimedOut
                + " hasProfile:" + (profile != null));
        Intent prepareIntent;
        try {
            prepareIntent = VpnService.prepare(this);
        } catch (Exception e) {
            debugPrintln("======JyAccVpnAuthActivity======>prepare error:" + e);
            onAuthResult(false, e.toString());
            closePage("prepare error");
            return;
        }
        if (prepareIntent == null) {
            // Consent was given meanwhile.
            onAuthResult(true, null);
            closePage("already authorized");
            return;
        }
        try {
            startActivityForResult(prepareIntent, REQUEST_VPN_AUTH);
        } catch (Exception e) {
            debugPrintln("======JyAccVpnAuthActivity======>start auth dialog error:" + e);
            onAuthResult(false, e.toString());
            closePage("start auth dialog error");
            return;
        }
        checkPermissionTimer = new Timer();
        checkPermissionTimer.schedule(new VpnAuthCheckTask(this), 1000L, 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPagePause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPagePause = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VPN_AUTH) {
            return;
        }
        isNormalClose = true;
        cancelTimer();
        onAuthResult(resultCode == RESULT_OK, null);
        closePage("onActivityResult:" + resultCode);
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    public void cancelTimer() {
        Timer timer = checkPermissionTimer;
        checkPermissionTimer = null;
        if (timer != null) {
            timer.cancel();
        }
    }

    public void closePage(String reason) {
        debugPrintln("======JyAccVpnAuthActivity======>closePage:" + reason);
        runOnUiThread(() -> {
            if (!isFinishing()) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * The page is closing without the user's answer (the user left the system dialog): reported as
     * a refusal.
     */
    public void reportClose(String reason) {
        debugPrintln("======JyAccVpnAuthActivity======>reportClose:" + reason);
        onAuthResult(false, reason);
    }

    private void onAuthResult(boolean granted, String detail) {
        if (authResultSent) {
            return;
        }
        authResultSent = true;
        if (granted && profile != null && !TextUtils.isEmpty(vpnServiceName)) {
            startVpnService();
        }
        String codeName;
        String msgName;
        if (granted) {
            codeName = "QyCode_VpnAuthCheckPass";
            msgName = "msg_vpn_auth_check_pass";
        } else if (profile != null) {
            codeName = "QyCode_VpnAuthRefused";
            msgName = "msg_vpn_auth_refused";
        } else {
            codeName = "QyCode_VpnAuthCheckFail";
            msgName = "msg_vpn_auth_check_fail";
        }
        AccSdkBridge bridge = sdkBridge;
        if (bridge == null) {
            return;
        }
        String action = bridge.getAccKeyString("BroadCastAccAction");
        if (TextUtils.isEmpty(action)) {
            return;
        }
        String msg = null;
        int msgResId = bridge.getResourceStr(msgName);
        if (msgResId > 0) {
            msg = getString(msgResId);
        }
        if (!TextUtils.isEmpty(detail)) {
            msg = (msg == null ? "" : msg) + "(" + detail + ")";
        }
        Intent result = new Intent(action);
        result.setPackage(getPackageName());
        result.putExtra(bridge.getAccKeyString("AccErrCodeKey"), bridge.getAccCodeValue(codeName));
        result.putExtra(bridge.getAccKeyString("AccErrMsgKey"), msg);
        sendBroadcast(result);
    }

    private void startVpnService() {
        try {
            Intent intent = new Intent();
            intent.setClassName(this, vpnServiceName);
            intent.putExtra("profile", profile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            if (sdkBridge != null) {
                sdkBridge.execStartVpnService();
            }
        } catch (Exception e) {
            debugPrintln("======JyAccVpnAuthActivity======>startVpnService error:" + e);
        }
    }

    private void debugPrintln(String message) {
        AccSdkBridge bridge = sdkBridge;
        if (bridge != null) {
            bridge.debugPrintln(message);
        }
    }
}
