package com.galtavia.core.http;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息类型定义
 */
public interface Result {
    <T extends Result> T transfer(JSONObject jsonObject);
    <T extends Result> List<T> transfer(JSONArray jsonArray);
}
