/*
 * Loads the whole list of system messages in one unpaged request and opens a details screen for
 * the tapped message. refreshData calls getSystemMessageList. That method parses the raw response
 * string into ApiResponse<List<SystemMessage>> and passes the list to requestDataSuc, which
 * replaces the adapter contents or shows the empty placeholder. initView turns off pull-to-refresh
 * and auto load-more, and loadMoreData does nothing.
 */
package com.galvarel.app.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.SystemMessageDetailsActivity;
import com.galvarel.app.user.ui.account.adapter.MySystemMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

import unnamed.ApiResponse;
import unnamed.HttpCallback;
import unnamed.ResourceUtils;
import unnamed.SystemMessage;
import unnamed.TypeUtils;
import unnamed.UserHttpApi;

/**
 * @describe 我的系统消息
 */
public class MySystemMessageFragment extends BaseRcvFragment {
    /**
     * Set in getAdapter, so requestDataSuc can reach the typed adapter.
     */
    private MySystemMessageAdapter adapter;
    private PlaceholderView placeholder;
    private UserHttpApi api = new UserHttpApi();

    private void getSystemMessageList() {
        // The response arrives as a plain string and is parsed here rather than by the callback.
        api.getSystemMessages(new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                hideDialogLoading();
                List<SystemMessage> datas = null;
                try {
                    // An empty body leaves datas null, and requestDataSuc then shows the empty
                    // placeholder.
                    if (!TextUtils.isEmpty(result)) {
                        ApiResponse<List<SystemMessage>> data = GsonUtil.fromJson(result, TypeUtils.getParameterized(ApiResponse.class, List.class, SystemMessage.class));

                        if (data != null) {
                            datas = data.getData();
                        }
                    }
                    requestDataSuc(datas);
                } catch (Exception e) {
                    placeholder.showEmpty(ResourceUtils.getString(R.string.user_net_exception_please_try_again));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // The placeholder is hidden before showError sets it to the error state.
                placeholder.hide();
                //关闭下拉刷新的动画
                smartRefreshLayout.finishRefresh();
                placeholder.showError(msg);

            }
        });
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new MySystemMessageAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        enableAutoLoadMore(false);
        enableRefresh(false);
    }

    @Override
    protected void loadMoreData() {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SystemMessage systemMessage = (SystemMessage) adapter.getItem(position);
        // The tapped SystemMessage object itself is passed to the details screen.
        SystemMessageDetailsActivity.startActivity(getActivity(), systemMessage);
    }


    @Override
    protected void refreshData() {
        getSystemMessageList();
    }


    /**
     * The method clears the old rows first, so a null or empty list leaves no rows behind the
     * empty placeholder. A single notifyDataSetChanged covers both the clear and the add.
     */
    public void requestDataSuc(List<SystemMessage> list) {
        placeholder.hide();
        //关闭下拉刷新的动画
        smartRefreshLayout.finishRefresh();
        adapter.getData().clear();
        if (list != null && list.size() > 0) {
            adapter.getData().addAll(list);
        } else {
            placeholder.showEmpty(ResourceUtils.getString(R.string.user_not_have_get_message));
        }
        adapter.notifyDataSetChanged();
    }
}
