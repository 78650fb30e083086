/*
 * Carries a list of HealthNewsModel entries returned by getNewsList as the stored reference, null
 * until filled; the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.HealthNewsModel;

import java.io.Serializable;
import java.util.List;

public class HeathNewsListResponse extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = 8858577400436700026L;

    private List<HealthNewsModel> data;

    public List<HealthNewsModel> getNewsList()
    {
        return data;
    }
}
