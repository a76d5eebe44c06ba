/*
 * Binds DownloadData rows into a list of downloadable forms, each with a title, a URL and a copy
 * button. A missing or empty URL is shown as the placeholder "暂无数据" in the lighter grey colour,
 * and the copy button is hidden. Clicks on the copy button and on the URL text are registered for
 * the adapter's child click listener.
 */
package com.alranex.event_registration.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.event_registration.model.DownloadData
import com.alranex.recruit.R

/**
 * @Description: 活动-下载表格 ---适配器对象类
 */
class EventDownloadFromAdapter(layoutResId: Int, data: List<DownloadData>) : BaseQuickAdapter<DownloadData, BaseViewHolder>(layoutResId, data) {

    companion object {
        /**
         * Layout to pass as layoutResId when creating this adapter.
         */
        val ID = R.layout.item_event_wodnload_from
    }

    override fun convert(helper: BaseViewHolder, item: DownloadData?) {
        helper.addOnClickListener(R.id.btCopy)
        helper.addOnClickListener(R.id.tvExcelUrl)

        helper.setText(R.id.tvTitle, item?.title ?: "")

        // A null or empty url falls back to the placeholder text. The colour below uses the same
        // test, so the placeholder is grey and a real link is dark.
        val apkUrl = if (TextUtils.isEmpty(item?.url)) "暂无数据" else item?.url ?: ""
        helper.setText(R.id.tvExcelUrl, apkUrl)
        helper.setTextColor(R.id.tvExcelUrl, if (TextUtils.isEmpty(item?.url)) ContextCompat.getColor(mContext, R.color._909399) else ContextCompat.getColor(mContext, R.color._303133))

        // The copy button shows only when there is a URL to copy.
        helper.setVisible(R.id.btCopy, !TextUtils.isEmpty(item?.url ?: ""))
    }
}
