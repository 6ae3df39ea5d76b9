/*
 * Account-settings screen. It shows the version string from Configure and opens CooperateActivity
 * when the cooperate row is tapped. It loads no data, so initData is empty.
 */
package com.test.mvp.asyp.mvp.v7.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Configure;

public class SettingActivity extends BaseActivity {

    private TextView tv_version;
    private RelativeLayout rl_cooperate;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        setTitle("账户设置");
        tv_version = findViewById(R.id.tv_version);
        rl_cooperate = findViewById(R.id.rl_cooperate);
        // The version shown is the Configure constant, not a value read at run time from the
        // package.
        tv_version.setText(Configure.version);
        rl_cooperate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivity(new Intent(SettingActivity.this,CooperateActivity.class));
           }
       });
    }

    @Override
    protected void initData() {

    }
}
