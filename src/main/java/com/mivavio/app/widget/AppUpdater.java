/*
 * Shows a version-update prompt and, once the user accepts, downloads the APK into an app-specific
 * "DownLoad" folder through DownloadHelper. The download listener's callbacks drive a progress
 * dialog and launch the system installer when the download succeeds. The static downloadDialog is
 * created in onStart and then used by onProgress, onSuccess and onFail, so those callbacks depend
 * on onStart having run first. When the model's type is 1, declining the prompt or cancelling the
 * download exits the whole app through the activity stack.
 */
package com.mivavio.app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.model.UpgradeModel;
import com.mivavio.app.util.AppActivityStack;
import com.luck.picture.lib.util.ToastUtils;

import java.io.File;

/**
 * Apk
 */
public class AppUpdater {

    //更新版本对话框
    private static MaterialDialog updateDialog;

    //下载进度对话框
    private static MaterialDialog downloadDialog;

    /**
     * 升级版本提示提示
     *
     * @param upgradeModel 包含版本信息的对象
     */
    public static void showUpdateDialog(final Context context, final UpgradeModel upgradeModel) {

        // The title carries the version, and the body joins the model's message with the package
        // size as formatted by DownloadHelper.formatSize.
        updateDialog = new MaterialDialog.Builder(context).title("版本更新:" + upgradeModel.getVersion()).content(upgradeModel.getMsg() + "\n安装包大小：" + DownloadHelper.formatSize(upgradeModel.getSize()))
                .positiveText("升级").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The prompt is dismissed before the download starts, so it never sits
                        // under the progress dialog that onStart opens.
                        dialog.dismiss();
                        downloadApk(context, upgradeModel);
                    }
                })
                .negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                        // Only type 1 forces an app exit on decline; any other type just closes
                        // the prompt.
                        if (upgradeModel.getType() == 1) {
                            AppActivityStack.getInstance().exitApp();
                        }
                    }
                }).build();
        // Outside touches and the back key are both disabled, so the prompt closes only through
        // its two buttons.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.show();
    }


    /**
     * 下载安装包
     */
    public static void downloadApk(final Context context, final UpgradeModel upgradeModel) {

        Log.i("ApkUpdater", "showDownloadDialog OUTSIDE" + upgradeModel.toString());
        Log.i("ApkUpdater", "showDownloadDialog INSIDE");
        File sdcardPath;
        //安装的路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Uses the app's external files directory when storage is mounted, and falls back to
            // internal cache storage otherwise.
            sdcardPath = new File(context.getExternalFilesDir(null).getAbsolutePath(), "DownLoad");
        } else {
            sdcardPath = new File(context.getCacheDir().getAbsolutePath(), "DownLoad");
        }

        // Only the final "DownLoad" level is created, because its parent is the app's own storage
        // directory.
        if (!sdcardPath.exists()) {
            sdcardPath.mkdir();
        }

        // The file is named after the version, for example "2.1.0" gives "2.1.0.apk", so
        // downloading the same version again targets the same path.
        String savePath = upgradeModel.getVersion() + ".apk";
        final File apkFile = new File(sdcardPath, savePath);

        String installPath = apkFile.getPath();
        Log.i("ApkUpdater", "installPath is " + installPath);
        // DownloadHelper writes to installPath and reports back through this listener, which owns
        // all of the progress UI.
        DownloadHelper.download(upgradeModel.getUrl(), installPath, new DownloadHelper.DownloadListener() {
            @Override
            public void onStart(final DownloadHelper.DownloadAsyncTask task) {
                //重写此方法可以实现: 点击取消后停止asyncTask的任务
                downloadDialog = new MaterialDialog.Builder(context).title(R.string.progress_dialog_download)
                        .content(R.string.please_wait)
                        .progress(false, 100, true)
                        .negativeText(R.string.cancel_download)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog d, DialogAction which) {
                                // Cancelling stops the task, then removes the partial file so no
                                // half-written APK stays behind under the version's name.
                                task.cancel(true);
                                if (apkFile.exists()) {
                                    apkFile.delete();
                                }
                                d.cancel();
                                if (1 == upgradeModel.getType()) {
                                    AppActivityStack.getInstance().exitApp();
                                }
                            }
                        }).build();

                downloadDialog.setCanceledOnTouchOutside(false);
                // Unlike the update prompt, the back key can close this dialog, but outside
                // touches still cannot.
                downloadDialog.setCancelable(true);
                downloadDialog.show();
                // The bar was built with a maximum of 100, so reported progress is expected to
                // fall in the range 0 to 100.
                downloadDialog.setProgress(0);

            }

            @Override
            public void onProgress(int progress) {
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onSuccess(File file) {
                downloadDialog.setContent("下载完成");
                // The installer is launched before the dialog is dismissed.
                installApk(context, file);
                downloadDialog.dismiss();
            }

            @Override
            public void onFail(File file, String error) {
                downloadDialog.setContent("下载失败,请重试");
                // A failed download's partial file is deleted so a retry starts from an empty
                // path.
                if (file.exists()) {
                    file.delete();
                }
                ToastUtils.showToast(context, "服务器连接失败");
                Log.i("ApkUpdater", "原因是 ： " + error);
            }
        });

    }


    /**
     * 安装APK
     *
     * @param context  上下文对象
     * @param filePath 安装包路径
     */
    private static void installApk(Context context, File filePath) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context passed in is not an
        // Activity.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2 清单文件中provider节点里面的authorities ; 参数三 共享的文件
            Uri contentUri = FileProvider.getUriForFile(context, "com.mivavio.app.fileProvider", filePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before Android N, the installer can read a plain file URI directly.
            intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

}
