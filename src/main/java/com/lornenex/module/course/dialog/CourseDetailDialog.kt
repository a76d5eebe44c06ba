/*
 * Bottom dialog for picking one of a course's packages from a two-column grid. Tapping a package
 * shows its picture, price and name in the header and marks it in the adapter. The confirm button
 * dismisses the dialog and reports the chosen package and its index to the registered listener.
 * addPackages fills the package list that the adapter was built with and shows the current choice,
 * so callers use it after construction and before confirming. showSafely and dismissSafely skip
 * their action when the host Activity is destroyed.
 */
package com.lornenex.module.course.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.gdmap.R
import com.lornenex.module.course.adapter.CourseDetailDialogAdapter
import com.lornenex.module.course.model.PackageDatas
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Activity

class CourseDetailDialog: Dialog {

    private var closeButton:ImageView?=null
    private var headImage: RoundImageView?=null
    private var rootLayout:View?=null
    private var priceText: TextView?=null
    private var selectedText: TextView?=null
    private var listView: RecyclerView?=null
    private var sureButton: TextView?=null
    private var adapter:CourseDetailDialogAdapter?=null
    /**
     * Position in packages of the current choice. It stays 0 until an item is tapped, so
     * confirming without a tap reports the first package at index 0.
     */
    private var selectedIndex = 0

    private var sureListener: onSureClickListener?=null
    /**
     * Set only by the one-argument constructor, after the themed constructor has already run
     * initViews. When the themed constructor is used alone, this stays null, and showSafely and
     * dismissSafely then do nothing.
     */
    private var context:Context?=null
    /**
     * The same list object is handed to the adapter, so addPackages appends to the adapter's data
     * too.
     */
    private var packages = mutableListOf<PackageDatas>()
    /**
     * Holds one flag per package and is rebuilt on every tap.
     */
    private var selectedFlags = mutableListOf<Boolean>()

    constructor(ctx: Context) : this(ctx, R.style.DialogStyle) {
        this.context=ctx
    }

    constructor(ctx: Context, theme: Int) : super(ctx, theme) {
        this.setContentView(com.lornenex.sporteducation.R.layout.dialog_course_detail)
        initViews()
    }

    private fun initViews() {
        closeButton=findViewById(com.lornenex.sporteducation.R.id.iv_close)
        headImage=findViewById(com.lornenex.sporteducation.R.id.iv_head)
        priceText=findViewById(com.lornenex.sporteducation.R.id.tv_price)
        selectedText=findViewById(com.lornenex.sporteducation.R.id.tv_select_courese)
        listView=findViewById(com.lornenex.sporteducation.R.id.rv_list)
        sureButton=findViewById(com.lornenex.sporteducation.R.id.tv_sure)
        rootLayout=findViewById(com.lornenex.sporteducation.R.id.fl_root)

        adapter= CourseDetailDialogAdapter(com.lornenex.sporteducation.R.layout.item_select_course_dialog,packages)
        listView?.run {
            layoutManager=GridLayoutManager(this.context,2)
            adapter=this@CourseDetailDialog.adapter
        }
        adapter?.run {
            setOnItemClickListener { quickAdapter, view, position ->
                onItemClick(quickAdapter,view,position)
            }
        }
        sureButton?.run {
            setOnClickListener {
                onSureClick(it)
            }
        }
        rootLayout?.run {
            setOnClickListener {
                onRootClick(it)
            }
        }
        closeButton?.run {
            setOnClickListener {
                onCloseClick(it)
            }
        }

        // Writing the attributes back applies full width and content height, and Gravity.BOTTOM
        // anchors the dialog at the bottom of the screen.
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (window != null && params != null) {
            window.attributes = params
        }

        setCanceledOnTouchOutside(true)
    }

    private fun onItemClick(quickAdapter:BaseQuickAdapter<*,*>,v:View,position:Int) {
        selectedIndex=position
        headImage?.apply {
            GlideUtils.loadImage(this@CourseDetailDialog.context, packages[position].package_pic, this)
        }
        priceText?.run {
            text=packages[position].package_price
        }
        selectedText?.run {
            text="已选:"+packages[position].package_name
        }

        // For example, with three packages and a tap on position 1, the flags become false, true,
        // false before they are passed to the adapter.
        selectedFlags.clear()

        packages.forEach {
            selectedFlags.add(false)
        }

        selectedFlags[position]=true

        adapter?.run {
            setSelections(selectedFlags)
        }

    }


    private fun onSureClick(v:View) {
        // Dismisses before reporting. With no packages, the listener is not called at all, which
        // also avoids indexing an empty list.
        dismissSafely()
        if (packages.size>0) {
            sureListener?.onSure(packages[selectedIndex],selectedIndex)
        }
    }

    // 消费根布局的点击事件
    private fun onRootClick(v:View) {

    }

    private fun onCloseClick(v:View) {
        dismissSafely()
    }

    fun dismissSafely(){
        // Requires the context to be an Activity, because it is cast without a check.
        if (context!=null&&!(context as Activity).isDestroyed){
            dismiss()
        }
    }


    fun addPackages(data:List<PackageDatas>):CourseDetailDialog {
        // Appends to the packages already present and keeps selectedIndex, so after a second call
        // the header still shows the package at the old index.
        if (data.isNotEmpty() && data.size>0) {
            packages.addAll(data)
            headImage?.let {
                GlideUtils.loadImage(context,packages[selectedIndex].package_pic,it)
            }
            if (priceText!=null) {
                priceText?.text=packages[selectedIndex].package_price
            }
            if (selectedText!=null) {
                selectedText?.text="已选:"+packages[selectedIndex].package_name
            }

            adapter?.resetSelections(data)
        }
        return this
    }



    fun setOnSureClickListener(listener: onSureClickListener) {
        sureListener=listener
    }


    interface onSureClickListener {
        fun onSure(packageData:PackageDatas,index:Int)
    }

    fun showSafely(){
        if (context!=null&&!(context as Activity).isDestroyed){
            show()
        }
    }

}
