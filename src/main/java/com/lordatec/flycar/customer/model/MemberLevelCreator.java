/*
 * Backs MemberLevel.CREATOR, rebuilding an instance from a Parcel through the package-private
 * constructor or allocating a null-filled array.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberLevelCreator implements Parcelable.Creator<MemberLevel> {

	@Override
	public MemberLevel createFromParcel(Parcel source) {
		return new MemberLevel(source);
	}

	@Override
	public MemberLevel[] newArray(int size) {
		return new MemberLevel[size];
	}

}
