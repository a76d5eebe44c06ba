/*
 * Keeps notice items in a private list and binds each one to a card that shows its time, title and
 * note, drawing read items at half opacity. setNewData replaces the whole list, while addData
 * appends and notifies only the inserted range. A click on a card passes that card's item to
 * itemClickListener.
 */
package com.lornenex.tecentimlibrary.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.XtOrActiveMessageInfo
import com.lornenex.tecentimlibrary.R

class NewNoticeListAdapter : RecyclerView.Adapter<NewNoticeListAdapter.ViewHolder>() {

    private val items = mutableListOf<XtOrActiveMessageInfo.DataBean.ListDataBean>()

    var itemClickListener: ((XtOrActiveMessageInfo.DataBean.ListDataBean) -> Unit)? = null

    /**
     * A null argument leaves the list empty; either way the whole list is redrawn.
     */
    fun setNewData(newData: List<XtOrActiveMessageInfo.DataBean.ListDataBean>?) {
        items.clear()
        if (newData != null) {
            items.addAll(newData)
        }
        notifyDataSetChanged()
    }

    /**
     * Null input is ignored. For example, with 10 items, appending 5 notifies a range that starts
     * at 10 with a count of 5.
     */
    fun addData(newData: List<XtOrActiveMessageInfo.DataBean.ListDataBean>?) {
        if (newData != null) {
            val originPosition = items.size
            items.addAll(newData)
            notifyItemRangeInserted(originPosition, newData.size)
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_message_card, parent, false)
        return ViewHolder(view)
    }

    @Override
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.timeView.text = item.message_add_time
        holder.titleView.text = item.message_title
        holder.contentView.text = item.message_note
        // Only is_read equal to "Y" dims the card; any other value, null included, leaves it at
        // full opacity.
        holder.itemView.alpha = if ("Y" == item.is_read) 0.5f else 1.0f
        // itemClickListener is read at click time, so a listener assigned after binding still
        // applies.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

    @Override
    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val contentView: TextView = itemView.findViewById(R.id.tvContent)
    }
}
