/*
 * Performs arithmetic, comparison and rounding on decimal numbers given as strings. Each string is
 * parsed into a BigDecimal so no binary floating-point error creeps in, and results come back as
 * BigDecimal strings. Unparsable or null input throws from the BigDecimal constructor.
 */
package com.lornenex.common.utils;

import java.math.BigDecimal;

/**
 * 关键用于精确的进行计算和四舍五入
 */
public class BigDecimalUtil {

    public static String add(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Results keep the operands' scale, so add("1.10", "2") returns "3.10" and mul("1.5",
        // "2.0") returns "3.00".
        return b1.add(b2).toString();
    }

    public static String sub(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).toString();
    }

    public static String mul(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).toString();
    }

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     * 定义除法运算的默认精度
     */
    private static final int DEF_DIV_SCALE = 1;

    public static String div(String v1, String v2) {
        // With the default scale of 1, div("2", "3") returns "0.7".
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // HALF_UP rounds ties away from zero, and a zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 比较两个数字大小 比较的第一个数字是否大于比较的第二个数字 true: 大于 | false: 不大于
     *
     * @param v1
     * @param v2
     * @return
     */
    public static boolean compare(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // compareTo ignores scale, so comparing "2.0" against "2" yields false.
        return b1.compareTo(b2) > 0;
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static String round(String v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(v);
        BigDecimal one = new BigDecimal("1");
        // Dividing by one only re-scales: round("2.345", 2) gives "2.35" and round("2", 2) gives
        // "2.00".
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
