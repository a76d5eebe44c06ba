/*
 * Permission helpers for FragmentActivity, one each for camera, location, photo and storage. Each
 * helper builds a hint dialog aligned to the top centre and shows it only when at least one of its
 * permissions is not yet granted. It then hands its list to requestPermissionsWithDialog. The
 * success and failure callbacks both dismiss the hint, and only success runs the caller's getEd.
 * requestPermissionsWithDialog runs the PermissionX request, and on any denial it calls getError
 * and finishes the activity when needback is true.
 */
@file:JvmName("BaseExpandKt")

package com.lornenex.baselib

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import androidx.fragment.app.FragmentActivity

import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.permissionx.guolindev.PermissionX

/**
 * Asks only for CAMERA; needback has no default here, so each caller must decide whether a refusal
 * closes the page.
 */
fun FragmentActivity.requestCameraPermission(needback: Boolean, getEd: () -> Unit) {
    val requestPermissions = arrayListOf(
        Manifest.permission.CAMERA
    )
    // Initialises DialogX with this activity before the hint dialog is built.
    DialogX.init(this)
    var dialogx: CustomDialog? = null
    dialogx = CustomDialog.build()
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.ly_quanxian_msg){
            override fun onBind(dialog: CustomDialog?, v: View?) {

            }

        }).setAlign(CustomDialog.ALIGN.TOP_CENTER)

    // Example: CAMERA already granted leaves this false, so no hint is shown, but the request
    // below still runs.
    var isRefuseCheck = false
    requestPermissions.forEach {
        if (!PermissionX.isGranted(this, it)) {
            isRefuseCheck = true
        }
    }
    if (isRefuseCheck) {
        dialogx?.show(
            this
        )
    }
    // Both outcomes dismiss the hint before running their own callback.
    requestPermissionsWithDialog(needback,
        requestPermissions,
        getError = {
            dialogx?.dismiss()
        }) {
        dialogx?.dismiss()
        getEd()
    }

}

/**
 * Asks for fine and coarse location together; needback defaults to false, so a refusal leaves the
 * page open.
 */
fun FragmentActivity.requestLocationPermission(needback: Boolean = false, getEd: () -> Unit) {
    var dialogx: CustomDialog? = null
    dialogx = CustomDialog.build()
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.ly_quanxian_msg2){
            override fun onBind(dialog: CustomDialog?, v: View?) {

            }

        }).setAlign(CustomDialog.ALIGN.TOP_CENTER)
    val requestPermissions = arrayListOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    var isRefuseCheck = false
    requestPermissions.forEach {
        if (!PermissionX.isGranted(this, it)) {
            isRefuseCheck = true
        }
    }
    // Both location permissions granted means no hint; if either is missing, the hint is shown.
    if (isRefuseCheck) {
        dialogx.show(
            this
        )
    }
    // The first lambda is getError, passed by position; the trailing lambda is getEd.
    requestPermissionsWithDialog(needback, requestPermissions, {
        dialogx.dismiss()
    }) {
        dialogx.dismiss()
        getEd()
    }

}

/**
 * 通用权限申请方法（带自定义提示联动）
 *
 * @param needback     权限拒绝、异常场景下是否需要回退操作，如退出页面等操作
 * @param pers         需要申请的权限列表（如 Manifest.permission.CAMERA）
 * @param getError     权限申请错误的回调函数（用户取消、永久拒绝等场景）
 * @param getEd        权限申请成功的回调函数（所有权限均通过时触发）
 */
fun FragmentActivity.requestPermissionsWithDialog(
    needback: Boolean, // 是否需要回退页面
    pers: List<String>,
    getError: () -> Unit,
    getEd: () -> Unit
) {
    // 记录请求权限时的系统时间（毫秒）
    val requestTime = System.currentTimeMillis()
    // Chains the PermissionX request. The forward-to-settings handler compares the time since
    // requestTime with 500 ms: a denial reported after 120 ms shows the settings dialog, and one
    // after 3000 ms shows nothing.
    PermissionX.init(this)
        .permissions(pers)
        .onExplainRequestReason { scope, deniedList, ff ->
        }
        .onExplainRequestReason { scope, deniedList ->

        }
        .onForwardToSettings { scope, deniedList ->
            // 按两次的间隔的时长进行判定弹窗
            if (System.currentTimeMillis() - requestTime > 500) {
            } else {
                // Any exception thrown while showing the settings dialog is caught and dropped, so
                // the request flow goes on.
                try {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要在“设置”中手动允许必要的权限",
                        "去设置",
                        "取消"
                    )
                } catch (e: Exception) {
                }
            }
        }
        // 权限申请结果回调：
        // - allGranted：所有请求的权限是否全部通过（true=全通过，false=部分/全部拒绝）
        // - grantedList：用户已同意的权限列表
        // - deniedList：用户拒绝或被禁用的权限列表
        .request { allGranted ,grantedList, deniedList ->
            if (allGranted) {
                // Runs only when every permission in pers is granted.
                getEd()
            } else {
                // Runs for a partial denial too, such as one of two location permissions refused.
                getError()
                // Finishing comes after getError, so the caller can dismiss its hint before the
                // activity closes.
                if (needback)
                    this.finish()
            }


        }

}

/**
 * 请求读取、写入、修改外部存储器SD卡，相机权限
 */
fun FragmentActivity.requestPhotoPermission(needback: Boolean = false,getEd: () -> Unit) {

    // Storage read and write plus camera, all asked for in one request; all three must be granted
    // for getEd to run.
    val requestPermissions = arrayListOf(
        //存储
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        //相机
        Manifest.permission.CAMERA
    )
    DialogX.init(this)
    var dialogx: CustomDialog? = null
    dialogx = CustomDialog.build()
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.ly_quanxian_msg){
            override fun onBind(dialog: CustomDialog?, v: View?) {

            }

        }).setAlign(CustomDialog.ALIGN.TOP_CENTER)

    // A single missing permission among the three is enough to show the hint.
    var isRefuseCheck = false
    requestPermissions.forEach {
        if (!PermissionX.isGranted(this, it)) {
            isRefuseCheck = true
        }
    }
    if (isRefuseCheck) {
        dialogx.show(
            this
        )
    }
    requestPermissionsWithDialog(needback,requestPermissions,
        getError = {
        dialogx?.dismiss()
    }) {
        dialogx?.dismiss()
        getEd()
    }
}

// 请求读取、写入、修改外部存储器SD卡
fun FragmentActivity.requestStoragePermission( needback: Boolean = false,getEd: () -> Unit) {
    
    // Only storage read and write; the camera is not included here.
    val requestPermissions = arrayListOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    DialogX.init(this)
    var dialogx: CustomDialog? = null
    dialogx = CustomDialog.build()
        .setCustomView(object : OnBindView<CustomDialog>(R.layout.ly_quanxian_msg){
            override fun onBind(dialog: CustomDialog?, v: View?) {

            }

        }).setAlign(CustomDialog.ALIGN.TOP_CENTER)
    var isRefuseCheck = false
    requestPermissions.forEach {
        if (!PermissionX.isGranted(this, it)) {
            isRefuseCheck = true
        }
    }
    if (isRefuseCheck) {
        dialogx.show(
            this
        )
    }
    // needback is passed by name, and the permission list follows by position.
    requestPermissionsWithDialog(needback = needback,
        requestPermissions,
        getError = {
            dialogx?.dismiss()
        }) {
        // Dismisses the hint before getEd, so the caller's next step does not open under it.
        dialogx?.dismiss()
        getEd()

    }
}

