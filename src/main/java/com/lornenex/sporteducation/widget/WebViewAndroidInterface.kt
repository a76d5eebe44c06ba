/*
 * Bridges a page in a Tencent X5 WebView to the host Android screen. The page calls the
 * @JavascriptInterface methods with plain or JSON strings, and the class answers by opening
 * screens, sharing, downloading, picking photos, or calling named page functions through
 * "javascript:" URLs and evaluateJavascript. The WebView and Activity are held only through weak
 * references, so each entry point checks they still exist and does nothing once they are gone.
 * Bridge calls that touch views move that work to the UI thread with runOnUiThread or post.
 * photoType is set when the photo dialog opens and is read and cleared when the compressed image
 * is sent back. The host must pass the photo result in through handleTakePhotoResult or
 * onIdCardPath.
 */
package com.lornenex.sporteducation.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.lornenex.baselib.requestLocationPermission
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.AndroidInfoUtil
import com.lornenex.baselib.utils.DeviceIdUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.UrlTool
import com.lornenex.baselib.utils.VersionsUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.common.getFilePath
import com.lornenex.common.ImageSaveUtil
import com.lornenex.common.onEventMobClick
import com.lornenex.common.utils.DownloadPathThread
import com.lornenex.common.utils.DownloadPathThreadListener
import com.lornenex.common.utils.DownloadUtil
import com.lornenex.common.utils.FileShareUtil
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.OrganizeAddressBean
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.jigou_list.utils.requestHomeActivityLocation
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.gson.Gson
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.smtt.sdk.WebView

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference

import kotlin.concurrent.thread

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import top.zibin.luban.Luban

/**
 * The optional callback receives the order number just before OrderPayActivity starts, and only
 * when a uid is stored.
 */
class WebViewAndroidInterface(webView: WebView, activity: Activity, private val mGoToNextActivityCallback: ((orderId: String) -> Unit)?) {
    /**
     * Weak references keep the bridge from holding the page or screen alive; a cleared reference
     * turns the calls that use it into no-ops.
     */
    private val webViewRef = WeakReference(webView)
    private val activityRef = WeakReference(activity)
    /**
     * Lets the host hand over an image path directly; it follows the same compress-and-send path
     * as handleTakePhotoResult.
     */
    fun onIdCardPath(path: String) {
        sendIdCardToWeb(File(path))
    }

    private val logTag = this.javaClass.simpleName


    /**
     * 恢复webkit初始的状态，系统播放逻辑
     */
    private fun restoreWebkitDefault() {
        val webView = webViewRef.get() ?: return
        ToastUtils.showToast("恢复webkit初始状态")
        // All four video-mode methods pass the same three keys to the X5 "setVideoParams" call and
        // differ only in values; this one uses standard full screen, no lite window and start mode
        // 2.
        Bundle().apply {
            putBoolean("standardFullScreen", true) // true表示standard全屏，false表示X5全屏
            putBoolean("supportLiteWnd", false) // false：关闭小窗；true：开启小窗
            putInt("DefaultVideoScreen", 2) // 1：以页面内开始播放，2：以全屏开始播放
        }.let {
            webView.x5WebViewExtension.invokeMiscMethod(
                "setVideoParams",
                it
            )
        }
    }

    /**
     * 开启小窗模式
     */
    private fun enableLiteWindow() {
        val webView = webViewRef.get() ?: return
        ToastUtils.showShort(webView.context, "开启小窗模式")
        // Differs from restoreWebkitDefault in two flags: X5 full screen instead of standard, and
        // the lite window turned on.
        Bundle().apply {
            putBoolean("standardFullScreen", false) // true表示standard全屏，false表示X5全屏
            putBoolean("supportLiteWnd", true) // false：关闭小窗；true：开启小窗
            putInt(
                "DefaultVideoScreen",
                2
            ) // 1：以页面内开始播放，2：以全屏开始播放
        }.let {
            webView.x5WebViewExtension.invokeMiscMethod(
                "setVideoParams",
                it
            )
        }
    }

    /**
     * 页面内全屏播放模式
     */
    private fun enableInPageFullscreen() {
        val webView = webViewRef.get() ?: return
        ToastUtils.showShort(webView.context, "页面内全屏播放模式")
        // The only mode with start mode 1, so playback begins inside the page, with X5 full screen
        // and no lite window.
        Bundle().apply {
            putBoolean("standardFullScreen", false) // true表示standard全屏，false表示X5全屏
            putBoolean("supportLiteWnd", false) // false：关闭小窗；true：开启小窗
            putInt(
                "DefaultVideoScreen",
                1
            ) // 1：以页面内开始播放，2：以全屏开始播放
        }.let {
            webView.x5WebViewExtension.invokeMiscMethod(
                "setVideoParams",
                it
            )
        }
    }

    /**
     * 开启X5全屏播放模式
     */
    private fun enableX5Fullscreen() {
        val webView = webViewRef.get() ?: return
        ToastUtils.showShort(webView.context, "开启X5全屏播放模式")
        // Same flags as enableInPageFullscreen except start mode 2, so playback opens full screen.
        Bundle().apply {
            putBoolean("standardFullScreen", false) // true表示standard全屏，false表示X5全屏
            putBoolean("supportLiteWnd", false) // false：关闭小窗；true：开启小窗
            putInt(
                "DefaultVideoScreen",
                2
            ) // 1：以页面内开始播放，2：以全屏开始播放
        }.let {
            webView.x5WebViewExtension.invokeMiscMethod(
                "setVideoParams",
                it
            )
        }
    }

    /**
     * 跳转订单支付
     */
    private fun gotoOrderPay(orderNum: String, orderTag: String) {
        val activity = activityRef.get() ?: return
        // The stored uid defaults to an empty string; an empty uid means not logged in, so the
        // login screen opens and neither the callback nor the payment screen runs.
        val uid = SPUtils.getString2("uid", "")
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showShort(activity, "请先登录")
            activity.startActivity(Intent(activity, LogInActivity::class.java))
        } else {
            LogUtils.error(logTag, "$orderNum  ===  $orderTag")
            mGoToNextActivityCallback?.invoke(orderNum)
            // The uid, order number and order tag from gotoUnivSportOrder travel as extras, with
            // the intent type fixed to "course".
            activity.startActivity(
                Intent(activity, OrderPayActivity::class.java)
                    .putExtra("uid", uid)
                    .putExtra("order_number", orderNum)
                    .putExtra("order_to", orderTag)
                    .setType("course")
            )
        }
    }

    /**
     * 跳json进行地图定位
     */
    @JavascriptInterface
    fun gotoMap(json: String) {
        // JSON that does not parse into OrganizeAddressBean returns early, so no map screen opens.
        val addressData = GsonUtils.fromJsonString(json, OrganizeAddressBean::class.java)
            ?: return
        Intent(activityRef.get(), MapActivity::class.java).let {
            it.putExtra("addressData", addressData)
            // The isFromSpace extra is always true on this path; getAddress opens MapActivity
            // without extras.
            it.putExtra("isFromSpace", true)
            activityRef.get()?.startActivity(it)
        }

    }

    /**
     * 友盟事件统计
     */
    @JavascriptInterface
    fun postEventToUmeng(event: String?) {
        // A null event name is ignored, and any other value is passed unchanged to
        // onEventMobClick.
        event?.run {
            onEventMobClick(this)
        }
    }

    /**相册 拍照 */
    var photoType = ""

    /**
     * The argument is JSON text, not a bare type; the dialog is shown on the UI thread because it
     * builds UI.
     */
    @JavascriptInterface
    fun TJ_getIdCard(type: String) {
        activityRef.get()?.let { activity ->
            activity.runOnUiThread {
                openPhotoDialog(type, this, activity)
            }
        }
    }

    /**保存base64图片到图库 */
    @JavascriptInterface
    fun certBase64Download_image(imaUrl: String) {
        // Only "data:" URLs are decoded; any other input is ignored silently, as is a null bitmap
        // or a screen that is gone.
        if (imaUrl.startsWith("data:")) {
            try {
                // 将Base64字符串转换为Bitmap
                val bitmap = ImageSaveUtil.base64ToBitmap(imaUrl)
                bitmap?.let {
                    // 保存Bitmap到相册
                    ImageSaveUtil.saveImageToGallery(activityRef.get() ?: return, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openPhotoDialog(
        type: String,
        wvai: WebViewAndroidInterface,
        activity: Activity
    ) {
        // Input that is not valid JSON, or JSON without a "type" key, returns with no dialog and
        // leaves photoType unchanged.
        val jsonObject = try { JSONObject(type) } catch (e: Exception) { return }
        if (jsonObject.has("type")) {
            val type = jsonObject.getString("type")
            // Cropping is on unless the page sends isCrop false.
            val isCrop = jsonObject.optBoolean("isCrop", true)
            // Stored before the dialog so that sendIdCardToWeb can later tag the returned image
            // with the same type.
            wvai.photoType = type
            // Types "0" and "1" both use a fixed 158:100 crop and differ only in the number passed
            // to showDialogVerPic; "3" takes w and h from the JSON, defaulting to 158 and 100. Any
            // other type opens nothing but is still stored.
            when (type) {
                "0" -> {
                    TakePhotoUtils.setEnableCrop(isCrop).setWithAspectRatio(158, 100)
                        .setOpenGallery(PictureMimeType.ofImage())
                        .showDialogVerPic(activity, 1)
                }

                "1" -> {
                    TakePhotoUtils.setEnableCrop(isCrop).setWithAspectRatio(158, 100)
                        .setOpenGallery(PictureMimeType.ofImage())
                        .showDialogVerPic(activity, 2)
                }

                "3" -> {
                    val w = jsonObject.optInt("w", 158)
                    val h = jsonObject.optInt("h", 100)
                    TakePhotoUtils.setEnableCrop(isCrop).setWithAspectRatio(w, h)
                        .setOpenGallery(PictureMimeType.ofImage())
                        .showDialog(activity)
                }
            }
        }
    }

    private fun insertImageToGallery(wvai: WebViewAndroidInterface, s: String) {
        val activity = wvai.activityRef.get() ?: return
        // The display name is the last path segment, for example "/a/b/pic.jpg" gives "pic.jpg"; a
        // scanner broadcast for the same file follows the insert.
        try {
            // 将图片插入到系统图库
            MediaStore.Images.Media.insertImage(activity.contentResolver, s, s.split("/").last(), null)
            println("发送广播通知系统图库刷新数据")
            var uri = Uri.fromFile(File(s))
            activity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun saveImageToGallery(wvai: WebViewAndroidInterface, s: String) {
        insertImageToGallery(wvai, s)
    }

    private fun downloadNextFile(wvai: WebViewAndroidInterface, s: MutableList<String>?) {
        // A null or empty list ends the download chain.
        if (s == null || s.isEmpty()) return
        val firstString = s[0]
        // Takes the head off the shared list, so each success callback goes on with what is left.
        // For "u1,u2,u3", u1 is fetched with [u2,u3] left, then u2, then u3.
        s.removeAt(0)
        // Downloads run one at a time; the next one starts only from onDownloadSuccess.
        DownloadPathThread(
            firstString,
            object : DownloadPathThreadListener {
                override fun onStartDownload() {

                }

                override fun onDownloadSuccess(urlPath: String?) {
                    // A null path stops the chain, so later URLs in the list are not fetched.
                    urlPath?.let { sc ->
                        saveImageToGallery(wvai, sc)
                        downloadFiles(wvai, s)
                    }
                }

            })

    }

    // 迭代下载文件
    private fun downloadFiles(wvai: WebViewAndroidInterface, s: MutableList<String>?) {
        // Kept as a separate step so that the success callback can recurse through
        // downloadNextFile.
        downloadNextFile(wvai, s)
    }

    @JavascriptInterface
    fun TJ_LLJAdultEdu_basicDownload_image(str: String) {
        println(str)
        activityRef?.get()?.run {
            // The toast appears at once, before any download has started or finished.
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }
        println(str)
        // Only text starting with "http" is split on commas into a URL list; any other text is
        // just shown as a toast.
        if (str.startsWith("http")) {
            downloadFiles(this, str.split(",").toMutableList())
        } else {
            ToastUtils.showToast(str)
        }
    }

    /**
     * 设置签到时间
     */
    @JavascriptInterface
    fun setSignCurrTime(time: String) {
        // Stored under the key "SingTime" exactly as received.
        SPUtils.putString("SingTime", time)
    }

    @JavascriptInterface
    fun gotoUnivsportJump(json: String) {
        try {
            JSONObject(json).run {
                // Missing keys read as empty strings, so actionId and actionText are never null
                // here despite their types.
                val action = optString("action", "")
                val actionId: String? = optString("action_id", "")
                val actionText: String? = optString("action_text", "")
                // For a "login" action with a non-empty action_id on a WebWithUidAndShareActivity,
                // the activity's url is set to that id before FocusLink handles the action.
                activityRef.get()?.let { activity ->
                    if (action == "login" && !actionId.isNullOrEmpty()) {
                        (activity as? WebWithUidAndShareActivity)?.let {
                            it.url = actionId
                        }
                    }
                    FocusLink.handleAction(activity, action, actionId, actionText)
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JavascriptInterface
    fun coach_skill_item_detail(json: String) {
        try {
            // Same routing as gotoUnivsportJump, without the login url handling.
            JSONObject(json).let { json ->
                val action = json.optString("action", "")
                val actionId = json.optString("action_id", "")
                val actionText = json.optString("action_text", "")
                activityRef.get()?.let {
                    FocusLink.handleAction(it, action, actionId, actionText)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * js跳转app,播放视频
     */
    @JavascriptInterface
    fun playerVideo(url: String) {
        val activity = activityRef.get() ?: return
        // Sends the URL to FocusLink as the action id of a "playerVideo" action, with empty action
        // text.
        FocusLink.handleAction(activity, "playerVideo", url, "")
    }

    /**分享图片到微信好友 */
    @JavascriptInterface
    fun shareWechatSession_image(imaUrl: String) {
        // Same decode path as certBase64Download_image, but the bitmap goes to the Wechat platform
        // with a single-space title.
        if (imaUrl.startsWith("data:")) {
            try {
                // 将Base64字符串转换为Bitmap
                val bitmap = ImageSaveUtil.base64ToBitmap(imaUrl)
                bitmap?.let {
                    // 分享Bitmap到微信好友
                    ShareUtils.shareBitmap(activityRef.get(), it, Wechat.NAME, " ")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**分享图片到朋友圈 */
    @JavascriptInterface
    fun shareWechatTimeline_image(imaUrl: String) {
        // Differs from shareWechatSession_image only in the target platform, WechatMoments.
        if (imaUrl.startsWith("data:")) {
            try {
                // 将Base64字符串转换为Bitmap
                val bitmap = ImageSaveUtil.base64ToBitmap(imaUrl)
                bitmap?.let {
                    // 分享Bitmap到朋友圈
                    ShareUtils.shareBitmap(activityRef.get(), it, WechatMoments.NAME, " ")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun shareWechatFile(str: String) {
        try {
            JSONObject(str).run {
                // getString throws when title, fileType or fileUrl is missing; the outer catch
                // prints it and nothing is downloaded.
                val title = getString("title")
                val fileType = getString("fileType")
                val fileUrl = getString("fileUrl")
                if (fileUrl.isNullOrEmpty()) return
                // The download and share run in a GlobalScope coroutine, so the bridge call
                // returns before the file exists; errors there are caught inside the coroutine.
                GlobalScope.launch {
                    try {
                        val cacheDir = webViewRef.get()?.context?.cacheDir  // 获取应用的缓存目录
                        // The saved name joins title and fileType, for example "report" and "pdf"
                        // give "report.pdf" in the cache directory.
                        val outputFile = File(cacheDir, "$title.$fileType")
                        val basePath = (cacheDir ?: File("")).canonicalPath
                        // Comparing canonical paths stops names that resolve outside the cache
                        // directory: a title of "../x" resolves to a path above it, so the
                        // coroutine returns without downloading.
                        if (!outputFile.canonicalPath.startsWith(basePath + File.separator)) {
                            return@launch
                        }

                        // 下载文件
                        val file = DownloadUtil.download(
                            fileUrl,
                            outputFile
                        ) {
                        }
                        FileShareUtil.shareFile(
                            activityRef.get()!!,
                            file
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Printed on every call, whether or not parsing worked.
        println(str)
    }

    /**
     * 去更新返回事件
     */
    @JavascriptInterface
    fun goBack() {
        // The event is posted first; then finishCallback runs if it is set, and only when it is
        // null is the activity finished. webFinish does the same.
        postEvent(WebViewFinshBean())
        LogUtils.error(logTag, "         -----------finish()-----------         ")
        finishCallback?.invoke() ?: activityRef.get()?.finish()
    }

    /**
     * 手动返回
     */
    @JavascriptInterface
    fun navBack() {
        // goBackOrFinish runs on the view's thread through post and finishes the screen only when
        // there is no page history.
        webViewRef.get()?.apply {
            post { goBackOrFinish(this, this@WebViewAndroidInterface) }
        }
    }

    /**
     * 返回到app首界面
     */
    @JavascriptInterface
    fun popToRoot() {
        // Starts HomeActivity with no intent flags set here.
        activityRef.get()?.startActivity(Intent(activityRef.get(), HomeActivity::class.java))
    }

    /**
     * 课程详情页的购买
     */
    @JavascriptInterface
    fun gotoUnivSportOrder(order: String) {
        LogUtils.error(logTag, "gotoUnivSportOrder: $order")

        try {
            val regex = "-"
            // "123-course" splits to ["123","course"], giving order number "123" and tag "course".
            // Trailing empty parts are dropped, and parts after the second are ignored.
            val strings = order.split(regex.toRegex())
            val toTypedArray = strings.dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // With fewer than two parts, such as "123", index 1 throws; the catch logs it and no
            // payment screen opens.
            gotoOrderPay(toTypedArray[0], toTypedArray[1])
        } catch (e: java.lang.Exception) {
            LogUtils.error(logTag, logTag + e)
        }

    }

    /**
     * Each of these four button calls forwards to the matching private video-mode method.
     */
    @JavascriptInterface
    fun onCustomButtonClicked() {
        restoreWebkitDefault()
    }

    @JavascriptInterface
    fun onLiteWndButtonClicked() {
        enableLiteWindow()
    }

    @JavascriptInterface
    fun onPageVideoClicked() {
        enableInPageFullscreen()
    }

    @JavascriptInterface
    fun onX5ButtonClicked() {
        enableX5Fullscreen()
    }

    /**
     * 清除文件选择回调
     */
    @JavascriptInterface
    fun clear_selectfile_callback() {
        // Only a WebWithUidAndShareActivity host has upload callbacks to clear; on any other host
        // this does nothing.
        activityRef.get()?.let { act ->
            if (act is WebWithUidAndShareActivity) {
                act.clearUploadCallbacks()
            }
        }
    }

    //app 微信支付
    @JavascriptInterface
    fun wxPay() {


    }


    @JavascriptInterface
    fun startScan() {
        // Scanning is only available when the host is a WebWithUidAndShareActivity.
        activityRef.get()?.let { act ->
            if (act is WebWithUidAndShareActivity) {
                act.scanQrCode()
            }
        }
    }

    @JavascriptInterface
    fun webFinish() {
        postEvent(WebViewFinshBean())
        LogUtils.error(logTag, "web结束==========")
        // Identical to goBack apart from the log text.
        finishCallback?.invoke() ?: activityRef.get()?.finish()

    }


    @JavascriptInterface
    fun web_navTitleClick(str: String) {
        // Updates both the visible title and the stored pageTitle, and only on a
        // WebWithUidAndShareActivity host.
        activityRef.get()?.let { act ->
            if (act is WebWithUidAndShareActivity) {
                act.titleView.text = str
                act.pageTitle = str
            }

        }
    }

    @JavascriptInterface
    fun webShareClick(json: String) {
        // JSON that yields a null ShareBean, or a screen that is gone, shows no dialog.
        Gson().fromJson(json, ShareBean::class.java)?.let {
            activityRef.get()?.run {
                ShareUtils.showShareDialog(this, it)
            }
        }
    }

    @JavascriptInterface
    fun share_wechatPath(json: String) {
        Gson().fromJson(json, ShareBean::class.java)?.let {
            // Only stores the bean for the host to read through shareBean; nothing is shown.
            shareBean = it

        }
    }
    @JavascriptInterface
    fun getStatusBarHeight() {
        val activity = activityRef.get() ?: return
        val resources = activity.resources
        // Looks up the system status bar height resource in pixels and pairs it with the decor
        // view width, for example JAMSsuccess('63px','1080px').
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val result = resources.getDimensionPixelSize(resourceId)
        val screenWidth = activity.window.decorView.width
        val js = "javascript:JAMSsuccess('${result}px','${screenWidth}px')"
        activity.runOnUiThread {
            // loadPageWithInfo also pushes location and app info, so a single call answers the
            // page with three callbacks.
            loadPageWithInfo(this, js, activity)
        }
    }

    /**
     * Public to read and set only by share_wechatPath.
     */
    var shareBean: ShareBean? = null
        private set

    @JavascriptInterface
    fun takeVersions(): String {
        // The only bridge method that returns a value straight to the page instead of calling back
        // through a script.
        return VersionsUtils.getVersionName(activityRef.get())
    }

    /**
     * When set, replaces finishing the activity in goBack and webFinish.
     */
    private var finishCallback: (() -> Unit)? = null
    /**
     * Pass null to go back to finishing the activity.
     */
    fun setFinishCallback(callback: (() -> Unit)?) {
        this.finishCallback = callback
    }

    @JavascriptInterface
    fun gotoUnivsportJump2(url: String) {
        try {
            // After the new URL loads, history is cleared one second later, so navBack then
            // finishes the screen instead of going back to earlier pages.
            webViewRef.get()?.let { view ->
                view.post { loadUrlAndClearHistory(view, url) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getLocation() {
        (activityRef.get() as? FragmentActivity)?.let {
            // Location is requested only after permission is granted; a null result sends nothing,
            // and a non-null result is passed to the page's setLocation as a JSON argument.
            it.requestLocationPermission {
                (activityRef.get() as? FragmentActivity)?.requestHomeActivityLocation { bean ->
                    bean?.let {
                        val json = GsonUtils.toJson(it)
                        webViewRef.get()
                            ?.loadUrl("javascript:setLocation($json)")
                    }

                }
            }
        }
    }

    @JavascriptInterface
    fun getAddress() {
        (activityRef.get() as? FragmentActivity)?.let {
            it.requestLocationPermission {
                // Request code 1 sends the map result to the host activity's onActivityResult, not
                // to this class.
                activityRef.get()
                    ?.startActivityForResult(
                        Intent(activityRef.get(), MapActivity::class.java),
                        1
                    )
            }
        }
    }

    @JavascriptInterface
    fun getStringForCurrentUrl(key: String) {
        // The parameter is read from the page's current URL.
        val value = UrlTool.getUrlParam(webViewRef.get()?.url, key)
        // JSONObject.quote turns both values into escaped script string literals; a null value
        // becomes the text "null" through the template.
        val url = "javascript:setStringForCurrentUrl(${JSONObject.quote(key)},${JSONObject.quote("$value")})"
        webViewRef.get()?.let { view -> view.post { view.evaluateJavascript(url, null) } }
    }


    /**
     * The host forwards its activity result here; only the first picked file is sent, and a null
     * or empty result does nothing.
     */
    fun handleTakePhotoResult(resultCode: Int, requestCode: Int, data: Intent) {
        TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)?.apply {
            (firstOrNull())?.apply {
                sendIdCardToWeb(
                    File(this.getFilePath())
                )
            }
        }

    }

    private  fun sendIdCardToWeb(file: File) {
        // Compression, file reading and Base64 encoding run on a new thread; only the script call
        // goes back to the UI thread.
        thread {

            // 压缩后转为Base64回传给网页
            Luban.with(activityRef.get()).load(file).ignoreBy(1000).get()?.getOrNull(0)?.let {
                val file1 = FileInputStream(it)

                val b = ByteArray(it.length().toInt())
                file1.read(b)
                file1.close()

                // NO_WRAP keeps the Base64 text on one line so it can sit inside the single-quoted
                // script argument.
                val dataUrl = Base64.encodeToString(b, Base64.NO_WRAP)
                val result = "javascript:getIDCardPhoto('${dataUrl}','${photoType}')"
                // Cleared after use so the next image is not tagged with an old type.
                photoType = ""
                webViewRef.get()?.let { view ->

                    activityRef.get()?.runOnUiThread {
                        evaluateJsCallback(view, result)

                    }

                }
            }

        }

    }

    companion object {
        /**
         * No-op receiver for the script result, which no caller reads.
         */
        private fun ignoreJsResult(s: String) {}
        private fun evaluateJsCallback(
            view: WebView,
            result: String
        ) {
            view.evaluateJavascript(result, ::ignoreJsResult)
        }

        private fun goBackOrFinish(
            view: WebView,
            wvai: WebViewAndroidInterface
        ) {
            // Steps back through page history while there is any; otherwise finishes the bridge's
            // activity.
            if (view.canGoBack()) {
                view.goBack()
            } else {
                wvai.activityRef.get()?.finish()
            }
        }

        private fun clearWebHistory(view: WebView) {
            view.clearHistory()
        }

        private fun loadUrlAndClearHistory(
            view: WebView,
            url: String
        ) {
            view.loadUrl(url)
            // Clearing is delayed 1000 ms rather than done right after loadUrl.
            view.postDelayed({ clearWebHistory(view) }, 1000L)
        }

        private fun loadPageWithInfo(
            wvai: WebViewAndroidInterface,
            result: String,
            activity: Activity
        ) {
            // Runs the given script URL first, then setLocation with the cached local location,
            // then appInfoClick; the page must define all three functions.
            val view = wvai.webViewRef.get() ?: return
            view.loadUrl(result)
            view.evaluateJavascript(
                "javascript:setLocation(${
                    GsonUtils.toJson(getLocalLocationBean())
                })", null
            )

            try {
                JSONObject().apply {
                    put("v", VersionsUtils.getVersionName(activity))
                    put("csea_uid", SPUtils.getUid())
                    // request_client is always the string "2".
                    put("request_client", "2")
                    put("app_only_number", DeviceIdUtils.getUniqueId())
                    put("app_info", AndroidInfoUtil.getDeviceInfo())
                    // Inside apply, this is the JSONObject, so the template puts its JSON text in
                    // as the script argument.
                    view.evaluateJavascript("javascript:appInfoClick($this)", null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
