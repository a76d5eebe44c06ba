/*
 * A screen for choosing how to recover an account. Tapping the ID layout calls
 * startAccountFindFrist. Tapping the phone layout sets binding.type to 1, which shows a form with
 * two photo slots, a verification code link, a commitment toggle and a next button. For photos,
 * currentPhotoType records which slot opened the picker. onActivityResult then loads the picked
 * image into that slot and uploads it, and onPicUploaded stores the returned URL on the presenter.
 * The presenter's buttonEnabled LiveData is copied into binding.visibleFlag and gates submit.
 * Back, from the title bar or the hardware key, first returns from type 1 to 0 and resets the
 * form, and otherwise finishes the screen.
 */
package com.lornenex.module.authentication.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.common.showOkNoMessage
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.databinding.ActivityAccountFindTypeBinding
import com.lornenex.sporteducation.login.LogInActivity
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType

@StabilityInferred(parameters = 0)
class AccountFindZeroActivity :
    BaseDataBindActivity<ActivityAccountFindTypeBinding, AccountFindZeroActivityView, AccountFindZeroActivityPresenter>(),
    AccountFindZeroActivityView {

    /**
     * 0 means the front slot (imgZhengmian) and 1 the handheld slot (imgShouchi). It is set before
     * the picker opens because the result only arrives later in onActivityResult, which uses it to
     * choose the view, the upload field name and the type passed back.
     */
    private var currentPhotoType = 0

    /**
     * Type 0 sets idCardPic, which pairs with the "idcard_pic" upload. Type 1 sets backIdCardPic,
     * which pairs with "hold_idcard_pic". Any other type is ignored.
     */
    override fun onPicUploaded(pic: String, type: Int) {
        when(type) {
            0 -> {
                presenter.idCardPic = pic
            }
            1 -> {
                presenter.backIdCardPic = pic
            }
        }
    }

    override fun showCodeSent(message: String) {
        showMessageDialog(message)
    }

    override fun createPresenter() {
        presenter = AccountFindZeroActivityPresenter()
    }

    /**
     * OK dismisses the dialog, finishes this screen and sets "currentitem" to 0. It then starts
     * HomeActivity and then LogInActivity, so login is the last one launched.
     */
    override fun showMessage(msg: String) {
        MessageDialog.show(this, "提示", msg, "确定")
            .setOkButton { baseDialog, v ->
                baseDialog.doDismiss()
                finish()
                SPUtils.putInt("currentitem", 0)
                startActivity(Intent(this, HomeActivity::class.java))
                startActivity(Intent(this, LogInActivity::class.java))
                true
            }
    }

    override fun getLayoutResId() = R.layout.activity_account_find_type

    override fun initViews() {
        binding.presenter = presenter
        binding.lifecycleOwner = this
        // Starts false, so visibleFlag is false and submit stays blocked until tipText is tapped.
        presenter.buttonEnabled.postValue(false)
        binding.idTypeLayout.setOnClickListener {
            startAccountFindFrist()
        }
        binding.phoneTypeLayout.setOnClickListener {
            binding.type = 1
        }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                handleBack()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        binding.imgZhengmian.setOnClickListener {
            currentPhotoType = 0
            // The two crops differ: the front card uses a 158:100 ratio, while the handheld photo
            // below uses 400:400, which is square.
            TakePhotoUtils.setEnableCrop(true)
                .setWithAspectRatio(158, 100)
                .setOpenGallery(PictureMimeType.ofImage())
                .showDialog(this)
        }
        binding.imgShouchi.setOnClickListener {
            currentPhotoType = 1
            TakePhotoUtils.setEnableCrop(true)
                .setWithAspectRatio(400,400)
                .setOpenGallery(PictureMimeType.ofImage())
                .showDialog(this)
        }
        binding.descText.setOnClickListener {
            presenter.sendVerifyCode()
        }
        binding.tipText.setOnClickListener {
            presenter.buttonEnabled.postValue(!presenter.buttonEnabled.value!!)
        }
        binding.nextButton.setOnClickListener {
            // The commitment is checked only after the user confirms the deletion warning. If it
            // is off, an explanatory dialog appears and submit is not called.
            showOkNoMessage(msg = "此操作将同步删除双师约课服务的全部数据，且不可恢复，是否继续？", okBt = "继续", noBt = "取消", click = {
                if (!presenter.buttonEnabled.value!!) {
                    showMessageDialog("请勾选“本人承诺本操作为账户所有者自己操作，以上提交信息真实有效，愿意承担一切法律后果”")
                } else {
                    presenter.submit()
                }
            })
        }
        presenter.buttonEnabled.observe(this) {
            binding.visibleFlag = it
        }
    }

    override fun showCodeError(message: String) {
        toast("发送成功")
        presenter.startCountdown()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent skips everything, and so does a null result from
        // photoFileActiviResult. A null absolutePath is loaded as "", while the upload still
        // receives the returned object itself.
        data?.apply {
            val photoFileActiviResult =
                TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, this)
            photoFileActiviResult?.apply {
                val path = absolutePath ?: ""
                // Any value other than 0 goes to the handheld slot and its "hold_idcard_pic"
                // field.
                when (currentPhotoType) {
                    0 -> {
                        binding.imgZhengmian.load(path)
                        presenter.uploadPic2(this, "idcard_pic", currentPhotoType)
                    }
                    else -> {
                        binding.imgShouchi.load(path)
                        presenter.uploadPic2(this, "hold_idcard_pic", currentPhotoType)
                    }
                }
            }
        }
    }

    /**
     * Only the ACTION_DOWN of the back key goes to handleBack, whose return value tells the system
     * whether the key was consumed. Other actions and other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (event!!.action == KeyEvent.ACTION_DOWN) {
                handleBack()
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * With type 1 it sets type to 0, clears the presenter's form, restores both placeholders,
     * hides visibleFlag and returns true, so the screen stays open. Any other type finishes the
     * activity and returns false.
     */
    fun handleBack() : Boolean {
        binding.apply {
            when(type) {
                1 -> {
                    type = 0
                    this@AccountFindZeroActivity.presenter.resetForm()
                    imgZhengmian.setImageResource(R.drawable.ic_account_select_pic)
                    imgShouchi.setImageResource(R.drawable.ic_account_select_pic)
                    visibleFlag = false
                    return true
                }
            }
            finish()
        }
        return false
    }
}
