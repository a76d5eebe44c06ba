/*
 * Holds typed references to a form's views, all assigned once in the constructor from the values a
 * subclass supplies. They are five text inputs, a photo image, a radio group, a title bar, three
 * notice texts and a submit button.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;

public abstract class AcYijiaxBaomingBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText idCardEdit;
    @NonNull
    public final EditText schoolEdit;
    @NonNull
    public final EditText gradeEdit;
    @NonNull
    public final ImageView imgPhoto;
    /**
     * A RadioGroup reports its choice through getCheckedRadioButtonId, which returns -1 when no
     * button is checked.
     */
    @NonNull
    public final RadioGroup genderGroup;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvNoticeOne;
    @NonNull
    public final TextView tvNoticeTwo;
    @NonNull
    public final TextView tvNoticeThree;
    /**
     * BLTextView is a TextView subclass from the imported background library, so TextView calls
     * such as click listeners apply to it.
     */
    @NonNull
    public final BLTextView btnSubmit;

    /**
     * Values are stored in the order given. Five parameters share the type EditText and three
     * share TextView, so a subclass that swaps two of them still compiles but fills the wrong
     * fields.
     */
    protected AcYijiaxBaomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText nameEdit, EditText phoneEdit, EditText idCardEdit, EditText schoolEdit,
        EditText gradeEdit, ImageView imgPhoto, RadioGroup genderGroup, TitleBar titleBar,
        TextView tvNoticeOne, TextView tvNoticeTwo, TextView tvNoticeThree, BLTextView btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.idCardEdit = idCardEdit;
        this.schoolEdit = schoolEdit;
        this.gradeEdit = gradeEdit;
        this.imgPhoto = imgPhoto;
        this.genderGroup = genderGroup;
        this.titleBar = titleBar;
        this.tvNoticeOne = tvNoticeOne;
        this.tvNoticeTwo = tvNoticeTwo;
        this.tvNoticeThree = tvNoticeThree;
        this.btnSubmit = btnSubmit;
    }

}
