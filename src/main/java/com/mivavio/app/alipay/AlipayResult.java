/*
 * Splits the raw result string once, in the constructor, into its resultStatus and result values;
 * either one is null when it is absent.
 */
package com.mivavio.app.alipay;

/**
 * The result string of PayTask.pay: resultStatus={9000};memo={..};result={..}. resultStatus 9000
 * means paid, 8000 waiting for confirmation.
 */
public class AlipayResult {

    private final String resultStatus;
    private final String result;

    public AlipayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        // Null input gives null fields instead of throwing.
        int start = raw == null ? -1 : raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // A value ends at the next "};", and the last field, which has no ';', falls back to the
        // last '}'. For example, "result={ok}" gives start 8 and end 10, so "ok".
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
