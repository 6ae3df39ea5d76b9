/*
 * Exercises helpers and widgets directly, outside any page flow. It covers two presenters with a
 * recording view, the Base64 file and bitmap helpers, ViewUtil's empty checks, ToastUtil's repeat
 * suppression, DialogUtil's dialogs, EquityWindow, two dialogs, ServiceAdapter rows,
 * LoadImageUtils defaults and CodeDialog's check. Recorder implements both view contracts and logs
 * each callback as "tag content" or "failed". detail parses the first logged reply, checks that
 * result is 0 and returns its detail object. The presenter test also checks that a reply after
 * detach is dropped and that stopping ApiServer turns the next requests into failed calls.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.bean.ServiceBean;
import com.test.mvp.asyp.mvp.v7.contract.home.ContactsContract;
import com.test.mvp.asyp.mvp.v7.contract.my.OnlineContract;
import com.test.mvp.asyp.mvp.v7.presenter.home.ContactsPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.my.OnlinePresenter;
import com.test.mvp.asyp.mvp.v7.utils.BmFiToBase64;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.LoadImageUtils;
import com.test.mvp.asyp.mvp.v7.utils.ToastUtil;
import com.test.mvp.asyp.mvp.v7.utils.ViewUtil;
import com.test.mvp.asyp.mvp.v7.view.LoadingActivity;
import com.test.mvp.asyp.mvp.v7.view.adapter.ServiceAdapter;
import com.test.mvp.asyp.mvp.v7.view.my.SettingActivity;
import com.test.mvp.asyp.mvp.v7.widget.AgainLoginDialog;
import com.test.mvp.asyp.mvp.v7.widget.AuthorDialog;
import com.test.mvp.asyp.mvp.v7.widget.CodeDialog;
import com.test.mvp.asyp.mvp.v7.widget.EquityWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import apiserver.ApiServer;

public class UnreachedPartsTest extends AppTestBase {

    /** A view for either presenter that records what reaches it. */
    static class Recorder implements ContactsContract.IContactsView, OnlineContract.IOnlineView {
        final List<String> calls = new ArrayList<>();

        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        public void succes(String content, String tag) {
            calls.add(tag + " " + content);
        }

        public void failed() {
            calls.add("failed");
        }
    }

    /**
     * Reads the first recorded call, which must start with the tag and a space; the rest is the
     * JSON reply. For quyServiceList the prefix is 14 + 1 = 15 characters long.
     */
    private static JSONObject detail(Recorder view, String tag) throws Exception {
        String call = view.calls.get(0);
        assertTrue(call, call.startsWith(tag + " "));
        JSONObject reply = new JSONObject(call.substring(tag.length() + 1));
        assertEquals(0, reply.getInt("result"));
        return reply.getJSONObject("detail");
    }

    @Test
    public void presentersHandRepliesAndFailuresToTheirView() throws Exception {
        String token = signIn("13800000009");
        // Stores a customer name for this user so the contacts reply can be checked for it.
        ApiServer.call("uploadIDCardPicture", token, new JSONObject().put("customeName", "张三"));
        Recorder contactsView = new Recorder();
        Recorder onlineView = new Recorder();
        ContactsPresenter contacts = new ContactsPresenter();
        contacts.attach(contactsView);
        OnlinePresenter online = new OnlinePresenter();
        online.attach(onlineView);
        contacts.postContactOperato("ContactOperato");
        online.postQuyServiceList("quyServiceList");
        // Each view must receive exactly one reply.
        waitFor(() -> contactsView.calls.size() == 1 && onlineView.calls.size() == 1);
        assertEquals("张三", detail(contactsView, "ContactOperato").getString("name"));
        assertEquals("13800000009", detail(contactsView, "ContactOperato").getString("phone"));
        assertEquals("4000000000", detail(onlineView, "quyServiceList").getString("phone"));

        // a reply after detach does not reach the view
        contacts.postContactOperato("ContactOperato");
        contacts.detach();
        drain();
        // Still one call: the second reply arrived after detach and was not passed on.
        assertEquals(1, contactsView.calls.size());

        // With the server stopped, both presenters must report failed. A new ContactsPresenter
        // replaces the detached one, while online is still attached from before.
        ApiServer.stop();
        contacts = new ContactsPresenter();
        contacts.attach(contactsView);
        contacts.postContactOperato("ContactOperato");
        online.postQuyServiceList("quyServiceList");
        waitFor(() -> contactsView.calls.size() == 2 && onlineView.calls.size() == 2);
        assertEquals("failed", contactsView.calls.get(1));
        assertEquals("failed", onlineView.calls.get(1));
    }

    @Test
    public void fileAndBitmapEncodeToBase64ThatDecodesBack() throws Exception {
        File file = File.createTempFile("picture", ".jpg");
        // The bytes include high values, a zero and a newline, so the round trip is checked on
        // data that is not plain text.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 0, 1, (byte) 0xfb, (byte) 0xef, 'a', '\n'};
        Files.write(file.toPath(), bytes);
        assertArrayEquals(bytes, Base64.getDecoder().decode(BmFiToBase64.ReadFile(file)));

        Bitmap back = BmFiToBase64.base64ToBitmap(BmFiToBase64.bitmapToBase64(
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(30, back.getWidth());
        assertEquals(20, back.getHeight());
    }

    @Test
    public void emptyChecksAndToastRepeats() {
        Context app = RuntimeEnvironment.getApplication();
        TextView text = new TextView(app);
        EditText amount = new EditText(app);
        // Whitespace alone counts as empty, but " 0 " does not.
        text.setText(" \t ");
        assertTrue(ViewUtil.isEmpty(text));
        amount.setText(" 0 ");
        assertFalse(ViewUtil.isEmpty(amount));
        amount.setText("");
        // The two-argument form also counts a value numerically equal to the second argument as
        // empty: 100.00 equals 100, while 100.01 does not.
        assertTrue(ViewUtil.isEmpty(amount, "100"));
        amount.setText("100.00");
        assertTrue(ViewUtil.isEmpty(amount, "100"));
        amount.setText("100.01");
        assertFalse(ViewUtil.isEmpty(amount, "100"));

        // The same text twice in a row shows only one toast; a different text from a string
        // resource shows a second one.
        ToastUtil.toast("请输入金额");
        ToastUtil.toast("请输入金额");
        assertEquals(1, ShadowToast.shownToastCount());
        ToastUtil.toast(R.string.notpermession);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
    }

    private static void assertOpen(Dialog dialog, boolean open, String text) {
        assertEquals(open, dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), text));
    }

    @Test
    public void widgetsOpenAndClose() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        DialogUtil.showTipDialog("网络异常", loading);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertOpen(tip, true, "网络异常");
        // Confirming the tip dialog closes it and finishes the activity it was shown over.
        findText(tip.getWindow().getDecorView(), "确认").performClick();
        assertFalse(tip.isShowing());
        assertTrue(loading.isFinishing());

        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        DialogUtil.showLoadingDialog(activity);
        // DialogUtil keeps its loading dialogs in static fields, which are read here so they can
        // be checked after closing.
        Dialog dialog = DialogUtil.loadingDialog;
        assertOpen(dialog, true, "加载中...");
        DialogUtil.closeDialog();
        assertOpen(dialog, false, "加载中...");
        DialogUtil.showLoadingDialogs(activity);
        dialog = DialogUtil.checkDialog;
        assertOpen(dialog, true, "加载中...");
        DialogUtil.closeDialogs();
        assertOpen(dialog, false, "加载中...");

        EquityWindow window = new EquityWindow(activity, activity);
        // Opens the window both ways, one closing view each time: bt_re_loan after showBottom,
        // tv_finish after showAsDropDown. Showing dims the activity window to alpha 0.5, and the
        // click restores 1.0.
        for (int id : new int[]{R.id.bt_re_loan, R.id.tv_finish}) {
            if (id == R.id.bt_re_loan) {
                window.showBottom(activity);
            } else {
                window.showAsDropDown(activity);
            }
            assertTrue(window.isShowing());
            assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
            window.getContentView().findViewById(id).performClick();
            assertFalse(window.isShowing());
            assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
        }

        AgainLoginDialog again = new AgainLoginDialog(activity);
        again.show();
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.button2));
        again.close();
        AuthorDialog author = new AuthorDialog(activity);
        author.show();
        assertTrue(author.isShowing());
        assertNotNull(author.findViewById(R.id.rl_apply));
        author.close();

        // The contacts come straight from ApiServer with an empty token. The adapter must label
        // the rows 客服1: and 客服2: and show each user's name.
        String json = ApiServer.call("quyServiceList", "", null).getJSONObject("detail").getString("serviceList");
        ArrayList<ServiceBean> services = new Gson().fromJson(json, new TypeToken<List<ServiceBean>>() {
        }.getType());
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(new ServiceAdapter(activity, services, R.layout.item_service));
        // Two rows are expected, one per contact in the reply.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals("客服" + (i + 1) + ":", ((TextView) row.findViewById(R.id.desc)).getText().toString());
            assertEquals(services.get(i).getUserName(), ((TextView) row.findViewById(R.id.ser_name)).getText().toString());
        }
        assertEquals("客服小李", services.get(1).getUserName());

        ImageView image = new ImageView(activity);
        // An empty url leaves the default image resource on the view, and getImage returns null
        // for a url that was never loaded.
        LoadImageUtils.downImage("", image, 0);
        assertEquals(R.drawable.image_default3x, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertNull(LoadImageUtils.getImage(System.getProperty("api.url") + "never-loaded.png"));

        CodeDialog code = new CodeDialog(activity);
        ((EditText) code.findViewById(R.id.et_code)).setText("123456");
        // checkCode compares the typed code with its argument: a mismatch returns the error text
        // and a match returns an empty string.
        assertEquals("验证码错误！", code.checkCode("654321"));
        assertEquals("", code.checkCode("123456"));
    }
}
