/*
 * Caller callback for OrangeRestClient: transfer takes the reply body and calls the matching
 * onSuccess, converting JSON through a new instance of the type argument. That type is read from
 * the generic superclass, so a direct subclass must name a concrete class, as in new
 * OrangeResponse<Item>() {}.
 */
package com.galtavia.core.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接受处理http请求返回的信息
 */
public abstract class OrangeResponse<T extends Result> {

    public void onFinish(){
    }

    public void onSuccess(T result) throws NoSuchFieldException, IllegalAccessException {
    }

    public void onSuccess(String string) {
    }

    public void onSuccess(List<T> result) {
    }

    public void onFailure(int statusCode, Throwable throwable,
                          JSONObject errorResponse) {
        throwable.printStackTrace();
    }

    /**
     * The type needs a public no-argument constructor. For com.example.Item the type prints as
     * 'class com.example.Item' and the prefix is stripped before lookup. A class that is not found
     * yields null, so the transfer call that follows throws.
     */
    private <T extends Result> T getActualClass() throws Exception {
        Result result = null;
        Class resultClass = null;
        try {
            resultClass = Class.forName(getType().toString().replace("class ", "").trim());
            result = (T) resultClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return (T) result;
    }

    private Type getType(){
        Type superClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType)superClass).getActualTypeArguments()[0];
        return type;
    }

    public void transfer(String jsonObject) throws Exception {
        onSuccess(jsonObject);
    }


    public void transfer(JSONObject jsonObject) throws Exception {
        onSuccess(getActualClass().<T>transfer(jsonObject));
    }

    public void transfer(JSONArray jsonArray) throws Exception {
        onSuccess(getActualClass().transfer(jsonArray));
    }
}
