/*
 * Ties a layout of four text inputs, two alternative containers, a tip label and a description
 * label to a presenter and two plain values, type and visibleFlag. The presenter supplies six
 * MutableLiveData: executeBindings copies their values into the views, while four
 * InverseBindingListeners copy typed text back into the four input LiveData. Setters, LiveData
 * change callbacks and invalidateAll share the dirtyFlags bitmask, writing bits under the object
 * lock and requesting a rebind. executeBindings takes and clears those bits, then runs only the
 * blocks whose masks they touch. The constructor must assign every view field and listener before
 * its closing invalidateAll.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.lornenex.sporteducation.R;

public class ActivityAccountFindTypeBindingImpl extends ActivityAccountFindTypeBinding  {

    /**
     * No other layouts are included, so mapBindings has no nested bindings to create for this
     * screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 14 of the 15-slot array filled by mapBindings; slots 0 to 8
        // hold the root and the views written by expressions, which are assigned in the
        // constructor or passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.idTypeLayout, 10);
        sViewsWithIds.put(R.id.phoneTypeLayout, 11);
        sViewsWithIds.put(R.id.img_zhengmian, 12);
        sViewsWithIds.put(R.id.img_shouchi, 13);
        sViewsWithIds.put(R.id.nextButton, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.EditText firstEdit;
    @NonNull
    private final android.widget.EditText secondEdit;
    @NonNull
    private final android.widget.EditText thirdEdit;
    @NonNull
    private final android.widget.EditText fourthEdit;
    // listeners
    private InverseBindingListener firstEditListener;
    private InverseBindingListener secondEditListener;
    private InverseBindingListener thirdEditListener;
    private InverseBindingListener fourthEditListener;
    /**
     * Bit set described by the flag mapping at the end of the class. Starting at -1 sets every
     * bit, so hasPendingBindings reports true until the constructor's invalidateAll replaces it
     * with 0x200.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 15-slot array: views listed in sViewsWithIds
     * land at their mapped slot, the others at the slots their layout tags name.
     */
    public ActivityAccountFindTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAccountFindTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed fields, local ids 0 to 5, used by the LiveData
        // registrations in executeBindings and dispatched in onFieldChange. The slots are passed
        // in the order of the parent constructor's parameters, not in slot order.
        super(bindingComponent, root, 6
            , (com.noober.background.view.BLLinearLayout) bindings[11]
            , (com.noober.background.view.BLLinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[14]
            );
        // Runs when firstEdit's text changes, once setTextWatcher has attached it. It reads the
        // current text and stores it in the presenter's first input LiveData. mPresenter is read
        // once into a local, so the null check and the call use the same object. If the presenter
        // or its LiveData is null, the typed text is dropped.
        this.firstEditListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of presenter.getFirstInputText()
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEdit);
                // localize variables for thread safety
                // presenter
                com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityPresenter presenter = mPresenter;
                // presenter.getFirstInputText()
                androidx.lifecycle.MutableLiveData<java.lang.String> firstInputCallbackSetValue = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter.getFirstInputText() != null
                boolean presenterFirstInputCallbackSetValueJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    firstInputCallbackSetValue = presenter.getFirstInputText();

                    presenterFirstInputCallbackSetValueJavaLangObjectNull = (firstInputCallbackSetValue) != (null);
                    if (presenterFirstInputCallbackSetValueJavaLangObjectNull) {


                        // Uses setValue, so this depends on the watcher firing on the main thread.
                        // While the LiveData is observed, the change comes back through
                        // onFieldChange as flag 0x20, and rebinding then writes the same text into
                        // firstEdit.
                        firstInputCallbackSetValue.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Same pattern for secondEdit and the second input LiveData, which is observed as local
        // field 2 and marks flag 0x4 when it changes.
        this.secondEditListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of presenter.getSecondInputText()
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEdit);
                // localize variables for thread safety
                // presenter
                com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityPresenter presenter = mPresenter;
                // presenter.getSecondInputText()
                androidx.lifecycle.MutableLiveData<java.lang.String> secondInputCallbackSetValue = null;
                // presenter.getSecondInputText() != null
                boolean presenterSecondInputCallbackSetValueJavaLangObjectNull = false;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    secondInputCallbackSetValue = presenter.getSecondInputText();

                    presenterSecondInputCallbackSetValueJavaLangObjectNull = (secondInputCallbackSetValue) != (null);
                    if (presenterSecondInputCallbackSetValueJavaLangObjectNull) {


                        secondInputCallbackSetValue.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Same pattern for thirdEdit; its LiveData is local field 4 and flag 0x10, so the third
        // and fourth inputs do not follow the field numbering order.
        this.thirdEditListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of presenter.getThirdInputText()
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEdit);
                // localize variables for thread safety
                // presenter.getThirdInputText() != null
                boolean presenterThirdInputCallbackSetValueJavaLangObjectNull = false;
                // presenter
                com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter.getThirdInputText()
                androidx.lifecycle.MutableLiveData<java.lang.String> thirdInputCallbackSetValue = null;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    thirdInputCallbackSetValue = presenter.getThirdInputText();

                    presenterThirdInputCallbackSetValueJavaLangObjectNull = (thirdInputCallbackSetValue) != (null);
                    if (presenterThirdInputCallbackSetValueJavaLangObjectNull) {


                        thirdInputCallbackSetValue.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Same pattern for fourthEdit; its LiveData is local field 3 and flag 0x8.
        this.fourthEditListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of presenter.getFourthInputText()
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fourthEdit);
                // localize variables for thread safety
                // presenter.getFourthInputText()
                androidx.lifecycle.MutableLiveData<java.lang.String> fourthInputCallbackSetValue = null;
                // presenter.getFourthInputText() != null
                boolean presenterFourthInputCallbackSetValueJavaLangObjectNull = false;
                // presenter
                com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    fourthInputCallbackSetValue = presenter.getFourthInputText();

                    presenterFourthInputCallbackSetValueJavaLangObjectNull = (fourthInputCallbackSetValue) != (null);
                    if (presenterFourthInputCallbackSetValueJavaLangObjectNull) {


                        fourthInputCallbackSetValue.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
        // Each setTag(null) clears the layout tag that mapBindings used to locate the view,
        // leaving the tag free for other uses.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.firstEdit = (android.widget.EditText) bindings[3];
        this.firstEdit.setTag(null);
        this.secondEdit = (android.widget.EditText) bindings[4];
        this.secondEdit.setTag(null);
        this.thirdEdit = (android.widget.EditText) bindings[5];
        this.thirdEdit.setTag(null);
        this.fourthEdit = (android.widget.EditText) bindings[6];
        this.fourthEdit.setTag(null);
        // tipText and descText are inherited fields that the parent constructor filled from slots
        // 7 and 8, so they already hold views here.
        this.tipText.setTag(null);
        this.descText.setTag(null);
        // Attaches this binding to the root view, so a later lookup of the binding from that view
        // finds this object.
        setRootTag(root);
        // Runs last because the rebind it schedules reads the view fields and listeners assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is contained in every mask tested in executeBindings, so the next pass
                // refreshes every view and reattaches the text watchers. Plain assignment is
                // enough because this one bit already triggers all the other work.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, including bits left by setters or LiveData changes
        // that executeBindings has not yet consumed.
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
            if (4 == variableId) {
                setPresenter((com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityPresenter) variable);
            }
            else if (22 == variableId) {
                setType((java.lang.Integer) variable);
            }
            else if (9 == variableId) {
                setVisibleFlag((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setVisibleFlag(@Nullable java.lang.Boolean VisibleFlag) {
        this.mVisibleFlag = VisibleFlag;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterDescTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePresenterDescText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePresenterSecondInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePresenterFourthInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenterThirdInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePresenterFirstInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty; any other id returns false and schedules nothing.
     * The five handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangePresenterDescTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> PresenterDescTextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterDescText(androidx.lifecycle.MutableLiveData<java.lang.String> PresenterDescText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterSecondInputText(androidx.lifecycle.MutableLiveData<java.lang.String> PresenterSecondInputText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterFourthInputText(androidx.lifecycle.MutableLiveData<java.lang.String> PresenterFourthInputText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterThirdInputText(androidx.lifecycle.MutableLiveData<java.lang.String> PresenterThirdInputText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterFirstInputText(androidx.lifecycle.MutableLiveData<java.lang.String> PresenterFirstInputText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a setter or LiveData change arriving
        // during this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the three variables once, so the whole pass works from one consistent set even if
        // a setter runs meanwhile.
        com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityPresenter presenter = mPresenter;
        java.lang.Integer type = mType;
        java.lang.Boolean visibleFlag = mVisibleFlag;
        int descTextColorValue = 0;
        java.lang.String descTextValue = null;
        java.lang.String secondInputValue = null;
        java.lang.String fourthInputValue = null;
        java.lang.String thirdInputValue = null;
        java.lang.String firstInputValue = null;
        int frameLayoutVisibility = 0;
        int scrollViewVisibility = 0;
        android.graphics.drawable.Drawable tipTextDrawableLeft = null;

        // 0x27f covers the six LiveData bits, the presenter bit 0x40 and the full-rebind bit
        // 0x200. Each inner block narrows this to one LiveData; for example, a change to the
        // description text alone leaves 0x2, and only the 0x242 block runs.
        if ((dirtyFlags & 0x27fL) != 0) {


                if ((dirtyFlags & 0x241L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> presenterDescTextColor = null;

                        if (presenter != null) {
                            // read presenter.getDescTextColor()
                            presenterDescTextColor = presenter.getDescTextColor();
                        }
                    // Stops observing whatever LiveData local field 0 held and observes this one
                    // instead; with a null presenter it passes null, which only drops the old
                    // observation.
                    updateLiveDataRegistration(0, presenterDescTextColor);


                    // read presenter.getDescTextColor().getValue()
                    descTextColorValue = androidx.databinding.ViewDataBinding.safeUnbox(presenterDescTextColor != null ? presenterDescTextColor.getValue() : null);
                }
                if ((dirtyFlags & 0x242L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> presenterDescText = null;

                        if (presenter != null) {
                            // read presenter.getDescText()
                            presenterDescText = presenter.getDescText();
                        }
                    updateLiveDataRegistration(1, presenterDescText);


                    // With a null LiveData or a null value, descTextValue stays null and the
                    // description label ends up with empty text.
                    if (presenterDescText != null) {
                        // read presenter.getDescText().getValue()
                        descTextValue = presenterDescText.getValue();
                    }
                }
                if ((dirtyFlags & 0x244L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> presenterSecondInputText = null;

                        if (presenter != null) {
                            // read presenter.getSecondInputText()
                            presenterSecondInputText = presenter.getSecondInputText();
                        }
                    updateLiveDataRegistration(2, presenterSecondInputText);


                    if (presenterSecondInputText != null) {
                        // read presenter.getSecondInputText().getValue()
                        secondInputValue = presenterSecondInputText.getValue();
                    }
                }
                if ((dirtyFlags & 0x248L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> presenterFourthInputText = null;

                        if (presenter != null) {
                            // read presenter.getFourthInputText()
                            presenterFourthInputText = presenter.getFourthInputText();
                        }
                    updateLiveDataRegistration(3, presenterFourthInputText);


                    if (presenterFourthInputText != null) {
                        // read presenter.getFourthInputText().getValue()
                        fourthInputValue = presenterFourthInputText.getValue();
                    }
                }
                if ((dirtyFlags & 0x250L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> presenterThirdInputText = null;

                        if (presenter != null) {
                            // read presenter.getThirdInputText()
                            presenterThirdInputText = presenter.getThirdInputText();
                        }
                    updateLiveDataRegistration(4, presenterThirdInputText);


                    if (presenterThirdInputText != null) {
                        // read presenter.getThirdInputText().getValue()
                        thirdInputValue = presenterThirdInputText.getValue();
                    }
                }
                if ((dirtyFlags & 0x260L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> presenterFirstInputText = null;

                        if (presenter != null) {
                            // read presenter.getFirstInputText()
                            presenterFirstInputText = presenter.getFirstInputText();
                        }
                    updateLiveDataRegistration(5, presenterFirstInputText);


                    if (presenterFirstInputText != null) {
                        // read presenter.getFirstInputText().getValue()
                        firstInputValue = presenterFirstInputText.getValue();
                    }
                }
        }
        // Runs when the type changed or on a full rebind; type decides which of the two containers
        // is shown.
        if ((dirtyFlags & 0x280L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(type)
                    int typeValue = androidx.databinding.ViewDataBinding.safeUnbox(type);
                // read androidx.databinding.ViewDataBinding.safeUnbox(type) == 1
                boolean typeIsOne = (typeValue) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(type) == 0
                boolean typeIsZero = (typeValue) == (0);
                if((dirtyFlags & 0x280L) != 0) {
                    if(typeIsOne) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x280L) != 0) {
                    if(typeIsZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(type) == 0 ? View.VISIBLE : View.GONE
                frameLayoutVisibility = ((typeIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(type) == 1 ? View.VISIBLE : View.GONE
                scrollViewVisibility = ((typeIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on a visibleFlag change or a full rebind.
        if ((dirtyFlags & 0x300L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag)
                    boolean visibleFlagValue = androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag);
                if((dirtyFlags & 0x300L) != 0) {
                    if(visibleFlagValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(tipText.getContext(), visibleFlag ? R.drawable.ic_account_select_yes : R.drawable.ic_account_select_no)
                tipTextDrawableLeft = androidx.appcompat.content.res.AppCompatResources.getDrawable(tipText.getContext(), visibleFlagValue ? R.drawable.ic_account_select_yes : R.drawable.ic_account_select_no);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Visibility is written only when the type bit or the full-rebind bit is set, so a
            // LiveData change leaves a visibility chosen earlier untouched.
            this.frameLayout.setVisibility(frameLayoutVisibility);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            // The text adapter compares the new text with what the view shows and leaves the view
            // alone when they are equal. This stops the round trip through firstEditListener from
            // rewriting the field again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, firstInputValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {


                // Attaches the four inverse listeners only when the full-rebind bit is set, and
                // only invalidateAll sets that bit. The before, on and after callbacks are null,
                // so each watcher does nothing but call its listener when the text changes.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstEditListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondEditListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdEditListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthEditListener);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, secondInputValue);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEdit, thirdInputValue);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthEdit, fourthInputValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Replaces the tip's left icon each time visibleFlag changes or a full rebind runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tipText, tipTextDrawableLeft);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, descTextValue);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // A color of 0 is fully transparent, which is what an absent color value produces
            // here.
            this.descText.setTextColor(descTextColorValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.getDescTextColor()
        flag 1 (0x2L): presenter.getDescText()
        flag 2 (0x4L): presenter.getSecondInputText()
        flag 3 (0x8L): presenter.getFourthInputText()
        flag 4 (0x10L): presenter.getThirdInputText()
        flag 5 (0x20L): presenter.getFirstInputText()
        flag 6 (0x40L): presenter
        flag 7 (0x80L): type
        flag 8 (0x100L): visibleFlag
        flag 9 (0x200L): null
        flag 10 (0x400L): type == 1 is false
        flag 11 (0x800L): type == 1 is true
        flag 12 (0x1000L): visibleFlag is false
        flag 13 (0x2000L): visibleFlag is true
        flag 14 (0x4000L): type == 0 is false
        flag 15 (0x8000L): type == 0 is true
    flag mapping end*/
}
