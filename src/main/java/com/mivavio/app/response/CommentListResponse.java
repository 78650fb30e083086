/*
 * Server answer whose data is a list of OrderCommentdetail entries, returned as is by
 * getCommentList.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.OrderCommentdetail;

import java.io.Serializable;
import java.util.List;

public class CommentListResponse extends BaseResponse implements Serializable {

    private List<OrderCommentdetail> data;

    public List<OrderCommentdetail> getCommentList() {
        return data;
    }
}
