/*
 * Pairs a request parameter name with a File and returns both through the OrangeParam getters;
 * both fields are set once in the constructor.
 */
package com.galtavia.core.http;

import java.io.File;

/**
 * 文件参数 (a multipart part of type image/jpeg)
 */
public class OrangeFileParam implements OrangeParam {

    private final String name;
    private final File value;

    public OrangeFileParam(String name, File value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getValue() {
        return value;
    }
}
