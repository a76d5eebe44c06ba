/*
 * Shows a list of menu entries for the stored user id, loaded once through PostTrainPresenter.
 * Tapping an entry passes its action, action_id and action_text to FocusLink.handleAction.
 * initViews calls initData before attaching the adapter, because initData creates it. The title
 * stays blank until a response supplies one, and errors appear as a toast.
 */
package com.lornenex.module.post_train.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.module.post_train.adapter.PostTrainAdapter
import com.lornenex.module.post_train.model.CoachMenu
import com.lornenex.module.post_train.model.PostTainRsp
import com.lornenex.module.post_train.presenter.PostTrainPresenter
import com.lornenex.module.post_train.view.PostTrainView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import kotlinx.android.synthetic.main.activity_post_train.*

class PostTrainActivity : RootActivity<PostTrainView, PostTrainPresenter>(), PostTrainView {
    private lateinit var adapter: PostTrainAdapter
    // Each response appends to this list without clearing it; click positions index into it.
    private val menus = mutableListOf<CoachMenu>()



    override fun getLayoutResId(): Int {
        return R.layout.activity_post_train
    }

    override fun initViews() {
        initTitle()
        initData()
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        rv_post_trains.layoutManager = manager
        rv_post_trains.adapter = adapter
        adapter.setOnItemClickListener(object : PostTrainAdapter.onItemClickListenter {
            override fun onItemClick(postion: Int) {
                FocusLink.handleAction(this@PostTrainActivity,
                        menus[postion].action,
                        menus[postion].action_id,
                        menus[postion].action_text)
            }

        })

    }

    override fun createPresenter() {
        presenter = PostTrainPresenter()
    }

    private fun initTitle() {
        // Blank until showPostTrainData sets the title from the response.
        setTitle("")
        initGoBack()
    }


    private fun initData() {
        val uid = SPUtils.getString2("uid", "")
        presenter.loadPostTrainList(uid)
        adapter = PostTrainAdapter(this, menus)
    }


    override fun showMessage(msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun showPostTrainData(data: PostTainRsp) {
        setTitle(data.title ?: "")
        val menulist = data.coach_menu_list
        // A null menu list leaves the entries unchanged, but the adapter is still notified.
        if (menulist != null) {
            menus.addAll(menulist)
        }
        adapter.notifyDataSetChanged()
    }

}
