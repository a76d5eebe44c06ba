/*
 * Mutable result that step 1 fills and step 2 receives, one per load.
 */
package com.zy.libs.stateful_layout_helper;

public class Step1Result {
    public int statusCode = 0;
    public int pageIndex = 0;
    public int totalCount = 0;
    public Object errorMessage = null;
}
