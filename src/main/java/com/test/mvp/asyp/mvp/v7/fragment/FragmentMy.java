/*
 * Drives the personal account screen. It sends account requests through the injected presenter,
 * and succes parses each JSON reply by its tag to fill in the masked phone, the member label, the
 * service phone and the auth status. onStart asks for the service phone and the auth status, and
 * onResume asks for the page data. onHiddenChanged repeats all three whenever the fragment is
 * visible again. The userAuthStatus and bankNo fields written by the auth-status reply are read
 * later by onClick to gate the member, agreement, info and open buttons, so the gates only know
 * the status from the last reply.
 */
package com.test.mvp.asyp.mvp.v7.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseFragment;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.main.MyContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.main.MyPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.SPUtils;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.view.LoginActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;
import com.test.mvp.asyp.mvp.v7.view.my.AgreementActivity;
import com.test.mvp.asyp.mvp.v7.view.my.IdentityInfoActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;
import com.test.mvp.asyp.mvp.v7.view.my.ServiceActivity;
import com.test.mvp.asyp.mvp.v7.view.my.SettingActivity;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;
import com.test.mvp.asyp.mvp.v7.widget.RoundImageViewNoRing;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMy extends BaseFragment implements View.OnClickListener, MyContract.IMyView {
    @InjectPresenter
    MyPresenter myPresenter;
    private RoundImageViewNoRing imageView1;
    private LinearLayout tv_myInfo;
    private LinearLayout tv_protocol;
    private LinearLayout tv_friends;
    private LinearLayout tv_record;
    private LinearLayout tv_setting;
    private LinearLayout tv_myMember;
    private Button button1;// 前往开通
    private NoDoubleClickTextView tvLogin;
    /**
     * Filled from the myInfoDataQuery reply together with bankcard and bank, then forwarded
     * straight to IdentityInfoActivity as extras.
     */
    private String customName;
    private String bankcard;
    /**
     * Service phone from the quyServiceList reply. It stays null until that reply arrives, and the
     * dial intent in onClick concatenates it as-is.
     */
    private String phone;
    private String bank;
    private TextView tv_ser_phone,iv_auth_desc;
    /**
     * Kept as the server's numeric string and parsed with Integer.parseInt at each gate. It starts
     * at "0", so every gated action reports not-yet-done until the auth-status reply has been
     * stored.
     */
    private String userAuthStatus = "0";//用户当前认证状态
    /**
     * Filled only when the stored status is above 2, and passed as the "bank" extra to
     * MemberActivity.
     */
    private String bankNo = "";//会员使用的银行卡号

    @Override
    protected int setLayout() {
        return R.layout.fragment_new_my;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run before initData, because initListener dereferences every view found here.
        initView();
    }


    @Override
    protected void initData() {
        setTitle("我的");
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-requested on each start so the service phone and the auth gates reflect the server
        // after returning from another screen.
        postData();
    }

    private void postData() {
        //请求联系客户电话
        myPresenter.postQuyServiceList("quyServiceList");
        //用户当前认证状态
        myPresenter.postUserAuthStatus("userAuthStatus");

    }


    @Override
    public void onResume() {
        super.onResume();
        // The page data is fetched on every resume, so the login text and member label pick up a
        // login completed in LoginActivity.
        myPresenter.postMyPage("myPage");

    }

    /**
     * 监听FragmentMy隐藏状态改变
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The visibility check runs inside the posted Runnable, so the refresh only fires when the
        // fragment has actually become shown. In that case it repeats both the onStart requests
        // and the onResume request.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    postData();
                    myPresenter.postMyPage("myPage");
                }
            }
        });
        super.onHiddenChanged(hidden);
    }

    public void initView() {
        tvLogin = getView().findViewById(R.id.tv_login);
        imageView1 = getView().findViewById(R.id.imageView1);
        tv_myInfo = getView().findViewById(R.id.tv_myInfo);
        tv_protocol = getView().findViewById(R.id.tv_protocol);
        tv_friends = getView().findViewById(R.id.tv_friends);
        tv_record = getView().findViewById(R.id.tv_record);
        tv_setting = getView().findViewById(R.id.tv_setting);
        tv_myMember = getView().findViewById(R.id.tv_myMember);
        tv_ser_phone = getView().findViewById(R.id.tv_ser_phone);
        iv_auth_desc = getView().findViewById(R.id.iv_auth_desc);
        button1 = getView().findViewById(R.id.button1);
    }

    public void initListener() {
        tvLogin.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        tv_myInfo.setOnClickListener(this);
        tv_ser_phone.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_friends.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        tv_myMember.setOnClickListener(this);
        button1.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Acts as logout: clears the in-memory userId and token, the application cache and the
        // shared preferences, then opens LoginActivity.
        if (v.getId() == tv_friends.getId()) {
            T.showShort(getActivity(),"退出成功");
            app.setGlobalData("userId", "");
            app.setGlobalData("token", "");
            SApplication.getInstance().clearCache();
            SPUtils.clear(getActivity());
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (v.getId() == tv_record.getId()) {
            startActivity(new Intent(getActivity(), ServiceActivity.class));
        } else if (v.getId() == tv_setting.getId()) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v.getId() == tv_myMember.getId()) {
            if ("".equals(app.getGlobalData("userId", ""))) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                // Member access needs status 4 or above. For example, a stored "3" shows the
                // not-opened toast and returns before any screen is started.
                if (Integer.parseInt(userAuthStatus) < 4) {
                    T.showShort(getActivity(), "暂未开通!");
                    return;
                }
                Intent intent = new Intent(getActivity(), RecommendNewActivity.class);
                startActivity(intent);
            }
        }
        // Starts a second if chain, so these ids are compared even after the chain above has
        // handled a click.
        if (v.getId() == tv_protocol.getId()) {
            if ("".equals(app.getGlobalData("userId", ""))) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                if (Integer.parseInt(userAuthStatus) < 4) {
                    T.showShort(getActivity(), "暂未签约！");
                } else {
                    Intent intent = new Intent(getActivity(), AgreementActivity.class);
                    startActivity(intent);
                }
            }
        } else if (v.getId() == tv_ser_phone.getId()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // FLAG_ACTIVITY_NEW_TASK is set on the dialer intent before it is started from the
            // fragment.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (v.getId() == tvLogin.getId() || v.getId() == imageView1.getId()) {
            Log.e("--------", "" + tvLogin.getText());
            // The placeholder text set by the myPage reply marks the logged-out state. Tapping the
            // name or avatar only opens LoginActivity for a result while that exact text is shown.
            if ("请登录！".equals(tvLogin.getText().toString()))
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
        } else if (v.getId() == tv_myInfo.getId()) {
            // The status is checked before the login check, so a default "0" shows the
            // not-authenticated toast even when no user is logged in.
            if (Integer.parseInt(userAuthStatus) < 3) {
                T.showShort(getActivity(), "暂未完成认证！");
            } else {
                if ("".equals(app.getGlobalData("userId", ""))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // No screen opens here. The reply comes back to succes under the
                    // myInfoDataQuery tag, and that branch starts IdentityInfoActivity.
                    myPresenter.postMyDataQuery("myInfoDataQuery");
                }
            }
        } else if (v.getId() == button1.getId()) {
            if ("".equals(app.getGlobalData("userId", ""))) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else {
                if (Integer.parseInt(userAuthStatus) < 4) {
                    T.showShort(getActivity(), "暂未开通!");
                } else {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    intent.putExtra("bank", bankNo);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void succes(String content, String tag) {
        Log.e("tag", tag);
        // Checks only the common envelope first. A non-success result shows resultNote in a tip
        // dialog and stops. A parse failure is just printed and processing falls through to the
        // tag branches, each of which parses content again.
        try {
            final JSONObject resultJson = new JSONObject(content);
            final String info = resultJson.getString("resultNote");
            int result = resultJson.getInt("result");
            if (result != Code.Code_Success) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, getActivity());
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //查询联系客服电话 quyServiceList
        if (tag.equals("quyServiceList")) {
            try {
                JSONObject resultJson = new JSONObject(content);
                JSONObject detailJson = resultJson.getJSONObject("detail");
                // getString throws JSONException when "phone" is absent, so the visibility update
                // below is skipped for such replies.
                phone = detailJson.getString("phone");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (phone.isEmpty()) {
                            tv_ser_phone.setVisibility(View.GONE);
                        } else {
                            tv_ser_phone.setVisibility(View.GONE);
                            tv_ser_phone.setText("联系客服电话：" + phone);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //查询用户信息 myInfoDataQuery
        if (tag.equals("myInfoDataQuery")) {
            try {
                JSONObject resultJson = new JSONObject(content);
                JSONObject detailJson = resultJson.getJSONObject("detail");
                customName = detailJson.getString("customName");
                bankcard = detailJson.getString("bankcard");
                bank = detailJson.getString("bank");
                Intent intent = new Intent(getActivity(), IdentityInfoActivity.class);
                intent.putExtra("name", customName);
                intent.putExtra("bankcard", bankcard);
                // Sends the displayed text, which is the masked phone after a successful myPage
                // reply, not the raw number.
                intent.putExtra("phone", tvLogin.getText().toString());
                intent.putExtra("bank", bank);
                intent.putExtra("userAuthStatus", userAuthStatus);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //进入“我的” myPage
        if (tag.equals("myPage")) {
            try {
                JSONObject resultJson = new JSONObject(content);
                JSONObject detailJson = resultJson.getJSONObject("detail");
                // Only phones longer than 6 characters count as logged in. An empty or short phone
                // takes the else branch and shows the login placeholder.
                if (!TextUtils.isEmpty(detailJson.getString("phone").toString()) && detailJson.getString("phone").toString().length() > 6) {
                    final String reSwitch = detailJson.getString("reSwitch");//"0" 时显示会员标签
                    //中间4位手机号
                    StringBuilder sBuilder = new StringBuilder();
                    for (int i = 0; i < detailJson.getString("phone").toString().length(); i++) {
                        char ch = detailJson.getString("phone").toString().charAt(i);
                        // Replaces positions 3 to 6 with asterisks and keeps the rest. For
                        // example, "12345678901" becomes "123****8901".
                        if (i >= 3 && i <= 6) {
                            sBuilder.append('*');
                        } else {
                            sBuilder.append(ch);
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLogin.setText(sBuilder.toString());
                            // Only the value "0" shows the ordinary-member label. Any other value
                            // hides the label and clears its text.
                            if ("0".equals(reSwitch)) {
                                iv_auth_desc.setVisibility(View.VISIBLE);
                                iv_auth_desc.setText("普通会员");
                            } else {
                                iv_auth_desc.setVisibility(View.GONE);
                                iv_auth_desc.setText("");
                            }
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This exact string is what the name and avatar click handler compares
                            // against to decide whether to open LoginActivity.
                            tvLogin.setText("请登录！");
                            iv_auth_desc.setVisibility(View.GONE);
                            iv_auth_desc.setText("");
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //用户当前认证状态
        if (tag.equals("userAuthStatus")) {
            try {
                JSONObject resultJson = new JSONObject(content);
                JSONObject detailJson = resultJson.getJSONObject("detail");
                // An empty status leaves the previous userAuthStatus and bankNo untouched.
                if (!TextUtils.isEmpty(detailJson.getString("userAuthStatus"))) {
                    userAuthStatus = detailJson.getString("userAuthStatus");
                    // bankNo is read only when the status is 3 or above. For example, "2" updates
                    // the status but keeps the old bankNo.
                    if (Integer.parseInt(userAuthStatus) > 2) {
                        bankNo = detailJson.getString("bankNo");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void failed() {
        // Reports any failed request with one generic toast, whichever tag was being requested.
        toast("请求失败,请稍后重试！");
    }

}
