/*
 * Declares four no-argument click callbacks that an implementing screen must handle.
 */
package com.mivavio.app.ui.user;

public interface MainClickListener {

    void onSearchLocationClick();

    void onCaptureClick();// 拍摄图片

    void onPublishOrderClick();//发布订单

    void onCall120Click();//拨打120
}
