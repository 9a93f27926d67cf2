// Stand-in for com.major.net.MD5 (an MD5 helper jar that no registry serves): the MD5 digest of a
// string's UTF-8 bytes as 32 uppercase hex digits, through java.security.
package com.major.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public String getMD5ofStr(String in) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(in.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
