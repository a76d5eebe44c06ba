/*
 * Callbacks the presenter uses to deliver parsed results: setPage after creation, setList after
 * getList.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.saishi.bean.SaishiScdzRsp
import com.lornenex.module.saishi.bean.SaishiSeachListRsp

interface SaishiScdzActivityView : IBaseView{
    fun setPage(it:SaishiScdzRsp)
    fun setList(it:SaishiSeachListRsp)
}
