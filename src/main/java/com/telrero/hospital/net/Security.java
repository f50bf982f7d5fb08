package com.telrero.hospital.net;

import com.telrero.hospital.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The transport's ciphers. A request body is AES-encrypted with a fresh key of 16 letters and digits
 * (AES-128 over the key's UTF-8 bytes, CBC, PKCS5 padding, a random IV in front of the cipher text,
 * all Base64); the key itself goes RSA-encrypted (PKCS#1 v1.5) with the server's public key.
 */
public class Security {

    /**
     * The server's RSA public key (X.509, Base64).
     */
    public static final String serverPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz6BOdiSrtL2Pi1Svj8AAotWesKKARKtdsggtG5UQyOgn8PJKAe3HJF19zzMScGGUPTKJ7Fh3PgnA3lrixn64xNh8i5hJWxmQ/nzbRzwD3htn22Owv7AyRBc5xzynLLZHBxlOcbJka1JnPDmvfyQ/lzQdrzeVJC8q15v/mPPiw0fvWghDCYIiIzbxhs89HnqRGrRilFy0dgGAYe+Z5Q9eG85Bl/5YREQMd8+eQP81ciNQ4ywAfgSc3SR2OD3ALEe/Wh14Qgu6K5RHvRdRsup75gED6iogFDoi+buVP4ZjgjBpZ4T3PqX860cRF55mrH9jxgOLSDPdFq4BhzFW0IeqhQIDAQAB";

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String AES = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateKeyString() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    /**
     * @return Base64 of IV + cipher text, or "" when the key is unusable
     */
    public static String encryptAES(String data, String key) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] text = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + text.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(text, 0, out, iv.length, text.length);
            return Base64Utils.base64Encode(out);
        } catch (Exception e) {
            LogUtil.e("AES加密错误 : " + e.getMessage(), e);
            return "";
        }
    }

    /**
     * @return the plain text; a reply that is not cipher text of this key (an error page, a plain
     * message) comes back as it is, so DataHandleInterceptor sees what the server sent
     */
    public static String decryptAES(String data, String key) {
        try {
            byte[] in = Base64Utils.base64Decode(data);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e("AES解密错误 : " + e.getMessage(), e);
            return data;
        }
    }

    public static byte[] encryptByteByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
