/*
 * Binds a single InfoData model onto a layout of 19 mapped views. setInfoData stores the model and
 * sets dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind. executeBindings later
 * snapshots and clears those bits under the object lock, reads the model's getters once, and
 * derives visibility for four status icons and the note views. It also builds a follow-count
 * string and then pushes every value to the views. Slots 11 to 18 are found through the static id
 * table. The constructor hands some lower slots to the base class and keeps the others as private
 * finals here.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ActivityNewjgSpacedetailBindingImpl extends ActivityNewjgSpacedetailBinding {

    /**
     * Null because the layout maps no included sub-layouts; it is passed straight to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array. Slots 11 to 18 are reached by id,
        // so the size 19 passed to mapBindings must stay one above the highest slot used anywhere
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 11);
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.imgEdit, 13);
        sViewsWithIds.put(R.id.stick_scroll_view, 14);
        sViewsWithIds.put(R.id.app_bar, 15);
        sViewsWithIds.put(R.id.toolbar_layout, 16);
        sViewsWithIds.put(R.id.topImgFla, 17);
        sViewsWithIds.put(R.id.linearLayout, 18);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     * Bit 0x1 marks a new model and 0x2 a full refresh; executeBindings does its work when either
     * bit is set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView avatarImage;
    @NonNull
    private final android.widget.TextView personalNoteText;
    @NonNull
    private final android.widget.ImageView vipIcon;
    @NonNull
    private final android.widget.ImageView kaojiIcon;
    @NonNull
    private final android.widget.ImageView recommendIcon;
    @NonNull
    private final android.widget.ImageView cyIcon;
    @NonNull
    private final android.widget.ImageView noteEmptyIcon;

    /**
     * mapBindings walks root and fills a 19-slot array, which the private constructor then splits
     * into base-class fields and the private views below.
     */
    public ActivityNewjgSpacedetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityNewjgSpacedetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order. A wrong type throws
        // ClassCastException at inflation, while a swap of two same-type slots would silently wire
        // the wrong view. The 0 is the count of observed local fields, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared after mapping, and setRootTag then attaches this
        // binding to root so it can be found from the view.
        this.rootLayout.setTag(null);
        this.avatarImage = (com.lornenex.baselib.widget.RoundImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.personalNoteText = (android.widget.TextView) bindings[10];
        this.personalNoteText.setTag(null);
        this.vipIcon = (android.widget.ImageView) bindings[3];
        this.vipIcon.setTag(null);
        this.kaojiIcon = (android.widget.ImageView) bindings[4];
        this.kaojiIcon.setTag(null);
        this.recommendIcon = (android.widget.ImageView) bindings[5];
        this.recommendIcon.setTag(null);
        this.cyIcon = (android.widget.ImageView) bindings[6];
        this.cyIcon.setTag(null);
        this.noteEmptyIcon = (android.widget.ImageView) bindings[9];
        this.noteEmptyIcon.setTag(null);
        this.tvName.setTag(null);
        this.tvFollow.setTag(null);
        this.tvIntro.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass fills every view even if setInfoData is never
        // called, in which case the model values are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full refresh covers a pending 0x1. The lock keeps
                // this consistent with executeBindings, which reads and zeros the same field.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the variable id that setInfoData also passes to notifyPropertyChanged. Any other id
        // returns false, so callers can tell that the variable was not accepted.
        if (8 == variableId) {
            setInfoData((com.lornenex.module.coach.model.InfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoData(@Nullable com.lornenex.module.coach.model.InfoData InfoData) {
        // The model is stored before the flag is set, so the rebind requested below reads the new
        // value.
        this.mInfoData = InfoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that id 8 changed and then schedules the rebind; no view is touched
        // here.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setInfoData call during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every getter below uses the same model, even if
        // setInfoData replaces it mid-pass.
        com.lornenex.module.coach.model.InfoData infoData = mInfoData;
        String infoDataIs_kaojiStatus = null;
        String infoDataIs_vipStatus = null;
        String infoDataIs_recommend = null;
        String infoDataIs_cyStatus = null;
        String infoDataJg_short = null;
        String infoDataPersonal_note = null;
        String infoDataTouxiang = null;
        String infoDataAddress = null;
        String coach_num = null;
        String student_num = null;
        String tvFollowText = null;
        // A default of 0 equals View.VISIBLE, but these values are only applied under the same 0x3
        // mask that recomputes them.
        int kaojiVisibility = 0;
        int vipVisibility = 0;
        int recommendVisibility = 0;
        int cyVisibility = 0;
        int personalNoteVisibility = 0;
        int noteEmptyVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every string stays null. Below, that hides all four icons,
                // hides the note text and shows the empty-note icon.
                if (infoData != null) {
                    // read infoData.is_kaoji_status
                    infoDataIs_kaojiStatus = infoData.is_kaoji_status();
                    // read infoData.is_vip_status
                    infoDataIs_vipStatus = infoData.is_vip_status();
                    // read infoData.jg_short
                    infoDataJg_short = infoData.getJg_short();
                    // read infoData.is_recommend
                    infoDataIs_recommend = infoData.is_recommend();
                    // read infoData.is_cy_status
                    infoDataIs_cyStatus = infoData.is_cy_status();
                    // read infoData.personal_note
                    infoDataPersonal_note = infoData.getPersonal_note();
                    // read infoData.touxiang
                    infoDataTouxiang = infoData.getTouxiang();
                    // read infoData.address
                    infoDataAddress = infoData.getAddress();
                    // read infoData.coach_num
                    coach_num = infoData.getCoach_num();
                    // read infoData.student_num
                    student_num = infoData.getStudent_num();
                }

            // the flag bits below record which branch of each condition is taken
            boolean kaojiShown = false;
            if (infoDataIs_kaojiStatus != null) {
                // The comparison is exact and case-sensitive: only "Y" shows the icon, while "y",
                // "N" or null all give GONE.
                kaojiShown = infoDataIs_kaojiStatus.equals("Y");
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(kaojiShown) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            boolean vipShown = false;
            if (infoDataIs_vipStatus != null) {
                vipShown = infoDataIs_vipStatus.equals("Y");
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(vipShown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            boolean recommendShown = false;
            if (infoDataIs_recommend != null) {
                // Unlike the two status checks above, recommend and cy use "1" as their shown
                // value. For example, "1" gives visibility 0 and "Y" gives 8.
                recommendShown = infoDataIs_recommend.equals("1");
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(recommendShown) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            boolean cyShown = false;
            if (infoDataIs_cyStatus != null) {
                cyShown = infoDataIs_cyStatus.equals("1");
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(cyShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // isEmpty treats both null and "" as empty, so a note of a single space still counts
            // as present.
            boolean personalNoteEmpty = android.text.TextUtils.isEmpty(infoDataPersonal_note);
            if((dirtyFlags & 0x3L) != 0) {
                if(personalNoteEmpty) {
                        dirtyFlags |= 0x8L;

                                dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;

                                dirtyFlags |= 0x40L;

                    }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon takes no layout space.
            kaojiVisibility = kaojiShown ? 0 : 8;
            vipVisibility = vipShown ? 0 : 8;
            recommendVisibility = recommendShown ? 0 : 8;
            cyVisibility = cyShown ? 0 : 8;
            // The note text and the empty-note icon always get opposite values: an empty note
            // gives 8 and 0, and a note such as "hi" gives 0 and 8.
            personalNoteVisibility = personalNoteEmpty ? 8 : 0;
            noteEmptyVisibility = personalNoteEmpty ? 0 : 8;
            // Example: coach_num "3" and student_num "12" give the first label, a space, 3, the
            // second label, a space, then 12. A null model puts the text null in both number
            // positions.
            tvFollowText = ((((("教练 " + coach_num) + " 学员 ") + student_num)));
        }
        // This uses the same mask as the compute block, so views are only written on a pass where
        // the values were derived.
        if ((dirtyFlags & 0x3L) != 0) {
            // ImgUrl receives the raw avatar string, which is null when there is no model.
            com.lornenex.common.ExpandKt.ImgUrl(this.avatarImage, infoDataTouxiang);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalNoteText, infoDataPersonal_note);
            this.personalNoteText.setVisibility(personalNoteVisibility);
            this.vipIcon.setVisibility(vipVisibility);
            this.kaojiIcon.setVisibility(kaojiVisibility);
            this.recommendIcon.setVisibility(recommendVisibility);
            this.cyIcon.setVisibility(cyVisibility);
            this.noteEmptyIcon.setVisibility(noteEmptyVisibility);
            // tvName is filled from getAddress and tvIntro from getJg_short, as mapped here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, infoDataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, tvFollowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntro, infoDataJg_short);
        }
    }
}
