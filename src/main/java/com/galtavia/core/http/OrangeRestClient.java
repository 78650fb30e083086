/*
 * Sends GET, form POST, multipart and JSON requests through one AsyncHttpClient shared by all
 * instances, returning as soon as each request is started. GET and form POST requests carry the
 * call's non-null string parameters, and those and JSON bodies also get the common ones from
 * OrangeParamsHandler. When an OrangeResponse is given, an adapter logs each reply, runs the body
 * through the OrangeHttpResponseHandler and hands the result to OrangeResponse.transfer. HTTP
 * failures, and any exception from conversion or the caller's onSuccess, end in
 * OrangeResponse.onFailure.
 */
package com.galtavia.core.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.entity.mime.content.FileBody;
import cz.msebera.android.httpclient.entity.mime.content.StringBody;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求包装器
 */
public class OrangeRestClient {

    //连接超时
    private static final int CONNECTION_TIMEOUT = 15000;

    /**
     * Joins each encoded name to its encoded value in URLs built by parseUrl.
     */
    private static final String NAME_VALUE_SEPARATOR = "=";

    //请求失败重试次数
    private static final int MAX_RETRIES      = 0;

    //每次请求重试间隔
    private static final int TIMEOUT          = 0;

    /**
     * Static, so every instance and every getClient caller share one client and one set of timeout
     * and retry settings.
     */
    private        static AsyncHttpClient client = new AsyncHttpClient();
    private static String TAG = "OrangeRestClient";

    /**
     * Its patch() result is read on every request, not stored here.
     */
    private OrangeParamsHandler  paramsHandler;
    /**
     * Sees each successful body before conversion; its failure methods are called but their
     * results are dropped.
     */
    private OrangeHttpResponseHandler handler;

    /**
     * Uses no common parameters.
     */
    public OrangeRestClient(OrangeHttpResponseHandler responseHandler) {
        init(responseHandler, new OrangeParamsHandler());
    }

    public OrangeRestClient(OrangeHttpResponseHandler handler, OrangeParamsHandler paramsHandler) {
        init(handler, paramsHandler);
    }

    /**
     * Uses pass-through body handling and no common parameters.
     */
    public OrangeRestClient() {
        init(new DefaultResponseHandler(), new OrangeParamsHandler());
    }

    /**
     * 初始化
     *
     * @param handler
     * @param patchParamsHandler
     */
    private void init(OrangeHttpResponseHandler handler, OrangeParamsHandler patchParamsHandler) {
        this.handler = handler;
        this.paramsHandler = patchParamsHandler;
        // With zero retries, a failed request is reported without a retry. These calls change the
        // shared static client, so each new instance writes the same values again.
        client.setMaxRetriesAndTimeout(MAX_RETRIES, TIMEOUT);
        client.setTimeout(CONNECTION_TIMEOUT);
    }

    /**
     * Adapts the JSON callbacks of loopj to an OrangeResponse. The response may be null, in which
     * case only logging and the handler calls happen. The declared return type of
     * handler.onSuccess selects the transfer overload at compile time, so a JSONArray body reaches
     * onSuccess(List), a JSONObject body reaches onSuccess(T) and text reaches onSuccess(String).
     */
    private <T extends Result> AsyncHttpResponseHandler jsonHttpResponseHandler(final OrangeResponse<T> response) {
        return new JsonHttpResponseHandler() {
            // Forwards the library's end-of-request callback after success or failure.
            @Override
            public void onFinish() {
                super.onFinish();
                if (null != response)
                    response.onFinish();
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray errorResponse) {
                try {
                    Log.w(TAG,"statusCode：" + statusCode + "body：" + errorResponse.toString());
                    Log.w(TAG,"statusCode：" + statusCode + "body：" + errorResponse.toString() + " headers=" + headers.toString());
                    Log.d("response", "statusCode：" + statusCode);
                    Log.d("response", "body：" + errorResponse.toString());
                    if (null != response) {
                        // Errors from conversion or from the caller's onSuccess are caught,
                        // printed and passed to response.onFailure, so they never propagate into the library.
                        response.transfer(
                                handler.onSuccess(statusCode, headers, errorResponse)
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != response)
                        response.onFailure(statusCode, e, (JSONObject) null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w(TAG, "statusCode：" + statusCode + "body：" + responseString);
                Log.d("response", "statusCode：" + statusCode);
                throwable.printStackTrace();
                // For a string failure, response.onFailure is called without a JSON body.
                handler.onFailure(statusCode, headers, responseString, throwable);
                if (null != response)
                    response.onFailure(statusCode, throwable, (JSONObject) null);
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse) {
                try {
                    Log.w(TAG,"statusCode：" + statusCode + " body：" + errorResponse.toString());
                    Log.d("response", "statusCode：" + statusCode);
                    Log.d("response", "body：" + errorResponse.toString());
                    if (null != response) {
                        response.transfer(
                                handler.onSuccess(statusCode, headers, errorResponse)
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != response)
                        response.onFailure(statusCode, e, (JSONObject) null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                Log.w(TAG, "statusCode：" + statusCode);
                Log.d("response", "statusCode：" + statusCode);
                e.printStackTrace();
                handler.onFailure(statusCode, headers, e, errorResponse);
                // This failure variant passes its JSON body to response.onFailure.
                if (null != response)
                    response.onFailure(statusCode, e, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                Log.w(TAG, "statusCode：" + statusCode + "body：" + errorResponse.toString());
                Log.d("response", "statusCode：" + statusCode);
                e.printStackTrace();
                handler.onFailure(statusCode, headers, e, errorResponse);
                // An array error body is not forwarded; the caller sees a null errorResponse.
                if (null != response)
                    response.onFailure(statusCode, e, (JSONObject) null);
                super.onFailure(statusCode, headers, e, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Log.w(TAG,"statusCode：" + statusCode + "body：" + responseString);
                    Log.d("response", "statusCode：" + statusCode);
                    Log.d("response", "body：" + responseString);
                    if (null != response) {
                        response.transfer(
                                handler.onSuccess(statusCode, headers, responseString)
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != response)
                        response.onFailure(statusCode, e, (JSONObject) null);
                }
            }
        };
    }

    /**
     * Adds the common string parameters to a JSON object body. For example, source {"a":1} with a
     * common parameter t=x becomes an object holding both a and t, and a common name already in
     * the body overwrites that value. Text that does not parse as a JSON object is printed and
     * returned unchanged.
     */
    private String patch(String source) {
        try {
            JSONObject jsonObject = stripNulls(new JSONObject(source), paramsHandler.patch());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return source;
    }

    //参数过滤，除去空值与非字符串
    private StringBuilder stripNulls(StringBuilder url, OrangeParam[] params) {
        try {
            for (OrangeParam param : params) {
                // Only string parameters with a non-null value are written; file parameters are
                // skipped here.
                if (param instanceof OrangeStringParam && param.getValue() != null) {
                    String paramName  = URLEncoder.encode(param.getName(), "UTF-8");
                    String paramValue = URLEncoder.encode(((OrangeStringParam) param).getValue(),
                            "UTF-8");
                    if (url.length() > 0 && !url.toString().endsWith("?"))
                        url.append("&");

                    url.append(paramName);
                    if (paramValue != null)
                        url.append(NAME_VALUE_SEPARATOR).append(paramValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    //参数过滤，除去空值与非字符串
    private RequestParams stripNulls(RequestParams calRequestParams, OrangeParam[] params) {
        // Copies only non-null string parameters; file parameters are dropped on this path and a
        // null array adds nothing.
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                OrangeParam param = params[i];
                if (param.getValue() != null) {
                    if (param instanceof OrangeStringParam) {
                        OrangeStringParam textParam = (OrangeStringParam) param;
                        calRequestParams.put(textParam.getName(), textParam.getValue());
                    }
                }
            }
        }
        return calRequestParams;
    }

    //json对象参数过滤，除去空值与非字符串
    private JSONObject stripNulls(JSONObject jsonObject, OrangeParam[] params) throws JSONException {
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                OrangeParam param = params[i];
                if (param.getValue() != null) {
                    if (param instanceof OrangeStringParam) {
                        OrangeStringParam textParam = (OrangeStringParam) param;
                        // JSONObject.put replaces an existing key with the same name.
                        jsonObject.put(textParam.getName(), textParam.getValue());
                    }
                }
            }
        }
        return jsonObject;
    }

    //参数过滤，除去空值，字符串与文件写入multipart
    private HttpEntity stripNulls(MultipartEntityBuilder calRequestParams, OrangeParam[] params)
            throws UnsupportedEncodingException {
        // Writes each non-null parameter as a part. Strings go in as UTF-8 text, and a single file
        // goes in under its own file name with content type image/jpeg whatever its real type. A
        // file array becomes one part per file, all under the array's name, and an empty array
        // adds no part.
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                OrangeParam param = params[i];
                if (param.getValue() != null) {
                    if (param instanceof OrangeStringParam) {
                        OrangeStringParam stringParam = (OrangeStringParam) param;
                        calRequestParams.addPart(stringParam.getName(), new StringBody(stringParam.getValue(), Charset.forName("utf-8")));
                    } else if (param instanceof OrangeFileParam) {
                        OrangeFileParam fileParam = (OrangeFileParam) param;
                        FileBody binary = new FileBody(fileParam.getValue(),
                                ContentType.create("image/jpeg"), fileParam.getValue().getName());
                        calRequestParams.addPart(fileParam.getName(), binary);
                    } else if (param instanceof OrangeFilesParam) {
                        OrangeFilesParam filesParam = (OrangeFilesParam) param;
                        File[] files = filesParam.getValue();
                        for (File file : files) {
                            FileBody binary = new FileBody(file);
                            calRequestParams.addPart(filesParam.getName(), binary);
                        }
                    }
                }
            }
        }
        return calRequestParams.build();
    }

    /**
     * Builds form parameters from the call's own values first and then puts the common ones, so a
     * common parameter is the later write for a shared name.
     */
    private RequestParams stripNulls(OrangeParam... params) {
        RequestParams requestParams = new RequestParams();
        stripNulls(requestParams, params);
        return stripNulls(requestParams, paramsHandler.patch());
    }

    /**
     * Plain GET with no parameters added and no adapter; responseHandler receives the downloaded
     * file directly.
     */
    public void download(String url, FileAsyncHttpResponseHandler responseHandler) {
            client.get(url, responseHandler);
    }

    /**
     * 生成get请求
     *
     * @param url      地址
     * @param params   参数
     * @param response 响应处理
     * @see #com.galtavia.core.http.OrangeParam
     * @see #com.galtavia.core.http.OrangeResponse
     */
    public void get(String url, final OrangeResponse response, OrangeParam... params) {
        // params must not be null, because the logging loop walks it directly. With none given,
        // only the common parameters are sent.
        Logger.d("url：" + url);
        Log.w(TAG, " url=" + url);
        for (OrangeParam param : params) {
            Logger.d("params：" + param.getName() + "  " + param.getValue());
            Log.w(TAG, "params：" + param.getName() + "  " + param.getValue());
        }
        client.get(url, stripNulls(params), jsonHttpResponseHandler(response));
    }

    /**
     * 生成get请求
     *
     * @param url      地址
     * @param params   参数
     * @param response 响应处理
     * @see #com.galtavia.core.http.OrangeParam
     * @see #com.galtavia.core.http.OrangeResponse
     */
    public void get(String url, AsyncHttpResponseHandler response, OrangeParam... params) {
        // Sends the same parameters as the other get, but the caller's handler gets the raw
        // library callbacks, skipping the OrangeHttpResponseHandler and the conversion.
        Logger.d("url：" + url);
        for (OrangeParam param : params) {
            Logger.d("params：" + param.getName() + "  " + param.getValue());
        }
        client.get(url, stripNulls(params), response);
    }

    /**
     * 生成post请求
     *
     * @param url      地址
     * @param params   参数
     * @param response 响应处理
     * @see #com.galtavia.core.http.OrangeParam
     * @see #com.galtavia.core.http.OrangeResponse
     */
    public void post(String url, AsyncHttpResponseHandler response, OrangeParam... params) {
        // Sends the call's and the common parameters as a form body, with raw callbacks like the
        // handler form of get.
        client.post(url, stripNulls(params), response);
    }

    /**
     * 生成post请求
     *
     * @param url      地址
     * @param params   参数
     * @param response 响应处理
     * @see #com.galtavia.core.http.OrangeParam
     * @see #com.galtavia.core.http.OrangeResponse
     */
    public void post(String url, final OrangeResponse response, OrangeParam... params) {
        // The parameters go into a form body; the reply is converted as for get.
        Logger.d("url：" + url);
        Log.w(TAG, " post--url：" + url);
        for (OrangeParam param : params) {
            Log.w(TAG, "params：" + param.getName() + "  " + param.getValue());
        }
        client.post(url, stripNulls(params), jsonHttpResponseHandler(response));
    }

    /**
     * 生成post文件请求
     *
     * @param context  系统上下文
     * @param mimetype 重要签名 可用于服务端识别（有效数据格式）
     * @param url      地址
     * @param params   参数
     * @param response 响应处理
     * @see #com.galtavia.core.http.OrangeParam
     * @see #com.galtavia.core.http.OrangeResponse
     */
    public void postFile(Context context,
                         String mimetype,
                         String url,
                         final OrangeResponse response,
                         OrangeParam... params) {
        // Only the call's own parameters go into the body; the common ones are not added, and
        // mimetype is passed to the library as the request content type. If building the body
        // throws, the error is printed, nothing is sent and response gets no callback.
        MultipartEntityBuilder multipartEntity = MultipartEntityBuilder.create();
        try {
            HttpEntity entity = stripNulls(multipartEntity, params);
            client.post(context, url, entity, mimetype, jsonHttpResponseHandler(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成JSON请求
     *
     * @param context     系统上下文
     * @param url         地址
     * @param response    响应处理
     * @param jsonContent json内容
     * @see #com.galtavia.core.http.OrangeParam
     * @see #com.galtavia.core.http.OrangeResponse
     */
    public void postJSON(Context context,
                         String url,
                         final OrangeResponse response,
                         final String jsonContent) {
        try {
            // Common parameters are merged into the JSON first; if the entity cannot be built,
            // nothing is sent and response gets no callback.
            OrangeJSONEntityParam orangeJSONEntityParam = new OrangeJSONEntityParam(patch(jsonContent));
            client.post(context, url, orangeJSONEntityParam, "application/json", jsonHttpResponseHandler(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getClient.
     */
    public AsyncHttpClient getAsyncHttpClient() {
        return getClient();
    }

    /**
     * Returns the static shared client, so settings changed on it apply to every OrangeRestClient.
     */
    public AsyncHttpClient getClient() {
        return client;
    }

    public OrangeParamsHandler getParamsHandler() {
        return paramsHandler;
    }

    /**
     * 拼接一个url和相关参数
     *
     * @param url    地址原型
     * @param params 参数
     * @return String  请求地址+拼接后的参数
     * @see #com.galtavia.core.http.OrangeParam
     * @see #com.galtavia.core.http.OrangeResponse
     */
    public String parseUrl(String url, OrangeParam... params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        // "?" is appended when the call or the common parameters supply any parameters.
        OrangeParam[] common = paramsHandler.patch();
        if (params.length > 0 || common.length > 0)
            stringBuilder.append("?");
        return stripNulls(stripNulls(stringBuilder, params), common).toString();
    }
}
