/*
 * Encrypts bytes with an RSA public key given either as a hex string or as raw X.509
 * SubjectPublicKeyInfo bytes. The hex variant decodes the string and hands the bytes to
 * encryptWithKey, which builds the key and runs one PKCS#1 v1.5 padded encryption. Every failure
 * reaches the caller as a checked exception.
 */
package com.lordatec.common.crypto;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * RSA 加密算法工具类。通过RSA公钥对数据进行加密。
 * 
 */
public class RsaUtil {

    /**
     * 使用HEX编码的RSA公钥，对数据进行RSA加密。
     * 
     * @param data
     *            原始数据。
     * @param key
     *            HEX编码的RSA公钥。
     * @return 加密后的数据。
     */
    public static byte[] encryptWithHexKey(byte[] data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, DecoderException {
        // Hex.decodeHex throws DecoderException for an odd-length string or a non-hex character,
        // before any key parsing happens.
        byte[] rsaKey = Hex.decodeHex(key.toCharArray());
        return encryptWithKey(data, rsaKey);
    }

    /**
     * 使用X509编码的RSA公钥，对数据进行RSA加密。
     * 
     * @param data
     *            原始数据。
     * @param key
     *            X509编码的RSA公钥。
     * @return 加密后的数据。
     */
    public static byte[] encryptWithKey(byte[] data, byte[] key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        PublicKey rsaPublicKey = keyFactory.generatePublic(x509KeySpec);
        // With PKCS#1 v1.5 padding one block holds at most the modulus length minus 11 bytes, e.g.
        // 117 bytes for a 1024-bit key. The random padding makes each call return different
        // ciphertext of modulus length.
        Cipher rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        rsaCipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
        // doFinal encrypts the whole input as a single block, so input longer than that limit is
        // rejected with an exception rather than split.
        return rsaCipher.doFinal(data);
    }
}
