/*
 * Callback for a slide click, given the group index and the child's logical index within that
 * group.
 */
package com.lornenex.sporteducation.personalcenter.examinee.interfaces;

public interface GradItemSlideClickListener {
    void onSlideClick(int groupPosition, int childLogicPosition);
}
