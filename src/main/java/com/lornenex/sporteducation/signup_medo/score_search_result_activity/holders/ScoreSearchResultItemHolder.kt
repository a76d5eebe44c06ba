/*
 * Renders one score search result row and routes taps on it. onRootViewCreate looks up the row's
 * views once and registers click handling on five of them. onBindViewHolder then fills those views
 * from a ScoreSearchItemBean. onClickView handles a tap by comparing the tapped view with the
 * stored references. Because the view fields are lateinit, onRootViewCreate must run before either
 * of the other two methods.
 */
package com.lornenex.sporteducation.signup_medo.score_search_result_activity.holders

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListActivity
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreSearchResultItemHolder :
    AbsViewHolder<View, ScoreSearchItemBean>() {
    private lateinit var userContainer: ConstraintLayout
    private lateinit var avatarView: ImageView
    private lateinit var userNameView: TextView
    private lateinit var scoreView: TextView
    private lateinit var levelView: TextView
    private lateinit var jigouContainer: ConstraintLayout
    private lateinit var jigouLogoView: ImageView
    private lateinit var coachView: TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreSearchItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // The avatar load keeps the memory cache enabled and stores only the transformed result on
        // disk; a null touxiang is loaded as an empty string.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarView)
        userNameView.text = entity.realname ?: ""
        scoreView.text = entity.score ?: ""
        (entity.color ?: "").apply {
            if (TextUtils.isEmpty(this)) {
                scoreView.setTextColor(
                    ContextCompat.getColor(
                        scoreView.context,
                        R.color.word9
                    )
                )
            } else {
                scoreView.setTextColor(
                    if (this.startsWith("#")) Color.parseColor(this) else Color.parseColor(
                        "#${this}"
                    )
                )
            }
        }
        levelView.text = entity.rank ?: ""
        // Unlike the avatar, this logo skips the memory cache and caches both the source and the
        // transformed image on disk.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.jigou_touxiang ?: "")
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(jigouLogoView)
        // A null coach name shows '--' rather than blank, while the other text fields fall back to
        // an empty string.
        coachView.text = entity.coach_realname ?: "--"
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ScoreSearchItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Branches match by equality against the stored view references, so only views registered
        // through findViewAndBindClick can reach a branch; any other view falls to else.
        when (clickView) {
            userContainer -> {
                // Nothing happens when uid_action is null or empty; a null uid_action_id is passed
                // on as an empty string.
                if (!TextUtils.isEmpty(entity.uid_action ?: "")) {
                    FocusLink.handleAction(
                        rootView.context,
                        entity.uid_action ?: "",
                        entity.uid_action_id ?: "",
                        ""
                    )
                }
            }
            scoreView -> {
                // Opens the performance video list with baoming_id and realname extras, each empty
                // when the bean field is null.
                Intent(rootView.context, PerformanceVideoListActivity::class.java).run {
                    putExtra("baoming_id", entity.baoming_id ?: "")
                    putExtra("realname", entity.realname ?: "")
                    rootView.context.startActivity(this)
                }
            }
            levelView -> {

            }
            jigouContainer -> {
                // The action name is fixed here and only the target comes from jigou_uid, unlike
                // the user and coach branches, which take both from the bean.
                if (!TextUtils.isEmpty(entity.jigou_uid ?: "")) {
                    FocusLink.handleAction(
                        rootView.context,
                        "spaceOrganize",
                        entity.jigou_uid ?: "",
                        ""
                    )
                }
            }
            coachView -> {
                if (!TextUtils.isEmpty(entity.coach_uid_action ?: "")) {
                    FocusLink.handleAction(
                        rootView.context,
                        entity.coach_uid_action ?: "",
                        entity.coach_uid_action_id ?: "",
                        ""
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_score_search_result_item_holder
    }

    /**
     * Only the user container, score, level, logo container and coach views get click binding; the
     * avatar, name and logo image are looked up without it.
     */
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        userContainer = findViewAndBindClick(R.id.cl_user_container) as ConstraintLayout
        avatarView = findView(R.id.iv_user_avatar) as ImageView
        userNameView = findView(R.id.tv_user_name) as TextView
        scoreView = findViewAndBindClick(R.id.tv_score) as TextView
        levelView = findViewAndBindClick(R.id.tv_level) as TextView
        jigouContainer = findViewAndBindClick(R.id.cl_jigou_container) as ConstraintLayout
        jigouLogoView = findView(R.id.iv_jigou_logo) as ImageView
        coachView = findViewAndBindClick(R.id.tv_coach) as TextView
    }


}
