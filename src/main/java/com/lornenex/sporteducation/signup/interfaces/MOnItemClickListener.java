/*
 * One callback that reports a click by position index only.
 */
package com.lornenex.sporteducation.signup.interfaces;

public interface MOnItemClickListener
{
    void onItemClick(int position);
}
