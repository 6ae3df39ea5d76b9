/*
 * Tests RecommendNewActivity's product list: four rows from ApiServer, row and button clicks that
 * open product detail in CommonWebViewActivity, the money column, an unknown product id, the
 * contact menu behind the share button, pull-to-refresh and an empty reply. open signs in and
 * waits for the four rows. list digs the row container out of myRecyclerView1. assertDetail checks
 * the started intent's title and a webUrl built from LINK plus the product id. Some steps call the
 * activity's succes callback directly with a hand-written JSON reply to feed it a chosen case.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;
import com.test.mvp.asyp.mvp.v7.widget.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecommendTest extends AppTestBase {
    /**
     * Detail pages are expected at the api.url system property plus h5/products.html?gid= and the
     * product id; the second row, for example, ends in gid=2.
     */
    private static final String LINK = System.getProperty("api.url") + "h5/products.html?gid=";

    private RecommendNewActivity open() throws Exception {
        signIn("13800000007");
        RecommendNewActivity activity = Robolectric.buildActivity(RecommendNewActivity.class).setup().get();
        waitFor(() -> list(activity).getChildCount() == 4);
        return activity;
    }

    /**
     * The rows sit two levels down: the first child of myRecyclerView1 holds a container whose
     * children are the product rows.
     */
    private static ViewGroup list(RecommendNewActivity activity) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.myRecyclerView1)).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertDetail(RecommendNewActivity activity, String title, String id) {
        // Polled, so the intent started by the click is picked up once the activity has handled
        // it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CommonWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(title, started[0].getStringExtra("title"));
        assertEquals(LINK + id, started[0].getStringExtra("webUrl"));
    }

    @Test
    public void listsProductsAndOpensDetail() throws Exception {
        RecommendNewActivity activity = open();
        ViewGroup list = list(activity);
        String[] titles = new String[4];
        for (int i = 0; i < 4; i++) {
            titles[i] = text(list.getChildAt(i), R.id.tv_title);
        }
        assertArrayEquals(new String[]{"闪电贷", "极速借", "小额速贷", "信用贷"}, titles);
        assertBelowTitleBar(activity, list.getChildAt(0));
        View row = list.getChildAt(1);
        // The second row's rate text and maximum amount.
        assertEquals("日利率 0.04%", text(row, R.id.tv_desc));
        assertEquals("¥10000", text(row, R.id.tv_money));

        row.performClick();
        assertDetail(activity, "极速借", "2");
        // The row's own bt_re_loan button opens the same detail page as clicking the row.
        list.getChildAt(3).findViewById(R.id.bt_re_loan).performClick();
        assertDetail(activity, "信用贷", "4");
    }

    @Test
    public void moneyUnknownProductShareRefreshAndEmpty() throws Exception {
        RecommendNewActivity activity = open();
        ViewGroup list = list(activity);
        assertEquals("¥5000", text(list.getChildAt(2), R.id.tv_money));   // "3000": no range
        assertEquals("¥20000", text(list.getChildAt(3), R.id.tv_money));  // "5000-20000"

        // Asks for a product id the server does not know: a dialog with the not-found text appears
        // and nothing is started.
        activity.adapterItem("999");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "产品不存在"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The share button leads to an AlertDialog of contact lines. Clicking the QQ item copies
        // the bare number to the clipboard and toasts.
        click(activity, R.id.button_share);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        String[] shown = new String[items.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = items.getItemAtPosition(i).toString();
        }
        assertArrayEquals(new String[]{"手机号：4000000000", "Q      Q：800000001", "微    信：kefu_wang"}, shown);
        shadowOf(dialog).clickOnItem(1);
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000001", clip.getText().toString());
        assertEquals("已复制QQ", ShadowToast.getTextOfLatestToast());

        // 下拉刷新：手势触发 onRefresh，列表重新请求并重建
        View oldRow = list.getChildAt(0);
        View swipe = activity.findViewById(R.id.myRecyclerView1);
        long t = SystemClock.uptimeMillis();
        // A drag of 500 dp, converted to pixels, is sent as down, a move to half the distance, and
        // up at the full distance, and should be long enough to set off the swipe refresh.
        float y = 500 * activity.getResources().getDisplayMetrics().density;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y / 2, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        // A new view object in the first row proves the list was rebuilt rather than kept.
        waitFor(() -> list.getChildCount() == 4 && list.getChildAt(0) != oldRow);
        assertEquals("闪电贷", text(list.getChildAt(0), R.id.tv_title));

        // An empty getProductList reply clears every row, shows relative_no and hides the list.
        activity.succes("{\"result\":0,\"resultNote\":\"\",\"detail\":{\"dataList\":[],\"dataHotList\":[]}}", "getProductList");
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_no).getVisibility());
        assertFalse(activity.findViewById(R.id.myRecyclerView1).isShown());
    }

    @Test
    public void contactMenuHoldsOnlyTheContactsThereAre() throws Exception {
        // No sign-in here: the contacts reply is fed straight to succes with an empty phone.
        RecommendNewActivity activity = Robolectric.buildActivity(RecommendNewActivity.class).setup().get();
        activity.succes("{\"result\":0,\"resultNote\":\"\",\"detail\":{\"serviceList\":[{\"userName\":\"小王\","
                + "\"phone\":\"\",\"qq\":\"800000001\",\"weixin\":\"kefu_wang\"}]}}", "quyServiceList");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        shadowOf(dialog).clickOnItem(0);
        assertNull(shadowOf(activity).getNextStartedActivity()); // no phone: the first entry is QQ, not a call
        assertEquals("800000001 已复制QQ", clip.getText() + " " + ShadowToast.getTextOfLatestToast());
        shadowOf(dialog).clickOnItem(1);
        assertEquals("kefu_wang 已复制微信", clip.getText() + " " + ShadowToast.getTextOfLatestToast());

        // An empty serviceList opens no new dialog, so the latest one is still the first.
        activity.succes("{\"result\":0,\"resultNote\":\"\",\"detail\":{\"serviceList\":[]}}", "quyServiceList");
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
