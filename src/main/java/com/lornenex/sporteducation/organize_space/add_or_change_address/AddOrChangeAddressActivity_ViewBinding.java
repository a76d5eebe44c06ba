/*
 * Connects AddOrChangeAddressActivity to its layout. The constructor looks up the location label
 * and the detail input in the given view, assigns them to the activity's fields and sends
 * debounced clicks on the label to onViewClicked. unbind undoes all of this.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class AddOrChangeAddressActivity_ViewBinding implements Unbinder {
    private AddOrChangeAddressActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View chooseLocationView;

    @UiThread
    public AddOrChangeAddressActivity_ViewBinding(AddOrChangeAddressActivity target, View view) {
        this.target = target;

        // This lookup fails if the view is absent, and the description string names the field and
        // method in that error.
        View chooseLocationView = Utils.findRequiredView(view, R.id.tv_choose_location, "field 'tvChooseLocation' and method 'onViewClicked'");
        target.tvChooseLocation = Utils.castView(chooseLocationView, R.id.tv_choose_location, "field 'tvChooseLocation'", TextView.class);
        this.chooseLocationView = chooseLocationView;
        chooseLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.etShowLocationInfo = Utils.findRequiredViewAsType(view, R.id.et_show_location_info, "field 'etShowLocationInfo'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrChangeAddressActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvChooseLocation = null;
        target.etShowLocationInfo = null;

        chooseLocationView.setOnClickListener(null);
        chooseLocationView = null;
    }
}
