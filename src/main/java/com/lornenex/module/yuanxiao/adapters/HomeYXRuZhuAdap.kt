/*
 * Shows a single join banner: the image is loaded from tysData.title and a tap on it follows the
 * second action link, while the button appears only for a non-empty action.
 */
package com.lornenex.module.yuanxiao.adapters

import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.module.yuanxiao.HomeYXRsq
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyYxHomeRuzhuBinding
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * btText is only the button label; callers may replace the default text.
 */
class HomeYXRuZhuAdap(var btText:String="立即加入"): CustomVlayoutBaseAdapter<LyYxHomeRuzhuBinding>() {

    override fun getItemCount(): Int {
        return 1
    }
    override fun getLayoutId(): Int {
        return R.layout.ly_yx_home_ruzhu
    }

    var tysData: HomeYXRsq.TysData?=null

    override fun initView(binding: LyYxHomeRuzhuBinding, index: Int) {
        // While tysData is null nothing is bound, so the layout's own defaults remain.
        tysData?.let {
            // A null title is turned into an empty string before loading.
            binding.imgPic.load(it.title?:"")

            binding.imgPic.setOnClickListener {view->
                view.context.actionLink(it.action_2,it.action_id_2,it.action_text_2)
            }
            // When shown, the button follows the first action link; hiding it otherwise keeps a
            // rebound view in step with the current data.
            if (it.action.isNullOrEmpty()){
                binding.actionText.gone()
            }else{
                binding.actionText.show()
                binding.actionText.text = btText
                binding.actionText.setOnClickListener {view->
                    view.context.actionLink(it.action,it.action_id,it.action_text)
                }
            }
        }
    }



}
