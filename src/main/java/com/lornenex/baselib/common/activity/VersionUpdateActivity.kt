/*
 * Shows either a new-version dialog or a password-change prompt, depending on the extras it is
 * started with, and finishes when that dialog closes. onCreate parses the "VERSION_DATA" JSON into
 * AppVersionUpdateData and, when that succeeds, shows a full-screen dialog. That dialog's update
 * button downloads the APK through DownloadManager once both storage permissions are granted. The
 * activity is itself the download listener, so progress is written back into the same button's
 * text. The companion's startUpdate runs the same permission-then-download path from any
 * FragmentActivity without this screen, and drives RootTitleActivity's progress indicator instead.
 */
package com.lornenex.baselib.common.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.lornenex.baselib.R
import com.lornenex.baselib.beans.AppVersionUpdateData
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.Notification
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.math.BigDecimal

class VersionUpdateActivity : BaseActivity(), OnDownloadListener {
    /**
     * Assigned in initFromIntent during onCreate and fetched again on each update click before the
     * download is configured.
     */
    private lateinit var downloadManager: DownloadManager
    /**
     * Held as a field so downloading() can write progress into it and the permission callback can
     * click it again.
     */
    private var updateVersionView: TextView? = null

    override fun getLayoutResId(): Int = R.layout.activity_transferred

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noStatusImmersionBar(false, false)
        // Always runs, so a password-change start with no "VERSION_DATA" gives an empty string and
        // no update dialog; only the prompt below appears.
        initFromIntent()

        intent?.let {
            val channel = it.getIntExtra("channel", 0)
            // Any other value, including the default 0 when the extra is absent, skips the
            // password prompt.
            if (channel == 1) {
                showPasswordChangeDialog()
            }
        }
    }

    private fun initFromIntent() {
        val versionData = intent?.getStringExtra("VERSION_DATA")?: ""
        downloadManager = DownloadManager.getInstance(this)
        showUpdateDialog(versionData)
    }

    private fun showPasswordChangeDialog() {
        // This is a static setting of the dialog library, so it stays false for dialogs shown
        // later as well, not only this one.
        DialogSettings.cancelable = false

        // The OK button opens the password screen through ARouter, passing the stored "user_role"
        // value and a flag marking the visit as a password update.
        MessageDialog.show(this, "提示", intent?.getStringExtra("CONTENT") ?: "", "去修改")
            .setOnOkButtonClickListener { _, _ ->
                ARouter.getInstance().build("/user/FindPassWordActivity")
                    .withString("KEY_SIGN", SPUtils.getString2("user_role", ""))
                    .withBoolean("IS_UPDATE_PSD", true).navigation()

                false
            }
            .setOnDismissListener {
                // Closing the prompt finishes the activity, even when an update dialog was also
                // shown.
                finish()
            }


    }

    private fun showUpdateDialog(version: String) {
        LogUtils.error("ApkVersionReceiver", version)
        // An empty or missing version string gives null, and then nothing is shown.
        val updateData = if (!TextUtils.isEmpty(version)) {
            GsonUtils.fromJsonString(version, AppVersionUpdateData::class.java)
        } else {
            null
        }
        updateData?.let { data ->
            val apkPath = "/CSEA_${data.app_version_name}.apk"
            CustomDialog.show(this, R.layout.dialog_apk_new_version) { dialog, v ->
                // 获取布局中的控件
                updateVersionView = v.findViewById(R.id.tvUpdateVersion)
                // With both storage permissions held, the press starts the download. Otherwise it
                // requests them and, when all are granted, clicks the button again so this
                // listener reruns and takes the granted branch.
                updateVersionView?.setOnClickListener { view ->
                    if (PermissionX.isGranted(this@VersionUpdateActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionX.isGranted(this@VersionUpdateActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        // Once a download is requested the cancel option is hidden, so that button
                        // can no longer close the dialog.
                        v.findViewById<View>(R.id.tvCancel).visibility = View.GONE
                        downloadManager =
                            DownloadManager.getInstance(this@VersionUpdateActivity)
                        // A second press while a download is running only shows a toast and
                        // returns before download() is called again.
                        if (downloadManager.isDownloading()) {
                            ToastUtils.showToast("正在下载中...")
                            return@setOnClickListener
                        }
                        //删除已经下载好的apk
                        if (externalCacheDir != null) {
                            val path = externalCacheDir?.path + apkPath
                            val oldFile = File(path)
                            if (oldFile.exists()) {
                                try {
                                    oldFile.delete()
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // Background toasts are off and this activity receives the download
                        // callbacks, so downloading() below drives the button text.
                        val configuration: UpdateConfiguration =
                            UpdateConfiguration()
                                .setShowBgdToast(false)
                                .setOnDownloadListener(this@VersionUpdateActivity)
                        //设置自定义的下载过程属性
                        downloadManager
                            .setApkName(apkPath)
                            .setShowNewerToast(false)
                            .setConfiguration(configuration)
                            .setApkUrl(updateData.app_version_file ?: "")
                            .setSmallIcon(R.mipmap.icon_new)
                            .download()

                        // Shown right after download() is called, not when the download finishes.
                        Notification.show(
                            activity, "版本更新", "正在后台下载新版本...",
                            R.mipmap.icon_new
                        )
                    } else {
                        // Denied permissions get an explanation dialog, and ones denied
                        // permanently get a prompt to open the system settings.
                        PermissionX.init(this@VersionUpdateActivity)
                            .permissions(
                                listOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,)
                            ).onExplainRequestReason { _, _, _ -> }.onExplainRequestReason { scope, deniedList ->
                                scope.showRequestReasonDialog(
                                    deniedList,
                                    "体教联盟需要您同意以下权限才能正常使用",
                                     "确定",
                                     "取消"
                                )
                            }.onForwardToSettings { scope, deniedList ->
                                scope.showForwardToSettingsDialog(
                                    deniedList,
                                     "您需要在“设置”中手动允许必要的权限",
                                     "去设置",
                                     "取消"
                                )
                            }.request { allGranted, _, _ ->
                                // 授权后重新触发更新按钮
                                if (allGranted) {
                                    updateVersionView?.performClick()
                                }
                            }
                    }
                }
                // Cancel dismisses the dialog and finishes the activity.
                v.findViewById<View>(R.id.tvCancel).setOnClickListener {
                    dialog.doDismiss()
                    finish()
                }
                (v.findViewById<View>(R.id.tvVersionCode) as TextView).text =
                    updateData.app_version_name.toString()
                // update_type "2" hides cancel from the start, and since the dialog is not
                // cancellable, the update button is then the only action left. In the description,
                // literal backslash-n sequences are turned into real line breaks.
                if (TextUtils.equals(updateData.update_type, "2")) {
                    v.findViewById<View>(R.id.tvCancel).visibility = View.GONE
                } else {
                    v.findViewById<View>(R.id.tvCancel).visibility = View.VISIBLE
                }
                (v.findViewById<View>(R.id.tvVersionDes) as TextView).text =
                    (updateData.app_version_content?:"").replace("\\n", "\n")
            }.setFullScreen(true).setCancelable(false).setOnDismissListener{
                // Finishes the activity whichever way the dialog closes.
                finish()
            }
        }
    }

    /**
     * Divides v1 by v2, rounded half-up to scale decimal places. v2 must not be zero, since
     * BigDecimal division by zero throws.
     */
    private fun divideDecimal(v1: String, v2: String, scale: Int): String {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * The product keeps the combined scale of both factors, so "0.33" times "100" gives "33.00".
     */
    private fun multiplyDecimal(v1: String, v2: String) =
        BigDecimal(v1).multiply(BigDecimal(v2)).toString()

    @SuppressLint("SetTextI18n")
    override fun downloading(max: Int, progress: Int) {
        // Requiring both values to be positive keeps divideDecimal from dividing by zero.
        if (max > 0 && progress > 0) {
            // For progress 1 of max 3, s is "0.33" and s2 is "33.00"; progress equal to max gives
            // "1.00" and "100.00".
            val s = divideDecimal(progress.toString(), max.toString(), 2)
            val s2 = multiplyDecimal(s, "100")
            LogUtils.error("downloading", "$s2---正在下载--- $s")
            // The finished label is chosen once progress reaches max; until then the in-progress
            // label is shown, followed by the percentage.
            updateVersionView?.text = (if (progress >= max) "下载完成" else "正在下载") + " $s2%"
        }
    }

    /**
     * These download events are not acted on here; the button text changes only through
     * downloading().
     */
    override fun start() {}
    override fun done(apk: File?) {

    }

    override fun error(e: Exception?) {

    }

    override fun cancel() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // This relies on initFromIntent having assigned downloadManager in onCreate, otherwise the
        // lateinit access would throw.
        downloadManager.release()
    }

    companion object{
        /**
         * Downloads url under the name appname from any FragmentActivity, with no dialog. If
         * storage permissions are missing it requests them and downloads only when all are
         * granted.
         */
        fun startUpdate(context: FragmentActivity, url: String, appname: String){
             if(PermissionX.isGranted(context,Manifest.permission.READ_EXTERNAL_STORAGE)
                 &&PermissionX.isGranted(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                 startDownload(context,appname,url)
             }else{
                 PermissionX.init(context)
                     .permissions(listOf(
                         Manifest.permission.READ_EXTERNAL_STORAGE,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,))
                     .onExplainRequestReason { _, _, _ -> }.onExplainRequestReason { scope, deniedList ->
                         scope.showRequestReasonDialog(
                             deniedList,
                             "体教联盟需要您同意以下权限才能正常使用",
                             "确定",
                             "取消"
                         )
                     }.onForwardToSettings { scope, deniedList ->
                         scope.showForwardToSettingsDialog(
                             deniedList,
                             "您需要在“设置”中手动允许必要的权限",
                             "去设置",
                             "取消"
                         )
                     }.request { allGranted, _, _ ->
                         if (allGranted) {
                             startDownload(context,appname,url)
                         }
                     }
             }

        }
        /**
         * Follows the update button's download branch but takes the file name and URL from the
         * caller. appname is appended to the cache path with no separator, so "/x.apk" gives
         * "<cache>/x.apk".
         */
        private fun startDownload(context: FragmentActivity, appname: String, url: String,) {
            val downloadManager =
                DownloadManager.getInstance(context)
            // Only one download runs at a time; a busy manager just shows a toast.
            if (downloadManager.isDownloading()) {
                ToastUtils.showToast("正在下载中...")
                return
            }
            //删除已经下载好的apk
            if (context.externalCacheDir != null) {
                val path = context.externalCacheDir?.path + appname
                val oldFile = File(path)
                if (oldFile.exists()) {
                    try {
                        oldFile.delete()
                    } catch (e: Exception) {
                    }
                }
            }
            val configuration: UpdateConfiguration =
                UpdateConfiguration()
                    .setShowBgdToast(false)
                    .setOnDownloadListener(object : OnDownloadListener{
                        override fun start() {
                            if(context is RootTitleActivity){
                                context.showProgress()
                            }
                        }

                        override fun downloading(max: Int, progress: Int) {

                        }

                        override fun done(apk: File?) {
                            if(context is RootTitleActivity){
                                context.hideProgress()
                            }
                        }

                        override fun error(e: Exception?) {
                            if(context is RootTitleActivity){
                                context.hideProgress()
                            }
                        }

                        override fun cancel() {
                            if(context is RootTitleActivity){
                                context.hideProgress()
                            }
                        }

                    })
            //设置自定义的下载过程属性
            downloadManager
                .setApkName(appname)
                .setShowNewerToast(false)
                .setConfiguration(configuration)
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.icon_new)
                .download()
            // Shown as soon as the download is requested.
            Notification.show(
                context, "版本更新", "正在后台下载新版本...",
                R.mipmap.icon_new
            )
        }
    }
}
