package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 绑卡页面契约
 */
public interface BankBindContract {
    //view需要实现的方法
    interface IBankBindView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IBankBindPresenter extends IBasePresenter {
        void postCardList(String token);
        void postUserAuthStatus(String token);
        void postBindCardReqByBankName(String token, String bankCardNumber, String mobile, String bankName,String name,String idNumber);
        void postBindCardConfirmByBankName(String token, String accountNo, String mobile, String userName, String debitId, String payOrderNo,String code);
    }

    //Model需要实现的方法
    interface IBankBindModel  {
        void postCardList(HttpClient.MyCallback callback,String tag, Context context);
        void postUserAuthStatus(HttpClient.MyCallback callback,String tag, Context context);
        void postBindCardReqByBankName(String token, String bankCardNumber, String mobile, String bankName,String name, HttpClient.MyCallback callback,String idNumber,Context context);
        void postBindCardConfirmByBankName(String token, String accountNo, String mobile, String userName, String debitId, String payOrderNo,HttpClient.MyCallback callback,String code, Context context);
    }

}
