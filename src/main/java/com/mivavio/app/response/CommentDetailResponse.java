/*
 * Server answer whose data is one OrderCommentdetail, returned by getCommentInfo.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.OrderCommentdetail;

import java.io.Serializable;

public class CommentDetailResponse extends BaseResponse implements Serializable {

    private OrderCommentdetail data;

    public OrderCommentdetail getCommentInfo() {
        return data;
    }
}
