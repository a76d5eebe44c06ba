/*
 * Declares the two allowed address-screen modes as int constants; IntDef with source retention
 * lets lint check the values given to annotated ints.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AddOrChangeAddressType.ADD_OR_CHANGE_ORGANIZE_ADDRESS, AddOrChangeAddressType.SELF_SPACE_ADD_OR_CHANGE_COURSE_ADDRESS})
@Retention(RetentionPolicy.SOURCE)
public @interface AddOrChangeAddressType {

    int ADD_OR_CHANGE_ORGANIZE_ADDRESS = 0;
    int SELF_SPACE_ADD_OR_CHANGE_COURSE_ADDRESS = 1;
}
