/*
 * Shows a VIP membership page for one of two member kinds, picked by orgMember, which must be set
 * before the fragment resumes. Each resume asks the presenter to load either the organisation data
 * or the individual data. The presenter answers through showHome, which fills the user header, the
 * benefits list and the pay button with its agreement text. Paying is blocked until agreed is
 * true; the agreement row, the inline text and the terms dialog all change it, each followed by
 * updateAgreeIcon.
 */
package com.lornenex.module.newvip

import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.toSpannableWithClickableText
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.newvip.bean.MsgData
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.module.newvip.bean.NewVipOpenPayRsp
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FlNewvipJiaolianyuanBinding
import com.lornenex.sporteducation.databinding.LyNewvipInfoItemTiyushengBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.noober.background.drawable.DrawableCreator

class TiYuShengFragment : BaseDataBindFragment<FlNewvipJiaolianyuanBinding, JiaoLianYuanView, JiaoLianYuanPresenter>(), JiaoLianYuanView {

    /**
     * Starts false, so the first pay tap opens the terms dialog instead of paying.
     */
    var agreed = false
    private var orgMember = false

    /**
     * Each row shows icon, title and note, with null fields shown as empty; tapping a row passes
     * its action fields to actionLink.
     */
    private val adapter = SimpDataBindingAdapter<MsgData, LyNewvipInfoItemTiyushengBinding>(R.layout.ly_newvip_info_item_tiyusheng) { binding, data, _, _ ->
        binding.imgInfoTitle.load(data.key_icon ?: "")
        binding.tvTitle.text = data.index_name ?: ""
        binding.tvInfo.text = data.note_content ?: ""
    }.setClickLin { view, data ->
        activity.actionLink(data.action, data.action_id, data.action_text)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fl_newvip_jiaolianyuan
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // Hides all three tier buttons, leaving the pay button as the only purchase control.
        binding.thirdVipBt.root.gone()
        binding.secondVipBt.root.gone()
        binding.firstVipBt.root.gone()
        binding.bottomBg.setBackgroundResource(R.drawable.ic_newvip_tiyusheng_gb_bottom)
        binding.layoutAgree.setOnClickListener {
            agreed = !agreed
            updateAgreeIcon()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the data reloads after returning to the page, and a change
        // to orgMember applies from the next resume.
        if (orgMember) {
            presenter.loadDataJigou()
        } else {
            presenter.loadDataTiYuSheng()
        }
    }

    override fun createPresenter() {
        presenter = JiaoLianYuanPresenter()
    }

    override fun showHome(data: NewVipHomeRsp) {
        // Holds the terms title that the pay button's dialog shows; for non-org members it is
        // replaced by fw_qy_desc_tk further down.
        var xieyi = "《体育生会员服务条款》"
        if (orgMember) {
            xieyi = "《机构会员服务条款》"
        } else {
            (activity as NewVipHomeActivity).presenter.sharebean = data.share_data
        }
        val userData = data.user_data
        if (userData != null) {
            binding.imgTouxaing.load(userData.touxiang)
            binding.tvName.text = userData.realname
            binding.tvTime.text = userData.desc
            binding.imgLevel.load(userData.vip_url)
            binding.imgCenterAd.load(userData.background_url)
            binding.imgCenterAd.setOnClickListener {
                activity.actionLink(userData.action, userData.action_id, userData.action_text)
            }
        }
        data.vip_qy_data?.let {
            binding.tvQyName.text = it.qy_name ?: ""
            it.msg_data?.let { datas ->
                adapter.setDatas(datas.toMutableList())
            }
        }
        data.button_data?.let {
            presenter.price = it.price
            binding.pay.isEnabled = it.is_click == "Y"
            binding.pay.text = it.vip_desc ?: ""
            if (orgMember) {
                // For org members the server's agreement texts are overwritten with fixed text, so
                // the clickable title always matches the sentence.
                it.fw_qy_desc = "我已阅读并同意《机构会员服务条款》"
                it.fw_qy_desc_tk = "《机构会员服务条款》"
            } else {
                xieyi = it.fw_qy_desc_tk ?: ""
            }
            // Tapping the plain text flips agreed, while tapping the title opens the terms dialog,
            // whose checked result replaces agreed; a null fw_qy_desc leaves the text null.
            binding.tvAgreement.text = it.fw_qy_desc?.toSpannableWithClickableText(activity, it.fw_qy_desc_tk ?: "", {
                //这个地方点击已阅读并同意
                agreed = !agreed
                updateAgreeIcon()
            }) { _ ->
                showReadVipContent(childFragmentManager, it.fw_qy_desc_tk ?: "", it.url) { checked ->
                    agreed = checked
                    updateAgreeIcon()
                }
            }
            // Without LinkMovementMethod the clickable spans would not receive taps.
            binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            val bgColor = if (it.is_click == "Y") Color.parseColor("#C61F3B") else Color.parseColor("#999999")
            binding.pay.background = DrawableCreator.Builder()
                    .setCornersRadius(dpToPx(activity, 16).toFloat())
                    .setSolidColor(bgColor)
                    .build()

            // Copies the title into a val so the click lambda keeps the value it has at this
            // point.
            val xiey = xieyi
            binding.pay.setOnClickListener { _ ->
                if (!agreed) {
                    showReadVipContent(childFragmentManager, xiey, it.url) { checked ->
                        agreed = checked
                        updateAgreeIcon()
                    }
                    return@setOnClickListener
                }
                runIfLoggedIn(requireActivity()) {
                    if (orgMember) {
                        presenter.payJG()
                    } else {
                        presenter.pay("2")
                    }
                }
            }
        }
    }

    fun updateAgreeIcon() {
        if (agreed.not()) {
            binding.imgAgree.setImageResource(R.drawable.ic_newvip_select1)
        } else {
            binding.imgAgree.setImageResource(R.drawable.ic_newvip_select)
        }
    }

    fun isOrgMember(): Boolean {
        return orgMember
    }

    fun setOrgMember(orgMember: Boolean) {
        this.orgMember = orgMember
    }

    override fun showOpenPayResult(newVipOpenPayRsp: NewVipOpenPayRsp) {
        // Opens the order by passing order_to as the action, order_number as its id and
        // order_price as its text.
        activity.actionLink(newVipOpenPayRsp.order_to, newVipOpenPayRsp.order_number, newVipOpenPayRsp.order_price)
    }
}
