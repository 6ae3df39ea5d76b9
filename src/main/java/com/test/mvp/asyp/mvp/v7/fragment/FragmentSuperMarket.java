/*
 * Backs a market tab whose single button checks the user's auth status on demand. Logged-out users
 * are sent to LoginActivity, and everyone else triggers a superAuthStatus request. In succes, the
 * reply either sends the user back to the first tab of the hosting MainActivity or opens
 * RecommendNewActivity.
 */
package com.test.mvp.asyp.mvp.v7.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseFragment;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.main.SuperContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.main.SuperPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.view.LoginActivity;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSuperMarket extends BaseFragment implements SuperContract.ISuperView {

    @InjectPresenter
    private SuperPresenter mPresenter;
    private MainActivity mainActivity;
    private NoDoubleClickTextView bt_replay;

    @Override
    protected int setLayout() {
        return R.layout.fragment_super_market;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The cast requires the hosting activity to be MainActivity. The reference is used in
        // succes to switch tabs.
        mainActivity  = (MainActivity) getActivity();
        bt_replay = $(R.id.bt_replay);
        initListener();
    }

    public void initListener() {
        bt_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(app.getGlobalData("userId", ""))) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The tag "superAuthStatus" is the one succes matches. The decision is made
                    // only when the reply arrives, not from a cached field.
                    mPresenter.postUserAuthStatus("superAuthStatus");
                }
            }
        });
    }
    @Override
    protected void initData() {
    }

    //用户当前认证状态
    @Override
    public void succes(String content, String tag) {
        Log.e("tag", tag);
        try {
            final JSONObject resultJson = new JSONObject(content);
            final String info = resultJson.getString("resultNote");
            int result =  resultJson.getInt("result");
            // A non-success result shows resultNote and stops. A parse failure is only printed and
            // falls through.
            if(result != Code.Code_Success) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info,getActivity());
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(tag.equals("superAuthStatus")){
            try {
                JSONObject resultJson = new JSONObject(content);
                JSONObject detailJson = resultJson.getJSONObject("detail");
                String userAuthStatus = detailJson.getString("userAuthStatus");
                // Statuses below 4 cannot enter. For example, "3" toasts and switches MainActivity
                // back to tab 0 with both ChangeOtherTab and setTab, while "4" opens
                // RecommendNewActivity.
                if(Integer.parseInt(userAuthStatus)<4){
                    toast("请到首页先完成认证申请！");
                    mainActivity.ChangeOtherTab(0);
                    mainActivity.setTab(0);
                }else{
                    Intent intent = new Intent(getContext(), RecommendNewActivity.class);
                    startActivity(intent);
                    toast("认证完成！");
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
}
