/*
 * Drives the bank-card binding screen end to end against the local API server. One test fills
 * every field, requests an SMS code, submits, and follows the success dialog to the member screen
 * while checking what the server stored. The other test walks the form one field at a time and
 * checks that both the submit button and the code button refuse each gap with their own toast. It
 * then checks that a wrong code resets the countdown button. The private helpers pick a bank from
 * the picker dialog and set or read a text field.
 */
package com.test.mvp.asyp.mvp.v7;

import static com.test.mvp.asyp.mvp.v7.AuthenticationTest.find;
import static com.test.mvp.asyp.mvp.v7.AuthenticationTest.status;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;
import com.test.mvp.asyp.mvp.v7.widget.TimeButton;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

public class BankBindTest extends AppTestBase {
    private static final String ID = "110105200002290013";
    private static final String CARD = "6222020200112230";

    @Test
    public void bindCardThenOpenMember() throws Exception {
        String token = signIn("13800000002");
        // Uploading an ID picture with a customer name gives the server a name, and the screen is
        // expected to prefill it into et_name after the first drain.
        ApiServer.call("uploadIDCardPicture", token, new JSONObject().put("customeName", "张三"));
        BankBindActivity bank = Robolectric.buildActivity(BankBindActivity.class).setup().get();
        drain();
        assertEquals("张三", text(bank, R.id.et_name));
        assertBelowTitleBar(bank, bank.findViewById(R.id.et_name));
        // The picker lists four banks in a fixed order, so index 1 puts the second one, 建设银行, into
        // tv_bankName.
        AlertDialog picker = pick(bank, 1);
        ListAdapter items = picker.getListView().getAdapter();
        assertEquals(4, items.getCount());
        assertEquals("工商银行 建设银行 农业银行 中国银行", items.getItem(0) + " " + items.getItem(1) + " " + items.getItem(2) + " " + items.getItem(3));
        assertEquals("建设银行", text(bank, R.id.tv_bankName));

        type(bank, R.id.et_id, ID);
        type(bank, R.id.ce_bankNo, CARD);
        type(bank, R.id.tv_reserve_phone, "13800000002");
        click(bank, R.id.timeButton);
        TimeButton timeButton = bank.findViewById(R.id.timeButton);
        // The code button disables itself as soon as a valid code request starts.
        assertFalse(timeButton.isEnabled());
        waitFor(() -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));

        // lastCode returns the code the server issued most recently, here the one sent for the
        // reserve phone.
        type(bank, R.id.et_code, ApiServer.lastCode());
        click(bank, R.id.btn_apply);
        // The success dialog is recognised only by the latest dialog no longer being the bank
        // picker.
        waitFor(() -> ShadowDialog.getLatestDialog() != picker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog, "提交成功！");
        JSONObject detail = status(token);
        // After binding, the status becomes "3" and the server holds the card number and the name
        // of the picked bank.
        assertEquals("3", detail.getString("userAuthStatus"));
        assertEquals(CARD, detail.getString("bankNo"));
        assertEquals("建设银行", detail.getString("type"));

        find(dialog, "确认").performClick();
        // Confirming the dialog opens the member screen with the card in its "bank" extra and
        // finishes the binding screen.
        MemberActivity member = next(bank, MemberActivity.class);
        assertEquals(CARD, member.getIntent().getStringExtra("bank"));
        assertTrue(bank.isFinishing());
    }

    @Test
    public void eachMissingFieldStopsBothButtonsAndWrongCodeResets() throws Exception {
        String token = signIn("13800000003");
        BankBindActivity bank;
        synchronized (ApiServer.class) { // 银行列表还没回来
            // The activity is built and clicked while the class lock is held, so the check runs
            // before the list can arrive; drain comes only after the block ends.
            bank = Robolectric.buildActivity(BankBindActivity.class).setup().get();
            click(bank, R.id.tv_bankName);
            assertEquals("暂无银行列表", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
        drain();
        // Only sign-in has issued a code so far; comparing against this value at 107 shows that no
        // refused click sent an SMS.
        String loginCode = ApiServer.lastCode();
        expect(bank, "请输入姓名！");
        type(bank, R.id.et_name, "张三");
        expect(bank, "请输入身份证号!");
        // A 17-character ID fails the format rule, while the 18-digit one at 91 differs from ID
        // only in its last character and fails the validity rule instead.
        type(bank, R.id.et_id, ID.substring(0, 17));
        expect(bank, "身份证号格式错误!");
        type(bank, R.id.et_id, "110105200002290012");
        expect(bank, "身份证无效，不是合法的身份证号码");
        type(bank, R.id.et_id, ID);
        expect(bank, "请选择银行卡类型！");
        drain();
        // Still no dialog after draining means none of the refused submits produced a server
        // reply.
        assertNull(ShadowDialog.getLatestDialog());
        AlertDialog picker = pick(bank, 0);
        expect(bank, "请输入银行卡号！");
        type(bank, R.id.ce_bankNo, CARD);
        // With a card but no code and no phone, submit reports the missing code first while the
        // code button reports the missing phone, so the two buttons check fields in different
        // orders.
        expect(bank, "请输入验证码！", "请输入手机号码！");
        type(bank, R.id.et_code, "000000");
        expect(bank, "请输入手机号码！");
        type(bank, R.id.tv_reserve_phone, "1380000000");
        expect(bank, "手机号码格式不正确！");
        drain();
        // The picker being the latest dialog shows that no later step opened a new one.
        assertSame(picker, ShadowDialog.getLatestDialog());
        assertEquals(loginCode, ApiServer.lastCode());

        type(bank, R.id.tv_reserve_phone, "13800000003");
        click(bank, R.id.timeButton);
        waitFor(() -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        TimeButton timeButton = bank.findViewById(R.id.timeButton);
        assertFalse(timeButton.isEnabled());
        String code = ApiServer.lastCode();
        // Changing only the first digit (1 becomes 2, anything else becomes 1) keeps the length
        // but always differs from the issued code.
        type(bank, R.id.et_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        // Time must pass since the last submit click at 104, or the one-second guard would drop
        // the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(bank, R.id.btn_apply);
        waitFor(() -> ShadowDialog.getLatestDialog() != picker);
        find(ShadowDialog.getLatestDialog(), "验证码错误");
        // A rejected code re-enables the countdown button with its initial label and leaves the
        // status at "0".
        assertTrue(timeButton.isEnabled());
        assertEquals("获取验证码", timeButton.getText().toString());
        assertEquals("0", status(token).getString("userAuthStatus"));
    }

    // 两个按钮各自提示（第二个提示给 timeButton，缺省同 btn_apply），计时不启动
    private static void expect(Activity bank, String... messages) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // btn_apply 忽略 1 秒内的再次点击
        // Resetting before each click makes a missing toast read as null rather than as the
        // previous message.
        ShadowToast.reset();
        click(bank, R.id.btn_apply);
        assertEquals(messages[0], ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(bank, R.id.timeButton);
        // With a single message, the first and last index coincide, so both buttons must show the
        // same text.
        assertEquals(messages[messages.length - 1], ShadowToast.getTextOfLatestToast());
        assertTrue(bank.findViewById(R.id.timeButton).isEnabled());
    }

    /**
     * Clicks tv_bankName, chooses entry index through the shadow, and returns the dialog so
     * callers can tell later dialogs apart from it.
     */
    private static AlertDialog pick(Activity bank, int index) {
        click(bank, R.id.tv_bankName);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        return picker;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
