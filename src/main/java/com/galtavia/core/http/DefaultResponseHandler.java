/*
 * Passes every response body and failure throwable back unchanged, so the success path of
 * OrangeRestClient hands the server body as received to OrangeResponse.transfer. The no-argument
 * constructor of OrangeRestClient installs this handler.
 */
package com.galtavia.core.http;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultResponseHandler implements OrangeHttpResponseHandler {
    /**
     * Each failure variant returns the throwable it was given; OrangeRestClient does not use the
     * returned value.
     */
    @Override
    public Throwable onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        return e;
    }

    @Override
    public Throwable onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        return e;
    }

    @Override
    public Throwable onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        return e;
    }

    /**
     * Each success variant returns its body argument as is, so no body is altered before
     * conversion.
     */
    @Override
    public String onSuccess(int statusCode, Header[] headers, String errorResponse) {
        return errorResponse;
    }

    @Override
    public JSONArray onSuccess(int statusCode, Header[] headers, JSONArray errorResponse) {
        return errorResponse;
    }

    @Override
    public JSONObject onSuccess(int statusCode, Header[] headers, JSONObject errorResponse) {
        return errorResponse;
    }
}
