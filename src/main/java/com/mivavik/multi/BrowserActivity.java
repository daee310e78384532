/*
 * Shows a web page in a WebView under a toolbar. The launching intent supplies the address in the
 * "url" extra and the toolbar text in the "title" extra. onCreate sets up focus, scrolling, zoom,
 * storage and caching before loading the page, and onResume/onPause report the screen to
 * StatHelper.
 */
package com.mivavik.multi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivavik.multi.view.CommonToolbar;
import com.moreapps.multi.R;

public class BrowserActivity extends AppCompatActivity implements View.OnClickListener{

    private CommonToolbar toolbar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        toolbar = findViewById(R.id.appwallTB);
        toolbar.setToolbarTitle(title);
        webView = findViewById(R.id.webView);
        // Focus is requested so the page can take key and touch input.
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
        // Clears any long-press context menu listener on the web view.
        webView.setOnCreateContextMenuListener(null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // File access stays on, but on API 16 and later pages loaded from file URLs may not read
        // other files or other origins.
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setLoadsImagesAutomatically(true);
        // 页面自适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 使能放大缩小按钮
        settings.setBuiltInZoomControls(true);
        // support zoom
        settings.setSupportZoom(true);
        // 不显示放大缩小按钮
        settings.setDisplayZoomControls(false);
        // 使能数据库
        settings.setDatabaseEnabled(true);
        // getDir creates this private directory if needed, and its path holds the web database
        // store.
        String dir = getApplicationContext()
                .getDir("storage", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);
        // 使能缓存机制
        settings.setAppCacheEnabled(true);
        // A second private directory holds the application cache.
        String cacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(cacheDir);
        // 使能DomStorage
        settings.setDomStorageEnabled(true);
        // removeJavascriptInterface is only called on API 14 and later, and the named bridge is
        // dropped before any page loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 移除JavaScript接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Loading comes last so every setting above applies to the first page.
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatHelper.onResumeStat(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatHelper.onPauseStat(this);
    }

    @Override
    public void onClick(View v) {

    }
}
