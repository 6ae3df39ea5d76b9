/*
 * Drives the home screen, where two images route a logged-in user to the next onboarding screen
 * chosen by the stored auth status. The status is requested through the presenter on onStart and
 * whenever onHiddenChanged finds the fragment visible. succes stores the status, plus bankNo when
 * it is above 2, in fields that onClick reads later. Without a stored userId, any click opens
 * LoginActivity instead.
 */
package com.test.mvp.asyp.mvp.v7.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseFragment;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.main.HomeContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.main.HomePresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.view.LoginActivity;
import com.test.mvp.asyp.mvp.v7.view.home.AuthenticationActivity;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewHome extends BaseFragment implements View.OnClickListener, HomeContract.IHomeView{
    @InjectPresenter
    HomePresenter mPresenter;
    private ImageView img_back,img_button;
    /**
     * Defaults to "0", so before the first auth-status reply a logged-in click opens
     * AuthenticationActivity.
     */
    private String userAuthStatus = "0";//用户当前认证状态
    /**
     * Only filled when the stored status is above 2. It becomes the "bank" extra for
     * MemberActivity.
     */
    private String bankNo = "";//会员使用的银行卡号
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        img_back = getView().findViewById(R.id.img_back);
        img_button = getView().findViewById(R.id.img_button);
    }

    @Override
    public void initData() {
        initListener();
    }

    /**
     * 监听FragmentHome隐藏状态改变
     * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The status is refreshed only when the fragment is shown, so routing in onClick follows
        // the latest server state.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    //用户当前认证状态
                    mPresenter.postUserAuthStatus("userAuthStatus");
                }
            }
        });
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        //用户当前认证状态
        mPresenter.postUserAuthStatus("userAuthStatus");
    }

    @Override
    public void succes(String content, String tag) {
        Log.e("tag", tag);
        try {
            final JSONObject resultJson = new JSONObject(content);
            final String info = resultJson.getString("resultNote");
            final int result =  resultJson.getInt("result");
            // An error result closes any open dialog silently and stops without a tip.
            if(result == Code.Code_Error){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.closeDialog();
                    }
                });
                return;
            }else if(result != Code.Code_Success) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.closeDialog();
                        DialogUtil.showTipDialog(info,getActivity());
                    }
                });
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //用户当前认证状态
        if(tag.equals("userAuthStatus")){
            try {
                JSONObject resultJson = new JSONObject(content);
                JSONObject detailJson = resultJson.getJSONObject("detail");
                // An empty status keeps the previous values.
                if(!TextUtils.isEmpty(detailJson.getString("userAuthStatus"))) {
                    userAuthStatus = detailJson.getString("userAuthStatus");
                    // For example, "3" or "4" also stores bankNo, while "2" leaves bankNo as it
                    // was.
                    if(Integer.parseInt(userAuthStatus)> 2){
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
        toast("请求失败,请重试！");
    }

    @Override
    protected int setLayout() {
        return R.layout.a_view;
    }

    public void initListener() {
        img_back.setOnClickListener(this);
        img_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a stored userId, every click goes to login, whichever view was tapped.
        if ("".equals(app.getGlobalData("userId", ""))) {
            Intent intents = new Intent(getContext(), LoginActivity.class);
            startActivity(intents);
        } else {
            switch (v.getId()) {
                case R.id.img_back:
                case R.id.img_button:
                    if ("".equals(app.getGlobalData("userId", ""))) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Routes by the status string. "0" goes to authentication, "2" to bank
                        // binding, "3" to the member page with bankNo, and "4" to the recommend
                        // screen. Any other value, such as "1", starts nothing.
                        switch (userAuthStatus) {
                            case "0":
                                startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                                break;
                            case "2":
                                Intent intent = new Intent(getActivity(), BankBindActivity.class);
                                startActivity(intent);
                                break;
                            case "3":
                                 // Reuses the intent variable declared in case "2", because all
                                 // cases share one switch scope.
                                 intent = new Intent(getActivity(), MemberActivity.class);
                                intent.putExtra("bank", bankNo);
                                startActivity(intent);
                                break;
                            case "4":
                                intent = new Intent(getActivity(), RecommendNewActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                    break;
            }
        }
    }



    private void viewOnClick(int viewId){
        if ("".equals(app.getGlobalData("userId", ""))) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }else {
            switch (userAuthStatus) {
                case "0"://未认证
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                    break;
                case "2"://已认证
                    Intent intent = new Intent(getActivity(), BankBindActivity.class);
                    startActivity(intent);
                    break;
                case "3"://已绑卡
                    intent = new Intent(getActivity(), MemberActivity.class);
                    intent.putExtra("bank",bankNo);
                    startActivity(intent);
                    break;
            }
        }
    }



}
