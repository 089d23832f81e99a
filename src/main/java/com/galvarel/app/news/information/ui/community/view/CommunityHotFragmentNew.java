/*
 * Fills the hot tab of the community page from CommunityHotVM. refresh and loadMore ask the view
 * model. Results come back through refreshHotData, which replaces the list, and loadMoreData,
 * which appends to it. When the content switch disallows it, both streams drop matching posts in
 * place before they reach the adapter. A separate hasFrozenData stream keeps the user's frozen
 * flag for the publish button. Posts sent on the "key_author_replay_tie" bus are prepared and then
 * inserted ahead of the first type-2 row.
 */
package com.galvarel.app.news.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.CommunityHotAdapter;
import com.galvarel.app.news.information.ui.community.presenter.CommunityHotVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ClickTracker;
import unnamed.CommunityPost2;
import unnamed.ContentFilterSwitch;
import unnamed.MainThreadCallback;
import unnamed.MatchItem2;
import unnamed.MatchNavigator;
import unnamed.NetworkUtils2;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 圈子热门
 */
@Route(path = "/INFORMATION/CommunityHotFragmentNew")
public class CommunityHotFragmentNew extends CommunityBaseFragment {
    private CommunityHotVM communityHotVM;
    /**
     * True only until the first refresh, which is the one refresh allowed to read from cache.
     */
    private boolean initLoad = true;
    /**
     * Updated by hasFrozenData and checked when publish is tapped.
     */
    private boolean hasFrozen = false;

    // 过滤含指定内容的帖子
    private void handlerFilterData(List list) {
        // Filtering runs only when ContentFilterSwitch disallows it. Posts with non-empty content
        // containing the StringChartEncrypt.getJCai() value are removed in place. Non-post items
        // are kept.
        if (!ContentFilterSwitch.isJcAllowed()) {
            try{
                Iterator iterator = list.iterator();
                while (iterator.hasNext()){
                    Object object = iterator.next();
                    if (object != null && object instanceof CommunityPost2){
                        CommunityPost2 post = (CommunityPost2) object;
                        if (!TextUtils.isEmpty(post.content) && (post.content.contains(StringChartEncrypt.getJCai())) ){
                            iterator.remove();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public static CommunityHotFragmentNew newInstance() {
        return new CommunityHotFragmentNew();
    }

    @Override
    public CommunityHotAdapter getAdapter() {
        return new CommunityHotAdapter(new ArrayList());
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();
        LiveEventBus.get("key_author_replay_tie", CommunityPost2.class).observe(this, new Observer<CommunityPost2>() {
            @Override
            public void onChanged(CommunityPost2 communityPost2) {
                if(communityPost2 == null || mAdapter == null){
                    return;
                }
                // The post is prepared first, and the result is handled on the main thread, where
                // adapter changes are made.
                CommunityPost2.prepare(communityPost2, new MainThreadCallback<CommunityPost2>() {
                    @Override
                    public void onMainThread(@Nullable CommunityPost2 result) {
                        if(result == null){
                            return;
                        }
                        result.setItemType(2);
                        // 插入到第一条类型为2的条目之前，没有则追加到末尾
                        int index = -1;
                        // Example: with item types [1, 1, 2, 2], index is 2 and the new post sits
                        // just above the first type-2 row. With [1, 1], or with no rows, index
                        // stays -1 and the post is appended.
                        if(mAdapter.getData() != null && mAdapter.getData().size() > 0){
                            for(int i = 0, size = mAdapter.getData().size(); i < size; i ++){
                                MatchItem2 matchItem = mAdapter.getData().get(i);
                                if(2 == matchItem.getItemType() ){
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if(index > -1){
                            mAdapter.addData(index, result);
                        } else {
                            mAdapter.addData(result);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        btnPublish.setOnClickListener(this);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and idle hide the publish button; settling leaves it as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                        btnPublish.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        ClickTracker.INSTANCE.track(btnPublish);
    }

    @Override
    public void initDataObserver() {
        communityHotVM.hasFrozenData.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The last reported flag is kept; a failed check leaves the earlier value.
                hasFrozen = data;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
        communityHotVM.refreshHotData.observe(
                this,
                listApiResult -> {
                    onDataLoadComplete();
                    if (listApiResult == null) {
                        return;
                    }
                    if (listApiResult.isSuccess()) {
                        // Filtering happens before setNewData, so a page whose posts are all
                        // filtered out ends on the empty view.
                        handlerFilterData(listApiResult.getData());
                        mAdapter.setNewData(listApiResult.getData());
                        setEnableLoadMore(mAdapter.getData() != null && mAdapter.getData().size() > 0);
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            return;
                        }
                    } else {

                        // Integer.MIN_VALUE clears the list and shows the empty view. Other
                        // failures do the same while online, but show the error page with the
                        // server message when offline.
                        if (listApiResult.getCode() == Integer.MIN_VALUE) {
                            mAdapter.setNewData(new ArrayList());
                            setEnableLoadMore(false);
                        } else {
                            if (NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                                mAdapter.setNewData(new ArrayList());
                                setEnableLoadMore(false);
                            } else {
                                showPageError(listApiResult.getMessage());
                                return;
                            }
                        }
                    }
                    showPageEmpty();
                });
        communityHotVM.loadMoreData.observe(
                this,
                listApiResult -> {
                    onDataLoadComplete();
                    if (listApiResult == null) {
                        return;
                    }
                    if (listApiResult.isSuccess()) {
                        List<CommunityPost2> messageList = listApiResult.getData();
                        // Filtering runs before the size check, so a page that is fully filtered
                        // adds no rows.
                        handlerFilterData(messageList);
                        if (null != messageList && messageList.size() > 0) {
                            for (int i = 0; i < messageList.size(); i ++){
                                messageList.get(i).setItemType(2);
                            }
                            if (mAdapter.getData() == null) {
                                mAdapter.replaceData(messageList);
                            } else {
                                mAdapter.getData().addAll(messageList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Only Integer.MAX_VALUE ends paging; other failures leave load-more
                        // available for another try.
                        if (listApiResult.getCode() == Integer.MAX_VALUE) {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    protected void initVM() {
        super.initVM();
        communityHotVM = getViewModel(CommunityHotVM.class);
        // The view model is handed this fragment once it is created.
        communityHotVM.init(this);
    }

    @Override
    protected void initView() {
        super.initView();
        btnPublish.setVisibility(View.GONE);
    }

    @Override
    public void loadMore() {
        // Load-more always reads fresh data, never the cache.
        communityHotVM.setFromCache(false);
        communityHotVM.loadMore();
    }

    @Override
    public void onClick(@NonNull View v) {
        // 点击发表按钮
        int vId = v.getId();
        if (R.id.iv_publish == vId) {
            // With no signed-in user, the login screen opens when the fragment is attached, and
            // the method returns without calling super.onClick.
            if (UserManager.getUserInfo() == null) {
                if (getActivity() != null) {
                    MatchNavigator.openLogin(getActivity());
                }
                return;
            } else {
                // A signed-in user who is not frozen goes to the new-post screen; a frozen one
                // gets a toast instead.
                if(!hasFrozen){
                    CommunityNewActivity.start(getContext());
                } else {
                    ToastUtils.show("用户已冻结");
                }
            }

        }
        // Clicks on other views, and publish clicks from a signed-in user, still reach the base
        // handler.
        super.onClick(v);
    }

    @Override
    public void refresh() {
        // Only the first refresh reads from cache; initLoad is cleared right after, so later
        // refreshes fetch fresh data.
        communityHotVM.setFromCache(initLoad);
        communityHotVM.refresh();
        if (initLoad) {
            initLoad = false;
        }
        // Every refresh also rechecks whether the user is frozen, and the answer arrives through
        // hasFrozenData.
        communityHotVM.judgeUserFreeze();
    }

    @Override
    public String showEmptyMsg() {
        return getString(R.string.now_no_data);
    }

    @Override
    protected String showErrorMsg() {
        return super.showErrorMsg();
    }
}
