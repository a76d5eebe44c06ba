/*
 * Form row widget with a tip label, a title, an editable value and optional left and right icons,
 * configured from XML attributes. The constructor only copies the styled attributes into fields.
 * The child views exist only after onFinishInflate inflates item_register_item into this layout
 * and applies those fields to them. Later setters write to the child views and store the new
 * values. Every view lookup is null-checked, so calls made before inflation change neither the
 * views nor the stored values.
 */
package com.lornenex.sporteducation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.zy.libs.impls.EditListenerImpl

class CustomRegisterItem : LinearLayout {
    var editTextListener: EditListenerImpl? = null

    //文字大小
    private var tipTextSize = 10

    //文字颜色
    private var tipColor = Color.RED

    //注释显示内容
    private var tip: String? = null

    //文字显示内容
    private var title: String? = null

    //文字颜色
    private var titleColor = Color.BLACK

    //文字大小
    private var titleSize = 14

    private var value: String? = null //输入内容
    private var valueEnabled = true //是否可用
    private var valueTextSize = 14 //字体大小
    private var hint: String? = null //提示文字
    /**
     * -1 means no length limit; 0 or more installs a LengthFilter of that length.
     */
    private var valueMaxLength: Int = -1
    /**
     * 0 keeps the layout's own input type; any other value replaces it.
     */
    private var inputType: Int = 0 //输入类型

    //左边图片资源
    private var leftIconDrawable: Drawable? = null
    /**
     * Applied to the left icon when no drawable is set: INVISIBLE keeps its space, while GONE, if
     * set by the attribute, drops it.
     */
    private var leftIconEmptyVisibility = INVISIBLE

    //右边图片资源
    private var rightIconDrawable: Drawable? = null

    private var listenerEnabled: Boolean = false

    /**
     * Only this two-argument constructor exists, so the widget can be built from XML but not from
     * a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Values are read by index within the CustomRegisterItem styleable array; sizes fall back
        // to sp converted to px and colours to app colour resources.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomRegisterItem)
        tipTextSize = array.getDimensionPixelSize(10, spToPx(10))
        tipColor = array.getColor(
            9,
            context.resources.getColor(R.color.color_register_tip_red)
        )
        tip = array.getString(11)
        title = array.getString(12)
        titleColor = array.getColor(
            13,
            context.resources.getColor(R.color.color_register_title)
        )
        titleSize = array.getDimensionPixelSize(14, spToPx(14))
        // Without a hint attribute the field shows 请输入.
        hint = array.getString(1) ?: "请输入"
        value = array.getString(4)
        valueEnabled = array.getBoolean(5, true)
        valueTextSize =
            array.getDimensionPixelSize(3, spToPx(14))
        valueMaxLength = array.getInt(2, -1)
        inputType = array.getInt(0, 0)
        leftIconDrawable = array.getDrawable(6)
        rightIconDrawable = array.getDrawable(8)
        leftIconEmptyVisibility = array.getInt(
            7,
            INVISIBLE
        )
        // All values have been copied out, so the TypedArray is released here and must not be read
        // afterwards.
        array.recycle()
    }

    /**
     * The defaults keep the current enabled state and hint, so setEditValue("x") changes only the
     * text; text and enabled state are also written back to value and valueEnabled, while the hint
     * is not.
     */
    fun setEditValue(
        value: String,
        mEditable: Boolean = valueEnabled,
        subHint: String? = hint
    ) {
        findViewById<EditText>(R.id.value)?.let { editText ->
            editText.setText(value.also { this.value = it })
            editText.isEnabled = mEditable.also { valueEnabled = it }
            editText.hint = subHint
            println("title=$title,isEnabled=${editText.isEnabled},mEditable=$mEditable,hint=${editText.hint}")
        }
    }

    val leftImageView: ImageView?
        get() = findViewById(R.id.left_icon)

    /**
     * true shows the characters plainly and false masks them; only the display changes, not the
     * text or the inputType.
     */
    fun setEditPasswordVisibleable(visible: Boolean) {
        val ed = findViewById<EditText>(R.id.value)
        if (ed != null) {
            if (visible) {
                ed.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                ed.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        //Load include layout here
        if (childCount == 0 || findViewById<View>(R.id.item_register_item) == null) {
            // attachToRoot true adds the row's views as children of this layout; the check above
            // skips this when they are already present.
            LayoutInflater.from(context).inflate(R.layout.item_register_item, this, true)
            //根据属性初始化界面元素
            setTip(tip)
            findViewById<TextView>(R.id.title)?.let { titleTv ->
                titleTv.text = title
                // Sizes are already in pixels from getDimensionPixelSize or spToPx, so they are
                // applied as px; applying them as sp would scale them twice.
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
                titleTv.setTextColor(titleColor)
            }
            findViewById<EditText>(R.id.value)?.let { editText ->
                editText.setText(value)
                editText.hint = hint
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize.toFloat())
                // A negative max length replaces any filters set in the row layout with none.
                if (valueMaxLength >= 0) editText.filters = arrayOf(InputFilter.LengthFilter(valueMaxLength)) else editText.filters = arrayOf()
                if (inputType != 0) {
                    editText.inputType = inputType
                }
                editText.isEnabled = valueEnabled
            }
            findViewById<ImageView?>(R.id.left_icon)?.let { leftIcon ->
                leftIcon.visibility = if (leftIconDrawable != null) VISIBLE else leftIconEmptyVisibility
                leftIconDrawable?.let { leftIcon.setImageDrawable(it) }
            }
            findViewById<ImageView>(R.id.right_icon)?.let { leftIcon ->
                leftIcon.visibility = if (rightIconDrawable != null) VISIBLE else GONE
                rightIconDrawable?.let { leftIcon.setImageDrawable(rightIconDrawable) }
            }
        }
    }

    /**
     * Example: 14 sp at a scaled density of 3.0 gives 42 px, and toInt drops any fraction.
     */
    private fun spToPx(sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()

    fun setListener(enabled: Boolean) {
        this.listenerEnabled = enabled
    }

    val rightImageView: ImageView?
        get() = findViewById(R.id.right_icon)

    fun setTip(tip: String?) {
        val txt = findViewById<TextView>(R.id.tip)
        if (txt != null) {
            // A null tip hides the label; any other value, even an empty one, shows it.
            txt.visibility = if (tip != null) VISIBLE else GONE
            this.tip = tip
            txt.text = tip
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize.toFloat())
            txt.setTextColor(tipColor)
        }
    }


}
