/*
 * Binds a YXNewSpaceDetailRsp.InfoData to the ActivityYxNewSpace layout and to an included
 * ly_yx_space_detail_view binding. mapBindings fills a 36-slot array: slot 0 is the root
 * ConstraintLayout, slots 1 to 9 are views found by tag, slot 10 is the included binding, and
 * slots 11 to 35 are views found by id. setData raises bit 0x2, invalidateAll sets 0x4, and a
 * change reported by the included binding raises 0x1. executeBindings takes and clears these bits
 * under the lock and recomputes texts, visibilities and a drawable only when 0x2 or 0x4 is set. It
 * then always hands control to the included binding.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.module.yuanxiao.YXNewSpaceDetailRsp;
import com.lornenex.sporteducation.R;

public class ActivityYxNewSpaceBindingImpl extends ActivityYxNewSpaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the 36 slots. setIncludes(9, ...) records that the view in
        // slot 9 contains one ly_yx_space_detail_view include, whose binding is stored in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(9, 
            new String[] {"ly_yx_space_detail_view"},
            new int[] {10},
            new int[] {com.lornenex.sporteducation.R.layout.ly_yx_space_detail_view});
        // Id slots start at 11, so they stay clear of the tagged slots 0 to 9 and the include slot
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.ivBg, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewTitleBg, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewTitleBg2, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titleBar, 14);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvYiguanzhu, 15);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvGuanzhu, 16);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgEdit, 17);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgShare, 18);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.stick_scroll_view, 19);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.app_bar, 20);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.toolbar_layout, 21);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewBgEdit, 22);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.topImgFla, 23);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.top_Jg_tags, 24);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.topItems, 25);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.linearLayout, 26);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tabLayout, 27);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewPager, 28);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layBottomAction, 29);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.img_zx, 30);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvBottomAction, 31);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layjgTab, 32);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgCloseTab, 33);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvPublishDynamic, 34);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvPublishExam, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView avatarImage;
    @NonNull
    private final android.widget.ImageView ivFirstIcon;
    @NonNull
    private final android.widget.ImageView ivSecondIcon;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityYxNewSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityYxNewSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: the included binding, watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[19]
            , (com.google.android.material.tabs.TabLayout) bindings[27]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[23]
            , (com.lornenex.sporteducation.databinding.LyYxSpaceDetailViewBinding) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (com.noober.background.view.BLTextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.noober.background.view.BLTextView) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[28]
            );
        // Keeps the tagged views that only this class updates and clears each tag mapBindings used
        // to find them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (com.lornenex.baselib.widget.RoundImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.ivFirstIcon = (android.widget.ImageView) bindings[3];
        this.ivFirstIcon.setTag(null);
        this.ivSecondIcon = (android.widget.ImageView) bindings[4];
        this.ivSecondIcon.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[9];
        this.frameLayout.setTag(null);
        // These views are inherited fields already filled by the super call, so their tags can be
        // cleared here.
        this.tvAddress.setTag(null);
        // Registers the included binding as local field 0, so its property changes arrive in
        // onFieldChange.
        setContainedBinding(this.spaceDetail);
        this.tvCoachStudentNum.setTag(null);
        this.tvRealname.setTag(null);
        this.tvZanNum.setTag(null);
        this.tvViewNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit
                // 0x4. The included binding is then invalidated as well, so both rebind together.
                mDirtyFlags = 0x4L;
        }
        spaceDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (spaceDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding uses this binding's lifecycle.
        spaceDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included spaceDetail binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onSpaceDetailChanged((com.lornenex.sporteducation.databinding.LyYxSpaceDetailViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSpaceDetailChanged(com.lornenex.sporteducation.databinding.LyYxSpaceDetailViewBinding SpaceDetail, int fieldId) {
        // fieldId 0 means all of the include's properties changed. Only that case sets 0x1, which
        // makes the next pass rerun the include without recomputing this layout's own views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable id accepted and goes to setData through an unchecked cast. A
        // value of another type throws ClassCastException, and null is passed through.
        if (8 == variableId) {
            setData((com.lornenex.module.yuanxiao.YXNewSpaceDetailRsp.InfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lornenex.module.yuanxiao.YXNewSpaceDetailRsp.InfoData InfoData) {
        // Stores the object before raising bit 0x2, so the rebind that the flag triggers reads the
        // new value.
        this.mInfoData = InfoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 8, then schedules a rebind instead of updating views
        // immediately.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside one lock, so a setData arriving during this pass
            // raises bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YXNewSpaceDetailRsp.InfoData infoData = mInfoData;
        boolean infoTextEmpty = false;
        java.lang.String infoText = null;
        java.lang.String is_zan = null;
        int infoFirstIconVisible = 0;
        android.graphics.drawable.Drawable zanDrawableLeft = null;
        int infoIconVisible = 0;
        java.lang.String avatar = null;
        java.lang.String address = null;
        boolean is_zanString0 = false;
        java.lang.String view_num = null;
        java.lang.String grade_sort = null;
        boolean grade_sortTo0 = false;
        java.lang.String studentText = null;
        java.lang.String course_sort = null;
        boolean course_sortTo0 = false;
        java.lang.String coachText = null;
        java.lang.String realname = null;
        java.lang.String coach_num = null;
        java.lang.String zan_num = null;

        // Mask 0x6 covers setData (0x2) and invalidateAll (0x4). When only 0x1 is set, this block
        // and the view updates below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data every value stays null. That gives the ic_yx_huo1_m drawable, the
                // placeholder address and both icons visible.
                if (infoData != null) {
                    // read infoData.is_zan
                    is_zan = infoData.is_zan();
                    // read infoData.touxiang
                    avatar = infoData.getTouxiang();
                    // read infoData.address
                    address = infoData.getAddress();
                    // read infoData.coach_num
                    coach_num = infoData.getCoach_num();
                    // read infoData.realname
                    realname = infoData.getRealname();
                    // read infoData.student_num
                    studentText = infoData.getStudent_num();
                    // read infoData.zan_num
                    zan_num = infoData.getZan_num();
                    // read infoData.grade_sort
                    grade_sort = infoData.getGrade_sort();
                    // read infoData.course_sort
                    course_sort = infoData.getCourse_sort();
                    // read infoData.view_num
                    view_num = infoData.getView_num();
                }


                // read TextUtils.equals(InfoData.is_zan, "0")
                is_zanString0 = android.text.TextUtils.equals(is_zan, "0");
                // read TextUtils.isEmpty(InfoData.address)
                infoTextEmpty = android.text.TextUtils.isEmpty(address);
                // read InfoData.coach_num + " "
                coachText = coach_num + " ";
                // Bits 0x8 through 0x400 go only into the local copy and record which side of each
                // condition applies; mDirtyFlags never receives them.
                if((dirtyFlags & 0x6L) != 0) {
                    if(is_zanString0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(infoTextEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // The null check is needed because equals is called on grade_sort itself. A null
                // value leaves grade_sortTo0 false, unlike the null-safe TextUtils.equals used for
                // is_zan.
                if (grade_sort != null) {
                    // read InfoData.grade_sort.equals("0")
                    grade_sortTo0 = grade_sort.equals("0");
                }
                // Only the exact string "0" hides ivFirstIcon; for example "1", "" or null keep it
                // VISIBLE.
                if (course_sort != null) {
                    // read InfoData.course_sort.equals("0")
                    course_sortTo0 = course_sort.equals("0");
                }

                // TextUtils.equals treats null as unequal to "0", so a missing is_zan picks
                // ic_yx_huo1_m, while is_zan "0" picks ic_yx_huo2_m. Both drawables load through
                // tvZanNum's context.
                if(is_zanString0) {
                    // read @drawable/ic_yx_huo2_m
                    zanDrawableLeft = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvZanNum.getContext(), R.drawable.ic_yx_huo2_m);
                }
                else {
                    // read @drawable/ic_yx_huo1_m
                    zanDrawableLeft = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvZanNum.getContext(), R.drawable.ic_yx_huo1_m);
                }

                // read coachText + InfoData.student_num
                studentText = coachText + studentText;
                // The same flag drives ivSecondIcon's visibility through infoFirstIconVisible.
                if((dirtyFlags & 0x6L) != 0) {
                    if(grade_sortTo0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(course_sortTo0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read grade_sortTo0 ? View.GONE : View.VISIBLE
                infoFirstIconVisible = (grade_sortTo0) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read course_sortTo0 ? View.GONE : View.VISIBLE
                infoIconVisible = (course_sortTo0) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read TextUtils.isEmpty(InfoData.address) ? "暂未设置" : InfoData.address
                infoText = infoTextEmpty ? "暂未设置" : address;
        }
        // Views are written only when data was set or everything was invalidated, using the values
        // computed above.
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar string is passed unchanged to ExpandKt.ImgUrl together with the
            // RoundImageView.
            com.lornenex.common.ExpandKt.ImgUrl(this.avatarImage, avatar);
            // ivFirstIcon follows course_sort and ivSecondIcon follows grade_sort; each is GONE
            // only when its value equals "0".
            this.ivFirstIcon.setVisibility(infoIconVisible);
            this.ivSecondIcon.setVisibility(infoFirstIconVisible);
            // The address falls back to a fixed placeholder when it is null or empty; for example
            // "" shows the placeholder and "X" shows "X".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, infoText);
            // The text is coach_num, a space, then student_num; for example coach_num "3" and
            // student_num "12" give "3 12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoachStudentNum, studentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealname, realname);
            // The left drawable comes from the is_zan choice above, and the count text is zan_num
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvZanNum, zanDrawableLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, zan_num);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewNum, view_num);
        }
        // Sits outside the 0x6 check, so the included binding gets a chance to run its pending
        // bindings on every pass, including passes caused only by bit 0x1.
        executeBindingsOn(spaceDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
