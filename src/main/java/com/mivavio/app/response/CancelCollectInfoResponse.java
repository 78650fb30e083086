/*
 * Server answer whose data is one CollectInfoModel, returned by getCancelCollectInfo.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CollectInfoModel;

import java.io.Serializable;

public class CancelCollectInfoResponse extends BaseResponse implements Serializable {

    private CollectInfoModel data;

    public CollectInfoModel getCancelCollectInfo() {
        return data;
    }
}
