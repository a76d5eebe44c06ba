/*
 * Binds five tab views to an adapter that tracks the selected tab. Each pass reads
 * adapter.getCurrType() and gives the tab whose number equals it white text and the background
 * from getTvBg(true); the other tabs get appbuttomColor text and getTvBg(false). Each tab's click
 * goes through an OnClickListener carrying a callback id from 1 to 5 into onViewClick, which calls
 * adapter.changeSelect(id - 1). Dirty bit 0x1 marks a new adapter and 0x2 marks invalidateAll; the
 * click listeners are attached only on passes that have bit 0x2.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.generated.callback.OnClickListener;

public class LySaishiShujvbangBindingImpl extends LySaishiShujvbangBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The banner RecyclerView is found by id in slot 6, and the five tabs occupy slots 1 to 5
        // by tag; the 7 passed to mapBindings covers slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The callback field names do not follow the callback ids: mCallback1 carries id 4, mCallback2
     * id 5, mCallback3 id 2, mCallback4 id 1 and mCallback5 id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LySaishiShujvbangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LySaishiShujvbangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In slot terms, tabs zero to four sit in slots 1 to 5 in order, but the superclass order
        // is banner, zero, four, one, three, two, so the slots read 6, 1, 5, 2, 4, 3.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabZeroView.setTag(null);
        this.tabFourView.setTag(null);
        this.tabOneView.setTag(null);
        this.tabThreeView.setTag(null);
        this.tabTwoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 4);
        // Each listener holds this binding and its id; a click calls back into onViewClick with
        // that id.
        mCallback3 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 1);
        // Sets bit 0x2, so the first pass both styles the tabs and attaches the five click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 alone, which matches the 0x3 style mask and the 0x2 listener mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id from the generated BR class
        if (2 == variableId) {
            // Any other id returns false and leaves the current adapter in place.
            setAdapter((com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang Adapter) {
        // setAdapter sets only bit 0x1, so the next pass restyles the tabs but leaves the
        // listeners already attached, which read this field when clicked.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang adapter = this.adapter;

        boolean adapterCurrTypeInt0 = false;
        boolean adapterCurrTypeInt1 = false;
        boolean adapterCurrTypeInt2 = false;
        boolean adapterCurrTypeInt3 = false;
        boolean adapterCurrTypeInt4 = false;
        int adapterCurrTypeInt0ViewColorWhiteViewColorAppbuttomColor = 0;
        int adapterCurrTypeInt1ViewColorWhiteViewColorAppbuttomColor = 0;
        int adapterCurrTypeInt2ViewColorWhiteViewColorAppbuttomColor = 0;
        int adapterCurrTypeInt3ViewColorWhiteViewColorAppbuttomColor = 0;
        int adapterCurrTypeInt4ViewColorWhiteViewColorAppbuttomColor = 0;
        android.graphics.drawable.Drawable adapterTvBgAdapterCurrTypeInt0 = null;
        android.graphics.drawable.Drawable adapterTvBgAdapterCurrTypeInt1 = null;
        android.graphics.drawable.Drawable adapterTvBgAdapterCurrTypeInt2 = null;
        android.graphics.drawable.Drawable adapterTvBgAdapterCurrTypeInt3 = null;
        android.graphics.drawable.Drawable adapterTvBgAdapterCurrTypeInt4 = null;
        // Stays 0 when the adapter is null, so tab zero then gets the white text; the backgrounds
        // stay null because getTvBg is never called.
        int adapterCurrType = 0;


        // Bit 0x1 (new adapter) or 0x2 (invalidateAll) triggers a restyle of all five tabs.
        if ((dirtyFlags & 0x3L) != 0) {

                // With currType 3, for example, only the == 3 test is true, so tabThreeView is
                // drawn as selected; a value outside 0 to 4 leaves every tab unselected.
                if (adapter != null) {
                    // read adapter.getCurrType()
                    adapterCurrType = adapter.getCurrType();
                }


                // read (adapter.getCurrType()) == (1)
                adapterCurrTypeInt1 = (adapterCurrType) == (1);
                // read (adapter.getCurrType()) == (3)
                adapterCurrTypeInt3 = (adapterCurrType) == (3);
                // read (adapter.getCurrType()) == (0)
                adapterCurrTypeInt0 = (adapterCurrType) == (0);
                // read (adapter.getCurrType()) == (2)
                adapterCurrTypeInt2 = (adapterCurrType) == (2);
                // read (adapter.getCurrType()) == (4)
                adapterCurrTypeInt4 = (adapterCurrType) == (4);
            // These repeat the outer test and so always hold; they record each tab's branch in the
            // local copy as a pair of bits from 0x4 to 0x800, and none reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(adapterCurrTypeInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(adapterCurrTypeInt3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Tab zero uses the pair 0x20 (selected) and 0x10 (not selected).
            if((dirtyFlags & 0x3L) != 0) {
                if(adapterCurrTypeInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(adapterCurrTypeInt2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(adapterCurrTypeInt4) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (adapterCurrTypeInt1) ? (@color/white) : (@color/appbuttomColor)
                adapterCurrTypeInt1ViewColorWhiteViewColorAppbuttomColor = ((adapterCurrTypeInt1) ? (getColorFromResource(tabOneView, R.color.white)) : (getColorFromResource(tabOneView, R.color.appbuttomColor)));
                // read (adapterCurrTypeInt3) ? (@color/white) : (@color/appbuttomColor)
                adapterCurrTypeInt3ViewColorWhiteViewColorAppbuttomColor = ((adapterCurrTypeInt3) ? (getColorFromResource(tabThreeView, R.color.white)) : (getColorFromResource(tabThreeView, R.color.appbuttomColor)));
                // read (adapterCurrTypeInt0) ? (@color/white) : (@color/appbuttomColor)
                adapterCurrTypeInt0ViewColorWhiteViewColorAppbuttomColor = ((adapterCurrTypeInt0) ? (getColorFromResource(tabZeroView, R.color.white)) : (getColorFromResource(tabZeroView, R.color.appbuttomColor)));
                // read (adapterCurrTypeInt2) ? (@color/white) : (@color/appbuttomColor)
                adapterCurrTypeInt2ViewColorWhiteViewColorAppbuttomColor = ((adapterCurrTypeInt2) ? (getColorFromResource(tabTwoView, R.color.white)) : (getColorFromResource(tabTwoView, R.color.appbuttomColor)));
                // read (adapterCurrTypeInt4) ? (@color/white) : (@color/appbuttomColor)
                adapterCurrTypeInt4ViewColorWhiteViewColorAppbuttomColor = ((adapterCurrTypeInt4) ? (getColorFromResource(tabFourView, R.color.white)) : (getColorFromResource(tabFourView, R.color.appbuttomColor)));

                // getTvBg is called once per tab with that tab's selected flag, so exactly one
                // call gets true when currType is in range 0 to 4.
                if (adapter != null) {
                    // read adapter.getTvBg(adapterCurrTypeInt1)
                    adapterTvBgAdapterCurrTypeInt1 = adapter.getTvBg(adapterCurrTypeInt1);
                    // read adapter.getTvBg(adapterCurrTypeInt3)
                    adapterTvBgAdapterCurrTypeInt3 = adapter.getTvBg(adapterCurrTypeInt3);
                    // read adapter.getTvBg(adapterCurrTypeInt0)
                    adapterTvBgAdapterCurrTypeInt0 = adapter.getTvBg(adapterCurrTypeInt0);
                    // read adapter.getTvBg(adapterCurrTypeInt2)
                    adapterTvBgAdapterCurrTypeInt2 = adapter.getTvBg(adapterCurrTypeInt2);
                    // read adapter.getTvBg(adapterCurrTypeInt4)
                    adapterTvBgAdapterCurrTypeInt4 = adapter.getTvBg(adapterCurrTypeInt4);
                }
        }
        // Each tab gets its background and its text color in the same pass, so the two always
        // agree with one reading of currType.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabFourView, adapterTvBgAdapterCurrTypeInt4);
            this.tabFourView.setTextColor(adapterCurrTypeInt4ViewColorWhiteViewColorAppbuttomColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabOneView, adapterTvBgAdapterCurrTypeInt1);
            this.tabOneView.setTextColor(adapterCurrTypeInt1ViewColorWhiteViewColorAppbuttomColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabThreeView, adapterTvBgAdapterCurrTypeInt3);
            this.tabThreeView.setTextColor(adapterCurrTypeInt3ViewColorWhiteViewColorAppbuttomColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabTwoView, adapterTvBgAdapterCurrTypeInt2);
            this.tabTwoView.setTextColor(adapterCurrTypeInt2ViewColorWhiteViewColorAppbuttomColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabZeroView, adapterTvBgAdapterCurrTypeInt0);
            this.tabZeroView.setTextColor(adapterCurrTypeInt0ViewColorWhiteViewColorAppbuttomColor);
        }
        // Listeners are attached only on an invalidateAll pass; the OnClickListener objects are
        // final and never replaced.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tabFourView.setOnClickListener(mCallback2);
            this.tabOneView.setOnClickListener(mCallback3);
            this.tabThreeView.setOnClickListener(mCallback1);
            this.tabTwoView.setOnClickListener(mCallback5);
            this.tabZeroView.setOnClickListener(mCallback4);
        }
    }

    // callback id n selects tab n - 1
    @Override
    public final void onViewClick(int index, android.view.View callbackArg_0) {
        // Callback id n selects tab n - 1; for example, tabThreeView fires mCallback1 with id 4,
        // which calls changeSelect(3). Any other id does nothing.
        switch(index) {
        case 1: {
            // The adapter is read at click time, so a click while the adapter is null is ignored.
            com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang adapter = this.adapter;
            if (adapter != null) {
                adapter.changeSelect(0);
            }
            break;
        }
        case 2: {
            com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang adapter = this.adapter;
            if (adapter != null) {
                adapter.changeSelect(1);
            }
            break;
        }
        case 3: {
            com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang adapter = this.adapter;
            if (adapter != null) {
                adapter.changeSelect(2);
            }
            break;
        }
        case 4: {
            com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang adapter = this.adapter;
            if (adapter != null) {
                adapter.changeSelect(3);
            }
            break;
        }
        case 5: {
            com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang adapter = this.adapter;
            if (adapter != null) {
                adapter.changeSelect(4);
            }
            break;
        }
        } // switch
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
        flag 2 (0x4L): adapterCurrTypeInt4 ? @color/white : @color/appbuttomColor
        flag 3 (0x8L): adapterCurrTypeInt4 ? @color/white : @color/appbuttomColor
        flag 4 (0x10L): adapterCurrTypeInt0 ? @color/white : @color/appbuttomColor
        flag 5 (0x20L): adapterCurrTypeInt0 ? @color/white : @color/appbuttomColor
        flag 6 (0x40L): adapterCurrTypeInt1 ? @color/white : @color/appbuttomColor
        flag 7 (0x80L): adapterCurrTypeInt1 ? @color/white : @color/appbuttomColor
        flag 8 (0x100L): adapterCurrTypeInt3 ? @color/white : @color/appbuttomColor
        flag 9 (0x200L): adapterCurrTypeInt3 ? @color/white : @color/appbuttomColor
        flag 10 (0x400L): adapterCurrTypeInt2 ? @color/white : @color/appbuttomColor
        flag 11 (0x800L): adapterCurrTypeInt2 ? @color/white : @color/appbuttomColor
    flag mapping end*/
}
