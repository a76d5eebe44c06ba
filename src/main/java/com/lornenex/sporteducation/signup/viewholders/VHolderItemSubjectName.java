/*
 * Row that shows one subject name as a selectable view. Its selection is mirrored into a Set
 * shared by all rows under "KEY_ITEM_SUBJECT_DICT" in the other map. Bind calls checkChange with
 * the entity's own isCheck, so the Set and the selected look follow the data every time the row is
 * reused.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.view.View;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;
import java.util.Set;

/**
 * 报名项目占位组件 VHolderItemSubjectName
 */
public class VHolderItemSubjectName extends AbsViewHolder<View, ChildrenSubject> {
    private TextView subjectNameView;

    @Override
    protected Object getRootView() {
        return R.layout.item_subject_name;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        // Binds the name view for check changes, so toggling it is routed to checkChange below.
        subjectNameView = (TextView) findViewAndBindCheck(R.id.item_subject_dict_name, false);
    }

    @Override
    public void onBindViewHolder(View holder, ChildrenSubject entity, int position, Map<String, Object> other) {
        subjectNameView.setText(entity.getSubject());
        // Applies the entity's stored state directly, so a reused row never keeps the previous
        // entity's selection.
        checkChange(holder, subjectNameView, entity.isCheck());
    }

    @Override
    protected void checkChange(View holder, View view, boolean isChecked) {
        Map<String, Object> other = getOther();
        // Locks the shared map because every subject row writes to the same Set. The Set must
        // already be stored under the key before any row is bound.
        synchronized (other) {
            if (subjectNameView == view) {
                Set<ChildrenSubject> subjectDicts = (Set<ChildrenSubject>) other.get("KEY_ITEM_SUBJECT_DICT");
                if (isChecked) {
                    subjectDicts.add(getEntity());
                } else {
                    if (subjectDicts.contains(getEntity())) {
                        subjectDicts.remove(getEntity());
                    }
                }
                view.setSelected(isChecked);
            }
        }
    }
}
