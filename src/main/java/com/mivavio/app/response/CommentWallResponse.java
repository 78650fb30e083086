/*
 * Server answer whose data is a list of CommentsModel entries, returned as is by getData.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CommentsModel;

import java.io.Serializable;
import java.util.List;

public class CommentWallResponse extends BaseResponse implements Serializable {

    private List<CommentsModel> data;

    public List<CommentsModel> getData() {
        return data;
    }
}
