/*
 * Dialog built in code with the f_net_dialog style: a white vertical layout holding a title, a
 * content text and one confirm button. The title stays hidden until addTitle is called. Callers
 * fill in the parts through the add and set methods. The confirm listener belongs to the caller,
 * and nothing here dismisses the dialog on click.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.mvp.asyp.R;

/**
 * 提示dialog：标题（可选）、内容和一个确认按钮
 */
public class NetDialog extends Dialog {

    private TextView title;
    private TextView content;
    private Button confirm;

    public NetDialog(Context context) {
        super(context, R.style.f_net_dialog);
        // 16 dp converted to pixels by screen density (for example, 32 px at density 2.0), used as
        // outer padding and as the gap above and below the content.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setVisibility(View.GONE);
        content = new TextView(context);
        content.setPadding(0, pad, 0, pad);
        confirm = new Button(context);
        root.addView(title);
        root.addView(content);
        root.addView(confirm);
        setContentView(root);
    }

    // 点击外部或返回键是否关闭
    public void isTouchDismiss(boolean isTouchDismiss) {
        setCancelable(isTouchDismiss);
    }

    public void addTitle(String titleStr) {
        title.setVisibility(View.VISIBLE);
        title.setText(titleStr);
    }

    public void addContent(String contentStr) {
        content.setText(contentStr);
    }

    public void addConfirmButton(String buttonText) {
        confirm.setText(buttonText);
    }

    // 确认按钮字体加粗
    public void setConfirmFont() {
        confirm.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }
}
