/*
 * Hosts a front and a back child and flips between them with a FlipAnimation that starts whenever
 * the layout is clicked. showingBack records which face is visible, and swapViews inverts it. The
 * package-level animating flag is inverted at the end of each animation run, and showFront and
 * showBack set it directly. An optional FlipListener is told when a run starts, when it finishes,
 * and on every click.
 */
package com.lordatec.flycar.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class FlipLayout extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {

    /**
     * One static interpolator serves every FlipLayout instance.
     */
    private static final Interpolator interpolator = new DecelerateInterpolator();

    private View frontView;
    private View backView;

    private boolean showingBack;
    private FlipListener flipListener;
    private FlipAnimation flipAnimation;

    boolean animating;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnimation();
    }

    public FlipLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAnimation();
    }

    private void initAnimation() {
        // Each instance gets its own FlipAnimation, built with this layout and reporting to it.
        // The animation decelerates and lasts 800 ms.
        flipAnimation = new FlipAnimation(this);
        flipAnimation.setAnimationListener(this);
        flipAnimation.setInterpolator(interpolator);
        flipAnimation.setDuration(800);

        // The whole layout is the click target, so a tap anywhere on either face starts a flip.
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only after inflation finishes, so the faces are captured here and not in
        // the constructor. A third child is rejected. With only one child, getChildAt(1) yields
        // null and backView stays null.
        if (getChildCount() > 2) {
            throw new IllegalStateException("FlipLayout can host only two direct children");
        }

        frontView = getChildAt(0);
        backView = getChildAt(1);
    }

    final void swapViews() {
        // Without both faces there is nothing to swap, so the call returns and showingBack keeps
        // its value.
        if (frontView == null || backView == null) {
            return;
        }

        if (showingBack) {
            frontView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
        } else {
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
        }

        showingBack = !showingBack;
    }

    /**
     * Shows the back view without animation.
     */
    public void showBack() {
        showingBack = true;
        animating = true;

        frontView.setVisibility(View.GONE);
        backView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the front view without animation.
     */
    public void showFront() {
        showingBack = false;
        animating = false;

        frontView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.GONE);
    }

    public void setFlipListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (flipListener != null) {
            flipListener.onFlipFinished(this);
        }
        animating = !animating;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing.
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (flipListener != null) {
            flipListener.onFlipStarted(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click re-arms the swap and restarts the animation (its direction follows
        // animating), then reports onFlipCanceled to the listener.
        flipAnimation.resetSwapState();
        startAnimation(flipAnimation);

        if (flipListener != null) {
            flipListener.onFlipCanceled(this);
        }
    }
}
