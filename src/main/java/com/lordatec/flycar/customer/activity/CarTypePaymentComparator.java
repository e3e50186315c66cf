/*
 * Sorts car type payment entries for the call screen by three keys in turn: can-order value
 * ascending, then recommendation level descending, then start price ascending. Entries equal on
 * all three compare as zero.
 */
package com.lordatec.flycar.customer.activity;

import com.lordatec.flycar.customer.model.CarTypePayment;

import java.util.Comparator;

/**
 * 车型比较器。
 *
 */
class CarTypePaymentComparator implements Comparator<CarTypePayment> {
  final WithinCallActivity withinCallActivity;

  CarTypePaymentComparator(WithinCallActivity withinCallActivity) {
    this.withinCallActivity = withinCallActivity;
  }

  @Override
  public int compare(CarTypePayment lhs, CarTypePayment rhs) {
    // Example: with equal canOrder and rmdLevel 3 against 1, lhs sorts first with -1 whatever the
    // start prices are.
    int result = 1;
    if (lhs.getCanOrder() > rhs.getCanOrder()) {
      // 能够下单少的排在前面
      result = 1;
    } else if (lhs.getCanOrder() < rhs.getCanOrder()) {
      result = -1;
    } else if (lhs.getRmdLevel() > rhs.getRmdLevel()) {
      // 推荐程度高的
      result = -1;
    } else if (lhs.getRmdLevel() < rhs.getRmdLevel()) {
      result = 1;
    } else if (lhs.getStartPrice() > rhs.getStartPrice()) {
      // 起步费越小的排在前面
      result = 1;
    } else if (lhs.getStartPrice() < rhs.getStartPrice()) {
      result = -1;
    } else {
      result = 0;
    }
    return result;
  }
}
