/*
 * Wraps one EpidemiologyModel exposed by getEpidemiologyModel; the fixed serialVersionUID keeps
 * serialized forms compatible across changes to the class while its value stays the same.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.EpidemiologyModel;

import java.io.Serializable;

public class EpidemiologyDetailResponse extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = 9143517043699374636L;

    private EpidemiologyModel data;

    public EpidemiologyModel getEpidemiologyModel()
    {
        return data;
    }
}
