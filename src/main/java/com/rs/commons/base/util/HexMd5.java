package com.rs.commons.base.util;

import java.security.MessageDigest;

public class HexMd5 {

    /**
     * hexForByte function
     * @param b byte
     * @return hex string
     */
    private static String hexForByte(byte b) {
        // Masking stops sign extension: byte -1 would give "ffffffff" but gives "ff", and 0x0A
        // gives "a", which is padded to "0a".
        String result = Integer.toHexString(b & 0xFF);
        if (2 == result.length()) {
            return result;
        } else {
            return "0" + result;
        }
    }

    /**
     * hexForBytes function
     * @param bytes byte array
     * @return hex string
     */
    private static String hexForBytes(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (byte b : bytes) {
            result.append(hexForByte(b));
        }
        return result.toString();
    }

    /**
     * hexForString function
     * @param input
     * @return hexMD5 string
     */
    public static String hexMD5ForString(String input) throws Exception {
        // getBytes uses the platform default charset, so non-ASCII input hashes by that encoding.
        byte[] bytes = input.getBytes(); // byte representation of the string
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // The 16-byte digest becomes 32 hex characters.
        return hexForBytes(md5.digest(bytes));
    }

}
