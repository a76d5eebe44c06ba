/*
 * Empty BaseBean subclass that declares no fields or methods of its own.
 */
package com.lornenex.sporteducation.personalcenter.teachers.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ChangeTeacherListBean extends BaseBean {
}
