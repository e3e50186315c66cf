/*
 * Sets up the app at process start: crash handling, the image cache, logging, the iFlytek speech
 * SDK and WeChat sharing, in that order. The image cache is also emptied when the system reports
 * low memory.
 */
package com.lordatec.flycar.customer;

import android.app.Application;

import com.iflytek.cloud.SpeechUtility;
import com.lordatec.common.logging.LogUtil;
import com.lordatec.flycar.customer.common.crash.CrashHandler;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.WeChatShare;

public class CustomerApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered first, so the handler is in place before the steps that follow it run.
		CrashHandler.getInstance(this).register();
		ImageCacheManager.getInstance().init(getApplicationContext());
		initLogger();

		initSpeech();
		WeChatShare.registerWeChat(getApplicationContext());
	}

	private void initLogger() {
		// Logcat and file logging both follow the same NetworkUtils.isLogEnabled check, so they
		// are switched on or off together.
		LogUtil.setLogcatEnabled(NetworkUtils.isLogEnabled(this));
		LogUtil.setFileLoggingEnabled(NetworkUtils.isLogEnabled(this));
		LogUtil.setLogDir("lordatec/flycar/customer/log");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Frees the image cache when the system reports low memory.
		ImageCacheManager.getInstance().clearCache();
	}

	/**
	 * 初始化讯飞语音.
	 */
	private void initSpeech() {
		// The SDK init string is built as "appid=" followed by the value of the speech_app_id
		// string resource.
		SpeechUtility.createUtility(getApplicationContext(), "appid=" + getString(R.string.speech_app_id));
	}
}
