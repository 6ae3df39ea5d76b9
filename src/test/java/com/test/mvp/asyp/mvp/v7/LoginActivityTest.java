/*
 * Exercises the login screen in three tests. The first is a full sign-in reached from the home
 * banner, with a privacy dialog, an SMS code, one wrong code and then the right one. The second
 * checks validation messages that stop any request, and the third checks the toast shown when the
 * server is down. The first test ends by fetching a fresh code and signing in again through
 * ApiServer, comparing the uuid and token returned with the app's globals, then returns home where
 * the banner now opens authentication. shown and collect walk a dialog's views depth first, so
 * texts and buttons are checked by position.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.view.LoadingActivity;
import com.test.mvp.asyp.mvp.v7.view.LoginActivity;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;
import com.test.mvp.asyp.mvp.v7.view.home.AuthenticationActivity;
import com.test.mvp.asyp.mvp.v7.widget.CommonWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void newUserSignsInFromHomeAndReachesAuthentication() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        drain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Draining and idling two seconds lets the launch screen start home, and that intent
        // builds the home activity as the app itself would.
        Intent toMain = shadowOf(loading).getNextStartedActivity();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        drain();
        assertNull(ShadowDialog.getLatestDialog()); // userAuthStatus answered -1 while signed out: no tip
        click(home.get(), R.id.img_button);
        LoginActivity login = next(home.get(), LoginActivity.class);
        // Home is stopped here so it can be restarted once login finishes.
        home.pause().stop();

        String mobile = "13800138000";
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        click(login, R.id.bt_code);
        // Tapping the code button first shows the privacy dialog; the code is requested only after
        // agreeing.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        List<TextView> texts = shown(privacy);
        // The dialog has three visible texts, with the title first and the agree button last.
        assertEquals(3, texts.size());
        assertEquals("隐私权政策", text(texts.get(0)));
        assertEquals("我已阅读并同意", text(texts.get(2)));
        texts.get(2).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing dismisses the dialog, disables the code button and starts a countdown shown as
        // "60s".
        assertFalse(login.findViewById(R.id.bt_code).isEnabled());
        waitFor(() -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60s", text(login.findViewById(R.id.bt_code)));
        String code = ApiServer.lastCode();

        ((EditText) login.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        // The agreement box must be ticked, or login would stop at the agreement toast seen at
        // 541.
        login.findViewById(R.id.checkBox_agreement).performClick();
        click(login, R.id.btn_login);
        waitFor(() -> ShadowDialog.getLatestDialog() != privacy);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        texts = shown(tip);
        assertEquals(2, texts.size());
        assertEquals("验证码错误", text(texts.get(0)));
        assertEquals("确认", text(texts.get(1)));
        // A wrong code stores no userId and keeps the login screen open.
        assertNull(SApplication.getInstance().getGlobalData("userId", null));
        assertFalse(login.isFinishing());
        texts.get(1).performClick();

        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Requesting a new code and signing in again returns the server's current uuid and token
        // for this mobile, which must match what the app stored.
        ApiServer.call("sendSms", "", new JSONObject().put("mobile", mobile));
        JSONObject user = ApiServer.call("fastLogin", "", new JSONObject().put("mobile", mobile)
                .put("validCode", ApiServer.lastCode())).getJSONObject("detail");
        SApplication app = SApplication.getInstance();
        assertEquals(user.getString("uuid"), app.getGlobalData("userId", null));
        assertEquals(user.getString("token"), app.getGlobalData("token", null));
        assertEquals(mobile, app.getGlobalData("phone", null));

        // Home is resumed and drained so its status request runs with the new session before the
        // banner is clicked.
        home.restart().resume();
        drain();
        click(home.get(), R.id.img_button);
        next(home.get(), AuthenticationActivity.class);
    }

    @Test
    public void invalidInputShowsMessageAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        assertEquals("请输入手机号码", toastAfter(login, R.id.bt_code));
        assertEquals("请输入手机号码", toastAfter(login, R.id.btn_login));
        phone.setText("1380013800");
        assertEquals("手机号码格式不正确", toastAfter(login, R.id.bt_code));
        // The two buttons word the format error differently: 手机号码格式不正确 for the code button and
        // 手机格式不正确 for login.
        assertEquals("手机格式不正确", toastAfter(login, R.id.btn_login));
        phone.setText("13800138000");
        login.findViewById(R.id.checkBox_agreement).performClick();
        assertEquals("请输入短信验证码", toastAfter(login, R.id.btn_login));
        ((EditText) login.findViewById(R.id.et_code)).setText("123456");
        // This second click unticks the box, so the agreement toast appears only once every other
        // field is valid.
        login.findViewById(R.id.checkBox_agreement).performClick();
        assertEquals("请了解《登录服务协议》", toastAfter(login, R.id.btn_login));
        drain();
        assertNull(ShadowDialog.getLatestDialog());
        // A null lastCode shows that no SMS was sent by any refused click.
        assertNull(ApiServer.lastCode());
        assertNull(SApplication.getInstance().getGlobalData("userId", null));

        click(login, R.id.tv_agreement);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link opens the common web view at Configure.URL joined with the agreement
        // path.
        assertEquals(Configure.URL + ConfigUrl.URL_RIGIST_NEWAGREE, web.getStringExtra("webUrl"));
    }

    @Test
    public void signInWhileTheServerIsDownSaysTheRequestFailed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_code)).setText("123456");
        login.findViewById(R.id.checkBox_agreement).performClick();
        // The server is stopped only after the fields are valid, so the click reaches the network;
        // the finally block restarts it.
        ApiServer.stop();
        try {
            click(login, R.id.btn_login);
            waitFor(() -> "请求失败,请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
        } finally {
            ApiServer.start();
        }
    }

    private static String toastAfter(Activity activity, int id) {
        // Resetting first makes the result null when the click shows no toast.
        ShadowToast.reset();
        click(activity, id);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog's shown TextViews in order; its button is last. */
    private static List<TextView> shown(Dialog dialog) {
        List<TextView> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        // A visible TextView is added and not descended into; buttons are TextViews too, which is
        // why a dialog's button comes last. Only each TextView's own visibility is checked, so
        // children of a hidden layout are still walked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
