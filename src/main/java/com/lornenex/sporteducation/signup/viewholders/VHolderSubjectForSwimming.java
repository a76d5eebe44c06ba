/*
 * Shows a swimming subject group as a title over a nested RecyclerView of its child subjects, each
 * row bound by VHolderItemSubjectName. The inner adapter is built once per view holder and
 * refilled on each bind. Check state is kept on each ChildrenSubject bean, read through isCheck
 * and written through onEntityCheckChange, so it stays with the data when rows are recycled.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.recycler_view.OnEntityCheckChangeListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VHolderSubjectForSwimming extends AbsViewHolder<View, ExamineeRegistrationBean.Data.SubjectData> implements OnEntityCheckChangeListener<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> {

    /**
     * This is the list the inner adapter is built with, and onBindViewHolder fills it through
     * copyList.
     */
    private List<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> children = new ArrayList<>();
    private RecyclerViewAdapter<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> adapter = null;
    private TextView groupNameView;
    private RecyclerView recyclerView;


    @Override
    protected Object getRootView() {
        return R.layout.item_subject_swimming;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        groupNameView = (TextView) findView(R.id.subject_group_name);
        recyclerView = (RecyclerView) findView(R.id.subject_recycler_view);
        // The inner adapter is tied to the outer adapter's fragment when there is one, otherwise
        // to the activity, and it receives the outer other map.
        Fragment fragment = getAdapter().getFragment();
        if (fragment == null) {
            adapter = new RecyclerViewAdapter<>(getActivity(), recyclerView, children, other);
        } else {
            adapter = new RecyclerViewAdapter<>(fragment, recyclerView, children, other);
        }
        // This view holder acts as the check listener for every inner row.
        adapter.registerCheckableViewHolder(11, VHolderItemSubjectName.class, 0, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), 5, 13));
    }

    @Override
    public void onBindViewHolder(View rootView, ExamineeRegistrationBean.Data.SubjectData entity, int position, Map<String, Object> other) {
        groupNameView.setText(entity.getSubject());
        // The copyList result is stored back in children, and the full notify redraws every child
        // row for the newly bound group.
        children = QuickWorkUtils.copyList(entity.getChildren_subject(), children, true);
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean isCheck(ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject entity) {
        return entity.isCheck();
    }

    @Override
    public void onEntityCheckChange(ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject entity, boolean isChecked) {
        // Writing into the bean means isCheck returns the new state on the next bind.
        entity.setCheck(isChecked);
    }
}
