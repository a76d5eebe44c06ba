/*
 * Binds a bottom spacer row by setting the blank view's height from the entity's dp value,
 * converted to pixels. When the entity asks for it, the row is made to span every column of a
 * staggered grid. The blank view is found once when the root view is created and reused on each
 * bind.
 */
package com.zy.libs.recycler_view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornenex.baselib.R;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

public class VHolderZYBottom extends AbsViewHolder<View,ZYBottomEntity> {

    private View spaceView;

    @Override
    public void onBindViewHolder(View view, ZYBottomEntity entity, int position, Map<String, Object> other) {

        if(entity.isFullSpan()){
            // This cast holds only under a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            lp.setFullSpan(true);
        }

        //设置空白View的高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
        lp.height = QuickWorkUtils.dpToPx(getActivity(),entity.getHeight());
        spaceView.setLayoutParams(lp);

    }

    @Override
    protected Object getRootView() {
        return R.layout.zy_item_bottom;
    }

    @Override
    protected void onRootViewCreate(View view, Map<String, Object> other) {

        spaceView = findView(R.id.space);

    }
}
