/*
 * Checks how the customer-service web page routes a pay link by the user's authentication status.
 * followPayLink loads the page with the status and card in the intent, checks the loaded URL and
 * the mixed-content setting, then feeds a link to the web view client and expects the page to
 * finish. A member at status "4" lands on the pay detail screen, whose amount follows the link
 * path, so "/88" shows as ￥88. Statuses "0" to "3" each start an earlier step instead.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.adapter.CustomerServiceActivity;
import com.test.mvp.asyp.mvp.v7.view.adapter.PayDetailActivity;
import com.test.mvp.asyp.mvp.v7.view.home.AuthenticationActivity;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CustomerServiceTest extends AppTestBase {

    private static final String PAGE = "http://127.0.0.1:18090/h5/vip.html";

    /** Opens the page for a user at the given status and follows a link to http://www.baidu.com/88 on it. */
    private static CustomerServiceActivity followPayLink(String userAuthStatus) {
        Intent intent = new Intent().putExtra("title", "会员").putExtra("url", PAGE)
                .putExtra("userAuthStatus", userAuthStatus).putExtra("bankNo", CARD);
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView1);
        // The page loads the "url" extra exactly as given.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Calling the client's override hook directly is how the test follows the link; the page
        // finishes itself whichever screen comes next.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.baidu.com/88");
        assertTrue(page.isFinishing());
        return page;
    }

    @Test
    public void payLinkOfAMemberOpensPayDetailThatAsksForTheCode() throws Exception {
        signIn("13800000003");
        PayDetailActivity pay = next(followPayLink("4"), PayDetailActivity.class);
        assertEquals("￥88", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("卡号：622202020******3445", ((TextView) pay.findViewById(R.id.tv_bank_no)).getText().toString());

        click(pay, R.id.btn_sure);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code dialog shows the signed-in phone with four middle digits masked, so 13800000003
        // becomes 138****0003.
        assertEquals("已发送手机号:138****0003", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        waitFor(() -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        dialog.findViewById(R.id.btn_OkUp).performClick();
        // Confirming with an empty code field only toasts and sends nothing.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payLinkBeforeMembershipOpensTheNextStep() {
        String[] status = {"0", "1", "2", "3"};
        Class<?>[] step = {AuthenticationActivity.class, BankBindActivity.class, MemberActivity.class, MemberActivity.class};
        // Each pass builds a fresh page, so getNextStartedActivity reads only the screen opened
        // for that status: "0" opens authentication, "1" opens bank binding, and "2" and "3" both
        // open the member screen.
        for (int i = 0; i < status.length; i++) {
            CustomerServiceActivity page = followPayLink(status[i]);
            assertEquals(step[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
