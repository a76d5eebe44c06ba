/*
 * Lets the user fill in up to nine picture rows, each with a picked image file and a description,
 * and upload them together. The add button appends an empty row, and the delete button removes
 * one. Tapping a row's picture opens the photo picker, and the result is written to the row saved
 * in clickedPosition. The title bar's right view gathers every row's file and every nonblank
 * description into one request, then reports the server's answer and closes on success. The
 * entries list is the adapter's backing data, so each change to it is followed by a notify call.
 */
package com.lornenex.module.user_space.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.beans.PhotoBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ThreadUtils
import com.lornenex.common.utils.ScrollRecyViewUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.user_space.adapter.AddPicListAdapter
import com.lornenex.module.user_space.model.AddPicEntity
import com.lornenex.module.user_space.presenter.UserSpaceVideoPresenter
import com.lornenex.module.user_space.view.UserSpaceVideoView
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean
import com.lornenex.sporteducation.organize_space.beans.UploadPicVideoBean
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_org_upload_pic.*
import org.greenrobot.eventbus.EventBus
import java.io.File

class OrgUploadPicActivity : RootActivity<UserSpaceVideoView, UserSpaceVideoPresenter>() {
    /**
     * Filled only at upload time with the nonblank descriptions, and sent as one JSON array. A row
     * with a description but no picture still adds to it, so it can differ in length from photos.
     */
    private val descriptions = mutableListOf<String>()
    /**
     * The row whose picture was tapped. onActivityResult reads it to know which row gets the
     * returned file.
     */
    private var clickedPosition: Int = 0
    private val photos = mutableListOf<PhotoBean>()
    /**
     * Shared with the adapter as its data list. initAdapter seeds it with one empty row, so the
     * screen never starts empty.
     */
    private val entries: MutableList<AddPicEntity> = ArrayList()
    private val okDownLoadData by lazy { OkDownLoadData("OrgUploadPicActivity") }

    private lateinit var mAddPicListAdapter: AddPicListAdapter
    override fun createPresenter() {
        presenter = UserSpaceVideoPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_org_upload_pic
    }

    /**
     * initAdapter must run before initListener, because initListener uses the lateinit
     * mAddPicListAdapter, and reading it unset would throw.
     */
    override fun initViews() {
        initTitleBarListener(titleBar)
        defaultImmersionBar()
        initAdapter()
        initListener()
    }

    private fun initListener() {
        btAdd.setOnClickListener(View.OnClickListener { v ->
            entries.add(AddPicEntity(null, "", ""))
            // Delete stays hidden while only one row is left, so deleting can never empty the
            // list. Going from 1 to 2 rows shows it.
            if (entries.size <= 1) {
                mAddPicListAdapter.setDeleteVisible(false)
            } else {
                mAddPicListAdapter.setDeleteVisible(true)
            }
            mAddPicListAdapter.notifyDataSetChanged()
            ScrollRecyViewUtils.smoothMoveToPosition(
                rvList,
                entries.size - 1
            ) //滚动到新添加的一项
            // Adding the ninth row hides the button, which caps the list at nine rows through this
            // path.
            if (entries.size >= 9) {
                btAdd.visibility = View.GONE
            }
        })
        mAddPicListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.btDelete ->{
                    entries.removeAt(position)
                    if (entries.size <= 1) {
                        mAddPicListAdapter.setDeleteVisible(false)
                    } else {
                        mAddPicListAdapter.setDeleteVisible(true)
                    }
                    // Deleting from 9 rows to 8 brings the add button back.
                    if (entries.size < 9) {
                        btAdd.visibility = View.VISIBLE
                    }
                    mAddPicListAdapter.notifyDataSetChanged()
                }
                R.id.ivPic->{
                    // Saved before the picker opens, because the chosen file only comes back later
                    // in onActivityResult.
                    clickedPosition=position
                    TakePhotoUtils
                        .setEnableCrop(false)
                        .setWithAspectRatio(166,94)
                        .setOpenGallery(PictureMimeType.ofImage())
                        .showDialog(this@OrgUploadPicActivity);
                }
            }
        }
    }

    private fun initAdapter() {
        entries.add(AddPicEntity(null, "", ""))
        mAddPicListAdapter =
            AddPicListAdapter(R.layout.item_add_pic_list, entries)
        mAddPicListAdapter.setDeleteVisible(false)
        rvList.adapter = mAddPicListAdapter
        rvList.layoutManager = LinearLayoutManager(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var photoFile: File? = null
        // With no result Intent there is no file, so no row changes.
        if (data != null) {
            photoFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)
        }
        // Runs for every result. When no picture comes back, as on a cancelled pick, the row's
        // picture is kept.
        if (photoFile != null) {
            entries[clickedPosition].picFile = photoFile
            mAddPicListAdapter.notifyItemChanged(clickedPosition)
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // Cleared first so that tapping again does not send the same files or descriptions twice.
        photos.clear()
        descriptions.clear()
        // Stays true only if no row has a picture file.
        var isFileNull = true
        for (addPicEntity in entries) {
            if (addPicEntity.picFile != null) {
                isFileNull=false
                // Every picture goes as its own part under the same field name "photo_pic[]".
                photos.add(PhotoBean("photo_pic[]", addPicEntity.picFile))
            }
            if (!TextUtils.isEmpty(addPicEntity.description)) {
                descriptions.add(addPicEntity.description?:"")
            }
        }
        // With no picture at all, a prompt is shown and no request is made.
        if (isFileNull) {
            toast("请选择图片")
            return
        }
        showProgress()
        // Stays an empty string when no descriptions were given; otherwise it becomes a JSON array
        // such as ["a","b"].
        var des = ""
        if (descriptions.isNotEmpty()) {
            des = GsonUtils.toJson(descriptions)
        }
        val url = OkNetUrl.buildPhotoAddUrl(SPUtils.getUid())
        okDownLoadData.muchPhotoUpLoad(url, photos,
            des, object : OkDownLoadData.ObjectCallBack {
                override fun onResponse(`object`: String?) {
                    // Moves to the main thread before touching the progress view, toasts and
                    // finish.
                    ThreadUtils.runOnMainThread {
                        hideProgress()
                        try {
                            LogUtils.error("onResponse", `object`.toString() + "")
                            val baseResult = GsonUtils.fromJsonString(
                                `object`,
                                BaseResult::class.java
                            )
                            // Posted before the error check, so it also goes out for failure
                            // responses whenever parsing succeeds.
                            EventBus.getDefault()
                                .post(UploadPicVideoBean(UploadPicVideoBean.Status.PIC))
                            // A result that did not parse counts as a failure, as does any error
                            // code other than 0.
                            if (baseResult == null || baseResult.getError() != 0) {
                                val mess = GsonUtils.getJsonString(
                                    `object`,
                                    "message"
                                )
                                // With no server message the screen closes. With a message it
                                // stays open and the rows are kept for another try.
                                if (TextUtils.isEmpty(mess)) {
                                    toast("上传失败,请稍后重试")
                                    finish()
                                } else {
                                    toast(mess)
                                }
                            } else {
                                toast(GsonUtils.getJsonString(`object`, "message"))
                                EventBus.getDefault()
                                    .post(UserSpaceRefreshBean())
                                finish()
                            }

                        } catch (e: Exception) {
                            // On an exception the activity stays open.
                            e.printStackTrace()
                            toast("上传失败" + e.message)
                        }
                    }
                }
            })
    }
}
