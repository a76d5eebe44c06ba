/*
 * A vlayout DelegateAdapter sub-adapter that maps each entity's view type to a registered holder
 * class and keeps check state per view type. onCreateViewHolder hands the class map to
 * ViewHolderProxy.create, and onBindViewHolder passes each entity and position to the proxy. For
 * checkable types it stores a maximum count and a set of checked entities, which holders read and
 * change on clicks. A data observer copies entities that the listener reports as checked into
 * these sets. It also relays activity results to the holder that started the request.
 */
package com.zy.libs.recycler_view;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zy.libs.utils.WeakHashSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecyclerViewAdapter<T extends AbsEntity> extends DelegateAdapter.Adapter<ViewHolderProxy> {

    private Activity activity;
    private Fragment fragment;
    private LayoutInflater layoutInflater = null;
    private List<T> entities = null;
    private RecyclerView recyclerView;
    private LayoutHelper layoutHelper;
    private Map<String, Object> extras = null;
    private Map<Integer, Class<? extends AbsViewHolder>> viewHolderClasses = new HashMap<Integer, Class<? extends AbsViewHolder>>();
    private Map<Integer, Boolean> checkableFlags = new HashMap<>();

    /**
     * The holder waiting for a result and the shifted code it launched with. Only one request is
     * tracked, so a second launch replaces the first.
     */
    private AbsViewHolder pendingHolder = null;
    private int pendingRequestCode = -100;

    private HashMap<Integer, OnEntityCheckChangeListener> checkListeners = new HashMap<>();
    /**
     * Only types given a maximum through setMaxCheckCount have a stored set. For any other type
     * getCheckedSet returns a new empty set on each call, so adds and removes there are lost.
     */
    private HashMap<Integer, WeakHashSet<T>> checkedSets = new HashMap<>();
    /**
     * Values below 1 are stored as -1, meaning no limit.
     */
    private HashMap<Integer, Integer> maxCheckCounts = new HashMap<>();


    public RecyclerViewAdapter(@NonNull Activity activity, RecyclerView recyclerView, @NonNull List<T> entities) {
        // Holders built through this constructor get an empty extras map rather than null.
        this(activity, recyclerView, entities, new HashMap<String, Object>());
    }

    public RecyclerViewAdapter(@NonNull Activity activity, RecyclerView recyclerView, @NonNull List<T> entities, Map<String, Object> extras) {
        this(recyclerView, entities, extras);
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public RecyclerViewAdapter(@NonNull Fragment fragment, RecyclerView recyclerView, @NonNull List<T> entities) {
        this(fragment, recyclerView, entities, new HashMap<String, Object>());
    }

    public RecyclerViewAdapter(@NonNull Fragment fragment, RecyclerView recyclerView, @NonNull List<T> entities, Map<String, Object> extras) {
        this(recyclerView, entities, extras);
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built.
        this.layoutInflater = LayoutInflater.from(activity);
    }

    private RecyclerViewAdapter(RecyclerView recyclerView, @NonNull List<T> entities, Map<String, Object> extras) {
        this.recyclerView = recyclerView;
        this.entities = entities;
        this.extras = extras;
        // Runs on every notifyDataSetChanged, including the one each holder check click triggers.
        // It only adds: an entity the listener reports as checked is added to its set and the
        // listener is told true, and entities already in a set are never removed here.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                List<T> entities = getEntities();
                if (entities == null) {
                    return;
                }
                for (T entity : entities) {
                    // Only view types with a registered maximum count take part.
                    if (getMaxCheckCountMap(RecyclerViewAdapter.this).containsKey(entity.getViewType())) {
                        OnEntityCheckChangeListener l = (OnEntityCheckChangeListener) getCheckListenerMap(RecyclerViewAdapter.this).get(entity.getViewType());
                        if (l != null) {
                            if (l.isCheck(entity) && !isChecked(entity)) {
                                addChecked(entity);
                                l.onEntityCheckChange(entity, true);
                            }
                        }
                    }
                }
            }
        });
    }

    static HashMap getMaxCheckCountMap(RecyclerViewAdapter recyclerViewAdapter) {
        return recyclerViewAdapter.maxCheckCounts;
    }

    static HashMap getCheckListenerMap(RecyclerViewAdapter recyclerViewAdapter) {
        return recyclerViewAdapter.checkListeners;
    }

    public void setMaxCheckCount(int viewType, int maxCount) {
        // A zero or negative limit becomes -1. For example, setMaxCheckCount(2, 0) stores -1, so
        // canCheckMore(2) is always true.
        if (maxCount < 1) {
            maxCount = -1;
        }
        maxCheckCounts.put(viewType, maxCount);
        // Stores the existing set or a new one, so this type's checks persist from here on.
        checkedSets.put(viewType, getCheckedSet(viewType));
    }

    synchronized void startHolderActivityForResult(@RequiresPermission
                                                           Intent intent, int requestCode, AbsViewHolder viewHolder) {
        this.setPendingHolder(viewHolder);
        // Shifts the caller's code by a fixed offset, so 7 becomes 4836; dispatchActivityResult
        // matches that value and subtracts the offset again.
        this.pendingRequestCode = 4829 + requestCode;
        // Launched from the activity even when the adapter was built with a fragment, so the host
        // activity's onActivityResult must forward results to dispatchActivityResult.
        activity.startActivityForResult(intent, pendingRequestCode);
    }

    public <T extends AbsViewHolder> void registerViewHolder(int viewType, @NonNull Class<T> holder) {
        this.viewHolderClasses.put(viewType, holder);
    }

    public <T extends AbsViewHolder, E extends AbsEntity> void registerCheckableViewHolder(int viewType, @NonNull Class<T> holder, int maxCount, OnEntityCheckChangeListener<E> listener) {
        this.setCheckable(viewType, true);
        this.viewHolderClasses.put(viewType, holder);
        this.checkListeners.put(viewType, listener);
        // Setting the limit last also creates the stored checked set for this type.
        this.setMaxCheckCount(viewType, maxCount);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderProxy holder, int position) {
        // Out-of-range positions are skipped silently. An exception from binding is printed and
        // swallowed, so one failing row does not stop the list.
        if (entities == null || entities.isEmpty() || position >= entities.size()) {
            return;
        }
        try {
            holder.bindEntity(entities.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike binding, an out-of-range position throws here.
        if (entities == null || entities.isEmpty() || position >= entities.size())
            throw new ArrayIndexOutOfBoundsException("entitys: " + entities + ",position: " + position);
        return entities.get(position).getViewType();
    }

    @Override
    public ViewHolderProxy onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderProxy.create(this, this.activity, viewHolderClasses, viewType, parent, this.layoutInflater, extras);
    }

    void setPendingHolder(AbsViewHolder pendingHolder) {
        this.pendingHolder = pendingHolder;
    }

    public void removeChecked(int entityViewType, T entity) {
        getCheckedSet(entityViewType).remove(entity);
    }

    public void markChecked(T entity) {
        this.addChecked(entity);
    }

    public void addChecked(T entity) {
        getCheckedSet(entity.getViewType()).add(entity);
    }

    public void setCheckable(int viewType, boolean checkable) {
        checkableFlags.put(viewType, checkable);
    }

    public void setLayoutHelper(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public boolean canCheckMore(int viewType) {
        int maxCount = getMaxCheckCount(viewType);
        WeakHashSet<T> checkedSet = getCheckedSet(viewType);
        // Always true with no limit; otherwise it compares the current set size. With a limit of
        // 3, two checked gives true and three gives false.
        return maxCount < 1 || checkedSet.size() < maxCount;
    }

    /**
     * 单选时取消同组其他已选中的实体
     */
    public void uncheckOthers(T entity) {
        // Acts only on single-choice types (limit exactly 1) that have a listener. The labelled
        // block lets each guard leave early with break.
        l:
        {
            OnEntityCheckChangeListener<T> l = getCheckListener(entity.getViewType());
            if (l == null) {
                Log.e("RecyclerViewAdapter", "changeOtherEntityUncheck: 没有注册OnEntityCheckChangeListener");
                break l;
            }
            int maxCount = getMaxCheckCount(entity.getViewType());
            if (maxCount < 1 || maxCount > 1) {
                break l;
            }
            // The set is found by membership across all view types, not looked up by the entity's
            // own view type.
            Set<Map.Entry<Integer, WeakHashSet<T>>> entries = checkedSets.entrySet();
            WeakHashSet checkedSet = null;
            for (Map.Entry<Integer, WeakHashSet<T>> entry : entries) {
                if (entry.getValue().contains(entity)) {
                    checkedSet = entry.getValue();
                    break;
                }
            }
            if (checkedSet == null) {
                break l;
            }

            // The others are collected before clearing, so the listener is told about them only
            // after the set already holds just this entity.
            List<T> needUncheck = new ArrayList<>();
            for (T next : (WeakHashSet<T>) checkedSet) {
                if (next != entity) {
                    needUncheck.add(next);
                }
            }
            checkedSet.clear();
            checkedSet.add(entity);

            for (T other : needUncheck) {
                l.onEntityCheckChange(other, false);
            }
        }
    }

    public void clearChecked(int viewType) {
        //check_listeners不清
        getCheckedSet(viewType).clear();
    }

    public boolean isChecked(T entity) {
        // False for types without a stored set, because getCheckedSet then returns an empty one.
        return getCheckedSet(entity.getViewType()).contains(entity);
    }

    public List<T> getEntities() {
        return entities;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * 永不返回空
     */
    public WeakHashSet<T> getCheckedSet(int viewType) {
        WeakHashSet<T> set = checkedSets.get(viewType);
        return set == null ? new WeakHashSet<T>(3) : set;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * <1或者null->不限制最大
     * 1->单选
     * >1->多选
     */
    public int getMaxCheckCount(int viewType) {
        Integer maxCount = maxCheckCounts.get(viewType);
        return maxCount == null || maxCount < 1 ? -1 : maxCount;
    }

    public OnEntityCheckChangeListener<T> getCheckListener(int viewType) {
        return checkListeners.get(viewType);
    }

    public boolean isCheckable(int entityViewType) {
        Boolean checkable = checkableFlags.get(entityViewType);
        // A type that was never set counts as not checkable.
        return checkable != null && checkable;
    }

    /**
     * 将结果转发给发起startActivityForResult的ViewHolder
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (this) {
            // Only the code recorded by the last launch matches; other results, including the
            // host's own, are ignored.
            if (pendingRequestCode != requestCode) {
                return;
            }
            requestCode -= 4829;
        }
        // The holder is cleared after one delivery, even if it throws, so a repeated result with
        // the same code finds no holder.
        AbsViewHolder holder = pendingHolder;
        if (holder == null) {
            return;
        }
        try {
            holder.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pendingHolder = null;
        }
    }
}
