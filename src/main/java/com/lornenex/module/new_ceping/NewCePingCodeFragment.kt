/*
 * Shows a registration code poster. initViews asks the presenter for data by codeId, and
 * showCodeInfo fills the images and texts from the response. When downloadStatus is anything but
 * "N", it snapshots the root view after a delay. It also wires a save button that writes the
 * snapshot to the gallery once storage permission is granted.
 */
package com.lornenex.module.new_ceping

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.lornenex.baselib.requestStoragePermission
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.new_ceping.bean.NewCePingCodeRspbean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FgNewCepingCodeBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.alranex.utils.PicUtils

@StabilityInferred(parameters = 0)
class NewCePingCodeFragment :
    BaseDataBindFragment<FgNewCepingCodeBinding, NewCePingCodeFragmentView, NewCePingCodeFragmentPresenter>(),
    NewCePingCodeFragmentView {

    /**
     * Cached poster image that later save clicks reuse instead of capturing again.
     */
    var bitmap: Bitmap? = null
    /**
     * Must be assigned before initViews runs, since that is where it is sent to getInfo. Otherwise
     * the default empty id is requested.
     */
    var codeId = ""

    override fun createPresenter() {
        presenter = NewCePingCodeFragmentPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_new_ceping_code
    }

    override fun initViews() {
        super.initViews()
        // The request is issued on every initViews call, so a rebuilt view fetches the code data
        // again.
        presenter.getInfo(codeId)
    }

    override fun showCodeInfo(code: NewCePingCodeRspbean) {
        with(binding) {
            imgBg.load(code.bjtPic)
            imgTop.load(code.topPic)
            imgBottom.load(code.cseaLogo)

            tvTitle.text = code.kaodianName

            // signTime is appended only when signExplain is present. Otherwise tvTime keeps its
            // previous text.
            code.signExplain?.let { tvTime.text = it + code.signTime }

            tvTitle2.text = code.cepingBaomingTopMs
            imgCode.load(code.erweimaUrl)
            tvMsg.text = code.cepingBaomingBottomMs

            // "N" removes the save option: tvMsg2 is shown, getPhoto is hidden and viewCodeBg loses its background.
            if (code.downloadStatus == "N") {
                tvMsg2.show()
                getPhoto.gone()
                viewCodeBg.background = null
            } else {
                // rootview is captured 1000 ms after binding. Until then bitmap is null.
                Handler(Looper.getMainLooper()).postDelayed({
                    bitmap = PicUtils.viewSaveToImage(rootview)
                }, 1000L)
                getPhoto.setOnClickListener {
                    (activity as FragmentActivity).requestStoragePermission {
                        // A click before the delayed capture has run falls back to snapshotting
                        // rootview at that moment.
                        ShareUtils.saveBitmapToGallery(context, bitmap ?: PicUtils.viewSaveToImage(rootview))
                        toast("保存成功")
                    }
                }
            }
        }
    }
}
