/*
 * Carries a list of ServiceItemSkuModel entries, read through getServiceItemSkuList.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.ServiceItemSkuModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceItemSkuListResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -5306794822683358837L;
	
	/**
	 * Starts as an empty ArrayList, so an unfilled response returns an empty list rather than
	 * null.
	 */
	private List<ServiceItemSkuModel> data = new ArrayList<ServiceItemSkuModel>();

	public List<ServiceItemSkuModel> getServiceItemSkuList() {
		return data;
	}
}
