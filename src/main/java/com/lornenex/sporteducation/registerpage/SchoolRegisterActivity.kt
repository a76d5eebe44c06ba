/*
 * Shows a school registration screen. Its title is chosen from the "type" extra, and its body is a
 * RegisterImpl pager view added into a container from the layout.
 */
package com.lornenex.sporteducation.registerpage

import android.view.ViewGroup
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.sporteducation.R
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl

class SchoolRegisterActivity:RootActivity<IBaseView, BasePresenter<IBaseView>>() ,AndroidExtensions by AndroidExtensionsImpl(){
    override fun getLayoutResId(): Int =R.layout.activity_school_register

    override fun createPresenter() {
    }

    /**
     * The pager is built with the fixed string "2" and the screen's type, and its view is what
     * fills the container.
     */
    private lateinit var regimpl: BaseRegisterPager
    private lateinit var container_school_register: ViewGroup

    override fun initViews() {
        // A missing extra gives 0. Only 2, 3 and 4 map to title strings, and any other value
        // leaves the title empty. For example, type 3 from the first registration page shows the
        // high school title.
        val type=intent.getIntExtra("type",0)
        initGoBack()
        val title=when(type){
            2->getString(R.string.text_school_colleges)
            3->getString(R.string.text_school_high)
            4->getString(R.string.text_school_primary)
            else->""
        }
        setTitle(title)

        // The registration view is built by the pager's constructor and added to the container below,
        // so the layout must already be set.
        regimpl= RegisterImpl(this, "2",type)

        // This must run after the pager is created, because the pager's view is added into this
        // container.
        container_school_register=findViewById(R.id.container_school_register)
        container_school_register.addView(regimpl.view)
    }

}
