/*
 * Lets a task show and hide a loading state, and supplies the context that ContextNetTask keeps.
 */
package com.lordatec.flycar.customer.task;

import android.content.Context;

public interface TaskProgressCallback {
	
	/**
	 * 显示loading状态。<br/>
	 * 
	 * @note 注意此方法是在UI线程执行。
	 */
	public void showProgress();
	
	/**
	 * 出错时隐藏loading状态。<br/>
	 */
	public void dismissOnError(int errorCode);
	
	/**
	 * 隐藏loading状态。<br/>
	 */
	public void hideProgress();
	
	public Context getContext();
}
