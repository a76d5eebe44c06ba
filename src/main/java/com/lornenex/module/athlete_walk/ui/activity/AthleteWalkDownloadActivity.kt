/*
 * Shows an athlete's admission ticket: initViews inflates a detached ticket layout, then asks the
 * presenter to load download info for the stored uid. The view callback showDownloadInfo fills
 * header views on the screen and the ticket fields in the detached layout, then, 1.5 s later,
 * turns that layout into a bitmap shown as the preview. The captured bitmap is state shared by
 * both user actions: tapping the preview opens it full screen, and the download button requests
 * storage permissions and saves it as a JPEG to the gallery. Until the capture has run, neither
 * action proceeds. onDestroy cancels a capture that is still pending.
 */
package com.lornenex.module.athlete_walk.ui.activity

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.PicSaveUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.module.athlete_walk.model.AthleteWalkDownloadInfoRsp
import com.lornenex.module.athlete_walk.model.Infos
import com.lornenex.module.athlete_walk.presenter.AthleteWalkApiPresenter
import com.lornenex.module.athlete_walk.view.AthleteWalkApiView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.alranex.utils.PicUtils
import com.kongzue.dialog.v3.CustomDialog
import com.luck.picture.lib.photoview.PhotoView
import com.permissionx.guolindev.PermissionX
import java.io.InputStream

/**
 * Description:运动员保送准考证下载页面
 */
class AthleteWalkDownloadActivity : RootActivity<AthleteWalkApiView, AthleteWalkApiPresenter>(),
    AthleteWalkApiView {

    /**
     * Inflated with no parent and never added to the window; it exists only to be filled with the
     * ticket data and captured as an image.
     */
    private var downloadView: View? = null
    /**
     * Stays null until the delayed capture runs, which happens only when the response carries
     * list_data.
     */
    private var captureBitmap: Bitmap? = null
    /**
     * Created during construction on the main thread, so the posted capture runs on the main
     * thread too.
     */
    private val captureHandler = Handler()

    override fun getLayoutResId(): Int = R.layout.activity_atlete_walk_download

    override fun initViews() {
        // Inflated before initData starts the load, so downloadView already exists when the
        // response arrives.
        downloadView = layoutInflater.inflate(R.layout.view_atlete_walk_download, null)
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))
        initData()
        bindListeners()
    }

    override fun createPresenter() {
        presenter = AthleteWalkApiPresenter()
    }

    /**
     * Reused on every initData call, where the "uid" key is overwritten rather than added again.
     */
    private val params: MutableMap<String, String> = mutableMapOf()
    private fun initData() {
        val uid = SPUtils.getUid()
        params["uid"] = uid
        presenter.loadWalkDownloadInfo(params, true)
    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.ivDownPic).setOnClickListener { showPicDialog(it) }
        findViewById<TextView>(R.id.btDownloads).setOnClickListener { requestStoragePermission(it) }
    }

    private fun showPicDialog(view: View) {
        // A tap before the capture has run is ignored.
        if (captureBitmap == null) return
        CustomDialog.show(this@AthleteWalkDownloadActivity, R.layout.dialog_show_pic_bitmap) { dialog, dialogView ->
            dialogView.findViewById<PhotoView>(R.id.pvPic).setImageBitmap(captureBitmap)
            // A tap anywhere on the photo closes the dialog.
            dialogView.findViewById<PhotoView>(R.id.pvPic).setOnPhotoTapListener { img, x, y -> dialog.doDismiss() }
        }.setFullScreen(true)
    }

    private fun requestStoragePermission(it: View) {
        // No bitmap means the capture never ran; the toast asks the user to leave the page and
        // enter it again.
        if (captureBitmap == null){
            toast("请退出当前页面,重新进入")
            return
        }
        PermissionX.init(this)
            .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).onExplainRequestReason { scope, deniedList ->
            val message = "示例平台需要您同意以下权限才能正常使用"
            scope.showRequestReasonDialog(deniedList, message, "确定", "取消")
        }
            ?.onForwardToSettings { scope, deniedList ->
                val message = "您需要在“设置”中手动允许必要的权限"
                scope.showForwardToSettingsDialog(deniedList, message, "去设置", "取消")
            }
            ?.request { allGranted, grantedList, deniedList ->
            if (!allGranted) {
                // This toast appears on every Android version, but on Q and later the save still
                // goes ahead.
                ToastUtils.showToast("您已禁止相应权限，需要在设置中手动开启。")
                // From Android 10 the gallery insert needs no storage permission, and
                // from Android 13 these permissions are never granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return@request
            }

            //获取bitmap
            val inputStream: InputStream = PicUtils.convertBitmapToInputStream(captureBitmap) ?: return@request

            // The millisecond timestamp gives each save a new file name, so repeated downloads do
            // not share one.
            val title = "EXAMPLE_运动员保送准考证_"+System.currentTimeMillis()+".jpg"

            PicSaveUtils.saveImageToGallery(this@AthleteWalkDownloadActivity, inputStream, title, "image/jpeg")
        }
    }

    override fun showDownloadInfo(rsp: AthleteWalkDownloadInfoRsp) {
        super.showDownloadInfo(rsp)

        val downloadInfoTop: Infos? = rsp.info
        // If info is null, the header views keep their layout defaults.
        downloadInfoTop?.apply {
            //加载头像
            GlideUtils.loadImageFromFragmentActivity(this@AthleteWalkDownloadActivity, touxiang ?: "",findViewById(R.id.ivPic))
            findViewById<TextView>(R.id.tvName).text = realname ?: ""
            findViewById<TextView>(R.id.tvSex).text = sex ?: ""
            findViewById<TextView>(R.id.tvProject).text = athlete_project ?: ""
            findViewById<TextView>(R.id.tvOrg).text = idcard_secret ?: ""
            findViewById<TextView>(R.id.tvSubtitle).text = sub_title ?: ""

        }

        val downloadInfoBottom = rsp.list_data
        // If list_data is null, no capture is scheduled, so captureBitmap stays null and both
        // actions remain blocked.
        downloadInfoBottom?.apply {
            // Inside this block, findViewById resolves against downloadView, the innermost
            // receiver. Ids such as tvName and tvSex therefore fill the detached ticket, not the
            // screen header.
            downloadView?.apply {
                GlideUtils.loadBitmapInto(activity, an_inch_photo, findViewById<ImageView>(R.id.ivPic))
                // The server text holds a literal backslash-n pair; "A\nB" becomes two lines, A
                // and B.
                findViewById<TextView>(R.id.titleTip).text = title?.replace("\\n","\n") ?: ""
                findViewById<TextView>(R.id.titleTipSub).text = sub_title ?: ""
                findViewById<TextView>(R.id.tvNum).text = zkz_number ?: ""
                findViewById<TextView>(R.id.tvName).text = realname ?: ""
                findViewById<TextView>(R.id.tvSex).text = sex ?: ""
                findViewById<TextView>(R.id.tvIdCard).text = idcard_number ?: ""
                findViewById<TextView>(R.id.tvSource).text = syd_name ?: ""
                findViewById<TextView>(R.id.tvExamNum).text = exam_number ?: ""
                findViewById<TextView>(R.id.tvZwNum).text = seat_number ?: ""
                findViewById<TextView>(R.id.tvExamTimeTip).text = sub_title2 ?: ""
                findViewById<TextView>(R.id.tvDateMorning).text = am_value ?: ""
                findViewById<TextView>(R.id.tvDateAfternoon).text = pm_value ?: ""
                findViewById<TextView>(R.id.tvDateOne).text = exam_time ?: ""
                findViewById<TextView>(R.id.tvDateTwo).text = exam_time2 ?: ""

                findViewById<TextView>(R.id.tvMorningProjectOne).text = exam_time_am ?: ""
                findViewById<TextView>(R.id.tvAfternoonProjectOne).text = exam_time_pm ?: ""
                findViewById<TextView>(R.id.tvMorningProjectTwo).text = exam_time2_am ?: ""
                findViewById<TextView>(R.id.tvAfternoonProjectTwo).text = exam_time2_pm ?: ""

                findViewById<TextView>(R.id.tvTip).text = exam_desc_title ?: ""
                findViewById<TextView>(R.id.tvContent).text = exam_desc_content ?: ""
                // The detached view is passed to measureSize before it is captured.
                PicUtils.measureSize(activity,this)
                //截屏
                captureHandler.postDelayed({
                    captureAndShowPic(this@AthleteWalkDownloadActivity, this)
                }, 1500L)
            }
        }
    }

    private fun captureAndShowPic(activity: AthleteWalkDownloadActivity, view: View){
        // Each run replaces the previous bitmap, so a second response leads to a fresh capture.
        captureBitmap = PicUtils.viewSaveToImage(view)
        activity.findViewById<ImageView>(R.id.ivDownPic).setImageBitmap(captureBitmap)
        activity.hideProgress()
    }

    override fun onDestroy() {
        // Drops the pending capture so it cannot touch views or the activity after destruction.
        captureHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {}

}
