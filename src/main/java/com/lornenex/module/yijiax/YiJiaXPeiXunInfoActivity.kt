/*
 * Binds the ac_yijiax_zhidao layout and creates a YiJiaXPeiXunInfoPresenter in createPresenter;
 * initViews adds no behaviour, so this screen requests no data.
 */
package com.lornenex.module.yijiax

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcYijiaxZhidaoBinding

class YiJiaXPeiXunInfoActivity : BaseDataBindActivity<AcYijiaxZhidaoBinding,YiJiaXPeiXunInfoView,YiJiaXPeiXunInfoPresenter>(),
    YiJiaXPeiXunInfoView {
    override fun createPresenter() {
        presenter = YiJiaXPeiXunInfoPresenter()
    }

    override fun getLayoutResId(): Int  = R.layout.ac_yijiax_zhidao

    override fun initViews() {
    }

}
