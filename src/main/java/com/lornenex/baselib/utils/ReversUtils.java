/*
 * Reverses a string by swapping chars from both ends toward the middle.
 */
package com.lornenex.baselib.utils;

public class ReversUtils {

    public static String reverse(String text){
        char[] stringArray = text.toCharArray();
        int end = stringArray .length - 1;
        int start = 0;
        // Empty input gives end -1 and skips the loop; an odd length swaps the middle char with
        // itself.
        while(start <= end) {
            swap(stringArray , start++, end--);
        }
        return  String.valueOf(stringArray);
    }

    public static void swap(char[] array1, int start, int end) {
        char a = array1[start];
        array1[start] = array1[end];
        array1[end] = a;
    }

}
