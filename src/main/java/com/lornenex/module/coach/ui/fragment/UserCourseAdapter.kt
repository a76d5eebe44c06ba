/*
 * Binds UserCourse items into item_user_course rows and routes taps on six of each row's views to
 * one caller-supplied handler. setOnItemClick wraps that handler in a single View.OnClickListener,
 * bindView stores the row's UserCourse as each clickable view's tag, and dispatchItemClick reads
 * the tag back on tap. userId decides whether the manage button is shown.
 */
package com.lornenex.module.coach.ui.fragment

import android.graphics.Color
import android.view.View
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.module.coach.model.UserCourse
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemUserCourseBinding
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.loadImage

class UserCourseAdapter() : BaseBindingRecyclerViewAdapter<UserCourse, ItemUserCourseBinding>() {

    /**
     * Read at bind time, so setOnItemClick must be called before rows bind; rows bound earlier
     * keep a null listener until they are rebound.
     */
    private var onItemClickListener: View.OnClickListener? = null

    var userId: String = ""

    /**
     * 链式调用，设置 RecyclerView 的 item 点击事件.
     * 只监听 item 内根据 tag 进行分发的控件.
     *
     * @param listener item 点击事件
     */
    fun setOnItemClick(listener: (View, UserCourse) -> Unit) :UserCourseAdapter {
        // Returns this for chaining; the handler gets the tapped view so it can tell which control
        // fired.
        onItemClickListener =
            View.OnClickListener { view: View -> dispatchItemClick(view, listener) }
        return this
    }

    private fun dispatchItemClick(view: View, listener: (View, UserCourse) -> Unit) {
        // A view without a tag is ignored; any other tag must be a UserCourse or the cast throws
        // ClassCastException.
        if (view.tag == null) return
        listener(view, view.tag as UserCourse)
    }

    override val layoutId: Int
        get() = R.layout.item_user_course

    override fun bindView(binding: ItemUserCourseBinding, data: UserCourse) {
        super.bindView(binding, data)
        // A null action_id shows the nodata image loaded from pic_value on a white background;
        // otherwise nodata is hidden and the gradient drawable is used.
        if (data.action_id == null) {
            binding.nodata.loadImage(data.pic_value)
            binding.nodata.visibility = View.VISIBLE
            binding.clContent.setBackgroundColor(Color.WHITE)
        } else {
            binding.nodata.visibility = View.GONE
            binding.clContent.setBackgroundResource(R.drawable.shap_gradual_full2)
        }
        GlideUtils.loadImage(binding.ivCover.context, data.pic_value.orEmpty(), binding.ivCover)
        binding.tvCourseTitle.text = data.course_title.orEmpty()
        binding.tvRealname.text = data.realname.orEmpty()
        binding.tvCoachName.text = data.coach_name.orEmpty()
        // level_pic is loaded only when non-empty; otherwise imglevel is not reset and keeps
        // whatever a recycled row last showed.
        data.level_pic.takeIf { !it.isNullOrEmpty() }?.let {
            binding.imglevel.loadImage(it)
        }

        // Every clickable view carries the same item as its tag, which dispatchItemClick casts
        // back to UserCourse.
        binding.btnManage.tag = data
        binding.btnManage.setOnClickListener(onItemClickListener)
        binding.clItem.tag = data
        binding.clItem.setOnClickListener(onItemClickListener)
        binding.tvCourseTitle.tag = data
        binding.tvCourseTitle.setOnClickListener(onItemClickListener)
        binding.tvRealname.tag = data
        binding.tvRealname.setOnClickListener(onItemClickListener)
        binding.tvCoachName.tag = data
        binding.tvCoachName.setOnClickListener(onItemClickListener)
        binding.btAppointment.tag = data
        binding.btAppointment.setOnClickListener(onItemClickListener)
        // btnManage is visible only when SPUtils.isUid(userId) returns true.
        if (SPUtils.isUid(userId)) {
            binding.btnManage.visibility = View.VISIBLE
        } else {
            binding.btnManage.visibility = View.GONE
        }
    }
}
