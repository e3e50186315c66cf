/*
 * Builds JourneyTypeInfo objects for the Parcelable CREATOR, either by reading one from a Parcel
 * or as a null-filled array.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

final class JourneyTypeInfoCreator implements Parcelable.Creator<JourneyTypeInfo> {

	@Override
	public JourneyTypeInfo createFromParcel(Parcel source) {
		return new JourneyTypeInfo(source);
	}

	@Override
	public JourneyTypeInfo[] newArray(int size) {
		return new JourneyTypeInfo[size];
	}

}
