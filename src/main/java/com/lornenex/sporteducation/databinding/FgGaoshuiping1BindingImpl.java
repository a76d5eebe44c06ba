/*
 * Binds a form layout whose root is a ScrollView by finding 35 views that carry ids, plus the
 * root, and passing them, cast to their widget types, to the parent binding's constructor. The
 * static table sViewsWithIds tells mapBindings which slot of a 36-element array each view id
 * fills. The private constructor then reads those slots in the order the parent's parameters need.
 * The binding has no variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only raise, test and clear a single dirty bit, and no view is ever written.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgGaoshuiping1BindingImpl extends FgGaoshuiping1Binding {

    /**
     * There are no included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * the ids take slots 1 to 35.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each slot from 1 to 35 appears once here; a repeated or skipped number would leave a
        // constructor cast reading the wrong view or an empty slot.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvRecritYear, 1);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etNames, 2);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svOldNameSelect, 3);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etIsOldName, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svOldNameInput, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etOldName, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etIdentityNo, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svProjectSelect, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etProject, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.llIdentity, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvIdentityImageTitle, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.ivIdentityPic, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btYCBook, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btReImg, 14);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvDengjiInfo, 15);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvYzDesc, 16);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layZss, 17);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvDengjiInfo2, 18);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svNumsSelect, 19);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etCertificateNo, 20);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.bottomViewGroup, 21);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvDengji, 22);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvOrgNmae, 23);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvDate, 24);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvSportNmame, 25);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.llPhones, 26);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etPhone, 27);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svcode, 28);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etCode, 29);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btGetCode, 30);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvPhoneTips, 31);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btSubmitCheck, 32);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btCheckStatus, 33);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btNoCheckStatus, 34);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvTips, 35);
    }

    /**
     * mapBindings walks the view tree under root and fills 36 slots: the 35 ids above plus the
     * root at slot 0. The private constructor then unpacks them; for example, the view with id
     * etCode lands in slot 29 and is passed on as an EditText.
     */
    public FgGaoshuiping1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 as the local field count because nothing observable is tracked. The order of the
     * casts, not the slot numbers, decides which parent field gets which view, and many
     * neighbouring parameters share a type, so a reordering would still compile but wire the wrong
     * widgets.
     */
    private FgGaoshuiping1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[21]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[33]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[30]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[34]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[14]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[32]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ScrollView) bindings[0]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[19]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[5]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[3]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[8]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the root ScrollView's tag; setRootTag then records this binding on the root view
        // so it can be found from that view later.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flag value into 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with the single dirty bit under the object lock, then asks the
        // framework to schedule executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the all-ones value held before the
        // constructor's invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and no change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flags under the lock.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
