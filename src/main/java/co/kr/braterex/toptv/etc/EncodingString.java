/*
 * Offers two static string encoders: a lowercase hex SHA-1 of the UTF-8 bytes, and URL encoding in
 * EUC-KR. Each turns its checked exception into IllegalStateException.
 */
package co.kr.braterex.toptv.etc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodingString {

    /* 비밀번호 SHA-1 (16진수) */
    public static String sha1Encode(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x gives two digits per byte and shows negative bytes unsigned: 0x0a gives 0a
                // and -1 gives ff, so the 20-byte digest becomes 40 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /* EUC-KR URL 인코딩 */
    public static String eucKrEncode(String text) {
        try {
            return URLEncoder.encode(text, "EUC-KR");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
