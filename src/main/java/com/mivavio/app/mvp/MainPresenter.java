/*
 * Concrete BasePresenter for a plain MvpView, holding a log tag and package-private string fields
 * with fixed default values.
 */
package com.mivavio.app.mvp;

public class MainPresenter extends BasePresenter<MvpView> {
    public static final String TAG = "MainPresenter";
    String area = "";
    String con = "official";
    String pl = "android";
    String geo = "";
    String mei = "";

    public void getOrderStateData(String uToken, String oToken, String userId) {

    }

    public void checkUpgrade(boolean flag) {

    }

    public void postRecords() {
    }
}
