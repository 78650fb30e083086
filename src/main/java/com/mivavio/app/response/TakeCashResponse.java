/*
 * Carries one TakeCashResponModel returned by getData; the declared serialVersionUID keeps its
 * serialized version fixed.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.TakeCashResponModel;

import java.io.Serializable;

/**
 * Desc: 提现
 */
public class TakeCashResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = -8279154443656763227L;
	
	private TakeCashResponModel data;	

	public TakeCashResponModel getData() {
		return data;
	}
}
