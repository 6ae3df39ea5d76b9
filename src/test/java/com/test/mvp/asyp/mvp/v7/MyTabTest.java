/*
 * Covers the My tab of MainActivity and the pages it leads to, checking at each server auth status
 * which rows open a page and which only show a toast. started, opened and toastOf wrap the
 * shadow's queue of started activities. opened expects a click to start the given class, and
 * toastOf expects the click to start nothing and returns the latest toast. Each test signs in and
 * raises the status, then reopens the tab or page so that it loads afresh. Further tests cover
 * ServiceActivity, settings with the cooperation form, the agreement page, identity info with
 * unbinding, and CommonWebViewActivity.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.LoginActivity;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;
import com.test.mvp.asyp.mvp.v7.view.home.*;
import com.test.mvp.asyp.mvp.v7.view.my.*;
import com.test.mvp.asyp.mvp.v7.widget.CommonWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import apiserver.ApiServer;

public class MyTabTest extends AppTestBase {

    /**
     * Polls until the activity has started another one and returns that intent; the one-element
     * array lets the lambda hand the intent out. Each call consumes one entry from the shadow's
     * started-activity queue.
     */
    private static Intent started(Activity a) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(a).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Clicks the view and asserts that the next started activity is the given class, returning the
     * intent so callers can check its extras.
     */
    private static Intent opened(Activity a, int id, Class<?> type) {
        click(a, id);
        Intent intent = started(a);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Resets toasts first so a toast left from an earlier step cannot pass. Asserting that no
     * activity started proves the click only toasted. Returns null if no toast was shown.
     */
    private static String toastOf(Activity a, int id) {
        ShadowToast.reset();
        click(a, id);
        drain();
        assertNull(shadowOf(a).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        drain();
        return a;
    }

    /**
     * Opens MainActivity with the extra tap set to 5; every test below then expects the My tab's
     * views.
     */
    private static MainActivity myTab() {
        return open(MainActivity.class, new Intent().putExtra("tap", 5));
    }

    @Test
    public void headerShowsLoginOrMaskedPhone() throws Exception {
        MainActivity out = myTab();
        assertEquals("请登录！", text(out, R.id.tv_login));
        assertBelowTitleBar(out, out.findViewById(R.id.tv_login));
        opened(out, R.id.tv_login, LoginActivity.class);

        signIn("13800000000");
        MainActivity in = myTab();
        // Signed in, the header masks the middle four digits: 13800000000 shows as 138****0000.
        assertEquals("138****0000 普通会员", text(in, R.id.tv_login) + " " + text(in, R.id.iv_auth_desc));
        assertEquals(View.VISIBLE, in.findViewById(R.id.iv_auth_desc).getVisibility());
    }

    @Test
    public void rowsFollowTheAuthStatus() throws Exception {
        String token = signIn("13800000000");
        raise(token, 2);
        MainActivity a = myTab();
        opened(a, R.id.tv_record, ServiceActivity.class);
        opened(a, R.id.tv_setting, SettingActivity.class);
        assertEquals("暂未完成认证！", toastOf(a, R.id.tv_myInfo));

        raise(token, 3);
        a = myTab();
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) { // the replies hold the user's name, card and phone
            assertFalse(log.msg, log.msg.contains("张三") || log.msg.contains(CARD) || log.msg.contains("13800000000"));
        }
        assertEquals("暂未开通!", toastOf(a, R.id.tv_myMember));
        assertEquals("暂未签约！", toastOf(a, R.id.tv_protocol));
        assertEquals("暂未开通!", toastOf(a, R.id.button1));
        Intent info = opened(a, R.id.tv_myInfo, IdentityInfoActivity.class);
        // At status 3 the info row passes the name, the full card, the masked phone, the bank and
        // the status string as extras.
        assertEquals("张三 " + CARD + " 138****0000 工商银行 3", info.getStringExtra("name") + " " + info.getStringExtra("bankcard")
                + " " + info.getStringExtra("phone") + " " + info.getStringExtra("bank") + " " + info.getStringExtra("userAuthStatus"));

        raise(token, 4);
        a = myTab();
        opened(a, R.id.tv_myMember, RecommendNewActivity.class);
        opened(a, R.id.tv_protocol, AgreementActivity.class);
        // At status 4, button1 opens MemberActivity with the full card number in the bank extra.
        assertEquals(CARD, opened(a, R.id.button1, MemberActivity.class).getStringExtra("bank"));
    }

    @Test
    public void serviceRowsFollowTheAuthStatus() throws Exception {
        ServiceActivity a = open(ServiceActivity.class, null); // signed out: the status query is refused
        ShadowToast.reset();
        click(a, R.id.tv_service);
        // Without the permission, the service row first toasts notpermession and then starts the
        // permission request. The next line's started() consumes that request so it cannot be
        // mistaken for the dial intent.
        assertEquals(a.getString(R.string.notpermession), ShadowToast.getTextOfLatestToast());
        started(a); // the permission request
        click(a, R.id.tv_online_phone);
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getData());
        // Signed out, bt_replay opens AuthenticationActivity and finishes the service page.
        opened(a, R.id.bt_replay, AuthenticationActivity.class);
        assertTrue(a.isFinishing());
        String token = signIn("13800000000");
        // A fresh ServiceActivity is built for each step so that bt_replay acts on the current
        // status. Signed in with no raise it leads to AuthenticationActivity, at status 2 to
        // BankBindActivity, and at status 3 to MemberActivity with the card.
        opened(open(ServiceActivity.class, null), R.id.bt_replay, AuthenticationActivity.class);
        raise(token, 2);
        opened(open(ServiceActivity.class, null), R.id.bt_replay, BankBindActivity.class);
        raise(token, 3);
        assertEquals(CARD, opened(open(ServiceActivity.class, null), R.id.bt_replay, MemberActivity.class).getStringExtra("bank"));
    }

    @Test
    public void settingsOpenTheCooperationForm() throws Exception {
        SettingActivity s = open(SettingActivity.class, null);
        assertEquals("1.1", text(s, R.id.tv_version));
        assertBelowTitleBar(s, s.findViewById(R.id.tv_version));
        click(s, R.id.rl_cooperate);
        CooperateActivity a = next(s, CooperateActivity.class);
        assertBelowTitleBar(a, a.findViewById(R.id.et_name));
        String[] fields = {"李四", "13900000000", "渠道合作"};
        int[] ids = {R.id.et_name, R.id.et_phone, R.id.et_content};
        String[] messages = {"请输入姓名！", "请输入手机号码！", "请输入合作内容！"};
        // Fills the fields one at a time. Each press must name the first field that is still
        // empty: on the second pass the name is set, so the phone message is expected.
        for (int i = 0; i < 3; i++) {
            assertEquals(messages[i], toastOf(a, R.id.btn_submit));
            ((EditText) a.findViewById(ids[i])).setText(fields[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button ignores clicks within 1 s
        }
        assertEquals("提交成功！", toastOf(a, R.id.btn_submit));
        assertTrue(a.isFinishing());
        // ApiServer recorded the submitted form, and its first entry must carry the three values
        // typed.
        JSONObject sent = ApiServer.cooperations().get(0);
        assertEquals("李四 13900000000 渠道合作", sent.get("name") + " " + sent.get("phone") + " " + sent.get("content"));
    }

    @Test
    public void agreementShowsSignerAndOpensReport() throws Exception {
        String token = signIn("13800000000");
        raise(token, 4);
        AgreementActivity a = open(AgreementActivity.class, null);
        assertEquals("张三", text(a, R.id.tv_name));
        // Fetches the report url straight from ApiServer with type 1 and expects the agreement row
        // to pass the same url as webUrl.
        String url = ApiServer.call("eqbReport", token, new JSONObject().put("type", "1")).getJSONObject("detail").getString("url");
        assertEquals(url, opened(a, R.id.ll_agreement, CommonWebViewActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void identityInfoShowsCardAndUnbinds() throws Exception {
        String token = signIn("13800000000");
        raise(token, 3);
        IdentityInfoActivity a = open(IdentityInfoActivity.class, new Intent().putExtra("name", "张三")
                .putExtra("bankcard", CARD).putExtra("phone", "138****0000").putExtra("bank", "工商银行"));
        // tv_bankcard shows a masked form of the CARD extra, while the other fields show their
        // extras as given.
        assertEquals("张三 622202020******3445 138****0000 工商银行", text(a, R.id.tv_name) + " " + text(a, R.id.tv_bankcard)
                + " " + text(a, R.id.tv_phone) + " " + text(a, R.id.tv_bank));
        assertEquals("解绑成功！", toastOf(a, R.id.btn_unbind));
        assertTrue(a.isFinishing());
        JSONObject detail = ApiServer.call("userAuthStatus", token, null).getJSONObject("detail");
        // After unbinding, the status drops to 2 and bankNo is empty, so the joined string is "2 "
        // with a trailing space.
        assertEquals("2 ", detail.getString("userAuthStatus") + " " + detail.getString("bankNo"));
    }

    @Test
    public void webPageLoadsUrlAndGoesBack() {
        String url = "http://127.0.0.1/h5/page.html";
        CommonWebViewActivity a = open(CommonWebViewActivity.class, new Intent().putExtra("webUrl", url));
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView1));
        assertEquals(url, web.getLastLoadedUrl());
        // onRefresh must reload the WebView exactly once.
        a.onRefresh();
        assertEquals(1, web.getReloadInvocations());
        // With two history entries, the first back key goes back within the page and keeps the
        // activity open; the second back finishes it.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "#2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());

        CommonWebViewActivity b = open(CommonWebViewActivity.class,
                new Intent().putExtra("webUrl", url).putExtra("idCard", "110101199001011234").putExtra("name", "张三"));
        // The idCard and name extras are appended as query parameters, with the name
        // percent-encoded as UTF-8.
        assertEquals(url + "?idCard=110101199001011234&name=%E5%BC%A0%E4%B8%89", shadowOf((WebView) b.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
