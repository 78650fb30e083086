/*
 * Carries a PsModel list returned by getSituations; data has no setter and stays null unless
 * deserialization fills it.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.PsModel;

import java.io.Serializable;
import java.util.List;

public class SituationsResponse extends BaseResponse implements Serializable{
    private List<PsModel> data;
		
	public List<PsModel> getSituations(){
		return data;
	}
}
