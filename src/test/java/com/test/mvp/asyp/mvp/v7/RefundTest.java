/*
 * Covers the refund path. From RecommendNewActivity, the service-phone view opens NoLoanActivity,
 * which shows the service number, dials it and opens RefundActivity. The second test checks that
 * RefundActivity refuses to submit without a picture. It then feeds an 8x8 red PNG through the
 * image picker's result and checks the request ApiServer records: type jpg, the signed-in userId
 * as uuid, and the picture as a Base64 JPEG of the same size.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.home.NoLoanActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RefundActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;

public class RefundTest extends AppTestBase {

    @Test
    public void serviceButtonOpensNoLoanWhichDialsAndOpensRefund() throws Exception {
        signIn("13800000017");
        RecommendNewActivity recommend = Robolectric.buildActivity(RecommendNewActivity.class).setup().get();
        click(recommend, R.id.tv_ser_phone);
        NoLoanActivity noLoan = next(recommend, NoLoanActivity.class);
        TextView phone = noLoan.findViewById(R.id.tv_ser_phone);
        // The number comes from a server reply, so the test waits for it.
        waitFor(() -> "4000000000".equals(phone.getText().toString()));
        assertEquals(View.VISIBLE, phone.getVisibility());

        phone.performClick();
        Intent dial = shadowOf(noLoan).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
        click(noLoan, R.id.tv_refund);
        assertEquals(RefundActivity.class.getName(), shadowOf(noLoan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refundSendsTheChosenPicture() throws Exception {
        signIn("13800000027");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        click(activity, R.id.btn_submit);
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        // The looper is drained before counting, so any request the click sent would already have
        // been recorded.
        drain();
        assertEquals(0, ApiServer.refunds().size());

        // A small solid bitmap, written to a temp PNG, serves as the chosen picture; deleteOnExit
        // removes the file when the JVM ends.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = File.createTempFile("refund", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity, R.id.iv_picture);
        // Tapping the picture must ask for any image with ACTION_GET_CONTENT. The test answers
        // that intent with the file's Uri as if the user had picked it.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 提交按钮一秒内不重复响应
        click(activity, R.id.btn_submit);
        waitFor(activity::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        List<JSONObject> refunds = ApiServer.refunds();
        assertEquals(1, refunds.size());
        // The PNG is sent re-encoded: the recorded type is jpg and the decoded bytes start with
        // the JPEG marker.
        assertEquals("jpg", refunds.get(0).getString("type"));
        assertEquals(SApplication.getInstance().getGlobalData("userId", ""), refunds.get(0).getString("uuid"));
        byte[] jpeg = Base64.decode(refunds.get(0).getString("picture"), Base64.NO_WRAP);
        assertEquals((byte) 0xFF, jpeg[0]);   // JPEG 文件头 FF D8
        assertEquals((byte) 0xD8, jpeg[1]);
        // Decoding the sent bytes gives back the same 8x8 size.
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, sent.getWidth());
        assertEquals(8, sent.getHeight());
    }
}
