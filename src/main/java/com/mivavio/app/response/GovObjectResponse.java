/*
 * Wraps a single GovObjInfoModel, read back through getGovObjInfo; the value is null until the
 * private data field is filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.GovObjInfoModel;

import java.io.Serializable;

public class GovObjectResponse extends BaseResponse implements Serializable
{
    private GovObjInfoModel data;

    public GovObjInfoModel getGovObjInfo()
    {
        return data;
    }
}
