/*
 * Covers the launch screen. The tests check that the launcher intent resolves to it, that it
 * stores config values from the server and then moves to home after a delay, and how its update
 * prompt's cancel button depends on the update mode. They also check what happens when the request
 * fails or the reply carries an error result. prompt polls the fragment manager until the
 * "updateDialog" fragment has a view, since the prompt appears only after the reply.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.LoadingActivity;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import java.time.Duration;

public class LoadingActivityTest extends AppTestBase {

    @Test
    public void launcherOpensLoadingThenHome() throws Exception {
        SApplication app = (SApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(LoadingActivity.class, type);
        Activity loading = Robolectric.buildActivity(type, launch).setup().get();
        assertTrue(loading.findViewById(R.id.btn_submit) != null);

        // Waiting on the interest value ensures the config reply has been stored before oPhone is
        // read.
        waitFor(() -> "0.05".equals(app.getGlobalData("interest", "")));
        assertEquals("4000000000", app.getGlobalData("oPhone", ""));
        // Two seconds of main-looper time lets the delayed jump to home run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(loading, MainActivity.class);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void updatePromptCancelFinishesOrOpensHome() {
        SApplication app = (SApplication) RuntimeEnvironment.getApplication();
        app.setGlobalData("userId", "u1");
        // In mode "1", cancel finishes without opening anything; in mode "2" at 387, cancel goes
        // on to home.
        ApiServer.setUpdate("1");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        View prompt = prompt(loading);
        // A userId stored before launch is gone once the update prompt is shown.
        assertNull(app.getGlobalData("userId", null));
        assertNotNull(findText(prompt, "发现新版本，请更新"));
        findText(prompt, "取消").performClick();
        assertTrue(loading.isFinishing());
        assertNull(shadowOf(loading).getNextStartedActivity());

        ApiServer.setUpdate("2");
        loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        findText(prompt(loading), "取消").performClick();
        next(loading, MainActivity.class);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void failedRequestToastsAndErrorReplyShowsTip() {
        // The server is stopped so the request fails; the finally block restarts it for the tests
        // that follow.
        ApiServer.stop();
        try {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            waitFor(() -> "请求失败,请重试！".equals(ShadowToast.getTextOfLatestToast()));
            View skip = loading.findViewById(R.id.btn_submit);
            // After a failure the skip button must be visible and clickable, because it is the
            // only way on to home.
            assertTrue(skip.isShown() && skip.isClickable());
            skip.performClick(); // skip still leads home
            next(loading, MainActivity.class);

            loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            // Calling succes directly with result 3 feeds an error reply; its resultNote appears
            // in a tip whose confirm finishes the screen without opening home.
            loading.succes("{\"result\":3,\"resultNote\":\"服务维护中\",\"detail\":{}}", "queryServiceUrl");
            View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(findText(tip, "服务维护中"));
            findText(tip, "确认").performClick();
            assertTrue(loading.isFinishing());
            assertNull(shadowOf(loading).getNextStartedActivity());
        } finally {
            ApiServer.start();
        }
    }

    private static View prompt(LoadingActivity loading) {
        // The one-element array lets the lambda keep the fragment it found, since a lambda cannot
        // assign a local variable.
        DialogFragment[] dialog = new DialogFragment[1];
        // The fragment's view is also required, because the fragment can be found before its view
        // exists.
        waitFor(() -> (dialog[0] = (DialogFragment) loading.getSupportFragmentManager()
                .findFragmentByTag("updateDialog")) != null && dialog[0].getView() != null);
        return dialog[0].getView();
    }

}
