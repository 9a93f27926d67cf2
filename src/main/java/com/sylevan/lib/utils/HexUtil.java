/*
 * Converts between ints, bytes and hex text in big-endian order, and treats bytes as unsigned when
 * building values from them.
 */
package com.sylevan.lib.utils;

/**
 * 十六进制与字节转换工具类 (大端：高位在前)
 */
public class HexUtil {

    private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    protected HexUtil() {
    }

    /**
     * int 转 4 个字节，高位在前
     */
    public static byte[] intToByteArray(int value) {
        // Each shift moves the wanted byte into the low 8 bits before the cast keeps only those
        // bits: 0x01020304 gives {01, 02, 03, 04}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * 1~4 个字节(无符号)拼成 int，高位在前
     */
    public static int byteArrayToInt(byte... b) {
        int value = 0;
        for (byte aB : b) {
            // Masking with 0xFF stops sign extension, so byte -1 adds 255: {0x01, 0xFF} gives
            // 0x01FF = 511. With more than 4 bytes, the earliest ones are shifted out.
            value = (value << 8) | (aB & 0xFF);
        }
        return value;
    }

    /**
     * 1~4 个字节值(按无符号字节)拼成 int，高位在前
     */
    public static int byteIntArrayToInt(int... v) {
        int value = 0;
        for (int aV : v) {
            // Only the low 8 bits of each int are kept, so 256 adds 0.
            value = (value << 8) | (aV & 0xFF);
        }
        return value;
    }

    public static long byteArrayToLong(byte b0, byte b1, byte b2, byte b3) {
        // Masking with 0xFFFFFFFFL reads the four bytes as unsigned, so FF FF FF FF gives
        // 4294967295 instead of -1.
        return byteArrayToInt(b0, b1, b2, b3) & 0xFFFFFFFFL;
    }

    /**
     * 取 value 的第 bit 位 (0 为最低位)，返回 0 或 1
     */
    public static int binaryBitForByte(int value, int bit) {
        // For example, value 6 is binary 110, so bit 1 gives 1 and bit 0 gives 0.
        return (value >> bit) & 0x01;
    }

    /**
     * 十六进制字符串转字节数组，空白被忽略 ("BE0205ED" 或 "BE 02 05 ED")
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        String hex = hexString.replaceAll("\\s", "").toUpperCase();
        // length / 2 rounds down, so with an odd number of digits the last one is ignored. A pair
        // that is not hex makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 字节数组转十六进制字符串 "0AFF"；null 得 ""
     */
    public static String encodeHexStr(byte[] data) {
        return encode(data, "");
    }

    /**
     * 字节数组转带空格的十六进制字符串 "0A FF"
     */
    public static String encodeHexStrSpace(byte[] data) {
        return encode(data, " ");
    }

    private static String encode(byte[] data, String separator) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Writes the high nibble, then the low one. The & 0x0F after the shift drops
            // sign-extended bits, so byte -1 gives FF.
            sb.append(DIGITS_UPPER[(data[i] >> 4) & 0x0F]).append(DIGITS_UPPER[data[i] & 0x0F]);
        }
        return sb.toString();
    }
}
