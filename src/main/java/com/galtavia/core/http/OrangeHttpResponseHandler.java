/*
 * OrangeRestClient runs this hook on each reply. A success method may replace the body, and its
 * declared return type picks the OrangeResponse.transfer overload. The client does not use the
 * values returned by the failure methods.
 */
package com.galtavia.core.http;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OrangeHttpResponseHandler {

    Throwable onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    Throwable onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse);

    Throwable onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse);

    String onSuccess(int statusCode, Header[] headers, String responseString);

    JSONArray onSuccess(int statusCode, Header[] headers, JSONArray response);

    JSONObject onSuccess(int statusCode, Header[] headers, JSONObject response);
}
