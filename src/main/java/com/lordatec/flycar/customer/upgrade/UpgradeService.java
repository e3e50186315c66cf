/*
 * Downloads an upgrade APK through the system DownloadManager as a started service. launch puts an
 * UpgradeInfo in the intent. onStartCommand looks through existing downloads for the same URL,
 * removes a finished or failed one, declines to start while one is still running, and otherwise
 * enqueues a new request and keeps its id in downloadId. onCreate registers a
 * DownloadCompleteReceiver that reads downloadId and downloadManager from this service and calls
 * stopSelf when that download ends, and onDestroy unregisters it. Because onCreate runs before any
 * start command, downloadManager is set before onStartCommand uses it.
 */
package com.lordatec.flycar.customer.upgrade;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.UpgradeInfo;

public final class UpgradeService extends Service {

    /**
     * Id of the most recently enqueued download, which DownloadCompleteReceiver compares each
     * broadcast against; every new enqueue overwrites it, so only the latest download leads to
     * install and stop.
     */
    long downloadId;
    DownloadManager downloadManager;
    /**
     * Non-null only while registered; onDestroy sets it back to null after unregistering.
     */
    private BroadcastReceiver downloadReceiver;

    public static final void launch(Context context, UpgradeInfo upgradeInfo) {
        Intent intent = new Intent(context, UpgradeService.class);
        intent.putExtra("upgradeInfo", upgradeInfo);
        context.startService(intent);
    }

    private void startDownload(UpgradeInfo upgradeInfo) {
        try {
            // The URL's last path segment becomes the file name in the public Downloads directory;
            // for example, a URL ending in /app.apk is saved as app.apk there.
            Uri downLoadUri = Uri.parse(upgradeInfo.getUrl());
            DownloadManager.Request request = new DownloadManager.Request(downLoadUri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downLoadUri.getLastPathSegment());
            request.setTitle(getString(R.string.app_name));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription(getString(R.string.downloading, getString(R.string.app_name)));
            request.setMimeType("application/vnd.android.package-archive");
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "下载失败，地址错误！");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The null check prevents a second registration of the same receiver on this instance.
        if (downloadReceiver == null) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            downloadReceiver = new DownloadCompleteReceiver(this);
            registerReceiver(downloadReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without upgrade info, returns the default result without
        // downloading anything.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        UpgradeInfo upgradeInfo = intent.getParcelableExtra("upgradeInfo");
        if (upgradeInfo == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // An earlier download of the same URL is cleared when finished or failed; any other state means it is still in progress
        boolean download = true;
        // An unfiltered query returns every download the DownloadManager makes visible to this
        // app.
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
                int status = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int localFilenameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                int localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                int whereIsFrom = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                cursor.getString(localFilenameIndex);
                cursor.getString(localUriIndex);
                String url = cursor.getString(whereIsFrom);
                int statusCode = cursor.getInt(status);

                // A row with no source URI counts as the same download. The loop stops at the
                // first matching row, so only that row is removed or blocks a new download.
                if (url == null || url.equals(upgradeInfo.getUrl())) {
                    if (statusCode == DownloadManager.STATUS_FAILED) {
                        downloadManager.remove(cursor.getLong(id));
                    } else if (statusCode == DownloadManager.STATUS_SUCCESSFUL) {
                        downloadManager.remove(cursor.getLong(id));
                    } else {
                        ToastUtils.showToast(this, "后台正在下载最新版本");
                        download = false;
                    }
                    break;
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        if (download) {
            startDownload(upgradeInfo);
        }

        // Asks the system to restart the service with this same intent if it is killed before
        // stopping, which runs the duplicate check above again.
        return Service.START_REDELIVER_INTENT;
    }

}
