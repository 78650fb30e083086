/*
 * Result that carries a string in its public str field; both JSON conversion methods return null
 * instead of building anything.
 */
package com.galtavia.core.http;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * String实体类实现
 */
public class OrangeString implements Result {

    public String str = null;

    public OrangeString(String str){
        this.str = str;
    }

    @Override
    public <T extends Result> T transfer(JSONObject jsonObject) {
        return null;
    }

    @Override
    public <T extends Result> List<T> transfer(JSONArray jsonArray) {
        return null;
    }
}
