/*
 * Base for organize-space pagers that keeps the login uid, read once from preferences when the
 * object is built, plus a target uid and a selectable flag. Setting the target recomputes isSelf
 * by comparing it with the login uid.
 */
package com.lornenex.sporteducation.organize_space.pagers;

import android.app.Activity;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.signup.pager.BasePager;

public class OrganizeBasepager extends BasePager {
    protected String targetUid = "";
    protected boolean isSelf = false;
    protected boolean selectable = false;
    protected String loginUid = SPUtils.getString2("uid", "");
    public OrganizeBasepager(Activity activity, int containerId) {
        super(activity, containerId);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
        this.isSelf = this.loginUid.equals(this.targetUid);
    }
}
