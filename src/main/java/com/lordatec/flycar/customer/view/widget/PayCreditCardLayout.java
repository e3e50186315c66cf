/*
 * Shows the credit-card payment panel from a PayInfo: a balance block, plus a tip and button label
 * that depend on whether a card is bound and whether the balance is negative. bindPayInfo does all
 * the work, and a null PayInfo leaves the views unchanged.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.PayInfo;

public class PayCreditCardLayout extends FrameLayout {

    private View boundLayout;
    private TextView balanceView;
    private TextView chargeAmountView;
    private TextView tipsView;
    private TextView chargeButton;

    private double absBalance;

    public PayCreditCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCreditCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.view_pay_credit_card, this, true);
        boundLayout = findViewById(R.id.boundLayout);
        balanceView = (TextView) findViewById(R.id.balanceView);
        chargeAmountView = (TextView) findViewById(R.id.chargeAmountView);
        tipsView = (TextView) findViewById(R.id.tipsView);
        chargeButton = (TextView) findViewById(R.id.chargeView);
    }

    public TextView getChargeButton() {
        return chargeButton;
    }

    public void bindPayInfo(PayInfo payInfo) {
        if (payInfo != null) {
            // The balance block is hidden only when no card is bound and the balance is zero or
            // more; a bound card or a negative balance shows it, with the signed balance and its
            // absolute value as the amount to charge. For example, a balance of -20 shows -20 as
            // the balance and 20 as the charge amount.
            if (!payInfo.getBoundCreditCard() && !(payInfo.getAccountBalance() < 0)) {
                boundLayout.setVisibility(GONE);
            } else {
                boundLayout.setVisibility(VISIBLE);

                balanceView.setText(FormatUtils.formatMoney(payInfo.getAccountBalance()));

                absBalance = Math.abs(payInfo.getAccountBalance());
                chargeAmountView.setText(FormatUtils.formatMoney(absBalance));
            }

            // Three cases for the tip: card bound, no card with a negative balance, and no card
            // otherwise; the button label depends only on whether a card is bound.
            if (payInfo.getBoundCreditCard()) {
                // 已绑定信用卡
                tipsView.setText(R.string.pay_credit_card_bound);
                chargeButton.setText("确认支付");
            } else {
                // 未绑定信用卡
                if (payInfo.getAccountBalance() < 0) {
                    tipsView.setText(R.string.pay_credit_card_unbound11);
                } else {
                    tipsView.setText(R.string.pay_credit_card_unbound);
                }
                chargeButton.setText("确认绑定");
            }
        }
    }
}
