/*
 * Robolectric tests for the real-name step against ApiServer. One test signs in, checks that an
 * empty name is refused with no request, then submits a name and checks the server's status and
 * the hand-off to BankBindActivity. The other checks verifyName's filtering rules directly and
 * through the name field's input handling.
 */
package com.test.mvp.asyp.mvp.v7;

import static com.test.mvp.asyp.mvp.v7.view.home.AuthenticationActivity.verifyName;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.home.AuthenticationActivity;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AuthenticationTest extends AppTestBase {

    @Test
    public void submitNameThenOpenBankBind() throws Exception {
        // Sign-in leaves status "0", the starting point the later assertions compare against.
        String token = signIn("13800000001");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertBelowTitleBar(auth, auth.findViewById(R.id.et_name));
        click(auth, R.id.btn_next);
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        // Lets any request the click might have started finish first, so the null dialog and
        // status "0" show that none was sent.
        drain();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("0", status(token).getString("userAuthStatus"));

        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        click(auth, R.id.btn_next);
        // The reply arrives on another thread; waitFor runs the main looper until the result
        // dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog, "提交成功！");
        JSONObject detail = status(token);
        // Status "2" is the named state that raise in AppTestBase also produces.
        assertEquals("2", detail.getString("userAuthStatus"));
        assertEquals("张三", detail.getString("name"));
        // Confirming must start BankBindActivity, finish this activity and dismiss the dialog.
        find(dialog, "确认").performClick();
        next(auth, BankBindActivity.class);
        assertTrue(auth.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nameKeepsChineseOrDotForm() {
        // Without a dot, every non-Chinese character is dropped, so "Tom" yields "".
        assertEquals("张三", verifyName("张a三1 "));
        assertEquals("", verifyName("Tom"));
        assertEquals("阿凡提·买买提", verifyName("阿凡提·买买提"));
        assertEquals("阿凡提•买买提", verifyName("阿凡提•买买提"));
        // 带间隔号时只去掉结尾的非汉字，中间的不动
        assertEquals("阿凡提·买买提", verifyName("阿凡提·买买提Jr 1"));
        // With a dot, inner letters stay and only a trailing run of non-Chinese characters goes,
        // the dot included in "阿凡提•".
        assertEquals("阿a凡·提", verifyName("阿a凡·提"));
        assertEquals("阿凡提", verifyName("阿凡提•"));

        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        EditText name = auth.findViewById(R.id.et_name);
        name.setText("李a四1");
        assertEquals("李四", name.getText().toString());
        // The field filters what is set, and the cursor ends after the 2 kept characters.
        assertEquals(2, name.getSelectionStart());
    }

    /** The shown TextView in the dialog with exactly this text. */
    static TextView find(Dialog dialog, String text) {
        // Searches the dialog's whole decor view, then asserts the match exists and is shown.
        TextView found = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        assertTrue(text, found.isShown());
        return found;
    }

}
