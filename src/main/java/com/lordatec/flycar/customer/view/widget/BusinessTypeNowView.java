/*
 * Shows the state of business type 2 from a list of business types. It enables or disables this
 * view, switches between an enabled and a disabled text view, and shows or hides a mask image. The
 * children are looked up by id on each call.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessType;

import java.util.List;

public class BusinessTypeNowView extends RelativeLayout {

  public BusinessTypeNowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BusinessTypeNowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Only the first entry with busiType 2 is used. An isAuth value of 1 shows the enabled text,
   * hides the mask and enables the view. Any other value shows the disabled text and the
   * unauthorised mask.
   */
  public void updateNowState(List<BusinessType> businessTypes){
    ImageView busiTypeNowMaskView = (ImageView) findViewById(R.id.busiTypeNowMaskView);
    boolean opened = false;
    if (businessTypes != null) {
      for (int i = 0; i < businessTypes.size(); i++) {
        BusinessType businessType = businessTypes.get(i);
        if (businessType.getBusiType() == 2) {
          // The two text views are toggled as a pair, so exactly one of them is visible after this
          // branch.
          findViewById(R.id.busiTypeNowTextEnableView).setVisibility(businessType.getIsAuth() == 1 ? View.VISIBLE : View.GONE);
          findViewById(R.id.busiTypeNowTextDisabledView).setVisibility(businessType.getIsAuth() == 1 ? View.GONE : View.VISIBLE);
          if (businessType.getIsAuth() == 1) {
            setEnabled(true);
            busiTypeNowMaskView.setVisibility(View.GONE);
          } else {
            setEnabled(false);
            busiTypeNowMaskView.setVisibility(View.VISIBLE);
            busiTypeNowMaskView.setImageResource(R.drawable.home_busitype_unauth);
          }
          opened = true;
          break;
        }
      }
    }
    // A null list or no type 2 entry gives the same text state as an unauthorised type, but with
    // the not-opened mask.
    if (!opened) {
      findViewById(R.id.busiTypeNowTextEnableView).setVisibility(View.GONE);
      findViewById(R.id.busiTypeNowTextDisabledView).setVisibility(View.VISIBLE);
      setEnabled(false);
      busiTypeNowMaskView.setVisibility(View.VISIBLE);
      busiTypeNowMaskView.setImageResource(R.drawable.home_busitype_unopen);
    }
  }
}
