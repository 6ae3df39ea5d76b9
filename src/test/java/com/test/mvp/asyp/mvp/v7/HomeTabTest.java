/*
 * Checks two home-screen behaviours: the banner opens a different screen as the signed-in user's
 * status rises, and the sign-out row clears the session. The routing test reuses one MainActivity
 * controller. Before each restart and resume it raises the status on the server, so the home
 * screen asks again and sees the new value. tap drains replies, clicks the banner, captures the
 * started intent and stops the activity, which leaves it ready to be resumed.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.view.LoginActivity;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends AppTestBase {

    @Test
    public void homeTapRoutesByAuthStatus() throws Exception {
        String token = signIn("13900139000");
        raise(token, 2);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // At status 2 the banner opens bank binding.
        assertEquals(BankBindActivity.class.getName(), tap(home).getComponent().getClassName());

        raise(token, 3);
        home.restart().resume();
        Intent member = tap(home);
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        // At status 3 the member screen also receives the card number in "bank".
        assertEquals(CARD, member.getStringExtra("bank"));

        raise(token, 4);
        home.restart().resume();
        assertEquals(RecommendNewActivity.class.getName(), tap(home).getComponent().getClassName());
    }

    /** Waits for the status reply, taps the banner and leaves the home screen for the page it opens. */
    private static Intent tap(ActivityController<MainActivity> home) {
        drain();
        click(home.get(), R.id.img_button);
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        // Pausing and stopping here puts the controller in the state restart() expects on the next
        // round.
        home.pause().stop();
        return started;
    }

    @Test
    public void signOutRowClearsSessionAndOpensLogin() throws Exception {
        signIn("13700137000");
        SApplication app = SApplication.getInstance();
        SharedPreferences prefs = app.getSharedPreferences(Configure.SP_FILE_NAME, Context.MODE_PRIVATE);
        // An account stored in the preferences file gives sign-out something to remove; the empty
        // check at 290 shows the whole file is wiped, not only the session globals.
        prefs.edit().putString("account", "13700137000").commit();
        Intent intent = new Intent(app, MainActivity.class).putExtra("tap", 3);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A tap extra of 3 opens the page showing tv_login, which fills with the masked phone once
        // the reply arrives, so 13700137000 shows as 137****7000.
        waitFor(() -> "137****7000".equals(((TextView) main.findViewById(R.id.tv_login)).getText().toString()));

        click(main, R.id.tv_friends);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNull(app.getGlobalData("userId", null));
        assertNull(app.getGlobalData("token", null));
        assertNull(app.getGlobalData("phone", null));
        assertTrue(prefs.getAll().isEmpty());
        next(main, LoginActivity.class);
    }
}
