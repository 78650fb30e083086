/*
 * Base RxJava observer that turns any stream error into one message string and hands it to the
 * subclass's showError; subclasses still supply onSubscribe, onNext and onComplete.
 */
package com.mivavio.app.data;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<T> {
  public abstract void showError(String message);

  @Override
  public void onError(Throwable e) {
    // ApiException is checked first so its own message reaches showError unchanged.
    if (e instanceof ApiException) {
      ApiException exception = (ApiException) e;
      showError(exception.getMessage());
    } else if (e instanceof FileNotFoundException) {//文件读取异常
      showError("");
    } else if (e instanceof ConnectException) {
      showError("");
    } else if (e instanceof SSLHandshakeException) {//证书异常
      showError("");
    } else if (e instanceof JsonParseException || e instanceof JSONException
        || e instanceof ParseException) {//JSON解析异常
      showError("");
    } else if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      int code = httpException.code();
      // Code and reason are joined with no separator, e.g. 404 and "Not Found" give "404Not
      // Found".
      showError(code + "" + httpException.message());
    } else if (e instanceof UnknownHostException) {//网络异常
      showError("");
    } else {
      // Concatenating with a string turns a null message into the text "null" rather than passing
      // null.
      showError(""+e.getMessage());
    }

  }
}
