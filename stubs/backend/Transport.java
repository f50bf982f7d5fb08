/*
 * Backend stand-in for the hospital server: the app's transport (net/DataEncryptInterceptor). A
 * request body is AES text (Base64 of a 16-byte IV + AES-128/CBC/PKCS5 cipher text; the key is the
 * UTF-8 bytes of a 16-character string) whose key comes RSA-encrypted (PKCS#1 v1.5, Base64) in the
 * appAesKey header; private-key.pem here pairs with the app's Security.serverPublicKey. A 200 reply
 * is the reply object as a JSON-quoted string, AES-encrypted with the request's key.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Transport {

    private static final String AES = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final PrivateKey KEY = loadKey();

    private static PrivateKey loadKey() {
        try (InputStream in = Transport.class.getResourceAsStream("/backend/private-key.pem")) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("backend/private-key.pem", e);
        }
    }

    /** The request's AES key, from its appAesKey header. */
    static String requestKey(String appAesKey) throws GeneralSecurityException {
        if (appAesKey == null || appAesKey.isEmpty()) {
            throw new GeneralSecurityException("no appAesKey");
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KEY);
        return new String(rsa.doFinal(Base64.getDecoder().decode(appAesKey)), StandardCharsets.UTF_8);
    }

    static String decrypt(String text, String key) throws GeneralSecurityException {
        byte[] in = Base64.getDecoder().decode(text.trim());
        Cipher aes = Cipher.getInstance(AES);
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(in, 0, 16));
        return new String(aes.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher aes = Cipher.getInstance(AES);
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] body = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    /**
     * The reply JSON (Gson, no HTML escaping) as a JSON string literal, in the form the app unwraps
     * (ReturnDecrypt drops the outer quotes, turns every \" into ' and parses the rest): the
     * structural quotes become \", and inside values ", ' and \ are written as backslash-u escapes,
     * so the only \" left are the structural ones.
     */
    static String quote(String json) {
        StringBuilder b = new StringBuilder("\"");
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                inString = !inString;
                b.append("\\\"");
            } else if (inString && c == '\\') {
                char n = json.charAt(++i);
                b.append(n == '"' ? "\\u0022" : n == '\\' ? "\\u005c" : "\\" + n);
            } else if (inString && c == '\'') {
                b.append("\\u0027");
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
