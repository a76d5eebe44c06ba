/*
 * Shows one declaration, chosen by apply_id, as an expandable list of subjects, each with its
 * numbered detail items. From here the user can mark an item as unused, view and delete photos,
 * and submit the whole declaration. initViews sets up the adapter before initData sends
 * applyDetailList, and onAthDetaiItemSuccess rebuilds mList each time a response arrives. The
 * flags in the last response (mRsp) decide which buttons are shown and which actions are allowed.
 * Marking an item unused reloads the list, a photo delete reloads it when its dialog closes, and a
 * successful submit posts FooterListInfoRsp, then closes the two show screens and this one.
 */
package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.module.athlete_declaration.adapter.AthDetailExpandableItemAdapter
import com.lornenex.module.athlete_declaration.model.ApplyDetailDatas
import com.lornenex.module.athlete_declaration.model.ApplySubjectDatas
import com.lornenex.module.athlete_declaration.model.AthDetaiItemRsp
import com.lornenex.module.athlete_declaration.model.FooterListInfoRsp
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.activity_athdetail_item.*
import org.greenrobot.eventbus.EventBus
import uk.co.senab.photoview.PhotoView

/**
 * Writes the id under "apply_id", the same key that APPLY_ID reads in initData.
 */
fun Context.startAthDetailItemActivity(appplyId:String){
    val intent = Intent(this,AthDetailItemActivity::class.java)
    intent.putExtra("apply_id",appplyId)
    startActivity(intent)
}

/**
 * @Description: 运动员申报信息项目详情
 */
class AthDetailItemActivity : RootActivity<AthleteDeclarationView, AthleteDeclarationPresenter>(),
    AthleteDeclarationView {

    private lateinit var mAthDetailExpandableItemAdapter: AthDetailExpandableItemAdapter

    private var mPosition = 0
    private val mList: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * The last list response; is_show_used and is_show_submit are read from it by the click
     * handlers.
     */
    private var mRsp: AthDetaiItemRsp? = null
    /**
     * Points at the photo list from the latest delete, so onApplyDetailPhotoDelSuccess can see how
     * many photos remain.
     */
    private var pics: MutableList<Pic>? = null
    /**
     * Holds uid and apply_id, set in initData, and is sent again unchanged by the submit action.
     */
    private val map: MutableMap<String, String> = mutableMapOf()
    private val mapPicDelete: MutableMap<String, String> = mutableMapOf()
    private val mapSet: MutableMap<String, String> = mutableMapOf()
    private var mApplyId = ""
    private var mUid = ""
    /**
     * Reset each time the photo dialog opens and set by a successful delete; the dialog's dismiss
     * listener reloads the data only when it is true.
     */
    private var isDelete = false

    private fun initData() {
        mApplyId = intent?.getStringExtra(APPLY_ID) ?: ""
        mUid = SPUtils.getUid()
        map["uid"] = mUid
        map["apply_id"] = mApplyId
        presenter.applyDetailList(map, true)
    }

    private fun initView() {
        initTitleBarListener(titleBar)

        mAthDetailExpandableItemAdapter = AthDetailExpandableItemAdapter(mList)
        rvList.adapter = mAthDetailExpandableItemAdapter
        rvList.layoutManager = LinearLayoutManager(activity)

        mAthDetailExpandableItemAdapter.setOnPicItemClickListener(object :
            AthDetailExpandableItemAdapter.OnPicItemClickListener {
            override fun onItemPicDeleteClick(position: Int, mPicList: MutableList<Pic>) {
                showPicView(position, mPicList)
            }
        })
        // The safe cast yields null for subject header rows, so only detail rows can act. Those
        // rows act only when the response has is_show_used "Y" and the item has is_used "1"; the
        // confirmed request reloads the list in onApplyNotUsedSuccess.
        mAthDetailExpandableItemAdapter.setOnItemChildClickListener { _, v, po ->
            if (v.id == R.id.btStatus) {
                mPosition = po
                val datas = mList[po] as? ApplyDetailDatas
                if (datas != null && TextUtils.equals(
                        mRsp?.apply_data?.is_show_used,
                        "Y"
                    ) && TextUtils.equals(datas.is_used, "1")
                ) {
                    MessageDialog.show(
                        this,
                        "提示",
                        "是否确认将此条申报信息标注为未使用状态",
                        "确认",
                        "取消"
                    ).setOnOkButtonClickListener { _, _ ->
                        mapSet["uid"] = mUid
                        mapSet["apply_id"] = mApplyId
                        mapSet["apply_detail_id"] = datas.apply_detail_id ?: ""
                        presenter.applyNotUsed(mapSet, true)
                        false
                    }
                }
            }
        }
        // The confirmation sends the same uid and apply_id map that loaded the list.
        btSubmit.setOnClickListener {
            MessageDialog.show(
                this,
                "提示",
                "确认提交后，申报信息将不可进行修改",
                "确认",
                "取消"
            ).setOnOkButtonClickListener { _, _ ->
                presenter.applySubmitAction(map, true)
                false
            }
        }
    }

    /**
     * Opens a full-screen swipeable viewer at the tapped photo. picIndex follows the visible page,
     * and a tap on the background or on a photo closes the viewer.
     */
    @SuppressLint("SetTextI18n")
    private fun showPicView(position: Int, mPicList: MutableList<Pic>) {
        CustomDialog.show(
            this,
            R.layout.dialog_show_pic
        ) { dialog, v ->
            var picIndex = position
            // Cleared on every open, so a reload happens only for deletes made in this viewer.
            isDelete = false
            v.findViewById<ConstraintLayout>(R.id.clBg).setOnClickListener {
                dialog.doDismiss()
            }
            val xbBanner = v.findViewById<XBanner>(R.id.xbBanner)
            xbBanner.setAutoPlayAble(false)
            xbBanner.setBannerData(R.layout.banner_dialog_pic, mPicList)
            xbBanner.setBannerCurrentItem(position)
            xbBanner.loadImage { banner, model, view, position ->
                val photoView = view.findViewById<PhotoView>(R.id.pvPic)
                photoView.setOnPhotoTapListener { view, x, y -> dialog.doDismiss() }
                GlideUtils.loadImageFromFragmentActivity(this, mPicList[position].pic, photoView)
            }
            xbBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Keeps picIndex and the "n/total" counter in step with swiping; for example,
                    // page index 1 of 4 photos shows "2/4".
                    picIndex = position
                    v.findViewById<TextView>(R.id.tvScale).text = "${position + 1}/${mPicList.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            v.findViewById<TextView>(R.id.tvScale).text = "${position + 1}/${mPicList.size}"
            // The delete button is shown only when the response has is_show_submit "Y".
            v.findViewById<StateButton>(R.id.btDelete).visibility =
                if (TextUtils.equals("Y", mRsp?.apply_data?.is_show_submit)) View.VISIBLE else View.GONE
            v.findViewById<StateButton>(R.id.btDelete).setOnClickListener {
                if (mPicList.isEmpty()) return@setOnClickListener
                // Keeps a reference to the same list that is changed below, so at response time
                // its size is the number of photos still left.
                pics = mPicList
                mapPicDelete["apply_detail_photo_id"] =
                    mPicList[picIndex].apply_detail_photo_id ?: ""
                mapPicDelete["uid"] = mUid
                mapPicDelete["apply_id"] = mApplyId
                // The request is sent first, and the local list changes right away without waiting
                // for its result.
                presenter.applyDetailPhotoDel(mapPicDelete, true)
                // Drop the shown picture from the banner and restart the counter
                val banner = v.findViewById<XBanner>(R.id.xbBanner)
                mPicList.removeAt(banner.bannerCurrentItem)
                banner.setBannerData(R.layout.banner_dialog_pic, mPicList)
                picIndex = 0
                v.findViewById<TextView>(R.id.tvScale).text = "1/${mPicList.size}"
            }
        }.setOnDismissListener {
            // Reloads the list only if at least one delete succeeded while the viewer was open.
            if (isDelete) {
                initData()
            }
        }.setFullScreen(true)
    }

    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_athdetail_item
    }

    /**
     * initView creates the adapter before initData sends the request whose response fills it.
     */
    override fun initViews() {
        initView()
        initData()
    }

    /**
     * Fills the header and rebuilds the list. Header text is drawn in _FF4343 when audit_status is
     * "2" and in _4C4B51 otherwise. The submit button is shown only when is_show_submit is "Y".
     */
    override fun onAthDetaiItemSuccess(rsp: AthDetaiItemRsp) {
        super.onAthDetaiItemSuccess(rsp)
        mRsp = rsp
        titleBar.setTitle(rsp.title ?: "")
        rsp.apply_data?.let {
            findViewById<TextView>(R.id.tvNum).text = it.apply_cycle ?: ""
            findViewById<TextView>(R.id.tvStatus).text = it.audit_status_name ?: ""
            findViewById<TextView>(R.id.tvDate).text = it.addtime ?: ""
            findViewById<TextView>(R.id.tvTime).text = it.apply_cycle_date ?: ""
            val color = when (it.audit_status) {
                "2" -> ContextCompat.getColor(this, R.color._FF4343)
                else -> ContextCompat.getColor(this, R.color._4C4B51)
            }
            findViewById<TextView>(R.id.tvNum).setTextColor(color)
            findViewById<TextView>(R.id.tvStatus).setTextColor(color)
            findViewById<TextView>(R.id.tvDate).setTextColor(color)
            findViewById<TextView>(R.id.tvTime).setTextColor(color)
            findViewById<StateButton>(R.id.btSubmit).visibility =
                if (TextUtils.equals(
                        "Y",
                        it.is_show_submit
                    )
                ) View.VISIBLE else View.GONE
        }

        // Cleared first, so each reload replaces the list instead of adding to it.
        mList.clear()
        rsp.apply_subject_data?.run {
            mList.addAll(this)
        }
        mList.forEach {
            // Each entry was just copied from apply_subject_data, and this cast depends on every
            // one of them being an ApplySubjectDatas.
            val subject = it as ApplySubjectDatas
            subject.apply_detail_data?.run {
                // Numbering starts again for each subject; a subject with three details gets "1",
                // "2" and "3".
                forEachIndexed { index, applyDetailDatas ->
                    applyDetailDatas.apply_no = (index + 1).toString()
                }
                subject.subItems = this
            }
        }
        // Set before expanding, so the rows bind with the current flag.
        mAthDetailExpandableItemAdapter.isShowUsed = TextUtils.equals("Y", rsp.apply_data?.is_show_used)
        mAthDetailExpandableItemAdapter.expandAll()
        mAthDetailExpandableItemAdapter.notifyDataSetChanged()
    }

    override fun onApplyNotUsedSuccess(msg: String) {
        super.onApplyNotUsedSuccess(msg)
        initData()
    }

    override fun onApplyDetailPhotoDelSuccess() {
        super.onApplyDetailPhotoDelSuccess()
        isDelete = true
        // Calls BaseDialog.unload() once the viewer's list is empty, since no photo is left to
        // show.
        if ((pics?.size ?: 0) <= 0) {
            BaseDialog.unload()
        }
    }

    /**
     * FooterListInfoRsp goes out as soon as the submit succeeds. Tapping OK closes both
     * declaration show screens through their static finishActivity and then closes this screen.
     */
    override fun onApplySubmitActionSuccess(msg: String) {
        super.onApplySubmitActionSuccess(msg)
        EventBus.getDefault().post(FooterListInfoRsp())
        MessageDialog.show(this,"提示",msg,"确定").setOnOkButtonClickListener { _, _ ->
            AthleteDeclarationShowActivity.finishActivity()
            AthleteDeclarationNotCheckShowActivity.finishActivity()
            finish()
            false
        }
    }

    /**
     * The key initData reads the declaration id from.
     */
    companion object {
        const val APPLY_ID = "apply_id"
    }
}
