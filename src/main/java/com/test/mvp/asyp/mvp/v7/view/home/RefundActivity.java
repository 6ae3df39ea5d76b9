/*
 * Refund request screen: tapping the picture opens the system content picker for an image, the
 * chosen image is decoded, shown and stored as the upload string, and submit sends it with
 * uploadRefundPicture. The reply comes to succes, which shows a tip dialog on a non-success result
 * and otherwise confirms and finishes.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.home.RefundContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.home.RefundPresenter;
import com.test.mvp.asyp.mvp.v7.utils.BmFiToBase64;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

//申请退款
public class RefundActivity extends BaseActivity implements RefundContract.IRefundView {

    @InjectPresenter
    private RefundPresenter mPresenter;

    private ImageView iv_picture;
    private NoDoubleClickTextView btn_submit;
    /**
     * Null until an image is picked, which blocks submit; type is set together with it.
     */
    private String picture;
    private String type;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund);
    }

    @Override
    protected void initViews() {
        setTitle("申请退款");
        iv_picture = findViewById(R.id.iv_picture);
        btn_submit = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 1 is the value onActivityResult matches.
                startActivityForResult(intent, 1);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picture == null) {
                    T.showShort(RefundActivity.this, "请选择图片！");
                } else {
                    mPresenter.uploadRefundPicture(picture, type, "uploadRefundPicture");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves any earlier picture in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // An unopenable URI throws a FileNotFoundException, an IOException, so it is
                // caught and picture stays as before.
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                iv_picture.setImageBitmap(bitmap);
                picture = BmFiToBase64.bitmapToBase64(bitmap);
                // Set to "jpg" whatever format was picked.
                type = "jpg";
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void succes(String content, String tag) {
        Log.e(tag, "tag" + content);
        try {
            JSONObject obj = new JSONObject(content);
            final String info = obj.getString("resultNote");
            int code = obj.getInt("result");
            // Only a parsed reply with a non-success result returns early here.
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, RefundActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so a reply that is not JSON or lacks resultNote or result also reaches
        // this success path.
        if (tag.equals("uploadRefundPicture")) {
            toast("提交成功！");
            finish();
        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }
}
