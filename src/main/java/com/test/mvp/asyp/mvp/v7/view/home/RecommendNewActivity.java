/*
 * Lists recommended products in a pull-to-refresh list and lets the user reach customer service or
 * open a product page. initData builds the lists and adapter, wires the listeners and requests
 * "getProductList". The share button requests "quyServiceList", and the phone button opens
 * NoLoanActivity. Every presenter response comes back through succes, which first answers a
 * non-success result code with a dialog and then branches on the tag. Product lists refill the
 * adapter, a service list builds a contact-choice dialog, and a product detail opens its link in
 * CommonWebViewActivity.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.bean.ProductBean;
import com.test.mvp.asyp.mvp.v7.bean.ServiceBean;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.home.RecommendContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.home.RecommendPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.view.adapter.MainAdapter;
import com.test.mvp.asyp.mvp.v7.view.adapter.RecommendProductAdapter;
import com.test.mvp.asyp.mvp.v7.widget.CommonWebViewActivity;
import com.test.mvp.asyp.mvp.v7.widget.SwipeRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendNewActivity extends BaseActivity implements MainAdapter.onItemOnclickListener, SwipeRefreshLayout.OnRefreshListener, RecommendContract.IRecommendView {

    @InjectPresenter
    RecommendPresenter mPresenter;

    /**
     * Static, so it is shared across instances; initData replaces it with a new empty list each
     * time the activity is created.
     */
    public static ArrayList<ProductBean> dataProducts;

    /**
     * Holds what the adapter finally displays: hot products first, then the regular ones appended
     * in the getProductList branch.
     */
    public static ArrayList<ProductBean> dataHotProducts;

    public RecommendProductAdapter recommendProductAdapter;
    private ArrayList<ServiceBean> datas;

    private SwipeRefreshRecycleView myRecyclerView;
    public RelativeLayout relativeLayout;

    private Button tv_ser_phone;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_recommend_new);
    }

    @Override
    protected void initViews() {
        setTitle("为你推荐");
        myRecyclerView = findViewById(R.id.myRecyclerView1);
        relativeLayout = findViewById(R.id.relative_no);
        tv_ser_phone = findViewById(R.id.tv_ser_phone);
        findViewById(R.id.button_share).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        dataProducts = new ArrayList<>();
        dataHotProducts = new ArrayList<>();
        // The adapter starts on the empty dataProducts list; succes later swaps in dataHotProducts
        // through setDataList.
        recommendProductAdapter = new RecommendProductAdapter(this, dataProducts, R.layout.item_new_product);
        myRecyclerView.setAdapter(recommendProductAdapter);
        initListener();
        postData();
    }

    private void postData() {
        mPresenter.postGetProductList("getProductList");
    }

    private void initListener() {
        tv_ser_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RecommendNewActivity.this, NoLoanActivity.class));
            }
        });

        // Fetches the customer-service list; the response opens the contact dialog that succes
        // builds.
        findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.postQuyServiceList("quyServiceList");
            }
        });

        recommendProductAdapter.setonItemOnclickListener(this);
        myRecyclerView.setOnRefreshListener(this);
    }


    /**
     * Requests a product's detail by id; the response opens its page in the web view.
     */
    public void adapterItem(String id) {
        mPresenter.postGetProductDetail(id, "getProductDetail");
    }


    /**
     * Trimming keeps stray spaces around the copied QQ or WeChat id out of the clipboard.
     */
    public void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }


    /**
     * Each item is a label, a full-width colon and a value, as built in succes. The click handler
     * splits on that colon, picks the action from the label and uses the second part as the value.
     * A label must match its case string exactly, spaces included, or the click does nothing. For
     * example, "手机号：12345" opens the dialer with 12345, while a QQ or WeChat item copies its id
     * and shows a toast.
     */
    public void showDialog(final String[] items, String name) {
        //创建弹出式对话框
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("选择客服" + name + "的联系方式:")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (items[which].split("：")[0]) {
                            case "手机号": {
                                Intent mIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + items[which].split("：")[1]));
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mIntent);
                                break;
                            }
                            case "Q      Q": {
                                copy(items[which].split("：")[1]);
                                T.showShort(RecommendNewActivity.this, "已复制QQ");
                                break;
                            }
                            case "微    信": {
                                copy(items[which].split("：")[1]);
                                T.showShort(RecommendNewActivity.this, "已复制微信");
                                break;
                            }
                        }
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    public void succes(final String content, String tag) {
        Log.e(tag, "tag" + content);
        try {
            JSONObject obj = new JSONObject(content);
            final String info = obj.getString("resultNote");
            int code = obj.getInt("result");
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, RecommendNewActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (tag.equals("quyServiceList")) {
            try {

                JSONObject result = new JSONObject(content);
                JSONObject detail = result.getJSONObject("detail");
                String serviceList = detail.getString("serviceList");

                Gson gson = new Gson();

                datas = gson.fromJson(serviceList, new TypeToken<List<ServiceBean>>() {
                }.getType());
                // An empty list returns without showing a dialog; otherwise only the first entry
                // is used.
                if (datas.isEmpty()) {
                    return;
                }
                final ServiceBean serviceBean = datas.get(0);
                ArrayList<String> list = new ArrayList<>();
                // Only non-empty contact fields become items, so an entry with only a phone number
                // yields a one-item dialog.
                if (!serviceBean.getPhone().isEmpty()) {
                    list.add("手机号：" + serviceBean.getPhone());
                }
                if (!serviceBean.getQq().isEmpty()) {
                    list.add("Q      Q：" + serviceBean.getQq());
                }

                if (!serviceBean.getWeixin().isEmpty()) {
                    list.add("微    信：" + serviceBean.getWeixin());
                }
                String items[] = new String[list.size()];
                final String[] strings = list.toArray(items);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(strings, serviceBean.getUserName());
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (tag.equals("getProductList")) {
            try {
                JSONObject result = new JSONObject(content);
                JSONObject detail = result.getJSONObject("detail");
                String dataList = detail.getString("dataList");
                String dataHotList = detail.getString("dataHotList");
                Gson gson = new Gson();
                // Each clear empties the old list object before the field is pointed at the list
                // Gson just parsed.
                dataProducts.clear();
                dataProducts = gson.fromJson(dataList, new TypeToken<List<ProductBean>>() {
                }.getType());
                dataHotProducts.clear();
                dataHotProducts = gson.fromJson(dataHotList, new TypeToken<List<ProductBean>>() {
                }.getType());

                // Hot items come first, then regular ones. With 2 hot and 3 regular products the
                // list has 5 rows, and positions 0–1 are hot.
                dataHotProducts.addAll(dataProducts);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This block sits outside the try, so the visibility switch and adapter update run
            // whether or not parsing succeeded.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty result shows the relative_no placeholder layout in place of the
                    // list.
                    if (dataHotProducts.size() > 0) {
                        myRecyclerView.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                    } else {
                        myRecyclerView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    }

                    recommendProductAdapter.setDataList(dataHotProducts);
                }
            });

        }
        // The detail's link and name become the web view's "webUrl" and "title" extras.
        if (tag.equals("getProductDetail")) {
            try {
                JSONObject result = new JSONObject(content);
                JSONObject detail = result.getJSONObject("detail");
                final String link = detail.getString("link");
                final String name = detail.getString("name");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(RecommendNewActivity.this, CommonWebViewActivity.class);
                        intent.putExtra("title", name);
                        intent.putExtra("webUrl", link);
                        startActivity(intent);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    /**
     * The spinner stops at once rather than when the reload finishes; the list changes later, when
     * the getProductList response arrives.
     */
    @Override
    public void onRefresh() {
        myRecyclerView.setRefreshing(false);
        postData();
    }

    /**
     * Positions index dataHotProducts, the same list handed to the adapter, so a clicked row maps
     * to its own product id.
     */
    @Override
    public void onItemOnclick(int position) {
        ProductBean productBean = dataHotProducts.get(position);
        mPresenter.postGetProductDetail(productBean.getId(), "getProductDetail");
    }
}
