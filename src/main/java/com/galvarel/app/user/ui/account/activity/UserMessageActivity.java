/*
 * Shows the signed-in user's messages in a pull-to-refresh list where a row can be swiped to
 * delete it, with each change going through UserHttpApi. initView reads the user id, finds the
 * views and wires the swipe menu and the delete dialog. bindEvent then attaches the adapter and
 * the refresh listeners to those views, so initView has to run before it. initData shows the
 * loading placeholder, fetches the list and listens for read events on LiveEventBus. Every list
 * result is written into the shared datas list and then announced to the adapter, and a read event
 * that the server confirms triggers a full refetch.
 */
package com.galvarel.app.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.galvarel.app.user.R;
import com.galvarel.app.user.data.UserMessagerBean;
import com.galvarel.app.user.ui.account.adapter.UserMessageNewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

import unnamed.ApiResponse;
import unnamed.CommonDialog;
import unnamed.LoadMoreListener;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;
import unnamed.ResourceUtils;
import unnamed.SwipeMenu;
import unnamed.SwipeMenuCreator;
import unnamed.SwipeMenuItem;
import unnamed.ToastUtils;
import unnamed.TypeUtils;
import unnamed.UserHttpApi;
import unnamed.UserManager;
import unnamed.UserMessage;
import unnamed.HttpCallback;

public class UserMessageActivity extends BaseRefreshActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private SwipeRecyclerView recyclerView;
    private PlaceholderView placeholder;
    private CommonTitleBar commonTitleBar;
    private UserMessageNewAdapter userMessageAdapter;
    private CommonDialog commonDialog;
    private long userId;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Shared backing list for the adapter. The code changes it only in place (clear, addAll) and
     * then notifies the adapter it was handed to.
     */
    private List<UserMessage> datas = new ArrayList<>();

    /**
     * Page number that loadMore sends. loadMore sets it to 1 before every request.
     */
    private int current = 0;

    @Override
    protected void bindEvent() {
        userMessageAdapter = new UserMessageNewAdapter(this, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userMessageAdapter);
        // Load-more is switched off, so pull-to-refresh and the read event are what fetch data
        // here. The load-more listener below only has an effect if this is turned back on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMessageList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        placeholder.setEmptyImage(R.drawable.wushuju_01);
        // Retry from the error page reruns initData, which shows the loading state again and
        // refetches the list.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        refreshMessageList();

        // The payload is cast to int. A payload that is not an Integer throws ClassCastException,
        // and a null payload throws NullPointerException on unboxing. Both are caught and printed,
        // so no read request is sent.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").observe(this, message -> {
            try {
                int mesId = (int) message;
                requestMesRead(mesId);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    @Override
    protected void initView() {
        // The result of getUserInfo() is dereferenced directly, so this screen assumes a user is
        // signed in. The id is read once and reused by every refreshMessageList call.
        userId = UserManager.getUserInfo().getUid();
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        recyclerView = findViewById(R.id.recyclerView);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int buttonType, String action) {
                // Only button type 2 closes the screen; every other button type is ignored.
                if (buttonType == 2) {
                    finish();
                }
            }
        });
        // 右侧滑动删除菜单
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The same single delete item is added to the right-hand menu for every view type.
                // Its size and colours come from resources.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.dp_76));
                deleteItem.setHeight((int) getResources().getDimension(R.dimen.dp_100));
                deleteItem.setBackground(getResources().getColor(R.color.color_ff5d5d));
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setText(ResourceUtils.getString(R.string.user_delete));
                rightMenu.addMenuItem(deleteItem);

            }
        });
        // position is the adapter position of the swiped row. The confirm callback captures it and
        // passes it to requestDelete, which uses it both to read the message id and to remove the
        // row.
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            // Each menu click builds a new dialog and stores it in the field. The listener
            // callbacks read the field, so they dismiss the most recently created dialog.
            commonDialog = new CommonDialog(this, "", ResourceUtils.getString(R.string.user_is_delete_message));
            commonDialog.setConfirmListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                        requestDelete(datas.get(position).getId(), position);
                    }
                }

                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }
            });
            commonDialog.show();
            commonDialog.setConfirmText(ResourceUtils.getString(R.string.user_sure));
        });
        recyclerView.setSwipeItemMenuEnabled(true);
    }

    /**
     * Requests the page held in current and ends the load-more animation on success and on
     * failure. Neither callback touches the UI once the activity is finishing.
     */
    protected void loadMore() {
        current = 1;
        userHttpApi.fetchMessages(current, new HttpCallback<UserMessagerBean>(this) {
            @Override
            public void onSuccess(UserMessagerBean destModel) {
                if (!isFinishing()) {
                    placeholder.hide();
                    smartRefreshLayout.finishLoadMore();
                    if (destModel.getList() != null) {
                        datas.addAll(datas);
                    }
                    userMessageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isFinishing()) {
                    placeholder.hide();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processClick(View v) {

    }

    public void refreshMessageList() {
        // The server returns raw JSON, which is parsed here. An empty body, or a response whose
        // data is null, passes null to requestDataSuc, which shows the empty placeholder. A parse
        // exception instead ends the refresh and shows the network-error text in the empty
        // placeholder.
        userHttpApi.fetchMessageList(userId, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String destStr) {
                List<UserMessage> abstractMessages = null;
                try {
                    if (!TextUtils.isEmpty(destStr)) {
                        // Gson is given the full generic type ApiResponse<List<UserMessage>> so
                        // the list elements come out as UserMessage objects and not as untyped
                        // maps.
                        ApiResponse<List<UserMessage>> destModel = GsonUtil.fromJson(destStr, TypeUtils.getParameterized(ApiResponse.class, List.class, UserMessage.class));
                        if (destModel != null) {
                            abstractMessages = destModel.getData();
                        }
                    }

                    requestDataSuc(abstractMessages);
                } catch (Exception e) {
                    String errorMessage = ResourceUtils.getString(R.string.user_net_exception_please_try_again);
                    smartRefreshLayout.finishRefresh();
                    placeholder.showEmpty(errorMessage);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the placeholder is hidden, the refresh spinner is stopped, and then
                // the error page is shown with the server's message.
                placeholder.hide();
                smartRefreshLayout.finishRefresh();
                placeholder.showError(message);
            }
        });
    }

    /**
     * Replaces the whole list with the server result and never appends. For example, three
     * messages leave datas holding exactly those three. A null or empty result clears datas, shows
     * the no-messages placeholder, and still notifies the adapter so the old rows disappear.
     */
    public void requestDataSuc(List<UserMessage> userMessages) {
        if (!isFinishing()) {
            placeholder.hide();
            smartRefreshLayout.finishRefresh();

            datas.clear();
            if (userMessages != null && userMessages.size() > 0) {
                datas.addAll(userMessages);
            } else {
                placeholder.showEmpty(ResourceUtils.getString(R.string.user_not_have_get_message));
            }

            userMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a blocking loading dialog and asks the server to delete the message. The row at
     * position is removed only when the parsed response code is 200. The loading dialog is hidden
     * on every outcome that reaches a callback.
     */
    public void requestDelete(int messageId, final int position) {
        showDialogLoading();
        userHttpApi.deleteMessage(messageId, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String destStr) {
                // Starts as the failure text and is switched to the deleted text only on code 200.
                // This means a null parse or any other code shows the failure toast.
                int tipsId = R.string.user_message_delete_fail;

                ApiResponse destModel = GsonUtil.fromJson(destStr, ApiResponse.class);
                if (destModel != null && destModel.getCode() == 200) {
                    userMessageAdapter.remove(position);
                    tipsId = R.string.user_message_had_delete;
                }

                ToastUtils.showToast(ResourceUtils.getString(tipsId));

                hideDialogLoading();
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.user_message_delete_fail));
                hideDialogLoading();
            }
        });
    }

    /**
     * Marks one message as read. A response code of 200 reloads the whole list from the server so
     * the rows show the new read state. Parse errors are printed, and network failures are ignored
     * without any UI change.
     */
    public void requestMesRead(int messageId) {
        userHttpApi.markMessageRead(messageId, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String destStr) {
                try {
                    ApiResponse<String> destModel = GsonUtil.fromJson(destStr, TypeUtils.getParameterized(ApiResponse.class, String.class));
                    if (destModel.getCode() == 200) {
                        refreshMessageList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }
}
