/*
 * Starts pickers for images, videos or any file from the given activity; each result comes back to
 * that activity's onActivityResult under the requestCode passed in.
 */
package com.mivavio.app.ui.chat.util;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 附件选择: 图片(压缩)与视频走 PictureSelector, 结果由 PictureSelector.obtainMultipleResult 取出; 文件走系统选择器
 */
public class AttachmentPicker {

    public static void pickPhoto(Activity activity, int requestCode) {
        // Only the image picker has compression turned on.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).compress(true).forResult(requestCode);
    }

    public static void pickVideo(Activity activity, int requestCode) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo()).forResult(requestCode);
    }

    public static void pickFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // The openable category limits choices to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
