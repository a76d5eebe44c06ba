/*
 * Shows a mixed list of subject headers and detail rows. BaseMultiItemQuickAdapter picks the
 * layout from each item's type, and convert casts the item to ApplySubjectDatas or
 * ApplyDetailDatas. A subject row shows the apply choice, its audit status and, when rejected, the
 * rejection reason. A detail row shows contact fields, a used-state button and a five-column
 * picture grid, with picture taps sent to the registered OnPicItemClickListener.
 */
package com.lornenex.module.athlete_declaration.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.ApplyDetailDatas
import com.lornenex.module.athlete_declaration.model.ApplySubjectDatas
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AthDetailExpandableItemAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_CHILD = 1
    }

    /**
     * Read only in convert, so after changing it the host must refresh rows for already-bound
     * buttons to update.
     */
    var isShowUsed = false
    private var mOnPicItemClickListener: OnPicItemClickListener? = null
    fun setOnPicItemClickListener(listener: OnPicItemClickListener) {
        this.mOnPicItemClickListener = listener
    }

    init {
        addItemType(TYPE_GROUP, R.layout.item_group_ath_detail)
        addItemType(TYPE_CHILD, R.layout.item_child_ath_detail)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            TYPE_GROUP -> {
                // A safe cast means an item whose type does not match TYPE_GROUP is skipped, and
                // the row keeps whatever it showed before.
                val subject = item as? ApplySubjectDatas
                if (subject != null) {
                    // is_apply "1" checks yes and "0" checks no. Any other value, including null,
                    // leaves both boxes unchecked.
                    helper.setChecked(R.id.cbYes, TextUtils.equals(subject.is_apply, "1"))
                    helper.setChecked(R.id.cbNo, TextUtils.equals(subject.is_apply, "0"))
                    helper.setText(R.id.tvDes, subject.subject_content ?: "")
                    helper.setText(R.id.tvStatus, subject.audit_status_name ?: "")
                    // setGone shows the view when the flag is true, so the reason text and the
                    // status label appear only when audit_status is "2".
                    helper.setGone(R.id.tvCheckContent, subject.audit_status == "2")
                    helper.setGone(R.id.tvStatus, subject.audit_status == "2")

                    //2：未通过
                    helper.setTextColor(
                        R.id.tvStatus,
                        if ("2" == subject.audit_status) ContextCompat.getColor(
                            mContext,
                            R.color._FF4343
                        ) else ContextCompat.getColor(mContext, R.color._4C4B51)
                    )
                    // The fixed prefix and a 1.1428572 factor are passed to SpannableStringUtils
                    // along with the reason, so the prefix can be styled apart from it.
                    helper.setText(
                        R.id.tvCheckContent, SpannableStringUtils.setTextContainsSize(
                            "审核不通过说明：" + subject.audit_reason,
                            "审核不通过说明：", 1.1428572f
                        )
                    )

                }

            }
            TYPE_CHILD -> {
                val subject = item as? ApplyDetailDatas

                if (subject != null) {
                    helper.setText(R.id.tvNo, subject.apply_no?:"")
                    helper.setText(R.id.tvTopName, subject.apply_detail_name?:"")
                    // INVISIBLE rather than GONE keeps the button's space in the row when it is
                    // hidden.
                    helper.getView<StateButton>(R.id.btStatus)
                        .visibility = if (isShowUsed) View.VISIBLE else View.INVISIBLE
                    var colorBackground: Int
                    // is_used "1" gives a filled _86A5FF button with white text. Any other value
                    // gives a transparent button with _86A5FF text.
                    colorBackground = if (TextUtils.equals(
                            "1",
                            subject.is_used
                        )
                    ) ContextCompat.getColor(
                        mContext,
                        R.color._86A5FF
                    )
                    else {
                        ContextCompat.getColor(mContext, com.lornenex.gdmap.R.color.transparent)
                    }
                    var colorText = if (TextUtils.equals(
                            "1",
                            subject.is_used
                        )
                    ) ContextCompat.getColor(
                        mContext,
                        com.lornenex.netlib.R.color.white
                    ) else ContextCompat.getColor(mContext, R.color._86A5FF)
                    // The same colour goes into all three slots, so the button looks the same in
                    // every state.
                    helper.getView<StateButton>(R.id.btStatus)
                        .setStateBackgroundColor(colorBackground, colorBackground, colorBackground)
                    helper.getView<StateButton>(R.id.btStatus).setTextColor(colorText)
                    // Taps on the button go to the adapter's item-child click listener, not to
                    // OnPicItemClickListener.
                    helper.addOnClickListener(R.id.btStatus)
                    helper.setText(R.id.tvName, subject.apply_detail_name?:"")
                    .setText(R.id.tvLength, subject.apply_detail_dosage?:"")
                    .setText(R.id.tvMobile, subject.mobile_secret?:"")
                    .setText(R.id.tvChannl, subject.apply_detail_channel?:"")
                    .setText(R.id.tvWeChat, if (TextUtils.isEmpty(subject.weixin_secret)) "无" else subject.weixin_secret?:"")
                    // Despite its name, showPic is true when there are no photos, so the picture
                    // group is shown only for a non-empty list.
                    val showPic = subject.apply_detail_photo_data == null || subject.apply_detail_photo_data.isNullOrEmpty()
                    //图片组
                    helper.setGone(R.id.picGroup, !showPic)
                    // A fresh list is filled on every bind, and the click callback captures it, so
                    // the listener receives the photos of the row that was tapped.
                    val picLists = ArrayList<Pic>()
                    subject.apply_detail_photo_data?.let {
                        picLists.clear()
                        picLists.addAll(it)
                        // A new PicsListAdapter and a five-column GridLayoutManager are attached
                        // on every bind, replacing whatever a recycled row held.
                        val picRv = helper.getView<RecyclerView>(R.id.rvListPic)
                        val picAdapter = PicsListAdapter(R.layout.item_pics_list, picLists)
                        picRv.adapter = picAdapter
                        picRv.layoutManager = GridLayoutManager(mContext, 5)
                        // Every picture tap, not just a tap on a delete control, is reported as
                        // onItemPicDeleteClick with its position in picLists.
                        picAdapter.setOnItemClickListener { adapter, view, position ->
                            mOnPicItemClickListener?.onItemPicDeleteClick(position, picLists)
                        }
                    }
                }
            }
        }

    }

    /**
     * Implemented by the host to react to a picture tap. It receives the tapped index and the
     * row's photo list.
     */
    interface OnPicItemClickListener {
        fun onItemPicDeleteClick(position: Int, mPicList: MutableList<Pic>)
    }
}
