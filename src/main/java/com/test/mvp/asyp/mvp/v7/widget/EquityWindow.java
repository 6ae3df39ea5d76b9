/*
 * Popup panel that inflates item_equity into an AlphaPopupWindow at full width and content height.
 * It is focusable, so it takes touches and the back key. Both of its buttons only dismiss it.
 * Callers show it flush with the bottom of the activity window through showBottom, or below the
 * decor view through showAsDropDown.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.mvp.asyp.R;

public class EquityWindow extends AlphaPopupWindow {

    private NoDoubleClickTextView bt_re_loan,tv_finish;

    /**
     * The activity goes to the superclass; mContext is used only to inflate the layout and load
     * the background.
     */
    public EquityWindow(Activity activity, Context mContext) {
        super(activity);
        init(mContext);
    }


    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_equity, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.pop_bg));
        setFocusable(true);
        bt_re_loan = view.findViewById(R.id.bt_re_loan);
        tv_finish = view.findViewById(R.id.tv_finish);
        bt_re_loan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showBottom(Activity activity) {

        // The decor view serves as the anchor; gravity BOTTOM with offsets 0,0 puts the popup
        // flush at the bottom of the window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showAsDropDown(Activity activity) {
        showAsDropDown(activity.getWindow().getDecorView());
    }

}
