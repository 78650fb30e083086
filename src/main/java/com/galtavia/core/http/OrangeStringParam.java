/*
 * Pairs a request parameter name with a text value through the OrangeParam getters; both fields
 * are set once in the constructor and never change.
 */
package com.galtavia.core.http;

/**
 * 文本参数
 */
public class OrangeStringParam implements OrangeParam {

    private final String name;
    private final String value;

    public OrangeStringParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
