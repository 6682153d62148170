package com.qeeyou.apps.android.onlinetreasure.wxapi;

import com.android.qy.payment.domestic.WXPayResultActivity;

/**
 * WeChat delivers pay results only to {applicationId}.wxapi.WXPayEntryActivity; the handling
 * itself lives in WXPayResultActivity.
 */
public class WXPayEntryActivity extends WXPayResultActivity {
}
