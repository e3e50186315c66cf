/*
 * Supplies what the push manager needs: the server address, the enterprise and user login
 * commands, and whether a user is logged in. It also has hooks to drop the session or credentials
 * when the server reports expiry.
 */
package com.lordatec.common.push;

import com.lordatec.common.push.message2.AbstractAuthCommand;
import com.lordatec.common.push.message2.AbstractLoginCommand;

import java.net.InetSocketAddress;

public interface PushSessionProvider {
	/**
	 * 获取PUSH服务器地址
	 */
	public InetSocketAddress getServerAddress();	

	/**
	 * 获取企业级登陆session
	 */
	AbstractLoginCommand getEnterpriseLoginRequest();

	/**
	 * 获取用户级登陆session
	 */
	AbstractAuthCommand getUserLoginRequest();

	/**
	 * 判断用户是否登陆
	 */
	boolean isUserLoggedIn();

	/**
	 * 清空session 
	 */
	void clearSession();
	/**
	 * 清空认证 
	 */
	void clearCredentials();
}
