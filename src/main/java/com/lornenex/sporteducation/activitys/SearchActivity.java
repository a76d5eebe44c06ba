/*
 * Screen with a search view and a cancel button; onClick only logs each click and shows it as a
 * short toast.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

public class SearchActivity extends Activity implements View.OnClickListener {
    private View searchview;
    private Button cancleview;

    private void initViews() {
        // Typed as View only, so any widget type used for this id in the layout works.
        searchview = findViewById(R.id.search);
        cancleview = (Button)findViewById(R.id.search_cancle);

        searchview.setOnClickListener(this);
        cancleview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The clicked view's id picks the branch; any other id does nothing.
        int id = v.getId();

        if(id == R.id.search){

            LogUtils.error("--SearchActivity--", "search");
            ToastUtils.showShort(this, "search");
        }
        else if(id  == R.id.search_cancle){
            LogUtils.error("--SearchActivity--", "cancle");
            ToastUtils.showShort(this, "cancle");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById searches it.
        setContentView(R.layout.activity_serch);

        initViews();
    }
}
