/*
 * Carries one OrderCommentInfo returned by getCommentInfo; the constructor only runs
 * BaseResponse's no-argument constructor.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.OrderCommentInfo;

public class UserCommentServiceResponse extends BaseResponse {

	private OrderCommentInfo data; 
	public UserCommentServiceResponse() {
		super();
	}

	public OrderCommentInfo getCommentInfo() {
		return data;
	}
	
}
