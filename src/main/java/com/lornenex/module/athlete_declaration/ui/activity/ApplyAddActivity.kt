/*
 * Lets the user add a new declaration detail item or edit an existing one, with name, dosage,
 * channel, mobile, WeChat and up to five pictures. When a detail id arrives in the launch intent,
 * initViews loads that item and setData fills the form and seeds mPicList with the stored
 * pictures, marked as not new. Pictures go through the picker, then onActivityResult converts the
 * file to JPEG and starts a crop, then uploads the cropped file; onUpdatePicSuccess appends the
 * returned URL to both the adapter list and mPicList in the same order. Typing in the name or
 * channel field asks the presenter for earlier entries and shows them in a drop-down popup. Submit
 * sends the URLs of new pictures only, plus, when editing, the ids of removed stored pictures; on
 * success it posts an ApplyDetailData event and closes the screen.
 */
package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.FullyGridLayoutManager
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.athlete_declaration.adapter.ApplyGridImageAdapter
import com.lornenex.module.athlete_declaration.model.ApplyDetailData
import com.lornenex.module.athlete_declaration.model.ApplyDetailitemStritData
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ListItem2Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * The list is copied into an ArrayList because putStringArrayListExtra only accepts that type.
 * detailId defaults to empty, and an empty value makes the screen create a new item instead of
 * editing one.
 */
fun Context.startApplyAddActivity(applyid: String, subjectId: String, list: List<String>,detailId:String="") {
    val intent = Intent(this, ApplyAddActivity::class.java)
    intent.putExtra("applyId", applyid)
    intent.putStringArrayListExtra("LIST", ArrayList(list))
    intent.putExtra("subject_id", subjectId)
    intent.putExtra("DETAILID",detailId)
    startActivity(intent)
}

class ApplyAddActivity : RootActivity<AthleteDeclarationView, AthleteDeclarationPresenter>(),
    AthleteDeclarationView {

    /**
     * Created lazily by showPopu and then reused for every later suggestion list.
     */
    var popu: PopupWindow? = null

    private var uid: String = ""

    private var mApplyId = ""

    private var mSubjectId = ""

    /**
     * Empty means a new item is being created; any other value is the id of the item being edited,
     * and it switches on the extra submit keys.
     */
    var mDetailId = ""

    /**
     * Comma-joined ids of stored pictures removed during an edit. For example, deleting stored
     * pictures with ids 12 and then 15 leaves "12,15".
     */
    var mDelIds = ""

    /**
     * The same map is refilled on every submit, so each tap overwrites the earlier values under
     * the same keys.
     */
    private val map = LinkedHashMap<String, String>()

    /**
     * isNew is true for pictures uploaded on this screen and false for pictures loaded from the
     * server; id is the server photo id and is empty for new pictures.
     */
    data class picBean(var url: String, var isNew: Boolean, var id: String)

    /**
     * Indexed by adapter position in the click and delete listeners, so it must stay in the same
     * order as the adapter's list.
     */
    private val mPicList = arrayListOf<picBean>()

    private lateinit var mApplyGridImageAdapter: ApplyGridImageAdapter

    /**
     * Cropping is turned off in the picker because the picked image is cropped afterwards through
     * UCrop in onActivityResult.
     */
    private val onAddPicClickListener: ApplyGridImageAdapter.onAddPicClickListener =
        ApplyGridImageAdapter.onAddPicClickListener {
            TakePhotoUtils.setEnableCrop(false)
                .setOpenGallery(PictureMimeType.ofImage()).showDialog(this)
        }


    private fun getStr(view: TextView): String {
        return view.text.toString()
    }


    private fun initView() {
        findViewById<EditText>(R.id.etName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Every non-empty change asks for suggestions with source_id "0". Clearing the field
            // sends no request.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null && p0.isNotEmpty()) {
                    val map = mapOf(
                        "uid" to SPUtils.getUid(),
                        "subject_id" to mSubjectId,
                        "content" to p0.toString(),
                        "source_id" to "0"
                    )
                    presenter.get_backfill_info(map) { it ->
                        val listString: ArrayList<String> = arrayListOf()
                        val dList: ArrayList<ApplyDetailitemStritData> = arrayListOf()
                        // Entries that exactly equal the typed text are dropped. If the only match
                        // is the text itself, nothing is left to show.
                        it.forEach {
                            if (it.content != p0.toString()) {
                                dList.add(it)
                            }
                        }
                        dList.forEach {
                            listString.add(it.content)
                        }

                        // The popup opens only when at least one entry differs from the typed
                        // text.
                        if (listString.isNotEmpty()) {
                            showPopu(findViewById(R.id.etName), listString)
                        }

                    }
                }

            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        findViewById<EditText>(R.id.etChannel).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Works the same way as the name field, but sends source_id "1" and anchors the popup
            // to the channel field.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null && p0.isNotEmpty()) {
                    val map = mapOf(
                        "uid" to SPUtils.getUid(),
                        "subject_id" to mSubjectId,
                        "content" to p0.toString(),
                        "source_id" to "1"
                    )
                    presenter.get_backfill_info(map) {
                        val listString: ArrayList<String> = arrayListOf()
                        val dList: ArrayList<ApplyDetailitemStritData> = arrayListOf()
                        it.forEach {
                            if (it.content != p0.toString()) {
                                dList.add(it)
                            }
                        }
                        dList.forEach {
                            listString.add(it.content)
                        }

                        if (listString.isNotEmpty()) {
                            showPopu(findViewById(R.id.etChannel), listString)
                        }
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        this.mApplyGridImageAdapter = ApplyGridImageAdapter(
            this.activity,
            this.onAddPicClickListener
        )
        // Limits the grid to five pictures.
        this.mApplyGridImageAdapter.setSelectMax(5)
        val more_rsl = findViewById<RecyclerView>(R.id.rvPic)
        more_rsl.adapter = this.mApplyGridImageAdapter
        val fullyGridLayoutManager = FullyGridLayoutManager(this.activity, 3, 1, false)
        more_rsl.layoutManager = fullyGridLayoutManager
        // Opens the tapped picture's URL through FocusLink with the "pic" action.
        mApplyGridImageAdapter.setOnItemClickListener { position, v ->
            FocusLink.handleAction(this.activity, "pic", mPicList[position].url, "")
        }

        // Only stored pictures are recorded for deletion. A new picture just leaves mPicList, and
        // because pic_str is built from mPicList, it is no longer sent.
        this.mApplyGridImageAdapter.setOnItemDeleteClickListener {
            val bean = mPicList[it]
            if (!bean.isNew) {
                if (mDelIds.isEmpty()) {
                    mDelIds = bean.id
                } else {
                    mDelIds += ("," + bean.id)
                }
            }

            mPicList.removeAt(it)
        }
        findViewById<StateButton>(R.id.btSubmit).setOnClickListener { v ->
            var picStr = ""
            // Only new pictures go into pic_str; stored ones stay on the server unless listed in
            // del_pic_ids. For example, new URLs a and b build "a,b,", and trim(',') turns that
            // into "a,b".
            mPicList.forEach {
                if (it.isNew) {
                    picStr += it.url + ","
                }
            }
            map["uid"] = uid
            map["apply_id"] = mApplyId
            map["subject_id"] = mSubjectId
            map["apply_detail_name"] = getStr(findViewById(R.id.etName))
            map["apply_detail_dosage"] = getStr(findViewById(R.id.etLength))
            map["apply_detail_channel"] = getStr(findViewById(R.id.etChannel))
            map["mobile"] = getStr(findViewById(R.id.etMobile))
            map["weixin"] = getStr(findViewById(R.id.etWeChat))
            map["pic_str"] = picStr.trim(',')

            // The detail id and the deletion list are sent only when editing, so the server can
            // tell an update from a new item.
            if (mDetailId != "") {
                map["apply_detail_id"] = mDetailId
                map["del_pic_ids"] = mDelIds
            }
            presenter.submitApplysubjectinfo(map, true)
        }
    }

    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_apply_add
    }

    override fun initViews() {

        // A missing extra becomes an empty string, so a launch without DETAILID is treated as a
        // new item.
        intent?.apply {
            mApplyId = getStringExtra("applyId") ?: ""
            mSubjectId = getStringExtra("subject_id") ?: ""
            mDetailId = getStringExtra("DETAILID") ?: ""


            // Loads the stored item. Its callback calls setData, which uses the adapter that
            // initView creates, so the callback must run after initView.
            if (mDetailId != "") {
                presenter.getApplyItemInfo(
                    mapOf(
                        "uid" to SPUtils.getUid(),
                        "apply_detail_id" to mDetailId
                    )
                ) {
                    setData(it)
                }
            }


            // Up to three strings: the title, the number text and the description, in that order.
            // A shorter list leaves the remaining views as the layout sets them.
            getStringArrayListExtra("LIST")?.let {
                if (it.size >= 1) {
                    findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(it[0])
                }
                if (it.size >= 2) {
                    findViewById<TextView>(R.id.tvNum).text = it[1]
                }
                if (it.size >= 3) {
                    findViewById<TextView>(R.id.tvDes).text = it[2]
                }
            }

        }

        // The submit handler sends this stored uid, while the suggestion requests read
        // SPUtils.getUid() again each time.
        uid = SPUtils.getUid()
        initTitleBarListener(findViewById(com.lornenex.gdmap.R.id.titleBar))


        // Runs after the extras are read, so the text watchers already see mSubjectId.
        initView()


    }

    /**
     * Handles two stages of the picture flow: a crop result is uploaded, and any other result is
     * treated as picker output and sent on to cropping. A null intent, as on a cancelled picker,
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // The cropped file is uploaded under the category string the server expects;
        // onUpdatePicSuccess receives the resulting URL.
        if (requestCode == UCrop.REQUEST_CROP) {
            val url = UcropUtils.getOutputPath(data)
            if (url != null) {
                LogUtils.error(" UcropUtils.getOutput:", url)
                presenter.uploadPic(File(url), "ydysp_apply_detail_pic")
            }
        } else {
            //相册或者拍照返回
            val selectList =
                TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
            if (selectList != null) {
                // Only the first selected file is used. The compressed path is taken when present;
                // otherwise androidQToPath is used on Android Q and cutPath elsewhere.
                val filePath = if (selectList[0].isCompressed) {
                    selectList[0].compressPath
                } else {
                    if (TakePhotoUtils.isAndroidQ) selectList[0].androidQToPath else selectList[0].cutPath
                }
                // The picked image is converted to JPEG before cropping, so the crop and upload
                // always get a JPEG file.
                val newFile = PicUtils.singleImgToJpg(File(filePath))

                val uri = Uri.fromFile(newFile)

                //进入裁剪
                UcropUtils.startCrop(this.activity, uri)
            }
        }

    }

    /**
     * Rebuilds the adapter list from mPicList and adds the new URL last, then appends the same URL
     * to mPicList, so positions line up in both lists.
     */
    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
        val localMedia = LocalMedia()
        localMedia.path = pic
        val localMediaList = ArrayList(mPicList.map { LocalMedia().apply { path = it.url } })
        localMediaList.add(localMedia)
        this.mApplyGridImageAdapter.setList(localMediaList)
        this.mApplyGridImageAdapter.notifyDataSetChanged()
        mPicList.add(picBean(pic, true, ""))

    }

    override fun onSubmitApplysubjectinfoFail(msg: String) {
        super.onSubmitApplysubjectinfoFail(msg)
        MessageDialog.show(this, "提示", msg, "确定").setOnOkButtonClickListener { baseDialog, v ->
            false
        }
    }

    /**
     * Posts an empty ApplyDetailData as a signal for subscribers to reload, then closes the
     * screen.
     */
    override fun onSubmitApplysubjectinfoSuccess() {
        super.onSubmitApplysubjectinfoSuccess()
        EventBus.getDefault().post(ApplyDetailData())
        finish()
    }

    /**
     * Fills the form from a stored item. Each stored photo is added to mPicList with isNew false
     * and its photo id, so deleting it later records the id in mDelIds. A null photo list leaves
     * the grid empty.
     */
    fun setData(data: ApplyDetailData) {
        findViewById<EditText>(R.id.etName).setText(data.apply_detail_name)
        findViewById<EditText>(R.id.etLength).setText(data.apply_detail_dosage)
        findViewById<EditText>(R.id.etChannel).setText(data.apply_detail_channel)
        findViewById<EditText>(R.id.etMobile).setText(data.mobile)
        findViewById<EditText>(R.id.etWeChat).setText(data.weixin)

        val localMediaList = arrayListOf<LocalMedia>()
        data.apply_detail_photo_data?.let {
            it.forEach {
                val localMedia = LocalMedia()
                localMedia.path = it.pic
                localMediaList.add(localMedia)
                mPicList.add(picBean(it.pic, false, it.apply_detail_photo_id))
            }
        }
        this.mApplyGridImageAdapter.setList(localMediaList)
        this.mApplyGridImageAdapter.notifyDataSetChanged()
    }


    /**
     * One PopupWindow is reused, but its content is inflated again on every call. Each row
     * highlights the typed text inside the suggestion with the grey colour through
     * StringFormatUtil, and the popup is anchored below the field.
     */
    fun showPopu(view: EditText, strList: List<String>) {
        if (strList.isEmpty()) {
            return
        }
        if (popu == null) {
            popu = PopupWindow(this)
        }
        popu?.apply {
            val contentView =
                layoutInflater.inflate(R.layout.list_view2, null, false)
            val recyclerView: RecyclerView = contentView.findViewById(R.id.recycle)
            val adapter =
                SimpDataBindingAdapter(R.layout.list_item2) { bind: ListItem2Binding, data: String ->
                    bind.tvText.text = StringFormatUtil(
                        this@ApplyAddActivity,
                        data,
                        view.text.toString(),
                        R.color._999999
                    ).result
                }.setClickLin {
                        // Setting the text fires the field's watcher again. The new result drops
                        // the exact chosen text, so the popup opens again only if other
                        // suggestions remain.
                        v: View, data: String ->
                    view.setText(data)
                    this.dismiss()
                    view.clearFocus()
                    hideShowKeyboard()
                }

            recyclerView.layoutManager = LinearLayoutManager(this@ApplyAddActivity)
            recyclerView.adapter = adapter
            adapter.setNewData(strList)
            setContentView(recyclerView)
            //外部区域无法点击的解决方法；设置下列代码 即可让外部区域可以点击
            setBackgroundDrawable(ColorDrawable(0x00000000))
            // Matches the popup width to the field it drops down from.
            width = view.measuredWidth
            isOutsideTouchable = true

            height = ViewGroup.LayoutParams.WRAP_CONTENT
            showAsDropDown(view)
        }

    }

}
