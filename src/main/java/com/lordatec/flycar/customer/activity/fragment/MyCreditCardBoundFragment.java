/*
 * Displays the member's bound bank card, with a masked card number and entry points to rebind the
 * card or call customer service. onCreateView inflates the layout and caches the child views in
 * fields. onActivityCreated then fills those views from the member info held by AccountStore and
 * attaches the two click listeners, so it relies on the views already being cached. The
 * non-private callCustomerService and showTipsDialog methods each open a dialog through the
 * fragment manager.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.common.imagecache.ImageCacheManager;
import com.lordatec.flycar.customer.model.BankInfo;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.resource.RTResourceUtils;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;

public class MyCreditCardBoundFragment extends Fragment
{
    public static MyCreditCardBoundFragment newInstance()
    {
        MyCreditCardBoundFragment fragment = new MyCreditCardBoundFragment();
        return fragment;
    }

    private View balanceLayout;// 余额
    private NetworkImageView bankIconImageView;// 银行图标
    private TextView balanceText;// 余额文字
    private TextView bankNameText;// 银行名称
    private TextView cardNoText;// 卡号

    private TextView customerPhoneText;// 客服电话
    private Button rebindButton;// 重新绑定按钮

    /**
     * 将银行卡号格式化
     * 规则：除前2位和最后1位外，其他位用“*”隐藏，每4位插入一个空格。
     */
    private String maskCardNo(String cardNo)
    {
        // The output groups the characters by their position in the input. For "6222021234567890"
        // (16 chars), indexes 0, 1 and 15 are kept, giving "62** **** **** ***0". An empty string
        // returns "", a one-char number stays as it is, and a two-char number is shown in full.
        StringBuilder maskedCardNoBuilder = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++)
        {
            // 字符有：0 1 n 1
            if (i == 0 || i == 1 || i == cardNo.length() - 1)
            {
                // 默认不用*号表示
                maskedCardNoBuilder.append(cardNo.charAt(i));
            }
            else
            {
                maskedCardNoBuilder.append("*");
            }

            // 每四位后插入空格，但是最后一个数字后不用插入
            int placeNo = i + 1;
            // placeNo counts the masked and kept characters alike, so a group always holds four
            // positions. The i check stops a trailing space when the length is a multiple of 4.
            if (placeNo % 4 == 0 && i < cardNo.length() - 1)
            {
                maskedCardNoBuilder.append(" ");
            }
        }
        return maskedCardNoBuilder.toString();
    }

    /**
     * 呼叫客服
     */
    final void callCustomerService()
    {
        // The dialog's title and phone number both come from string resources, not from the member
        // data.
        CallPhoneDialogFragment callPhoneDialogFragment = CallPhoneDialogFragment.newInstance(
                getString(R.string.global_contact_customer_title),
                getString(R.string.global_contact_customer_telephone));
        callPhoneDialogFragment.show(getFragmentManager(), "callPhoneDailog");
    }

    /**
     * 显示重新绑定银行卡的提示对话框
     */
    final void showTipsDialog()
    {
        RTDialogFragment confirmDialogFragment = RTDialogFragment.newInstance(
                R.string.global_dialog_title, 
                R.drawable.dialog_icon_band, 
                R.string.my_credit_card_dialog_tips);
        confirmDialogFragment.show(getFragmentManager(),
                "tipsDialogFragment");

        // The confirm callback is attached after show(). show() only commits a fragment
        // transaction, so the dialog is not yet visible when the callback is set.
        confirmDialogFragment.setConfirmCallback(new CreditCardBindDialogListener(MyCreditCardBoundFragment.this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Every value bound below comes from this cached member info, and the code assumes it is
        // present.
        MemberInfo memberInfo = AccountStore.getInstance(getActivity()).getMemberInfo();

        // The same fallback icon is used while the image loads, when the load fails, and when no
        // bank info matches the code and setImageUrl is never called.
        bankIconImageView.setDefaultImageResId(R.drawable.default_bank_icon);
        bankIconImageView.setErrorImageResId(R.drawable.default_bank_icon);
        // The bank's icon URL is looked up locally by the member's bank code. A null result leaves
        // the default icon in place.
        BankInfo bankInfo = RTResourceUtils.getBankInfoByCode(getActivity(), memberInfo.getBankCode());
        if (bankInfo != null)
        {
            bankIconImageView.setImageUrl(bankInfo.getAppPictureUrl(), ImageCacheManager.getInstance().getImageLoader());
        }

        bankNameText.setText(memberInfo.getBankName());
        // Only the masked form of the account number ever reaches the view.
        cardNoText.setText(maskCardNo(memberInfo.getCreditAccount()));
        // Each listener receives this fragment, which lets it reach the fragment's methods.
        rebindButton.setOnClickListener(new BoundCardFirstClickListener(this));
        customerPhoneText.setOnClickListener(new BoundCardSecondClickListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_credit_car_bound, container, false);
        balanceLayout = view.findViewById(R.id.balanceLayout);
        bankIconImageView = (NetworkImageView) view.findViewById(R.id.bankIconImageView);
        balanceText = (TextView) view.findViewById(R.id.balanceTextView);
        bankNameText = (TextView) view.findViewById(R.id.bankNameTextView);
        cardNoText = (TextView) view.findViewById(R.id.cardNoTextView);

        customerPhoneText = (TextView) view.findViewById(R.id.customerPhoneTextView);
        rebindButton = (Button) view.findViewById(R.id.rebindButton);
        return view;
    }

}
