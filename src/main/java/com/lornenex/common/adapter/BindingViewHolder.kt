/*
 * Holder that binds a data-binding object to each row's root view on creation, leaving binding
 * null for load-more views, so adapters must null-check it before use.
 */
package com.lornenex.common.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lornenex.gdmap.R
import com.chad.library.adapter.base.BaseViewHolder

class BindingViewHolder<T : ViewDataBinding>(view: View) : BaseViewHolder(view){
    var binding: T? = null

    init {
        // load-more views carry no data binding
        when(view.id){
            R.layout.brvah_quick_view_load_more->{ }
            R.id.load_more_load_end_view->{ }
            R.id.load_more_load_fail_view->{ }
            R.id.load_more_loading_view->{ }
            else ->binding = DataBindingUtil.bind(itemView)
        }
    }
}
