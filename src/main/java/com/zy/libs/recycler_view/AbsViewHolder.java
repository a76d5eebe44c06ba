/*
 * Base class for one kind of list row. init turns the layout id or view from getRootView into the
 * root view, and the holder then keeps the adapter, activity, bound entity, position and extras
 * that its helpers read. The holder is itself the click listener for each view bound through its
 * bind helpers. A click on the check view is resolved against the adapter's per-view-type checked
 * set and maximum count, then reported to the listener and followed by a full list refresh; other
 * clicks go to onClickView. Results of startActivityForResult come back through the adapter to
 * onActivityResult.
 */
package com.zy.libs.recycler_view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.fragment.app.Fragment;

import java.util.Map;

public abstract class AbsViewHolder<D extends View, T extends AbsEntity> implements View.OnClickListener {

    private RecyclerViewAdapter adapter;
    private Activity activity;
    private D rootView;
    private T entity;
    private int position;
    private Map<String, Object> other;
    /**
     * The one view whose clicks toggle check state. bindCheck replaces it and unBindCheck drops
     * it; after that, its clicks count as plain clicks.
     */
    private View checkView;

    /**
     * When true, clicks on the check view also reach onClickView once the check state has been
     * handled.
     */
    private boolean notifyOnClick = false;

    protected abstract void onRootViewCreate(@NonNull D view, Map<String, Object> extras);

    /**
     * Must return either a layout resource id as an Integer or a ready View; init rejects anything
     * else with a RuntimeException.
     */
    protected abstract Object getRootView();

    /**
     * Called only for requests started through startActivityForResult, and it receives the
     * caller's original request code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void onBindViewHolder(@NonNull D view, @NonNull T entity, int position, Map<String, Object> extras);

    protected void startActivityForResult(@RequiresPermission
                                                  Intent intent, int requestCode) {
        // The adapter records this holder and launches from the activity, so this holder's
        // onActivityResult runs only once the host passes the result to the adapter's
        // dispatchActivityResult.
        adapter.startHolderActivityForResult(intent, requestCode, this);
    }

    protected void startActivityForResultUseSDK(@RequiresPermission
                                                        Intent intent, int requestCode) {
        // Launches from the fragment if the adapter was built with one, otherwise from the
        // activity, so the result goes to their own onActivityResult and not to this holder.
        Fragment fragment = adapter.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    public void init(@NonNull RecyclerViewAdapter adapter,
                     @NonNull Activity activity,
                     LayoutInflater inflater,
                     ViewGroup container,
                     Map<String, Object> other) {
        this.adapter = adapter;
        this.activity = activity;
        Object r = getRootView();
        if (r instanceof Integer) {
            // Inflated without attaching, so the RecyclerView can attach the view itself; the cast
            // assumes the layout's root matches D.
            this.rootView = (D) inflater.inflate((Integer) r, container, false);
        } else if (r instanceof View) {
            this.rootView = (D) r;
        } else {
            throw new RuntimeException("不是layout文件id也不是View");
        }
        this.other = other;
        // Runs after rootView and other are set, so the findView helpers already work inside
        // onRootViewCreate.
        this.onRootViewCreate(rootView, other);
    }

    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    protected Activity getActivity() {
        return activity;
    }

    public D getView() {
        return rootView;
    }

    public T getEntity() {
        return entity;
    }

    public int getPosition() {
        return position;
    }

    public Map<String, Object> getOther() {
        return other;
    }

    protected void unBindCheck() {
        checkView = null;
    }

    protected void bindCheck(View checkView, boolean notify) {
        notifyOnClick = notify;
        this.checkView = checkView;
        // Clicks reach onClick, which recognises this view by identity.
        bindClick(checkView);
    }

    protected void checkChange(@NonNull D rootView, View checkView, boolean isCheck) {
    }

    /**
     * Checks the entity in this order: listener, adapter set, then uncheckOthers trims a
     * single-choice group down to this entity, then a full refresh redraws every row whose state
     * changed.
     */
    private void doSaveCheck(View checkView) {
        T entity = getEntity();
        OnEntityCheckChangeListener l = adapter.getCheckListener(entity.getViewType());
        if (l != null) {
            l.onEntityCheckChange(entity, true);
        }
        adapter.markChecked(entity);
        adapter.uncheckOthers(entity);
        this.checkChange(rootView, checkView, true);
        getAdapter().notifyDataSetChanged();
    }

    private void doDelCheck(View checkView) {
        T entity = getEntity();
        OnEntityCheckChangeListener l = adapter.getCheckListener(entity.getViewType());
        if (l != null) {
            l.onEntityCheckChange(entity, false);
        }
        adapter.removeChecked(entity.getViewType(), entity);
        this.checkChange(rootView, checkView, false);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        boolean is_click_check = checkView == v;
        if (is_click_check) {
            int viewType = getEntity().getViewType();
            boolean canCheckMore = adapter.canCheckMore(viewType);
            boolean isChecked = getAdapter().isChecked(getEntity());
            if (isChecked) {
                // A non-checkable type cannot be unchecked by a click. A CompoundButton has
                // already toggled itself off, so it is set back on, and onClickView is skipped.
                if (!adapter.isCheckable(viewType)) {
                    if (v instanceof CompoundButton) {
                        ((CompoundButton) v).setChecked(true);
                    }
                    return;
                }
                doDelCheck(v);
            } else if (canCheckMore) {
                doSaveCheck(v);
            } else {
                // The group is full. With a maximum of 1 the click switches the choice: with A
                // checked, a click on B makes the set {A, B} through markChecked, then
                // uncheckOthers leaves {B} and reports A unchecked. Larger maximums refuse and
                // reset the self-toggled button.
                int maxCount = adapter.getMaxCheckCount(viewType);
                boolean canSwitchCheck = maxCount == 1;
                if (canSwitchCheck) {
                    doSaveCheck(v);
                } else {
                    if (v instanceof CompoundButton) {
                        ((CompoundButton) v).setChecked(false);
                    }
                }
            }
        }
        // Check-view clicks that got this far call onClickView only when bound with notify; plain
        // clicks always do.
        if (!is_click_check || notifyOnClick) {
            onClickView(rootView, v, getEntity(), getPosition(), getOther());
        }
    }

    protected void onClickView(@NonNull D rootView, @NonNull View v, @NonNull T entity, int position, Map<String, Object> other) {

    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    protected <A extends Activity> void startActivityQuick(Class<A> clz) {
        Fragment fragment = adapter.getFragment();
        if (fragment != null) {
            fragment.startActivity(new Intent().setClass(getActivity(), clz));
        } else {
            getActivity().startActivity(new Intent().setClass(getActivity(), clz));
        }
    }

    protected void setIntValueToTextView(TextView retry_count, int user_coin) {
        retry_count.setText(String.valueOf(user_coin));
    }

    /**
     * Returns null before init has set the root view. The result is cast to the type the caller
     * expects, so a wrong V fails where the caller uses it.
     */
    protected <V extends View> V findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    protected <V extends View> V findViewAndBindClick(int id) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(this);
        }
        return (V) view;
    }

    /**
     * Binding a second check view replaces the first, which still has this listener and so becomes
     * a plain click view.
     */
    protected <V extends View> V findViewAndBindCheck(int id, boolean notify) {
        View view = findView(id);
        if (view != null) {
            bindCheck(view, notify);
        }
        return (V) view;
    }

    protected <V extends View> V findView(View parentView, int id) {
        if (parentView == null) {
            return null;
        }
        return parentView.findViewById(id);
    }

    protected <V extends View> V findViewAndBindClick(View parentView, int id) {
        View view = findView(parentView, id);
        if (view != null) {
            view.setOnClickListener(this);
        }
        return (V) view;
    }

    protected void bindClick(View view) {
        view.setOnClickListener(this);
    }

    public void setOther(Map<String, Object> other) {
        this.other = other;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
