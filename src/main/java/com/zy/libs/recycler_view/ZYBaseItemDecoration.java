package com.zy.libs.recycler_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.libs.utils.QuickWorkUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base decoration that filters items by view type and by included or excluded positions, and adds
 * per-position offsets. Subclasses draw through drawItem and drawItemOver.
 */
public class ZYBaseItemDecoration extends RecyclerView.ItemDecoration {

    protected int[] excludePositions = null;
    protected int[] includePositions = null;

    protected int[] viewTypes = null;//在哪些类型下绘制

    private WeakReference<List<AbsEntity>> entities = null;

    /**
     * The list the adapter shows, read by position to find each item's view type for viewTypes.
     * Only a weak reference is kept.
     */
    public void setEntities(List<AbsEntity> entities){
        this.entities = new WeakReference<>(entities);
    }

    /**
     * Extra offsets keyed by adapter position, already converted to px.
     */
    private SparseArray<Rect> itemOffsets = new SparseArray<>();

    //这里假设传的是dp值，会转换为px
    public void setItemOffset(Context context, int pos,int left, int top, int right, int bottom) {

        // Replaces any earlier offset for the same position. Each side is converted from dp with
        // this context's density.
        itemOffsets.put(pos,new Rect(
                dpToPx(context,left),
                dpToPx(context,top),
                dpToPx(context,right),
                dpToPx(context,bottom)
        ));

    }

    public void clearItemOffsets(){
        itemOffsets.clear();
    }

    public Rect getItemOffset(int pos){
        return itemOffsets.get(pos,null);
    }

    protected void addItemOffset(int pos,Rect outRect){//这时候outRect里面有初始信息
        Rect rect = getItemOffset(pos);//偏移量
        if(rect == null)return;
        outRect.left += rect.left;
        outRect.right += rect.right;
        outRect.top += rect.top;
        outRect.bottom += rect.bottom;
    }

    /**
     * Adding 0.5 rounds positive values to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp*density + 0.5f);
    }

    protected boolean isViewTypeAllowed(int pos, RecyclerView parent){
        // Returns true (allowed) whenever no type filter is set or the entity list is unavailable
        // or empty.
        if(viewTypes == null || viewTypes.length == 0)return true;
        WeakReference<List<AbsEntity>> entities = this.entities;
        if(entities == null)return true;

        List<AbsEntity> entityList = entities.get();
        if(!QuickWorkUtils.isNotEmpty(entityList))return true;

        // A position outside the entity list, such as NO_POSITION for a child being removed, is
        // allowed like a missing list.
        AbsEntity entity = QuickWorkUtils.safeGet(entityList, pos);
        if(entity == null)return true;
        int viewType = entity.getViewType();

        return QuickWorkUtils.equalsAny(viewType,new Object[]{viewTypes});

    }

    public boolean shouldDecorate(int pos, RecyclerView parent){
        if(!isViewTypeAllowed(pos,parent))return false;

        boolean included = isIncluded(pos);
        boolean excluded = isExcluded(pos);

        // If an include list is set, only its positions are decorated and the exclude list is
        // ignored. Otherwise everything except excluded positions is decorated.
        return includePositions == null? !excluded:included;

    }

    protected boolean isExcluded(int pos){
        if(excludePositions == null)return false;
        for (int pos1 : excludePositions) {
            if(pos == pos1)return true;
        }
        return false;
    }

    protected boolean isIncluded(int pos){
        if(includePositions == null)return true;
        for (int pos1 : includePositions) {
            if(pos == pos1)return true;
        }
        return false;
    }

    /**
     * 绘制item
     * @param child 要绘制的child
     */
    public void drawItem(Canvas c, RecyclerView parent, View child, int pos, RecyclerView.State state, RecyclerView.LayoutManager layoutManager) {

    }

    /**
     * child 上面绘制
     */
    public void drawItemOver(Canvas c, RecyclerView parent, View child, int pos, RecyclerView.State state, RecyclerView.LayoutManager layoutManager){

    }

    public void clearExcludePositions(){
        excludePositions = null;
    }

    public void clearIncludePositions(){
        includePositions = null;
    }

    public void setExcludePositions(int... pos){
        // The array is stored as given. Calling this with no arguments excludes nothing.
        excludePositions = pos;
    }

    public void setIncludePositions(int... pos){
        // Calling this with no arguments sets an empty include list, which decorates no position.
        includePositions = pos;
    }

    /**
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn before the item views are drawn,
     * and will thus appear underneath the views.
     *
     * @param c      Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state  The current state of RecyclerView
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            // This can be RecyclerView.NO_POSITION (-1) for a child being removed, and it still
            // goes through shouldDecorate.
            int childPos = parent.getChildAdapterPosition(parent.getChildAt(i));
            if(shouldDecorate(childPos,parent)) {
                drawItem(c, parent, parent.getChildAt(i), childPos, state, layoutManager);
            }
        }
    }

    /**
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn after the item views are drawn
     * and will thus appear over the views.
     *
     * @param c      Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state  The current state of RecyclerView.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < count; i++) {
            // Only attached children are visited; this pass draws after the children, so it
            // appears over them.
            int childPos = parent.getChildAdapterPosition(parent.getChildAt(i));
            if(shouldDecorate(childPos,parent)) {
                drawItemOver(c, parent, parent.getChildAt(i), childPos, state, layoutManager);
            }
        }
    }
}
