package com.lornenex.module.coach.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.module.coach.model.CoachCourseAddReq
import com.lornenex.sporteducation.R

/**
 * The course content rows of the coach course form. Each row edits its CoachCourseAddReq inside
 * dataList in place; the delete button shows while more than one row exists (or deleting was
 * enabled) and the row allows it (is_delete_status "Y"), and reports its position to the listener.
 */
class CoachCourseSetMealAddAdapter(val context: Context?, listdata: MutableList<CoachCourseAddReq>) :
    RecyclerView.Adapter<CoachCourseSetMealAddAdapter.ViewHolder>() {

    interface onItemStatusClickListenter {
        fun onItemDelete(postion: Int)
    }

    private var mStatusClickListenter: onItemStatusClickListenter? = null
    private var deletable = false
    val dataList: MutableList<CoachCourseAddReq> = listdata

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idText: TextView = itemView.findViewById(R.id.tv_set_meal_id)
        val titleEdit: EditText = itemView.findViewById(R.id.et_course_title)
        val hourEdit: EditText = itemView.findViewById(R.id.et_course_hour)
        val priceEdit: EditText = itemView.findViewById(R.id.et_course_price)
        val numEdit: EditText = itemView.findViewById(R.id.et_course_num)
        val singlePriceEdit: EditText = itemView.findViewById(R.id.et_course_single_price)
        val startTimeEdit: EditText = itemView.findViewById(R.id.et_course_start_time)
        val endTimeEdit: EditText = itemView.findViewById(R.id.et_course_end_time)
        val deleteImage: ImageView = itemView.findViewById(R.id.iv_delete_set_meal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_coach_course_set_meal, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        holder.apply {
            idText.text = "课程内容" + (position + 1)
            // The position is read when the text changes, so rows moved by a delete write to
            // their new index.
            bindEdit(titleEdit, item.course_title) { dataList[bindingAdapterPosition].course_title = it }
            bindEdit(hourEdit, item.course_hour) { dataList[bindingAdapterPosition].course_hour = it }
            bindEdit(priceEdit, item.course_price) { dataList[bindingAdapterPosition].course_price = it }
            bindEdit(numEdit, item.course_oneTime) { dataList[bindingAdapterPosition].course_oneTime = it }
            bindEdit(singlePriceEdit, item.course_oneMoney) { dataList[bindingAdapterPosition].course_oneMoney = it }
            bindEdit(startTimeEdit, item.course_startTime) { dataList[bindingAdapterPosition].course_startTime = it }
            bindEdit(endTimeEdit, item.course_endTime) { dataList[bindingAdapterPosition].course_endTime = it }
            deleteImage.visibility = if ((deletable || dataList.size > 1) && "Y" == item.is_delete_status) View.VISIBLE else View.GONE
            deleteImage.setOnClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) mStatusClickListenter?.onItemDelete(pos)
            }
        }
    }

    /**
     * The watcher of a recycled view is kept in its tag and removed before the text is set, so
     * filling the field writes nothing back.
     */
    private fun ViewHolder.bindEdit(edit: EditText, value: String, save: (String) -> Unit) {
        val old = edit.tag
        if (old is TextWatcher) edit.removeTextChangedListener(old)
        edit.setText(value)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) save(s?.toString() ?: "")
            }
        }
        edit.addTextChangedListener(watcher)
        edit.tag = watcher
    }

    fun setDeletable(deletable: Boolean) {
        this.deletable = deletable
    }

    fun setOnItemStatusClickListener(listener: onItemStatusClickListenter) {
        this.mStatusClickListenter = listener
    }
}
