/*
 * Second step of binding a credit card. It shows the bank and card number chosen earlier and
 * collects validity, CVV, phone and a verification code, plus name and ID number for one bank
 * code. newInstance stores the bank and number in the arguments. onCreateView finds the views,
 * then showBankInfo reads the arguments and sets field visibility, and setupListeners wires the
 * clickable parts to listeners holding this fragment. sendVerifyCode starts the code request, and
 * fillBindParam checks every field and copies the values into a BindCreditCardParam.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.common.util.IdCardValidator;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.model.BankInfo;
import com.lordatec.flycar.customer.net.request.BindCreditCardParam;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.task.VerificationCodeTask;
import com.lordatec.flycar.customer.view.widget.VerificationCodeButton;

public class MyCreditCardBindStep2Fragment extends Fragment {
    private EditText cvvEditText;
    EditText validityEditText;
    private EditText phoneEditText;
    private EditText verifyCodeEditText;
    private EditText cardholderNameEditText;
    private EditText idCardNoEditText;
    private NetworkImageView bankIconView;
    private TextView bankNameView;
    private TextView cardNumView;
    private ImageView validityTipView;
    private ImageView cvvTipView;
    VerificationCodeButton verifyCodeButton;

    private BankInfo bankInfo;
    private String cardNum;

    /**
     * fillBindParam reads these to build the expiry year and month. This class never assigns them
     * itself, and both start at 0.
     */
    int validYear;
    int validMonth;

    public static MyCreditCardBindStep2Fragment newInstance(BankInfo bankInfo, String cardNum) {
        MyCreditCardBindStep2Fragment fragment = new MyCreditCardBindStep2Fragment();
        Bundle args = new Bundle();
        args.putParcelable("bankInfo", bankInfo);
        args.putString("cardNum", cardNum);
        fragment.setArguments(args);
        return fragment;
    }

    // formats as MM/YY
    String formatValidity(int year, int month) {
        StringBuilder sb = new StringBuilder("");
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month).append("/").append((year + "").substring(2));
        return sb.toString();
    }

    /**
     * Needs arguments from newInstance with a non-null bank. It sets bankInfo and cardNum, which
     * fillBindParam later uses. The icon shows the default drawable while loading and on error.
     */
    private void showBankInfo() {
        bankInfo = getArguments().getParcelable("bankInfo");
        cardNum = getArguments().getString("cardNum");

        bankNameView.setText(bankInfo.getName());
        bankIconView.setDefaultImageResId(R.drawable.default_bank_icon);
        bankIconView.setErrorImageResId(R.drawable.default_bank_icon);
        bankIconView.setImageUrl(bankInfo.getAppPictureUrl(), ImageCacheManager.getInstance().getImageLoader());
        cardNumView.setText(cardNum);

        // this bank also needs the cardholder's name and ID card number
        if ("ICBCCREDIT".equals(bankInfo.getCode())) {
            cardholderNameEditText.setVisibility(View.VISIBLE);
            idCardNoEditText.setVisibility(View.VISIBLE);
        }
        else {
            cardholderNameEditText.setVisibility(View.GONE);
            idCardNoEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Empty and malformed numbers get different toasts; Validator.isMobileNumber decides the
     * format.
     */
    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_cellphone_empty_tips);
            return false;
        }
        else if (!Validator.isMobileNumber(phone)) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_cellphone_error_tips);
            return false;
        }
        return true;
    }

    private void setupListeners() {
        validityEditText.setOnClickListener(new ValidityClickListener(this));
        validityTipView.setOnClickListener(new ValidityTipsClickListener(this));
        cvvTipView.setOnClickListener(new CvvTipClickListener(this));

        verifyCodeButton.setOnClickListener(new BindStep2ClickListener(this));
    }

    /**
     * Returns early, after the toast from validatePhone, when the phone is invalid. Otherwise it
     * builds a progress dialog helper and runs the code task on the shared thread pool with the
     * phone as its single argument, so the task does not wait behind serially queued tasks.
     * CardBindTaskListener receives the task's callbacks.
     */
    final void sendVerifyCode() {
        String phone = phoneEditText.getText().toString().trim();
        if (!validatePhone(phone)) {
            return;
        }

        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(getActivity(), R.string.my_credit_card_bind_send_code_loading);
        VerificationCodeTask.createWithType2(getActivity(), progressDialogHelper, new CardBindTaskListener(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phone);
    }


    /**
     * Checks fields in screen order and stops at the first bad one with a toast and false. Values
     * set on param before that point stay set, so a false result can leave param partly filled.
     */
    public boolean fillBindParam(BindCreditCardParam param) {
        String validity = validityEditText.getText().toString().trim();
        if (TextUtils.isEmpty(validity)) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_validity_empty_tips);
            return false;
        }

        // The year goes out as plain decimal text and the month zero-padded to two digits: 7
        // becomes 07, 12 stays 12.
        param.setValidDatetimeYear(validYear + "");
        StringBuilder sb = new StringBuilder("");
        if (validMonth < 10) {
            sb.append("0");
        }
        sb.append(validMonth);
        param.setValidDatetimeMonth(sb.toString());

        // The CVV and verification code are not trimmed, so a stray space counts toward their
        // length checks of three and four.
        String cvv = cvvEditText.getText().toString();
        if (TextUtils.isEmpty(cvv)) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_cvv_empty_tips);
            return false;
        }
        else if (cvv.length() != 3) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_cvv_error_tips);
            return false;
        }
        param.setCvvCode(cvv);

        String phone = phoneEditText.getText().toString().trim();
        if (!validatePhone(phone)) {
            return false;
        }
        param.setCardholderPhoneNum(phone);

        String verifyCode = verifyCodeEditText.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_verify_empty_tips);
            return false;
        }
        else if (verifyCode.length() != 4) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_verify_error_tips);
            return false;
        }
        param.setVerifyCode(verifyCode);

        // Only this bank code needs the extra holder fields, the same ones showBankInfo makes
        // visible. The name may have up to 20 characters, and the ID number must pass
        // IdCardValidator.
        if ("ICBCCREDIT".equals(bankInfo.getCode())) {
            String name = cardholderNameEditText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_name_empty_tips);
                return false;
            }
            else if (name.length() > 20) {
                ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_name_error_tips);
                return false;
            }
            param.setCardholderName(name);

            String idcardno = idCardNoEditText.getText().toString().trim();
            if (TextUtils.isEmpty(idcardno)) {
                ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_idcardno_empty_tips);
                return false;
            }
            else if (!IdCardValidator.isValid(idcardno)) {
                ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_idcardno_error_tips);
                return false;
            }
            param.setCredType("IDCARD");
            param.setCredNum(idcardno);
        }

        param.setIssuingBankFrpId(bankInfo.getCode());
        param.setIssuingBankName(bankInfo.getName());
        // Spaces in the stored number are removed, so 1234 5678 becomes 12345678.
        param.setCreditAccount(cardNum.replaceAll(" ", ""));
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_my_credit_card_step2, container, false);

        bankIconView = (NetworkImageView) fragmentView.findViewById(R.id.bankIconImageView);
        bankNameView = (TextView) fragmentView.findViewById(R.id.bankNameTextView);
        cardNumView = (TextView) fragmentView.findViewById(R.id.cardNumTextView);

        cvvEditText = (EditText) fragmentView.findViewById(R.id.cvvCodeEditText);
        phoneEditText = (EditText) fragmentView.findViewById(R.id.cellphoneEditText);
        verifyCodeEditText = (EditText) fragmentView.findViewById(R.id.verifyCodeEditText);
        cardholderNameEditText = (EditText) fragmentView.findViewById(R.id.nameEditText);
        idCardNoEditText = (EditText) fragmentView.findViewById(R.id.idCardNoEditText);
        validityEditText = (EditText) fragmentView.findViewById(R.id.selectValidityEditText);
        validityTipView = (ImageView) fragmentView.findViewById(R.id.validityTipImageView);
        cvvTipView = (ImageView) fragmentView.findViewById(R.id.cvvTipImageView);
        verifyCodeButton = (VerificationCodeButton) fragmentView.findViewById(R.id.getVerifyCodeButton);

        // Runs after every findViewById above, since both helpers use these views.
        showBankInfo();
        setupListeners();

        return fragmentView;
    }
}
