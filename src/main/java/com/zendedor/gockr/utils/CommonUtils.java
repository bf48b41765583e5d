/*
 * Compares two dotted version strings segment by segment as integers, so "1.10" is greater than
 * "1.9". Missing trailing segments count as zero: "1.2.0" equals "1.2", and "1.2.1" is greater
 * than "1.2". Any segment that is not an integer throws NumberFormatException.
 */
package com.zendedor.gockr.utils;

public class CommonUtils {

    /**
     * 返回值：
     * 1：前大于后
     * 0：两数相等
     * -1：前小于后
     */
    public static int compare(String s, String target) {
        String[] str1 = s.split("\\.");
        String[] str2 = target.split("\\.");

        // Only the shared leading segments are compared here; the first unequal pair decides the
        // result.
        int len = Math.min(str1.length, str2.length);

        int result = 0;
        for (int i = 0; i < len; i++) {
            int num1 = Integer.parseInt(str1[i]);
            int num2 = Integer.parseInt(str2[i]);

            if (num1 > num2) {
                result = 1;
                break;
            } else if (num1 < num2) {
                result = -1;
                break;
            }
        }

        // 判断谁大
        if (result == 0 && str1.length != str2.length) {
            // flag records which string has the extra segments, so a non-zero extra segment makes
            // that string the greater one.
            boolean flag = str1.length > str2.length;
            String[] temp = flag ? str1 : str2;
            for (int i = len; i < temp.length; i++) {
                int num = Integer.parseInt(temp[i]);
                if (num > 0) {
                    return flag ? 1 : -1;
                }
            }
        }

        return result;
    }
}
