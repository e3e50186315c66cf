/*
 * Callbacks for the start, end and cancellation of a FlipLayout flip.
 */
package com.lordatec.flycar.customer.view.widget;

/**
 * 翻转监听器
 *
 */
public interface FlipListener {

    void onFlipStarted(FlipLayout view);

    void onFlipFinished(FlipLayout view);

    void onFlipCanceled(FlipLayout view);

}
