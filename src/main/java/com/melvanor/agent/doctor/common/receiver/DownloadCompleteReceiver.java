/*
 * Reacts to the DownloadManager completion broadcast by looking up the finished download's local
 * file path and, when that path ends in .apk, launching the system package installer on it.
 * onReceive resolves the path from the download row, stores it in downloadedPath and passes it to
 * openDownloadedFile. Android N and later receive a FileProvider content URI with read permission
 * granted; older versions receive a plain file URI. An empty or null path shows an error toast
 * instead.
 */
package com.melvanor.agent.doctor.common.receiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.utils.ToastUtils;

import java.io.File;

@SuppressLint("NewApi")
public class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * When a Robust patch is loaded here, PatchProxy runs the patched code and each guarded method
     * returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String downloadedPath;
    private DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1317, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Any other broadcast action is ignored.
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is the fallback when the broadcast carries no download id.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            // An empty cursor ends handling without a toast.
            if (c.moveToFirst()) {
                String filePath = c.getString(c.getColumnIndex("local_uri"));
                if (Build.VERSION.SDK_INT > 23) {
                    if (filePath != null) {
                        downloadedPath = Uri.parse(filePath).getPath();
                    }
                } else {
                    downloadedPath = c.getString(c.getColumnIndex("local_filename"));
                }
                openDownloadedFile(downloadedPath, context);
            }


        }

    }

    private void openDownloadedFile(String downloadedPath, Context context) {
        if (PatchProxy.proxy(new Object[]{downloadedPath, context}, this, changeQuickRedirect, false, 1318, new Class[]{String.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // Non-empty paths that do not end in .apk are left alone; only an empty or null path shows
        // the toast.
        if (!TextUtils.isEmpty(downloadedPath)) {
            if (downloadedPath.endsWith(".apk")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本
                    // The authority must match a FileProvider declared for the app and the file
                    // must lie in its configured paths, otherwise getUriForFile throws.
                    Uri uriForFile = FileProvider.getUriForFile(context, "com.melvanor.agent.doctor.fileProvider",
                            new File(downloadedPath));

                    Intent install = new Intent(Intent.ACTION_VIEW);

                    // NEW_TASK is required because the activity is started from a receiver context
                    // rather than an activity.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Lets the installer read the content URI it is handed.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    install.setDataAndType(uriForFile, "application/vnd.android.package-archive");

                    context.startActivity(install);

                } else {
                    Intent install = new Intent(Intent.ACTION_VIEW);

                    // Before N the installer receives a plain file URI.
                    install.setDataAndType(Uri.fromFile(new File(downloadedPath)), "application/vnd.android.package-archive");

                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(install);

                }
            }
        } else {
            ToastUtils.show(context, "服务器错误，下载失败！请稍后再试");
        }
    }
}
