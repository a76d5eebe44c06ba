/*
 * Shows one block of the shenglv layout bound to the SaishiScoreListBean passed in at
 * construction. The list data is not used to build the row.
 */
package com.lornenex.module.saishi.adapter

import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.module.saishi.bean.SaishiScoreListBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySasihiQiuduiShenglvBinding

class SaishiAdapQiuduiSHujv(
    val saishiScoreListBean: SaishiScoreListBean,
) :
    SimpListVlayoutAdapter<LySasihiQiuduiShenglvBinding, SaiShiHomeBean.SsbmData.TagData>() {

    /**
     * Always one row, whatever the size of data, since the binding reads only saishiScoreListBean.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.ly_sasihi_qiudui_shenglv
    }

    override fun initView(binding: LySasihiQiuduiShenglvBinding, index: Int) {
        binding.scoreListBean = saishiScoreListBean
    }
}
