/*
 * Lets a LoginActivity log in only once the phone-state permission is held: the check runs login
 * at once if it is already granted, or otherwise requests it with request code 0. The result must
 * be passed back through onRequestPermissionsResult, which runs login only when every result is
 * granted.
 */
package com.mivavio.app.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 登录所需权限的检查、请求及请求结果处理
 */

final class LoginPermissions {
    private static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_PHONE_STATE"
    };

    static void loginWithPermissionCheck(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.login();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, 0);
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case 0:
                // On apps targeting below API 23 the grant array is not relied on, and a
                // permission that is still missing ends handling without logging in.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS) ){
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.login();
                }
        }
    }
}
