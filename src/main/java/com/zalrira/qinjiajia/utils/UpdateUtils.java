/*
 * Checks the server for a newer app version, asks the user to update, downloads the APK and hands
 * it to the system installer. checkAppCode calls app/startUp and compares update_version with the
 * installed version through isNeedUpdate. Depending on the result it shows updateDialog, opens an
 * APK that was already downloaded, or only bumps a stored reminder counter. Choosing update in the
 * dialog starts download, which shows progress and passes the finished file to openFile. openFile
 * launches the installer only when the APK's package name and signatures match the installed app.
 */
package com.zalrira.qinjiajia.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Button;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.constant.Constants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.views.MyProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class UpdateUtils {
    /**
     * A new dialog is created for each download; the success and error callbacks dismiss it.
     */
    private MyProgressDialog dialog;
    /**
     * Latest server version seen by the last successful check; it stays empty until a check
     * succeeds.
     */
    private String lastVersion = "";

    /**
     * Fetches the APK with OkGo into a file named qinJiaJia<version>.apk. This is the same name
     * that checkAppCode looks for when it reuses an earlier download. A progress dialog that
     * cannot be cancelled stays up while the bytes arrive.
     */
    private void download(final BaseActivity activity, final String url, String updateVersion) {
        dialog = new MyProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback("qinJiaJia" + updateVersion + ".apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        //下载成功
                        Log.e("UpdateUtils", "onSuccess:    " + url.substring(url.lastIndexOf("/") + 1));
                        // From Android 8 (API 26), installing an APK needs the user's per-app
                        // unknown-sources permission. Without it, the user is sent to that
                        // settings screen and no install starts here. The result returns to the
                        // activity under request code GET_UNKNOWN_APP_SOURCES.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean b = activity.getPackageManager().canRequestPackageInstalls();
                            if (b) {
                                openFile(activity, response.body());
                            } else {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                activity.startActivityForResult(intent, Constants.GET_UNKNOWN_APP_SOURCES);
                            }
                        } else {
                            openFile(activity, response.body());
                        }
                        // Reached on both branches, so the progress dialog closes whether or not
                        // installing was allowed.
                        dialog.dismiss();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1, and the cast truncates, so 0.456 shows as 45.
                        dialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        //下载失败
                        ToastUtil.show(activity.getString(R.string.update_error));
                        dialog.dismiss();
                    }
                });

        // Shown right after the request is queued; the callbacks arrive later and close it.
        dialog.show();
    }

    /**
     * Returns true only if PackageManager can parse the file at the path as an APK. A null result
     * or any exception gives false. checkAppCode uses this so it does not reopen a download that
     * cannot be parsed.
     */
    private boolean getUninatllApkInfo(Context context, String archiveFilePath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            LogUtils.e("archiveFilePath", archiveFilePath);
            PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Accepts the APK only when all of these hold: it parses, it declares this app's package name,
     * it has at least one signature, and its signature set equals the installed app's. Comparing
     * HashSets ignores order and duplicates. Any exception returns false.
     */
    private boolean isSameSignedPackage(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0 || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    private void updateDialog(final BaseActivity activity, final JSONObject updateInfo) {
        // If PermissionUtils reports that storage write permission is missing, no dialog is shown
        // and nothing is downloaded.
        if (!PermissionUtils.isGetPermission(activity, true, activity.getString(R.string.open_sd_permiss_please), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // Back presses and outside touches cannot dismiss it, so the user must press one of the
        // two buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getString(R.string.update_app));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.update_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download(activity, updateInfo.optString("update_url"), updateInfo.optString("update_version"));
                // Setting the count to UPDATE_COUNTS means the next automatic check skips the
                // silent counting branch and prompts again if an update is still needed.
                UserUtil.setUpdateCount(Constants.UPDATE_COUNTS);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.update_other_time), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the server marks the update as forced, choosing later closes all activities
                // and kills the process. The 2 second delay leaves the warning toast on screen
                // first.
                boolean mustUp = updateInfo.optBoolean("isforceUp");
                if (mustUp) {
                    ToastUtil.show("即将关闭app,请先更新至最新版本");
                    activity.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.getInstance().finishAllActivity();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    }, 2000);
                }
                // Resetting to 1 starts the reminder countdown, and each automatic check adds one
                // until UPDATE_COUNTS is reached. For example, if UPDATE_COUNTS were 3, two checks
                // would pass silently (1→2, 2→3) and the third would prompt.
                UserUtil.setUpdateCount(1);
            }
        });
        // The dialog buttons exist only after show(), so the styling below has to come after this
        // call.
        alertDialog.show();
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button NeutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        NeutralButton.setTextColor(ContextCompat.getColor(activity, R.color.style_color));
        NeutralButton.setTextSize(18);
        positiveButton.setTextColor(ContextCompat.getColor(activity, R.color.style_color));
        positiveButton.setTextSize(18);
    }

    /**
     * autoCheck separates a background check from one the user started. Only automatic checks use
     * the reminder counter. Only manual checks reuse an existing download or report that the app
     * is already current.
     */
    public void checkAppCode(final BaseActivity activity, final boolean autoCheck) {
        HttpParams params = new HttpParams();
        HttpLoader.doHttp(false, null, "app/startUp", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int tag) {
                JsonUtils.stringJsonHandle(activity, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject data) {
                        lastVersion = data.optString("update_version");
                        // A response with update_type 1 and a newer version prompts every time,
                        // bypassing the counter.
                        if (data.optInt("update_type") == 1 && isNeedUpdate(lastVersion, FileUtils.getVersionName())) {
                            updateDialog(activity, data);
                        } else {
                            // For other responses, an automatic check with the counter below
                            // UPDATE_COUNTS only increments the counter and shows nothing.
                            if (autoCheck && UserUtil.getUpdateCount() < Constants.UPDATE_COUNTS) {
                                UserUtil.setUpdateCount(UserUtil.getUpdateCount() + 1);
                            } else {
                                if (isNeedUpdate(lastVersion, FileUtils.getVersionName())) {
                                    // Built from the same file name that download() writes, so a
                                    // manual check can install an earlier finished download
                                    // without fetching it again.
                                    String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "qinJiaJia" + lastVersion + ".apk";
                                    File file = new File(filePath);
                                    // The saved file is reused only on a manual check and only if
                                    // it parses as an APK; otherwise the dialog offers a fresh
                                    // download.
                                    if (file.exists() && !autoCheck && getUninatllApkInfo(activity, filePath)) {
                                        openFile(activity, file);
                                    } else {
                                        updateDialog(activity, data);
                                    }
                                } else {
                                    if (!autoCheck) {
                                        ToastUtil.show("当前为最新版本");
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0);
    }

    public String getLastVersion() {
        return lastVersion;
    }

    /**
     * Compares dot-separated versions field by field as integers and returns true only when
     * serverVersion is strictly newer. Fields that are not numbers count as 0, and the shorter
     * list is padded with zeros. Example: server 1.10 against app 1.9.5 becomes [1,10,0] against
     * [1,9,5] and returns true at the second field. 1.2 against 1.2.0 compares equal and returns
     * false.
     */
    public boolean isNeedUpdate(String serverVersion, String appVersion) {
        String[] serverVersionArray = serverVersion.split("\\.");
        String[] appVersionArray = appVersion.split("\\.");
        List<Integer> serverVersionList = new ArrayList<>();
        List<Integer> appVersionList = new ArrayList<>();
        //String转成int
        for (int i = 0; i < serverVersionArray.length; i++) {
            int version;
            try {
                version = Integer.parseInt(serverVersionArray[i]);
            } catch (Exception e) {
                version = 0;
            }
            serverVersionList.add(version);
        }
        for (int i = 0; i < appVersionArray.length; i++) {
            int version;
            try {
                version = Integer.parseInt(appVersionArray[i]);
            } catch (Exception e) {
                version = 0;
            }
            appVersionList.add(version);
        }
        //版本补齐  222.111  1.22.1
        while (serverVersionList.size() != appVersionList.size()) {
            if (serverVersionList.size() < appVersionList.size()) {
                serverVersionList.add(0);
            } else {
                appVersionList.add(0);
            }
        }
        //比较大小
        for (int i = 0; i < serverVersionList.size(); i++) {
            if (serverVersionList.get(i) > appVersionList.get(i)) {
                return true;
            }
            if (serverVersionList.get(i) < appVersionList.get(i)) {
                return false;
            }
        }
        return false;
    }

    /**
     * The work is posted to the activity's handler and runs later. A file that fails the package
     * and signature check shows the update error and is not installed.
     */
    public void openFile(final BaseActivity activity, final File file) {
        activity.mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (!isSameSignedPackage(activity, file)) {
                    ToastUtil.show(activity.getString(R.string.update_error));
                    return;
                }
                try {
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT >= 24) {
                        String authority = FileUtils.getPackageName() + ".fileprovider";
                        Uri contentUri = FileProvider.getUriForFile(activity, authority, file);
                        intent = new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Set on both paths; on the older path the intent gets its VIEW action only
                    // here, because it was created empty.
                    intent.setAction("android.intent.action.VIEW");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // If the installer cannot be started, for example when no activity handles the
                    // intent, the error is only printed.
                    e.printStackTrace();
                }
            }
        });
    }
}
