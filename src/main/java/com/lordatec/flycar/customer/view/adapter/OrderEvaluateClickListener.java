/*
 * Click listener that opens EvaluationActivity for one order, using the owning
 * MessageOrderListAdapter's context and the order id fixed at construction.
 */
package com.lordatec.flycar.customer.view.adapter;

import android.view.View;

import com.lordatec.flycar.customer.activity.EvaluationActivity;

class OrderEvaluateClickListener implements View.OnClickListener {

  final MessageOrderListAdapter owner;
  final long orderId;

  OrderEvaluateClickListener(MessageOrderListAdapter owner, long orderId) {
    this.owner = owner;
    this.orderId = orderId;
  }

  @Override
  public void onClick(View v) {
    EvaluationActivity.startById(owner.context, orderId);
  }
}
