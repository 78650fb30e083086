package com.mivavio.app.data;

import android.content.Context;
import android.text.TextUtils;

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
    CommonParamsInterceptor.Builder builder = new CommonParamsInterceptor.Builder();
    builder.addQueryParam("", AppUtil.getParam());
    rxCache = builder.build();

    OkHttpClient.Builder okBuilder = new OkHttpClient().p();
    okBuilder.b(new StethoInterceptor());
    okBuilder.a(createLoggingInterceptor());
    okBuilder.a(new BaseUrlInterceptor());
    okBuilder.a(rxCache);
    okBuilder.a(60, TimeUnit.SECONDS);
    okBuilder.b(60, TimeUnit.SECONDS);
    okBuilder.c(30, TimeUnit.SECONDS);
    okBuilder.a(true);
    okHttpClient = okBuilder.a();

  }

  private SocketService createSocketService() {

    Retrofit.Builder retrofit = new Retrofit.Builder();

    retrofit.baseUrl("https://api.service.example/json/");
    retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.a());
    retrofit.addConverterFactory(ApiConverterFactory.create());
    retrofit.client(okHttpClient);

    return retrofit.a().create(SocketService.class);
  }

  private AppService createAppService() {

    Retrofit.Builder retrofitBase = new Retrofit.Builder();
    retrofitBase.baseUrl("https://api.service.example/json/");
    retrofitBase.addCallAdapterFactory(RxJava2CallAdapterFactory.a());
    retrofitBase.addConverterFactory(ApiConverterFactory.create());
    retrofitBase.client(okHttpClient);

    return retrofitBase.a().create(AppService.class);
  }

  public class BaseUrlInterceptor implements Interceptor {
    private volatile String baseUrl;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request oldRequest = chain.e();
      Request newRequest;
      if (TextUtils.isEmpty(baseUrl)) {
        newRequest = oldRequest;
      } else {
        HttpUrl.Builder newHttpUrlBuilder = oldRequest.g().i();
        newHttpUrlBuilder.b(baseUrl);
        HttpUrl newFullUrl = newHttpUrlBuilder.a();
        newRequest = oldRequest.f().url(newFullUrl).a();
      }
      return chain.proceed(newRequest);
    }
  }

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
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return httpLoggingInterceptor;
  }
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
