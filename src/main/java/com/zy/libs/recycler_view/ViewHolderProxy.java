/*
 * Adapts the library's AbsViewHolder to RecyclerView. create looks up the holder class registered
 * for a view type, instantiates and initialises it, and wraps its view; bindEntity then feeds each
 * entity to that holder.
 */
package com.zy.libs.recycler_view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public class ViewHolderProxy extends RecyclerView.ViewHolder {
    private AbsViewHolder holder = null;

    public ViewHolderProxy(@NonNull AbsViewHolder holder) {
        super(holder.getView());
        this.holder = holder;
    }

    public static ViewHolderProxy create(
            @NonNull RecyclerViewAdapter adapter,
            @NonNull Activity activity,
            @NonNull Map<Integer, Class<? extends AbsViewHolder>> viewHolderClassMap,
            int viewType, ViewGroup parent, LayoutInflater inflater, Map<String,Object> other){

        if(viewHolderClassMap == null)throw new RuntimeException("viewType的map不能为null");

        Class<? extends AbsViewHolder> viewHolderClass = viewHolderClassMap.get(viewType);
        if(viewHolderClass == null){
            throw new RuntimeException("未找到与viewType关联的ViewHolder class "+",viewType= "+viewType);
        }
        AbsViewHolder vholder;
        AbsViewHolder instance = null;
        try {

            // newInstance needs an accessible no-argument constructor on the registered class.
            vholder = instance = viewHolderClass.newInstance();
            vholder.init(adapter,activity,inflater,parent,other);

            return new ViewHolderProxy(instance);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in instantiation or init, including a missing constructor, is printed
            // and rethrown unchecked with the view type and class name.
            throw new RuntimeException("ViewHolder 创建失败"+" viewType= "+viewType+" viewHolderClass= "+viewHolderClass.getName());
        }

    }

    public void bindEntity(@NonNull AbsEntity entity, int position){
        // Position and entity are stored on the holder before onBindViewHolder, so the bind code
        // can read them back.
        this.holder.setPosition(position);
        this.holder.setEntity(entity);
        holder.onBindViewHolder(holder.getView(),entity,position,holder.getOther());
    }

}
