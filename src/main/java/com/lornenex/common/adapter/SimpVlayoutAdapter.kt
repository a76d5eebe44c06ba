/*
 * SimpVlayoutAdapter is a generic vlayout delegate adapter that inflates one layout per item,
 * wraps it in a BindingViewHolder and passes the binding, item, position and adapter to
 * initIndexBind. The LayoutHelper given at construction is handed back to vlayout unchanged.
 * Clicks work by storing each item in its row's tag at bind time; setClickLin builds a single
 * shared listener that reads that tag back. Rows only get the listener while binding, so
 * setClickLin must be called before rows bind for them to respond.
 */
package com.lornenex.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

open class SimpVlayoutAdapter<T, V : ViewDataBinding>(

    val context: Context,
    val mlayoutHelper: LayoutHelper,
    val layoutIde: Int,
    val mList: MutableList<T>,
    var count: Int = -1,
    var initIndexBind: (V, T, Int, SimpVlayoutAdapter<T, V>) -> Unit = { _, _, index, _ -> }

) : DelegateAdapter.Adapter<BindingViewHolder<V>>() {

    override fun getItemCount(): Int {
        // Any count other than -1 replaces the list size, so count = 3 with five items shows only
        // the first three rows.
        return if (count != -1) {
            count
        } else {
            mList.size
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper? {

        return mlayoutHelper

    }


    lateinit var click: (View, T, SimpVlayoutAdapter<T, V>) -> Unit

    var onClickListener: View.OnClickListener? = null
    open fun setClickLin(click: (View, T, SimpVlayoutAdapter<T, V>) -> Unit): SimpVlayoutAdapter<T, V> {

        this.click = click
        // Views whose tag is null are ignored, so taps only fire for rows that went through
        // onBindViewHolder.
        this@SimpVlayoutAdapter.onClickListener = View.OnClickListener {
            if (it?.tag != null) {
                val item: T = it.tag as T
                click(it, item, this@SimpVlayoutAdapter)
            }
        }

        return this@SimpVlayoutAdapter
    }

    // The contents are replaced in place, so the list instance given to the constructor stays the
    // one in use; a null argument throws through !!.
    fun updataData(mList: List<T>?) {
        this.mList.clear()
        this.mList.addAll(mList!!)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<V>, position: Int) {
        // The tag is reset on every bind so a recycled view points at its current item, not the
        // one it showed before.
        holder.itemView.tag = mList[position]
        holder.itemView.setOnClickListener(
            onClickListener
        )
        initIndexBind(holder.binding!!, mList[position], position, this)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BindingViewHolder<V> {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(context).inflate(layoutIde, viewGroup, false)
        return BindingViewHolder<V>(view);
    }
}
