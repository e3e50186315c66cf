/*
 * Builds the login call to /user/login.do. The constructor reads the channel id, app key and
 * public key from the app's metadata. It RSA-encrypts the account and password with that key and
 * Base64-encodes them. It encrypts a fresh random four-digit key the same way, which is sent as
 * "key". The request is flagged as encrypted and unsigned and uses no session. When the reply is
 * parsed, the same plain key is copied into the LoginResult so callers can read it back from the
 * result.
 */
package com.lordatec.flycar.customer.net.request;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.common.crypto.RsaUtil;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.net.GsonRequest;
import com.lordatec.flycar.customer.net.SessionType;

import org.apache.commons.codec.binary.Base64;

public class LoginRequest extends GsonRequest<LoginResult> {

	@Expose
	private String acct;
	@Expose
	private String password;
	@Expose
	@SerializedName("key")
	private String privateKey;
	@Expose
	private int userType = 1;
	@Expose
	private String appKey;
	@Expose
	private int channelId;
	@Expose
	private String verifyCode;
	@Expose
	private int ver;
	@Expose
	private int loginTrigger;

	/**
	 * Hex key handed to RsaUtil.encryptWithHexKey; the constructor overwrites it with the
	 * "public_key" metadata entry before any encryption uses it.
	 */
	private String publicKey = "30819f300d06092a864886f70d010101050003818d0030818902818100a7163ed584ad9d5c126e0e6fdac6fc20df9b6a4c3c63a0cfb8dfa13cf3b63a63eb9e53f1ba6e55df4fa8813287307e69211a000f4e0077afcee55104e32ca65dc41a151051fcf9de187573850b0a6697a018302cfd58f451f774171737e99a2ad66c652a71076f6b06e84375eb469cdce1e4c1eabd890165ce4e19fa0b9e1c7b0203010001";

	public LoginRequest(Context context) {
		this(context, null, null);
	}

	public LoginRequest(Context context, String acct, String password) {
		// The key must be set before the encryption further down, which encrypts getKey();
		// parseData later hands the same plain value to the result.
		setKey(FormatUtils.randomFourDigitCode());

		Bundle bundle = NetworkUtils.getAppMetaData(context);
		channelId = bundle.getInt("channel_id");
		appKey = bundle.getString("app_key");
		publicKey = bundle.getString("public_key");

		// Runs only when both credentials are given; the one-argument constructor passes nulls, so
		// acct and password stay unset and only the key, codes and version are filled.
		if (null != acct && null != password) {
			this.acct = acct;
			this.password = password;
			try {
				this.acct = new String(Base64.encodeBase64(RsaUtil
						.encryptWithHexKey(acct.getBytes(), this.publicKey)));
				this.password = new String(Base64.encodeBase64(RsaUtil
						.encryptWithHexKey(password.getBytes(), this.publicKey)));
			} catch (Exception e) {
				// On any encryption failure both credentials are cleared rather than left holding
				// the plain values assigned just above.
				e.printStackTrace();
				this.acct = null;
				this.password = null;
			}
		}
		// Runs even without credentials; a failure here only prints the trace and leaves
		// privateKey null.
		try {
			this.privateKey = new String(Base64.encodeBase64(RsaUtil
					.encryptWithHexKey(getKey().getBytes(), publicKey)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.verifyCode = NetworkUtils.getVerifyCode(context);
		this.ver = NetworkUtils.getVersionCode(context);
	}

	@Override
	protected Class<LoginResult> getResultClass() {
		return LoginResult.class;
	}

	@Override
	public boolean isSign() {
		return false;
	}

	@Override
	public boolean isEncrypt() {
		return true;
	}

	@Override
	protected LoginResult parseData(int code, String dataStr) {
		LoginResult loginResult = super.parseData(code, dataStr);
		if (null != loginResult) {
			loginResult.setKey(getKey());
		}
		return loginResult;
	}

	/**
	 * Maps an automatic login to loginTrigger 2 and a manual one to 1; if this is never called the
	 * field stays 0.
	 */
	public void setIsAuto(boolean isAuto) {
		loginTrigger = isAuto ? 2 : 1;
	}

	@Override
	public String getUrl() {
		return "/user/login.do";
	}

	@Override
	public SessionType getSessionType() {
		return SessionType.Null;
	}
}
