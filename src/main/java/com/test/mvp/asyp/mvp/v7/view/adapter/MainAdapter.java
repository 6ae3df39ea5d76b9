/*
 * Generic RecyclerView adapter that inflates one layout for every row and leaves filling each row
 * to subclasses through onSetView. One optional listener receives the position of a tapped row.
 * Each ViewHolder caches its findViewById results by id, so a recycled row that is bound again
 * skips the lookup.
 */
package com.test.mvp.asyp.mvp.v7.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class MainAdapter extends RecyclerView.Adapter<MainAdapter.ObjectViewHolder> {
    private Context mContext;
    /**
     * Public so subclasses can swap the list; getItemCount reads it, so it must be the same list a
     * subclass indexes in onSetView.
     */
    public List data;
    private int mLayoutId;

    private boolean isClick = true;
    /**
     * RecyclerView的ItemView点击事件接口
     */
    public interface onItemOnclickListener
    {
        /**
         * RecyclerView的ItemView点击事件回调接口
         * @param position ItemView在RecyclerView中的位置
         */
        void onItemOnclick(int position);
    }

    /**
     * 点击事件
     */
    onItemOnclickListener onclickListener;


    public MainAdapter(Context context,List<?> ts,int layoutId)
    {
        this.mContext = context;
        this.data = ts;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return data != null ? data.size() : 0;
    }


    @Override
    public ObjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ObjectViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder objectViewHolder, final int position) {
        onSetView(objectViewHolder, position);
        // The listener is replaced on every bind, and it reports the position captured at that
        // bind.
        objectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onclickListener != null && isClick)
                {
                    // The flag is cleared while the callback runs, so a click that arrives during
                    // it is ignored; it is then restored for the next tap.
                    isClick = false;
                    onclickListener.onItemOnclick(position);
                    isClick = true;
                }
            }
        });
    }

    public abstract void onSetView(ObjectViewHolder objectViewHolder, int position);

    public void setonItemOnclickListener(onItemOnclickListener listener)
    {
        this.onclickListener = listener;
    }

    public class ObjectViewHolder extends RecyclerView.ViewHolder
    {
        private View mView;
        /**
         * Maps a view id to the view found in this row; it lives as long as the holder.
         */
        private SparseArray<View> arrayList = new SparseArray<>();

        public ObjectViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
        }

        public TextView getTextView(int layoutId)
        {
            return (TextView) getView(layoutId);
        }


        public ImageView getImageView(int layoutId)
        {
            return (ImageView) getView(layoutId);
        }

        public View getView(int layoutId)
        {
            View view = null;
            // indexOfKey checks whether the key is present, not its value, so a null result is
            // cached too and returned later without another search.
            if (arrayList.indexOfKey(layoutId) >= 0) {
                view = arrayList.get(layoutId);
            }else {
                view = mView.findViewById(layoutId);
                arrayList.put(layoutId, view);
            }

            return view;
        }
    }
}
