/*
 * An OkHttp interceptor that appends a fixed set of query parameters to every request URL before
 * passing the request on. The parameters are collected once through Builder.
 */
package com.mivavio.app.rxjava;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the same query parameters to every request.
 */
public class CommonParamsInterceptor implements Interceptor {

    private final Map<String, String> queryParams;

    private CommonParamsInterceptor(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder url = chain.request().url().newBuilder();
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            // addQueryParameter appends, so a name already in the URL appears twice: ?a=1 with a=2
            // gives ?a=1&a=2.
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    }

    public static class Builder {
        /**
         * LinkedHashMap keeps the insertion order in the query. Putting a name again replaces its
         * value but keeps its first position.
         */
        private final Map<String, String> queryParams = new LinkedHashMap<>();

        public Builder addQueryParam(String name, String value) {
            queryParams.put(name, value);
            return this;
        }

        public CommonParamsInterceptor build() {
            // The map is handed over without a copy, so params added to the builder after build
            // also reach the interceptor.
            return new CommonParamsInterceptor(queryParams);
        }
    }
}
