/*
 * Checks the four-tab home screen: each tab shows its own page and highlights only its own button,
 * the chosen tab survives recreation, and back must be pressed twice to finish. On the member tab,
 * an open vip page handles back inside its own web history. assertTab relies on TABS and MARKS
 * being parallel by tab index. For tab i, only MARKS[i] may be shown and only button i may be
 * selected and in the theme colour. back sends a back key and, when the activity survives, checks
 * the press-again toast.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;

public class MainTabsTest extends AppTestBase {
    /**
     * Index 0 is the tab shown when MainActivity starts with no extras.
     */
    private static final int[] TABS = {R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4};
    // a view found only in each tab's page
    private static final int[] MARKS = {R.id.img_back, R.id.bt_replay, R.id.sl_no_open, R.id.tv_login};

    private static void assertTab(Activity a, int tab) {
        ViewGroup frame = a.findViewById(R.id.fragment);
        for (int i = 0; i < 4; i++) {
            View mark = frame.findViewById(MARKS[i]);
            assertEquals(i == tab, mark != null && mark.isShown());
            ViewGroup button = a.findViewById(TABS[i]); // imageN, textN
            assertEquals(i == tab, button.getChildAt(0).isSelected());
            assertEquals(i == tab, button.getChildAt(1).isSelected());
            // The selected label also takes theme_color, and every other label must not.
            assertEquals(i == tab, ((TextView) button.getChildAt(1)).getCurrentTextColor() == a.getColor(R.color.theme_color));
        }
    }

    /** Presses back; true when the activity finishes, else checks the "press again" toast. */
    private static boolean back(Activity a) {
        ShadowToast.reset();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        if (!a.isFinishing()) {
            assertEquals("再按一次退出" + a.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        }
        return a.isFinishing();
    }

    @Test
    public void tabsShowTheirPagesAndBackTwiceFinishes() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        assertTab(a, 0);
        // Visiting tabs 1 to 3 and returning to 0 creates every page, so the member page exists
        // when keys are tested on home.
        for (int tab : new int[]{1, 2, 3, 0}) {
            click(a, TABS[tab]);
            drain();
            assertTab(a, tab);
        }
        // signed out: the member page shows its "not open" panel
        assertEquals(View.VISIBLE, a.findViewById(R.id.sl_no_open).getVisibility());
        assertBelowTitleBar(a, a.findViewById(R.id.sl_no_open));
        assertEquals(View.GONE, a.findViewById(R.id.webView1).getVisibility());
        // on home, with the member page made: keys are not the member page's
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(back(a));
        assertTrue(back(a));
        Thread.sleep(1400); // past the "press again" window, which all activities share

        // A tap extra of 5 lands on tab index 3, and the member page is never created in this
        // activity.
        MainActivity my = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tap", 5)).setup().get();
        drain();
        assertTab(my, 3);
        assertFalse(back(my)); // no member page: the activity's own rule
        assertTrue(back(my));
    }

    @Test
    public void recreatedActivityShowsTheTabItLeft() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        drain();
        click(controller.get(), R.id.linear4);
        drain();
        // Recreating rebuilds the activity, and the drains let each page finish loading before the
        // tab is checked.
        controller.recreate();
        drain();
        assertTab(controller.get(), 3);
    }

    @Test
    public void memberTabLoadsVipPageWhenOpen() throws Exception {
        String token = signIn("13800000000");
        // The vipUrl returned for this token is the address the member tab is expected to load
        // once membership is open.
        String vip = ApiServer.call("TyGetAccessToken", token, null).getJSONObject("detail").getString("vipUrl");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        click(a, R.id.linear3);
        drain();
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView1));
        assertEquals(vip, web.getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.sl_no_open).getVisibility());
        // Two history entries give the web view somewhere to go back to, so back calls goBack once
        // instead of showing the press-again toast.
        web.pushEntryToHistory(vip);
        web.pushEntryToHistory(vip + "#2");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations()); // the open member page goes back in its own history
        assertFalse(a.isFinishing());
    }
}
