/*
 * Hashes a string with MD5 and returns the digest as lowercase hex. Each char is cast to one byte
 * before hashing, so only its low eight bits count. If MD5 is unavailable, the stack trace is
 * printed and an empty string is returned.
 */
package com.lordatec.common.crypto;

import java.security.MessageDigest;

/**
 * Md5 utility.
 * 
 */
public class Md5Util {
    /**
     * Encode the specified string value using the md5.
     * 
     * @param value
     *            - the string value.
     * @return the md5 string.
     */
    public static String md5(String value) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        byte[] md = digest.digest(bytes);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff. Values
            // below 16 get a leading zero, so 0x0a gives 0a, and the 16-byte digest always yields
            // 32 characters.
            int val = md[i] & 0xff;
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

}
