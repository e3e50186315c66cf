/*
 * Binds a credit card on a worker thread and, only if the bind call succeeds, fetches member info
 * again and saves it to AccountStore before either callback runs. The bind response alone decides
 * success or error; a failed member-info fetch is skipped without affecting it. onError maps the
 * error code, and for code 31 the server's answer code, to a string resource, a display style
 * (toast or dialog) and whether the activity finishes. Both callbacks end by setting the
 * activity's binding flag back to false.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.BindCreditCardParam;
import com.lordatec.flycar.customer.net.request.BindCreditCardResult;
import com.lordatec.flycar.customer.net.request.GetMemberInfoResult;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class CreditCardBindTask extends ContextNetTask<BindCreditCardParam, BindCreditCardResult> {

    /**
     * Read for its context and orderId; written through binding and the finish and dialog calls.
     */
    final MyCreditCardBindActivity activity;

    protected CreditCardBindTask(MyCreditCardBindActivity activity, TaskProgressCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected NetworkResponse<BindCreditCardResult> doInBackground(BindCreditCardParam... params) {
        // Only params[0] is used, so the caller must pass at least one BindCreditCardParam.
        NetworkResponse<BindCreditCardResult> result = CustomerApi.getInstance(
                activity.getBaseContext()).bindCreditCard(params[0]);
        // The member refresh runs here, in the background, so it is done before onSuccess shows
        // its toast and finishes the activity.
        if (result.isSuccess()) {
            //绑定成功后重新从服务器获取会员信息
            NetworkResponse<GetMemberInfoResult> response = CustomerApi.getInstance(
                    activity.getBaseContext()).getMemberInfo();
            // Needs both a success status and non-null data; otherwise stored member info stays as
            // it was and the bind result is still returned as is.
            if (response.isSuccess() && response.getData() != null) {
                AccountStore.getInstance(activity.getBaseContext()).saveMemberInfo(response.getData().getMemberInfo());
            }

        }
        return result;
    }

    @Override
    public void onError(int code, BindCreditCardResult result) {
        // Three values drive the tail of the method: errorPrompt is the string resource to show (0
        // means the shared display step shows nothing), isToast chooses a toast over the
        // activity's error dialog, and hasEnd decides whether the activity finishes with a false
        // result.
        int errorPrompt = 0;
        boolean isToast = false;
        // Starts true, but every branch below sets it; only answer code R121 leaves it true, so
        // that is the only error that finishes the activity.
        boolean hasEnd = true;
        switch (code) {
            // A network failure goes to the error dialog and the screen stays open.
            case -2:// 网络异常
                errorPrompt = R.string.my_credit_card_bind_network_error_tips;
                isToast = false;
                hasEnd = false;
                break;
            // A failed verification code is reported by toast and the screen stays open.
            case 114:// 验证码失败
                errorPrompt = R.string.my_credit_card_bind_validcode_error;
                isToast = true;
                hasEnd = false;
                break;
            // Code 31 carries a server answer code, compared as a string in order with the first
            // match winning. Example: answer code "8038" selects my_credit_card_bind_8038_tips,
            // shown as a toast, and the screen stays open.
            case 31:
                if (result.getAnswerCode().equals("8036")
                        || result.getAnswerCode().equals("3008")
                        || result.getAnswerCode().equals("88010")) {
                    errorPrompt = R.string.my_credit_card_bind_8036_3008_88010_tips;
                    isToast = true;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("8038")) {
                    errorPrompt = R.string.my_credit_card_bind_8038_tips;
                    isToast = true;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("8039")) {
                    errorPrompt = R.string.my_credit_card_bind_8039_tips;
                    isToast = true;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("8040")) {
                    errorPrompt = R.string.my_credit_card_bind_8040_tips;
                    isToast = true;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("8041")) {
                    errorPrompt = R.string.my_credit_card_bind_8041_tips;
                    isToast = true;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("8042")) {
                    errorPrompt = R.string.my_credit_card_bind_8042_tips;
                    isToast = true;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("R121")) {
                    errorPrompt = R.string.my_credit_card_bind_r121_tips;
                    isToast = true;
                    hasEnd = true;
                } else if (result.getAnswerCode().equals("R127")) {
                    errorPrompt = R.string.my_credit_card_bind_r127_tips;
                    isToast = true;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("8037") || result.getAnswerCode().equals("8015")) {
                    errorPrompt = R.string.my_credit_card_bind_8015_8037_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88013") || result.getAnswerCode().equals("88020")) {
                    errorPrompt = R.string.my_credit_card_bind_88013_88020_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88021")) {
                    errorPrompt = R.string.my_credit_card_bind_88021_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("3002") || result.getAnswerCode().equals("3006") || result.getAnswerCode().equals("88030") || result.getAnswerCode().equals("88031")) {
                    errorPrompt = R.string.my_credit_card_bind_3002_3006_88030_88031_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88034")) {
                    errorPrompt = R.string.my_credit_card_bind_88034_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88032")) {
                    errorPrompt = R.string.my_credit_card_bind_88032_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88033")) {
                    errorPrompt = R.string.my_credit_card_bind_88033_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88011")) {
                    errorPrompt = R.string.my_credit_card_bind_88011_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88035")) {
                    errorPrompt = R.string.my_credit_card_bind_88035_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88022")) {
                    errorPrompt = R.string.my_credit_card_bind_88022_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88060")) {
                    errorPrompt = R.string.my_credit_card_bind_88060_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("80204")) {
                    errorPrompt = R.string.my_credit_card_bind_80204_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88071") || result.getAnswerCode().equals("88072") || result.getAnswerCode().equals("88080") || result.getAnswerCode().equals("88973") || result.getAnswerCode().equals("88980")) {
                    errorPrompt = R.string.my_credit_card_bind_serer_88071_88072_88080_88973_88980_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88050")) {
                    errorPrompt = R.string.my_credit_card_bind_88050_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88061")) {
                    errorPrompt = R.string.my_credit_card_bind_88061_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("88070")) {
                    errorPrompt = R.string.my_credit_card_bind_88070_tips;
                    isToast = false;
                    hasEnd = false;
                } else if (result.getAnswerCode().equals("8029") || result.getAnswerCode().equals("88973") || result.getAnswerCode().equals("88073")) {
                    errorPrompt = R.string.my_credit_card_bind_8029_88973_88073_tips;
                    isToast = false;
                    hasEnd = false;
                } else {
                    hasEnd = false;
                    ToastUtils.showToast(activity, result.getDescribe());
                }
                break;
            // Any other code falls back to the dialog with the same general message used for
            // answer codes 88071, 88072, 88080, 88973 and 88980.
            default:
                errorPrompt = R.string.my_credit_card_bind_serer_88071_88072_88080_88973_88980_tips;
                isToast = false;
                hasEnd = false;
                break;
        }

        // Only the unlisted-answer-code branch leaves errorPrompt at 0, and that branch has
        // already shown its own toast.
        if (errorPrompt > 0) {
            if (isToast) {
                ToastUtils.showToast(activity, errorPrompt);
            } else {
                activity.showErrorDialog(errorPrompt);
            }
        }
        if (hasEnd)
            activity.finishWithResult(false);
        // Reset on every error path, after any finish call.
        activity.binding = false;

    }

    // 绑定操作成功之后
    @Override
    public void onSuccess(BindCreditCardResult result) {
        // A positive orderId picks the book-success message and any other value picks the
        // binding-success message; both paths finish with a true result and clear binding.
        if (activity.orderId > 0) {
            ToastUtils.showToast(activity, R.string.my_credit_card_bind_book_success_tips);
        } else {
            ToastUtils.showToast(activity, R.string.my_credit_card_bind_binding_success_tips);
        }
        activity.finishWithResult(true);
        activity.binding = false;
    }

}
