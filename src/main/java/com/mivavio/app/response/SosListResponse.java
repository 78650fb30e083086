/*
 * Carries a list of SosModel entries returned by getSosList; data has no setter and stays null
 * unless filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.SosModel;

import java.io.Serializable;
import java.util.List;

public class SosListResponse extends BaseResponse implements Serializable{
    private List<SosModel> data;

    public List<SosModel> getSosList() {
        return data;
    }
}
