/*
 * Read-only serializable entry holding an nid, an int type and a url; HouseCompanyModel keeps
 * lists of it for both identity cards and qualifications, and only getters and toString are
 * exposed.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class IdCardModel implements Serializable {
	private static final long serialVersionUID = 6940041603714894733L;
	private String nid;
	private int type;
	private String url;

	public String getNid() {
		return nid;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "IdCardModel{" + "nid='" + nid + '\'' + ", url='" + url + '\''
				+ ", type=" + type + '}';
	}

}
