package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;

/**
 * Shared set-up: the API stand-in on the port that api.url names, and waiting for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * 19 digits, so the app's mask shows it as "622202020******3445".
     */
    public static final String CARD = "6222020200112233445";

    @Before
    public void startApi() {
        // Reset on every test, so users, codes and statuses never carry over from an earlier test.
        ApiServer.start();
        ApiServer.reset();
    }

    @After
    public void settle() {
        // Drained before closing dialogs, so a late reply cannot open a dialog after cleanup.
        drain();
        DialogUtil.closeTipDialog();
        DialogUtil.closeDialog();
        DialogUtil.closeDialogs();
    }

    /** Runs the main looper until the condition holds (replies come from the stand-in on another thread). */
    public static void waitFor(BooleanSupplier condition) {
        // Fails the test after 10 s instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle() runs tasks posted to the main looper. The sleep gives the HTTP thread time to
            // deliver.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every request in flight get its reply handled, including requests that replies start. */
    public static void drain() {
        OkHttpClient client;
        try {
            // Reads HttpClient's private field named "client". Renaming that field breaks every
            // test that drains.
            Field field = HttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            client = (OkHttpClient) field.get(HttpClient.getInstance(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Needs three idle checks in a row (about 30 ms), so a request started by a just-handled
        // reply is still awaited. Unlike waitFor, it gives up silently after 10 s.
        int quiet = 0;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            boolean idle = client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, checks its class, and builds it with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be taken only once.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup() runs create, start, resume and visible, so initViews and initData have already
        // run.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The first TextView under the view (itself included) whose text is exactly this, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Non-group views stop the loop at once. The search is depth-first and returns the first
        // match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Checks that the view is laid out below the activity's title bar, not under it. */
    public static void assertBelowTitleBar(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Requires an action bar. With none, getActionBar() returns null and this throws. The bar
        // > 0 check rejects a bar that is not laid out yet.
        int bar = activity.getActionBar().getHeight();
        assertTrue(view + " at " + at[1] + ", bar " + bar, bar > 0 && at[1] >= bar);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Signs a user in through the stand-in's own sendSms and fastLogin, and stores the session as LoginActivity does. */
    public static String signIn(String mobile) throws Exception {
        ApiServer.call("sendSms", "", new JSONObject().put("mobile", mobile));
        JSONObject detail = ApiServer.call("fastLogin", "", new JSONObject().put("mobile", mobile)
                .put("validCode", ApiServer.lastCode())).getJSONObject("detail");
        SApplication app = SApplication.getInstance();
        app.setGlobalData("userId", detail.getString("uuid"));
        app.setGlobalData("token", detail.getString("token"));
        app.setGlobalData("phone", mobile);
        return detail.getString("token");
    }

    /** Moves the signed-in user to a status through the stand-in's own commands: 2 named, 3 CARD bound, 4 paid. */
    public static void raise(String token, int status) throws Exception {
        // Always run, so every raised user reaches at least status 2 with the name 张三.
        ApiServer.call("uploadIDCardPicture", token, new JSONObject().put("customeName", "张三"));
        SApplication app = SApplication.getInstance();
        if (status >= 3) {
            JSONObject card = new JSONObject().put("customeName", "张三").put("idCard", "110101199001011234")
                    .put("bankNo", CARD).put("bankPhone", app.getGlobalData("phone", "")).put("bankName", "工商银行").put("bank", "工商银行");
            ApiServer.call("kjtBindCardReq", token, card);
            // card.put adds validateCode to the same object that was sent for kjtBindCardReq.
            ApiServer.call("kjtBindCardConfirm", token, card.put("validateCode", ApiServer.lastCode()));
        }
        if (status >= 4) {
            ApiServer.call("SendPayMsg", "", new JSONObject().put("uuid", app.getGlobalData("userId", "")));
            // Uses the code from SendPayMsg just before it, so the two calls must stay in this
            // order.
            ApiServer.call("cashComit", token, new JSONObject().put("smsCode", ApiServer.lastCode()));
        }
        // Checks the server actually reached the requested status, not just that the calls
        // returned.
        assertEquals(String.valueOf(status), status(token).getString("userAuthStatus"));
    }

    public static JSONObject status(String token) throws Exception {
        return ApiServer.call("userAuthStatus", token, null).getJSONObject("detail");
    }
}
