package com.lornenex.sporteducation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

/**
 * Web page screen of the first app version: shows the "url" extra with the "title" extra in the
 * title bar ("logo" is the share image the page was opened with). Back leaves the page history
 * first.
 */
public class WebActivity extends Activity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_legacy);
        ImageView backButton = (ImageView) findViewById(R.id.mIvBack);
        TextView titleView = (TextView) findViewById(R.id.mTvTitle);
        webView = (WebView) findViewById(R.id.mWebView);
        backButton.setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        titleView.setText(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
