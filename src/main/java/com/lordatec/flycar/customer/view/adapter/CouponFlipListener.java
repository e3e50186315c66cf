/*
 * Per-cell flip callback created on every bind. It holds the cell's position so flip events can
 * update the adapter's flipped array, which getView reads to choose the face.
 */
package com.lordatec.flycar.customer.view.adapter;

import com.lordatec.flycar.customer.view.widget.FlipLayout;
import com.lordatec.flycar.customer.view.widget.FlipListener;

class CouponFlipListener implements FlipListener {
    final CouponExchangeAdapter adapter;
    final int position;

    CouponFlipListener(CouponExchangeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFlipStarted(FlipLayout layout) {
    }

    @Override
    public void onFlipFinished(FlipLayout layout) {
    }

    /**
     * Only a cancellation inverts the stored face for this position; start and finish leave it
     * unchanged.
     */
    @Override
    public void onFlipCanceled(FlipLayout layout) {
        adapter.flipped[position] = !adapter.flipped[position];
    }
}
