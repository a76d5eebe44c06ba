/*
 * Shows a centred dialog holding a QR code. showQrCode stores the encrypted sign-up ID and draws
 * it as a QR bitmap, passing along a logo decoded from an image resource. showQrCode does not
 * display the dialog; showSafely does that, and dismissSafely or the close button hides it. Both
 * of those only act when the context given to the one-argument constructor is an Activity that is
 * not destroyed.
 */
package com.lornenex.module.grading_test.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.lornenex.gdmap.R
import com.lornenex.scanner.scan.encode.QrCodeUtil

// 主题固定使用 DialogStyle，themeResId 不参与
class GradingTestScanCodePicDialog(context: Context, themeResId: Int) :
    Dialog(context, R.style.DialogStyle) {

    // 持有外部上下文
    private var ownerContext: Context? = null

    // 二维码图片控件
    private var qrCodeImage: ImageView? = null
    // 关闭按钮控件
    private var closeImage: ImageView? = null
    // 当前二维码对应的加密报名ID
    private var encryptedSignupId: String = "";

    // 初始化：绑定布局并初始化控件
    init {
        // The layout must be set before initView, because the view lookups there search this
        // content.
        setContentView(com.lornenex.sporteducation.R.layout.dialog_item_grading_test_encryp)
        initView()
    }

    /**
     * Only this constructor sets ownerContext. With the two-argument constructor, showSafely and
     * dismissSafely never act.
     */
    constructor(context: Context) : this(context, R.style.DialogStyle) {
        ownerContext = context
    }

    /**
     * 初始化控件、窗口参数与点击事件
     */
    private fun initView() {
        // 查找控件
        closeImage = findViewById(com.lornenex.sporteducation.R.id.iv_close)
        qrCodeImage = findViewById(com.lornenex.sporteducation.R.id.iv_pic_code)

        // 居中显示，宽度为屏幕宽度，高度自适应
        window?.apply {
            setGravity(Gravity.CENTER)
            // apply edits the window's current attributes and returns them, and the reassignment
            // below applies the new width and height.
            val layoutParams = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = layoutParams
        }
        // 点击外部空白取消
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(com.lornenex.sporteducation.R.style.dialog_animation)

        // 关闭按钮点击事件
        closeImage?.setOnClickListener {
            dismissSafely()
        }
    }

    /**
     * 安全关闭弹窗
     */
    fun dismissSafely() {
        // The context is cast to Activity to read isDestroyed, so it is expected to be an
        // Activity. A null context skips the dismiss.
        if (ownerContext != null && !(ownerContext as Activity).isDestroyed) {
            dismiss()
        }
    }

    /**
     * 展示二维码
     *
     * @param baoming_id_encryp 报名加密ID，用于生成二维码
     */
    fun showQrCode(baoming_id_encryp: String) {
        encryptedSignupId = baoming_id_encryp

        // 生成并设置二维码图片
        val qrCodeBitmap = QrCodeUtil.createQrCodeWithLogo(
            encryptedSignupId,
            BitmapFactory.decodeResource(ownerContext?.resources, R.mipmap.icon_new)
        )

        // Only the image is replaced, so calling this again with another ID redraws the code in
        // place, whether or not the dialog is showing.
        qrCodeImage?.setImageBitmap(qrCodeBitmap)
    }

    /**
     * 回调接口（预留）
     */
    interface CallBack {
    }

    /**
     * 安全显示弹窗
     */
    fun showSafely() {
        if (ownerContext != null && !(ownerContext as Activity).isDestroyed) {
            show()
        }
    }
}
