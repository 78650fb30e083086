/*
 * Carries a single string in data, returned by getSignature and null until filled.
 */
package com.mivavio.app.response;

import java.io.Serializable;

public class SignatureResponse extends BaseResponse implements Serializable{

	private String data;
		
	public String getSignature(){
		return data;
	}
}
