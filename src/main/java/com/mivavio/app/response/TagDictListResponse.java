/*
 * Carries a TagDictModel list returned by getDatas.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.TagDictModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagDictListResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -2045081740695696794L;
	
	/**
	 * Starts as an empty ArrayList, so an unfilled response yields an empty list, not null.
	 */
	private List<TagDictModel> data = new ArrayList<TagDictModel>();
	
	public List<TagDictModel> getDatas() {
		return data;
	}
}
