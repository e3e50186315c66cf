/*
 * Shows the state of business type 1 from a list of business types by enabling or disabling this
 * view and switching a mask image over it. The child views are looked up by id on every call, so
 * they must exist in the inflated content.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessType;

import java.util.List;

public class BusinessTypeBookView extends FrameLayout {

  public BusinessTypeBookView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BusinessTypeBookView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Only the first entry with busiType 1 is used. An isAuth value of 1 enables the view and its
   * text and hides the mask. Any other value disables them and shows the unauthorised mask.
   */
  public void updateBookState(List<BusinessType> businessTypes) {
    ImageView busiTypeBookMaskView = (ImageView) findViewById(R.id.busiTypeBookMaskView);
    boolean opened = false;
    if (businessTypes != null) {
      for (int i = 0; i < businessTypes.size(); i++) {
        BusinessType businessType = businessTypes.get(i);
        if (businessType.getBusiType() == 1) {
          findViewById(R.id.busiTypeBookTextView).setEnabled(businessType.getIsAuth() == 1);
          if (businessType.getIsAuth() == 1) {
            setEnabled(true);
            busiTypeBookMaskView.setVisibility(View.GONE);
          } else {
            setEnabled(false);
            busiTypeBookMaskView.setVisibility(View.VISIBLE);
            busiTypeBookMaskView.setImageResource(R.drawable.home_busitype_unauth);
          }
          opened = true;
          break;
        }
      }
    }
    // Reached when the list is null or has no type 1 entry. The view is disabled and shows the
    // not-opened mask, but the text view's enabled state is left as it was.
    if (!opened) {
      setEnabled(false);
      busiTypeBookMaskView.setVisibility(View.VISIBLE);
      busiTypeBookMaskView.setImageResource(R.drawable.home_busitype_unopen);
    }
  }

}
