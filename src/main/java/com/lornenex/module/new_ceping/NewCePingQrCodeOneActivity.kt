/*
 * Entry screen where the user types an id card and picks a level before searching. initViews loads
 * the page with an empty query, which fills the texts and the presenter's rankList. The text
 * watcher keeps idCard and the submit button's color in step with the input. The level picker
 * stores a RankData taken from rankList. Submitting queries again, and the presenter answers by
 * calling openCodeActivity, which starts the QR screen with the same id card, level and id.
 */
package com.lornenex.module.new_ceping

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.common.showOptionsPicker2
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.new_ceping.bean.NewCePingCodeRspbean
import com.lornenex.module.registration_service.model.RankData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcNewCepingCodeOneBinding
import com.noober.background.drawable.DrawableCreator

class NewCePingQrCodeOneActivity :
    BaseDataBindActivity<AcNewCepingCodeOneBinding, NewCePingQrCodeActivityView, NewCePingQrCodeActivityPresenter>(),
    NewCePingQrCodeActivityView {

    /**
     * Built lazily once and then reused as the submit button background: this one for non-empty
     * input, grayBackground for empty input.
     */
    val primaryBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#508CEE"))
            .setCornersRadius(this@NewCePingQrCodeOneActivity.dpToPx(16).toFloat())
            .build()
    }
    val grayBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setSolidColor(Color.parseColor("#999999"))
            .setCornersRadius(this@NewCePingQrCodeOneActivity.dpToPx(16).toFloat())
            .build()
    }

    /**
     * Null until the picker is used; a null level is sent as an empty rank.
     */
    var selectedRank: RankData? = null

    var idCard = ""

    override fun initViews() {
        presenter.kaodianId = intent.getStringExtra("id") ?: ""
        // Empty search content makes the presenter call showCode here, filling the page and
        // rankList before any submit.
        presenter.queryCePingCode("", "")

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Gray only for an empty input; a null Editable falls to the blue branch and
                // clears idCard.
                if (s != null && s.isEmpty()) {
                    binding.tvSubmit.background = grayBackground
                } else {
                    binding.tvSubmit.background = primaryBackground
                }
                idCard = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.tvSubmit.setOnClickListener {
            // With no text typed, a click does nothing and no request is sent.
            if (idCard.isEmpty()) {
                return@setOnClickListener
            }
            presenter.queryCePingCode(idCard, selectedRank?.dict_value ?: "")
        }

        binding.tvLevel.setOnClickListener {
            // Names come from rankList in order, so the picked index maps back to the same
            // RankData; before the first response arrives the list is empty.
            val list = presenter.rankList.map { it.dict_name }
            showOptionsPicker2(this@NewCePingQrCodeOneActivity, list, {
            }, { _, index ->
                selectedRank = presenter.rankList[index]
                binding.tvLevel.text = selectedRank?.dict_name ?: ""
            })
        }
    }

    override fun openCodeActivity() {
        super.openCodeActivity()
        // The QR screen reads these three extras and runs its own query, so the search is sent a
        // second time there.
        startActivityForResult(Intent(this, NewCePingQrCodeActivity::class.java).apply {
            putExtra("idcard", idCard)
            putExtra("rank", selectedRank?.dict_value ?: "")
            putExtra("id", presenter.kaodianId)
        }, 1000)
    }

    override fun showCode(code: NewCePingCodeRspbean) {
        binding.titleBar.title = code.title
        binding.imgBg.load(code.bjtPic)
        binding.imgTop.load(code.topPic)
        // This layout shows cseaLogo in imgCover and kaodianName in tvTime, and has no code image.
        binding.imgCover.load(code.cseaLogo)
        binding.tvTime.text = code.kaodianName
        binding.imgEditStart.load(code.idcard_tag_pic)
        code.signExplain?.run {
            binding.tvTitle2.text = "${this}${code.signTime}"
        }
        binding.tvTitle.text = code.cepingBaomingTopMs
        binding.tvMsg2.text = code.cepingBaomingBottomMs
    }

    override fun createPresenter() {
        presenter = NewCePingQrCodeActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_new_ceping_code_one
    }
}
