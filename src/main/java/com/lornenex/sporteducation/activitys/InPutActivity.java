/*
 * Collects one line of text and returns it to the caller as the "name" extra with result code 4;
 * cancel closes without setting a result.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;
import com.umeng.analytics.MobclickAgent;

public class InPutActivity extends Activity {
	EditText inputEdit;
	Button sureButton, cancelButton;
	private int resultCode = 4;
	private String inputText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input);
		inputEdit = findViewById(R.id.input);
		sureButton = findViewById(R.id.sure);
		cancelButton = findViewById(R.id.no);
		// Both buttons share onClick, which dispatches on the view id.
		sureButton.setOnClickListener(this::onClick);
		cancelButton.setOnClickListener(this::onClick);
	}

	public void onClick(View view) {
		if (view.getId() == R.id.no) {
			// No setResult here, so the caller receives the platform default, RESULT_CANCELED.
			finish();
		} else if (view.getId() == R.id.sure) {
			inputText = inputEdit.getText().toString().trim();
			// Input is trimmed first, so a line of only spaces counts as empty and the screen
			// stays open with a toast.
			if (TextUtils.isEmpty(inputText)) {
				ToastUtils.showShort(view.getContext(), "请将内容输入完整");
				return;
			}
			LogUtils.debug("InPutActivity", "sam插件去的=====sadasfas=======" + inputText);
			Intent intent = new Intent();
			intent.putExtra("name", inputText);
			LogUtils.debug("InPutActivity", "sam插件去的============" + inputText);
			setResult(resultCode, intent);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics session for this screen opens and closes
		// with its visibility.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
