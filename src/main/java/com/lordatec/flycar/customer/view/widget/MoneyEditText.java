/*
 * An EditText that trims money input to a set number of integer and decimal digits, read from
 * layout attributes, and shows a clear icon on the right while it has focus and text. The view
 * registers itself as its own text watcher and focus listener: onTextChanged and onFocusChange
 * toggle the icon, afterTextChanged trims extra digits, and onTouchEvent clears the text when a
 * touch is released over the icon.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.StyleableIds;

// 金额输入框
public class MoneyEditText extends EditText implements TextWatcher, OnFocusChangeListener {

    /**
     * -1 means no limit; the attributes replace these only when a layout gives them.
     */
    private int integerDigits = -1;
    private int decimalDigits = -1;

    private boolean focused;
    private Drawable clearDrawable;

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // 读取布局配置的整数位数和小数位数
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.attrs09To0a);
            integerDigits = typedArray.getInt(0, -1);
            decimalDigits = typedArray.getInt(1, -1);
            typedArray.recycle();
        }
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.delete);
        }
        // 设置清除图标的显示范围
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A lone "." splits to an empty array and is left as it is.
        String[] array = text.split("\\.");
        if (array.length == 0) {
            return;
        }
        // 如果定了整型个数，则需要做控制
        if (integerDigits >= 0) {
            String integerPart = array[0];
            if (!TextUtils.isEmpty(integerPart) && integerPart.length() > integerDigits) {
                // 删除多余的输入
                s.delete(integerDigits, integerDigits + 1);
            }
        }
        // 如果定了小数个数，则需要做控制
        if (decimalDigits >= 0 && array.length > 1) {
            String decimalPart = array[1];
            if (!TextUtils.isEmpty(decimalPart) && decimalPart.length() > decimalDigits) {
                // 删除多余的输入
                s.delete(text.length() - 1, text.length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The focused flag keeps the icon hidden for text set while the field has no focus.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度   和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // getTotalPaddingRight includes the drawable's width and its drawable padding, so
                // this strip covers the icon column. The event is still passed to super
                // afterwards.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }
}
