/*
 * Splits an array or a list into consecutive chunks of a fixed size, where every chunk but the
 * last is full and the last takes the remainder. Both methods share the same counting steps. The
 * array form copies each chunk, while the list form returns subList views that stay backed by the
 * input list.
 */
package com.lornenex.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数组切割代码
 *
 * @param <T>
 */
public class ArraySplitUtil<T> {
    /**
     * 将一个数组分割为多个
     *
     * @param array       被切割的数组
     * @param subItemSize 每个子数组的大小
     * @return 分割后数组的集合
     */
    public List<T[]> splistArray(T[] array, int subItemSize) {
        if (array == null) return null;
        //数组大小
        int size = array.length;
        //子数组数量
        int subArraySize = 0;

        List<T[]> list = new ArrayList<>();

        // Input shorter than one chunk, including an empty one, comes back as the single original
        // object, not a copy.
        if (size < subItemSize) {//数组大小小于子数组大小
            list.add(array);
            return list;
        }

        // Ceiling division: size 10 with chunks of 3 gives 3, which is bumped to 4 for the
        // leftover. A subItemSize of zero throws ArithmeticException here.
        subArraySize = size / subItemSize;
        if (size % subItemSize != 0) {
            subArraySize++;
        }
        int lastIndex = subArraySize - 1;

        for (int i = 0; i < subArraySize; i++) {
            int start = i * subItemSize;
            // Only the last chunk ends at size, so 10 by 3 yields the ranges 0-3, 3-6, 6-9 and
            // 9-10.
            int end = i < lastIndex ? start + subItemSize : size;
            T[] subArray = Arrays.copyOfRange(array, start, end);
            list.add(subArray);
        }
        return list;
    }

    public List<List<T>> splistList(List<T> array, int subItemSize) {
        if (array == null) return null;
        //数组大小
        int size = array.size();
        //子数组数量
        int subArraySize = 0;

        List<List<T>> list = new ArrayList<>();

        if (size < subItemSize) {//数组大小小于子数组大小
            list.add(array);
            return list;
        }

        subArraySize = size / subItemSize;
        if (size % subItemSize != 0) {
            subArraySize++;
        }
        int lastIndex = subArraySize - 1;

        for (int i = 0; i < subArraySize; i++) {
            int start = i * subItemSize;
            int end = i < lastIndex ? start + subItemSize : size;
            // These views break if the source list is structurally changed afterwards.
            List<T> subArray = array.subList(start, end);
            list.add(subArray);
        }
        return list;
    }
}
