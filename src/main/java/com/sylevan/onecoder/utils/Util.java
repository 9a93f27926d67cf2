/*
 * Static helpers for frame bytes and checksums, decimal rounding and the language of the app's
 * configuration; the class holds no state.
 */
package com.sylevan.onecoder.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * 字节、校验和、数字与语言环境工具类
 */
public class Util {

    protected Util() {
    }

    /**
     * 循环序号：val 在 [base, max) 内循环，到 max 时从 base 重新开始
     */
    public static int CIRCULAR_INC_RET(int base, int val, byte max) {
        // Example: base 1, max 5, val 5 gives 1 + 4 % 4 = 1, while val 3 stays 3. max equal to
        // base divides by zero.
        return base + (val - base) % (max - base);
    }

    /**
     * 校验和：init 加上 b[from..to) 各字节(无符号)之和
     */
    public static int get_checksum(int init, byte[] b, int from, int to) {
        int sum = init;
        for (int i = from; i < to; i++) {
            // Masking reads each byte unsigned, so 0xFF adds 255, not -1.
            sum += b[i] & 0xFF;
        }
        // Only the low byte survives: a sum of 300 returns 44.
        return sum & 0xFF;
    }

    /**
     * 把 src[from..toExcl) 依次加入 list
     */
    public static void byteToList(byte[] src, int from, int toExcl, List<Byte> list) {
        for (int i = from; i < toExcl; i++) {
            list.add(src[i]);
        }
    }

    /**
     * 十六进制字符串转字节数组 ("0AFF" 或 "0A FF")
     */
    public static byte[] hexStringToByte(String hex) {
        return com.sylevan.lib.utils.HexUtil.hexStringToBytes(hex);
    }

    /**
     * 保留 digits 位小数，mode 为 BigDecimal 的舍入模式 (0 进位，1 舍去，4 四舍五入)
     */
    public static double getDigit(float value, int digits, int mode) {
        // Going through Float.toString keeps the short decimal form. For 2.675f with 2 digits and
        // mode 4 this gives 2.68, while the float's exact binary value, just under 2.675, would
        // give 2.67.
        return new BigDecimal(Float.toString(value)).setScale(digits, mode).doubleValue();
    }

    public static boolean isZh(Context context) {
        return language(context).startsWith("zh");
    }

    public static boolean isDe(Context context) {
        return language(context).startsWith("de");
    }

    /**
     * Reads the JVM default locale, which can differ from the configuration locale the Context
     * versions use.
     */
    public static boolean isDe() {
        return Locale.getDefault().getLanguage().startsWith("de");
    }

    private static String language(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // A null locale yields an empty string, so both language checks return false.
        return locale == null ? "" : locale.getLanguage();
    }
}
