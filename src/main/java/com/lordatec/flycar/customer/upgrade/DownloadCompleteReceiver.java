/*
 * Reacts to the system's download-complete broadcast for the APK that UpgradeService enqueued,
 * then stops that service. onReceive ignores broadcasts for other download ids and reads the
 * finished row from DownloadManager. It hands the file to NetworkUtils.installApk only when the
 * status is successful and the APK's package name and signatures equal those of the installed app.
 * The receiver reads the service's downloadId and downloadManager fields, so it only acts after
 * the service has enqueued a download.
 */
package com.lordatec.flycar.customer.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.lordatec.flycar.customer.common.util.NetworkUtils;

import java.util.Arrays;

class DownloadCompleteReceiver extends BroadcastReceiver {

    /**
     * Supplies downloadId and downloadManager, and is the service stopped once a matching download
     * ends.
     */
    final UpgradeService service;

    DownloadCompleteReceiver(UpgradeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the broadcast carries no id extra.
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (service.downloadId == downId) {
            // Only used in the final log line.
            Uri downloadFileUri = service.downloadManager.getUriForDownloadedFile(service.downloadId);
            Cursor cursor = null;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downId);
                cursor = service.downloadManager.query(query);
                int statusCol = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

                // An empty cursor skips the install but still falls through to stopSelf below.
                if (cursor.moveToFirst()) {
                    final int status = cursor.getInt(statusCol);
                    String localFileNameCol = DownloadManager.COLUMN_LOCAL_FILENAME;
                    String downloadFileLocalPath = cursor.getString(cursor.getColumnIndex(localFileNameCol));
                    Log.i("morn", "downloadFileLocalPath = " + downloadFileLocalPath);

                    // Only STATUS_SUCCESSFUL acts; a failed or any other status leaves the file
                    // alone.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            if (matchesInstalledSignature(context, downloadFileLocalPath)) {
                                NetworkUtils.installApk(context, downloadFileLocalPath, true);
                            } else {
                                Log.i("morn", "downloaded package does not match installed app: " + downloadFileLocalPath);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                Log.e("morn", "failed to read download result, id = " + downId, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            Log.i("morn", "下载结束，downloadFileUri = " + downloadFileUri);
            // Stops the service whether or not the install ran; the service's onDestroy then
            // unregisters this receiver.
            service.stopSelf();
        }
    }

    /**
     * Returns true only when apkPath parses as an archive whose package name equals this app's and
     * whose signature array equals the installed package's, element by element and in order. A
     * null path, an unparsable file, missing signatures, a different package name or a failed
     * lookup of the installed package all give false.
     */
    private static boolean matchesInstalledSignature(Context context, String apkPath) {
        if (apkPath == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
