/*
 * Shows each CoachMenu as a cell from item_post_train with a Glide-loaded pic icon and a sub_name
 * title. Taps on a cell are forwarded, with the cell's position, to the listener set by
 * setOnItemClickListener.
 */
package com.lornenex.module.post_train.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.module.post_train.model.CoachMenu
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class PostTrainAdapter(private val context: Context?, private val coachMenus: List<CoachMenu>?) :
    RecyclerView.Adapter<PostTrainAdapter.ViewHolder>() {
    /**
     * Must be set before the first tap; it has no default, so a tap without it throws.
     */
    private lateinit var mItemClickListenter: onItemClickListenter
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleView.text = coachMenus?.get(position)?.sub_name
        GlideUtils.loadImage(context, coachMenus?.get(position)?.pic, holder.iconView)
        // The position is captured at bind time, so the click reports where the row was when it
        // was last bound.
        holder.itemView.setOnClickListener {
            mItemClickListenter.onItemClick(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_post_train, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list passed in must not be null; a null list throws here as soon as RecyclerView
        // asks for the count.
        return coachMenus!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_item_pt)
        val iconView: ImageView = itemView.findViewById(R.id.iv_item_pt)
    }

    interface onItemClickListenter {
        fun onItemClick(postion: Int)
    }

    fun setOnItemClickListener(onClickListenter: onItemClickListenter) {
        this.mItemClickListenter = onClickListenter
    }
}
