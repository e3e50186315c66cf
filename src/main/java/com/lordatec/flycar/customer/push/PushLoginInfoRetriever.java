/*
 * Builds the personal-user auth info for the push connection. Unlike the enterprise login, it
 * carries only the personal token from the service's account store and no city code.
 */
package com.lordatec.flycar.customer.push;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.push.message2.AbstractAuthCommand;
import com.lordatec.common.push.model.RTPushLoginInfo;

/**
 *
 * 个人用户登录请求
 *
 */
class PushLoginInfoRetriever extends AbstractAuthCommand {

    final private RTPushService service;

    PushLoginInfoRetriever(RTPushService service) {
        this.service = service;
    }

    @Override
    protected RTPushLoginInfo getLoginInfo() throws ApiException, ErrorCodeException {
        RTPushLoginInfo loginInfo = new RTPushLoginInfo();
        loginInfo.setExtra("");
        loginInfo.setToken(service.accountManager.getPersonalToken());
        return loginInfo;
    }
}
