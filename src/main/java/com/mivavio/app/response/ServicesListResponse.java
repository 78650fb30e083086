/*
 * Carries a PsModel list returned by getServices; with no setter, data stays null unless
 * deserialization fills it.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.PsModel;

import java.io.Serializable;
import java.util.List;

public class ServicesListResponse extends BaseResponse implements Serializable{

	private List<PsModel> data;
		
	public List<PsModel> getServices(){
		return data;
	}
}
