/*
 * Shows a bottom share dialog with friend, circle and cancel buttons, whose content is chosen by a
 * share type in the arguments. onCreateView only binds the three views. onActivityCreated, which
 * runs after it, loads two ShareInfo entries from ShareInfoProvider for the type, fills coupon
 * placeholders for type 4, and then attaches the click listeners. The two ShareInfo fields are
 * package-private, so classes in this package, such as the listeners given this fragment, can read
 * them. onResume pins the window full width to the bottom with a window animation style.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.regex.Matcher;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.model.CouponInfo;
import com.lordatec.flycar.customer.model.ShareInfo;
import com.lordatec.flycar.customer.provider.ShareInfoProvider;

public class ShareDialogFragment extends DialogFragment {

    private View friendView;
    private View circleView;
    private View cancelView;

    ShareInfo friendShareInfo;
    ShareInfo circleShareInfo;

    public static ShareDialogFragment newInstance(int shareType) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putInt("shareType", shareType);
        shareDialogFragment.setArguments(args);
        return shareDialogFragment;
    }

    /**
     * Type 4 needs this overload, because its branch reads couponInfo and calls methods on it.
     */
    public static ShareDialogFragment newInstance(int shareType, CouponInfo couponInfo) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putInt("shareType", shareType);
        args.putParcelable("couponInfo", couponInfo);
        shareDialogFragment.setArguments(args);
        return shareDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ShareInfoProvider shareInfoProvider = ShareInfoProvider.getInstance(getActivity());
        CouponInfo couponInfo;
        // Each case fetches a fixed pair of ids, friend first and circle second; a type outside 1
        // to 4 leaves both fields null.
        switch (getArguments().getInt("shareType")) {
            case 1:
                friendShareInfo = shareInfoProvider.getShareInfo(1001);
                circleShareInfo = shareInfoProvider.getShareInfo(1002);
                break;
            case 2:
                friendShareInfo = shareInfoProvider.getShareInfo(1003);
                circleShareInfo = shareInfoProvider.getShareInfo(1004);
                break;
            case 3:
                friendShareInfo = shareInfoProvider.getShareInfo(1005);
                circleShareInfo = shareInfoProvider.getShareInfo(1006);
                break;
            case 4:
                couponInfo = getArguments().getParcelable("couponInfo");
                // The coupon type only decides which template pair is loaded; the substitution
                // below is the same for both.
                if (couponInfo.getType() == CouponInfo.COUPON_TYPE_RATION) {
                    friendShareInfo = shareInfoProvider.getShareInfo(1011);
                    circleShareInfo = shareInfoProvider.getShareInfo(1012);
                } else {
                    friendShareInfo = shareInfoProvider.getShareInfo(1013);
                    circleShareInfo = shareInfoProvider.getShareInfo(1014);
                }
                // Replaces the ${couponDeno}, ${couponName} and ${couponDesc} placeholders. The
                // pattern escapes the dollar sign and braces, and Matcher.quoteReplacement keeps
                // any $ or backslash in the coupon text literal instead of reading it as a group
                // reference. Example: the template Get ${couponName} with the name Wash becomes
                // Get Wash.
                String newArticle = friendShareInfo.getArticle().replaceAll("\\$\\{couponDeno\\}", FormatUtils.formatDecimal(couponInfo.getAmount()) + "").replaceAll("\\$\\{couponName\\}", Matcher.quoteReplacement(couponInfo.getName())).replaceAll("\\$\\{couponDesc\\}", Matcher.quoteReplacement(couponInfo.getDesc()));
                // Writes back into the ShareInfo object returned by the provider, so the listeners
                // see the filled text.
                friendShareInfo.setArticle(newArticle);
                friendShareInfo.setTitle(friendShareInfo.getTitle().replaceAll("\\$\\{couponDeno\\}", FormatUtils.formatDecimal(couponInfo.getAmount()) + "").replaceAll("\\$\\{couponName\\}", Matcher.quoteReplacement(couponInfo.getName())).replaceAll("\\$\\{couponDesc\\}", Matcher.quoteReplacement(couponInfo.getDesc())));

                // Same substitution for the circle template's article and, below, its title.
                String circleArticle = circleShareInfo.getArticle().replaceAll("\\$\\{couponDeno\\}", FormatUtils.formatDecimal(couponInfo.getAmount())).replaceAll("\\$\\{couponName\\}", Matcher.quoteReplacement(couponInfo.getName())).replaceAll("\\$\\{couponDesc\\}", Matcher.quoteReplacement(couponInfo.getDesc()));
                circleShareInfo.setArticle(circleArticle);
                circleShareInfo.setTitle(circleShareInfo.getTitle().replaceAll("\\$\\{couponDeno\\}", FormatUtils.formatDecimal(couponInfo.getAmount())).replaceAll("\\$\\{couponName\\}", Matcher.quoteReplacement(couponInfo.getName())).replaceAll("\\$\\{couponDesc\\}", Matcher.quoteReplacement(couponInfo.getDesc())));
                break;
        }
        // Listeners are attached after the share info is loaded, so a click finds the fields
        // already set for types 1 to 4.
        friendView.setOnClickListener(new ShareSessionClickListener(this));
        circleView.setOnClickListener(new ShareTimelineClickListener(this));
        cancelView.setOnClickListener(new ShareDismissClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_share, container, false);
        friendView = view.findViewById(R.id.friendView);
        circleView = view.findViewById(R.id.circleView);
        cancelView = view.findViewById(R.id.cancelView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.transparent);
        // Full screen width anchored to the bottom; the transparent background removes the default
        // window frame so only the layout shows.
        window.setLayout(displayMetrics.widthPixels * 1, window.getAttributes().height);
        window.setWindowAnimations(R.style.BottomDialogWindowAnim);
        // Unlike the centered dialogs, this one closes on an outside tap.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
