package com.mivavio.app.model;

import java.io.Serializable;

/**
 * 招募类别 of a nurse: codes lists the service types it may take, comma separated ("1,3").
 */
public class ServiceCategoryModel implements Serializable {

    private int id;
    /**
     * Split on commas and compare as text, so "1,3" allows types 1 and 3.
     */
    private String codes;

    public int getId() {
        return id;
    }

    public String getCodes() {
        return codes;
    }
}
