/*
 * Copies the two entries of a payment result map into fields when constructed. A null map leaves
 * both fields null, and so does a missing key.
 */
package com.dranemex.eduvideo.main.ui.pay.bean;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: its "resultStatus" and "result" entries.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
