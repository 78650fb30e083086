/*
 * Carries a list of DynamicInfoModel entries, returned by getDynamicInfoList as the stored
 * reference, which is null until filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.DynamicInfoModel;

import java.io.Serializable;
import java.util.List;

public class DynamicInfoListResponse extends BaseResponse implements Serializable
{
    private List<DynamicInfoModel> data;

    public List<DynamicInfoModel> getDynamicInfoList()
    {
        return data;
    }
}
