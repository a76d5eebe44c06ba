/*
 * Shows the detail of one space whose id comes from the launching intent. initViews hands that id
 * to the presenter and requests the data, and the presenter answers through showSpaceList. That
 * callback sets the title, makes the name open a map, shows the edit icon, binds info_data into
 * the layout and loads an optional background image.
 */
package com.lornenex.module.coach.jigou.activity

import android.widget.ImageView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.module.coach.model.NewJgSpaceRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgSpacedetailBinding

class JgNewSpaceDetailActivity : BaseDataBindActivity<ActivityNewjgSpacedetailBinding, JgNewSpaceActivityView, JgNewSpaceActivityPresenter>(),
    JgNewSpaceActivityView {
    override fun getLayoutResId(): Int {
        return R.layout.activity_newjg_spacedetail
    }

    override fun createPresenter() {
        presenter = JgNewSpaceActivityPresenter()
    }

    override fun initViews() {
        // A missing extra becomes an empty string. toUid has to be set before getDetailData, which
        // is called right after it.
        presenter.toUid = intent.getStringExtra("id") ?: ""
        presenter.getDetailData()
    }

    override fun showSpaceList(it: NewJgSpaceRsp) {
        super<JgNewSpaceActivityView>.showSpaceList(it)
        setTitle(it.title)
        it.info_data?.let { detailInfo ->
            if (detailInfo.address != null)
                binding.tvName.setOnClickListener {
                    MapActivity.launchWithAddress(
                        this,
                        detailInfo.address,
                        detailInfo.lat,
                        detailInfo.lng,
                        false,
                        detailInfo.jg_short
                    )
                }
            // Only when SPUtils.isUid holds for toUid does the edit icon get the tip dialog.
            val isMe = SPUtils.isUid(presenter.toUid)
            //是否是本人
            if (isMe) {
                binding.imgEdit.show()
                binding.imgEdit.setOnClickListener {
                    dialogShowMessage(
                        "提示",
                        detailInfo.personal_note_tips,
                        "确定"
                    )
                }
            }
            binding.infoData = detailInfo
            // A self_status of "Y" shows the icon without attaching the dialog unless isMe also
            // held.
            if (detailInfo.self_status == "Y") {
                binding.imgEdit.show()
            }
            detailInfo.background_pic?.let {

                binding.ivBg.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.ivBg.load(it)
            }
        }

    }

    /**
     * This only forwards to the interface's default.
     */
    override fun showSpaceDetail(rsp: NewJgSpaceRsp) {
        super<JgNewSpaceActivityView>.showSpaceDetail(rsp)
    }

}
