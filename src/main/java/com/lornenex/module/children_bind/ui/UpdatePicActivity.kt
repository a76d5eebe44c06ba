/*
 * Shows the photo-update screen for the uid passed in the "TOUID" extra, then uploads a photo the
 * user picks for that uid. On start it subscribes to EventBus and asks the presenter for page
 * info, which comes back through showPicInfo and sets picCount. When the user confirms, a positive
 * picCount uploads the file at once. Otherwise the presenter creates a pay order,
 * onPayOrderCreated opens the payment screen, and a later PaySuccessEvent triggers the upload. The
 * confirm button stays unclickable until onGetToImage stores a picked file in mPicFile.
 */
package com.lornenex.module.children_bind.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.module.children_bind.model.ChildrEnPicInfoRsp
import com.lornenex.module.children_bind.model.UpdatePhotoPayOrderRsp
import com.lornenex.module.children_bind.model.UserData
import com.lornenex.module.children_bind.presenter.ChildrenPicInfoPresenter
import com.lornenex.module.children_bind.view.ChildrenPicView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.WeixinOrAlipayActivity
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.lornenex.sporteducation.utils.GlideUtils
import java.io.File
import kotlinx.android.synthetic.main.activity_update_pic.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdatePicActivity : AbstractReadImageActivity<ChildrenPicView, ChildrenPicInfoPresenter>(), ChildrenPicView {

    /**
     * Parsed from user_data.an_inch_photo_num in showPicInfo. It stays at 0, or keeps its last
     * value, when that text is not a number, and onSureClick branches on it.
     */
    private var picCount: Int = 0
    /**
     * Assigned only in onGetToImage, and read by onSureClick and paySuccess for the upload.
     */
    private lateinit var mPicFile: File

    override fun getLayoutResId(): Int = R.layout.activity_update_pic

    override fun initViews() {
        initGoBack()
        registerEventBus(this)
        initRequest()
        initListener()
    }

    private fun initListener() {
        bt_sure.setOnClickListener {
            onSureClick(it)
        }
        // This is set after setOnClickListener because that call makes the view clickable again,
        // so the order keeps the button disabled until an image is picked.
        bt_sure.isClickable = false
        iv_pic.setOnClickListener {
            onPicClick(it)
        }
    }

    private fun initRequest() {
        // Without the "TOUID" extra no request is sent, and the screen keeps its layout defaults.
        val uid = intent?.getStringExtra("TOUID")
        if (uid != null) {
            val map = mutableMapOf<String, String>()
            map["uid"] = uid
            map["medo_source"] = "0"
            presenter.loadChildrenPicInfo(map, true)
        }
    }

    private fun onSureClick(it: View) {
        val uid = intent?.getStringExtra("TOUID")
        if (uid != null) {
            // For example, when showPicInfo parsed "2", picCount is 2 and the file is uploaded
            // directly. With "0", or text that does not parse, a pay order is requested first.
            if (picCount > 0) {
                presenter.uploadPhoto(mPicFile, uid)
            } else {
                val map = mutableMapOf<String, String>()
                // The logged-in user's uid is read from SPUtils with "" as the default, while
                // to_uid carries the target uid from the extra.
                val myUid: String = SPUtils.getString2("uid", "")
                map["uid"] = myUid
                map["medo_source"] = "0"
                map["to_uid"] = uid
                presenter.updatePhotoPayOrder(map, true)
            }
        }
    }

    override fun createPresenter() {
        presenter = ChildrenPicInfoPresenter()
    }

    /**
     * A null file is ignored. Otherwise the file is stored, previewed in iv_pic, and the confirm
     * button is enabled and restyled.
     */
    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        if (imageFile != null) {
            bt_sure.isClickable = true
            mPicFile = imageFile
            GlideUtils.loadFile(this, imageFile, iv_pic)
            bt_sure.setBackgroundResource(R.drawable.bg_update_pic)
        }
    }

    private fun onPicClick(it: View) {
        setNeedCrop(
            0,
            false
        )
        showFromWhere(0)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * The saved photo is loaded only when its URL is non-empty. tv_num shows the raw count text
     * even when it fails to parse as an Int.
     */
    override fun showPicInfo(rsp: ChildrEnPicInfoRsp) {
        setTitle(rsp.title)
        tv_price.text = rsp.note_1
        tv_note2.text = rsp.note_2
        val user_data: UserData = rsp.user_data
        if (!TextUtils.isEmpty(user_data.an_inch_photo)) {
            GlideUtils.loadImageFromFragmentActivity(this, user_data.an_inch_photo, iv_pic)
        }
        tv_num.text = user_data.an_inch_photo_num
        try {
            picCount = user_data.an_inch_photo_num.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The logged-in uid from SPUtils is passed both as "uid" and as "queryOrderUid", together with
     * the new order number.
     */
    override fun onPayOrderCreated(rsp: UpdatePhotoPayOrderRsp) {
        val intent = Intent(this, WeixinOrAlipayActivity::class.java)
        intent.putExtra("uid", SPUtils.getString2("uid", ""))
        intent.putExtra("queryOrderUid", SPUtils.getString2("uid", ""))
        intent.putExtra("order", rsp.order_number)
        startActivity(intent)
    }

    /**
     * Returns RESULT_OK to the activity that called startUpdatePicActivity, which receives it
     * under request code 10000.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {}

    /**
     * Runs on the main thread when a PaySuccessEvent arrives. It uploads the picked file under the
     * uid passed as the "TOUID" extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: PaySuccessEvent) {
        // Events whose isSuccess is false are ignored, so nothing is uploaded.
        if (event.isSuccess) {
            val uid = intent?.getStringExtra("TOUID")
            if (uid != null) {
                presenter.uploadPhoto(mPicFile, uid)
            }
        }
    }
}
