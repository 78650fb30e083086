package com.mivavio.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One {"Key":..,"Value":..} entry of a JSON array held in a config or nav item text.
 */
public class ActionDataModel {
    /**
     * The JSON keys are capitalised, so each field needs its name mapped.
     */
    @SerializedName("Key")
    private String key;
    @SerializedName("Value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
