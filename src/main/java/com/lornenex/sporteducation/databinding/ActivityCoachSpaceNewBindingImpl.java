/*
 * Binds the coach-space screen layout. The constructor maps 55 view slots, passes most of them to
 * the base binding as typed fields, and keeps the root view locally. It also creates six click
 * wrappers that report back to onViewClick with ids 1 to 6. Rebinding is driven by mDirtyFlags,
 * which invalidateAll and setActivity set under the object lock and executeBindings consumes; the
 * click listeners are attached only when bit 0x2 is set. A click reads mActivity when it happens,
 * so the activity can be set or replaced after the listeners are attached, and while no activity
 * is set a click does nothing.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class ActivityCoachSpaceNewBindingImpl extends ActivityCoachSpaceNewBinding implements com.lornenex.sporteducation.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slot indices 7 to 54 of the bindings array. Slots 0 to 6 (the root
     * and the six clickable TextViews) are not listed here, and the constructor resets their tags
     * after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBg, 7);
        sViewsWithIds.put(R.id.viewTitleBg, 8);
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.tvGuanzhu, 10);
        sViewsWithIds.put(R.id.imgGuanzhu, 11);
        sViewsWithIds.put(R.id.stick_scroll_view, 12);
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.toolbar_layout, 14);
        sViewsWithIds.put(R.id.llLayout, 15);
        sViewsWithIds.put(R.id.layout_gaonneg, 16);
        sViewsWithIds.put(R.id.lyGnRootView, 17);
        sViewsWithIds.put(R.id.imgGnLefPic, 18);
        sViewsWithIds.put(R.id.gaonengxbanner, 19);
        sViewsWithIds.put(R.id.imgButton, 20);
        sViewsWithIds.put(R.id.lyUserInfo, 21);
        sViewsWithIds.put(R.id.lyToPeixunInfo, 22);
        sViewsWithIds.put(R.id.tvToRongyu, 23);
        sViewsWithIds.put(R.id.tvToZhengshu, 24);
        sViewsWithIds.put(R.id.flTouserinfoPeixun, 25);
        sViewsWithIds.put(R.id.tvUserinfoPeixun, 26);
        sViewsWithIds.put(R.id.tvUserInfoJindu, 27);
        sViewsWithIds.put(R.id.flTouserinfoPeixunProg, 28);
        sViewsWithIds.put(R.id.flDaSai, 29);
        sViewsWithIds.put(R.id.ll_zyrz, 30);
        sViewsWithIds.put(R.id.tvaddzhengshu, 31);
        sViewsWithIds.put(R.id.rv_zykc, 32);
        sViewsWithIds.put(R.id.userRenzhengContext, 33);
        sViewsWithIds.put(R.id.tvUserRzName, 34);
        sViewsWithIds.put(R.id.tvUserRzNameRig, 35);
        sViewsWithIds.put(R.id.ll_tuijian, 36);
        sViewsWithIds.put(R.id.tv_totuijian, 37);
        sViewsWithIds.put(R.id.rv_tuijian, 38);
        sViewsWithIds.put(R.id.ll_yundong, 39);
        sViewsWithIds.put(R.id.tv_tojineng, 40);
        sViewsWithIds.put(R.id.rv_yddj, 41);
        sViewsWithIds.put(R.id.ll_saishi, 42);
        sViewsWithIds.put(R.id.saishiTitle, 43);
        sViewsWithIds.put(R.id.tv_saishi_more, 44);
        sViewsWithIds.put(R.id.saishiLay, 45);
        sViewsWithIds.put(R.id.ivAdPic, 46);
        sViewsWithIds.put(R.id.linearLayout, 47);
        sViewsWithIds.put(R.id.tb_layout, 48);
        sViewsWithIds.put(R.id.tabs, 49);
        sViewsWithIds.put(R.id.vpPages, 50);
        sViewsWithIds.put(R.id.vp, 51);
        sViewsWithIds.put(R.id.llBt, 52);
        sViewsWithIds.put(R.id.img_zx, 53);
        sViewsWithIds.put(R.id.btSubmit, 54);
    }
    /**
     * Bit 0x2 means the click listeners must be attached and bit 0x1 means the activity changed.
     * The starting value -1 has every bit set, but the constructor's invalidateAll replaces it
     * with 0x2 before any bind pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each mCallbackN is created in the constructor with the number N, and a click on its view
     * calls onViewClick with that N. These fields are final, so the wrappers stay the same for the
     * life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCoachSpaceNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array to 55 slots, indices 0 to 54, matching the highest index in
        // sViewsWithIds (54, btSubmit).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityCoachSpaceNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // react to. The casts must follow the base constructor's parameter order, so the slot
        // index at each position decides which view becomes which public field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[54]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (com.lornenex.baselib.widget.CustomProgressBar) bindings[28]
            , (com.stx.xhb.xbanner.XBanner) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[53]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[46]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.FrameLayout) bindings[33]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[51]
            , (android.widget.FrameLayout) bindings[50]
            );
        // Slot 0 is the ConstraintLayout root, held privately rather than exposed as a public
        // field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the six TextViews that have no entry in sViewsWithIds get their tags reset
        // to null once mapping is done.
        this.mboundView0.setTag(null);
        this.tvOrderStateA.setTag(null);
        this.tvOrderStateB.setTag(null);
        this.tvRntZzAuthentication.setTag(null);
        this.tvRntZzAuthentication2.setTag(null);
        this.tvRntZzAuthentication3.setTag(null);
        this.tvUser.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 6);
        // The wrappers must exist before invalidateAll below, because the first executeBindings
        // attaches them to the views.
        mCallback2 = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so a pending 0x1 from setActivity is replaced.
     * executeBindings never tests 0x1, so no binding work depends on it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, for example 0x1 after setActivity and before the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the activity, is accepted; any other id returns false and leaves state
     * unchanged. A non-null value of another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the activity
        if (1 == variableId) {
            setActivity((com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and turns every click into a no-op, since each onViewClick branch checks the
     * activity for null.
     */
    public void setActivity(@Nullable com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets bit 0x1 under the same lock executeBindings uses to read and reset the flags,
            // so the bit cannot slip in between that read and that reset.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a change made during the bind pass marks
     * a new pass instead of being wiped. Trace: after construction the flags are 0x2, and
     * setActivity makes them 0x3. This pass sees 0x3 & 0x2 != 0 and attaches all six listeners. A
     * later setActivity gives 0x1, and 0x1 & 0x2 is 0, so the listeners stay as they are and the
     * new activity is picked up when a click reads mActivity.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // tvOrderStateA gets wrapper 2, tvOrderStateB 6, tvRntZzAuthentication 3,
            // tvRntZzAuthentication2 1, tvRntZzAuthentication3 5 and tvUser 4. These numbers are
            // the sourceId values that onViewClick switches on.
            this.tvOrderStateA.setOnClickListener(mCallback2);
            this.tvOrderStateB.setOnClickListener(mCallback6);
            this.tvRntZzAuthentication.setOnClickListener(mCallback3);
            this.tvRntZzAuthentication2.setOnClickListener(mCallback1);
            this.tvRntZzAuthentication3.setOnClickListener(mCallback5);
            this.tvUser.setOnClickListener(mCallback4);
        }
    }

    /**
     * Dispatches on the wrapper's id to a method of the current activity. Each branch reads
     * mActivity once into a local, so the null check and the call use the same reference. An id
     * outside 1 to 6 matches no case and does nothing.
     */
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // activity
                com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                // Id 1 comes from tvRntZzAuthentication2 and leads to clearStateA.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.clearStateA();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull_1 = false;
                // activity
                com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity activity_1 = mActivity;

                // Id 2 comes from tvOrderStateA and leads to clearPendingA.
                activityJavaLangObjectNull_1 = (activity_1) != (null);
                if (activityJavaLangObjectNull_1) {

                    activity_1.clearPendingA();
                }
                break;
            }
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull_2 = false;
                // activity
                com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity activity_2 = mActivity;

                // Id 3 comes from tvRntZzAuthentication and leads to clearPendingB.
                activityJavaLangObjectNull_2 = (activity_2) != (null);
                if (activityJavaLangObjectNull_2) {

                    activity_2.clearPendingB();
                }
                break;
            }
            // Cases 4 and 5 both call toAuthenticationList, from tvUser and
            // tvRntZzAuthentication3.
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull_1 = false;
                // activity
                com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity activity_1 = mActivity;

                activityJavaLangObjectNull_1 = (activity_1) != (null);
                if (activityJavaLangObjectNull_1) {

                    activity_1.toAuthenticationList();
                }
                break;
            }
            case 5: {
                // activity != null
                boolean activityJavaLangObjectNull_1 = false;
                // activity
                com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity activity_1 = mActivity;

                activityJavaLangObjectNull_1 = (activity_1) != (null);
                if (activityJavaLangObjectNull_1) {

                    activity_1.toAuthenticationList();
                }
                break;
            }
            case 6: {
                // activity
                com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                // Id 6 comes from tvOrderStateB and leads to clearPendingA, the same method as id
                // 2.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.clearPendingA();
                }
                break;
            }
        }
    }
}
