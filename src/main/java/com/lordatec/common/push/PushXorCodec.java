/*
 * XORs every byte in place with the fixed value 0x6e and returns the same array. XOR is its own
 * inverse, so encode and decode are identical, e.g. 0x00 becomes 0x6e and back.
 */
package com.lordatec.common.push;

public class PushXorCodec {

	public static byte[] xorDecode(byte[] datas) {
		int length = datas.length;
		for (int i = 0; i < length; i++) {
			datas[i] = (byte) (datas[i] ^ 0x6e);
		}
		return datas;
	}

	public static byte[] xorEncode(byte[] datas) {
		int length = datas.length;
		for (int i = 0; i < length; i++) {
			datas[i] = (byte) (datas[i] ^ 0x6e);
		}
		return datas;
	}

}
