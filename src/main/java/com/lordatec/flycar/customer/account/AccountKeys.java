/*
 * Key strings under which AccountStore reads and writes each piece of per-account user data in the
 * Android AccountManager.
 */
package com.lordatec.flycar.customer.account;

public class AccountKeys {
	public static String userIdKey = "rtUid";
	public static String userNameKey = "userName";
	public static String enterpriseKeyName = "enterpriseKey";
	public static String personalKeyName = "personalKey";
	public static String passwordKey = "password";
	public static String memberInfoKey = "memberInfo";
	public static String businessInfoKey = "currentBusinessInfo";
	public static String loginFlagKey = "m_is_login";
}
