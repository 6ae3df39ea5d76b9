/*
 * Drives the member payment flow end to end against ApiServer: a user with a bound card opens the
 * member page, confirms, and answers the code dialog. openCodeDialog is the shared step. It waits
 * for the price, checks the masked card and returns the CodeDialog that is showing. Each test then
 * types either the code ApiServer last issued or a different one. The right code finishes the
 * page, opens RecommendNewActivity and moves the server status to 4. A wrong code opens
 * PayFailureActivity, whose button unbinds the card, drops the status to 2 and empties bankNo.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;
import com.test.mvp.asyp.mvp.v7.view.home.PayFailureActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;
import com.test.mvp.asyp.mvp.v7.view.my.ServiceActivity;
import com.test.mvp.asyp.mvp.v7.widget.CodeDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

public class MemberPayTest extends AppTestBase {

    /** Signs in and binds CARD through the stand-in's own commands: the user ends at status "3". */
    static String bindCard(String mobile) throws Exception {
        String token = signIn(mobile);
        raise(token, 3);
        return token;
    }

    /** Pays on the member page: the code dialog asks for the code at once; returns the dialog. */
    private static CodeDialog openCodeDialog(MemberActivity member) {
        // The price arrives in a reply, so the test waits until the text reads ￥99 before checking
        // the rest of the page.
        waitFor(() -> "￥99".equals(((TextView) member.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("卡号：622202020******3445", ((TextView) member.findViewById(R.id.tv_bank_no)).getText().toString());
        assertBelowTitleBar(member, member.findViewById(R.id.tv_money));
        click(member, R.id.btn_sure);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CodeDialog && dialog.isShowing());
        // Callers read ApiServer.lastCode() only after this wait, once the sent-code toast shows
        // that the request for this code has been answered.
        waitFor(() -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return (CodeDialog) dialog;
    }

    @Test
    public void paysWithTheTextedCodeAndOpensProducts() throws Exception {
        String token = bindCard("13800000001");
        // The page is reached through ServiceActivity's bt_replay, which leads to MemberActivity
        // at status 3; MyTabTest checks that branch too.
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        drain();
        click(service, R.id.bt_replay);
        MemberActivity member = next(service, MemberActivity.class);
        CodeDialog dialog = openCodeDialog(member);
        String code = ApiServer.lastCode();

        // The first press comes with the field still empty, so only the please-enter-code toast
        // may appear.
        dialog.findViewById(R.id.btn_OkUp).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.btn_OkUp).performClick();
        waitFor(member::isFinishing);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(RecommendNewActivity.class.getName(),
                shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", status(token).getString("userAuthStatus"));
    }

    @Test
    public void wrongCodeOpensFailurePageWhoseButtonUnbindsTheCard() throws Exception {
        String token = bindCard("13800000002");
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class,
                new Intent().putExtra("bank", CARD)).setup().get();
        CodeDialog dialog = openCodeDialog(member);
        // Picks a six-digit code that surely differs from the issued one: if the server sent
        // 000000, the test uses 111111 instead.
        String wrong = "000000".equals(ApiServer.lastCode()) ? "111111" : "000000";

        ((EditText) dialog.findViewById(R.id.et_code)).setText(wrong);
        dialog.findViewById(R.id.btn_OkUp).performClick();
        PayFailureActivity failure = next(member, PayFailureActivity.class);
        assertTrue(member.isFinishing());
        assertEquals(CARD, failure.getIntent().getStringExtra("bankcard"));
        assertBelowTitleBar(failure, findText(failure.getWindow().getDecorView(), "支付失败"));
        // A failed payment leaves the server status at 3.
        assertEquals("3", status(token).getString("userAuthStatus"));

        click(failure, R.id.btn_sure);
        next(failure, BankBindActivity.class); // once the card is unbound
        drain();
        JSONObject after = status(token);
        assertEquals("2", after.getString("userAuthStatus"));
        assertEquals("", after.getString("bankNo"));
    }
}
