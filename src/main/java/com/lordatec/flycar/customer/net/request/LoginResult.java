/*
 * Holds the login reply: Gson fills the session from sid, the user id from uid, the upgrade status
 * from verStatus, the server time, and the upgrade details from verDet. The key field has no
 * @Expose and is set by LoginRequest.parseData to the plain key that the request sent encrypted.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.UpgradeInfo;

public class LoginResult {

	@Expose
	@SerializedName("sid")
	private String session;
	@Expose
	@SerializedName("uid")
	private long userId;
	@Expose
	@SerializedName("verStatus")
	private int upgradeStatus;
	@Expose
	private long serverTime;
	@Expose
	@SerializedName("verDet")
	private UpgradeInfo upgradeInfo;
	/**
	 * Plain random key from the login request, set after parsing; toString prints it along with
	 * the other fields.
	 */
	private String key;

	public String getKey() {
		return key;
	}

	public long getServerTime() {
		return serverTime;
	}

	public String getSession() {
		return session;
	}

	public UpgradeInfo getUpgradeInfo() {
		return upgradeInfo;
	}

	public int getUpgradeStatus() {
		return upgradeStatus;
	}

	public long getUserId() {
		return userId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	public void setUpgradeStatus(int upgradeStatus) {
		this.upgradeStatus = upgradeStatus;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "LoginResult [session=" + session + ", userId=" + userId
				+ ", upgradeStatus=" + upgradeStatus + ", serverTime="
				+ serverTime + ", upgradeInfo=" + upgradeInfo + ", key=" + key
				+ "]";
	}

}
