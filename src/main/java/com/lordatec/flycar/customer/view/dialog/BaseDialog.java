/*
 * DialogFragment base class whose two dismiss methods do nothing when there is no FragmentManager,
 * and which print any exception the superclass throws instead of passing it on. Its show commits
 * the add transaction with state loss allowed.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import java.lang.reflect.Field;

public class BaseDialog extends DialogFragment {

  @Override
  public void dismiss() {
    if (getFragmentManager() != null) {
      try {
        super.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void dismissAllowingStateLoss() {
    if (getFragmentManager() != null) {
      try {
        super.dismissAllowingStateLoss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // getDeclaredFields only returns fields declared by that exact class, so the loop first climbs
    // the hierarchy to DialogFragment. It then sets the mDismissed and mShownByMe flags by
    // reflection before adding itself through commitAllowingStateLoss, so showing after the state
    // is saved does not throw.
    Class<?> clazz = this.getClass();
    do {
      if (clazz.getName().equals(DialogFragment.class.getName())) break;
      clazz = clazz.getSuperclass();
    } while (true);
    Field[] fields = clazz.getDeclaredFields();
    try {
      for (Field field : fields) {
        field.setAccessible(true);
        if ("mDismissed".equals(field.getName())) field.setBoolean(this, false);
        else if ("mShownByMe".equals(field.getName())) field.setBoolean(this, true);
      }
      FragmentTransaction ft = manager.beginTransaction();
      ft.add(this, tag);
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
      // If the reflection or the commit fails, it falls back to the normal show.
      super.show(manager, tag);
    }
  }
}
