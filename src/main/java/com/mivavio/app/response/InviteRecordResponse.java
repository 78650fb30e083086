/*
 * Wraps the list of invite records found under data, which is read through getInviteRecords.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.InviteRecordModel;

import java.io.Serializable;
import java.util.List;

public class InviteRecordResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 6425447235757143727L;

    private List<InviteRecordModel> data;

    /**
     * Returns the list itself, or null when none was set.
     */
    public List<InviteRecordModel> getInviteRecords() {
        return data;
    }
}
