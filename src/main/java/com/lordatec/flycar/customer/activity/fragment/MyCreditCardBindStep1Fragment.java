/*
 * First step of binding a credit card. The user picks a bank, types a card number and can open the
 * service and payment agreement texts. onCreateView only finds the views. onActivityCreated then
 * attaches listeners that each receive this fragment, and renders the agreement strings as HTML.
 * The picked bank arrives through onActivityResult. validateInput checks both inputs and stores
 * the card number that getCardNum returns.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.BankInfo;

public class MyCreditCardBindStep1Fragment extends Fragment {
    private EditText bankEditText;
    EditText cardNoEditText;
    private TextView serviceProtocolView;
    private TextView payAuthorizeView;
    private CheckBox agreeCheckBox;

    /**
     * Stays null until the bank list returns a result, and validateInput rejects a null bank.
     */
    private BankInfo selectedBank = null;
    private String cardNum = null;

    public static MyCreditCardBindStep1Fragment newInstance() {
        MyCreditCardBindStep1Fragment fragment = new MyCreditCardBindStep1Fragment();
        return fragment;
    }

    /**
     * The bank is checked first, so with no bank the card field is not read and cardNum keeps its
     * earlier value. Otherwise cardNum is set to the trimmed text even when it is empty, and empty
     * text gives false. Each failing case shows a toast.
     */
    public boolean validateInput() {
        if (selectedBank == null) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_bank_empty_tips);
            return false;
        }

        cardNum = cardNoEditText.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtils.showToast(getActivity(), R.string.my_credit_card_bind_cardnum_empty_tips);
            return false;
        }
        return true;
    }

    public BankInfo getSelectedBank() {
        return selectedBank;
    }

    public String getCardNum() {
        return cardNum;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bankEditText.setOnClickListener(new BankListClickListener(this));
        cardNoEditText.addTextChangedListener(new CardNumberWatcher(this));
        agreeCheckBox.setOnCheckedChangeListener(new BindButtonToggleListener(this));

        // fromHtml turns the markup in these strings into styled text.
        serviceProtocolView.setText(Html.fromHtml(getString(R.string.my_credit_card_bind_service)));
        payAuthorizeView.setText(Html.fromHtml(getString(R.string.my_credit_card_bind_pay)));
        serviceProtocolView.setOnClickListener(new ServiceProtocolClickListener(this));
        payAuthorizeView.setOnClickListener(new PayAuthorityClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 1 returns the bank picked from the bank list
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            selectedBank = data.getParcelableExtra("bankInfo");
            bankEditText.setText(selectedBank.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_my_credit_card_step1, container, false);
        bankEditText = (EditText) fragmentView.findViewById(R.id.selectBankEditText);
        cardNoEditText = (EditText) fragmentView.findViewById(R.id.cardNoEditText);
        serviceProtocolView = (TextView) fragmentView.findViewById(R.id.serviceProtocolView);
        payAuthorizeView = (TextView) fragmentView.findViewById(R.id.payAuthorizeView);
        agreeCheckBox = (CheckBox) fragmentView.findViewById(R.id.agreeCheckBox);
        return fragmentView;
    }
}
