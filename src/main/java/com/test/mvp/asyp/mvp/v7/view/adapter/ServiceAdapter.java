/*
 * Binds ServiceBean rows, numbering each label from 1 and showing the user name.
 */
package com.test.mvp.asyp.mvp.v7.view.adapter;

import android.content.Context;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.bean.ServiceBean;

import java.util.ArrayList;

public class ServiceAdapter extends MainAdapter {
    private ArrayList<?> dataList;
    private Context context;
    public ServiceAdapter(Context context, ArrayList<?> ts, int layoutId) {
        super(context, ts, layoutId);
        this.dataList = ts;
        this.context = context;
    }

    @Override
    public void onSetView(ObjectViewHolder holder, int position) {
        ServiceBean data = (ServiceBean) dataList.get(position);
        // Labels are 1-based, so position 0 shows "客服1:".
        holder.getTextView(R.id.desc).setText("客服" + (position+1) + ":");
        holder.getTextView(R.id.ser_name).setText(data.getUserName());
    }

    public void setDataList(ArrayList<?> dataList) {
        // Keeps both list fields in step so the count and binding match after the refresh.
        this.dataList = dataList;
        this.data = dataList;
        notifyDataSetChanged();
    }
}
