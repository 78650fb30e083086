/*
 * Request body holding JSON text encoded as UTF-8 and labelled application/json;
 * OrangeRestClient.postJSON sends it after merging in the common parameters.
 */
package com.galtavia.core.http;

import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.UnsupportedEncodingException;

/**
 * 将JSON封装为Entity
 */
public class OrangeJSONEntityParam extends StringEntity {

    public OrangeJSONEntityParam(String json) throws UnsupportedEncodingException {
        super(json, "utf-8");
        setContentType(new BasicHeader("Content-Type", "application/json"));
    }
}
