/*
 * DialogFragment configured through setIdeDialog before it is shown, then built in code in
 * onCreateView. It is a padded vertical column holding the text, a confirm button and, only when
 * type is 1, a cancel button. Each button dismisses the dialog before calling its listener.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：内容、确认按钮，type为1时另有“取消”按钮
 */
public class PromptDialog extends DialogFragment {

    private String content;
    private String confirmText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private int type;

    public void setIdeDialog(String content, String confirmText, View.OnClickListener confirmListener,
                             View.OnClickListener cancelListener, int type, boolean cancelable) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.type = type;
        // On a DialogFragment this controls whether the back key or an outside touch can close the
        // dialog.
        setCancelable(cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        // 16 dp in pixels, for example 48 px at density 3.0, used for padding around the column
        // and below the text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        tvContent.setPadding(0, 0, 0, pad);
        root.addView(tvContent);
        root.addView(button(context, confirmText, confirmListener));
        if (type == 1) {
            root.addView(button(context, "取消", cancelListener));
        }
        return root;
    }

    private Button button(Context context, String text, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener; the listener is called without a null check,
                // so any button shown must have one.
                dismiss();
                listener.onClick(v);
            }
        });
        return button;
    }
}
