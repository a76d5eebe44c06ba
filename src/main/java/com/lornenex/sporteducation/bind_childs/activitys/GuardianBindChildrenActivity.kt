/*
 * Collects a child's ID card number, name, password, email and one-inch photo so a guardian can
 * bind that child. Typing an 18-character number triggers presenter.verifyIdCard, and the reply
 * arrives in showVerifyResult, which stores it in verifyBean. updateVerifyStatus then prefills the
 * fields and sets which ones can be edited, or rejects the card for statuses 2 to 4 by clearing
 * verifyBean. The bind button checks the form against the flags in verifyBean before calling
 * presenter.bindChild. The photo comes from the base-class image picker and is matched by
 * requestCode in onGetToImage.
 */
package com.lornenex.sporteducation.bind_childs.activitys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.beans.EventBusBindChildrenChange
import com.lornenex.sporteducation.bind_childs.beans.VerifyChildIDCardBean
import com.lornenex.sporteducation.bind_childs.presenters.GuardianBindChildPresenter
import com.lornenex.sporteducation.bind_childs.views.GuardianBindChildView
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import java.io.File

class GuardianBindChildrenActivity : AbstractReadImageActivity<GuardianBindChildView, GuardianBindChildPresenter>(),
    View.OnClickListener, GuardianBindChildView, AndroidExtensions by AndroidExtensionsImpl() {
    override fun createPresenter() {
        presenter = GuardianBindChildPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_guardian_add_childrens
    }

    private fun initTitle() {
        initGoBack()
        setTitle(R.string.text_add_childrens)
        setTitleBackgroundColor(R.color.white)
    }

    override fun initViews() {
        initTitle()
        findViewByIdCached(this, R.id.btn_bind_child, Button::class.java)!!.setOnClickListener(this)
        findViewByIdCached(this, R.id.et_id_card, EditText::class.java)!!.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return
                // verify as soon as a full 18-character ID card number is entered
                if (s.length == 18) {
                    // This runs on each edit that leaves exactly 18 characters; for example,
                    // deleting the last digit and typing it again sends a second verify request.
                    presenter.verifyIdCard(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        val editText = findViewByIdCached(this, R.id.et_password, EditText::class.java)!!
        // The field starts masked, and ivPwd's selected state tracks visibility: selected means
        // the text is shown plainly.
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        val ivPwd = findViewByIdCached(this, R.id.iv_password, ImageView::class.java)!!
        ivPwd.isSelected = false
        ivPwd.setOnClickListener {
            // When unselected, a click switches to plain text and marks the icon selected; the
            // next click masks the text again and clears the selection.
            editText.transformationMethod =
                (if (it.isSelected) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                })
            it.isSelected = !it.isSelected
        }
        // This listener is set at start; updateVerifyStatus may remove it later when the photo is
        // not editable.
        findViewByIdCached(this, R.id.iv_one_inch_photo, ImageView::class.java)!!.setOnClickListener(this)
    }

    /**
     * The last verification result the form relies on. While it is null, the bind button refuses
     * to proceed.
     */
    private var verifyBean: VerifyChildIDCardBean? = null
    override fun showVerifyResult(bean: VerifyChildIDCardBean) {
        verifyBean = bean
        // The tip is hidden before each update, and a status "1" result may show it again.
        findViewByIdCached(this, R.id.tv_id_card_cunzai_tips, TextView::class.java)!!.visibility =
            View.GONE
        updateVerifyStatus(bean, false)
    }

    override fun showVerifyFailure(message: String) {
        toast(message)
    }

    /**
     * On this path the screen also posts EventBusBindChildrenChange(1) and closes itself after the
     * toast.
     */
    override fun showBindFailure(message: String) {
        toast(message)
        postEvent(EventBusBindChildrenChange(1))
        finish()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    private fun updateVerifyStatus(bean: VerifyChildIDCardBean?, isBind: Boolean) {
        // Without user_info or status, nothing changes, and verifyBean keeps the bean that
        // showVerifyResult just stored.
        if (bean?.user_info == null || bean.status == null) return
        when (bean.status) {
            "1" -> {
                // The bind click calls this with isBind true, so a status "1" result does not
                // overwrite what the user has typed.
                if(!isBind) {
                    findViewByIdCached(this, R.id.tv_id_card_cunzai_tips, TextView::class.java)!!.visibility =
                        if ("Y" == (bean.user_info?.realname_status ?: "")) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    findViewByIdCached(this, R.id.et_name, EditText::class.java)!!.setText(bean.user_info?.realname ?: "")
                    findViewByIdCached(this, R.id.et_name, EditText::class.java)!!.isEnabled =
                        "Y" == (bean.user_info?.realname_status ?: "")
                    // The password is cleared and re-enabled on every successful verify, so it
                    // must be typed again for each card.
                    findViewByIdCached(this, R.id.et_password, EditText::class.java)!!.setText(null)
                    findViewByIdCached(this, R.id.et_password, EditText::class.java)!!.isEnabled = true
                    findViewByIdCached(this, R.id.et_email, EditText::class.java)!!.setText(bean.user_info?.email ?: "")
                    findViewByIdCached(this, R.id.et_email, EditText::class.java)!!.isEnabled =
                        "Y" == (bean.user_info?.email_status ?: "")
                    val onePhoto = findViewByIdCached(this, R.id.iv_one_inch_photo, ImageView::class.java)!!
                    val photoUrl = bean.user_info?.an_inch_photo ?: ""
                    // The photo is loaded only when a URL is present; the same mipmap serves as
                    // both placeholder and error image.
                    if (!TextUtils.isEmpty(photoUrl)) {
                        GlideApp.with(onePhoto.context)
                            .load(photoUrl)
                            .error(R.mipmap.nima_photo)
                            .placeholder(R.mipmap.nima_photo)
                            .into(onePhoto)
                    }
                    // The picker is reachable only when an_inch_photo_status is "Y"; otherwise the
                    // photo view ignores clicks.
                    if ("Y" == (bean.user_info?.an_inch_photo_status ?: "")) {
                        onePhoto.setOnClickListener(this)
                    } else {
                        onePhoto.setOnClickListener(null)
                    }
                }
            }
            "2" -> {
                // Statuses "2" and "4" show the same message; clearing verifyBean blocks binding
                // until a later verify returns "1".
                verifyBean = null
                toast(R.string.guardian_bind_child_idcard_not_need_bind)
            }
            "3" -> {
                verifyBean = null
                toast(R.string.guardian_bind_child_idcard_is_binded)
            }
            "4" -> {
                verifyBean = null
                toast(R.string.guardian_bind_child_idcard_not_need_bind)
            }
        }
    }

    /**
     * This code is used both to set up the picker and to recognise its result in onGetToImage.
     */
    private val requestCode = 16
    /**
     * The file is set only by the picker and is kept across later verifications of other card
     * numbers.
     */
    private var imageFile: File? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_bind_child -> {
                val sIdCard = findViewByIdCached(this, R.id.et_id_card, EditText::class.java)!!.text?.toString() ?: ""
                // Checks run in this order: card length and verification, name, password, email,
                // then photo. Name, email and photo are required only when their status flag is
                // "Y", and the first failure shows a toast and stops.
                if (TextUtils.isEmpty(sIdCard) || sIdCard.length < 18 || verifyBean == null) {
                    toast(R.string.guardian_bind_child_input_id_card_num_true_tips)
                    return
                }
                val name = findViewByIdCached(this, R.id.et_name, EditText::class.java)!!.text?.toString() ?: ""
                if ("Y" == (verifyBean?.user_info?.realname_status ?: "") && TextUtils.isEmpty(name)) {
                    toast(R.string.real_name_please_input_name)
                    return
                }
                val password = findViewByIdCached(this, R.id.et_password, EditText::class.java)!!.text?.toString() ?: ""
                if (TextUtils.isEmpty(password)) {
                    toast(R.string.login_input_pwd)
                    return
                }
                val email = findViewByIdCached(this, R.id.et_email, EditText::class.java)!!.text?.toString() ?: ""
                if ("Y" == (verifyBean?.user_info?.email_status ?: "") && TextUtils.isEmpty(email)) {
                    toast(R.string.edit_invoice_email_not_empty)
                    return
                }
                if ("Y" == (verifyBean?.user_info?.an_inch_photo_status ?: "") && imageFile == null) {
                    toast(R.string.primary_coach_signup_one_inch_photo_empty)
                    return
                }
                // With isBind true, status "1" changes no fields; bindChild below is then called
                // with the values read above.
                updateVerifyStatus(verifyBean, true)
                // A missing uid becomes an empty string.
                presenter.bindChild(
                    SPUtils.getString2("uid", ""),
                    sIdCard,
                    name,
                    password,
                    email,
                    imageFile
                )
            }
            R.id.iv_one_inch_photo -> {
                // The keyboard is hidden before the picker opens.
                hideSoftKeyboard()
                setAspectWH_and_outWH(requestCode, 25, 35, 0, 0)
                showFromWhere(requestCode)
            }
        }
    }

    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        // Results with other ids are ignored. A null file clears imageFile but skips the load, so
        // the previous preview stays in the view.
        if (id == requestCode) {
            this.imageFile = imageFile
            if (this.imageFile != null) {
                GlideApp.with(this)
                    .load(this.imageFile!!)
                    .into(findViewByIdCached(this, R.id.iv_one_inch_photo, ImageView::class.java)!!)
            }
        }
    }
}

/**
 * Starts the screen with no extras from any Context.
 */
fun Context.startGuardianBindChildrenActivity() {
    startActivity(Intent(this, GuardianBindChildrenActivity::class.java))
}
