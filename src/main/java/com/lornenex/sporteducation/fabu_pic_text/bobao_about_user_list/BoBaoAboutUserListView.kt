/*
 * Callbacks the presenter uses: showData on success and showError on every failure, alongside two
 * layout methods redeclared from IBaseView.
 */
package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface BoBaoAboutUserListView : IBaseView{

    fun showError(message: String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    fun showData(bean: BoBaoAboutUserListBean)

}
