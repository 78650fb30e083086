/*
 * Base of every server answer type. It holds the common code and message, and transfer turns a
 * JSON object or array into the runtime subclass through JSONConvert.
 */
package com.mivavio.app.response;

import com.galtavia.core.http.JSONConvert;
import com.galtavia.core.http.Result;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every server answer: {"code":0,"message":...,"data":...}; subclasses add their "data" field.
 */
public class BaseResponse implements Result, Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public <T extends Result> T transfer(JSONObject jsonObject) {
        // getClass() is the runtime type, so each subclass converts to its own type without
        // overriding transfer.
        return JSONConvert.transfer(jsonObject, getClass());
    }

    @Override
    public <T extends Result> List<T> transfer(JSONArray jsonArray) {
        return JSONConvert.transfer(jsonArray, getClass());
    }
}
