/*
 * Shows the business pay account chosen for the logged-in member and lets the user pick another
 * one. The account list comes from the member info in AccountStore. refreshBusinessList loads it
 * during construction and picks a default, and refreshSelectedBusiness matches the current choice
 * against fresh member info. Every change of choice goes through updateSelectedBusiness, which
 * saves the account to AccountStore, updates the name label and may tell the registered listener.
 * Tapping the root view goes through a click listener built with this view, and
 * showChoosePayAccountDialog opens a dialog seeded with the list and the current business id.
 */
package com.lordatec.flycar.customer.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.LoginActivity;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.BusinessType;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.view.dialog.ChoosePayAccountDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessAccountView extends FrameLayout {
  /**
   * The member's accounts as returned by getBusinessInfoList; stays null until member info is
   * found.
   */
  private ArrayList<BusinessInfo> businessInfoList;
  /**
   * Package-private so the click and dialog listeners in this package can reach it; null means
   * nothing is chosen, and the label then shows the placeholder text.
   */
  BusinessInfo selectedBusinessInfo = null;

  private TextView nameTextView;

  public BusinessAccountView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BusinessAccountView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_business_account, this, true);
    nameTextView = (TextView) findViewById(R.id.businessNameTextView);
    findViewById(R.id.rooView).setOnClickListener(new BusinessAccountClickListener(this));
    // Runs inside the constructor, before setSelectListener can be called, so the first selection
    // is saved but no listener hears about it.
    refreshBusinessList();
  }

  /**
   * With exactly one account, that account is chosen whatever its flag. Otherwise each account
   * flagged 1 is selected in turn, so the last flagged one wins; for example, flags 0, 1, 1 end on
   * the third. With no flagged account the current selection is left unchanged.
   */
  private void selectLastSettleAccount() {
    if (businessInfoList == null) {
      return;
    }
    if (businessInfoList.size() == 1) {
      updateSelectedBusiness(businessInfoList.get(0), true);
    } else {
      for (BusinessInfo businessInfo : businessInfoList) {
        if (businessInfo.getIsLastSettleAccount() == 1) {
          updateSelectedBusiness(businessInfo, true);
        }
      }
    }
  }

  final void showChoosePayAccountDialog() {
    Integer selectedBusinessId =
        selectedBusinessInfo != null ? selectedBusinessInfo.getBusinessId() : null;
    ChoosePayAccountDialog dialog = ChoosePayAccountDialog.newInstance(businessInfoList, selectedBusinessId);
    // The context must be an Activity, or this cast throws.
    dialog.show(((Activity) getContext()).getFragmentManager(), "choosePayAccountDialog");
    dialog.setConfirmCallback(new BusinessAccountDialogListener(this, dialog));
  }


  private BusinessInfoListener selectListener;

  public void setSelectListener(BusinessInfoListener selectListener) {
    this.selectListener = selectListener;
  }


  /**
   * Returns the first account with a null business id, or null when the list is null or every
   * account has an id.
   */
  public BusinessInfo findUnboundBusiness() {
    if (businessInfoList != null) {
      for (BusinessInfo businessInfo : businessInfoList) {
        if (businessInfo.getBusinessId() == null) {
          return businessInfo;
        }
      }
    }
    return null;
  }

  /**
   * A null businessInfo is saved as well and shows the placeholder; the listener then receives the
   * unbound account instead, which may itself be null.
   */
  void updateSelectedBusiness(BusinessInfo businessInfo, boolean notify) {
    this.selectedBusinessInfo = businessInfo;
    AccountStore.getInstance(getContext()).saveBusinessInfo(businessInfo);
    String businessName = selectedBusinessInfo != null ? selectedBusinessInfo.getBusinessName() : "请选择";
    nameTextView.setText(businessName);
    if (notify && selectListener != null) {
      if (businessInfo == null) {
        selectListener.onBusinessInfoChanged(findUnboundBusiness());
      } else {
        selectListener.onBusinessInfoChanged(businessInfo);
      }
    }
  }

  public void refreshBusinessList() {
    MemberInfo memberInfo = AccountStore.getInstance(getContext()).getMemberInfo();
    // With no member info stored, the login state is cleared, the login screen is started and the
    // hosting Activity is finished, so the context must be an Activity.
    if (memberInfo == null) {
      AccountStore.getInstance(getContext()).clearLoginState();
      Activity activity = ((Activity) getContext());
      LoginActivity.startLogin(activity);
      activity.finish();
    } else {
      businessInfoList = memberInfo.getBusinessInfoList();
      selectLastSettleAccount();
    }
  }


  public void refreshSelectedBusiness() {
    MemberInfo memberInfo = AccountStore.getInstance(getContext()).getMemberInfo();
    // Unlike refreshBusinessList, missing member info here returns without sending the user to
    // login.
    if (memberInfo == null) {
      return;
    }
    businessInfoList = memberInfo.getBusinessInfoList();
    if (selectedBusinessInfo == null) {
      selectLastSettleAccount();
    } else {
      BusinessInfo newBusinessInfo = null;
      boolean found = false;
      if (!CollectionUtil.isEmpty(businessInfoList)) {
        for (BusinessInfo businessInfo : businessInfoList) {
          // Two accounts match when both ids are null or both are non-null and equal, so an
          // unbound account matches the unbound account in the new list.
          if ((selectedBusinessInfo.getBusinessId() == null && businessInfo.getBusinessId() == null) || (selectedBusinessInfo.getBusinessId() != null && businessInfo.getBusinessId() != null && selectedBusinessInfo.getBusinessId().equals(businessInfo.getBusinessId()))) {
            newBusinessInfo = businessInfo;
            found = true;
            break;
          }
        }
      }
      if (found) {

        // The listener is told only when the matched account's type list differs from the old one;
        // the same account with the same types is saved silently.
        boolean notify = !isSameBusinessTypes(selectedBusinessInfo.getBusiTypes(), newBusinessInfo.getBusiTypes());
        if (notify) {
          ToastUtils.showToast(getContext(), R.string.home_business_type_changed);
        }
        updateSelectedBusiness(newBusinessInfo, notify);
      } else {
        // The chosen account is gone from the new list: the placeholder is shown and the listener
        // gets the unbound account, if there is one.
        ToastUtils.showToast(getContext(), R.string.home_business_account_changed);
        updateSelectedBusiness(null, true);
      }
    }
  }

  /**
   * The same reference, including both null, counts as equal. Otherwise both lists must be
   * non-null and the same size, and each element must be equal by equals at the same index, so [A,
   * B] and [B, A] differ.
   */
  private boolean isSameBusinessTypes(List<BusinessType> types1, List<BusinessType> types2) {
    boolean same;
    if (types1 == types2) {
      same = true;
    } else if (types1 != null && types2 != null && types1.size() == types2.size()) {
      same = true;
      for (int i = 0; i < types1.size(); i++) {
        if (!types1.get(i).equals(types2.get(i))) {
          same = false;
          break;
        }
      }
    } else {
      same = false;
    }
    return same;
  }

  public BusinessInfo getSelectedBusinessInfo() {
    return selectedBusinessInfo;
  }
}
