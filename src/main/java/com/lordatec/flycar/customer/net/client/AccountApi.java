/*
 * Declares the account calls that CustomerApi implements: resource and start-picture fetches,
 * verification codes, password change and recovery, registration and phone change. Each returns a
 * NetworkResponse, with Void where only success or failure matters.
 */
package com.lordatec.flycar.customer.net.client;

import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.request.GetResourcesRequest;
import com.lordatec.flycar.customer.net.request.GetResourcesResult;
import com.lordatec.flycar.customer.net.request.GetStartPictureParam;
import com.lordatec.flycar.customer.net.request.GetStartPictureResult;
import com.lordatec.flycar.customer.net.request.RegisterResult;

public interface AccountApi {

    NetworkResponse<GetResourcesResult> getResources(GetResourcesRequest getResourcesRequest);

    NetworkResponse<GetStartPictureResult> getStartPicture(GetStartPictureParam getStartPictureParam);

    NetworkResponse<Void> getVerificationCode(String phone, int type);

    NetworkResponse<Void> modifyPassword(String oldPassword, String newPassword);

    NetworkResponse<Void> findPassword(String phone, String verificationCode, String newPassword);

    /**
     * CustomerApi passes all four strings to RegisterRequest in this same order.
     */
    NetworkResponse<RegisterResult> register(String phone, String newPassword, String verificationCode, String inviteCode);

    NetworkResponse<Void> modifyPhone(String newPhone, String verifyCode, String password);
}
