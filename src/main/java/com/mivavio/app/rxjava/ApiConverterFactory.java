/*
 * A Retrofit converter that parses each response body twice with Gson: first as BaseResponse to
 * check the code, then as the type the call asks for. A non-zero code throws ApiException carrying
 * the server's message, so the call fails with it instead of giving a value.
 */
package com.mivavio.app.rxjava;

import com.google.gson.Gson;
import com.mivavio.app.data.ApiException;
import com.mivavio.app.response.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads answers {"code":..,"message":..,"data":..} with Gson; a non-zero code becomes an
 * ApiException carrying the message.
 */
public class ApiConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws java.io.IOException {
                // string() reads and consumes the whole body, so the text is kept here to be
                // parsed twice.
                String json = body.string();
                BaseResponse base = gson.fromJson(json, BaseResponse.class);
                // A missing code also parses as 0 and counts as success.
                if (base.getCode() != 0) {
                    throw new ApiException(base.getMessage());
                }
                // The second parse uses the declared return type, so subclass fields such as data
                // are filled.
                return gson.fromJson(json, type);
            }
        };
    }
}
