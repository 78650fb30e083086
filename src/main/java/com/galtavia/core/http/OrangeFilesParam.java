package com.galtavia.core.http;

import java.io.File;

/**
 * 多文件参数 (one multipart part per file, all under the same name)
 */
public class OrangeFilesParam implements OrangeParam {

    private final String name;
    /**
     * HttpApi.files may hand over an empty array when none of the paths is a local file.
     */
    private final File[] value;

    public OrangeFilesParam(String name, File[] value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File[] getValue() {
        return value;
    }
}
