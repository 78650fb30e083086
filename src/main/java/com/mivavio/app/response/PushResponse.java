/*
 * Holds push entries in data; getPushList returns them, or null if never assigned.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.PushModel;

import java.util.List;

public class PushResponse extends BaseResponse {
    private List<PushModel> data;
    public List<PushModel> getPushList() {
        return data;
    }
}
