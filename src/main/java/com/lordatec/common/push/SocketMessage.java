/*
 * Holds one push frame, a service code plus a data payload, and converts it to and from the socket
 * byte layout and Android parcels. encode writes a two-byte body length, a two-byte service code
 * and the XOR-masked data. decode reads the service code and unmasks the rest.
 */
package com.lordatec.common.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class SocketMessage implements Parcelable
{
	/**
	 * 服务端下发指令代码
	 */
	private int serviceCode;
	/**
	 * 实际数据
	 */
	private byte[] data;

	public SocketMessage()
	{
	}

	public SocketMessage(Parcel in)
	{
		serviceCode = in.readInt();
		data = in.createByteArray();
	}

	public static SocketMessage decode(ByteBuffer buffer)
	{
		// decode expects the buffer to hold one body without the length prefix, starting at
		// position 0, since the data size is taken as limit minus 2. The code is read as a signed
		// short, so 0xFFFF becomes -1.
		short serviceCode = buffer.getShort();
		byte[] data = new byte[buffer.limit() - 2];
		buffer.get(data);
		SocketMessage socketMessage = new SocketMessage();
		socketMessage.setServiceCode(serviceCode);
		socketMessage.setData(PushXorCodec.xorDecode(data));
		return socketMessage;
	}

	public int getServiceCode()
	{
		return serviceCode;
	}

	public void setServiceCode(int serviceCode)
	{
		this.serviceCode = serviceCode;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return data;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public ByteBuffer encode()
	{
		// The body length counts the code and the data but not the length field itself. Three data
		// bytes give bodyLength 5 and a 7-byte buffer; null or empty data gives 4 bytes.
		short bodyLength = 2;
		if (data != null && data.length > 0)
		{
			bodyLength = (short) (bodyLength + (short) data.length);
		}
		ByteBuffer buffer = ByteBuffer.allocate(bodyLength + 2);
		buffer.putShort(bodyLength);
		// Codes above 32767 wrap when cast to short.
		buffer.putShort((short) serviceCode);
		if (data != null && data.length > 0)
		{
			buffer.put(PushXorCodec.xorEncode(data));
		}
		((Buffer) buffer).flip();
		return buffer;
	}

	@Override
	public String toString()
	{
		return "SocketMessage [serviceCode=" + serviceCode + ", data="
				+ Arrays.toString(data) + "]";
	}

	public static final Creator<SocketMessage> CREATOR = new SocketMessageCreator();

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// The Parcel constructor reads these in the same order, int first and then byte array, so
		// both must change together.
		out.writeInt(serviceCode);
		out.writeByteArray(data);
	}

}
