/*
 * Generic web page screen; the title and URL come from intent extras. When both idCard and name
 * extras are present, they are added to the URL as query parameters. Links open inside the same
 * WebView, long-press menus are blocked and pull-to-refresh reloads the page. Back steps through
 * the WebView history before finishing.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;

public class CommonWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private MyWebView mWebView;
    private MySwipeRefreshLayout mSwipeLayout;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_web_view);
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void initData() {

    }

    public void initView() {
        setTitle(getIntentExtra("title", "").toString());
        mSwipeLayout = findViewById(R.id.id_swipe_ly);
        mSwipeLayout.setColorSchemeResources(R.color.theme_color);
        mWebView = findViewById(R.id.webView1);
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        if (getIntentExtra("webUrl", "") == null) {
            System.out.println("webUrl========null");
        }
        System.out.println("idCard===========" + getIntentExtra("idCard", "") == null);
        System.out.println("name============" + getIntentExtra("name", "") == null);
        // The parameters are added only when both extras are non-null. Uri.Builder encodes the
        // values and joins them with & if the URL already has a query; otherwise the plain webUrl
        // is loaded.
        if (getIntent().getStringExtra("idCard") == null || getIntent().getStringExtra("name") == null) {
            mWebView.loadUrl(getIntentExtra("webUrl", "").toString());
        } else {
            mWebView.loadUrl(Uri.parse(getIntentExtra("webUrl", "").toString()).buildUpon()
                    .appendQueryParameter("idCard", getIntentExtra("idCard", "").toString())
                    .appendQueryParameter("name", getIntentExtra("name", "").toString()).toString());
        }
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //消费长按事件，屏蔽长按菜单
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps every navigation inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // On any SSL error the load is cancelled, so that page does not display.
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel();
            }


        });
        mSwipeLayout.setViewGroup(mWebView);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {

        // The spinner stops at once rather than when loading ends; reload then fetches the current
        // page again.
        mSwipeLayout.setRefreshing(false);

        mWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, back goes to the previous page; with none left, the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();

                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
