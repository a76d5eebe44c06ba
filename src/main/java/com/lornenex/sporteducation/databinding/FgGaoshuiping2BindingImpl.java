/*
 * Binds the layout behind FgGaoshuiping2Binding. mapBindings places 27 views that carry ids, plus
 * the root, into a 28-slot array, and the constructor casts those slots into that class's
 * constructor. The root ScrollView sits in slot 0 and becomes rootScrollView. With no variables
 * and no observed fields, invalidateAll, hasPendingBindings and executeBindings only raise, test
 * and clear a single dirty bit. No view content is set here, so all view state is left to code
 * that uses the public fields.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgGaoshuiping2BindingImpl extends FgGaoshuiping2Binding {

    /**
     * This view tree has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for the view ids must stay within 1 to 27, because the array has 28 slots and slot 0
     * belongs to the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The view with id tips takes slot 1 and ends up as tipsLabel, while tvTips at slot 27
        // becomes tipsText.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tips, 1);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvRecritYear, 2);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etNames, 3);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svOldNameSelect, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etIsOldName, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svOldNameInput, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etOldName, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etIdentityNo, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svProjectSelect, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etProject, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svProjectRankSelect, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etRank, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.llIdentity, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvIdentityImageTitle, 14);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.ivIdentityPic, 15);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btYCBook, 16);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btReImg, 17);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.llPhones, 18);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etPhone, 19);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.svcode, 20);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etCode, 21);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btGetCode, 22);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvPhoneTips, 23);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btSubmitCheck, 24);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btCheckStatus, 25);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btNoCheckStatus, 26);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvTips, 27);
    }

    /**
     * 28 is 27 id slots plus the root slot; an id added to the table without raising this count
     * would get a slot outside the array mapBindings fills.
     */
    public FgGaoshuiping2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast is checked at runtime, so a view of another type under that id makes construction
     * fail with a ClassCastException. The casts follow FgGaoshuiping2Binding's parameter order;
     * for example, slot 25 (btCheckStatus) is the first argument and becomes checkStatusButton.
     */
    private FgGaoshuiping2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[25]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[22]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[26]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[17]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[24]
            , (com.lornenex.baselib.widget.statebutton.StateButton) bindings[16]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ScrollView) bindings[0]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[6]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[4]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[11]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[9]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the root view's tag; setRootTag then records this binding on that root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Collapses the all-ones starting value of mDirtyFlags to 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of ORing into them, since one bit is all the state there
        // is.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings has run once, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without keeping the value; this class has no field
        // to keep it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed up is 0), so there is nothing to react to and
        // false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole rebind; after it, hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
