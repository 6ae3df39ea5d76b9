/*
 * Shows a web page whose URL, title, auth status and bank number arrive as intent extras, and
 * turns navigation to one fixed marker URL into a move to another app screen. initViews reads the
 * extras, sets up and loads the WebView, and installs a client. The client's
 * shouldOverrideUrlLoading closes this screen and uses the stored auth status to pick the next
 * one: the payment screen, with an amount cut from the URL, or the setup step the user has not yet
 * finished. onDestroy tears the WebView down.
 */
package com.test.mvp.asyp.mvp.v7.view.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.view.home.AuthenticationActivity;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;

public class CustomerServiceActivity extends BaseActivity {

    private WebView mWebView;
    private LinearLayout linearLayout;
    /**
     * Kept as a string because the client both parses it as a number and switches on its exact
     * text; "0" is used when the extra is absent.
     */
    private String userAuthStatus = "0";

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_service);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Relies on initViews having assigned both fields, and detaches the WebView from its
        // parent before destroying it.
        super.onDestroy();
        mWebView.removeAllViews();
        linearLayout.removeView(mWebView);
        mWebView.destroy();
    }

    @Override
    public void initViews() {
        setTitle((String) getIntentExtra("title",""));
        userAuthStatus = (String) getIntentExtra("userAuthStatus","0");
        mWebView = findViewById(R.id.webView1);
        // Applied only above Lollipop; on those versions HTTP resources inside an HTTPS page are
        // blocked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.getSettings().setBlockNetworkImage(false);

        linearLayout = findViewById(R.id.linearLayout);

        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        mWebView.loadUrl((String) getIntentExtra("url",""));
        //判断页面加载过程

        mWebView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverride",url);
                // Only URLs containing the marker are intercepted; every other URL goes straight
                // to the default result below.
                if(url.contains("http://www.baidu.com/")){
                    // Any status above 3 (for example "4" or "5") goes to payment; a status that
                    // is not a number makes parseInt throw here.
                    if(Integer.parseInt(userAuthStatus) > 3){
                        mWebView.stopLoading();
                        finish();
                        // The amount is the text after the marker: the marker followed by "200"
                        // splits into "" and "200", so index 1 is "200". The -1 limit keeps an
                        // empty trailing part, so a URL that ends with the marker yields "".
                        String money = url.split("http://www.baidu.com/", -1)[1];
                        Intent intent = new Intent(CustomerServiceActivity.this,PayDetailActivity.class);
                        intent.putExtra("money",money);
                        intent.putExtra("bankNo",(String) getIntentExtra("bankNo",""));
                        startActivity(intent);
                    }
                    else{
                        finish();
                        // Status "0" opens authentication, "1" bank binding, and "2" or "3" the
                        // member screen; any other value up to 3, such as "-1", only closes this
                        // screen.
                        switch(userAuthStatus){
                            case "0":
                                startActivity(new Intent(CustomerServiceActivity.this,AuthenticationActivity.class));
                                break;
                            case "1":{
                                Intent intent = new Intent(CustomerServiceActivity.this,BankBindActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case "2":{
                                Intent intent = new Intent(CustomerServiceActivity.this,MemberActivity.class);
                                startActivity(intent);
                                break;
                            }
                            case "3":{
                                Intent intent = new Intent(CustomerServiceActivity.this,MemberActivity.class);
                                startActivity(intent);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                // Returns the default result for every URL, including intercepted ones, so the
                // WebView still handles the navigation itself.
                return super.shouldOverrideUrlLoading(view,url);
            }
            //开始加载网页时要做的工作
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("onPageStarted",url);
            }
            //加载完成时要做的工作
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                // Focus is requested again after each zoom change so the page keeps key and touch
                // focus.
                mWebView.requestFocus();
                mWebView.requestFocusFromTouch();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load rather than proceeding with it.
                handler.cancel();
            }
        });
    }
}
