/*
 * Checks the supermarket tab's button against login state and server auth status, reusing one
 * MainActivity for all three presses. Signed out, the button opens LoginActivity. With a bound
 * card it toasts that the home application must be finished first and switches the tab back. At
 * status 4 it toasts that authentication is complete and opens RecommendNewActivity.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.LoginActivity;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SuperMarketTabTest extends AppTestBase {

    /** Shows the supermarket tab and presses its button (a second apart, past the double-click guard). */
    private static void pressSuperMarket(MainActivity main) {
        click(main, R.id.linear2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.findViewById(R.id.bt_replay).isShown());
        click(main, R.id.bt_replay);
    }

    @Test
    public void buttonLeadsByLoginAndStatus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressSuperMarket(main);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Reuses MemberPayTest.bindCard to sign in with a bound card.
        String token = MemberPayTest.bindCard("13800000004");
        pressSuperMarket(main);
        waitFor(() -> "请到首页先完成认证申请！".equals(ShadowToast.getTextOfLatestToast()));
        // Idles the looper so the tab switch that follows the toast has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.text1).isSelected());
        assertTrue(main.findViewById(R.id.img_back).isShown());
        assertFalse(main.findViewById(R.id.bt_replay).isShown());

        raise(token, 4);
        pressSuperMarket(main);
        waitFor(() -> "认证完成！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RecommendNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
