/*
 * Spells an integer in Chinese numerals using lower or upper digit characters. convertNumber reads
 * the decimal digits from left to right, appending each nonzero digit with its place unit and,
 * every fourth place, a section unit from getUnit; a run of zeros becomes one zero digit before
 * the next nonzero digit.
 */
package com.lornenex.baselib.utils;

public class Int2ChineseNumUtils {

    // 节权位
    private final static String[] largeUnits = new String[]{"", "万", "亿", "兆"};
    // 数位
    private final static String[] smallUnits = new String[]{"", "十", "百", "千"};

    // 中文数字对应
    private final static char[] lowerDigits = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private final static char[] upperDigits = new char[]{'零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖'};

    private static String getUnit(int pos) {
        // (pos / 4) % 2 gives "万" at places 4 and 12 and "" at 0, 8 and 16; at 8 and 16 the branch
        // below appends largeUnits[2] "亿" or largeUnits[3] "兆".
        String unit = largeUnits[(pos / 4) % 2];
        if ((pos % 8 == 0) && (pos > 0)) {
            int index = (pos / 8) + 1;
            unit += largeUnits[index];
        }
        return unit;
    }

    /**
     * 将给定的整数转换为中文数字（小写）
     *
     * @param number 要转换的数字
     * @return 中文数字
     */
    public static String toChinese(int number) {
        return toChineseNumeral(number, false);
    }

    public static String toChineseNumeral(int number, boolean upperCase) {
        return convertNumber(number, upperCase);
    }

    /**
     * 转换数字
     *
     * @param number    数字
     * @param upperCase 是否大写
     * @return 转换后的字符串
     */
    public static String convertNumber(long number, boolean upperCase) {
        char[] digits = upperCase ? upperDigits : lowerDigits;

        if (number == 0) {
            return String.valueOf(digits[0]);
        }

        // The sign is dropped for digit parsing and restored as the "负" prefix below.
        String chinese = number < 0 ? String.valueOf(number).substring(1) : String.valueOf(number);
        char[] buffer = chinese.toCharArray();
        int length = chinese.length();

        StringBuffer result = new StringBuffer(number < 0 ? "负" : "");
        // 连续零的个数
        int zeroCount = 0;

        int number2;
        for (int i = 0; i < length; i++) {
            number2 = Integer.parseInt(String.valueOf(buffer[i]));
            int pos = length - i - 1;
            int unit = pos % 4;
            if (number2 == 0) {
                zeroCount++;
                // A zero at a section boundary still emits the section unit unless the whole
                // section was zero: for 100000, "十" is followed by "万" at place 4 and the later
                // zeros add nothing, giving "十万".
                if (((unit == 0) && (zeroCount < 4)) || ((pos % 8 == 0) && (zeroCount < 8))) {
                    result.append(getUnit(pos));
                    zeroCount = 0;
                }
            } else {
                if (zeroCount > 0) {
                    result.append(digits[0]);
                    zeroCount = 0;
                }
                if (unit == 0) {
                    result.append(digits[number2] + smallUnits[unit] + getUnit(pos));
                } else if ((unit == 1) && (i == 0) && (number2 == 1)) {
                    result.append(smallUnits[unit]);
                } else {
                    result.append(digits[number2] + smallUnits[unit]);
                }
            }
        }
        return result.toString();
    }
}
