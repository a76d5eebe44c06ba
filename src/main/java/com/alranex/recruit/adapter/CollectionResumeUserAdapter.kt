/*
 * Binds each row of a list of collected resumes. It copies the item's text fields into the row's
 * text views, using an empty string when the item or a field is null, and tints the collection
 * icon from the item's is_collection flag. Clicks on ivCollection are registered on the holder, so
 * the host screen gets them through the adapter's child-click listener.
 */
package com.alranex.recruit.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.CollectionPositionData

class CollectionResumeUserAdapter(layoutResId: Int, data: MutableList<CollectionPositionData>) :
    BaseQuickAdapter<CollectionPositionData, BaseViewHolder>(layoutResId, data) {

    companion object {
        var ID = R.layout.item_collection_resume_user
    }

    override fun convert(helper: BaseViewHolder, item: CollectionPositionData?) {
        helper.addOnClickListener(R.id.ivCollection)
        val ivCollection = helper.getView<ImageView>(R.id.ivCollection)
        // The _CD121B tint is chosen only for the exact string "Y". Null, a lowercase "y" or any
        // other value falls back to _303133.
        ivCollection.setColorFilter(
            if (TextUtils.equals("Y", item?.is_collection)) mContext.resources.getColor(R.color._CD121B) else mContext.resources.getColor(
                R.color._303133
            )
        )
        helper.setText(R.id.tvUserName, item?.realname ?: "")
        helper.setText(R.id.tvArea, item?.region ?: "")
        helper.setText(R.id.tvAge, item?.years ?: "")
        helper.setText(R.id.tvXueli, item?.education ?: "")
        helper.setText(R.id.tvPosition, item?.position_name ?: "")
        helper.setText(R.id.tvPrice, item?.salary ?: "")
        helper.setText(R.id.tvCreateTime, item?.addtime ?: "")
    }

}
