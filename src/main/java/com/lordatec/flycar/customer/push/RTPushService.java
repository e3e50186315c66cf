/*
 * Configures the push connection and acts as its own PushSessionProvider. It supplies the server
 * address from the API, builds the enterprise and personal login commands, and delegates login
 * state and session clearing to AccountStore. onCreate sets the two package-visible fields that
 * the login commands read. Each creation invalidates the enterprise session.
 */
package com.lordatec.flycar.customer.push;

import com.lordatec.common.logging.LordatecLogger;
import com.lordatec.common.push.CityLocator;
import com.lordatec.common.push.PushSessionProvider;
import com.lordatec.common.push.RTPushBasicService;
import com.lordatec.common.push.message2.AbstractAuthCommand;
import com.lordatec.common.push.message2.AbstractLoginCommand;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;

import java.net.InetSocketAddress;

/**
 *
 * 推送服务配置
 *
 */
public class RTPushService extends RTPushBasicService implements PushSessionProvider {

    /**
     * Package-visible so PushLoginInfoProvider and PushLoginInfoRetriever can read them; both
     * fields are null until onCreate.
     */
    CityLocator pushClient;
    AccountStore accountManager;

    private LordatecLogger logger2 = new LordatecLogger("push");

    @Override
    public PushSessionProvider getPushConfig() {
        return this;
    }

    @Override
    protected String getPushAction() {
        return "com.lordatec.flycar.customer.loginStatusChanged";
    }

    @Override
    public AbstractLoginCommand getEnterpriseLoginRequest() {
        return new PushLoginInfoProvider(this);
    }

    @Override
    public AbstractAuthCommand getUserLoginRequest() {
        return new PushLoginInfoRetriever(this);
    }

    @Override
    public boolean isUserLoggedIn() {
        return accountManager.isLoggedIn();
    }

    @Override
    public void clearSession() {
        accountManager.invalidatePersonalSession();
    }

    @Override
    public void clearCredentials() {
        accountManager.invalidateEnterpriseSession();
    }

    /**
     * Fetches the host synchronously and casts the response data. Null data is returned as null.
     */
    @Override
    public InetSocketAddress getServerAddress() {
        // 获取长连接服务的地址和端口
        NetworkResponse mResponse = CustomerApi.getInstance(this).getPushHost();
        logger2.logInfo("RTPush", "获取长连接地址：rs = " + mResponse.getErrorCode() + " --- " + mResponse.getData());
        return (InetSocketAddress) mResponse.getData();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pushClient = CityLocator.getInstance(this);
        accountManager = AccountStore.getInstance(this);
		// Every creation of the service invalidates the enterprise session before any login
		// command runs.
		accountManager.invalidateEnterpriseSession();
    }

}
