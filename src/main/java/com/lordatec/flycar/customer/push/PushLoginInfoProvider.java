/*
 * Builds the enterprise login info for the push connection. It reads the city code and enterprise
 * token through the owning RTPushService's fields, which are set in that service's onCreate.
 */
package com.lordatec.flycar.customer.push;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.push.message2.AbstractLoginCommand;
import com.lordatec.common.push.model.RTPushLoginInfo;

/**
 *
 * 企业用户登录请求
 *
 */
class PushLoginInfoProvider extends AbstractLoginCommand {

    final private RTPushService service;

    PushLoginInfoProvider(RTPushService service) {
        this.service = service;
    }

    @Override
    public RTPushLoginInfo getLoginInfo() throws ApiException, ErrorCodeException {
        // Each call builds a fresh object, so it picks up the token currently in the account
        // store.
        RTPushLoginInfo loginInfo = new RTPushLoginInfo();
        loginInfo.setCityCode(service.pushClient.getCityCode());
        loginInfo.setToken(service.accountManager.getEnterpriseToken());
        loginInfo.setExtra("");
        return loginInfo;
    }
}
