package com.zalrira.qinjiajia.utils;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns. resultStatus "9000" means paid and "8000"
 * means the result is still being confirmed.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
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
