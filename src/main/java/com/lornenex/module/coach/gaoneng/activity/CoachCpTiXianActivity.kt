/*
 * Shows a withdrawal page: the intent's tx_source goes to the presenter, onStart asks it for page
 * data, and showPageData fills the views and sets the click handlers. The withdraw button first
 * does nothing, then either confirms and submits the typed amount or shows a message.
 * showSubmitResult opens the success page. An invoice image picked through TakePhotoUtils comes
 * back in onActivityResult, and its path is kept in the presenter.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.view.View
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.common.showOkNoMessage
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.model.TiXIanPageBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachCepingTixainiBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.luck.picture.lib.config.PictureMimeType

class CoachCpTiXianActivity :
    BaseDataBindActivity<ActivityCoachCepingTixainiBinding, CoachCpTiXianActivityView, CoachCpTiXianActivityPresenter>(),
    CoachCpTiXianActivityView {
    override fun createPresenter() {
        presenter = CoachCpTiXianActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_coach_ceping_tixaini

    override fun initViews() {
        // A missing extra becomes an empty string, so the presenter never gets null here.
        presenter.setTxSource(intent.getStringExtra("tx_source").orEmpty())
        binding.tvMingxi.setOnClickListener(this::openWithdrawDetail)
        binding.tvBindCard.setOnClickListener(this::openBindBankCard)
        binding.tvTixian.text = "提现"
        // This placeholder keeps taps inert until showPageData sets the real handler.
        binding.tvTixian.setOnClickListener(this::ignoreClick)
        binding.ivFapiao.setOnClickListener(this::pickInvoiceImage)
        binding.ivAddFapiao.setOnClickListener(this::pickImage)

    }

    //选取图片
    private fun pickInvoiceImage(it: View) {
        // Opens a gallery picker limited to one image, with no crop and no video. Its result is
        // handled in onActivityResult.
        TakePhotoUtils
            .setEnableCrop(false)
            .setOpenGallery(PictureMimeType.ofImage())
            .notVideo()
            .setSinglePickImageOrVideoType(true)
            .showDialog(this)
    }

    //选取图片
    private fun pickImage(it: View) {
        // Same picker setup as the thumbnail, so either view can start or replace the invoice
        // pick.
        TakePhotoUtils
            .setEnableCrop(false)
            .setOpenGallery(PictureMimeType.ofImage())
            .notVideo()
            .setSinglePickImageOrVideoType(true)
            .showDialog(this)
    }

    private fun ignoreClick(it: View) {
    }

    private fun openBindBankCard(view: View) {
        // Every launch uses request code 1000. onActivityResult does not branch on it and only
        // reacts when TakePhotoUtils returns files.
        startActivityForResult(
            Intent(this, CoachGnBangKaActivity::class.java),
            1000
        )
    }

    private fun openWithdrawDetail(view: View) {
        // Passes on the same tx_source this page got, with the same empty fallback.
        startActivityForResult(
            Intent(this, CoachGnTXMingXiActivity::class.java)
                .putExtra("tx_source", intent.getStringExtra("tx_source").orEmpty())
            , 1000
        )
    }

    /**
     * Runs again each time onStart reloads, and each click handler below is replaced rather than
     * added.
     */
    override fun showPageData(page: TiXIanPageBean) {
        binding.tvEnergyTotal.text = page.energyTotal
        binding.imgTouxiang.load(page.touxiang)
        title = page.title
        binding.tvEnergyName.text = page.energy_name
        // With no agreement data the link is hidden. Otherwise a tap opens its url through
        // actionLink.
        if (page.xy_data == null) {
            binding.tvXieyi.gone()
        } else {
            binding.tvXieyi.text = page.xy_data.name
            binding.tvXieyi.setOnClickListener {
                openAgreement(page, it)
            }

        }
        // Only the exact string "Y" turns on real withdrawal. Any other value, null included, only
        // shows is_withdrawal_message.
        if (page.isWithdrawal == "Y") {
            binding.tvTixian.setOnClickListener {
                confirmWithdraw(it)
            }
        } else {
            binding.tvTixian.setOnClickListener {
                showWithdrawalMessage(page, it)
            }
        }
        // Exactly one of the card and no-card layouts is visible.
        if (page.bank_card_data == null) {
            binding.layYouka.gone()
            binding.layWuka.show()
        } else {
            binding.tvBankCard.text = page.bank_card_data?.bank_card_secret ?: ""
            binding.layYouka.show()
            binding.layWuka.gone()
        }

        // With no card bound the id extra is empty.
        binding.tvChangeCard.setOnClickListener { openBankCardPage(page, it) }
    }

    /**
     * 打开协议
     */
    private fun openAgreement(page: TiXIanPageBean, view: View) {
        actionLink("wap", page.xy_data?.url, "")
    }

    private fun showWithdrawalMessage(page: TiXIanPageBean, it: View) {
        showOkMessage(msg = page.is_withdrawal_message.orEmpty()) {

        }
    }

    private fun confirmWithdraw(it: View) {
        // An empty amount does nothing. Any other text goes to the presenter unparsed once the
        // dialog is confirmed.
        if (binding.etMoney.text.isEmpty()) {
            return
        }
        showOkNoMessage(msg = "确定提现" + binding.etMoney.text + "？", click = {
            presenter.submit(binding.etMoney.text.toString())
        })
    }

    private fun openBankCardPage(page: TiXIanPageBean, it: View) {
        startActivityForResult(
            Intent(this, CoachGnBangKaActivity::class.java)
                .putExtra("id", page.bank_card_data?.bank_card_id.orEmpty()),
            1000
        )
    }

    override fun showSubmitResult(result: String) {
        startActivityForResult(
            Intent(this, CoachGnTixianSucActivity::class.java)
                .putExtra("text", result),
            1000
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any result without data is ignored.
        if (data == null) {
            return
        }
        TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
            ?.apply {
                // Only the first returned file is used. Its path is the compressed one if it was
                // compressed, else the Android Q path on Android Q, else cutPath.
                this.firstOrNull()?.apply {
                    presenter.setPicPath(
                        if (isCompressed) {
                            compressPath
                        } else if (TakePhotoUtils.isAndroidQ) {
                            androidQToPath
                        } else {
                            cutPath
                        }
                    )
                    // Hides the add button and shows the picked image from the path just stored in
                    // the presenter.
                    binding.ivAddFapiao.visibility = View.GONE
                    binding.ivFapiao.load(presenter.getPicPath())
                    binding.ivFapiao.show()
                }
            }
    }

    //生命周期
    override fun onStart() {
        // Also runs on return from the bank card, detail and success pages, so the page data is
        // fetched again each time.
        super.onStart()
        //获取页面数据
        presenter.getPage()
    }
}
