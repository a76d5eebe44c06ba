/*
 * Decides from a user's role and status codes whether to let them continue, returning true only
 * for the accepted combinations and otherwise showing the matching prompt. Role "1" always passes,
 * role "2" depends on enter_status, and roles "3" and "4" depend on yx_audit_status. A null
 * argument or any unlisted code returns false without feedback.
 */
package com.lornenex.sporteducation.selfcenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.lornenex.baselib.utils.BaseExtensionsKt;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.activitys.NewBuyVipActivity;
import com.lornenex.sporteducation.registerpage.ShowCommonDialog;
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterUserDataBean;

public class EntryStatusHelper {

    public static boolean checkEntryStatus(Context context, SelfCenterUserDataBean userData) {
        if (context == null || userData == null) {
            return false;
        }
        String uid = SPUtils.getString2("uid", "");
        if ("1".equalsIgnoreCase(userData.getUser_role())) {
            return true;
        } else if ("2".equalsIgnoreCase(userData.getUser_role())) {
            //根据入驻状态判断
            if ("1".equalsIgnoreCase(userData.getEnter_status())) {
                // The dialog needs an AppCompatActivity, so for this status the context must be
                // one or the cast fails.
                ShowCommonDialog.INSTANCE.showDialog(userData, (AppCompatActivity) context);
                return false;
            } else if ("2".equalsIgnoreCase(userData.getEnter_status())) {
                // The uid read above is used only on this path, passed as both of the first two
                // arguments together with the order number and target from userData.
                NewBuyVipActivity.startOrderPay(context, uid, uid, "", userData.getOrder_number(), userData.getOrder_to());
                return false;

            } else if ("3".equalsIgnoreCase(userData.getEnter_status())) {
                return true;
            }
        } else if ("3".equalsIgnoreCase(userData.getUser_role()) || "4".equalsIgnoreCase(userData.getUser_role())) {
            //院校资料审核状态
            if ("0".equalsIgnoreCase(userData.getYx_audit_status())) {
                BaseExtensionsKt.showToast(context, "院校资料审核中,请耐心等待");
                return false;
                //资料审核没通过
            } else if ("2".equalsIgnoreCase(userData.getYx_audit_status())) {
                BaseExtensionsKt.showToast(context, "院校资料审核不通过");
                return false;
            } else if ("3".equalsIgnoreCase(userData.getYx_audit_status())) {
                return true;
            }
        }
        return false;

    }
}
