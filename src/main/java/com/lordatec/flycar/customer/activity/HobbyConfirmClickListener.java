/*
 * Confirm handler for the hobby picker. If the free-text hobby is too long it shows a toast;
 * otherwise it returns the chosen hobbies and the free text to the caller as the activity result
 * and closes the screen.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordatec.flycar.customer.common.util.FormatUtils;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;

import java.util.ArrayList;
import java.util.Set;

/**
 * 爱好选择完成后点击事件监听器。
 * 
 *
 */
class HobbyConfirmClickListener implements OnClickListener {
  final SelectHobbyActivity selectHobbyActivity;

  HobbyConfirmClickListener(SelectHobbyActivity selectHobbyActivity) {
    this.selectHobbyActivity = selectHobbyActivity;
  }

  @Override
  public void onClick(View v) {
    // Any length above 50, as counted by FormatUtils, is refused, and the screen stays open for
    // editing.
    if (FormatUtils.getEditTextLength(selectHobbyActivity.otherHobbyEditText) > 50) {
      ToastUtils.showToast(selectHobbyActivity,
          "最多输入50个汉字或100个字符");
    } else {
      Set<HobbyInfo> selectedSet = selectHobbyActivity.adapter
          .getSelectedHobbies();
      Intent data = new Intent();
      // The set is copied into an ArrayList because this intent extra takes a list of parcelables.
      data.putParcelableArrayListExtra("selectedSet", new ArrayList<HobbyInfo>(selectedSet));
      data.putExtra("otherHobby", selectHobbyActivity.otherHobbyEditText.getText().toString());
      selectHobbyActivity.setResult(Activity.RESULT_OK, data);
      selectHobbyActivity.finish();
    }
  }
}
