/*
 * Carries one UserModel returned by getUserinfo; the empty constructor leaves data null until
 * filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.UserModel;

import java.io.Serializable;

public class UserinfoResponse extends BaseResponse implements Serializable{

	private UserModel data;
		
	public UserinfoResponse(){
	}
	
	public UserModel getUserinfo() {
		return data;
	}
}
