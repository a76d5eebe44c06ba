/*
 * Base fragment that inflates the subclass layout, prepares an empty/error view whose retry button
 * calls onRetry, and binds ButterKnife fields to the root view. onDestroyView undoes the
 * ButterKnife binding and any EventBus registration.
 */
package com.lornenex.baselib.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornenex.baselib.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    public Activity activity;
    private Unbinder unbinder;
    protected InputMethodManager inputMethodManager;


    protected View  rootView,mEmptyView;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        this.rootView = inflater.inflate(getLayoutResId(), container,false);
        mEmptyView = View.inflate(activity, R.layout.layout_empty_data_error, null);
        initListener(mEmptyView.findViewById(R.id.btnNetAgain));
        // Binding runs last so that annotated fields resolve against the inflated rootView; the
        // Unbinder is kept for onDestroyView.
        unbinder= ButterKnife.bind( this, rootView );
        return rootView;
    }

    private void initListener(View viewById) {
        viewById.setOnClickListener(view -> {
            onRetry();
        });
    }

    // 用于设置重来监听
    protected void onRetry() {

    };

    protected abstract int getLayoutResId();

    @Override
    public void onDestroyView() {
        // Unregisters only when registered, so subclasses that never register with EventBus pass
        // through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(unbinder!=null ){
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
