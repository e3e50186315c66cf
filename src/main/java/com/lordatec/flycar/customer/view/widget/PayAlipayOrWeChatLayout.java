/*
 * Shows a payment panel with the account balance, the amount due and an editable charge amount,
 * and checks that amount before charging. bindPayInfo fills the views and stores the amount due;
 * validateChargeAmount then compares the entered value against it and a fixed upper limit, showing
 * a toast and returning false at the first rule broken; getChargeAmount returns the entered value
 * rounded to cents. The charge button is handed out so callers can attach their own handling.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.PayInfo;

import java.math.BigDecimal;

public class PayAlipayOrWeChatLayout extends FrameLayout {

    private TextView balanceView;
    private TextView chargeAmountView;
    private MoneyEditText chargeAmountEditText;
    private TextView chargeButton;

    private double payAmount;
    /**
     * Upper limit for a charge; nothing in this class changes it.
     */
    private double maxChargeAmount = 100000.0;

    public PayAlipayOrWeChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayAlipayOrWeChatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_pay_alipay_or_wechat, this, true);

        balanceView = (TextView) findViewById(R.id.balanceView);
        chargeAmountView = (TextView) findViewById(R.id.chargeAmountView);
        chargeAmountEditText = (MoneyEditText) findViewById(R.id.chargeAmountEditText);
        chargeButton = (TextView) findViewById(R.id.chargeView);
    }

    public TextView getChargeButton() {
        return chargeButton;
    }

    public void bindPayInfo(PayInfo payInfo) {
        if (payInfo != null) {
            balanceView.setText(FormatUtils.formatMoney(payInfo.getAccountBalance()));

            // Stored with its sign; the shown values and the minimum check use the absolute amount.
            payAmount = payInfo.getPayAmount();
            chargeAmountView.setText(FormatUtils.formatMoney(Math.abs(payAmount)));
            chargeAmountEditText.setText(FormatUtils.formatDecimal(Math.abs(payAmount)));
        }
    }

    public boolean validateChargeAmount() {
        String valueOfEditText = chargeAmountEditText.getText().toString();
        if (TextUtils.isEmpty(valueOfEditText)) {
            ToastUtils.showToast(getContext(), R.string.pay_uninput_charge_amount);
            return false;
        }

        // Text that is no decimal number, such as a lone ".", counts as no amount.
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(valueOfEditText);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(getContext(), R.string.pay_uninput_charge_amount);
            return false;
        }
        // Rounds half up to two decimals before comparing; for example "12.345" becomes 12.35.
        // With a pay amount of -50.0 the minimum is 50.0, so 49.99 is refused and the toast shows
        // "50.0".
        double amount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (amount < Math.abs(payAmount)) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.pay_min_charge_amount,
                    Math.abs(payAmount) + ""));
            return false;
        }

        if (amount > maxChargeAmount) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.pay_max_charge_amount));
            return false;
        }

        return true;
    }

    /**
     * Returns 0 for empty text and uses the same half-up rounding as validateChargeAmount. Unlike
     * that method it does not catch NumberFormatException, so non-numeric text such as a lone "."
     * throws here.
     */
    public double getChargeAmount() {
        String valueOfEditText = chargeAmountEditText.getText().toString();
        if (!TextUtils.isEmpty(valueOfEditText)) {
            BigDecimal bigDecimal = new BigDecimal(valueOfEditText);
            double amount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return amount;
        }

        return 0;
    }
}
