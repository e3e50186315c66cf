/*
 * XORs a byte array with the bytes of a string key, repeating the key across the data. Encrypt and
 * decrypt run the same XOR and differ only in the UTF-8 conversion on the way in or out.
 */
package com.lordatec.common.crypto;

import java.io.UnsupportedEncodingException;

/**
 * Simple xor cipher.
 * 
 */
public class XorCipher {

    /**
     * 异或流。
     */
    private byte[] xor(byte[] datas, String key) {
        // 数据比密钥长时循环使用密钥，剩余不足一轮的部分逐字节异或
        int length = datas.length;
        byte[] keyBytes = key.getBytes();
        int kl = keyBytes.length;
        if (length > kl) {
            int i, j;
            // e counts full passes of the key and z the leftover bytes. For example, 7 data bytes
            // with a 3-byte key give e = 2 and z = 1, so bytes 0 to 5 use key bytes 0,1,2,0,1,2
            // and byte 6 uses key byte 0.
            int e = length / kl;
            int z = length % kl;
            int c = 0;
            for (i = 0; i < e; i++) {
                for (j = 0; j < kl; j++) {
                    datas[c] = (byte) (datas[c] ^ keyBytes[j]);
                    c++;
                }
            }
            if (z > 0) {
                for (j = 0; j < z; j++) {
                    datas[c] = (byte) (datas[c] ^ keyBytes[j]);
                    c++;
                }
            }
        } else {
            // When the key is at least as long as the data, byte i uses key byte i and any extra
            // key bytes go unused.
            for (int i = 0; i < length; i++) {
                datas[i] = (byte) (datas[i] ^ keyBytes[i]);
            }
        }
        // The input array is changed in place and returned rather than copied.
        return datas;
    }

    /**
     * 将密文进行xor运算，并按UTF-8解码为字符串。
     */
    public String decrypt(byte[] datas, String key) throws UnsupportedEncodingException {
        // The caller's ciphertext array is overwritten with the plaintext bytes before they are
        // decoded.
        return new String(xor(datas, key), "UTF-8");
    }

    /**
     * 将明文进行xor运算。
     */
    public byte[] encrypt(String text, String key) throws UnsupportedEncodingException {
        return xor(text.getBytes("UTF-8"), key);
    }

}
