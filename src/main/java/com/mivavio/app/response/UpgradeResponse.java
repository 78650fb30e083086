/*
 * Carries one UpgradeModel returned by getUpgradeModel; data has no setter and stays null until
 * filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.UpgradeModel;

import java.io.Serializable;

public class UpgradeResponse extends BaseResponse implements Serializable{

	private UpgradeModel data;
	
	public UpgradeModel getUpgradeModel() {
		return data;
	}
}
