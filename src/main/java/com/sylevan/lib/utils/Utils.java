/*
 * Stateless static helpers for byte arithmetic, nibble extraction, decimal rounding, digit strings
 * and key lookup. Each method works alone, and getRandomString creates its own Random on every
 * call.
 */
package com.sylevan.lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public static final String TAG = Utils.class.getSimpleName();

    /**
     * Scans the keys rather than calling containsKey and skips null or empty keys, so a keyName of
     * null or "" gives false; a null map throws.
     */
    public static boolean exist(String keyName, HashMap<String, Integer> map) {
        boolean result = false;
        if (keyName != null) {
            Iterator<String> keySet = map.keySet().iterator();
            while (keySet.hasNext()) {
                String key = keySet.next();
                if (!TextUtils.isEmpty(key) && key.equals(keyName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Copies the first four arguments into a new 4-byte array and zero-fills the rest: getByte(1,
     * 2) gives {1, 2, 0, 0}, and any arguments past four are dropped.
     */
    public static byte[] getByte(byte... datas) {
        byte[] newDatas;
        newDatas = new byte[4];

        for (int i = 0; i < 4; i++) {
            if (i < datas.length) {
                newDatas[i] = datas[i];
            } else {
                newDatas[i] = 0;
            }

        }
        return newDatas;
    }

    /**
     * 判断是否是字符串是数字构成
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The star lets an empty string match, so "" returns true; a sign or a decimal point makes
        // the result false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 获取二进制内容
     *
     * @param map
     * @return
     */
    public static byte inBitArrOutByte(int[] map) {
        // map[i] ends up as bit i: {1,0,1}, walked from the last index with a shift after each
        // step, gives 0b101 = 5. Any positive entry counts as 1, entries past index 7 are shifted
        // out, and an empty array gives 0.
        byte ret = 0;
        for (int i = map.length - 1; i >= 0; i--) {
            if (map[i] > 0) {
                ret |= 0x01;
            }
            if (i == 0)
                break;
            ret = (byte) (ret << 1);
        }
        return ret;
    }

    /**
     * 获取byte高4位值
     *
     * @param dat
     * @return
     */
    public static byte getHigh4BitVal(byte dat) {
        // The arithmetic shift keeps the sign: 0xA5 gives 0xFA, while 0x35 gives 0x03; getHighBit4
        // masks to a 0–15 value.
        return (byte) (dat >> 4);
    }

    /**
     * Adds every byte except the last as an unsigned 0–255 value and keeps the low 8 bits: {0x01,
     * 0xFF, 0x10} sums 1 + 255 = 256, giving 0. Arrays shorter than two give 0.
     */
    public static byte getSumFromByteArray(byte[] b) {
        int add = 0;
        final int end = b.length - 2;
        //含尾包不包含crc8效验位数据相加
        for (int j = 0; j <= end; j++) {
            int shuju = b[j];
            if (shuju < 0) {
                shuju += 256;
            }
            add += shuju;
        }
        return (byte) (add & 0xff);
    }

    /**
     * 前4位和后4位相等
     *
     * @param b
     * @return
     */
    public static boolean High4BitEqualLow4Bit(byte b) {
        // Both nibbles are masked to 0–15 first: 0x55 gives true, and 0xA5 compares 10 with 5 and
        // gives false.
        int hight = (byte) (b >> 4) & 0x0f;
        int low = (byte) (b & 0x0f);
        return hight == low;
    }

    public static int getHighBit4(byte b) {
        int hight = (byte) (b >> 4) & 0x0f;
        return hight;
    }

    public static int getLowBit4(byte b) {
        int low = (byte) (b & 0x0f);
        return low;
    }

    /**
     * @param number 需要格式化的double
     * @param m      保留位数
     * @return
     */
    public static double getReservedDecimal(double number, int m) {
        // Infinity and NaN return 0 because BigDecimal cannot hold them. new BigDecimal(double)
        // keeps the exact binary value, so 1.005 with m = 2 gives 1.0, not 1.01.
        if (Double.isInfinite(number) || Double.isNaN(number)) {
            return 0;
        }
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(m, bd.ROUND_HALF_UP);// m位小数
        return bd.doubleValue();
    }

    /**
     * Appends number values from 0 to mod - 1. With mod 10 each value is one digit, but a larger
     * mod can append two-digit values, so the length can exceed number; mod must be positive.
     */
    public static String getRandomString(int mod, int number) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < number; i++) {
            sb.append(random.nextInt(mod));
        }
        return sb.toString();
    }
}
