/*
 * Lets the user write a notice with a title, content and pictures, and submits it through
 * OrgSpacePresenter. Each picture picked from the photo dialog is converted to JPG and uploaded at
 * once. The returned server path is kept in uploadedPics, keyed by the LocalMedia, while
 * selectList mirrors the grid. On submit the title and content are checked, the uploaded paths of
 * pictures still in the grid are joined, and the form goes to submitRequest. showOrgDetail then
 * posts refresh events, sets RESULT_OK and closes the screen.
 */
package com.lornenex.module.user_space.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.FullyGridLayoutManager
import com.lornenex.common.adapter.GridImageAdapter
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.module.user_space.presenter.OrgSpacePresenter
import com.lornenex.module.user_space.view.OrgSpaceView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_notice_add.*
import org.greenrobot.eventbus.EventBus
import java.io.File

class NoticeAddActivity : RootActivity<OrgSpaceView, OrgSpacePresenter>(), OrgSpaceView {
    /**
     * Holds the joined path string of the latest submit attempt; it is reset at the start of each
     * one.
     */
    private var picPaths: String = ""
    private var adapter: GridImageAdapter? = null
    /**
     * True on API level 29 (Android 10) and up; it decides which LocalMedia path is read after a
     * pick.
     */
    private val isAndroidQ = Build.VERSION.SDK_INT >= 29
    /**
     * Server path of each picked picture, set when its own upload finishes.
     */
    private val uploadedPics: MutableMap<LocalMedia, String> = HashMap()
    /**
     * The pictures shown in the grid, in its order; submit joins their uploaded paths into the pic
     * field.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()

    /**
     * The text is trimmed, so input made only of spaces counts as empty in the submit checks.
     */
    private fun getStr(view: TextView): String {
        return view.text.toString().trim()
    }

    override fun getLayoutResId() = R.layout.activity_notice_add

    override fun initViews() {
        defaultImmersionBar()
        initView()
        initListener()
    }

    override fun createPresenter() {
        presenter = OrgSpacePresenter()

    }

    private fun initListener() {
        noticeTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {
                // The checks run in order: title, content, pictures. The first one that fails
                // shows a toast and stops the submit.
                if (TextUtils.isEmpty(getStr(etTitle))) {
                    toast("请输入标题")
                    return
                }
                if (TextUtils.isEmpty(getStr(etContent))) {
                    toast("请输入内容")
                    return
                }

                // Rebuilt on every submit so earlier attempts don't pile up. Only the uploaded
                // pictures still in the grid count, in grid order. For example, [a, b]
                // gives "a,b," and the trailing comma is trimmed below to "a,b".
                picPaths = ""
                for (media in selectList) {
                    uploadedPics[media]?.let { picPaths += "$it," }
                }
                // At least one picture in the grid must have finished uploading.
                if (TextUtils.isEmpty(picPaths)) {
                    toast("请选择图片")
                    return
                }
                // LinkedHashMap keeps the fields in insertion order; uid is read from SPUtils.
                val map: MutableMap<String, String> = LinkedHashMap()
                map["uid"] = SPUtils.getUid()
                map["pic"] = picPaths.trimEnd(',')
                map["notice_title"] = getStr(etTitle)
                map["notice_content"] = getStr(etContent)
                presenter.submitRequest(map,true)
            }
        })
    }

    private fun initView() {
        picList?.let { view ->
            adapter = GridImageAdapter(this, picClickListener)
            adapter?.let{
                // Passes a cap of 6 pictures to the adapter and lays the grid out in 3 vertical
                // columns.
                it.setSelectMax(6)
                view.layoutManager = FullyGridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)
                view.adapter = it
                // Grid positions match selectList; the picture's uploaded path goes with it. An
                // out-of-range position is caught and only logged.
                it.setOnItemDeleteClickListener { position ->
                    try {
                        uploadedPics.remove(selectList.removeAt(position))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    private val picClickListener = GridImageAdapter.onAddPicClickListener{
        // Opens the photo dialog for images only, with cropping on at a 107:80 aspect ratio.
        TakePhotoUtils.setEnableCrop(true)
            .setWithAspectRatio(107, 80)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent skips everything below, including the grid refresh.
        if (data != null) {
            val list = TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
            if (list != null) {
                // Only the first returned item is converted, uploaded and keyed in uploadedPics,
                // while every returned item is added to the grid.
                val media = list[0]
                // The path is chosen in this order: compressPath if compressed, else
                // androidQToPath on API 29 and up, else cutPath. For example, an uncompressed pick
                // on API 28 uses cutPath.
                val newPath = if (media.isCompressed) {
                    media.compressPath
                } else if (isAndroidQ) {
                    media.androidQToPath
                } else {
                    media.cutPath
                }
                val file = PicUtils.singleImgToJpg(File(newPath))
                // The !! requires singleImgToJpg to return a file. The callback fills uploadedPics
                // only when it is invoked, so a submit before then leaves this picture out of pic.
                presenter.uploadPic(file!!, "notice") { pic -> uploadedPics[media] = pic }
                // The grid shows the pictures picked so far.
                selectList.addAll(list)
                adapter?.setList(selectList)
            }
            // Runs whenever data is non-null, even if no list came back.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only defers to the base handling; picture paths are stored through the uploadPic callback
     * instead.
     */
    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
    }

    override fun showOrgDetail() {
        super.showOrgDetail()
        //发送同步通知
        EventBus.getDefault().post(UserSpaceRefreshBean()) //同步个人空间
        // Like the other two events, it is posted with no data, only as a refresh signal.
        EventBus.getDefault().post(OrganizeVideoPicBean())
        EventBus.getDefault().post(CoachSpaceRefreshBean()) //同步教练空间
        // RESULT_OK is set before finish so that a caller that started this screen for a result
        // receives it.
        setResult(Activity.RESULT_OK)
        finish()
    }

}

fun Context.startNoticeAddActivity() {
    // Starts with no extras through plain startActivity, so the RESULT_OK set in showOrgDetail is
    // not delivered on this path.
    val intent = Intent(this, NoticeAddActivity::class.java)
    startActivity(intent)
}
