/*
 * Lets the user pick and crop a photo for an order and send it through the presenter. initViews
 * reads the title and action extras, shows the title and wires the listeners. Tapping the picture
 * opens the picker dialog, and onActivityResult stores the returned file and previews it in the
 * same ImageView. The title bar's right button builds the request and calls uploadPicture, and
 * ending the loading state closes the screen with RESULT_OK for the caller.
 */
package com.lornenex.module.my_order.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.my_order.model.MyOrderListRsp
import com.lornenex.module.my_order.presenter.MyOrderListPresenter
import com.lornenex.module.my_order.view.MyOrderListView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

class OrderUpdatePhotoActivity : RootActivity<MyOrderListView, MyOrderListPresenter>(), MyOrderListView {
    /**
     * Null until a picture comes back from the picker; the right-button handler refuses to upload
     * while it is null.
     */
    private var photoFile: File? = null
    private var orderNumber = ""
    private var title = ""
    private var action = ""
    private var source = ""


    companion object {}

    private fun initListener() {
        findViewById<ImageView>(R.id.ivAddPic).setOnClickListener { openPhotoPicker(it) }
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}


            override fun onRightClick(v: View?) {
                if (photoFile == null) {
                    toast("请选择一寸照")
                    return
                }
                // Read at submit time from the "orderNum" extra that startOrderUpdatePhoto sets; a
                // missing extra sends an empty order number.
                orderNumber = intent?.getStringExtra("orderNum") ?: ""
                val requestMap = linkedMapOf<String, String>()
                requestMap["order_number"] = orderNumber
                requestMap["uid"] = SPUtils.getUid()
                requestMap["source"] = source
                // The null check above is what makes the !! hold here.
                presenter.uploadPicture(requestMap, photoFile!!, true)
            }
        })
    }


    private fun openPhotoPicker(view: View) {
        // Crop is forced on with a 100:140 width-to-height frame, so picked images come back in a
        // 5:7 portrait shape.
        TakePhotoUtils.setEnableCrop(true)
            .setWithAspectRatio(100, 140)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    override fun showOrderList(rsp: MyOrderListRsp) {
        super.showOrderList(rsp)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Any call that ends loading is treated as completion: the caller receives RESULT_OK and
        // this screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showEmptyLayout() {
        super.showEmptyLayout()
    }

    override fun createPresenter() {
        presenter = MyOrderListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_order_update_photo_actvity
    }


    override fun initViews() {
        intent?.let {
            title = it.getStringExtra("TITLE") ?: ""
            action = it.getStringExtra("ACTION") ?: ""
        }
        findViewById<TextView>(R.id.titleA).text = title
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only when the result carries data. TakePhotoUtils interprets requestCode and
        // resultCode, and whatever file it returns replaces the previous photo and is drawn into
        // the add-picture button.
        data?.run {
            photoFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, this)
            GlideUtils.loadFile(this@OrderUpdatePhotoActivity, photoFile, findViewById<ImageView>(R.id.ivAddPic))
        }
    }

}
