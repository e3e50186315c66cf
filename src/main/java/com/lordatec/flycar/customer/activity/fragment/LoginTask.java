/*
 * Logs in with a username and password, then loads the member profile, and ends in a toast, an
 * upgrade dialog or the activity's onLoggedIn. login saves the session and the member info through
 * the fragment's account manager. onPostExecute hands every response to dispatchResult, which
 * chooses success, forced upgrade or failure from the session and the upgrade status.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.UpgradeInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetMemberInfoResult;
import com.lordatec.flycar.customer.net.request.LoginResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;
import com.lordatec.flycar.customer.upgrade.UpgradeManager;

class LoginTask extends ContextNetTask<String, LoginResult> {
    final AbsLoginFragment fragment;

    protected LoginTask(AbsLoginFragment fragment, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.fragment = fragment;
    }

    /**
     * Expects params[0] to be the username and params[1] the password.
     */
    protected NetworkResponse<LoginResult> login(String... params) {
        final String username = params[0];
        final String password = params[1];
        boolean isRegister = false;
        CustomerApi customerApi = CustomerApi.getInstance(fragment.getActivity());
        NetworkResponse<LoginResult> response = customerApi.loginAuto(username, password, isRegister);

        LoginResult loginResult = response.getData();
        // A non-empty session means the login itself worked, and the member profile is fetched
        // right after within the same background call.
        if (loginResult != null && !TextUtils.isEmpty(loginResult.getSession())) {
            fragment.accountManager.savePersonalLogin(response.getData(), username, password);

            NetworkResponse<GetMemberInfoResult> memberInfoResponse = customerApi.getMemberInfo();
            GetMemberInfoResult memberInfoResult = memberInfoResponse.getData();
            if (memberInfoResult != null && memberInfoResult.getMemberInfo() != null) {
                MemberInfo memberInfo = memberInfoResult.getMemberInfo();
                fragment.accountManager.saveMemberInfo(memberInfo);

            } else {
                fragment.accountManager.invalidatePersonalSession();
                response = new NetworkResponse<LoginResult>();
                response.setErrorCode(-1);

            }
        }
        return response;
    }

    @Override
    public void onFailure(int errorCode, LoginResult data) {
        progressCallback.dismissOnError(errorCode);

        // Code 113 opens the upgrade dialog without upgrade info instead of showing a toast. Codes
        // -2, 101, 119 and 107 map to their own messages, and every other code keeps the
        // login_service_error default.
        if (errorCode == 113) {
            UpgradeManager.showUpgradeDialog(fragment.getActivity(), null, 113);
        } else {
            String errorMessage = fragment.getString(R.string.login_service_error);
            if (errorCode == -2) {
                errorMessage = fragment.getString(R.string.net_error_net);
            } else if (errorCode == 101) {
                errorMessage = fragment.getString(R.string.login_password_error);
            } else if (errorCode == 119) {
                errorMessage = fragment.getString(R.string.login_account_error);
            } else if (errorCode == 107) {
                errorMessage = fragment.getString(R.string.login_un_register_error);
            }
            ToastUtils.showToast(fragment.getActivity(), errorMessage);
        }
    }

    @Override
    protected void dispatchResult(NetworkResponse<LoginResult> response) {
        LoginResult loginResult = response.getData();
        String session = null;
        // Status starts at 2, so a response with no LoginResult takes neither the status 1 branch
        // nor the status 4 branch.
        int status = 2;
        UpgradeInfo upgradeInfo = null;
        if (loginResult != null) {
            session = loginResult.getSession();
            status = loginResult.getUpgradeStatus();
            upgradeInfo = loginResult.getUpgradeInfo();
        }

        if (!TextUtils.isEmpty(session)) {
            // With a session, status 1 plus upgrade info only broadcasts the upgrade offer, and
            // the login still succeeds.
            if (upgradeInfo != null && status == 1) {
                UpgradeManager.sendUpgradeBroadcast(fragment.getActivity(), status, upgradeInfo);
            }

            onSuccess(loginResult);
        } else {
            // Without a session, status 4 plus upgrade info shows the upgrade dialog instead of
            // the failure toast. The progress is dismissed here because onFailure, which would
            // otherwise do it, is skipped.
            if (upgradeInfo != null && status == 4) {
                progressCallback.dismissOnError(response.getErrorCode());
                UpgradeManager.showUpgradeDialog(fragment.getActivity(), upgradeInfo, status);
            } else {
                onFailure(response.getErrorCode(), null);
            }
        }
    }

    @Override
    public void onSuccess(LoginResult data) {
        progressCallback.hideProgress();

        Activity activity = fragment.getActivity();
        ToastUtils.showToast(activity, R.string.login_success);
        // onLoggedIn is called only when the hosting activity implements Refreshable; otherwise
        // the toast is the only visible result.
        if (activity instanceof Refreshable) {
            Refreshable refreshable = (Refreshable) activity;
            refreshable.onLoggedIn();
        }
    }

    @Override
    protected boolean isContextRequired() {
        return true;
    }

    @Override
    protected NetworkResponse<LoginResult> doInBackground(String... params) {
        return login(params);
    }

    @Override
    protected void onPostExecute(NetworkResponse<LoginResult> response) {
        dispatchResult(response);
    }
}
