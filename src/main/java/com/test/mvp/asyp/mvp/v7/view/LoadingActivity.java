/*
 * Splash screen that asks the presenter for the service configuration and decides whether to show
 * an update prompt or go on to MainActivity. The request is sent from initViews, and its JSON
 * reply arrives in succes under the tag "queryServiceUrl". When the reply reports success, the
 * skip button is enabled and a few values are stored in app global data. If "update" is "0",
 * TimeCount starts and later opens MainActivity. Any other value clears the login session and
 * cache and then shows the update dialog. The isSkip flag is shared between the skip button and
 * the timer so that only one of them opens MainActivity.
 */
package com.test.mvp.asyp.mvp.v7.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.constant.GlobalObject;
import com.test.mvp.asyp.mvp.v7.contract.LoadingContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.LoadingPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.SPUtils;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;
import com.test.mvp.asyp.mvp.v7.widget.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity implements View.OnClickListener , LoadingContract.ILoadingView{
    /**
     * Built in initViews but started only from succes: when "update" is "0", or when the
     * queryServiceUrl detail fails to parse.
     */
    private TimeCount time;
    private NoDoubleClickTextView btnJump;
    /**
     * Holds the "update" value from the reply; updateApk later compares it with "1" to choose what
     * the dismiss button does.
     */
    private String updateStatus = "";
    /**
     * Set by the skip button so that a timer still running does not start MainActivity and finish
     * a second time.
     */
    private boolean isSkip=false;

    @InjectPresenter
    LoadingPresenter mPresenter;
    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_loading);
    }

    @Override
    public void initViews() {
        btnJump = findViewById(R.id.btn_submit);
        btnJump.setOnClickListener(this);
        // Stays unclickable until succes handles a successful queryServiceUrl reply or failed
        // runs.
        btnJump.setClickable(false);
        // With 1900 ms in total and 1000 ms ticks, the first tick reports about 1900, so 1900/1000
        // = 1 and the button shows "1 跳过". The next tick reports about 900, and 900/1000 = 0,
        // which triggers the jump.
        time = new TimeCount(1900, 1000);
        // The same string comes back as the tag argument of succes and selects its queryServiceUrl
        // branch.
        mPresenter.postQueryUrl("queryServiceUrl");


    }

    @Override
    protected void initData() {

    }



    @Override
    public void onClick(View v) {
        // Raised before leaving, so TimeCount's onTick and onFinish skip their own jump.
        isSkip=true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (!isSkip){
                Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            Log.e("millisUntilFinished",""+millisUntilFinished);
            // Integer division turns anything under 1000 ms into 0, so this usually jumps before
            // onFinish runs; onFinish only covers the case where no tick lands in that last
            // second.
            if (millisUntilFinished / 1000 == 0) {
                if (!isSkip){
                    Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Cancelling here stops onFinish from starting MainActivity again.
                    time.cancel();
                    finish();
                }
            }
            // Shows the whole seconds left, rounded down, followed by a tab and the skip label.
            btnJump.setText(millisUntilFinished / 1000 + "\t" + "跳过");
        }
    }

    @Override
    public void succes(final String content, String tag) {
        Log.e("loading" + tag, "tag" + content);
        try {
            final JSONObject obj = new JSONObject(content);
            String info = obj.getString("resultNote");
            final int code = obj.getInt("result");
            // On a non-success result, only the resultNote dialog is shown. The timer never starts
            // and the skip button stays unclickable, so the screen stays where it is.
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, LoadingActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (tag.equals("queryServiceUrl")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // runOnUiThread makes these widget changes on the main thread.
                    btnJump.setClickable(true);
                    btnJump.setVisibility(View.VISIBLE);
                }
            });
            try {
                JSONObject object = new JSONObject(content);
                JSONObject obj = object.getJSONObject("detail");
                Log.e("LoadingActivity", obj.toString());
                // Both "url" and Global_WebUrl are set from Configure.URL, not from the reply.
                app.setGlobalData("url", Configure.URL);
                app.setGlobalData("interest", obj.getString("interest"));
                app.setGlobalData(GlobalObject.Global_WebUrl, Configure.URL);
                app.setGlobalData("oPhone", obj.getString("phone").toString());
                updateStatus = obj.getString("update").toString();
                Log.e("LoadingActivity", "" + updateStatus);
                // Any value other than "0" first wipes userId, token, the application cache and
                // SPUtils storage. The session is cleared as soon as the prompt appears, whether
                // or not the user goes on to update.
                if (!"0".equals(updateStatus)) {
                    app.setGlobalData("userId", "");
                    app.setGlobalData("token", "");
                    SApplication.getInstance().clearCache();
                    SPUtils.clear(this);
                    updateApk(obj.getString("comtent"), obj.getString("azupdate_url"), updateStatus);
                } else {
                    time.start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                time.start();
            }
        }
    }

    @Override
    public void failed() {
        // The skip button is revealed because the timer is never started on this path, so the
        // button is the only way forward.
        toast("请求失败,请重试！");
        btnJump.setClickable(true);
        btnJump.setVisibility(View.VISIBLE);
    }




    /**
     * The first button opens the uri with ACTION_VIEW and leaves this activity open. The second
     * button finishes the activity when update is "1" and otherwise calls jumpHome; for example,
     * "2" goes home with the session already cleared.
     */
    public void updateApk(String content, String uri, String update) {
        PromptDialog promptDialog = new PromptDialog();
        promptDialog.setIdeDialog(content, "去更新", (View view) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            startActivity(intent);
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (update.equals("1")) {
                    finish();
                } else {
                    jumpHome();
                }
            }
        }, 1, false);
        promptDialog.show(getSupportFragmentManager(), "updateDialog");

    }

    /**
     * Does the same as the skip button without setting isSkip; that flag is not needed here
     * because the timer is never started on the update path.
     */
    private void jumpHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
