/*
 * Fetches the server's launch-screen picture settings, downloads the image into a private
 * "startPic" folder and later serves the stored settings and bitmap to the launch screen.
 * fetchStartPicture sends the screen size to the server and hands the returned URL to
 * downloadPicture. Only when that succeeds is the StartPicture record saved to StartPicturePrefs.
 * Every query method reads back that saved record. loadBitmap finds the image by the URL's last
 * path segment, the same name downloadPicture stores it under.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lordatec.flycar.customer.common.util.StreamUtils;
import com.lordatec.flycar.customer.model.StartPicture;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.AccountApi;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetStartPictureParam;
import com.lordatec.flycar.customer.net.request.GetStartPictureResult;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * 启动画面加载器
 *
 */
public class StartPictureLoader {

	/**
	 * Holds the application context, so the loader does not keep an activity alive.
	 */
	private Context context = null;
	/**
	 * Folder for downloaded pictures; each file is named after the last path segment of its URL.
	 */
	private File picDir = null;
	/**
	 * Persisted StartPicture record that all read methods consult.
	 */
	private StartPicturePrefs cache = null;

	/**
	 * Creates the picture folder on first use; later instances find it already present.
	 */
	public StartPictureLoader(Context mContext) {
		super();
		this.context = mContext.getApplicationContext();
		cache = new StartPicturePrefs(this.context);
		picDir = new File(this.context.getFilesDir(), "startPic");
		if (!picDir.exists()) {
			picDir.mkdir();
		}
	}

	private boolean downloadPicture(String url) {
		HttpURLConnection httpConn = null;
		try {
			// 没有图片地址时清除本地图片
			if (TextUtils.isEmpty(url)) {
				clearPictureFiles();
				return true;
			}
			
			// Two URLs with the same last segment map to one file, so the second is treated as
			// already downloaded.
			String picName = Uri.parse(url).getLastPathSegment();
			File picFile = new File(picDir, picName);
			if (picFile.exists()) {
				return true;
			}
			
			String tempPicName = picFile.getAbsolutePath() + ".temp";
			File tempFile = new File(tempPicName);
			// Marks the temp path for deletion at process exit; after a successful rename nothing
			// remains at this path.
			tempFile.deleteOnExit();

			httpConn = (HttpURLConnection) new URL(url).openConnection();
			// getContentLength is -1 when the server sends no length; the method then downloads
			// nothing and returns false.
			int total = httpConn.getContentLength();
			if (total > 0) {
				// Comparing the copied byte count with Content-Length catches truncated transfers:
				// only an exact match is renamed into place.
				int downloaed = StreamUtils.copyCappedToFile(httpConn.getInputStream(), tempFile);
				if (downloaed == total) {
					return tempFile.renameTo(picFile);
				} else {
					tempFile.deleteOnExit();
				}
			}
		} catch (Exception exception) {
			// Any failure, including I/O or a bad URL, makes the method return false.
			exception.printStackTrace();
		} finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		return false;
	}
	
	/**
	 * Used when the server reports no picture: drops both the saved record and the image files.
	 */
	private void reset() {
		cache.clearStartPicture();
		clearPictureFiles();
	}
	
	/**
	 * listFiles returns null if the folder cannot be read. Each file is marked with deleteOnExit,
	 * so it is removed when the process exits.
	 */
	private void clearPictureFiles() {
		File[] files = picDir.listFiles();
		if (files != null && files.length > 0) {
			for (File pic : files) {
				pic.deleteOnExit();
			}
		}
	}

	/**
	 * Uses ServerClock time, not the device clock, and excludes both bounds. With start 1000 and
	 * end 2000, times 1000 and 2000 give false and 1500 gives true.
	 */
	public boolean isWithinDisplayTime() {
		StartPicture startPicture = cache.getStartPicture();
		long startTime = startPicture.getStartTime();
		long endTime = startPicture.getEndTime();
		long currentTime = ServerClock.getInstance(context).currentTime().getTime();
		return currentTime > startTime && currentTime < endTime;
	}
	
	public int getContinueTime() {
		StartPicture startPicture = cache.getStartPicture();
		return startPicture.getContinueTime();
	}

	/**
	 * Skips when no URL is stored or the original-logo flag equals 1. An empty, non-null URL is
	 * not skipped here, but loadBitmap then returns null.
	 */
	public boolean shouldSkipStartPicture() {
		StartPicture startPicture = cache.getStartPicture();
		return startPicture.getUrl() == null || startPicture.getOriginalLogoDisplay() == 1;
	}
	
	/**
	 * Returns null when the stored URL is empty or the file is missing or cannot be decoded.
	 */
	@Nullable
	public Bitmap loadBitmap() {
		StartPicture startPicture = cache.getStartPicture();
		String url = startPicture.getUrl();
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(url)) {
			String picName = Uri.parse(url).getLastPathSegment();
			File picFile = new File(picDir, picName);
			String path = picFile.getAbsolutePath();
			bitmap = BitmapFactory.decodeFile(path);
		}
		return bitmap;
	}
	
	/**
	 * Runs the network request synchronously on the calling thread. The class-wide lock serializes
	 * fetches across all instances, so two fetches never write the same temp file at once.
	 */
	public void fetchStartPicture() {
		synchronized (StartPictureLoader.class) {
			AccountApi customerApi = CustomerApi.getInstance(context);
			GetStartPictureParam param = new GetStartPictureParam();
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			param.setScreenHeight(metrics.heightPixels);
			param.setScreenWidth(metrics.widthPixels);
			NetworkResponse<GetStartPictureResult> mResponse = customerApi.getStartPicture(param);
			// On a failed response the stored record and files stay as they were.
			if (mResponse.isSuccess()) {
				GetStartPictureResult result = mResponse.getData();
				StartPicture startPicture = result.getStartPicture();
				if (startPicture == null) {
					reset();
				} else {
					String url = startPicture.getUrl();
					// The record is saved only after the download or clear succeeds, so a failed
					// download keeps the previous picture settings.
					if (downloadPicture(url)) {
						cache.saveStartPicture(startPicture);
					}	
				}
			}
		}
		
	}

}
