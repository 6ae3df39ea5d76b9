/*
 * Shows a member page either in a WebView or in a fallback ScrollView, chosen by a server flag. On
 * each resume, and whenever the fragment becomes visible again, it sends the "myPage" request. A
 * reply whose detail.reSwitch is "0" reveals the WebView and triggers "GetAccessToken", and that
 * reply's detail.vipUrl is then loaded into the WebView. The back key first walks the WebView
 * history and then needs a second press within 1350 ms to finish the activity.
 */
package com.test.mvp.asyp.mvp.v7.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseFragment;
import com.test.mvp.asyp.mvp.v7.contract.main.MemberContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.main.MemberPresenter;
import com.test.mvp.asyp.mvp.v7.utils.T;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMember extends BaseFragment implements MemberContract.IMemberView {

    /**
     * Used from onResume, onHiddenChanged and the myPage reply, so it must be assigned before any
     * of those run.
     */
    @InjectPresenter
    MemberPresenter mPresenter;

    private WebView webView;
    /**
     * Static, so the last back-press time is shared by every instance of this fragment. Because it
     * starts at 0, the first press always shows the hint rather than exiting.
     */
    private static long lastTimeStamp = 0L;
    /**
     * Shown instead of the WebView whenever reSwitch is anything other than "0".
     */
    private ScrollView sl_no_open;

    @Override
    protected int setLayout() {
        return R.layout.fragment_member;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        sl_no_open = getView().findViewById(R.id.sl_no_open);
        webView = getView().findViewById(R.id.webView1);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url-----", url);
                // Returning true after loading the URL here keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);   //在当前的webview中跳转到新的url
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Allows network images once the page has finished loading.
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {//证书校验失败时中止加载
                handler.cancel();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the reSwitch state is fetched again each time the fragment
        // returns to the foreground.
        postData();
    }

    private void postData() {
        // This tag must match the string that succes compares against, or the reply is ignored.
        mPresenter.postMyPage("myPage");
    }

    @Override
    protected void initData() {
    }

    /**
     * Fragment has no onKeyDown of its own, so this runs only if a caller forwards key events to
     * it. It returns true when the key is back, which consumes the key, and false for any other
     * key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Reached only when the WebView is at the start of its history.
                exitApplication(getActivity());
            }
        } else {
            handled = false;
        }

        return handled;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requests data only when the fragment has just been shown, so hiding it sends
                // nothing.
                if (isVisible()) {
                    postData();
                }
            }
        });
        super.onHiddenChanged(hidden);
    }

    /**
     * 退出应用
     *
     * @param context 上下文环境
     */
    public void exitApplication(Activity context) {
        long currentTimeStamp = System.currentTimeMillis();
        // Example: a press at 10000 ms with the last at 0 gives a gap of 10000, which is more than
        // 1350, so the hint shows. A press at 11000 ms gives a gap of 1000, so the activity
        // finishes.
        if (currentTimeStamp - lastTimeStamp > 1350L) {
            T.showLong(context, "再按一次退出" + getResources().getString(R.string.app_name));
        } else {
            context.finish();
        }
        // Updated in both branches, so each press is measured against the one just before it.
        lastTimeStamp = currentTimeStamp;
    }

    @Override
    public void succes(String message, String tag) {
        Log.e("tag", tag);
        if (tag.equals("GetAccessToken")) {
            try {
                JSONObject resultObj = new JSONObject(message);
                // If detail or vipUrl is missing, a JSONException is thrown and the failure toast
                // is shown instead.
                final String vipUrl = resultObj.getJSONObject("detail").getString("vipUrl");
                // WebView calls must happen on the UI thread, so the load is posted there.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        webView.loadUrl(vipUrl);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                failed();
            }
        }

        // The two ifs are independent checks; a tag that matches neither is only logged.
        if (tag.equals("myPage")) {
            try {
                JSONObject resultObj = new JSONObject(message);
                final String reSwitch = resultObj.getJSONObject("detail").getString("reSwitch");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A value of "0" starts the second request from the UI thread. Any other
                        // value, such as "1", shows the fallback view and sends no token request.
                        if ("0".equals(reSwitch)) {
                            sl_no_open.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            mPresenter.postGetAccessToken("GetAccessToken");
                        } else {
                            webView.setVisibility(View.GONE);
                            sl_no_open.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                failed();
            }
        }
    }

    @Override
    public void failed() {
        // Shown for request failures and also for JSON errors raised inside succes.
        toast("请求失败,请重试！");
    }
}
