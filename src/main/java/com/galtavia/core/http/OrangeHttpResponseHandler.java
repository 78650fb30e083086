package com.galtavia.core.http;

import cz.msebera.android.httpclient.d;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sits between the HTTP library callbacks and OrangeResponse. Whatever onSuccess returns is what
 * gets converted, so an implementation can rewrite the body. OrangeRestClient does not use the
 * return values of onFailure.
 */
public interface OrangeHttpResponseHandler {

    Throwable onFailure(int statusCode, d[] headers, String responseString, Throwable throwable);

    Throwable onFailure(int statusCode, d[] headers, Throwable throwable, JSONArray errorResponse);

    Throwable onFailure(int statusCode, d[] headers, Throwable throwable, JSONObject errorResponse);

    String onSuccess(int statusCode, d[] headers, String responseString);

    JSONArray onSuccess(int statusCode, d[] headers, JSONArray response);

    JSONObject onSuccess(int statusCode, d[] headers, JSONObject response);
}
