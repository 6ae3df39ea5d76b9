/*
 * Manages three app-wide dialogs held in static fields: a tip dialog, a loading dialog and a check
 * dialog. Each show method creates its dialog only when the field is null. Each close method
 * cancels the dialog and nulls the field, but only while it is showing, so the next show builds a
 * fresh one. Because the fields are static, at most one dialog of each kind is held across all
 * screens.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.utils.L;
import com.test.mvp.asyp.mvp.v7.view.LoadingActivity;
import com.test.mvp.asyp.mvp.v7.widget.CheckDialog;
import com.test.mvp.asyp.mvp.v7.widget.LoadingDialog;
import com.test.mvp.asyp.mvp.v7.widget.NetDialog;

import java.util.Date;

/**
 * 类DialogUtil功能说明: 提示显示/显示加载
 *
 */
public class DialogUtil {
    /**
     * Tip dialog shared by both showTipDialog overloads and by closeTipDialog.
     */
    private static NetDialog dialog;
    public static LoadingDialog loadingDialog = null;
    public static CheckDialog checkDialog = null;

    /**
     * 方法描述: 提示窗<br/>
     *
     * @param content: 提示信息内容
     * @param activity: 弹窗所在上下文
     */
    public static void showTipDialog(final String content,
                                     final Activity activity) {
        // An existing instance is reused, and addContent and addConfirmButton are called on it
        // again; the activity passed now is used only when a new dialog is built.
        if (dialog == null) {
            dialog = new NetDialog(activity);
        }
        dialog.addContent(content);
        dialog.addConfirmButton("确认");
        dialog.isTouchDismiss(false);
        dialog.setConfirmClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //如果是加载页面，则点击关闭后直接finish
                if (activity instanceof LoadingActivity) {
                    activity.finish();
                }
                closeTipDialog();
            }
        });
        dialog.show();
    }

    /**
     * 方法描述: 提示窗<br/>
     *
     * @param content: 提示信息内容
     * @param activity: 弹窗所在上下文
     * 这里的btnContent为按钮的文字内容
     */
    public static void showTipDialog(final String content,
                                     final Activity activity, String btnContent) {
        // Unlike the first overload, this one always closes any showing tip dialog and builds a
        // new one for the given activity, with custom button text and no touch-dismiss setting.
        closeTipDialog();
        dialog = new NetDialog(activity);
        dialog.addContent(content);
        dialog.addConfirmButton(btnContent);
        dialog.setConfirmClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeTipDialog();
            }
        });
        dialog.show();
    }

    /**
     * 方法描述:限制提示用户不能重复点击 <br/>

     */

    public static void showLoadingDialogs(Context context) {

        if (checkDialog == null) {

            checkDialog = new CheckDialog(context);
        }

        lastTimeStamp = getCurrentDateTime();
        // The cast requires an Activity, so any other Context throws ClassCastException. The
        // dialog is shown only if the activity is not finishing and the dialog is not already
        // visible, so repeated calls show it once.
        if (!((Activity) context).isFinishing() && !checkDialog.isShowing())

        {
            checkDialog.show();
        }

    }


    /**
     * 方法描述: 关闭对话框<br/>

     */
    public static void closeDialogs() {

        // A check dialog that exists but is not showing is kept, and the next showLoadingDialogs
        // reuses it.
        if (checkDialog != null && checkDialog.isShowing()) {
            L.d("正常关闭");
            if (checkDialog != null) {
                checkDialog.cancel();
                checkDialog = null;
            }
        }

    }


    /**
     * 方法描述: 显示加载窗<br/>
     *
     * @param context: 弹窗所在上下文
     */

    public static void showLoadingDialog(Context context) {

        if (loadingDialog == null) {

            loadingDialog = new LoadingDialog(context);
        }

        lastTimeStamp = getCurrentDateTime();
        // Same guard as showLoadingDialogs: an Activity context is required, and a dialog already
        // visible is not shown twice.
        if (!((Activity) context).isFinishing() && !loadingDialog.isShowing())

        {
            loadingDialog.show();
        }

    }

    /**
     * 方法描述: 关闭对话框<br/>
     */
    public static void closeDialog() {

        // Only a showing loading dialog is cancelled and released; a hidden one stays for reuse.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            L.d("正常关闭");
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }

    }

    /**
     * 方法描述: 关闭提示窗<br/>
     */
    public static void closeTipDialog() {
        // The field is nulled only when a showing dialog is cancelled, which is why the button
        // listeners can call this safely after the dialog is shown.
        if (dialog != null && dialog.isShowing()) {
            L.d("正常关闭");
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }

        }
    }


    private static long lastTimeStamp = 0L;

    /*return current time in milliseconds*/
    public static long getCurrentDateTime() {
        Date date = new Date();
        return date.getTime();
    }

}
