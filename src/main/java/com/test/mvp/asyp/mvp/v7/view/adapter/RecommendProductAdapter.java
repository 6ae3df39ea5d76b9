/*
 * Binds ProductBean rows for the recommendation list: title, a fixed description, daily interest,
 * upper amount and logo. Each row's loan button hands the product id back to the hosting
 * RecommendNewActivity.
 */
package com.test.mvp.asyp.mvp.v7.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.example.media.utils.GlideUtils;
import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.bean.ProductBean;
import com.test.mvp.asyp.mvp.v7.view.home.RecommendNewActivity;

import java.util.ArrayList;

public class RecommendProductAdapter extends MainAdapter {
    private ArrayList<?> dataList;
    private Context context;
    private RecommendNewActivity activity;
    public RecommendProductAdapter(Context context, ArrayList<?> ts, int layoutId) {
        super(context, ts, layoutId);
        this.dataList = ts;
        this.context = context;
        // The context must be a RecommendNewActivity, otherwise this cast fails when the adapter
        // is created.
        this.activity = (RecommendNewActivity) context;
    }

    @Override
    public void onSetView(ObjectViewHolder holder, int position) {
        final ProductBean data = (ProductBean) dataList.get(position);
        ImageView iv_product1 = holder.getImageView(R.id.iv_product1);

        holder.getTextView(R.id.tv_title).setText(data.getName());
        holder.getTextView(R.id.tv_Introduction).setText("描述");
        // Takes the interest text after the first ":", so "rate:0.05" shows "0.05%" in black after
        // a grey label, rendered through Html.fromHtml.
        String str = "<font color='#999999'>" + "日利率 " + "</font><font color='#000000'>" + data.getInterest().split(":")[1] +"%"+"</font>";


        holder.getTextView(R.id.tv_desc).setText(Html.fromHtml(str));
        String money = data.getMoney();
        String []ms = money.split("-");
        // A range such as "1000-5000" shows "¥5000"; a value without "-" falls back to the fixed
        // "¥5000".
        if(ms.length>1){
            holder.getTextView(R.id.tv_money).setText("¥" + data.getMoney().split("-")[1]);
        }else{
            holder.getTextView(R.id.tv_money).setText("¥5000");
        }
        GlideUtils.loadImage(context,data.getLogo(),iv_product1);
        holder.getView(R.id.bt_re_loan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.adapterItem(data.getId());
            }
        });
    }

    public void setDataList(ArrayList<?> dataList) {
        // Both fields are updated so the item count and onSetView read the same list before the
        // refresh.
        this.dataList = dataList;
        this.data = dataList;
        notifyDataSetChanged();
    }
}
