/*
 * Formats bytes as hexadecimal text, two characters per byte with the high nibble first;
 * bytesToHex uppercases each pair, so {0x1F, (byte)0xA0} gives "1FA0".
 */
package com.teamdev.jxdesktop.macosx.util;

/**
 * Hexadecimal conversion helpers.
 */
public class HexConversions {

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sbuf = new StringBuffer();
        for (int idx = 0; idx < bytes.length; idx++) {
            sbuf.append(byteToHex(bytes[idx]).toUpperCase());
        }
        return sbuf.toString();
    }

    public static String byteToHex(byte b) {
        StringBuffer result = new StringBuffer();
        // >>> first widens the byte to a sign-extended int, so the & 0x0F mask is what keeps only
        // the high nibble; for example -1 yields 15.
        result.append(toHexChar((b >>> 4) & 0x0F));
        result.append(toHexChar(b & 0x0F));
        return result.toString();
    }

    public static char toHexChar(int i) {
        if ((0 <= i) && (i <= 9)) {
            return (char) ('0' + i);
        } else {
            // Values 10 to 15 become lowercase a to f; the argument is not range-checked.
            return (char) ('a' + (i - 10));
        }
    }
}
