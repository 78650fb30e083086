/*
 * Holds the parameters that OrangeRestClient adds to requests; patch returns the stored array
 * itself, which is empty rather than null when no arguments are given.
 */
package com.galtavia.core.http;

/**
 * 附加到每个请求的公共参数
 */
public class OrangeParamsHandler {

    private static final String TAG = "OrangeParamsHandler";
    private OrangeParam[] patchParams;

    public OrangeParamsHandler(OrangeParam... params) {
        patchParams = params;
    }

    public OrangeParam[] patch() {
        return patchParams;
    }

}
