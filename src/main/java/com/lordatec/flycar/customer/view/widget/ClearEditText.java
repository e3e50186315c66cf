/*
 * A text field that shows a clear icon as its right drawable while it has focus and holds text,
 * and empties itself when that icon is tapped. The field is its own focus and text listener. An
 * optional validator class, named in a layout attribute, is created by reflection and used by
 * isValid.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.StyleableIds;
import com.lordatec.flycar.customer.common.util.validate.ValidateDelegate;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

  private Drawable clearDrawable;
  /**
   * Set in onFocusChange so that typing only shows the icon while the field has focus.
   */
  private boolean focused;


  public ClearEditText(Context context, AttributeSet attrs) {
    // Defaults to the platform edit-text style so the field is styled like a plain EditText.
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initClearButton();

    if (attrs != null) {
      // Index 0 of this attribute set is read as a fully qualified class name. It is used only if
      // it can be created with a no-argument constructor and implements ValidateDelegate; any
      // failure is printed and the field is left without a validator.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.attrs00);
      if (typedArray.hasValue(0)) {
        String className = typedArray.getString(0);
        if (className != null) {
          try {
            Object delegate = Class.forName(className).newInstance();
            if (delegate instanceof ValidateDelegate) {
              validateDelegate = (ValidateDelegate) delegate;
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      typedArray.recycle();
    }
  }

  private void initClearButton() {
    // Index 2 is the right drawable, so an icon set there in the layout is reused as the clear
    // icon; otherwise the default delete drawable is used.
    clearDrawable = getCompoundDrawables()[2];
    if (clearDrawable == null) {
      clearDrawable = getResources().getDrawable(R.drawable.delete);
    }
    // setCompoundDrawables does not set bounds itself, so the icon is sized to its intrinsic size
    // here.
    clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    showClearButton(false);
    // This replaces any focus listener set earlier, and a later setOnFocusChangeListener call
    // would replace this one and stop the icon from toggling on focus.
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  /**
   * Only the right drawable is swapped; the left, top and bottom drawables are kept.
   */
  protected void showClearButton(boolean shoudShow) {
    Drawable end = shoudShow ? clearDrawable : null;
    setCompoundDrawables(
        getCompoundDrawables()[0],
        getCompoundDrawables()[1],
        end,
        getCompoundDrawables()[3]
    );
  }

  private ValidateDelegate validateDelegate;

  public boolean isValid() {
    // With no validator the field always reports invalid.
    return validateDelegate != null ? validateDelegate.validate(this) : false;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    focused = hasFocus;
    if (hasFocus) {
      showClearButton(getText().length() > 0);
    } else {
      showClearButton(false);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (focused) {
      showClearButton(s.length() > 0);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (getCompoundDrawables()[2] != null) {
        // The tap counts when x lies between the start of the total right padding, which includes
        // the drawable, and the inner edge of the plain right padding. For example, with width
        // 400, total right padding 60 and right padding 10, a tap at 340 < x < 390 clears the
        // text. The vertical position is not checked.
        boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
            && (event.getX() < ((getWidth() - getPaddingRight())));
        if (touchable) {
          this.setText("");
        }
      }
    }

    // The event still reaches the normal EditText handling, so cursor placement and focus work as
    // usual.
    return super.onTouchEvent(event);
  }
}
