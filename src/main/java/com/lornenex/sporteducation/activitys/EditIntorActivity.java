/*
 * Lets the user edit a text prefilled from the EditIntorActivity extra and returns it to the
 * caller on leaving. Both the system back key and the back image put the trimmed text into the
 * intor extra and finish with result code 5. The caller therefore receives the text however the
 * screen is closed.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.umeng.analytics.MobclickAgent;

public class EditIntorActivity extends Activity {

    ImageView backImage;
    EditText intorEdit;

    @Override
    public void onBackPressed() {
        // Trimmed, so whitespace-only input comes back as an empty string.
        String file=intorEdit.getText().toString().trim();
        Intent intent=new Intent();
        intent.putExtra("intor",file);
        setResult(5,intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_intor);
        backImage= (ImageView) findViewById(R.id.edit_intor_back);
        intorEdit= (EditText) findViewById(R.id.edittext_evalute);
        LogUtils.errorWithContext(this, "onCreate()");
        //拿取数据
        String data = getIntent().getStringExtra("EditIntorActivity");
        // A null or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(data)){
            intorEdit.setText(data);
        }
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file=intorEdit.getText().toString().trim();
                Intent intent=new Intent();
                intent.putExtra("intor",file);
                setResult(5,intent);
                finish();
            }
        });
    }

   @Override
   protected void onPause() {
       super.onPause();
       MobclickAgent.onPause(this);
   }

    @Override
    protected void onResume()   {
        super.onResume();
       MobclickAgent.onResume(this);
    }
}
