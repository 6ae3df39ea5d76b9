/*
 * Declares the roles used by FragmentMember. The model's three requests each take a callback, tag
 * and Context, the presenter's matching methods take only a tag, and the view's succes(message,
 * tag) receives each reply, which FragmentMember tells apart by comparing the tag.
 */
package com.test.mvp.asyp.mvp.v7.contract.main;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface MemberContract {

    interface IMemberModel {

        void postMyPage(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postGetAccessToken(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postMyDataQuery(HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface IMemberPresenter extends IBasePresenter {

        void postMyPage(String tag);

        void postGetAccessToken(String tag);

        void postMyDataQuery(String tag);
    }

    interface IMemberView extends IBaseView {

        void succes(String message, String tag);

        void failed();
    }

}
