/*
 * Path helpers on java.io.File; getFileName returns the last segment, e.g. /a/b/c.m4a gives c.m4a.
 */
package com.mivavio.app.ui.chat.util;

import java.io.File;

public class FileUtils {

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * 文件大小(字节), 文件不存在时为 0
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
