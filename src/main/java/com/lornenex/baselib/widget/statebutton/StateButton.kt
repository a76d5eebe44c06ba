/*
 * Turns XML attributes or setter values into three GradientDrawables, one each for the pressed,
 * enabled and disabled look, plus a ColorStateList for the text. It then joins the drawables in a
 * StateListDrawable that becomes the background. Stroke values are kept as fields because
 * setStroke needs width, colour, dash width and dash gap together, so every stroke setter rewrites
 * all three drawables through setStrokes. The background-colour and radius setters change the
 * drawables in place, and the StateListDrawable already holds those same drawables.
 */
package com.lornenex.baselib.widget.statebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.lornenex.baselib.R

/**
 * Button whose text colour, background colour and stroke follow its state: normal, pressed and
 * unable (disabled), on a rounded rectangle. Values come from XML (app:normalTextColor,
 * app:pressedBackgroundColor, app:unableStrokeColor, app:normalStrokeWidth, app:strokeDashWidth,
 * app:radius, app:animationDuration ...) or from the setters.
 */
class StateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val normalBackground = GradientDrawable()
    private val pressedBackground = GradientDrawable()
    private val unableBackground = GradientDrawable()
    private val stateBackground = StateListDrawable()

    private var normalTextColor: Int
    private var pressedTextColor: Int
    private var unableTextColor: Int

    private var normalStrokeColor = 0
    private var pressedStrokeColor = 0
    private var unableStrokeColor = 0
    private var normalStrokeWidth = 0
    private var pressedStrokeWidth = 0
    private var unableStrokeWidth = 0
    private var strokeDashWidth = 0f
    private var strokeDashGap = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StateButton)
        // This is the colour the inherited button style already resolved. With no normalTextColor
        // attribute the text keeps it, and pressed and unable fall back to normal, so setting only
        // normalTextColor to grey makes all three states grey.
        val defaultTextColor = currentTextColor
        normalTextColor = a.getColor(R.styleable.StateButton_normalTextColor, defaultTextColor)
        pressedTextColor = a.getColor(R.styleable.StateButton_pressedTextColor, normalTextColor)
        unableTextColor = a.getColor(R.styleable.StateButton_unableTextColor, normalTextColor)
        setTextColors()

        // A missing colour attribute gives 0, which is a fully transparent fill for that state.
        normalBackground.setColor(a.getColor(R.styleable.StateButton_normalBackgroundColor, 0))
        pressedBackground.setColor(a.getColor(R.styleable.StateButton_pressedBackgroundColor, 0))
        unableBackground.setColor(a.getColor(R.styleable.StateButton_unableBackgroundColor, 0))

        normalStrokeColor = a.getColor(R.styleable.StateButton_normalStrokeColor, 0)
        pressedStrokeColor = a.getColor(R.styleable.StateButton_pressedStrokeColor, 0)
        unableStrokeColor = a.getColor(R.styleable.StateButton_unableStrokeColor, 0)
        // Dimensions are converted to whole pixels here, the unit that setStroke and
        // setStateStrokeWidth use.
        normalStrokeWidth = a.getDimensionPixelSize(R.styleable.StateButton_normalStrokeWidth, 0)
        pressedStrokeWidth = a.getDimensionPixelSize(R.styleable.StateButton_pressedStrokeWidth, 0)
        unableStrokeWidth = a.getDimensionPixelSize(R.styleable.StateButton_unableStrokeWidth, 0)
        strokeDashWidth = a.getDimensionPixelSize(R.styleable.StateButton_strokeDashWidth, 0).toFloat()
        strokeDashGap = a.getDimensionPixelSize(R.styleable.StateButton_strokeDashGap, 0).toFloat()
        setStrokes()

        setRadius(a.getDimensionPixelSize(R.styleable.StateButton_radius, 0))
        // Milliseconds the background takes to fade between state drawables when the state
        // changes; 0 switches at once.
        val duration = a.getInteger(R.styleable.StateButton_animationDuration, 0)
        stateBackground.setEnterFadeDuration(duration)
        stateBackground.setExitFadeDuration(duration)
        a.recycle()

        // Pressed before enabled: the enabled entry would match a pressed button too.
        stateBackground.addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), pressedBackground)
        stateBackground.addState(intArrayOf(android.R.attr.state_enabled), normalBackground)
        stateBackground.addState(intArrayOf(-android.R.attr.state_enabled), unableBackground)
        background = stateBackground
    }

    private fun setTextColors() {
        // ColorStateList takes the first state set that matches, so pressed-and-enabled must come
        // before enabled alone. A pressed but disabled button matches only the last set and shows
        // the unable colour.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        setTextColor(ColorStateList(states, intArrayOf(pressedTextColor, normalTextColor, unableTextColor)))
    }

    private fun setStrokes() {
        // All three states share one dash pattern; only the width and colour differ per state.
        normalBackground.setStroke(normalStrokeWidth, normalStrokeColor, strokeDashWidth, strokeDashGap)
        pressedBackground.setStroke(pressedStrokeWidth, pressedStrokeColor, strokeDashWidth, strokeDashGap)
        unableBackground.setStroke(unableStrokeWidth, unableStrokeColor, strokeDashWidth, strokeDashGap)
    }

    /**
     * Replaces the whole ColorStateList, so all three colours are needed even when only one
     * changes.
     */
    fun setStateTextColor(colorNormal: Int, colorPressed: Int, colorUnable: Int) {
        normalTextColor = colorNormal
        pressedTextColor = colorPressed
        unableTextColor = colorUnable
        setTextColors()
    }

    /**
     * Changes the drawable in place; the button picks up the change through the state list without
     * resetting the background.
     */
    fun setNormalBackgroundColor(color: Int) {
        normalBackground.setColor(color)
    }

    fun setPressedBackgroundColor(color: Int) {
        pressedBackground.setColor(color)
    }

    fun setUnableBackgroundColor(color: Int) {
        unableBackground.setColor(color)
    }

    fun setStateBackgroundColor(colorNormal: Int, colorPressed: Int, colorUnable: Int) {
        setNormalBackgroundColor(colorNormal)
        setPressedBackgroundColor(colorPressed)
        setUnableBackgroundColor(colorUnable)
    }

    /**
     * Stroke colours and widths are stored first and then applied together, because each setStroke
     * call replaces the stroke's width, colour and dash at once.
     */
    fun setStateStrokeColor(colorNormal: Int, colorPressed: Int, colorUnable: Int) {
        normalStrokeColor = colorNormal
        pressedStrokeColor = colorPressed
        unableStrokeColor = colorUnable
        setStrokes()
    }

    /**
     * Widths are pixels, not dp.
     */
    fun setStateStrokeWidth(widthNormal: Int, widthPressed: Int, widthUnable: Int) {
        normalStrokeWidth = widthNormal
        pressedStrokeWidth = widthPressed
        unableStrokeWidth = widthUnable
        setStrokes()
    }

    /** A dash width of 0 draws a solid stroke. */
    fun setStrokeDash(dashWidth: Float, dashGap: Float) {
        strokeDashWidth = dashWidth
        strokeDashGap = dashGap
        setStrokes()
    }

    /** Corner radius in px. */
    fun setRadius(radius: Int) {
        // One radius is applied to all three drawables, so the shape stays the same across state
        // changes.
        normalBackground.cornerRadius = radius.toFloat()
        pressedBackground.cornerRadius = radius.toFloat()
        unableBackground.cornerRadius = radius.toFloat()
    }
}
