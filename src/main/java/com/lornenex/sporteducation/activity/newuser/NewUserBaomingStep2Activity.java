/*
 * Builds the step-2 sign-up form from the field list the server returns and sends the filled
 * values back. onCreate reads uid and isModify, then the first loader fetches the fields. fillForm
 * adds a label and one input view per field to formLayout and records that view under the field's
 * name. On Next, submitForm walks the same list, reads each recorded view and posts the values
 * through the second loader; only a reply with error 0 opens step 3 with the same extras.
 */
package com.lornenex.sporteducation.activity.newuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapter.TextSpinnerAdapter;
import com.lornenex.sporteducation.bean.ReturnCodeBean;
import com.lornenex.sporteducation.bean.UserBaomingBean;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.util.ToastUtil;
import com.lornenex.sporteducation.view.mylistview.DataLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Step 2 of the new-user sign-up, between NewUserBaomingStep1Activity and
 * NewUserBaomingStep3Activity (extras "uid" and "isModify"). The fields are the ones that
 * EduApi.regTwoStep lists: a field with options (type_more) is a spinner, any other a text field;
 * regTwoStepAction submits them and step 3 opens when the server reports no error.
 */
public class NewUserBaomingStep2Activity extends Activity implements View.OnClickListener {

    private LinearLayout formLayout;
    private UserBaomingBean userInfo;
    /**
     * Maps a field's name to its input view: fillForm writes it and submitForm reads it. When two
     * fields share a name, only the view added last is kept.
     */
    private final Map<String, View> fieldViews = new HashMap<String, View>();
    /**
     * The field list and the submission each use their own loader, so each keeps its own callback.
     */
    private final DataLoader loader = new DataLoader();
    private final DataLoader submitLoader = new DataLoader();
    private String uid;
    private String modifyFlag;
    private boolean isModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_baoming_step2);
        uid = getIntent().getStringExtra("uid");
        isModify = getIntent().getBooleanExtra("isModify", false);
        // Sent as is with both requests: "Y" when an earlier sign-up is being edited, otherwise an
        // empty string.
        modifyFlag = isModify ? "Y" : "";
        formLayout = (LinearLayout) findViewById(R.id.mLlForm);
        ((TextView) findViewById(R.id.mTvTitle)).setText("新用户报名");
        findViewById(R.id.mIvBack).setOnClickListener(this);
        findViewById(R.id.mTvNext).setOnClickListener(this);
        loader.setCallback(new DataLoader.DataCallback() {
            @Override
            public Object fetchData() {
                // The version code becomes a string through concatenation with "".
                return EduApi.regTwoStep(uid, modifyFlag, CommonUtil.getVersionCode(NewUserBaomingStep2Activity.this) + "");
            }

            @Override
            public void showData(Object data) {
                userInfo = (UserBaomingBean) data;
                fillForm();
            }
        }).load(this);
    }

    private void fillForm() {
        // Nothing is drawn until the reply holds a field list; without one the form stays empty.
        if (userInfo == null || userInfo.data == null || userInfo.data.list == null) return;
        for (UserBaomingBean.ListInfo info : userInfo.data.list) {
            TextView label = new TextView(this);
            label.setText(info.name_cn);
            formLayout.addView(label);
            View field;
            if (info.type_more != null && !info.type_more.isEmpty()) {
                String[] options = new String[info.type_more.size()];
                // The spinner shows key_name in type_more order, so spinner position j matches
                // type_more.get(j).
                for (int j = 0; j < options.length; j++) options[j] = info.type_more.get(j).key_name;
                Spinner spinner = new Spinner(this);
                spinner.setAdapter(new TextSpinnerAdapter(this, android.R.layout.simple_spinner_item, options));
                // a stored select value is the option's key value, as submitForm sends it
                if (isModify && !CommonUtil.isEmpty(info.value)) {
                    for (int j = 0; j < options.length; j++) {
                        // The loop does not stop at a match, so when two options share the stored
                        // key value, the later one ends up selected.
                        if (info.value.equals(info.type_more.get(j).key_value)) spinner.setSelection(j);
                    }
                }
                field = spinner;
            } else {
                EditText edit = new EditText(this);
                // Text fields are prefilled only when editing, and then with the stored value
                // unchanged.
                if (isModify && info.value != null) edit.setText(info.value);
                field = edit;
            }
            formLayout.addView(field);
            fieldViews.put(info.name, field);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvNext:
                submitForm();
                break;
            default:
                break;
        }
    }

    private void submitForm() {
        // Next does nothing until the field list has loaded, because there are no views to read
        // yet.
        if (userInfo == null || userInfo.data == null || userInfo.data.list == null) return;
        final Map<String, String> formParams = new HashMap<String, String>();
        for (UserBaomingBean.ListInfo info : userInfo.data.list) {
            View field = fieldViews.get(info.name);
            // A spinner gives the key_value of the chosen option rather than its shown key_name; a
            // text field gives its text.
            String value = field instanceof Spinner
                    ? info.type_more.get(((Spinner) field).getSelectedItemPosition()).key_value
                    : ((EditText) field).getText().toString();
            // The first empty field stops the whole submission with a toast, so nothing is sent
            // until every field has a value.
            if (CommonUtil.isEmpty(value)) {
                ToastUtil.showShortToast(this, "您还有信息没有填写");
                return;
            }
            // The value that CommonUtil.normalize returns, not the raw input, is what gets sent.
            formParams.put(info.name, CommonUtil.normalize(value));
        }
        submitLoader.setCallback(new DataLoader.DataCallback() {
            @Override
            public Object fetchData() {
                // formParams is complete before the loader starts. The last argument is a new,
                // empty map.
                return EduApi.regTwoStepAction(uid, modifyFlag, formParams, new HashMap<String, String>());
            }

            @Override
            public void showData(Object data) {
                ReturnCodeBean returnCode = (ReturnCodeBean) data;
                ToastUtil.showShortToast(NewUserBaomingStep2Activity.this, returnCode.message);
                // The server's message is shown whatever the result. Step 3 opens only on error 0,
                // and this screen stays beneath it.
                if (returnCode.error == 0) {
                    startActivity(new Intent(NewUserBaomingStep2Activity.this, NewUserBaomingStep3Activity.class)
                            .putExtra("uid", uid)
                            .putExtra("isModify", isModify));
                }
            }
        }).load(this);
    }
}
