/*
 * Edits an order note and returns it to the caller with RESULT_OK, together with the finalI and
 * finalJ values it was given. The sure button and the back key both trim the text and return "无"
 * when it is blank. The title-bar back button finishes without setting a result. A note of "无"
 * coming in is treated as empty.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivityKt;
import com.lornenex.sporteducation.R;

/**
 * 订单下单时的备注
 */
public class NoteActivity extends RootActivity<IBaseView, BasePresenter<IBaseView>> implements View.OnClickListener {
    ImageView backButton;
    TextView titleView;
    EditText noteEdit;
    Button sureButton;
    private String note;
    /**
     * Returned unchanged in the result. They stay -1 when the caller does not pass them, as start
     * does not.
     */
    private int indexI = -1;
    private int indexJ = -1;

    private void initView() {
        titleView.setText("订单备注");
        String n = getIntent().getStringExtra("note");
        if (getIntent().hasExtra("finalI")) {
            indexI = getIntent().getIntExtra("finalI", -1);
        }
        if (getIntent().hasExtra("finalJ")) {
            indexJ = getIntent().getIntExtra("finalJ", -1);
        }
        LogUtils.errorWithContext(this, "拿到的内容是====note=======" + n);
        // "无" is the placeholder this screen returns for a blank note, so reading it back shows
        // the hint instead of the text.
        if (TextUtils.isEmpty(n) || n.equals("无")) {
            noteEdit.setHint(getString(R.string.write_content));
        } else {
            noteEdit.setText(n);
            // Puts the cursor after the existing text so typing adds to the end of it.
            noteEdit.setSelection(n.length());
        }

        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * Uses request code 111, which the caller's onActivityResult has to match. No indexes are
     * passed, so -1 comes back for both.
     */
    public static void start(Activity activity, String note) {
        Intent i = new Intent(activity, NoteActivity.class);
        i.putExtra("note", note);
        activity.startActivityForResult(i, 111);
    }

    @Override
    protected void initViews() {
    	// Must run before initView, which uses titleView, noteEdit and the buttons.
    	bindViews();
    	OrderPayActivityKt.setEnabled(false);
    	initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_note;
    }

    @Override
    protected void createPresenter() {

    }
	void bindViews() {
		backButton = findViewById(R.id.back);
		titleView = findViewById(R.id.title_tv);
		noteEdit = findViewById(R.id.edit_note);
		sureButton = findViewById(R.id.sure);
	}

    /**
     * Does not call super. It sets the result and finishes, so the back key saves the note. For
     * example, "  abc " returns "abc" and "   " returns "无".
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(noteEdit.getText().toString().trim())) {
            note = "无";
        } else {
            note = noteEdit.getText().toString().trim();
        }
        Intent intent = new Intent();
        intent.putExtra("note", note);
        intent.putExtra("finalI", indexI);
        intent.putExtra("finalJ", indexJ);
        LogUtils.errorWithContext(NoteActivity.this, "返回去的值是============" + note);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                // Finishes without setResult, so the caller gets RESULT_CANCELED and the note is
                // not saved.
                finish();
            }
            break;
            case R.id.sure: {
                // The keyboard is hidden before the result is built and the screen is closed.
                hideSoftKeyboard();
                if (TextUtils.isEmpty(noteEdit.getText().toString().trim())) {
                    note = "无";
                } else {
                    note = noteEdit.getText().toString().trim();
                }
                Intent intent = new Intent();
                intent.putExtra("note", note);
                intent.putExtra("finalI", indexI);
                intent.putExtra("finalJ", indexJ);
                LogUtils.errorWithContext(NoteActivity.this, "返回去的值是============" + note);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
        }
    }
}
