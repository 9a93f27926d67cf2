/*
 * Parses numbers from display strings and rounds values. Each parse method trims the input and
 * returns 0 for null or blank text. Otherwise it strips the ↑ and ↓ markers and commas through
 * getSpecialHandle, then calls the matching Java parser, which throws NumberFormatException on any
 * other stray text.
 */
package com.utils;

import java.math.BigDecimal;

/**
 * 数字类型转换处理
 */
public class DigitalChangeUtils {
	/**
	 * 字符窜转float
	 * @param str
	 */
    public static float parseFloat(String str) {
    	float digital = 0;
    	if (str!=null) {
    		str = str.trim();
    		if (!str.equals("")) {
    			// For example, " 1,234.5↑ " is trimmed and stripped to "1234.5", which parses to
    			// 1234.5.
    			digital = Float.parseFloat(getSpecialHandle(str));
    		}
    	}
    	return digital;
    }
    /**
     * 字符窜转int
     * @param str
     */
    public static int parseInt(String str) {
    	int digital = 0;
    	if (str!=null) {
    		str = str.trim();
            if (!str.equals("")) {
            	digital =  Integer.parseInt(getSpecialHandle(str));
            }
    	}
    	return digital;
    }
    /**
     * 字符窜转int
     *
     * @param str
     */
    public static int parseInt(String str,int vla) {
    	int digital = 0;
    	if (str!=null) {
    		str = str.trim();
            if (!str.equals("")) {
            	// vla is the radix, so parseInt("ff", 16) gives 255.
            	digital =  Integer.parseInt(getSpecialHandle(str), vla);
            }
    	}
    	return digital;
    }
    /**
     * 字符窜转double
     *
     * @param str
     */
    public static double parseDouble(String str) {
    	double digital = 0;
    	if (str!=null) {
    		str = str.trim();
    		if (!str.equals("")) {
    			digital =Double.parseDouble(getSpecialHandle(str));
    		}
    	}
        return digital;
    }
    /**
     * 字符窜转long
     *
     * @param str
     */
    public static long parseLong(String str) {
    	long digital = 0;
    	if (str!=null) {
    		str = str.trim();
    		if (!str.equals("")) {
    			digital =Long.parseLong(getSpecialHandle(str));
    		}
    	}
        return digital;
    }
    /**
     * float四舍五入int型
     * @param vlaner
     */
    public static int round(float vlaner){
		// Adds 0.5 and truncates toward zero: 2.5 gives 3 and 2.4 gives 2, but -2.6 gives -2.
		return (int)(vlaner+0.5f);
	}
    /**
     * double四舍五入int型
     * @param vlaner
     */
    public static int round(double vlaner){
		return (int)(vlaner+0.5);
	}
    /**
     * 过滤掉上面与下面标识符
     * @param str
     */
    public static String getSpecialHandle(String str){
    	// Callers pass trimmed, non-empty text; an empty string is returned unchanged.
    	if (str.equals("")) {
			return "";
		}
    	str = str.replace("↑", "");
    	str = str.replace("↓", "");
    	str = str.replace(",", "");
    	return str;
    }
    /**
     * 获取小数点后两位
     * @param dw
     */
    public static float getInterceptDecimalFloat(Double dw){
    	float vla = 0;
    	if (!dw.isNaN() && !dw.isInfinite())  {
			// BigDecimal(double) keeps the exact binary value before it is rounded half up to two
			// places, so 0.666 becomes 0.67; NaN and infinities give 0.
			BigDecimal bd = new BigDecimal(dw);
			BigDecimal bd2 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			vla = (float) bd2.doubleValue();
		}
    	return vla;
    }
    /**
     * 获取小数点后两位
     * @param dw
     */
    public static double getInterceptDecimalDouble(Double dw){
    	double vla = 0;
    	if (!dw.isNaN() && !dw.isInfinite())  {
			BigDecimal bd = new BigDecimal(dw);
			BigDecimal bd2 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			vla = bd2.doubleValue();
		}
    	return vla;
    }
}
