/*
 * Shows one athletics subject group as a row with its name and the chosen child subject, and lets
 * the user pick one child from a bottom SignPopupWindow grid. The chosen index lives in the shared
 * other map under "subject_group_vh_" plus the subject id, with -1 meaning nothing chosen, so it
 * survives view recycling. Each pick also updates the set stored under KEY_ITEM_SUBJECT_DICT to
 * hold the chosen children, then asks the adapter to rebind this row.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.bean.BaseSiftTxt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.lornenex.sporteducation.signup.widget.SignPopupWindow;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VHolderSubjectForAthletics extends AbsViewHolder<View, ExamineeRegistrationBean.Data.SubjectData> {


    private TextView subjectGroupNameView;
    private TextView childSubjectNameView;
    private View subjectDictContainer;

    @Override
    protected Object getRootView() {
        return R.layout.item_subject_athletics;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        subjectGroupNameView = (TextView) findView(R.id.subject_group_name);
        childSubjectNameView = (TextView) findView(R.id.childent_subject_name);
        // Only the container is bound for clicks, and taps on it reach onClickView.
        subjectDictContainer = findViewAndBindClick(R.id.subject_dict_container);

    }

    @Override
    public void onBindViewHolder(View rootView, ExamineeRegistrationBean.Data.SubjectData entity, int position, Map<String, Object> other) {
        subjectGroupNameView.setText(entity.getSubject());

        // The index comes from the shared map, not the entity, so a rebind after recycling shows
        // the stored choice.
        int selectedIndex = getSelectedIndex();

        ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject childSubject = findChildSubject(selectedIndex);

        if (childSubject != null) {
            childSubjectNameView.setText(childSubject.getSubject());
        } else {
            // A negative stored index leaves no child, so a fixed prompt text is shown instead.
            childSubjectNameView.setText("请选择科目");
        }


    }

    @Override
    protected void onClickView(View rootView, View clickedView, ExamineeRegistrationBean.Data.SubjectData clickedEntity, int viewPosition, Map<String, Object> other) {
        if (clickedView == subjectDictContainer) {
            // The popup lists the children of the entity that was clicked.
            showSubjectPicker(clickedEntity.getChildren_subject());
        }
    }


    private ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject findChildSubject(int selectedIndex) {
        // Negative means no choice; a non-negative index is used directly on the current entity's
        // children list.
        if (selectedIndex < 0) {
            return null;
        }
        ExamineeRegistrationBean.Data.SubjectData subjectData = getEntity();
        List<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> children_subject = subjectData.getChildren_subject();

        return children_subject.get(selectedIndex);

    }


    private int getSelectedIndex() {
        ExamineeRegistrationBean.Data.SubjectData subjectData = getEntity();
        String key = "subject_group_vh_" + subjectData.getSubject_id();

        Map<String, Object> other = getOther();
        // The fallback is -1 when the key is absent, and the value is written back so the key is
        // in the map after the first bind.
        int selectedIndex = QuickWorkUtils.getIntOr(key, other, -1);
        other.put(key, selectedIndex);
        return selectedIndex;
    }


    private void showSubjectPicker(final List<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> childrenSubjects) {

        // The picker grid has three columns.
        final SignPopupWindow signPopupWindow = new SignPopupWindow(getActivity(), 3);
        signPopupWindow.setTitle("科目");

        List<BaseSiftTxt> items = new ArrayList<>();
        for (int i = 0; i < childrenSubjects.size(); i++) {
            // The index is copied into a final local so each anonymous item reads its own child,
            // and the label is fetched from the list on every getText call.
            final int finalI = i;
            items.add(new BaseSiftTxt() {
                @Override
                public String getText() {
                    return childrenSubjects.get(finalI).getSubject();
                }
            });
        }

        signPopupWindow.setItems(items);

        int selectedIndex = getSelectedIndex();
        // Any negative stored value is passed on as -1, which matches no item position, so no cell
        // shows as selected.
        if (selectedIndex < 0) {
            selectedIndex = -1;
        }

        signPopupWindow.setSelectedIndex(selectedIndex);

        signPopupWindow.setItemClickListener(new MOnItemClickListener() {
            @Override
            public void onItemClick(int selItem) {
                // The set is shared through the map and is used without a null check, so it must
                // be in the map before any pick.
                Set<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> subjects = (Set<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject>) getOther().get("KEY_ITEM_SUBJECT_DICT");
                int oldPos = VHolderSubjectForAthletics.this.getSelectedIndex();
                ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject oldChildSubject = VHolderSubjectForAthletics.this.findChildSubject(oldPos);

                // Worked cases: with 0 stored, tapping 3 removes child 0, saves 3 and adds child
                // 3. With 2 stored, tapping 2 removes child 2 and saves -1, so tapping the current
                // choice clears it. With -1 stored, tapping 1 finds no old child, saves 1 and adds
                // child 1.
                if (oldChildSubject != null && subjects.contains(oldChildSubject)) {
                    subjects.remove(oldChildSubject);
                }
                if (oldPos != selItem) {
                    VHolderSubjectForAthletics.this.saveSelectedIndex(selItem);
                    subjects.add(VHolderSubjectForAthletics.this.findChildSubject(selItem));
                } else {
                    VHolderSubjectForAthletics.this.saveSelectedIndex(-1);
                }
                // Rebinding this row makes onBindViewHolder show the new name or the prompt.
                VHolderSubjectForAthletics.this.getAdapter().notifyItemChanged(VHolderSubjectForAthletics.this.getPosition());
            }
        });

        // backgroundAlpha gets 0.6f just before showing and 1f on dismiss, however the popup
        // closes, including after an item tap, since the popup dismisses itself on every tap.
        signPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((RootActivity) VHolderSubjectForAthletics.this.getActivity()).backgroundAlpha(1f);
            }
        });

        ((RootActivity) getActivity()).backgroundAlpha(0.6f);
        // Shown at the bottom of the window that holds this row's view.
        signPopupWindow.showAtBottom(getView());
    }


    /**
     * Uses the same key format as getSelectedIndex, so the two must change together.
     */
    private void saveSelectedIndex(int selectedIndex) {
        ExamineeRegistrationBean.Data.SubjectData subjectData = getEntity();
        String key = "subject_group_vh_" + subjectData.getSubject_id();
        getOther().put(key, selectedIndex);
    }


}
