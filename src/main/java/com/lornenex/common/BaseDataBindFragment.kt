/*
 * A base fragment that registers the presenter as a lifecycle observer and binds the data-binding
 * class to the already inflated root view.
 */
package com.lornenex.common

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl

abstract class BaseDataBindFragment<bind : ViewDataBinding, V : IBaseView, P : BasePresenter<V>> :
    RootFragment<V, P>(), AndroidExtensions by AndroidExtensionsImpl() {

    lateinit var binding: bind

    override fun initViews() {
        lifecycle.addObserver(presenter)
        // rootView must already be inflated here. The `!!` turns a null result from bind into an
        // immediate exception.
        binding = DataBindingUtil.bind(rootView)!!
    }

}
