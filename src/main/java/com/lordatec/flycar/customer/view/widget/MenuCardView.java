/*
 * Builds one settings-style row from the view_menu_card layout and XML attributes, then lets
 * callers change its parts afterwards. Both constructors run initAttributes, which inflates the
 * layout, caches the child views in fields and applies each attribute through the same public
 * setters callers use, such as setInputMode, setDividerMode and setBackgroundStyle. The row has
 * three display modes that share one slot: a single title, a two-line main and sub pair, or an
 * input box, and only one of them is visible at a time. The arrow attribute decides, once during
 * initialisation, which content TextView the content setters write to.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.StyleableIds;

/**
 * 菜单视图
 */
public class MenuCardView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private View dividerTop;
    private View dividerBottom;

    private TextView badgeView;
    private ImageView arrowView;
    private View multiView;
    private TextView mainView;
    private TextView subView;
    private ClearEditText editText;
    private View contentLayout;
    // 输入法模式(0为通用(默认),1为双行显示，2为输入框)
    private int inputMode;

    public MenuCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MenuCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    /**
     * Attributes are read by position in StyleableIds.attrs0bTo16, so each index here must
     * match that array's order. The layout is inflated before any attribute is applied because
     * every setter below touches inflated children.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Index map used below: 0 icon, 1 title, 2 title colour, 3 title hint, 4 content, 5 and 6
        // the left and right divider margins, 7 arrow flag, 8 input hint, 9 input mode, 10 divider
        // mode, 11 background style. A TypedArray must be recycled after use, which happens at the
        // end of this method.
        TypedArray typedArray = getResources().obtainAttributes(attrs, StyleableIds.attrs0bTo16);

        // Inflate the card layout into this view
        LayoutInflater.from(context).inflate(R.layout.view_menu_card, this, true);
        contentLayout = findViewById(R.id.menu_card_content);
        iconView = (ImageView) findViewById(R.id.menu_icon);
        titleView = (TextView) findViewById(R.id.setting_item_title);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        badgeView = (TextView) findViewById(R.id.setting_item_badge_num);
        arrowView = (ImageView) findViewById(R.id.setting_item_arrow);

        multiView = findViewById(R.id.multi_view);
        mainView = (TextView) findViewById(R.id.setting_item_main);
        subView = (TextView) findViewById(R.id.setting_item_sub);
        editText = (ClearEditText) findViewById(R.id.edittext);

        // The arrow flag defaults to true and also picks the content view: with the arrow the row
        // uses setting_item_content, without it setting_item_content2, and the other one is
        // hidden. contentView is fixed here, so a later setArrowVisible call changes only the
        // arrow, not where setContent and setContentRes write.
        boolean isNeedArrow = typedArray.getBoolean(7, true);
        setArrowVisible(isNeedArrow);
        if (isNeedArrow) {
            findViewById(R.id.setting_item_content2).setVisibility(View.GONE);
            findViewById(R.id.setting_item_content).setVisibility(View.VISIBLE);
            contentView = (TextView) findViewById(R.id.setting_item_content);
        } else {
            findViewById(R.id.setting_item_content2).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_item_content).setVisibility(View.GONE);
            contentView = (TextView) findViewById(R.id.setting_item_content2);
        }

        // With no icon attribute the icon is GONE, so it takes no space; setIconResource makes it
        // visible again.
        Drawable drawable = typedArray.getDrawable(0);
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // Get the text and colours specified using the names in attrs.xml
        String title = typedArray.getString(1);
        titleView.setText(title);

        // Falls back to a dark grey when the title colour attribute is absent.
        int titleColor = typedArray.getColor(2, Color.parseColor("#333333"));
        titleView.setTextColor(titleColor);

        String content = typedArray.getString(4);
        contentView.setText(content);

        // The hint attribute goes to the title view, so it shows only while the title text is
        // empty.
        String hint = typedArray.getString(3);
        titleView.setHint(hint);

        // Any mode value other than 1 or 2 gives the plain title layout; the default is 0.
        inputMode = typedArray.getInt(9, 0);
        setInputMode(inputMode);

        // 解决分割线的显示
        int dividerMode = typedArray.getInt(10, 0);
        setDividerMode(dividerMode);

        String inputHint = typedArray.getString(8);
        if (!TextUtils.isEmpty(inputHint)) {
            // The input hint is wrapped in a 13dp AbsoluteSizeSpan (the true flag means dip
            // units), so the hint is drawn at that size whatever text size the edit box uses.
            SpannableString ss = new SpannableString(inputHint);// 定義hint的值
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(new SpannedString(ss));
        }

        int backStyle = typedArray.getInt(11, 0);
        setBackgroundStyle(backStyle);


        // Both dividers get the same left and right margins, in pixels, defaulting to 0.
        int dividerLeftRightMargin = typedArray.getDimensionPixelSize(5, 0);
        int dividerRight = typedArray.getDimensionPixelSize(6, 0);

        // The cast requires each divider's parent to be a LinearLayout; if the divider has no
        // params yet, a full-width, 1px-high set is created.
        LinearLayout.LayoutParams lp = (LayoutParams) dividerTop.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        }
        lp.setMargins(dividerLeftRightMargin, 0, dividerRight, 0);
        dividerTop.setLayoutParams(lp);

        LinearLayout.LayoutParams lp2 = (LayoutParams) dividerBottom.getLayoutParams();
        if (lp2 == null) {
            lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        }
        lp2.setMargins(dividerLeftRightMargin, 0, dividerRight, 0);
        dividerBottom.setLayoutParams(lp2);
        typedArray.recycle();
    }

    /**
     * Returns null when the input box has no Editable, otherwise its current text, whether or not
     * input mode 2 is active.
     */
    public String getInputText() {
        Editable editable = editText.getText();
        return editable == null ? null : editable.toString();
    }

    /**
     * Hidden parts use INVISIBLE rather than GONE, so they keep their place in the layout.
     */
    public void setInputMode(int mode) {
        if (mode == 1) {
            // 双行显示
            multiView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.INVISIBLE);
        } else if (mode == 2) {
            // 输入框
            multiView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.VISIBLE);
        } else {
            // 普通显示
            multiView.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setArrowVisible(boolean visible) {
        if (visible) {
            this.arrowView.setVisibility(View.VISIBLE);
        } else {
            this.arrowView.setVisibility(View.GONE);
        }
    }

    public void clearInput() {
        editText.setText(null);
    }

    public void setTitleRes(int id) {
        this.titleView.setText(id);
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    /**
     * Clears only the title and the sub text; content, main text, input and icon keep their
     * values.
     */
    public void reset() {
        setTitle(null);
        setSubText(null);
    }

    /**
     * Clears the title text first so the hint resource is what shows.
     */
    public void setTitleHint(int id) {
        this.titleView.setText("");
        this.titleView.setHint(id);
    }

    public void setMainText(String text) {
        this.mainView.setText(text);
    }

    public void setSubText(String text) {
        this.subView.setText(text);
    }

    /**
     * Shows the icon again, since initAttributes hides it when no icon attribute is given.
     */
    public void setIconResource(int id) {
        Drawable drawable = getResources().getDrawable(id);
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    public void setContentRes(int id) {
        contentView.setText(id);
    }

    /**
     * 1 gives top corners, 2 the plain selector, 3 bottom corners, and any other value, including
     * the default 0, both corners. The background goes on the inner content layout, not on this
     * view.
     */
    public void setBackgroundStyle(int style) {
        if (style == 1) {
            contentLayout.setBackgroundResource(R.drawable.global_list_item_selector_top_corner);
        } else if (style == 2) {
            contentLayout.setBackgroundResource(R.drawable.global_list_item_selector);
        } else if (style == 3) {
            contentLayout.setBackgroundResource(R.drawable.global_list_item_selector_bottom_corner);
        } else {
            contentLayout.setBackgroundResource(R.drawable.global_list_item_selector_both_corner);
        }
    }

    /**
     * Values above 2 or below 0 fall to the last branch and show both dividers.
     */
    public void setDividerMode(int mode) {
        if (mode == 0) {
            // 都不显示
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
        } else if (mode == 1) {
            // 只头部显示
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.GONE);
        } else if (mode == 2) {
            // 只尾部显示
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.VISIBLE);
        } else {
            // 都显示
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
        }
    }
}
