/*
 * Builds one shared OkHttp client in the constructor and creates the two Retrofit services,
 * AppService and SocketService, on top of it. Both create methods use the same base URL, RxJava2
 * call adapter, converter factory and client, so every call shares the interceptor chain and
 * timeouts set here. The getters build each service on first call and cache it in a field.
 */
package com.mivavio.app.data;

import android.content.Context;
import android.text.TextUtils;

import com.mivavio.app.api.HttpApi;
import com.mivavio.app.rxjava.ApiConverterFactory;
import com.mivavio.app.rxjava.CommonParamsInterceptor;
import com.mivavio.app.util.AppUtil;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager {
  private AppService appService;
  private SocketService socketService;

  private CommonParamsInterceptor rxCache;
  OkHttpClient okHttpClient;

  public ApiManager(Context context) {
    // AppUtil.getParam() is evaluated once here, when the manager is built.
    CommonParamsInterceptor.Builder builder = new CommonParamsInterceptor.Builder();
    builder.addQueryParam("", AppUtil.getParam());
    rxCache = builder.build();

    OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
    // Added as a network interceptor, so it sees the request as actually sent, after the
    // application interceptors below have changed it.
    okBuilder.addNetworkInterceptor(new StethoInterceptor());
    // Application interceptors run in the order added, so this logger sees each request before the
    // host rewrite and the common parameters are applied.
    okBuilder.addInterceptor(createLoggingInterceptor());
    okBuilder.addInterceptor(new BaseUrlInterceptor());
    okBuilder.addInterceptor(rxCache);
    okBuilder.connectTimeout(60, TimeUnit.SECONDS);
    okBuilder.readTimeout(60, TimeUnit.SECONDS);
    okBuilder.writeTimeout(30, TimeUnit.SECONDS);
    okBuilder.retryOnConnectionFailure(true);
    okHttpClient = okBuilder.build();

  }

  private SocketService createSocketService() {

    Retrofit.Builder retrofit = new Retrofit.Builder();

    retrofit.baseUrl(HttpApi.BASE_URL);
    retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    retrofit.addConverterFactory(ApiConverterFactory.create());
    retrofit.client(okHttpClient);

    return retrofit.build().create(SocketService.class);
  }

  private AppService createAppService() {

    Retrofit.Builder retrofitBase = new Retrofit.Builder();
    retrofitBase.baseUrl(HttpApi.BASE_URL);
    retrofitBase.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    retrofitBase.addConverterFactory(ApiConverterFactory.create());
    retrofitBase.client(okHttpClient);

    return retrofitBase.build().create(AppService.class);
  }

  /**
   * Rewrites only the host of each request when baseUrl is non-empty, keeping scheme, port, path
   * and query; otherwise the request passes through unchanged.
   */
  public class BaseUrlInterceptor implements Interceptor {
    private volatile String baseUrl;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request oldRequest = chain.request();
      Request newRequest;
      if (TextUtils.isEmpty(baseUrl)) {
        newRequest = oldRequest;
      } else {
        HttpUrl.Builder newHttpUrlBuilder = oldRequest.url().newBuilder();
        newHttpUrlBuilder.host(baseUrl);
        HttpUrl newFullUrl = newHttpUrlBuilder.build();
        newRequest = oldRequest.newBuilder().url(newFullUrl).build();
      }
      return chain.proceed(newRequest);
    }
  }

  /**
   * On the first call this creates the service and stores it, and later calls return the cached
   * instance; the lock is on the SocketService class object, which other code could also lock.
   */
  public SocketService getSocketService() {
    SocketService service = socketService;
    if (service == null) {
      synchronized (SocketService.class) {
        socketService = createSocketService();
        return socketService;
      }
    }
    return service;
  }
  public HttpLoggingInterceptor createLoggingInterceptor() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    // Level NONE makes this interceptor pass requests through without logging anything.
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return httpLoggingInterceptor;
  }
  /**
   * Same lazy pattern as getSocketService, locking on AppService.class instead.
   */
  public AppService getAppService() {
    AppService service = appService;
    if (service == null) {
      synchronized (AppService.class) {
        appService = createAppService();
        return appService;
      }
    }
    return service;
  }
}
