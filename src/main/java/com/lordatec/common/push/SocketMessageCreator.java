/*
 * A Parcelable creator that rebuilds SocketMessage objects from a Parcel. The untyped
 * createFromParcel and newArray required by the interface delegate to the typed methods.
 */
package com.lordatec.common.push;

import android.os.Parcel;
import android.os.Parcelable;

final class SocketMessageCreator implements Parcelable.Creator {
	
	public SocketMessage createSocketMessage(Parcel source) {
		return new SocketMessage(source);
	}

	public SocketMessage[] newSocketMessageArray(int size) {
		return new SocketMessage[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createSocketMessage(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newSocketMessageArray(size);
	}
	
}
