/*
 * Edits a list of meal packages in a RecyclerView, writing user input straight back into the
 * shared dataList of CourseAddReq objects. Each bind removes the text watchers and switch listener
 * that an earlier bind stored in the view tags, fills the views from the item, and only then
 * attaches fresh listeners. This order keeps the setText and isChecked calls made during binding
 * from writing back into the data. Name and price edits update the item as typed and notify the
 * context, which must implement SaveEditListener. Delete clicks and show toggles go to the
 * listener passed to setStatusClickListener, which must be set before either can fire.
 */
package com.lornenex.module.course.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.module.course.model.CourseAddReq
import com.lornenex.sporteducation.R

class CourseSetMealAddNewAdapter(val context: Context?, listdata: MutableList<CourseAddReq>) : RecyclerView.Adapter<CourseSetMealAddNewAdapter.ViewHolder>() {

    /**
     * Implemented by the hosting context; it receives the whole list and the latest text after
     * each edit of a name or price.
     */
    interface SaveEditListener {
        fun onEditSaved(listdata: MutableList<CourseAddReq>, string: String)
    }

   interface onItemStatusClickListenter {
        fun onStatusClick(postion: Int)
        fun onShowChanged(datareq: MutableList<CourseAddReq>, position: Int)
    }


    /**
     * lateinit: reading it before setStatusClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mStatusClickListenter: onItemStatusClickListenter
    val dataList: MutableList<CourseAddReq> = listdata


    /**
     * Maps a one-based index to a numeral character for the package label; values outside 1 to 5
     * give an empty string, so a sixth row is labelled with the prefix alone.
     */
    private fun getChineseNumber(position: Int): String {

        when (position) {
            1 -> return "一"
            2 -> return "二"
            3 -> return "三"
            4 -> return "四"
            5 -> return "五"
            else -> return ""
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameEdit: EditText = itemView.findViewById(R.id.et_course_name)
        val priceEdit: EditText = itemView.findViewById(R.id.et_course_price)
        val idText: TextView = itemView.findViewById(R.id.tv_set_meal_id)
        val deleteImage: ImageView = itemView.findViewById(R.id.iv_delete_set_meal)
        val showSwitch: Switch = itemView.findViewById(R.id.sw_isShow)

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.apply {

            // With more than one package one delete icon is shown, and a single remaining package
            // gets the other; the click listener is attached either way.
            if (dataList.size > 1) {
                deleteImage.setImageResource(R.drawable.icon_add_course_delete)
            } else {
                deleteImage.setImageResource(R.drawable.icon_course_close_delete)
            }

            // Listeners of a recycled view are kept in the view tags; drop them before rebinding
            val watch1 = nameEdit.tag
            if (watch1 is TextWatcher) nameEdit.removeTextChangedListener(watch1)
            val watch2 = priceEdit.tag
            if (watch2 is TextWatcher) priceEdit.removeTextChangedListener(watch2)
            val oldListener = showSwitch.tag
            // The switch keeps its listener in the tag for the same reason as the watchers;
            // clearing it stops the isChecked assignment below from calling onShowToggled.
            if (oldListener is CompoundButton.OnCheckedChangeListener) showSwitch.setOnCheckedChangeListener(null)



            // Example: position 0 becomes getChineseNumber(1), giving the label 套餐一.
            idText.text = "套餐" + getChineseNumber(position + 1)
            priceEdit.setText(dataList[position].package_price)
            nameEdit.setText(dataList[position].package_name)
            // Y maps to unchecked and N to checked; any other value leaves the switch as the
            // recycled view last had it.
            if (dataList[position].is_show.equals("Y")) {
                showSwitch.isChecked = false
                showSwitch.text = "隐藏未开启"
            } else {
                if (dataList[position].is_show.equals("N")) {
                    showSwitch.isChecked = true
                    showSwitch.text = "隐藏已开启"
                }
            }

            // Every listener created in this bind uses this captured position, so each one writes
            // to the item it was bound for.
            val tempPosition = this.layoutPosition


            nameEdit.addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            (context as SaveEditListener).onEditSaved(dataList, s.toString())
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                            // The name is written into the item on every keystroke, before
                            // afterTextChanged reports it to the context.
                            dataList[tempPosition].package_name = sequence.toString()
                        }
                    }.apply { nameEdit.tag = this })

            priceEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    (context as SaveEditListener).onEditSaved(dataList, s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    dataList[tempPosition].package_price = sequence.toString()
                }
            }.apply { priceEdit.tag = this })

            // Deletion itself is left to the listener; this adapter only reports the position.
            deleteImage.setOnClickListener { this@CourseSetMealAddNewAdapter.onDeleteClick(tempPosition, it) }


            CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
                this@CourseSetMealAddNewAdapter.onShowToggled(holder, tempPosition ,compoundButton, isChecked )
            }.apply { showSwitch.setOnCheckedChangeListener(this) }.apply { showSwitch.tag = this }

        }


    }


    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViews = LayoutInflater.from(context).inflate(R.layout.item_course_set_meal,
                parent, false)

        return ViewHolder(itemViews)
    }

    private fun onDeleteClick(position: Int, view: View?) {
        mStatusClickListenter.onStatusClick(position)
    }


    /**
     * Checked sets is_show to N and unchecked sets it to Y, matching the mapping used when
     * binding. The label is updated directly, and the listener is told only after the data has
     * changed.
     */
    @SuppressLint("SetTextI18n")
    private fun onShowToggled(holder: ViewHolder, position: Int, compound: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            holder.showSwitch.text = "隐藏已开启"
            dataList[position].is_show = "N"
        } else if (!isChecked) {
            holder.showSwitch.text = "隐藏未开启"
            dataList[position].is_show = "Y"
        }
        mStatusClickListenter.onShowChanged(dataList, position)
    }


    fun setStatusClickListener(onClickListenter: onItemStatusClickListenter) {
        this.mStatusClickListenter = onClickListenter
    }


}
