/*
 * Shows a web page inside the app. The title comes from the "label" extra, or is empty when that
 * extra is missing. JavaScript and DOM storage are enabled, and the "url" extra is loaded into the
 * WebView.
 */
package com.by.yuquan.app.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * An H5 page: the "url" extra in a WebView, titled by the "label" extra.
 */
public class AutoWebViewActivity1 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String label = getIntent().getStringExtra("label");
        setTitleName(label == null ? "" : label);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
    }
}
