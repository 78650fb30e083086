/*
 * Server answer whose data is a list of CollectInfoModel entries, returned as is by
 * getCollectInfos.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CollectInfoModel;

import java.io.Serializable;
import java.util.List;

public class CollectInfoListResponse extends BaseResponse implements Serializable {

    private List<CollectInfoModel> data;

    public List<CollectInfoModel> getCollectInfos() {
        return data;
    }
}
