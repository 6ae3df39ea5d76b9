/*
 * Collects a person's name, filters it as it is typed, and submits it through the injected
 * presenter. Each edit of the name field runs through verifyName, and a changed result is written
 * back into the field. Pressing next sends the name with the tag "uploadIDCardPicture". The
 * presenter answers through succes or failed; succes acts only on that tag, showing a confirmation
 * dialog that opens BankBindActivity and closes this screen.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.contract.home.AutheContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.home.AuthePresenter;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.widget.DeleteEditText;
import com.test.mvp.asyp.mvp.v7.widget.NetDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthenticationActivity extends BaseActivity implements AutheContract.IAutheView{

    private Button btn_next;
    private DeleteEditText et_name,et_id;
    /**
     * Created lazily on the first matching success and set back to null after confirmation, so a
     * later success builds a fresh dialog.
     */
    private NetDialog dialog;

    @InjectPresenter
    private AuthePresenter mPresenter;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_auths);
    }

    @Override
    protected void initViews() {
        setTitle("身份信息");

        btn_next = findViewById(R.id.btn_next);
        et_name = findViewById(R.id.et_name);
        et_id = findViewById(R.id.et_id);

        et_name.addTextChangedListener(new TextWatcher() {
            String verified;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range, so the filter always sees
                // the full current name.
                String input = et_name.getText().toString();
                Log.e("onTextChanged", input);

                verified = verifyName(input);
                Log.e("校验", verified);

                // Writing the text back re-enters this watcher. On that pass the text already
                // equals its filtered form, so this comparison stops the recursion. setSelection
                // then places the cursor after the last kept character.
                if(!input.equals(verified)) {
                    et_name.setText(verified);
                    et_name.setSelection(verified.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    /**
     * Returns the name with disallowed characters removed and surrounding whitespace trimmed. If
     * either separator dot is present, only a trailing run of characters is dropped: those outside
     * the CJK range U+4E00–U+9FA5, '.', '·' and the two listed code points. So "王·小明ab" becomes
     * "王·小明". Without a dot, every non-CJK character anywhere is removed, so "王a小1明" becomes
     * "王小明".
     */
    public static String verifyName(String name) {
        // 如果包含间隔号
        if(name.contains("·") || name.contains("•")) {
            Log.e("---", "1");
            // 规则一： 去掉结尾处汉字和间隔号以外的字符
            String regEx = "[^\u4e00-\u9fa5.·\u36c3\u4dae]{0,}$";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(name);
            return matcher.replaceAll("").trim();
        }else{
            Log.e("---", "2");
            // 规则二： 只能输入汉字
            String regEx = "[^\u4e00-\u9fa5]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(name);
            return matcher.replaceAll("").trim();
        }
    }

    @Override
    protected void initData() {

        initListener();
    }


    private void initListener() {

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here, because the watcher has already filtered the
                // text.
                if (et_name.getText().toString().isEmpty()){
                    T.showShort(AuthenticationActivity.this,"请输入姓名！");
                }else {
                    mPresenter.postUploadFiles(et_name.getText().toString(),"uploadIDCardPicture");
                }

            }
        });
    }

    @Override
    public void succes(final String content,String tag) {
        Log.e(tag, "tag" + content);
        // Replies with other tags are ignored. The dialog work is posted to the UI thread
        // whichever thread delivers the callback.
        if (tag.equals("uploadIDCardPicture")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog == null) {
                        dialog = new NetDialog(AuthenticationActivity.this);
                    }
                    dialog.addContent("提交成功！");
                    dialog.addConfirmButton("确认");
                    dialog.isTouchDismiss(false);
                    dialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves on to card binding and finish removes this screen; the dialog
                            // is then cancelled and cleared.
                            startActivity(new Intent(AuthenticationActivity.this,BankBindActivity.class));
                            finish();
                            if (dialog != null) {
                                dialog.cancel();
                                dialog = null;
                            }
                        }
                    });

                    dialog.show();
                }
            });
        }
    }

    @Override
    public void failed() {
        // Only a toast; the entered name stays so the user can press next again.
        toast("请求失败,请稍后重试！");
    }
}
