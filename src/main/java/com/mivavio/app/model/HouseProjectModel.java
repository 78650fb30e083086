/*
 * Serializable holder for an id, name and description, with no getters or setters.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class HouseProjectModel implements Serializable {
	private int id;
	private String desc;
	private String name;
}
