/*
 * Robolectric tests of the client-side checks behind paying and card binding. They cover ID card
 * number validation, the top-up amount bounds on the pay screen, which order a card-binding screen
 * is opened with, the bind form's refusals and the top-up amount list. Screens are built with
 * PayJobsTest's payScreen, click and type helpers. Each result is read from the latest toast or
 * from the activity the shadow records as started, so a refused step shows up as a toast with no
 * screen started.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.activity.fragment.MyCreditCardBindStep1Fragment;
import com.lordatec.flycar.customer.common.util.IdCardValidator;
import com.lordatec.flycar.customer.model.BankInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.lordatec.flycar.customer.activity.PayJobsTest.click;
import static com.lordatec.flycar.customer.activity.PayJobsTest.payScreen;
import static com.lordatec.flycar.customer.activity.PayJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the paying and card jobs rest on; none of these reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
    /**
     * The application context, used to resolve the string resources that the expected toasts and
     * tips are compared against.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void idCardNumbers() {
        // An 18-character number ending in X passes, and the next line shows the X is accepted in
        // either case.
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertTrue(IdCardValidator.isValid("11010519491231002x"));
        assertTrue(IdCardValidator.isValid("440304199001011233"));
        // A 15-digit number is also accepted, so both lengths are handled.
        assertTrue(IdCardValidator.isValid("110105491231002"));
        // This differs from the valid number above only in its last digit, so that digit must
        // agree with the rest for the number to pass.
        assertFalse(IdCardValidator.isValid("440304199001011234"));
        assertFalse(IdCardValidator.isValid("440304199002301236"));
        // One digit short of 18 (and not 15) is refused.
        assertFalse(IdCardValidator.isValid("44030419900101123"));
    }

    @Test
    public void aTopUpForAnOrderIsBetweenWhatItOwesAndTheLimit() {
        PayActivity2 pay = payScreen(7L, false, 0, 50);
        View alipay = pay.findViewById(R.id.payItemBody1);
        TextView amount = (TextView) alipay.findViewById(R.id.chargeAmountEditText);
        // The Alipay row's amount field starts out filled with 50.
        assertEquals("50", amount.getText().toString());
        // Each pair is an amount typed and the toast it must produce. Empty gives the not-entered
        // message, and 49.99 is under the 50 minimum, whose message shows the minimum formatted as
        // "50.0". 100000.01 is over the maximum.
        for (String[] entry : new String[][] {{"", app.getString(R.string.pay_uninput_charge_amount)},
                {"49.99", app.getString(R.string.pay_min_charge_amount, "50.0")},
                {"100000.01", app.getString(R.string.pay_max_charge_amount)}}) {
            amount.setText(entry[0]);
            alipay.findViewById(R.id.chargeView).performClick();
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
        }
        // Runs anything the clicks posted before checking that none of the three refused attempts
        // started a screen for a result.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(pay).getNextStartedActivityForResult());
    }

    @Test
    public void anUnboundCardIsBoundFirstWithTheOrderUnlessTheBalanceIsNegative() {
        PayActivity2 owing = payScreen(7L, false, -20, 20);
        // With a negative balance the card row shows the unbound11 tip instead of the plain
        // unbound tip.
        assertEquals(app.getString(R.string.pay_credit_card_unbound11), cardTips(owing));
        owing.findViewById(R.id.payItemBody3).findViewById(R.id.chargeView).performClick();
        Intent bind = shadowOf(owing).getNextStartedActivityForResult().intent;
        assertEquals(MyCreditCardBindActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen gets orderId 0 here, so binding is not tied to an order while the
        // balance is negative.
        assertEquals(0, bind.getLongExtra("orderId", -1));

        PayActivity2 booking = payScreen(7L, false, 10, 50);
        assertEquals(app.getString(R.string.pay_credit_card_unbound), cardTips(booking));
        booking.findViewById(R.id.payItemBody3).findViewById(R.id.chargeView).performClick();
        long orderId = booking.payInfo.getOrderId();
        // With a positive balance the bind screen receives the pay screen's own order id, and its
        // default of -1 would show the extra was missing.
        assertEquals(orderId, shadowOf(booking).getNextStartedActivityForResult().intent.getLongExtra("orderId", -1));
    }

    @Test
    public void anEmptyCardNumberIsRefused() {
        MyCreditCardBindActivity bind = Robolectric.buildActivity(MyCreditCardBindActivity.class).setup().get();
        click(bind, R.id.nextStepButton);
        // Pressing next before any bank is chosen is refused with the bank-empty toast.
        assertEquals(app.getString(R.string.my_credit_card_bind_bank_empty_tips), ShadowToast.getTextOfLatestToast());
        chooseBank(bind, "CCB");
        // A card number of only spaces counts as empty, as the toast two lines down proves.
        type(bind, R.id.cardNoEditText, "   ");
        click(bind, R.id.nextStepButton);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.my_credit_card_bind_cardnum_empty_tips), ShadowToast.getTextOfLatestToast());
        // The refused step must not have added the step-2 fragment.
        assertNull(bind.getFragmentManager().findFragmentByTag("step2"));
    }

    @Test
    public void aCardOfIcbcCreditNeedsAValidIdCardAndEveryCardAThreeDigitCvv() {
        MyCreditCardBindActivity bind = Robolectric.buildActivity(MyCreditCardBindActivity.class).setup().get();
        chooseBank(bind, "ICBCCREDIT");
        type(bind, R.id.cardNoEditText, "6222021234567890");
        click(bind, R.id.nextStepButton);
        ShadowLooper.idleMainLooper();
        // For this bank the ID card field is visible after step 1, which makes the ID card check
        // below reachable.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.idCardNoEditText).getVisibility());
        type(bind, R.id.selectValidityEditText, "12/30");
        // A two-digit CVV is refused before any other field is looked at, because the rest are
        // still empty.
        type(bind, R.id.cvvCodeEditText, "12");
        click(bind, R.id.nextStepButton);
        assertEquals(app.getString(R.string.my_credit_card_bind_cvv_error_tips), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.cvvCodeEditText, "123");
        type(bind, R.id.cellphoneEditText, "13912345678");
        type(bind, R.id.verifyCodeEditText, "1234");
        type(bind, R.id.nameEditText, "Zhang San");
        // The same number idCardNumbers proves invalid, so the only field left to fail is the ID
        // card.
        type(bind, R.id.idCardNoEditText, "440304199001011234");
        click(bind, R.id.nextStepButton);
        assertEquals(app.getString(R.string.my_credit_card_bind_idcardno_error_tips), ShadowToast.getTextOfLatestToast());
        // The binding flag stays false, so no bind request was started.
        assertFalse(bind.binding);
    }

    @Test
    public void topUpAmountsStartAtTheMinimum() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the amount list through its start helper, for a result, with the arguments 1 and
        // 150.
        ChargeAmountListActivity.start(from, 1, 150);
        ChargeAmountListActivity list = Robolectric.buildActivity(ChargeAmountListActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.chargeAmountListView);
        // The list offers three amounts, and the first one clicked is 200.
        assertEquals(3, listView.getAdapter().getCount());
        listView.performItemClick(null, 0, 0);
        assertEquals(200.0, shadowOf(list).getResultIntent().getDoubleExtra("chargeAmount", 0), 0);
        // Choosing an amount returns it in the chargeAmount extra and closes the list.
        assertTrue(list.isFinishing());
    }

    /**
     * Reads the tip text in the credit card row (payItemBody3) of the pay screen.
     */
    private static String cardTips(PayActivity2 pay) {
        return ((TextView) pay.findViewById(R.id.payItemBody3).findViewById(R.id.tipsView)).getText().toString();
    }

    /** The bank list's answer to step 1. */
    private static void chooseBank(MyCreditCardBindActivity bind, String code) {
        // Name is set to the code so that both fields the fragment might show are filled.
        BankInfo bank = new BankInfo();
        bank.setCode(code);
        bank.setName(code);
        ((MyCreditCardBindStep1Fragment) bind.getFragmentManager().findFragmentByTag("step1"))
                .onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("bankInfo", bank));
    }
}
