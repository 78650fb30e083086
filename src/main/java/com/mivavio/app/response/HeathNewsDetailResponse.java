/*
 * Wraps a single HealthNewsModel, read back through getNewsDetail; the value is null until the
 * private data field is filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.HealthNewsModel;

import java.io.Serializable;

public class HeathNewsDetailResponse extends BaseResponse implements Serializable
{
    private HealthNewsModel data;

    public HealthNewsModel getNewsDetail()
    {
        return data;
    }
}
