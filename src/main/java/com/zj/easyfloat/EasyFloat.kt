/*
 * Keeps one floating view, held by the FloatingView singleton, on screen across an app's
 * activities. Chained setters store the layout id, layout params, listeners and edge snapping in
 * this object's fields, and each takes effect the next time initShow runs. show attaches the view
 * to the given activity and registers this object for activity lifecycle callbacks. After that,
 * each started activity gets the view attached and each stopped one has it detached, except
 * classes listed in ignoredActivities, until dismiss removes the view and unregisters.
 */
package com.zj.easyfloat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lornenex.common.easyfloat.floatingview.EnFloatingView
import com.lornenex.common.easyfloat.floatingview.FloatingMagnetView
import com.lornenex.common.easyfloat.floatingview.FloatingView
import com.lornenex.common.easyfloat.floatingview.MagnetViewListener

object EasyFloat : Application.ActivityLifecycleCallbacks {

    private var layoutId = 0

    private var clickListener: ((FloatingMagnetView) -> Unit)? = null

    private var removeListener: ((FloatingMagnetView) -> Unit)? = null

    private var initListener: ((View) -> Unit)? = null

    private var layoutParams: FrameLayout.LayoutParams = createLayoutParams()

    // Activities on which the floating view is neither shown nor detached
    private val ignoredActivities: MutableList<Class<*>> = mutableListOf()

    private var dragEnabled: Boolean = true

    private var autoMoveToEdge: Boolean = true

    /**
     * Default params give a wrap-content view anchored at the bottom start corner, with a left
     * margin of 0 and a bottom margin of 500, and keep the new params' top and right margins.
     */
    private fun createLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.START or Gravity.BOTTOM
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, 500)
        return layoutParams
    }

    /**
     * The view is created only when the singleton holds none, so layoutId and initListener are
     * used only at that creation. The layout params, attachment, drag, edge snapping and listener
     * are applied again on every call.
     */
    private fun initShow(activity: Activity) {
        if (FloatingView.get().getView() == null) {
            FloatingView.get()
                .customView(EnFloatingView(activity, layoutId))
            initListener?.invoke(FloatingView.get().getView()!!)
        }
        val floatingView = FloatingView.get()
        floatingView.layoutParams(layoutParams)
        floatingView.attach(activity)
        floatingView.dragEnable(dragEnabled)
        FloatingView.get().getView()?.setAutoMoveToEdge(autoMoveToEdge)
        // This listener reads the fields when an event fires, so a later setListeners call changes
        // click and remove handling on the existing view.
        floatingView.listener(object : MagnetViewListener {
            override fun onRemove(magnetView: FloatingMagnetView) {
                removeListener?.invoke(magnetView)
            }

            override fun onClick(magnetView: FloatingMagnetView) {
                clickListener?.invoke(magnetView)
            }
        })
    }

    private fun isIgnoredActivity(activity: Activity): Boolean {
        return ignoredActivities.contains(activity.javaClass)
    }

    fun setLayout(layoutId: Int): EasyFloat {
        this.layoutId = layoutId
        return this
    }

    fun setLayoutParams(layoutParams: FrameLayout.LayoutParams): EasyFloat {
        this.layoutParams = layoutParams
        return this
    }

    /**
     * Replaces all three callbacks together, and an omitted argument clears that callback to null.
     * A listener taking View fits the FloatingMagnetView fields because function parameters are
     * contravariant.
     */
    fun setListeners(
        onInitListener: ((View) -> Unit)? = null,
        onRemoveListener: ((View) -> Unit)? = null,
        onClickListener: ((View) -> Unit)? = null
    ): EasyFloat {
        this.removeListener = onRemoveListener
        this.clickListener = onClickListener
        this.initListener = onInitListener
        return this
    }

    fun setAutoMoveToEdge(enabled: Boolean): EasyFloat {
        this.autoMoveToEdge = enabled
        return this
    }

    fun show(activity: Activity) {
        initShow(activity)
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Any exception is printed and swallowed, and a throw from one step skips the steps after it.
     */
    fun dismiss(activity: Activity) {
        try {
            FloatingView.get().remove()
            FloatingView.get().detach(activity)
            activity.application.unregisterActivityLifecycleCallbacks(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isIgnoredActivity(activity)) {
            return
        }
    }

    /**
     * Each newly started activity gets the view attached, so the view follows navigation. On a
     * switch, the next activity starts before the previous one stops.
     */
    override fun onActivityStarted(activity: Activity) {
        if (isIgnoredActivity(activity)) {
            return
        }
        initShow(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (isIgnoredActivity(activity)) {
            return
        }
        FloatingView.get().detach(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

}
