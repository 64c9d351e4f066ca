// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no public registry serves. Not Alipay's code:
// only the members the app calls. It takes no payment: every order answers unpaid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does for an order that was not paid; the order string is not read. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝替身：未付款");
        result.put("result", "");
        return result;
    }
}
