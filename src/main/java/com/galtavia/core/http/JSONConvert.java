/*
 * Builds Result objects from org.json values or raw JSON text by handing the text to a new Gson
 * instance with the given class. The array form converts each element through the JSONObject form
 * and gathers the results.
 */
package com.galtavia.core.http;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONConvert {

    public static <T extends Result> List<T> transfer(JSONArray array, Class clazz){
        List<T> resultList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An element that is not a JSON object is printed and skipped, so the list can be
            // shorter than the array.
            try {
                resultList.add((T) transfer(array.getJSONObject(i), clazz));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultList;
    }

    public static <T extends Result> T transfer(String jsonObject, Class clazz) {
        if (jsonObject != null)
            return (T) new Gson().fromJson(jsonObject, clazz);
        return null;
    }


    public static <T extends Result> T transfer(JSONObject jsonObject, Class clazz){
        if (jsonObject != null) {
            Log.d("JSONConvert", " jsonObject =" + jsonObject.toString());
            return (T) new Gson().fromJson(jsonObject.toString(), clazz);
        }
        return null;
    }
}
