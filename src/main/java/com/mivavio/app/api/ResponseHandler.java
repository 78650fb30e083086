/*
 * Turns HTTP callback results into app-wide signals. Each failure callback logs, hands its
 * throwable to showError, which picks an ErrorMessageEvent code and a toast text by exception
 * type, and then returns the throwable unchanged. A JSON object success is checked for a "code"
 * field: a missing field or a value of 0 passes the object through, while any other value can
 * become a ResultEvent and yields a null result. String and JSON array successes pass through
 * untouched.
 */
package com.mivavio.app.api;

import android.util.Log;
import android.widget.Toast;

import com.mivavio.app.DDApplication;
import com.mivavio.app.R;
import com.mivavio.app.event.ErrorMessageEvent;
import com.mivavio.app.event.ResultEvent;
import com.galtavia.core.http.OrangeHttpResponseHandler;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler implements OrangeHttpResponseHandler {


    /**
     * The checks run most specific first: ConnectException, SocketTimeoutException and
     * UnknownHostException all extend IOException, so the IOException branch must stay after them
     * or it would swallow them. UnknownHostException and plain IOException share the
     * "HTTP_CONNECTION_REFUSED" code with refused connections. A null throwable matches no
     * instanceof test and lands in the final branch, which toasts unknown_error but posts no
     * event.
     */
    private void showError(Throwable throwable, String errorMsg) {
        if (throwable instanceof HttpHostConnectException || throwable instanceof ConnectException) {
            EventBus.getDefault().post(new ErrorMessageEvent("HTTP_CONNECTION_REFUSED", errorMsg));
            Toast.makeText(DDApplication.getApplication(), R.string.no_connection, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof SocketTimeoutException) {
            EventBus.getDefault().post(new ErrorMessageEvent("SOCKET_TIMEOUT", errorMsg));
            Toast.makeText(DDApplication.getApplication(), R.string.request_time_out, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof HttpResponseException) {
            EventBus.getDefault().post(new ErrorMessageEvent("HTTP_RESPONSE_ERROR", errorMsg));
            Toast.makeText(DDApplication.getApplication(), R.string.server_error, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof UnknownHostException) {
            EventBus.getDefault().post(new ErrorMessageEvent("HTTP_CONNECTION_REFUSED", errorMsg));
            Toast.makeText(DDApplication.getApplication(), R.string.no_connection, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof IOException) {
            EventBus.getDefault().post(new ErrorMessageEvent("HTTP_CONNECTION_REFUSED", errorMsg));
            Toast.makeText(DDApplication.getApplication(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            Log.i("Norvik", "发生的错误是 IOException： " + errorMsg);

            Log.e("DDResponseHandler", "  errorMsg=" + errorMsg + " Exception=" + throwable);
        } else {
            Log.i("Norvik", "发生的错误是 ： " + errorMsg);
            Toast.makeText(DDApplication.getApplication(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
            Log.e("DDResponseHandler", " errorMsg=" + errorMsg + " Exception=" + throwable);
        }
    }

    /**
     * The raw response body becomes the error message handed to showError.
     */
    @Override
    public Throwable onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.d(" statusCode：" + statusCode + "Throwable：" + throwable + "error response：" + responseString);

        showError(throwable, responseString);
        return throwable;
    }

    /**
     * errorMsg stays null when the body is null or has no usable "message". showError posts one
     * event, then the status chain posts a second ErrorMessageEvent keyed by the HTTP status, e.g.
     * 401 becomes "401"; every branch posts that same event.
     */
    @Override
    public Throwable onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        Logger.d(" statusCode：" + statusCode + "Throwable：" + e + "error response：" + errorResponse);

        String errorMsg = null;
        if (errorResponse != null) {
            try {
                errorMsg = errorResponse.getString("message");
            } catch (JSONException ignored) {
            }
        }
        showError(e, errorMsg);

        if (400 == statusCode) {
            EventBus.getDefault().post(new ErrorMessageEvent(String.valueOf(statusCode), errorMsg));
        } else if (401 == statusCode) {
            EventBus.getDefault().post(new ErrorMessageEvent(String.valueOf(statusCode), errorMsg));
        } else {
            EventBus.getDefault().post(new ErrorMessageEvent(String.valueOf(statusCode), errorMsg));
        }
        return e;
    }

    /**
     * Example: {"code":0} is returned as is; {"code":5,"message":"x"} posts ResultEvent(5, "x")
     * and returns null; a body with no "code" is returned unchanged, so callers must handle a null
     * result.
     */
    @Override
    public JSONObject onSuccess(int statusCode, Header[] headers, JSONObject response) {

        if (response.has("code")) {
            try {
                Logger.d(response.toString());
                // A non-numeric code makes getInt throw, which the catch below turns into an
                // "HTTP_ERROR" event and a null return.
                int resultCode = response.getInt("code");
                if (resultCode == 0) {
                    return response;
                }
                String message = null;
                if (response.has("message")) {
                    message = response.getString("message");
                }

                //-127504 不用 post ResultEvent
                if (-127504 != resultCode) {
                    EventBus.getDefault().post(new ResultEvent(resultCode, message));
                }

            } catch (Exception e) {
                EventBus.getDefault().post(new ErrorMessageEvent("HTTP_ERROR", "http response error"));
                e.printStackTrace();
            }
            // Every nonzero code, including -127504, and every caught exception ends here with
            // null.
            return null;
        }
        return response;
    }

    /**
     * The array's JSON text serves as the message for showError.
     */
    @Override
    public Throwable onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        Logger.d(" statusCode：" + statusCode + "Throwable：" + e + "error response：" + errorResponse);

        showError(e, errorResponse.toString());
        return e;
    }

    /**
     * Plain text bodies are returned without inspection.
     */
    @Override
    public String onSuccess(int statusCode, Header[] headers, String body) {
        return body;
    }

    /**
     * JSON arrays skip the "code" check applied to objects.
     */
    @Override
    public JSONArray onSuccess(int statusCode, Header[] headers, JSONArray response) {
        return response;
    }
}
