/*
 * Shows a landscape scoring board for one match and lets the user edit it through in-page overlay
 * dialogs. `initViews` wires the controls to the presenter, and the presenter answers through the
 * view methods. `setPage` draws the board from a `SaishiJifenBanRsp`. `openChangeList` and
 * `openColorList` open player and colour pickers whose picks go back via `saveQy` and `saveColor`.
 * The shared `data` list backs the row adapter, and `setPage` refills it in place so the adapter
 * keeps the same list instance.
 */
package com.lornenex.module.saishi.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.bean.SaishiColorBean
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.module.saishi.bean.SaishiJifenBanRsp
import com.lornenex.module.saishi.bean.SaishiQiuyuanList
import com.lornenex.module.saishi.bean.SaishiQiuyuanRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcSaishiJifenbanBinding
import com.lornenex.sporteducation.databinding.LySaishiJifenItemBinding
import com.lornenex.sporteducation.databinding.LySaishiQiuyuanBinding
import com.lornenex.sporteducation.databinding.LySaishiYanseBinding
import com.noober.background.drawable.DrawableCreator

class SaishiJIfenbanActivity :
    BaseDataBindActivity<AcSaishiJifenbanBinding, SaishiJIfenbanActivityView, SaishiJIfenbanActivityPresenter>(),
    SaishiJIfenbanActivityView {
    /**
     * Backing list for `adapter`; `setPage` clears and refills it rather than replacing it,
     * because the adapter was handed this exact instance in `initViews`.
     */
    val data = mutableListOf<SaishiDetailRsp.KdxxData.TagData>()
    val adapter =
        SimpDataBindingAdapter<SaishiDetailRsp.KdxxData.TagData, LySaishiJifenItemBinding>(R.layout.ly_saishi_jifen_item) { binding, data, i, adapter ->
            binding.setTag(data)
            binding.presenter = presenter
            // Rows without a player number are placeholders: they show the fixed prompt text and
            // hide `imgTh`. Rows with a number show it and reveal `imgTh`.
            if (data.play_number.isNullOrEmpty()) {
                binding.tvName.text = "添加球员"
                binding.imgTh.gone()
            } else {
                binding.tvName.text = data.play_number
                binding.imgTh.show()
            }
            binding.lyChang.setOnClickListener {
                presenter.showQiuyuanList(data)
            }
        }

    override fun createPresenter() {
        presenter = SaishiJIfenbanActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_saishi_jifenban
    }

    /**
     * Outlined tile background (1dp stroke, 4dp corners) for the side tabs; only the stroke colour
     * differs between selected and unselected.
     */
    fun getTvBg(b: Boolean): Drawable {
        if (b) {
            return DrawableCreator.Builder().setStrokeWidth(dpToPx(this, 1).toFloat())
                .setCornersRadius(dpToPx(this, 4).toFloat())
                .setStrokeColor(Color.parseColor("#C61F3B")).build()
        } else {
            return DrawableCreator.Builder().setStrokeWidth(dpToPx(this, 1).toFloat())
                .setCornersRadius(dpToPx(this, 4).toFloat())
                .setStrokeColor(Color.parseColor("#999999")).build()
        }
    }
    /**
     * Background for the number grid: a selected cell is filled with #C61F3B, an unselected one is
     * only outlined in #231816, both with 4dp corners.
     */
    fun getTvBgDy(b: Boolean): Drawable {
        if (b) {
            return DrawableCreator.Builder().setSolidColor(Color.parseColor("#C61F3B"))
                .setCornersRadius(dpToPx(this, 4).toFloat())
                .build()
        } else {
            return DrawableCreator.Builder().setStrokeWidth(dpToPx(this, 1).toFloat())
                .setCornersRadius(dpToPx(this, 4).toFloat())
                .setStrokeColor(Color.parseColor("#231816"))
                .build()
        }
    }

    override fun initViews() {
        // Adds two message strings to the inherited `errNeedBackMsg` list before any presenter
        // call can run.
        errNeedBackMsg.add("未导入")
        errNeedBackMsg.add("已提交")
        val against_id = intent.getStringExtra("against_id")
        // A missing `against_id` extra becomes an empty string, so the presenter never holds null.
        presenter.against_id = against_id ?: ""
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.setNewData(data)
        binding.dialogQuiyuanBinding.root.gone()
        binding.imgBack.setOnClickListener { finish() }
        binding.lyLeft.setOnClickListener { presenter.changeList(0) }
        binding.lyRight.setOnClickListener { presenter.changeList(1) }
        // When `saishiinfo` is not loaded yet, the team id passed is empty; 0 marks the home side
        // and 1 the visiting side.
        binding.imgLyLeft.setOnClickListener { presenter.getColor(presenter.saishiinfo?.home_team_id?:"",0) }
        binding.imgLyRight.setOnClickListener {
            presenter.getColor(presenter.saishiinfo?.visiting_team_id ?: "", 1)
        }
    }

    override fun onResume() {
        // Landscape is requested before `super.onResume()` and only when not already set, so
        // repeated resumes do not request it again.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        super.onResume()
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reuses one overlay for every row, so every listener is reassigned on each call and closes
     * over the current row `data`. `qyId` and `number` are fresh locals for this opening.
     */
    override fun openChangeList(data: SaishiDetailRsp.KdxxData.TagData, list: SaishiQiuyuanRsp) {
        val g = binding.dialogQuiyuanBinding
        g.root.show()
        //清空
        g.tvQk.setOnClickListener {
            // With no `event_baoming_id` there is nothing to clear, so the tap is ignored and the
            // overlay stays open.
            if (data.event_baoming_id.isNullOrEmpty()) return@setOnClickListener
            presenter.clearQuiyuan(data.event_baoming_id?:"")
            g.root.gone()
        }
        //z直接在其中选择位置
        var qyId = ""
        var number = ""
        // The current-number labels appear only when the row already has a player number.
        data.play_number.let { playNumber ->
            if (playNumber.isNullOrEmpty()) {
                g.tvXc.gone()
                g.tvXc1.gone()
            } else {
                g.tvXc.show()
                g.tvXc1.show()
                g.tvXc1.text = playNumber
            }
        }
        val adapter1 =
            SimpDataBindingAdapter<SaishiQiuyuanList, LySaishiQiuyuanBinding>(R.layout.ly_saishi_qiuyuan) { binding, data, i, adapter ->
                binding.textView.text = data.play_number
                binding.textView.background = getTvBgDy(data.isSelect)
                binding.textView.setTextColor(Color.parseColor(if(data.isSelect)"#ffffff" else "#231816"))
            }.setClickLin { view, it, adpter ->
                list.play_number_data?.onEach {
                    it.isSelect = false
                }
                it.isSelect = true
                qyId = it.event_baoming_id ?: ""
                adpter.notifyDataSetChanged()
                // `number` is the tapped item's 1-based position in the adapter. For example,
                // tapping the third cell gives index 2, so `number` is "3".
                number = (adpter.getIndexOfDatas(it)+1).toString()
            }
        g.rvXueyuan.adapter = adapter1
        g.rvXueyuan.layoutManager = GridLayoutManager(this, 5)
        g.tvQx.setOnClickListener { g.root.gone() }
        g.tvTh.setOnClickListener {
            g.root.gone()
            // `number` stays empty until a cell is tapped, so confirming without a choice just
            // closes the overlay and saves nothing.
            if (number.isNotEmpty()) {
                presenter.saveQy(
                    qyId,
                    data.event_baoming_id , number
                )
            }
        }
        list.play_number_data?.let { adapter1.setNewData(it) }
        g.tvTh.text = "上场"
        // Rows that already have a `score_id` get the replace label on the confirm button; other
        // rows keep the "上场" label.
        if (data.score_id.isNullOrEmpty().not()) {
            g.tvTh.text = "确认替换"
        }
        // The empty listener makes the overlay consume taps, so touches on its background do not
        // reach the views beneath.
        g.root.setOnClickListener { }
    }

    override fun openColorList(colorData: List<SaishiColorBean>?, sourseid: Int, teamId: String) {
        val j = binding.dialogYanseBinding
        j.root.show()
        // Starts empty. If the user confirms without tapping a colour, `saveColor` receives an
        // empty string.
        var color = ""
        val adapter1 =
            SimpDataBindingAdapter<SaishiColorBean, LySaishiYanseBinding>(R.layout.ly_saishi_yanse) { binding, data, i, adapter ->
                binding.rootFrame.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(data.dict_value))
                    .setCornersRadius(dpToPx(this, 4).toFloat()).build()
                // The tick is tinted from `dict_name`, while the cell fill comes from
                // `dict_value`.
                binding.tvDuigou.setColorFilter(Color.parseColor(data.dict_name))
                if (data.isSelect) {
                    binding.tvDuigou.show()
                } else {
                    binding.tvDuigou.gone()
                }
                // The extra line shows only for the exact lowercase string "#ffffff"; any other
                // spelling of the same colour does not match.
                if (data.dict_value == "#ffffff") {
                    binding.viewLine.show()
                } else {
                    binding.viewLine.gone()
                }
            }.setClickLin { view, it, adpter ->
                colorData?.onEach {
                    it.isSelect = false
                }
                it.isSelect = true
                adpter.notifyDataSetChanged()
                color = it.dict_value ?: ""
            }
        j.rvXueyuan.adapter = adapter1
        adapter1.setNewData(colorData)
        j.rvXueyuan.layoutManager = GridLayoutManager(this, 5)
        j.tvQx.setOnClickListener { j.root.gone() }
        j.tvTh.setOnClickListener {
            j.root.gone()
            presenter.saveColor(color, sourseid, teamId)
        }
        j.root.setOnClickListener { }
    }

    /**
     * Confirmation overlay reached only from the submit button that `setPage` enables. Tapping its
     * confirm button hides it and then calls `presenter.submit()`.
     */
    fun openSubmit() {
        val i = binding.dialogSubmitBinding
        i.root.setOnClickListener { }
        i.root.show()
        i.tvQx.setOnClickListener { i.root.gone() }
        i.tvTh.setOnClickListener {
            i.root.gone()
            presenter.submit()
        }
    }

    override fun setPage(it: SaishiJifenBanRsp) {
        // `is_submit` has three outcomes: null or any value other than "Y" leaves a grey button
        // with a no-op click, and "Y" gives a #C61F3B button that opens `openSubmit`.
        if (it.event_against_data?.is_submit == null) {
            binding.tvSubmit.background =
                DrawableCreator.Builder().setSolidColor(Color.parseColor("#999999"))
                    .setCornersRadius(dpToPx(this, 4).toFloat()).build()
            binding.tvSubmit.setOnClickListener { }
        }
        if (it.event_against_data?.is_submit =="Y") {
            binding.tvSubmit.background =
                DrawableCreator.Builder().setSolidColor(Color.parseColor("#C61F3B"))
                    .setCornersRadius(dpToPx(this, 4).toFloat()).build()
            binding.tvSubmit.setOnClickListener { openSubmit() }
        } else if (it.event_against_data?.is_submit != null) {

            binding.tvSubmit.background =
                DrawableCreator.Builder().setSolidColor(Color.parseColor("#999999"))
                    .setCornersRadius(dpToPx(this, 4).toFloat()).build()
            binding.tvSubmit.setOnClickListener { }
        }

        // Tab highlight follows `presenter.source`: 0 highlights the home tab and text, 1 the
        // visiting ones.
        binding.lyLeft.background = getTvBg(presenter.source == 0)
        binding.lyRight.background = getTvBg(presenter.source == 1)
        binding.tvHomeTeam.setTextColor(Color.parseColor(if (presenter.source == 0) "#C61F3B" else "#999999"))
        binding.tvVisitingTeam.setTextColor(Color.parseColor(if (presenter.source == 1) "#C61F3B" else "#999999"))
        it.event_against_data?.let { it1 ->
            binding.tagData = it1
            // Team icons are tinted only when a colour string is present; otherwise the previous
            // tint stays.
            if (it1.home_team_color.isNullOrEmpty().not()) {
                binding.imgLeft.setColorFilter(Color.parseColor(it1.home_team_color))
            }
            if (it1.visiting_team_color.isNullOrEmpty().not()) {
                binding.imgRight.setColorFilter(Color.parseColor(it1.visiting_team_color))
            }
        }
        data.clear()
        it.event_score_data?.let { it1 -> data.addAll(it1) }
        // Pads the list to at least five rows with empty entries, which render as placeholders.
        // For example, 2 scores add entries at indexes 2..4 for 5 rows in total, while 7 scores
        // add none.
        if (data.size < 5) {
            for (i in data.size..4) {
                data.add(SaishiDetailRsp.KdxxData.TagData())
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showScoreDialog(
        title: String,
        bottom: String,
        centerColor: String,
        centerText: String
    ) {
        // Fills the dialog's fields before `show`, so they are set before the dialog is attached
        // to `supportFragmentManager`.
        val de = SaishiMessageDialog()
        de.bottom = bottom
        de.centerText = centerText
        de.color = centerColor
        de.text = title
        de.show(supportFragmentManager,"")
    }
}
