/*
 * Title and summary text attached to every link shared through ShareUtil.
 */
package com.mivavio.app.ui.share;

public class ShareText {
    public static String title = "找护理找家政？";
    public static String description = "那就用安心护理吧！医养专家服务到家";
}
