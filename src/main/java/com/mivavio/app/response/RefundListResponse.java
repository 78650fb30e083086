/*
 * Carries refund records in data; getData returns that list, null if unset.
 */
package com.mivavio.app.response;

import java.util.List;

/**
 * 退款流水列表
 */

public class RefundListResponse extends BaseResponse {
    List<RefundModel> data;

    public List<RefundModel> getData() {
        return data;
    }
}
