/*
 * Lists one category of messages for a user, fetched as JSON through UserHttpApi. startActivity
 * passes the type, title and uid extras; initView reads them, sets the title and picks an adapter
 * by type over the datas list. initData shows the loader and calls refresh, which pull-to-refresh
 * and the error retry also call. A successful refresh refills datas and notifies the adapter.
 * Load-more ends up disabled, so each fetch replaces the whole list.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.utils.JsonUtils;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.adapter.DianZaiAdapter;
import com.galvarel.app.user.ui.account.adapter.SystemMesListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.MessageEntity;
import unnamed.RefreshListener;
import unnamed.RefreshLayout;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;

public class SystemMessageListActivity extends BaseRefreshActivity {
    private PlaceholderView placeholder;  //放置view的layout
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private CommonTitleBar commonTitleBar;
    /**
     * Category code from the "type" extra, defaulting to 1. It chooses the adapter and is sent
     * with every fetch.
     */
    private int messageType;
    /**
     * Read from the "uid" extra, defaulting to -1 when absent, and sent with every fetch.
     */
    private long uid;
    BaseQuickAdapter baseQueciAdapter;

    /**
     * The same list instance is handed to the adapter in initView, so refresh clears and refills
     * it in place and then notifies the adapter.
     */
    private List<MessageEntity> datas = new ArrayList<>();

    private  UserHttpApi userHttpApi = new UserHttpApi();

    public static void startActivity(Context context, String title, int type, long uid) {
        Intent intent = new Intent(context, SystemMessageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new RefreshListener() {              // 刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();

            }
        });
        // This later call overrides the earlier true, so load-more stays off.
        smartRefreshLayout.setEnableLoadMore(false);
        // The adapter is null when the type matched no case in initView, and then no click handler
        // is registered.
        if (baseQueciAdapter != null) {
            baseQueciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        placeholder.setEmptyImage(R.drawable.wuganyan01);
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the full initial load, loader included.
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }


    @Override
    protected void initData() {
        placeholder.showLoading();
        refresh();
    }

    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        commonTitleBar = findViewById(R.id.commonTitleBar);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        commonTitleBar.getCenterTextView().setText(title);
        messageType = intent.getIntExtra("type", 1);
        // -1 is the default when the caller passed no uid.
        uid = intent.getLongExtra("uid", -1);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String title) {
                if (type == 2) {
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Types 1, 3, 5, 9, 10, 11 and 12 use SystemMesListAdapter, and types 2 and 6 use
        // DianZaiAdapter. Any other type, such as 4, leaves the adapter null, so data is still
        // fetched but no rows appear.
        switch (messageType) {
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
                baseQueciAdapter = new SystemMesListAdapter(datas);
                break;

            case 2:
            case 6:
                baseQueciAdapter = new DianZaiAdapter(this, datas);
                break;
        }
        recyclerView.setAdapter(baseQueciAdapter);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
    }

    boolean isNoticeRead = true;

    //查询消息列表
    protected void refresh() {
        userHttpApi.getSystemMessages(messageType, uid, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                // Callbacks that arrive after the screen has started finishing are dropped without
                // touching its views.
                if (isFinishing()) return;
                placeholder.hide();
                smartRefreshLayout.finishRefresh();
                datas.clear();
                // A body of 2 characters or fewer is treated as empty without parsing; for example
                // "[]" shows the empty placeholder. A longer body such as "[ ]" parses to an empty
                // list and shows no empty placeholder.
                if (!TextUtils.isEmpty(result) && result.length() > 2) {
                    try {

                        datas.addAll(JsonUtils.Companion.getGson().fromJson(result, new TypeToken<List<MessageEntity>>() {
                        }.getType()));

                    } catch (Exception e) {
                        // A parse failure is logged, the list stays cleared and the empty placeholder is shown.
                        e.printStackTrace();
                        placeholder.showEmpty(ResourceUtils.getString(R.string.user_not_have_get_message));
                    }
                } else {
                    placeholder.showEmpty(ResourceUtils.getString(R.string.user_not_have_get_message));
                }
                // The adapter is notified on every success path, so a cleared list is redrawn as
                // well.
                if (baseQueciAdapter != null) {
                    baseQueciAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) return;
                // On failure datas is not cleared, and the placeholder switches to the error state
                // with the server message.
                placeholder.hide();
                smartRefreshLayout.finishRefresh();
                placeholder.showError(msg);
            }
        });
    }


}
