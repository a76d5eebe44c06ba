/*
 * Binds one grade publicity list row: loads the logo with Glide, fills the title, source, optional
 * symbol and date texts, and opens the row's action through FocusLink when the row is tapped.
 * onRootViewCreate must run before any bind, since it assigns the lateinit views (reading one
 * earlier throws) and registers the root view for clicks. onBindViewHolder then fills those views
 * for each entity, and onClickView reacts to taps, with null entity fields shown or passed as
 * empty strings.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class GradePublicityItemHolder : AbsViewHolder<View, GradePublicityItemBean>(){

    private lateinit var ivPic: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvFrom: TextView
    private lateinit var tvSymbol: TextView
    private lateinit var tvDate: TextView

    override fun onBindViewHolder(rootView: View, entity: GradePublicityItemBean, position: Int, other: Map<String, Any?>?) {
        // A null logo is passed as an empty string; the launcher mipmap shows while loading and
        // when loading fails, and the decoded image is cached on disk and kept in memory.
        GlideApp.with(rootView.context).asBitmap().load(entity.logo?:"")
            .error(R.mipmap.ima_iauncher_new)
            .placeholder(R.mipmap.ima_iauncher_new)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivPic)


        tvTitle.text = entity.title?:""
        tvFrom.text = entity.name?:""

        val symbol = entity.symbol?:""
        tvSymbol.text = symbol
        // GONE removes the symbol's space entirely; both visibility and the baseline below are set
        // on every bind because a reused row may have shown a symbol for another entity.
        tvSymbol.visibility = if (TextUtils.isEmpty(symbol)) View.GONE else View.VISIBLE

        tvDate.text = entity.addtime?:""

        // the date follows the baseline of the symbol, or of the source when there is no symbol
        val layoutParams = (tvDate.layoutParams as ConstraintLayout.LayoutParams)
        if (TextUtils.isEmpty(symbol)) {
            layoutParams.baselineToBaseline = tvFrom.id
        } else {
            layoutParams.baselineToBaseline = tvSymbol.id
        }
        // Assigning the params back is what applies the changed baseline constraint.
        tvDate.layoutParams = layoutParams
    }

    override fun onClickView(rootView: View, clickView: View, entity: GradePublicityItemBean, position: Int, other: Map<String, Any?>?) {
        super.onClickView(rootView, clickView, entity, position, other)

        // Only a tap on the row itself starts the action.
        if (clickView == rootView) {
            FocusLink.handleAction(
                rootView.context,
                entity.action ?: "",
                entity.action_id ?: "",
                entity.action_text ?: ""
            )
        }
    }

    override fun getRootView(): Any {
        return R.layout.layout_grade_publicity_item_holder
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        ivPic = findView(R.id.iv_pic)
        tvTitle = findView(R.id.tv_title)
        tvFrom = findView(R.id.tv_from)
        tvSymbol = findView(R.id.tv_symbol)
        tvDate = findView(R.id.tv_date)

        bindClick(rootView)
    }

}
