/* Stand-in for the Alipay SDK (payment host, cannot run here): no payment can be made, so every
 * payment answers unpaid with Alipay's "cancelled by user" status 6001. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay not available here; nothing was paid");
        return result;
    }
}
