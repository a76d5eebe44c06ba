/*
 * Connects the id-card text box to the activity in both directions. executeBindings copies
 * activity.getIdCard() into etInput when the activity is set or everything is invalidated. On a
 * full invalidate it also installs a text watcher whose listener pushes each edit back through
 * activity.setIdCard. Two bits in dirtyFlags track pending work, 0x1 for a new activity and 0x2
 * for a full refresh; setActivity and invalidateAll set them, and executeBindings reads and clears
 * them under the object lock.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class AcNewCepingCodeOneBindingImpl extends AcNewCepingCodeOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 15 come from view ids. Slot 1 is not listed because etInput is found by its
        // binding tag, and slot 0 is the root, which gives the size 16 below.
        sViewsWithIds.put(R.id.imgBg, 2);
        sViewsWithIds.put(R.id.rootview, 3);
        sViewsWithIds.put(R.id.viewBg, 4);
        sViewsWithIds.put(R.id.imgTop, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvTitle2, 8);
        sViewsWithIds.put(R.id.viewEditbg, 9);
        sViewsWithIds.put(R.id.imgEditStart, 10);
        sViewsWithIds.put(R.id.tvLevel, 11);
        sViewsWithIds.put(R.id.tvMsg2, 12);
        sViewsWithIds.put(R.id.imgBottom, 13);
        sViewsWithIds.put(R.id.tvSubmit, 14);
        sViewsWithIds.put(R.id.titlebar, 15);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @Nullable
    private final androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged;

    private long dirtyFlags = -1L;

    public AcNewCepingCodeOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16
              , includes, sViewsWithIds));
    }

    private AcNewCepingCodeOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[1],
                (android.widget.ImageView) bindings[2], (com.lornenex.baselib.widget.RadiuImageView) bindings[13],
                (android.widget.ImageView) bindings[10], (com.lornenex.baselib.widget.RadiuImageView) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (com.lornenex.baselib.widget.bar.TitleBar) bindings[15],
                (com.noober.background.view.BLTextView) bindings[11], (android.widget.TextView) bindings[12],
                (com.noober.background.view.BLTextView) bindings[14], (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[8],
                (com.noober.background.view.BLView) bindings[4], (com.noober.background.view.BLView) bindings[9]
                );
        // Clears the binding tag on the input, which was needed only to locate it.
        this.etInput.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of activity.getIdCard() is activity.setIdCard(callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
                com.lornenex.module.new_ceping.NewCePingQrCodeOneActivity activity = mActivity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setIdCard(callbackArg_0);
                }
            }
        };
        // Sets the 0x2 bit, so the first executeBindings installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full refresh. It replaces earlier bits because the refresh already
                // covers the activity bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: variable id of the activity
        if (16 == variableId) {
            setActivity((com.lornenex.module.new_ceping.NewCePingQrCodeOneActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.lornenex.module.new_ceping.NewCePingQrCodeOneActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 alone makes the next pass reload the text but not reinstall the watcher.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the activity property changed, then schedules a
        // pass.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a change made while the pass runs
            // sets fresh bits for the next pass instead of being wiped unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String activityIdCard = null;
        com.lornenex.module.new_ceping.NewCePingQrCodeOneActivity activity = mActivity;

        // Mask 0x3 covers both bits. After construction and setActivity, dirtyFlags is 0x2|0x1 =
        // 0x3, so the text is read and set and the watcher is installed. A later setActivity alone
        // gives 0x1, so only the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {
                activityIdCard = activity.getIdCard();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, activityIdCard);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the inverse listener is passed; the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
}
