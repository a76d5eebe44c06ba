/*
 * Binds the password screen's layout views into FindPassWordActivity's fields and routes clicks on
 * seven of them to its onClick. The constructor looks up each id in the given source view and
 * casts it to the declared widget type. It keeps a reference to each clickable view so that unbind
 * can later detach its listener. unbind must be called only once: it nulls the activity's fields,
 * clears the listeners, and throws on a second call.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class FindPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null in unbind; a null value here marks the bindings as already released.
     */
    private FindPassWordActivity target;

    /**
     * These references are held only so unbind can remove the listeners, because by then the
     * activity's own fields have been set to null.
     */
    private View findTimeView;
    private View oldFindPasswordCloseView;
    private View findPasswordCloseView;
    private View tvFindAccountView;
    private View findButtonLoginView;
    private View findPasswordOpenView;
    private View oldFindPasswordOpenView;

    /**
     * Each findRequiredView throws if the id is missing from source, and the description string
     * names the field in the message, so a layout lacking any of these views fails here rather
     * than at first use.
     */
    @UiThread
    public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
        this.target = target;

        View view;
        target.findPhoneNumber = Utils.findRequiredViewAsType(source, R.id.find_phone_number, "field 'findPhoneNumber'", EditText.class);
        // A clickable view is looked up once, cast into the activity's field, and kept for unbind;
        // the cast throws if the widget's type doesn't match.
        view = Utils.findRequiredView(source, R.id.find_time, "field 'findTime' and method 'onClick'");
        target.findTime = Utils.castView(view, R.id.find_time, "field 'findTime'", Button.class);
        findTimeView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding them; the activity
        // adds its own 500 ms guard for the code and submit buttons on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Views that aren't clicked are bound in one step, with no listener and no kept reference.
        target.findPhoneNumberCode = Utils.findRequiredViewAsType(source, R.id.find_phone_number_code, "field 'findPhoneNumberCode'", EditText.class);
        target.findPassWord = Utils.findRequiredViewAsType(source, R.id.find_pass_word, "field 'findPassWord'", EditText.class);

        view = Utils.findRequiredView(source, R.id.find_password_close, "field 'findPasswordClose' and method 'onClick'");
        target.findPasswordClose = Utils.castView(view, R.id.find_password_close, "field 'findPasswordClose'", ImageView.class);
        findPasswordCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.find_password_open, "field 'findPasswordOpen' and method 'onClick'");
        target.findPasswordOpen = Utils.castView(view, R.id.find_password_open, "field 'findPasswordOpen'", ImageView.class);
        findPasswordOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.Oldfind_pass_word = Utils.findRequiredViewAsType(source, R.id.Oldfind_pass_word, "field 'Oldfind_pass_word'", EditText.class);

        view = Utils.findRequiredView(source, R.id.Oldfind_password_close, "field 'Oldfind_password_close' and method 'onClick'");
        target.Oldfind_password_close = Utils.castView(view, R.id.Oldfind_password_close, "field 'Oldfind_password_close'", ImageView.class);
        oldFindPasswordCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.Oldfind_password_open, "field 'Oldfind_password_open' and method 'onClick'");
        target.Oldfind_password_open = Utils.castView(view, R.id.Oldfind_password_open, "field 'Oldfind_password_open'", ImageView.class);
        oldFindPasswordOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.find_button_login, "field 'findButtonLogin' and method 'onClick'");
        target.findButtonLogin = Utils.castView(view, R.id.find_button_login, "field 'findButtonLogin'", Button.class);
        findButtonLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The two tab views get no listener here; onCreate sets their click listeners directly.
        target.tv_personal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tv_personal'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvFindAccount, "field 'tvFindAccount' and method 'onClick'");
        target.tvFindAccount = Utils.castView(view, R.id.tvFindAccount, "field 'tvFindAccount'", TextView.class);
        tvFindAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_jigou = Utils.findRequiredViewAsType(source, R.id.tv_jigou, "field 'tv_jigou'", TextView.class);
        // OldRl is bound as a plain View, so it needs no cast.
        target.OldRl = Utils.findRequiredView(source, R.id.OldRl, "field 'OldRl'");
    }

    /**
     * Copies target and sets the field to null first, so a second call finds null and throws
     * instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        FindPassWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared before the listeners, so any code reading them after
        // unbind sees null.
        target.findPhoneNumber = null;
        target.findTime = null;
        target.findPhoneNumberCode = null;
        target.findPassWord = null;
        target.findPasswordClose = null;
        target.findPasswordOpen = null;
        target.Oldfind_pass_word = null;
        target.Oldfind_password_close = null;
        target.Oldfind_password_open = null;
        target.findButtonLogin = null;
        target.tv_personal = null;
        target.tvFindAccount = null;
        target.tv_jigou = null;
        target.OldRl = null;
        // Listeners come off the kept view references, which stay valid even though the matching
        // activity fields are now null.
        findTimeView.setOnClickListener(null);
        findTimeView = null;
        findPasswordCloseView.setOnClickListener(null);
        findPasswordCloseView = null;
        findPasswordOpenView.setOnClickListener(null);
        findPasswordOpenView = null;
        oldFindPasswordCloseView.setOnClickListener(null);
        oldFindPasswordCloseView = null;
        oldFindPasswordOpenView.setOnClickListener(null);
        oldFindPasswordOpenView = null;
        findButtonLoginView.setOnClickListener(null);
        findButtonLoginView = null;
        tvFindAccountView.setOnClickListener(null);
        tvFindAccountView = null;
    }
}
