/*
 * Shows the hot-news tab. It is a list fragment that asks InfoHotListVM for pages of InfoItem,
 * renders them through InfoNewsListAdapter and adds a publish button for editors. refresh and
 * loadMore first push the tab, category, sport, media and targetId into the view model through
 * setLoadParams. The refreshData and loadMoreData observers then replace or append adapter rows
 * and set the empty, error and load-more states. The publish button's visibility and the isEditor
 * flag are recomputed from the current user when the view is set up and after each login or logout
 * event. LiveEventBus observers tied to this fragment's lifecycle update single rows (collect,
 * like, read), scroll to the top and auto-refresh when a tab is reselected, and start the invite
 * flow on the add_friend event.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.auth.SpecialAuthActivity;
import com.galvarel.app.news.information.ui.home.adapter.InfoNewsListAdapter;
import com.galvarel.app.news.information.ui.home.vm.InfoHotListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ClickListener;
import unnamed.EditorPopupWindow;
import unnamed.ExpertRequest;
import unnamed.HotHeaderBinder;
import unnamed.HttpCallback;
import unnamed.InfoHotHeaderData;
import unnamed.InfoItem;
import unnamed.InviteRule;
import unnamed.ApiResult;
import unnamed.LogoutEvent;
import unnamed.MatchNavigator;
import unnamed.NetworkUtils2;
import unnamed.NewsLoadParams;
import unnamed.PersonalInfo;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * description 热点页面
 */

public class InfoHotListFragment extends BaseInfoListFragment{

    private ImageView btnPublish;
    private InfoHotListVM infoHotListVM;
    /**
     * True until the first setLoadParams call, so only the first request after creation is made
     * with setFromCache(true).
     */
    private boolean initLoad = true;
    /**
     * Whether the current user's personal info reported role 1; it decides whether a publish click
     * opens the editor popup or takes the role-checking path. It is reset to false each time
     * getBtnPublishState runs and is set later, when the profile request returns.
     */
    private boolean isEditor = false;

    /**
     * Request object reused by the publish click handler to re-check the role; getBtnPublishState
     * creates its own instance instead.
     */
    private ExpertRequest httpApi = new ExpertRequest();

    /**
     * Builds a fragment with its tab id, label type, category, media type and sport type stored in
     * the arguments Bundle under the upper-case keys below; a labelType of 2 enables the
     * add_friend invite flow further down.
     */
    public static InfoHotListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType){
        InfoHotListFragment infoHotListFragment = new InfoHotListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", labelType);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);
        bundle.putString("SPORTTYPE", sportType);
        infoHotListFragment.setArguments(bundle);
        return infoHotListFragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoHotListVM = getViewModel(InfoHotListVM.class);
    }

    @Override
    public InfoNewsListAdapter getAdapter() {
        // Each call creates a fresh adapter with an empty list, configured by labelType.
        return new InfoNewsListAdapter(new ArrayList<>(),labelType);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        btnPublish = (ImageView) findView(R.id.iv_publish);
        // Runs after btnPublish is assigned, because ifShowBtnPublish does nothing while the view
        // is null.
        getBtnPublishState();
    }


    /**
     * Shows the publish button as soon as a user is logged in and hides it otherwise, then refines
     * isEditor from the server: role 1 sets it true, while any other role or a failed request
     * leaves it false. Visibility does not depend on the role here, so non-editors still see the
     * button and are routed to authentication when they click it. Any exception is printed and
     * swallowed.
     */
    private void getBtnPublishState() {
        try {
            isEditor = false;
            UserInfo currentUser = UserManager.getCurrentUser();
            if(currentUser != null){
                ifShowBtnPublish(true);
                // The uid is sent as a string by joining it with an empty string.
                new ExpertRequest().getPersonalInfo(currentUser.getUid()+"", new HttpCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        if(data != null){
                            isEditor = data.getRole() == 1;
                        } }
                    @Override
                    public void onFailed(int code, String errorMsg) {
                    }
                });
            }else{
                ifShowBtnPublish(false);
            } }catch (Exception e){
            e.printStackTrace();
        }



    }

    @Override
    protected void initScrollEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(-1);
                // Shows the button when scrolling stops and hides it while the user drags;
                // SCROLL_STATE_SETTLING changes nothing, so a fling keeps the state that dragging
                // left.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ifShowEditor(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ifShowEditor(false);
                        break;
                }
            }
        });
    }


    private void ifShowEditor(boolean ifShow){
        // Showing also requires MatchNavigator.canNavigate(), while hiding is unconditional; login
        // state is not checked on this path.
        ifShowBtnPublish(ifShow && MatchNavigator.canNavigate());
    }

    private void ifShowBtnPublish(boolean boo){
        // Guards calls made before initView has found the view.
        if(btnPublish == null) return;
        btnPublish.setVisibility(boo ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEventObserver() {

        btnPublish.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {

                // Known editors get the popup at once; everyone else triggers a fresh profile
                // request, so a role granted since the last check takes effect on this click.
                if(isEditor){
                    initPopView(btnPublish);
                }else {
                    // Without an activity or a logged-in user the click does nothing.
                    if (getActivity() == null) return;
                    UserInfo currentUser = UserManager.getCurrentUser();
                    if (currentUser != null) {
                        httpApi.getPersonalInfo(currentUser.getUid() + "", new HttpCallback<PersonalInfo>(InfoHotListFragment.this) {
                            @Override
                            public void onSuccess(PersonalInfo vs) {
                                if (vs != null) {
                                    // A null profile leaves the previous value, which is false on
                                    // this path, so the click falls through to authentication.
                                    isEditor = (vs.getRole() == 1);
                                }
                                if (isEditor) {
                                    initPopView(btnPublish);
                                } else {
                                    SpecialAuthActivity.launch(InfoHotListFragment.this.getActivity());
                                }
                            }
                            @Override
                            public void onFailed(int code, String errorMsg) {
                                // A failed lookup is handled like a non-editor.
                                SpecialAuthActivity.launch(InfoHotListFragment.this.getActivity());
                            }
                        });
                    }

                }

            }
        });
        // Collection event: adds one to the collect count of the first row whose id matches, for
        // example 4 becomes 5 for that item only; any exception is printed and the event is
        // dropped.
        LiveEventBus
                .get("KEY_NEWS_COLLECTION", String.class)
                .observe(this, newsId -> {
                    try {
                        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty())
                            return;
                        List<InfoItem> list = mAdapter.getData();
                        int size = list.size();
                        for (int idPosition = 0; idPosition < size; idPosition++) {
                            InfoItem item = list.get(idPosition);
                            String id = item.getId();
                            int collectCount = item.getCollectCount();
                            if (newsId.equals(id)) {
                                int count = ++collectCount;
                                item.setCollectCount(count);
                                // The adapter is notified at the list index plus one, so the item
                                // at index 0 is refreshed as adapter position 1.
                                int position = idPosition + 1;
                                mAdapter.notifyItemChanged(position);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        // Like event: marks the matching row as liked and adds one to its like count, using the
        // same plus-one position offset as the collection handler.
        LiveEventBus
                .get("KEY_NEWS_LIKE", String.class)
                .observe(this, newsId -> {
                    try {
                        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty())
                            return;
                        List<InfoItem> list = mAdapter.getData();
                        int size = list.size();
                        for (int idPosition = 0; idPosition < size; idPosition++) {
                            InfoItem item = list.get(idPosition);
                            String id = item.getId();
                            int likeCount = item.getLikeCount();
                            if (newsId.equals(id)) {
                                item.setLiked(true);
                                int count = ++likeCount;
                                item.setLikeCount(count);
                                int position = idPosition + 1;
                                mAdapter.notifyItemChanged(position);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        // After login, reloads the list and re-evaluates the publish button and editor role for
        // the new user.
        LiveEventBus
                .get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        if (userInfo == null) return;
                        refresh();
                        getBtnPublishState();
                    }
                });

        // After logout, runs the same reload and button check so that the button follows the new
        // login state.
        LiveEventBus
                .get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        if (logoutEvent == null) return;
                        refresh();
                        getBtnPublishState();
                    }
                });

        // Read event: flags the first matching row as read and redraws the whole list; an unknown
        // id leaves index at -1 and changes nothing.
        LiveEventBus
                .get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
                .observe(this, infoId -> {
                    try {
                        if (mAdapter == null || mAdapter.getData() == null
                                || mAdapter.getData().isEmpty()) {
                            return;
                        }
                        List<InfoItem> infoItemList = mAdapter.getData();
                        int index = -1;
                        for (int i = 0, len = infoItemList.size(); i < len; i++) {
                            InfoItem item = infoItemList.get(i);
                            String id = item.getId();
                            if (infoId.equals(id)) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            InfoItem item = infoItemList.get(index);
                            item.setRead(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

        // Home tab reselected: acts only while this fragment is visible. It jumps to the top if
        // the list is not already there and then starts the refresh layout's auto refresh.
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean booleanMessage) {
                if(isVisible && recyclerView != null){
                    try {
                        if(recyclerView.canScrollVertically(-1)){
                            recyclerView.scrollToPosition(0);
                        }
                        smartRefreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } } }
        });

        // Invite request: acts only on the tab with labelType 2. A logged-out user is sent to the
        // login screen with request code 3000, and a logged-in one triggers getActRule, whose
        // answer arrives in actRuleData.
        LiveEventBus.get("add_friend", Boolean.class).observe(this,aBoolean -> {
            try {
                if(aBoolean!=null&&labelType==2){
                    UserInfo userInfo = UserManager.getCurrentUser();
                    if (!UserManager.isLoggedIn()||userInfo==null){
                        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                .navigation((Activity) getContext(), 3000);
                    }else{
                        infoHotListVM.getActRule();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Tab-bar selection: does the same scroll-to-top and auto refresh as the home tab event
        // and ignores the integer payload.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if(isVisible && recyclerView != null){
                            try {
                                if(recyclerView.canScrollVertically(-1)){
                                    recyclerView.scrollToPosition(0);
                                }
                                smartRefreshLayout.autoRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } }
                    }
                });
    }

    @Override
    public void initDataObserver() {
        // Answer to getActRule: on success, with both a current user and a rule, it opens the
        // invite screen with the uid, minimum amount and rule text. A failure shows the server
        // message, or a fallback string when that message is empty.
        infoHotListVM.actRuleData.observe(this, listResult -> {
            if(listResult!=null){
                if(listResult.isSuccess()){
                    InviteRule inviteRule = listResult.getData();
                    UserInfo userInfo = UserManager.getCurrentUser();
                    if(userInfo!=null&&inviteRule!=null){
                        try {
                            ARouter.getInstance().build("/USER/AccountInviteActivity")
                                    .withString("uid", String.valueOf(userInfo.getUid()))
                                    .withString("leastMoney", inviteRule.getLeastMoney())
                                    .withString("ruleExplain", inviteRule.getRuleExplain())
                                    .navigation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } } }else{
                    ToastUtils.show(TextUtils.isEmpty(listResult.getMessage()) ? getString(R.string.app_recycler_error) : listResult.getMessage());
                } }
        });
        // Header data for the hot list: passes the top items, title and subtitle to
        // HotHeaderBinder together with the adapter.
        infoHotListVM.infoHotHeaderData.observe(this, listResult -> {
            if (listResult == null) return;
            InfoHotHeaderData data = listResult.getData();
            HotHeaderBinder.bind(mAdapter, getActivity(), data.getTopItems(), data.getTitle(), data.getSubtitle());
        });
        infoHotListVM.refreshData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> infoItemListResult) {
                // Called first so that the loading state ends whatever the outcome, including a
                // null result.
                onDataLoadComplete();
                if (infoItemListResult == null) return;
                boolean isSuc;
                boolean loadCache = false;
                if (infoItemListResult.isSuccess()) {
                    List<InfoItem> data = infoItemListResult.getData();
                    if (data != null && data.size() > 0) {
                        isSuc = true;
                        // Remembers the first item's id; the next setLoadParams sends it as
                        // targetId.
                        targetId = data.get(0).getId();
                        try {
                            // setNewsShadowType prepares the items before they replace the adapter
                            // data; a failure here is only logged.
                            mAdapter.setNewData(setNewsShadowType(data));
                        } catch (Throwable e) {
                            Log.e("hotlist", "error", e);
                        }
                    } else {
                        isSuc = false;
                    }
                    setEnableLoadMore(isSuc);
                    // The extra field is read as a Boolean cache flag; a value of any other type
                    // leaves loadCache false.
                    if (infoItemListResult.getExtra() != null && infoItemListResult.getExtra() instanceof Boolean) {
                        loadCache = (boolean) infoItemListResult.getExtra();
                    }
                    // Stops here for a non-empty page or a result marked as cached. For example, a
                    // successful empty list with extra true keeps the current rows and shows no
                    // placeholder, while extra false or null falls through to the empty page.
                    if (isSuc || loadCache) {
                        return;
                    }
                } else {
                    // Integer.MIN_VALUE clears the list and shows the empty placeholder. A failure
                    // with no network keeps the rows and shows the error page with the server
                    // message, and any other failure clears the list and shows the empty
                    // placeholder.
                    if (infoItemListResult.getCode() == Integer.MIN_VALUE) {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                    } else if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                        showPageError(infoItemListResult.getMessage());
                        return;
                    } else {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                    }
                }
                // Reached for an empty successful page without the cache flag and for both error
                // branches that clear the list.
                showPageEmpty(getString(R.string.info_place_holder_no_data));
            }
        });
        infoHotListVM.loadMoreData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> infoItemListResult) {
                onDataLoadComplete();
                if (infoItemListResult == null) return;
                if (infoItemListResult.isSuccess()) {
                    List<InfoItem> data = infoItemListResult.getData();
                    if (data != null && data.size() > 0) {
                        List<InfoItem> setNewsEntityList = setNewsShadowType(data);
                        // Appends the page to the existing rows and redraws everything, or sets
                        // the page as the data when there is none yet; an empty or null page
                        // changes nothing.
                        if (mAdapter.getData() == null) {
                            mAdapter.setNewData(setNewsEntityList);
                        } else {
                            mAdapter.getData().addAll(setNewsEntityList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Integer.MAX_VALUE marks the end of the feed and switches the footer to
                    // no-more-data; other errors only end the loading state.
                    if (infoItemListResult.getCode() == Integer.MAX_VALUE) {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

    }

    @Override
    public void refresh() {
        // refresh and loadMore both rebuild the parameters first, so each request carries the
        // latest targetId.
        setLoadParams();
        infoHotListVM.refresh();
    }

    @Override
    public void loadMore() {
        setLoadParams();
        infoHotListVM.loadMore();
    }

    private void setLoadParams() {
        NewsLoadParams newsLoadParams = new NewsLoadParams(tabId, categoryId, sportType, targetId, mediaType);
        infoHotListVM.setLoadParams(newsLoadParams);
        // For example, the first call sets from-cache to true and clears initLoad, so the second
        // and every later call set it to false.
        infoHotListVM.setFromCache(initLoad);
        initLoad = false;
    }
    private void initPopView(View parent) {
        Activity mActivity = getActivity();
        // Skips the popup when the fragment has no activity or its activity is finishing.
        if (mActivity == null || mActivity.isFinishing()) return;

        EditorPopupWindow popupWindow = new EditorPopupWindow(mActivity, ""+UserManager.getCurrentUserId());
        popupWindow.show(parent);
    }

}
