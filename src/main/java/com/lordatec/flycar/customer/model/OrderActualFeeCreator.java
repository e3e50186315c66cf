/*
 * Backs OrderActualFee.CREATOR, rebuilding one instance from a Parcel through its Parcel
 * constructor or allocating an array of nulls of the requested size.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderActualFeeCreator implements Parcelable.Creator<OrderActualFee> {

	@Override
	public OrderActualFee createFromParcel(Parcel source) {
		return new OrderActualFee(source);
	}

	@Override
	public OrderActualFee[] newArray(int size) {
		return new OrderActualFee[size];
	}

}
