/*
 * Wraps a horizontally scrolling row of rent-type items with left and right arrow buttons and one
 * selected item. The constructor inflates the layout and starts with the left arrow disabled. It
 * gives each arrow its own listener and the scroll view a scroll listener, and onScrollChanged
 * then sets both arrows from the scroll offset. onClick, used for the items, moves a mark from the
 * previously selected item to the clicked one. onMeasure derives itemWidth as a third of the
 * measured width.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lordatec.flycar.customer.R;

public class HorizontalRentTypeView extends FrameLayout implements View.OnClickListener {

    EnhanceHorizontalScrollView scrollView;

    LinearLayout menuLayout;

    private ImageView leftArrowView;
    private ImageView rightArrowView;

    // item的宽度
    private int itemWidth;

    // 选中的位置
    private int selectedPosition = -1;

    private ProgressBar progressBar;

    public HorizontalRentTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRentTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_rent_type, this, true);

        leftArrowView = (ImageView) view.findViewById(R.id.leftRowImageView);
        rightArrowView = (ImageView) view.findViewById(R.id.rightRowImageView);
        progressBar = (ProgressBar) view.findViewById(R.id.rent_time_progress);


        // The row starts at its scroll origin, so only the right arrow begins usable.
        disableLeftArrow();

        scrollView = (EnhanceHorizontalScrollView) view.findViewById(R.id.menuScrollView);
        menuLayout = (LinearLayout) view.findViewById(R.id.menuLayout);

        leftArrowView.setOnClickListener(new RentTypeScrollStartListener(this));
        rightArrowView.setOnClickListener(new RentTypeScrollEndListener(this));

        scrollView.setScrollListener(new RentTypeScrollListener(this));
    }

    private void disableLeftArrow() {
        leftArrowView.setImageResource(R.drawable.mytrip_detail_icon_arrow_left_disable);
        leftArrowView.setEnabled(false);
    }

    /**
     * 根据滚动位置更新左右箭头状态
     */
    final synchronized void onScrollChanged(int dx) {
        // The first test compares dx with the largest offset, menu width minus viewport width, and
        // it wins over the others. A 900 menu and a 600 viewport give 300, so dx 300 disables the
        // right arrow, dx 0 disables the left, and dx 150 enables both. When the menu is no wider
        // than the viewport the limit is 0 or below, so this branch is taken even at dx 0.
        if (dx >= menuLayout.getWidth() - scrollView.getWidth()) {
            enableLeftArrow();
            disableRightArrow();
        } else if (dx <= 0) {
            disableLeftArrow();
            enableRightArrow();
        } else {
            enableLeftArrow();
            enableRightArrow();
        }

        // With three or fewer items both arrows end up disabled, whatever the offset.
        if (menuLayout != null && menuLayout.getChildCount() <= 3) {
            disableLeftArrow();
            disableRightArrow();
        }
    }

    private void enableLeftArrow() {
        leftArrowView.setImageResource(R.drawable.mytrip_detail_icon_arrow_left);
        leftArrowView.setEnabled(true);
    }

    private void disableRightArrow() {
        rightArrowView.setImageResource(R.drawable.mytrip_detail_icon_arrow_right_disable);
        rightArrowView.setEnabled(false);
    }

    private void enableRightArrow() {
        rightArrowView.setImageResource(R.drawable.mytrip_detail_icon_arrow_right);
        rightArrowView.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // 点击某个tab
        int position = (Integer) view.getTag(R.layout.view_rent_car_type);

        // Each item carries its position as an Integer tag keyed by the
        // R.layout.view_rent_car_type id, and a view without that tag unboxes null and throws.
        // Clicking the item that is already selected changes nothing, so the mark can't be turned
        // off here.
        if (position != selectedPosition) {

            View tipsImageView = view.findViewById(R.id.rent_time_mark);
            tipsImageView.setVisibility(View.VISIBLE);

            // 关闭上一个图片
            if (selectedPosition >= 0) {
                // Positions must equal child indices in menuLayout, because the previous item is
                // fetched by selectedPosition.
                View preView = menuLayout.getChildAt(selectedPosition);
                View previousTipsView = preView.findViewById(R.id.rent_time_mark);
                previousTipsView.setVisibility(View.GONE);
            }

            selectedPosition = position;

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division: a measured width of 902 gives (902 - 2) / 3 = 300.
        itemWidth = (getMeasuredWidth() - 2) / 3;
    }
}
