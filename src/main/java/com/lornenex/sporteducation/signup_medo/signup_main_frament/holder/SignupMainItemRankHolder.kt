/*
 * Draws one rank entry as a single text view inside the grid built by SignupMainItemHolder.
 * onRootViewCreate must run before binding so that rankView is set; a null rank shows empty text.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament.holder

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.signup_main_frament.SignupMainRankBean
import com.zy.libs.recycler_view.AbsViewHolder

class SignupMainItemRankHolder : AbsViewHolder<View, SignupMainRankBean>() {
    private lateinit var rankView: TextView
    override fun onBindViewHolder(rootView: View, entity: SignupMainRankBean, position: Int, other: MutableMap<String, Any>?) {
        rankView.text = entity.rank ?: ""
    }

    override fun getRootView(): Any {
        return R.layout.layout_signup_main_rank_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        rankView = findView(R.id.tv_rank)
    }
}
